/*
 * Parcelable factory for Company: builds instances through Company(Parcel) and allocates typed
 * Company arrays.
 */
package com.obvotix.jobswipr.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class CompanyCreator implements Parcelable.Creator<Company> {
    public Company createFromParcel(Parcel in) {
        return new Company(in);
    }

    public Company[] newArray(int size) {
        return new Company[size];
    }
}

/*
 * Parcelable factory for JobField: builds nodes through JobField(Parcel), including nested
 * children read by readList.
 */
package com.obvotix.jobswipr.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class JobFieldCreator implements Parcelable.Creator<JobField> {
    public JobField createFromParcel(Parcel in) {
        return new JobField(in);
    }

    public JobField[] newArray(int size) {
        return new JobField[size];
    }

}

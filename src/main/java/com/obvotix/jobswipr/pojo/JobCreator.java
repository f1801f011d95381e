/*
 * Parcelable factory for Job: createFromParcel delegates to Job(Parcel), newArray allocates typed
 * Job arrays.
 */
package com.obvotix.jobswipr.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class JobCreator implements Parcelable.Creator<Job> {
    @Override
    public Job createFromParcel(Parcel in) {
        return new Job(in);
    }

    @Override
    public Job[] newArray(int size) {
        return new Job[size];
    }
}

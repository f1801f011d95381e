/*
 * Contract for profile pages that fill their fields from the current user in bindData and save
 * them in saveData, reporting the outcome through the given callbacks.
 */
package com.obvotix.jobswipr;

import android.os.Handler;

public interface SaveableSection {

    public void bindData();

    public void saveData(Handler.Callback successCallback,
                         Handler.Callback errorCallback);
}

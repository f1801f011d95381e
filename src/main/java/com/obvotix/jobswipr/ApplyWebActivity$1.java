package com.obvotix.jobswipr;

import android.view.View;

class ApplyWebActivity$1 implements View.OnClickListener {
    final ApplyWebActivity activity;

    ApplyWebActivity$1(ApplyWebActivity activity) { this.activity = activity; }

    /**
     * The toolbar navigation icon acts like the back key.
     */
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}

package com.obvotix.jobswipr;

import android.view.View;

class ApplyWebActivity$3 implements View.OnClickListener {
    final ApplyWebActivity activity;

    ApplyWebActivity$3(ApplyWebActivity activity) { this.activity = activity; }

    public void onClick(View view) {
        // The flag lets onSaveInstanceState keep the notice hidden after recreation.
        this.activity.hideMessage = true;
        this.activity.findViewById(R.id.compose_mail_notification).setVisibility(View.GONE);
    }
}

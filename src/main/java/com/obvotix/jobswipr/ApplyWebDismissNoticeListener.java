/*
 * Hides the compose-mail notice and records that in hideMessage, so a later inflateRealView and
 * saved state keep it hidden.
 */
package com.obvotix.jobswipr;

import android.view.View;

class ApplyWebDismissNoticeListener implements View.OnClickListener {
    final ApplyWebActivity activity;

    ApplyWebDismissNoticeListener(ApplyWebActivity activity) { this.activity = activity; }

    public void onClick(View view) {
        this.activity.hideMessage = true;
        this.activity.findViewById(R.id.compose_mail_notification).setVisibility(View.GONE);
    }
}

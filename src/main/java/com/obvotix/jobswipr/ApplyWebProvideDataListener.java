/*
 * Snackbar action that opens MainActivity with CLEAR_TOP and forwardSelection "0" so the user can
 * enter missing contact data; this activity is not finished here.
 */
package com.obvotix.jobswipr;

import android.content.Intent;
import android.view.View;

class ApplyWebProvideDataListener implements View.OnClickListener {
    final ApplyWebActivity activity;

    ApplyWebProvideDataListener(ApplyWebActivity activity) { this.activity = activity; }

    public void onClick(View view) {
        Intent restart = new Intent(this.activity, MainActivity.class);
        restart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        restart.putExtra("forwardSelection", Integer.toString(0));
        this.activity.startActivity(restart);
    }
}

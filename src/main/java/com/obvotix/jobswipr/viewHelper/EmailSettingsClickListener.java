/*
 * Handles the Change action on the failed-email snackbar by showing item 0 of MainActivity.
 */
package com.obvotix.jobswipr.viewHelper;

import android.content.Intent;
import android.view.View;

import com.obvotix.jobswipr.MainActivity;

class EmailSettingsClickListener implements View.OnClickListener {
    final EmailResultCallback outer;

    EmailSettingsClickListener(EmailResultCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        // Inside MainActivity, item 0 is selected directly. From any other activity, MainActivity
        // is started with CLEAR_TOP, which drops activities above an existing instance, and with
        // forwardSelection set to the string "0".
        if (outer.outer.activity instanceof MainActivity)
            ((MainActivity) outer.outer.activity).selectItem(0);
        else {
            Intent intent = new Intent(outer.outer.activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("forwardSelection",
                    String.valueOf(0));
            outer.outer.activity.startActivity(intent);
        }
    }
}

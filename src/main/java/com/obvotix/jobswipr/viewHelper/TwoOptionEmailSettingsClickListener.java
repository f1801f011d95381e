/*
 * Handles the Change action on the two-item dialog's failed-email snackbar by showing item 0 of
 * MainActivity.
 */
package com.obvotix.jobswipr.viewHelper;

import android.content.Intent;
import android.view.View;

import com.obvotix.jobswipr.MainActivity;

class TwoOptionEmailSettingsClickListener implements View.OnClickListener {
    final TwoOptionEmailResultCallback outer;

    TwoOptionEmailSettingsClickListener(TwoOptionEmailResultCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        // The activity is reached through two outer references. Inside MainActivity, item 0 is
        // selected directly; otherwise, MainActivity is started with CLEAR_TOP and
        // forwardSelection "0".
        if (outer.outer.activity instanceof MainActivity)
            ((MainActivity) outer.outer.activity).selectItem(0);
        else {
            Intent intent = new Intent(outer.outer.activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("forwardSelection",
                    String.valueOf(0));
            outer.outer.activity.startActivity(intent);
        }
    }
}

/*
 * Handles the Change action on the four-item dialog's missing-email snackbar by bringing up item 0
 * of MainActivity.
 */
package com.obvotix.jobswipr.viewHelper;

import android.content.Intent;
import android.view.View;

import com.obvotix.jobswipr.MainActivity;

class FourOptionSettingsClickListener implements View.OnClickListener {
    final FourOptionClickListener outer;

    FourOptionSettingsClickListener(FourOptionClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        // Within MainActivity, the item is chosen in place. Otherwise, MainActivity is started
        // with CLEAR_TOP and the string extra forwardSelection "0".
        if (outer.activity instanceof MainActivity)
            ((MainActivity) outer.activity).selectItem(0);
        else {
            Intent intent = new Intent(outer.activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("forwardSelection",
                    String.valueOf(0));
            outer.activity.startActivity(intent);
        }
    }
}

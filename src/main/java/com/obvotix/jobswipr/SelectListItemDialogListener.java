/*
 * Writes the entry chosen in SelectListItemListener's dialog into that listener's FloatLabel.
 */
package com.obvotix.jobswipr;

import android.content.DialogInterface;

class SelectListItemDialogListener implements DialogInterface.OnClickListener {
    final SelectListItemListener listener;

    SelectListItemDialogListener(SelectListItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With showItemText the chosen item's text is shown; otherwise its 1-based number, e.g.
        // the third entry (which = 2) gives "3".
        if(listener.showItemText)
            listener.label.getEditText().setText(listener.items.get(which));
        else
            listener.label.getEditText().setText(String.valueOf(which+1));
    }
}

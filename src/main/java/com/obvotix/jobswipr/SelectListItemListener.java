/*
 * Opens a pick-one dialog over a list of strings when a view is clicked. The chosen entry is
 * written into a FloatLabel by SelectListItemDialogListener, which reads this object's items,
 * label and showItemText fields.
 */
package com.obvotix.jobswipr;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.iangclifton.android.floatlabel.FloatLabel;

import java.util.ArrayList;

public class SelectListItemListener implements View.OnClickListener {
    final ProfileDetailActivity$ProfileFragmentJobAndEducation fragment;
    /**
     * Filled from a raw ArrayList in the constructor; the dialog and its listener treat every
     * element as a String.
     */
    ArrayList<String> items;
    FloatLabel label;
    Activity activity;
    /**
     * True puts the chosen item's text in the label, false its 1-based position.
     */
    boolean showItemText;

    SelectListItemListener(ProfileDetailActivity$ProfileFragmentJobAndEducation fragment, ArrayList items,
                           FloatLabel label, Activity activity, boolean showItemText) {
        this.fragment = fragment;
        this.items = items;
        this.label = label;
        this.activity = activity;
        this.showItemText = showItemText;
    }

    @Override
    public void onClick(View view) {
        Log.d("SelectListItemlistner", "onclick");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Dialog rows keep the list's order, so the index passed back to the listener indexes
        // items directly.
        builder.setItems(items.toArray(new CharSequence[items.size()]), new SelectListItemDialogListener(this));
        builder.show();
    }
}

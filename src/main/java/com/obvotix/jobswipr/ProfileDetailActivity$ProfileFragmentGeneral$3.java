/*
 * Click listener that opens a holo-light DatePickerDialog set to the date held in the fragment's
 * calendar and reports the chosen date through the fragment's dateSetListener.
 */
package com.obvotix.jobswipr;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;

import java.util.Calendar;

class ProfileDetailActivity$ProfileFragmentGeneral$3 implements View.OnClickListener {
    final ProfileDetailActivity$ProfileFragmentGeneral fragment;
    final Context context;

    ProfileDetailActivity$ProfileFragmentGeneral$3(ProfileDetailActivity$ProfileFragmentGeneral fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The dialog uses the context given at construction, not the fragment's activity; the
        // month read from the calendar is zero-based, as the dialog expects.
        new DatePickerDialog(context, DatePickerDialog.THEME_HOLO_LIGHT, fragment.dateSetListener, fragment.calendar
                .get(Calendar.YEAR), fragment.calendar.get(Calendar.MONTH),
                fragment.calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}

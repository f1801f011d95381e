/*
 * Date picker listener that writes the chosen year, month and day into the fragment's calendar and
 * then refreshes the birthday field.
 */
package com.obvotix.jobswipr;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class ProfileDetailActivity$ProfileFragmentGeneral$1 implements DatePickerDialog.OnDateSetListener {
    final ProfileDetailActivity$ProfileFragmentGeneral fragment;

    ProfileDetailActivity$ProfileFragmentGeneral$1(ProfileDetailActivity$ProfileFragmentGeneral fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        fragment.calendar.set(Calendar.YEAR, year);
        // DatePicker months start at 0 like Calendar.MONTH, so the value is stored unchanged:
        // March arrives as 2.
        fragment.calendar.set(Calendar.MONTH, monthOfYear);
        fragment.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        fragment.updateBirthdayField();
    }
}

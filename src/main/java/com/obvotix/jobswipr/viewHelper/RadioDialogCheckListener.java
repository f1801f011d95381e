/*
 * Records which reason radio button is checked, writing the index and label into the owning
 * RadioDialog.
 */
package com.obvotix.jobswipr.viewHelper;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obvotix.jobswipr.R;

class RadioDialogCheckListener implements RadioGroup.OnCheckedChangeListener {
    final RadioDialog outer;

    RadioDialogCheckListener(RadioDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The description field is hidden on every change and shown again only when the custom
        // option is checked.
        this.outer.dialogView.findViewById(R.id.description).setVisibility(View.GONE);
        // Indexes do not follow layout order: for example, bad_salary maps to 1 and wrong_location
        // to 4. Custom is 5, the value the confirm step checks for.
        switch (i) {
            case R.id.not_relevant:
                this.outer.selectedIndex = 0;
                break;
            case R.id.wrong_location:
                this.outer.selectedIndex = 4;
                break;
            case R.id.bad_salary:
                this.outer.selectedIndex = 1;
                break;
            case R.id.cover_request:
                this.outer.selectedIndex = 3;
                break;
            case R.id.description_request:
                this.outer.selectedIndex = 2;
                break;
            case R.id.custom:
                this.outer.selectedIndex = 5;
                this.outer.dialogView.findViewById(R.id.description).setVisibility(View.VISIBLE);
                break;
        }

        // The button's label becomes the reason text. For the custom option, the typed description
        // replaces it when the choice is confirmed.
        RadioButton selectedButton = (RadioButton) this.outer.dialogView.findViewById(i);
        this.outer.selectedReason = selectedButton.getText().toString();
    }
}

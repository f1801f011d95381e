/*
 * Builds the feedback dialog: a title field with server-fed autocomplete and a free-text field.
 * Typing in the title runs SuggestionWatcher, Cancel closes through AlertDialog's default
 * dismissal, and the Send button is rewired by DialogShowListener on show so SubmitClickListener
 * can validate before closing. Both texts are saved into the state bundle and written back when
 * the dialog is re-created.
 */
package com.obvotix.jobswipr.viewHelper;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.obvotix.jobswipr.R;

public class FeedbackDialogFragment extends DialogFragment {
    View dialogView;

    public static FeedbackDialogFragment newInstance() {
        FeedbackDialogFragment f = new FeedbackDialogFragment();
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.d("feedbackdialog", (savedInstanceState==null ? "svaed is null" : "re-init"));
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // dialogView must be set here before onSaveInstanceState or any listener reads it, since
        // all of them look up the fields through it.
        dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_feedback, null);
        final AutoCompleteTextView fieldView = (AutoCompleteTextView) dialogView.findViewById(R.id.editTitle);
        // A threshold of 1 lets the dropdown open after a single typed character.
        fieldView.setThreshold(1);
        // The watcher is added before any text is restored, so restoring the title below also
        // fires a suggestion request.
        fieldView.addTextChangedListener(new SuggestionWatcher(this, fieldView));
        final AlertDialog feedbackDialog = builder
                .setTitle(getString(R.string.title_dialog_feedback))
                .setView(dialogView, 16, 16, 16, 16)
                .setPositiveButton(getString(R.string.send), new PositiveClickListener(this))
                .setNegativeButton(getString(R.string.cancel), new NegativeClickListener(this))
                .create();
        // The show listener needs the built dialog to reach its positive button, so it is attached
        // after create().
        feedbackDialog.setOnShowListener(new DialogShowListener(this, feedbackDialog));


        // Null on first creation; otherwise holds the "feedback" and "field" keys written by
        // onSaveInstanceState.
        if (savedInstanceState != null){
            ((EditText) dialogView.findViewById(R.id.editText)).setText(savedInstanceState.getString("feedback"));
            ((EditText) dialogView.findViewById(R.id.editTitle)).setText(savedInstanceState.getString("field"));
        }

        return feedbackDialog;
    }

    //keeps the entered texts when the dialog is re-created
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match those read in onCreateDialog; the body text goes under "feedback"
        // and the title under "field".
        outState.putString("feedback", ((EditText)dialogView.findViewById(R.id.editText)).getText().toString());
        outState.putString("field", ((EditText)dialogView.findViewById(R.id.editTitle)).getText().toString());
    }
}

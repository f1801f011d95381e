/*
 * Builds list dialogs that offer actions on one job and passes each tap to a listener object
 * holding that job's data. The two-item dialog offers notification and email. The four-item dialog
 * puts info and interested ahead of those two. The position of each label in the list is the index
 * that the listener's switch acts on, so reordering the add calls changes which action a tap runs.
 */
package com.obvotix.jobswipr.viewHelper;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;

import com.obvotix.jobswipr.R;

import java.util.ArrayList;
import java.util.List;

public class ChoiceDialogs {

    /**
     * Callers supply onSelected for the first item and onFinished for the end of the email path.
     * The token, job id, code, message and source are kept by the listener and later sent with the
     * email request.
     */
    public static void showTwoOptionDialog(final Activity activity, final Handler.Callback onSelected, final Handler.Callback onFinished,
                                           String userToken, String jobId, final int code, final String message, final String source) {
        final List<String> options = new ArrayList<>();
        options.add(activity.getString(R.string.notification_title));
        options.add(activity.getString(R.string.email_title));

        // The ContextThemeWrapper applies the AlertDialogCustom style to this dialog only, leaving
        // the activity's own theme unchanged.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom));
        // Converting to a CharSequence array gives setItems the labels in list order, so item 0 is
        // the first string added.
        builder.setTitle(R.string.interest_title).setItems((CharSequence[]) options.toArray(new CharSequence[options.size()]),
                new TwoOptionClickListener(message, code, onSelected, activity, onFinished, userToken, jobId, source));
        builder.show();
    }

    /**
     * imageUrl may be null, in which case tapping the first item opens nothing.
     */
    public static void showFourOptionDialog(final Activity activity, final String imageUrl, final Handler.Callback onAccept, final Handler.Callback onDecline,
                                            final Handler.Callback onFinished, String userToken, String jobId, final int code, final String message, final String source) {
        final List<String> options = new ArrayList<>();
        options.add(activity.getString(R.string.menu_title_info));
        options.add(activity.getString(R.string.interested_text));
        options.add(activity.getString(R.string.notification_title));
        options.add(activity.getString(R.string.email_title));

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom));
        builder.setTitle(R.string.interest_title).setItems((CharSequence[]) options.toArray(new CharSequence[options.size()]),
                new FourOptionClickListener(imageUrl, activity, message, code, onAccept, onDecline, onFinished, userToken, jobId, source));
        builder.show();
    }
}

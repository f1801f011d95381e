/*
 * Saves the typed email and phone as a new general profile through UserProvider.saveProfilGeneral,
 * run by RetryTask, while a progress dialog is shown. ContactDataSavedHandler receives the result
 * and continues with handleMatch.
 */
package com.obvotix.jobswipr;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.res.AssetFileDescriptor;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.obvotix.jobswipr.pojo.Match;
import com.obvotix.jobswipr.pojo.UserProfil;
import com.obvotix.jobswipr.provider.UserProvider;
import com.obvotix.jobswipr.util.LongPairCallback;
import com.obvotix.jobswipr.viewHelper.RetryTask;

import java.lang.reflect.Method;

class ContactDataSaveListener implements View.OnClickListener {
    final ContactDataRequestedActivity activity;
    final Match match;

    ContactDataSaveListener(ContactDataRequestedActivity activity, Match match) {
        this.activity = activity;
        this.match = match;
    }

    public void onClick(View view) {
        // The dialog is created first so the handler can dismiss it; outside touches do not close
        // it.
        ProgressDialog progressDialog = new ProgressDialog(this.activity);
        progressDialog.setCanceledOnTouchOutside(false);
        Handler.Callback finishListener = new ContactDataSavedHandler(this, progressDialog);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(this.activity.getResources().getString(R.string.progress_text));
        progressDialog.show();
        try {
            // The parameter types must match saveProfilGeneral exactly, and the argument array
            // below follows the same order.
            Method method = UserProvider.class.getDeclaredMethod("saveProfilGeneral", Application.class, String.class, UserProfil.class, AssetFileDescriptor.class, LongPairCallback.class, String.class);
            // The fresh profile carries only email and phone; its other fields keep their
            // defaults.
            UserProfil profil = new UserProfil();
            profil.setEmail(((EditText)this.activity.findViewById(R.id.apply_mail_address)).getText().toString());
            profil.setPhone(((EditText)this.activity.findViewById(R.id.apply_phone_number)).getText().toString());
            RetryTask saveProfil = new RetryTask(this.activity, UserProvider.getInstance(), method, finishListener, this.activity.getApplication());
            // Arguments in parameter order: the Application, a null String, the profile, no file
            // descriptor, no callback and a null String.
            saveProfil.execute(new Object[]{this.activity.getApplication(), null, profil, null, null, null});
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

    }
}

/*
 * Asks the user to confirm contact data before applying for a matched job. onCreate pre-fills
 * email and phone, shows the job with its company or contact person, and wires buttons according
 * to whether the job has an external finish URL. The save path (ContactDataSaveListener, then
 * ContactDataSavedHandler) and the mail path both end in handleMatch, which either shows a
 * non-cancelable dialog leading to the URL or finishes.
 */
package com.obvotix.jobswipr;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.obvotix.jobswipr.pojo.Job;
import com.obvotix.jobswipr.pojo.Match;
import com.obvotix.jobswipr.viewHelper.CompanyLogoTransform;

public class ContactDataRequestedActivity extends AppCompatActivity {
    // lets the listener classes reach the private handleMatch
    static void handleMatchFor(ContactDataRequestedActivity activity, Match match) {
        activity.handleMatch(match);
    }

    /**
     * Neither back nor an outside touch closes it, so OK is the only exit, and OK opens the URL
     * and, with finishAfter, closes this activity.
     */
    private void showConfirmDialog(Job job, boolean finishAfter){
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.jobswiper_title))
                .setMessage(getString(R.string.external_job_text))
                .setPositiveButton(getString(R.string.okay), new ContactDataFinishUrlListener(this, job, finishAfter))
                .setCancelable(false)
                .show().setCanceledOnTouchOutside(false);
    }

    /**
     * Jobs with a finish URL go through the external dialog before finishing; jobs without one
     * finish at once.
     */
    private void handleMatch(Match match){
        if(match.getJob().getFinishUrl() != null){
            showConfirmDialog(match.getJob(),true);
        }else{
            ContactDataRequestedActivity.this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //check if is logged in
        if(((JobSwipeApplication)getApplication()).getCurrentUser() == null){
            // With no logged-in user, go to the splash screen and stop here, because later steps
            // read the user.
            startActivity(new Intent(getApplicationContext(),SplashScreenActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_contact_data_requested);

        ((ImageView)findViewById(R.id.icon_phone)).setImageDrawable(new IconicsDrawable(this, FontAwesome.Icon.faw_phone).color(Color.BLACK).sizeDp(20));
        ((ImageView)findViewById(R.id.icon_email)).setImageDrawable(new IconicsDrawable(this, FontAwesome.Icon.faw_envelope_o).color(Color.BLACK).sizeDp(20));


        // Pre-fill only when a general profile exists; otherwise the fields keep their layout
        // defaults.
        if(((JobSwipeApplication)getApplication()).getCurrentUser().getGeneral() != null) {
            ((EditText)findViewById(R.id.apply_mail_address)).setText(((JobSwipeApplication)getApplication()).getCurrentUser().getGeneral().getEmail());
            ((EditText)findViewById(R.id.apply_phone_number)).setText(((JobSwipeApplication)getApplication()).getCurrentUser().getGeneral().getPhone());
        }

        findViewById(R.id.button_edit_profil).setOnClickListener(new ContactDataEditProfileListener(this));
        // The match comes from the launching intent; without one, only the contact fields and the
        // edit button are wired.
        final Match match  = (Match) getIntent().getExtras().getParcelable("match");

        if(match != null) {

            //find elements
            TextView jobTextView = (TextView) findViewById(R.id.job_apply_text);
            TextView companyName = ((TextView) findViewById(R.id.applied_company_name));
            ImageView companyImage = ((ImageView) findViewById(R.id.applied_company_image));

            // The [company] and [position] tokens get the company name and job title, so company C
            // and title P turn "[company]: [position]" into "C: P".
            jobTextView.setText(getResources().getString(R.string.job_apply_text).replace("[company]", match.getJob().getCompany().getName()).replace("[position]", match.getJob().getName()));
            //check if is contract person name and picture
            if(match.getJob().getMainContact() != null ) {
                // A main contact replaces the company name, and the contact's image is loaded
                // center-cropped through CompanyLogoTransform; otherwise the company name and job
                // logo are shown.
                companyName.setText(match.getJob().getMainContact().getDisplayName());

                Glide.with(this).load(match.getJob().getMainContact().getImage()).centerCrop()
                        .transform(new CompanyLogoTransform(getApplicationContext(),match.getJob().getCompany().getId())).crossFade().into(companyImage);
            }else{
                companyName.setText(match.getJob().getCompany().getName());
                Glide.with(this)
                        .load(match.getJob().getJobLogo())
                        .fitCenter()
                        .crossFade()
                        .into(companyImage);
            }


            View.OnClickListener applyListener = new ContactDataSaveListener(this, match);

            if(match.getJob().getFinishUrl() != null){//external application
                Log.d("finishUrl",match.getJob().getFinishUrl());
                // External jobs switch to their own button row; after saving, handleMatch leads to
                // the URL dialog.
                findViewById(R.id.normal_action_buttons).setVisibility(View.GONE);
                findViewById(R.id.external_application_buttons).setVisibility(View.VISIBLE);
                findViewById(R.id.apply_external_button).setOnClickListener(applyListener);
            }else{//jobswipr application
                Log.d("finishUrl","is null");
                findViewById(R.id.normal_action_buttons).setVisibility(View.VISIBLE);
                findViewById(R.id.external_application_buttons).setVisibility(View.GONE);
                // The mail button skips saving, and it is wired only when the finish URL is null,
                // so handleMatch just finishes.
                findViewById(R.id.apply_via_mail_button).setOnClickListener(new ContactDataMailListener(this, match));
                findViewById(R.id.apply_guaranteed_button).setOnClickListener(applyListener);
            }

        }
    }
}

/*
 * Shows the outcome screen for a Match passed in the intent extras under "match". It addresses the
 * current user by first name, fills the company and position into the noTextCommon template, loads
 * the job logo with Glide and shows the match's personal text if there is one. The close button
 * finishes the activity. With no current user, it opens SplashScreenActivity and finishes instead.
 */
package com.obvotix.jobswipr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obvotix.jobswipr.pojo.Match;

public class SorryYouAreOutActivity extends AppCompatActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a user no layout is set, because the text below needs the user's first name.
        if(((JobSwipeApplication)this.getApplication()).getCurrentUser() == null) {
            this.startActivity(new Intent(this.getApplicationContext(), SplashScreenActivity.class));
            this.finish();
        }
        else {
            this.setContentView(R.layout.activity_sorry_you_are_out);
            // getExtras() is dereferenced directly, so the intent must carry extras. A missing
            // "match" entry only leaves the views at their layout defaults.
            Match match = (Match)this.getIntent().getExtras().getParcelable("match");
            if(match != null) {
                ((TextView)this.findViewById(R.id.sorry_title)).setText(this.getString(R.string.sorryTextDearName).replace("[firstname]", ((JobSwipeApplication)this.getApplication()).getCurrentUser().getFirstName()));
                ((TextView)this.findViewById(R.id.sorry_text)).setText(this.getString(R.string.noTextCommon).replace("[company]", match.getJob().getCompany().getName()).replace("[position]", match.getJob().getName()));
                // The logo_placeholder color shows while the logo loads.
                Glide.with(this).load(match.getJob().getJobLogo()).fitCenter().placeholder(R.color.logo_placeholder).into(((ImageView)this.findViewById(R.id.sorry_company_logo)));
                TextView noTextView = (TextView)this.findViewById(R.id.sorry_personal_text);
                // Without a personal text, this view keeps whatever text the layout gives it.
                if(match.getPersonalNoText() != null) {
                    noTextView.setText(match.getPersonalNoText());
                }
            }

            // The close button is wired even when there is no match, so the screen can always be
            // left.
            this.findViewById(R.id.sorry_close).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    SorryYouAreOutActivity.this.finish();
                }
            });
        }
    }
}

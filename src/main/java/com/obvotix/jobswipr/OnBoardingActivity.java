package com.obvotix.jobswipr;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * The first-start introduction: how the app is used, and a button that closes it.
 */
public class OnBoardingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        findViewById(R.id.onboarding_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

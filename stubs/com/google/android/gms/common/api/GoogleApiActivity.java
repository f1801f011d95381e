package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Stand-in for Google Play services' account choice, the resolution of SIGN_IN_REQUIRED: it lists
 * the phone's Google accounts; the one chosen is kept for GoogleApiClient and the result is
 * RESULT_OK, a cancel gives RESULT_CANCELED.
 */
public class GoogleApiActivity extends Activity {
    static final String PREFERENCES = "com.google.android.gms.signin";
    static final String ACCOUNT = "account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        String[] names = new String[accounts.length];
        for (int i = 0; i < accounts.length; i++) {
            names[i] = accounts[i].name;
        }
        new AlertDialog.Builder(this).setTitle("Choose an account")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getSharedPreferences(PREFERENCES, 0).edit().putString(ACCOUNT, accounts[which].name).apply();
                        setResult(RESULT_OK);
                        finish();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                }).show();
    }
}

/*
 * Obtains a Google Cloud Messaging registration id for the app and reports it to the backend
 * through MobilepushProvider. The id is cached in private SharedPreferences along with the app's
 * version code, and getRegistrationId treats a cached id from another version as missing. register
 * runs the network work in an AsyncTask, and an empty stored id after a failure makes the next
 * call register anew. State lives in static fields shared by all calls.
 */
package com.obvotix.jobswipr.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.obvotix.jobswipr.R;
import com.obvotix.jobswipr.provider.MobilepushProvider;

public class CloudMessaging {
	
	static GoogleCloudMessaging gcm;
	static String registrationId;
	static Context appContext;
	static AsyncTask<Void, Void, Void> syncTask;

	/**
	 * Returns an empty string, never null, when nothing is stored or the stored version differs;
	 * e.g. an id saved under version 5 is dropped once the app runs as version 6.
	 */
	private static String getRegistrationId(Context context) {
	    final SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.gcm_setting), Context.MODE_PRIVATE);
	    String registrationId = prefs.getString("registration_id", "");
	    if (registrationId.isEmpty())
	    	return "";
	    
	    // Integer.MIN_VALUE as the default keeps a missing version from matching any ordinary
	    // version code.
	    int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            return "";
        }
	    return registrationId;
	}
	
	/**
	 * The background task runs when no valid cached id exists or forceNewRegistration is true; in
	 * the forced case a cached id is reused and only the backend registration is repeated.
	 */
	public static void register (boolean forceNewRegistration, final Application application) {
        try {
            appContext = application.getApplicationContext();

            gcm = GoogleCloudMessaging.getInstance(appContext);
            registrationId = getRegistrationId(appContext);
            if (registrationId.isEmpty() || forceNewRegistration == true) {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        if (gcm == null) {
                            gcm = GoogleCloudMessaging.getInstance(appContext);
                        }
                        try {
                            if (registrationId.isEmpty()) {
                                registrationId = gcm.register("YOUR_GCM_SENDER_ID");
                                // The id is stored right away; if the backend call below fails,
                                // the catch overwrites it with an empty string.
                                storeRegistrationId(appContext, registrationId);
                            }
                            // MobilepushProvider.register either returns true or throws. A backend
                            // failure therefore lands in the catch below, which clears the stored
                            // id so that the next call registers again.
                            if (! MobilepushProvider.getInstance().register(registrationId, application))
                                storeRegistrationId(appContext, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            storeRegistrationId(appContext, "");
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void lResult) {
                        syncTask = null;
                    }
                }.execute(null, null, null);
            }
        }
        catch (Exception e) {
            // Any exception while getting the GCM instance or reading the cache ends here and only
            // shows a long toast; no registration is attempted.
            Toast.makeText(application.getApplicationContext(),
                    "No Cloud 2 Device Support - please install Google Play Store",
                    Toast.LENGTH_LONG).show();
        }
	}

    /**
     * Version code of the installed package; a missing own package becomes a RuntimeException.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
    
    /**
     * Stores the id with the current version code; commit writes synchronously and returns only
     * after the write.
     */
    static void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = context.getSharedPreferences(
                context.getString(R.string.gcm_setting), Context.MODE_PRIVATE);
        int appVersion = getAppVersion(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("registration_id", regId);
        editor.putInt("appVersion", appVersion);
        editor.commit();
    }
}

/*
 * Registers this device's push token with the backend: register posts the device's Android ID, the
 * token and the fixed device type android to the mobilepush endpoint. Any failure is printed and
 * rethrown as ApiException.
 */
package com.obvotix.jobswipr.provider;

import android.app.Application;
import android.provider.Settings;

import com.obvotix.jobswipr.exception.ApiException;

import java.io.BufferedReader;
import java.io.InputStream;

import org.json.JSONObject;

public class MobilepushProvider extends GenericAPIProvider {

    // static variables
    static InputStream is = null;
    static JSONObject jObj = null;
    static String json = "";
    /**
     * Shared instance, created lazily by getInstance.
     */
    static MobilepushProvider instance = null;

    public static MobilepushProvider getInstance() {
        if (instance == null)
            instance = new MobilepushProvider();
        return instance;
    }

    public boolean register (final String id, Application application) throws ApiException {
        try {
            Request request = newRequest();
            // The device id comes from Settings.Secure.ANDROID_ID, read through the application's
            // content resolver.
            String androidId = Settings.Secure.getString(application.getApplicationContext().getContentResolver(),Settings.Secure.ANDROID_ID);
            request.addRequestParameter("deviceId", androidId);
            request.addRequestParameter("token", id);
            request.addRequestParameter("deviceType", "android");
            Object retObj = sendPost(request, "mobilepush");
            BufferedReader reader = (BufferedReader) retObj;
            // The reply reader is not read; reaching this line after the POST counts as success.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            throw new ApiException(e);
        }
    }
}

/*
 * Manages the stored login, an id and token kept in a private preferences file. tryLogin reads the
 * saved pair and passes it to doLogin, which logs in through UserProvider, registers for cloud
 * messaging and saves the credentials. newLogin logs in anonymously with empty credentials, so the
 * id and token the server returns are the ones saved. removeLogin writes nulls, which also wipes
 * the cache preferences, then empties the shared cookie store.
 */
package com.obvotix.jobswipr.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.obvotix.jobswipr.JobSwipeApplication;
import com.obvotix.jobswipr.R;
import com.obvotix.jobswipr.exception.ApiException;
import com.obvotix.jobswipr.pojo.Login;
import com.obvotix.jobswipr.provider.GenericAPIProvider;
import com.obvotix.jobswipr.provider.UserProvider;

import java.net.CookieManager;
import java.net.CookieStore;
import java.util.Map;

public class LoginHelper {
	/**
	 * Only set to true in this class, so once one login asks for a push update, later
	 * registrations in the process are forced too.
	 */
	public static boolean forceGCM = false;
	/**
	 * Calls reAuth on a new UserProvider; unlike doLogin, it neither registers for push nor saves
	 * credentials.
	 */
	public static Login authenticate(Application app, String id, String token, Map<String, Object> props) throws ApiException {
		UserProvider usr = new UserProvider();
		return usr.reAuth(token, id, props, app);
	}

	public static Login doLogin(String id, String token, Application app) throws ApiException {
		return doLogin(id, token, false, false, app);
	}

	/**
	 * A device login builds an empty Login locally without a server call. A null result skips push
	 * registration and saving, and so does a login that the server refused.
	 */
	public static Login doLogin(String id, String token, boolean devicelogin, boolean anon, Application app) throws ApiException {
		Login loginobj;
		if (devicelogin) {
			loginobj = new Login();
		} else {
			loginobj = UserProvider.getInstance().login(id, token, anon, app);
		}

		if (loginobj != null && loginobj.isLoggedin()) {
			if (loginobj.isUpdatePushNotification()) {
				forceGCM = true;
			}
			// Runs for every accepted login; the flag only decides whether registration is forced.
			CloudMessaging.register(forceGCM, app);

			// id/token are empty for a new login: save the ones returned by the server
			if (id.isEmpty() || token.isEmpty()) {
				id = loginobj.getId();
				token = loginobj.getToken();
			}
			saveLogin(id, token, app);
		}
		return loginobj;
	}

	public static boolean hasLogin(Application app) {
		Context c = app.getApplicationContext();
		SharedPreferences prefs = c.getSharedPreferences(c.getString(R.string.shared_preferences_login), 0);

		// Nulls written by removeLogin remove the entries, so they read back as the null default
		// and a removed login counts as absent.
		String id = prefs.getString("id", null);
		String token = prefs.getString("token", null);
		if (id != null && token != null) {
			return true;
		}
		return false;
	}

	public static Login newLogin(Application app) throws ApiException {
		return doLogin("", "", false, true, app);
	}

	//Try to login again with the stored credentials
	public static Login reLogin(JobSwipeApplication app) throws ApiException {
		return tryLogin(app);
	}

	public static boolean register(String email, String password) {
		return false;
	}

	public static void removeLogin(Application app) {
		// Passing nulls makes saveLogin clear the cache preferences as well as the credentials.
		saveLogin(null, null, app);
		
		//remove all cookies
		CookieManager manager = GenericAPIProvider.msCookieManager;
		CookieStore cookieStore = manager.getCookieStore();
		cookieStore.removeAll();
	}

	public static void saveLogin(String id, String token, Application app) {
		Context c = app.getApplicationContext();
		SharedPreferences prefs = c.getSharedPreferences(c.getString(R.string.shared_preferences_login), Context.MODE_PRIVATE);

		// A null id or token means logout, so the cache preferences are wiped before the
		// credentials are overwritten.
		if(id == null || token == null) {
			SharedPreferences shared = c.getSharedPreferences(c.getString(R.string.shared_preferences_cache), 0);
			shared.edit().clear().commit();
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("id", id);
		editor.putString("token", token);
		editor.commit();
	}

	public static Login tryLogin(Application app) throws ApiException {
		Context c = app.getApplicationContext();
		SharedPreferences prefs = c.getSharedPreferences(c.getString(R.string.shared_preferences_login), 0);

		String userId = prefs.getString("id", null);
		String password = prefs.getString("token", null);

		// Both values must be present; otherwise an empty Login is returned and no exception is
		// thrown.
		if (userId != null && password != null) {
			return doLogin(userId, password, app);
		} else {
			Log.d("tryLogin", "has failed");
		}
		return new Login();
	}

}

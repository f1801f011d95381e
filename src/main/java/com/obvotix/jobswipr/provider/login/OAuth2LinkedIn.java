/*
 * LinkedIn variant of OAuth2Provider: the flow starts at the backend's user-reauth URL for
 * linkedin, and the auth code is read from the redirect URI's code query parameter.
 */
package com.obvotix.jobswipr.provider.login;

import android.net.Uri;

import com.obvotix.jobswipr.util.ApiConfig;

import java.math.BigInteger;
import java.security.SecureRandom;

public class OAuth2LinkedIn extends OAuth2Provider {

	String state;
	String[] params;
	
	public OAuth2LinkedIn () {
		// Each instance gets its own random state: 130 bits from SecureRandom, written in base 32.
		state = new BigInteger(130, new SecureRandom()).toString(32);
	}
	
	public String getAuthenticationUrl () {
        return ApiConfig.apiBaseUrl + "user-reauth?via=linkedin";
	}
	
	public String getAuthCode (Uri uri) {
		return uri.getQueryParameter("code");
	}
	
	public String detectAuthCode () {
		return "?code=";
	}
	
	public void setParams (String[] params) {
		this.params = params;
	}
	
	public String[] getParams () {
		return params;
	}
	
	public String getState () {
		return state;
	}
	
	public String getVerifier () {
		return null;
	}

	@Override
	public String detectAuthCodeError() {
		return "error=access_denied";
	}

	@Override
	public String getProviderName() {
		return "li";
	}
	
}

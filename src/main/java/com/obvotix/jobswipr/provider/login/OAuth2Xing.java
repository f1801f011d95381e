/*
 * Xing variant of OAuth2Provider: getAuthCode returns the oauth_token query parameter and also
 * keeps oauth_verifier, which getVerifier returns afterwards.
 */
package com.obvotix.jobswipr.provider.login;

import android.net.Uri;

import com.obvotix.jobswipr.util.ApiConfig;

public class OAuth2Xing extends OAuth2Provider {

	String verifier;
	String[] params;
	
	public String getAuthCode (Uri uri) {
		// getVerifier stays null until this method has run on a redirect URI.
		verifier = uri.getQueryParameter("oauth_verifier");
		return uri.getQueryParameter("oauth_token");
	}

	@Override
	public String detectAuthCodeError() {
		return "xing_error=";
	}

	@Override
	public String detectAuthCode() {
		return "oauth_verifier=";
	}

	@Override
	public String getAuthenticationUrl() {
        return ApiConfig.apiBaseUrl + "user-reauth?via=xing";
	}

	@Override
	public String getProviderName() {
		return "xi";
	}

	@Override
	public void setParams(String[] params) {
		this.params = params;
	}

	@Override
	public String[] getParams() {
		return params;
	}

	@Override
	public String getState() {
		return null;
	}

	@Override
	public String getVerifier() {
		return verifier;
	}
}

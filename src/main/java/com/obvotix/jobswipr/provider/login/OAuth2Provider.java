/*
 * Contract that each login provider fills in: where authentication starts, which substrings mark a
 * redirect as success or error, how to pull the code from the redirect URI, and optional params,
 * state and verifier. Implementations are Serializable.
 */
package com.obvotix.jobswipr.provider.login;

import android.net.Uri;

import java.io.Serializable;

public abstract class OAuth2Provider implements Serializable {

	public abstract String getAuthenticationUrl ();
	
	public abstract String getAuthCode (Uri uri);

	public abstract String detectAuthCodeError ();
	
	public abstract String detectAuthCode ();
	
	public abstract String getProviderName ();
	
	public abstract void setParams (String[] params);
	
	public abstract String[] getParams ();
	
	public abstract String getState ();
	
	public abstract String getVerifier ();
}

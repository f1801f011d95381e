/*
 * Facebook variant of OAuth2Provider: the login flow starts at the backend's user-reauth URL for
 * facebook, and the token is taken from the access_token entry in the redirect URI's fragment
 * rather than its query. It has no state or verifier, and params are only stored and handed back.
 */
package com.obvotix.jobswipr.provider.login;

import android.net.Uri;

import com.obvotix.jobswipr.util.ApiConfig;

public class OAuth2Facebook extends OAuth2Provider {

	String[] params;

	public String getAuthenticationUrl () {
        return ApiConfig.apiBaseUrl + "user-reauth?via=facebook";
	}

	// reads the access_token value from the URI fragment
	public String getAuthCode (Uri uri) {
		// Stays null when there is no fragment or no access_token pair in it.
		String ret = null;
        String encoded = uri.getFragment();
        if (encoded != null) {
            // The name is encoded the same way as the fragment so it can be compared against the
            // raw, still encoded text.
            String paramNameEncoded = Uri.encode("access_token", null);
            int encodedLength = encoded.length();
            int searchOffset = 0;

            // Walks the fragment one name=value pair at a time, each pair ending at the next & or
            // at the end of the string. For a=1&access_token=xy, the first pass sees name a, the
            // second matches access_token and decodes xy.
            while (true) {
                int endIndex = encoded.indexOf('&', searchOffset);
                if (endIndex == -1) {
                    endIndex = encodedLength;
                }

                int separatorIndex = encoded.indexOf('=', searchOffset);
                // An = that lies past this pair's & belongs to a later pair, so a pair without its
                // own = is treated as a bare name ending at the pair's end.
                if (separatorIndex > endIndex || separatorIndex == -1) {
                    separatorIndex = endIndex;
                }

                int nameLength = separatorIndex - searchOffset;
                if (nameLength == paramNameEncoded.length() &&
                        encoded.regionMatches(searchOffset, paramNameEncoded, 0 , nameLength)) {
                    // A bare access_token with no value yields an empty string, not null.
                    if (separatorIndex == endIndex) {
                        return "";
                    } else {
                        ret = Uri.decode(encoded.substring(separatorIndex + 1, endIndex));
                        break;
                    }
                }

                if (endIndex == encodedLength) {
                    break;
                }

                searchOffset = endIndex + 1;
            }
        }
        return ret;
	}

	public String detectAuthCodeError () {
		return "error=access_denied";
	}

	public String detectAuthCode () {
		return "access_token=";
	}

	public void setParams (String[] params) {
		this.params = params;
	}

	public String[] getParams () {
		return params;
	}

	public String getState () {
		return null;
	}

	public String getProviderName () {
		return "fb";
	}

	public String getVerifier () {
		return null;
	}

}

/*
 * The Builder collects listeners, scopes and the auth code callbacks; connect later reads the
 * chosen account from shared preferences.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for Google Play services' GoogleApiClient, a device service not rebuilt here. A client
 * connects at once and tells its callbacks on the main thread. A client that asks for a server
 * auth code (Google sign-in) fails with SIGN_IN_REQUIRED until an account is chosen in
 * GoogleApiActivity, its resolution; then it connects and hands on an id token that names the
 * account (a JWT with no signature) and a new server auth code.
 */
public class GoogleApiClient {
    private final Context context;
    private final List<ConnectionCallbacks> connectionCallbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private final ServerAuthCodeCallbacks serverAuthCodeCallbacks;
    private final Set<Scope> scopes;
    private boolean connected;

    GoogleApiClient(Builder builder) {
        context = builder.context;
        connectionCallbacks = builder.connectionCallbacks;
        failedListeners = builder.failedListeners;
        serverAuthCodeCallbacks = builder.serverAuthCodeCallbacks;
        scopes = builder.scopes;
    }

    public void connect() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String account = context.getSharedPreferences(GoogleApiActivity.PREFERENCES, 0).getString(GoogleApiActivity.ACCOUNT, null);
                if (serverAuthCodeCallbacks != null && account == null) {
                    for (OnConnectionFailedListener l : failedListeners) {
                        l.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, new Intent(context, GoogleApiActivity.class)));
                    }
                    return;
                }
                connected = true;
                for (ConnectionCallbacks c : connectionCallbacks) c.onConnected(null);
                if (serverAuthCodeCallbacks != null) {
                    int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
                    String idToken = Base64.encodeToString("{\"alg\":\"none\"}".getBytes(), flags) + "."
                            + Base64.encodeToString(("{\"email\":\"" + account + "\"}").getBytes(), flags) + ".";
                    // The scopes reach the check, but the stub's CheckResult always asks for an
                    // upload, and the boolean from onUploadServerAuthCode is ignored.
                    if (serverAuthCodeCallbacks.onCheckServerAuthorization(idToken, scopes).authRequired) {
                        serverAuthCodeCallbacks.onUploadServerAuthCode(idToken, UUID.randomUUID().toString());
                    }
                }
            }
        });
    }

    public void reconnect() {
        disconnect();
        connect();
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * This is always false, even while a posted connect is waiting; the library reports true then.
     */
    public boolean isConnecting() {
        return false;
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public interface ServerAuthCodeCallbacks {
        CheckResult onCheckServerAuthorization(String idToken, Set<Scope> scopes);

        boolean onUploadServerAuthCode(String idToken, String serverAuthCode);

        class CheckResult {
            final boolean authRequired;

            private CheckResult(boolean authRequired) {
                this.authRequired = authRequired;
            }

            public static CheckResult newAuthRequiredResult(Set<Scope> scopes) {
                return new CheckResult(true);
            }
        }
    }

    public static final class Builder {
        private final Context context;
        private final Set<Scope> scopes = new HashSet<Scope>();
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<ConnectionCallbacks>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<OnConnectionFailedListener>();
        private ServerAuthCodeCallbacks serverAuthCodeCallbacks;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            connectionCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        /**
         * The API object is ignored here, where the library registers the API with the client.
         */
        public Builder addApi(Object api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            scopes.add(scope);
            return this;
        }

        public Builder requestServerAuthCode(String serverClientId, ServerAuthCodeCallbacks callbacks) {
            serverAuthCodeCallbacks = callbacks;
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}

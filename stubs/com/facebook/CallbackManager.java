package com.facebook;

import android.content.Intent;

/** Stand-in for the Facebook SDK's CallbackManager: no Facebook activity ever answers, so it handles no result. */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}

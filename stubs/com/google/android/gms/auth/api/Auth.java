package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Sign-In's entry (sign-in service, not rebuilt). A sign-in always comes back
 * cancelled; signing out succeeds.
 */
public final class Auth {
    public static final Object GOOGLE_SIGN_IN_API = new Object();
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    private Auth() {
    }

    public static final class GoogleSignInApi {
        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        }

        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            return new GoogleSignInResult(null, new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
        }

        public PendingResult<Status> signOut(GoogleApiClient client) {
            return new PendingResult<>(new Status(0));
        }

        public PendingResult<Status> revokeAccess(GoogleApiClient client) {
            return new PendingResult<>(new Status(0));
        }
    }
}

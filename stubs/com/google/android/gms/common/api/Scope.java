package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' OAuth scope (sign-in service, not rebuilt).
 */
public final class Scope {
    public final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }
}

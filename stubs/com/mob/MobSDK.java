package com.mob;

/**
 * Stand-in for MobTech's MobSDK (sharing and analytics; not served by Maven Central), written from
 * the app's calls alone. Nothing is shared or measured here, so the privacy grant that the app
 * hands over switches nothing on.
 */
public class MobSDK {

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}

package com.mob;

/**
 * Stand-in for the MobTech SDK entry point (sharing to other apps), which no registry serves: it
 * only keeps the user's answer to the SDK's privacy policy.
 */
public final class MobSDK {

    private static volatile boolean policyGranted;

    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }
}

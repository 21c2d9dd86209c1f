// Stand-in for the video-call engine's client state (native in the vendor's library): 2 is logged in.
package com.justalk.cloud.lemon;

public class MtcCli {

    private static int state = 0;

    public static int Mtc_CliGetState() {
        return state;
    }

    public static void setState(int newState) {
        state = newState;
    }
}

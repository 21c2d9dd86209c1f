package com.tencent.mm.opensdk.constants;

/**
 * Stand-in for the WeChat SDK's command types (sign-in service, not rebuilt).
 */
public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_LAUNCH_WX_MINIPROGRAM = 19;

    private ConstantsAPI() {
    }
}

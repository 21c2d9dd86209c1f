// Stand-in for the video-call SDK's doodle module: writes an action as the text sent in a call message.
package com.zenrimex.cloud;

public class JCDoodle {

    private static JCDoodle instance;
    private final JCDoodleCallback callback;

    private JCDoodle(JCDoodleCallback callback) {
        this.callback = callback;
    }

    public static JCDoodle create(JCDoodleCallback callback) {
        instance = new JCDoodle(callback);
        return instance;
    }

    public static void destroy() {
        instance = null;
    }

    public String stringFromDoodleAction(JCDoodleAction action) {
        return "{\"actionType\":" + action.actionType + "}";
    }
}

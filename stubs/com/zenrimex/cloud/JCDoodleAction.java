// Stand-in for the video-call SDK's doodle action: one drawing action by its type.
package com.zenrimex.cloud;

public class JCDoodleAction {

    public final int actionType;

    private JCDoodleAction(int actionType) {
        this.actionType = actionType;
    }

    public static class Builder {
        private final int actionType;

        public Builder(int actionType) {
            this.actionType = actionType;
        }

        public JCDoodleAction build() {
            return new JCDoodleAction(actionType);
        }
    }
}

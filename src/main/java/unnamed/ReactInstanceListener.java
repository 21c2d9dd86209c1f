/*
 * Single shared instance of a React Native ReactInstanceEventListener, exposed through the static
 * instance field.
 */
package unnamed;

import com.facebook.react.ReactInstanceManager;

public final class ReactInstanceListener implements ReactInstanceManager.ReactInstanceEventListener {
    public static final ReactInstanceListener instance = new ReactInstanceListener();
}

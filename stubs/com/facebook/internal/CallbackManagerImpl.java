package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Facebook SDK's callback manager (sign-in service, not rebuilt): the result
 * handlers by request code, its own (callbacks) and shared by all (staticCallbacks).
 */
public class CallbackManagerImpl implements CallbackManager {
    public static final Map<Integer, Callback> staticCallbacks = new HashMap<>();
    public final Map<Integer, Callback> callbacks = new HashMap<>();

    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }
}

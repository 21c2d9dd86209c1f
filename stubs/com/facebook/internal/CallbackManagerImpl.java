package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Facebook SDK's callback manager (sign-in service, not rebuilt): the result
 * handlers by request code, its own (a) and shared by all (b).
 */
public class CallbackManagerImpl implements CallbackManager {
    public static final Map<Integer, a> b = new HashMap<>();
    public final Map<Integer, a> a = new HashMap<>();

    public interface a {
        boolean a(int resultCode, Intent data);
    }
}

package com.normezo.passport.error;

import com.android.volley.VolleyError;

/**
 * A request that was not sent because an argument it needs was missing.
 */
public class ArgumentError extends VolleyError {
}

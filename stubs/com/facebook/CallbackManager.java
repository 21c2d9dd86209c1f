// Stand-in for the Facebook SDK (sign-in), which is not rebuilt here: no Facebook account can sign in, so every login reports an error.
package com.facebook;

import android.content.Intent;

/** Takes the activity results that belong to a sign-in flow. */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}

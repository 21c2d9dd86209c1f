/*
 * Passes each activity result to the stored LoginManager's handleResult with a null third
 * argument, then reports the result as handled by returning true.
 */
package unnamed;

import com.facebook.login.LoginManager;
import android.content.Intent;

public class ActivityResultForwarder implements ResultCallbackRegistry.ResultListener {
    public final LoginManager handler;

    public ActivityResultForwarder(LoginManager handler) {
      this.handler = handler;
    }

    @Override
    public boolean onResult(int resultCode, Intent intent) {
      this.handler.handleResult(resultCode, intent, null);
      return true;
    }
  }

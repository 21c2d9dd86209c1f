package unnamed;

import android.content.Intent;

public class ActivityResultForwarder implements ResultCallbackRegistry.ResultListener {
    public final ResultHandler handler;

    public ActivityResultForwarder(ResultHandler handler) {
      this.handler = handler;
    }

    @Override
    public boolean onResult(int resultCode, Intent intent) {
      this.handler.handleResult(resultCode, intent, null);
      return true;
    }
  }

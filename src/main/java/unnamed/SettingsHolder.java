package unnamed;

import android.content.Context;

public final class SettingsHolder {

  public final ChartHolder store;
  public final Context context;

  public SettingsHolder(Context context) {
    super();

    Intrinsics.f(context, "context");
    this.context = context;

    this.store = new ChartHolder(context);
  }
}

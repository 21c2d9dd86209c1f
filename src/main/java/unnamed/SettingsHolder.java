/*
 * Takes a non-null Context, checked before use, and builds one ChartHolder from it at
 * construction.
 */
package unnamed;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsHolder {

  public final ChartHolder store;
  public final Context context;

  public SettingsHolder(Context context) {
    super();

    Intrinsics.checkNotNullParameter(context, "context");
    this.context = context;

    this.store = new ChartHolder(context);
  }
}

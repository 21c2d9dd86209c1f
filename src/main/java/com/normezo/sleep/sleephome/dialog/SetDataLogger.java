/*
 * Deferred log message holding the list given to setData; invoke builds "setData  " followed by
 * the list's string form, only when it is called.
 */
package com.normezo.sleep.sleephome.dialog;

import java.util.ArrayList;

import unnamed.TextHelpers;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class SetDataLogger extends Lambda<String>
    implements Function0<String> {
  @Override
  public final String invoke() {
    return TextHelpers.newBuilder("setData  ").append(this.data).toString();
  }

  public SetDataLogger(ArrayList data) {
    super(0);
    this.data = data;
  }

  public final ArrayList data;
}

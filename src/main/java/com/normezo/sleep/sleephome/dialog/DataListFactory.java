/*
 * Zero-argument function, used as a lazy initializer, that returns a new empty ArrayList each time
 * it is invoked; INSTANCE is the single shared copy.
 */
package com.normezo.sleep.sleephome.dialog;

import java.util.ArrayList;

import kotlin.jvm.internal.Lambda;
import unnamed.ShowActionItemInfo;
import kotlin.jvm.functions.Function0;

public final class DataListFactory extends Lambda<ArrayList<ShowActionItemInfo>>
    implements Function0<ArrayList<ShowActionItemInfo>> {

  public static final DataListFactory INSTANCE;

  @Override
  public final ArrayList<ShowActionItemInfo> invoke() {
    return new ArrayList<ShowActionItemInfo>();
  }

  public DataListFactory() {
    super(0);
  }

  static {
    DataListFactory instance = new DataListFactory();
    INSTANCE = instance;
  }
}

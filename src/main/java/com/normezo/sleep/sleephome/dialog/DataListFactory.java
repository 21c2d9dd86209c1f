package com.normezo.sleep.sleephome.dialog;

import java.util.ArrayList;

import unnamed.Lambda;
import unnamed.ShowActionItemInfo;
import unnamed.Producer;

/**
 * Lazy initializer for the data list. Each invoke returns a new empty list, so the single INSTANCE
 * never shares a list between fragments.
 */
public final class DataListFactory extends Lambda<ArrayList<ShowActionItemInfo>>
    implements Producer<ArrayList<ShowActionItemInfo>> {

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

/*
 * Bottom dialog that lists action items in a RecyclerView and reports which one is tapped. The
 * item list and its adapter are both created lazily and share one ArrayList, so setData can refill
 * that list and notify the adapter whether or not the view exists yet. createContentView inflates
 * the layout and attaches the adapter and a divider, and the base class wraps the result in the
 * background container. onStart then reapplies bottom gravity and narrows the width.
 * Companion.create returns a new instance, and setOnItemClickListener2 returns this for chaining.
 */
package com.normezo.sleep.sleephome.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.component.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;
import unnamed.LogKt;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import unnamed.ShowActionItemInfo;
import unnamed.TimeUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Lazy;

public final class SleepMoreActionDialogFragment extends BaseDialogFragment {

  /**
   * Each lazy computes once, on first access; the adapter's initializer calls getDataList, so the
   * adapter always wraps this same list.
   */
  public final Lazy dataList = LazyKt.lazy(DataListFactory.INSTANCE);
  public final Lazy adapter = LazyKt.lazy(new AdapterFactory());
  public RecyclerView listView;
  public static final Companion Companion = new Companion(null);
  public final String TAG = "SleepDetatilDialogFragment";

  public static final class Companion {
    public Companion() {

    }

    public static SleepMoreActionDialogFragment create() {
      return new SleepMoreActionDialogFragment();
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

  }

  /**
   * Clears and then copies data in, so passing the held list itself would leave it empty; the list
   * reference never changes, which keeps the adapter in step.
   */
  public final void setData(ArrayList<ShowActionItemInfo> data) {
    LogKt.logInfo(TAG, new SetDataLogger(data));
    ArrayList<ShowActionItemInfo> list = this.getDataList();
    list.clear();
    list.addAll(data);
    this.getAdapter().notifyDataSetChanged();
  }

  @Override
  @SuppressLint("InflateParams")
  public View createContentView() {
    View view =
        LayoutInflater.from(this.getContext())
            .inflate(R.layout.sleep_detail_titlebar_right_dialog_layout, null);
    View listViewItem = view.findViewById(R.id.listView);
    this.listView = (RecyclerView) listViewItem;
    // This is the same adapter that setData notifies, so data set before the view exists shows
    // once the adapter is attached.
    this.listView.setAdapter(this.getAdapter());
    this.listView.addItemDecoration(
        new SimpleDividerItemDecoration(this.getContext(), R.drawable.sleep_divider_gray));
    return view;
  }

  @Override
  public boolean usesContainer() {
    return true;
  }

  @Override
  public void onStart() {
    super.onStart();
    // A null dialog throws a NullPointerException through Intrinsics; a null window skips the
    // resizing and keeps the base sizing.
    Dialog dialog = this.getDialog();
    if (dialog == null) {
      Intrinsics.throwNpe();
      throw null;
    } else {
      Window window = dialog.getWindow();
      if (window != null) {
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Overrides the base sizing: bottom gravity, and a width 30dp narrower than the screen.
        // For example, a 1080px screen at density 3 gives 1080 - 90 = 990px.
        attributes.gravity = Gravity.BOTTOM;
        // getActivity() must be non-null here, since the screen width comes from the activity's
        // default display.
        Activity activity = this.getActivity();
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        attributes.width = metrics.widthPixels - (int) TimeUtils.dpToPx(this.getContext(), 30.0F);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
      }
    }
  }

  public final SleepMoreActionDialogFragment setOnItemClickListener2(
      SleepDetailDialogAdapter.OnItemClickListener2 listener) {
    getAdapter().setOnItemClickListener(listener);
    return this;
  }

  /**
   * On the first call, DataListFactory creates the empty list; later calls return that same
   * instance.
   */
  public final ArrayList<ShowActionItemInfo> getDataList() {
    Lazy lazy = this.dataList;
    KProperty property = properties[0];
    return (ArrayList) lazy.getValue();
  }

  private final class AdapterFactory extends Lambda<SleepDetailDialogAdapter>
      implements Function0<SleepDetailDialogAdapter> {
    @Override
    public final SleepDetailDialogAdapter invoke() {
      return new SleepDetailDialogAdapter(SleepMoreActionDialogFragment.this.getDataList());
    }

    AdapterFactory() {
      super(0);
    }

  }

  /**
   * The first call builds the adapter over getDataList(), which creates the list too if it does
   * not exist yet.
   */
  public final SleepDetailDialogAdapter getAdapter() {
    Lazy lazy = this.adapter;
    KProperty property = properties[1];
    return (SleepDetailDialogAdapter) lazy.getValue();
  }

  public HashMap viewCache;

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.clearViewCache();
  }

  public void clearViewCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }
  }

  public static final KProperty[] properties;

  static {
    // Kotlin property references for dataList and mAapter, stored at indexes 0 and 1; getDataList
    // and getAdapter read those indexes.
    KProperty[] props = new KProperty[2];
    PropertyReference1Impl dataListRef =
        new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(SleepMoreActionDialogFragment.class), "dataList", "getDataList()Ljava/util/ArrayList;");
    ReflectionFactory factory = unnamed.Reflection.factory;
    Objects.requireNonNull(factory);
    props[0] = dataListRef;
    PropertyReference1Impl adapterRef =
        new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(SleepMoreActionDialogFragment.class), "mAapter", "getMAapter()Lcom/normezo/sleep/sleephome/dialog/SleepDetailDialogAdapter;");
    Objects.requireNonNull(factory);
    props[1] = adapterRef;
    properties = props;
  }
}

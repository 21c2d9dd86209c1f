/*
 * A fragment that lays out every share target from a ShareManager as a row of equally weighted
 * item views and starts a share when one is tapped. onCreate builds the manager and the item list.
 * onViewCreated inflates one view per item into share_item_layout, each with an ItemClickListener
 * that drops repeated taps and then calls handleItemClick. handleItemClick checks the network for
 * type 8 items, notifies the external click listener, selects the share in the manager, shows a
 * tip or notice, and reports the type to shareCallback.
 */
package com.normezo.widget.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.component.R;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.ShareItem;
import unnamed.ShareManager;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.ShareItemListener;

public final class ShareCardFragment extends Fragment{
  public HashMap viewCache;
  public ShareManager mShareManager;
  public List<? extends ShareItem> items;
  public ShareItem selectedItem;
  public LinearLayout itemLayout;
  public OnClickListener clickListener;
  public ShareItemListener shareCallback;
  public ShareManager.ShareCallback shareListener;
  /**
   * lastClickTime and clickInterval are read and written by ItemClickListener through the static
   * accessors below.
   */
  public long lastClickTime;
  public final long clickInterval = 1000L;

  public static final long getClickInterval(ShareCardFragment fragment) {
    return fragment.clickInterval;
  }

  public static final long getLastClickTime(ShareCardFragment fragment) {
    return fragment.lastClickTime;
  }

  public static final void setLastClickTime(ShareCardFragment fragment, long time) {
    fragment.lastClickTime = time;
  }

  public final void setOnClickListener(OnClickListener listener) {
    this.clickListener = listener;
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ShareManager shareManager = new ShareManager(this.getActivity());
    this.mShareManager = shareManager;
    Collection allItems = shareManager.getAllShareItems(0x04);
    this.items = (List)allItems;
    shareManager = this.mShareManager;

    // Copies the callback as it is when onCreate runs; setting shareListener later does not reach
    // the manager.
    shareManager.callback = this.shareListener;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without a parent; the fragment manager attaches the returned view.
    View view = inflater.inflate(R.layout.share_card_view, null);
    RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recycler);
    this.itemLayout = (LinearLayout)view.findViewById(R.id.share_item_layout);
    return view;
  }


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Iterable itemIterable = this.items;

    Iterator iterator = itemIterable.iterator();

    while (iterator.hasNext()) {
      Object element = iterator.next();
      ShareItem it = (ShareItem)element;
      // -2 is the value of LayoutParams.WRAP_CONTENT, and a weight of 1 shares any spare row width
      // evenly among the items.
      byte wrapContent = -2;
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wrapContent, wrapContent);
      params.weight = 1.0F;
      View itemView = View.inflate(this.getContext(), R.layout.share_card_item, (ViewGroup)null);
      AppCompatImageView icon = (AppCompatImageView)itemView.findViewById(R.id.share_icon);
      TextView label = (TextView)itemView.findViewById(R.id.share_label);
      icon.setImageResource(it.iconRes);
      label.setText(it.label);
      if (!it.enabled) {
        // Dims disabled targets to 102 out of 255 alpha. No reset is needed because every item
        // view is newly inflated.
        icon.setImageAlpha(102);
      }

      itemView.setOnClickListener((OnClickListener)(new ItemClickListener(it, this)));
      itemView.setLayoutParams((android.view.ViewGroup.LayoutParams)params);
      LinearLayout layout = this.itemLayout;
      // Items are added only when the layout contained share_item_layout.
      if (this.itemLayout != null) {
        layout.addView(itemView);
      }
    }

  }


  public final void handleItemClick(ShareItem target, View itemView) {
    // Items of type 8 need a network connection; without one, only a toast is shown.
    if (target.type == 8 && !TimeUtils.isNetworkAvailable(this.getContext())) {
      ToastUtils.showToast(this.getContext(), R.string.no_network_connection);
    } else {
      OnClickListener listener = this.clickListener;
      // The external click listener is called before the share is selected.
      if (this.clickListener != null) {
        listener.onClick(itemView);
      }

      this.selectedItem = target;
      ShareManager shareManager = this.mShareManager;

      shareManager.selectShare(target.type, 19);
      // Save-local and mifit-circle items get no message. Other items show a preparing tip when
      // enabled, or an app-not-installed notice when disabled.
      if (target.iconRes != R.drawable.share_savelocal && target.iconRes != R.drawable.share_mifit_circle) {
        if (target.enabled) {
          shareManager = this.mShareManager;

          shareManager.showTips(R.string.share_prepare_tips);
        } else {
          ToastUtils.showText(itemView.getContext(), TimeUtils.getUninstalledTip(itemView.getContext(), this.selectedItem));
        }
      }

      ShareItemListener callback = this.shareCallback;
      // Reports the tapped type after the manager has been told about the selection.
      if (this.shareCallback != null) {
        callback.onValue(target.type);
      }
    }
  }

  public void clearViewCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }

  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears any cached views once the fragment's view is gone.
    this.clearViewCache();
  }
}

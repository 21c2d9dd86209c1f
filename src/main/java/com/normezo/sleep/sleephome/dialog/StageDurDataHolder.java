/*
 * ViewHolder for one action-item row: the constructor inflates item_sleep_detail_dialog in the
 * parent's context without attaching it, and bind writes the item's title into titleTv.
 */
package com.normezo.sleep.sleephome.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.component.R;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ShowActionItemInfo;

public final class StageDurDataHolder extends RecyclerView.ViewHolder{

  public StageDurDataHolder(ViewGroup parent) {
    super(inflateItem(parent));
  }

  private static View inflateItem(ViewGroup parent) {
    // Throws before inflating when parent is null.
    Intrinsics.checkParameterIsNotNull(parent, "parent");
    return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleep_detail_dialog,
        parent, false);
  }

  public final void bind(final ShowActionItemInfo su) {
    TextView titleTv =
        (TextView)itemView.findViewById(com.normezo.kwatchmanager.component.R.id.titleTv);
    Intrinsics.checkExpressionValueIsNotNull(titleTv, "titleTv");
    // A null item gives null text, which clears the title on a reused row.
    String title = su != null ? su.title : null;
    titleTv.setText(title);

  }
}

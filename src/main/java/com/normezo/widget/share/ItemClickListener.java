/*
 * A click handler for one share item in ShareCardFragment that drops repeated taps. A tap is
 * passed to handleItemClick only when at least the fragment's clickInterval of 1000 ms has passed
 * since the last accepted tap. That time is stored in the fragment's lastClickTime, which all item
 * views share.
 */
package com.normezo.widget.share;

import android.view.View;

import unnamed.ShareItem;

public final class ItemClickListener implements View.OnClickListener {
  public final ShareCardFragment cardFragment;
  public final ShareItem shareItem;

  // ignores clicks that come within the fragment's click interval
  @Override
  public final void onClick(View view) {
    long currentMills = System.currentTimeMillis();
    // For example, after a tap accepted at 5000 ms, a tap at 5600 is dropped and a tap at 6000 is
    // accepted.
    if (Math.abs(currentMills - ShareCardFragment.getLastClickTime(this.cardFragment)) >= ShareCardFragment.getClickInterval(this.cardFragment)) {
      // Only accepted taps update the time, so dropped taps do not extend the wait.
      ShareCardFragment.setLastClickTime(this.cardFragment, currentMills);
      ShareCardFragment fragment = this.cardFragment;
      ShareItem item = this.shareItem;
      fragment.handleItemClick(item, view);
    }

  }

  public ItemClickListener(ShareItem shareItem, ShareCardFragment cardFragment) {
    this.shareItem = shareItem;
    this.cardFragment = cardFragment;
  }
}

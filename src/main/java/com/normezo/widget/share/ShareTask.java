/*
 * Runs on the dialog's worker thread and asks the ItemCallback for the content of the clicked
 * item's type. If content comes back, it passes it to the main thread through ShareDispatchTask;
 * if not, it reports the item as removed and dismisses the dialog.
 */
package com.normezo.widget.share;

import android.text.TextUtils;

import unnamed.ItemCallback;
import unnamed.ShareContent;
import unnamed.ShareItem;

public final class ShareTask implements Runnable {

    public final ShareV2Dialog dialog;

    public final ShareItem item;

    @Override
    public final void run() {
        ItemCallback itemCallback = ShareV2Dialog.getShareCallback(dialog);
        ShareContent content = itemCallback.getItemView(item.type);
        if (content != null) {
            // An empty or null url marks the share as image only, and shareWithContent later reads
            // this flag.
            ShareV2Dialog.getShareConfig(dialog).isOnlyImage = TextUtils.isEmpty(content.url);
            ShareV2Dialog.getMainHandler(dialog).post(new ShareDispatchTask(this, content));
        } else {
            ItemCallback callback = ShareV2Dialog.getShareCallback(dialog);
            callback.onItemRemoved(item.type, "ShareContent is null, nothing to share");
            dialog.dismissAllowingStateLoss();
        }
    }

    public ShareTask(ShareV2Dialog shareV2Dialog, ShareItem shareItem) {
        super();
        dialog = shareV2Dialog;
        item = shareItem;
    }
}

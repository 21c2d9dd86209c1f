/*
 * A background task that FunctionSheet.handleShareSelection posts to the sheet's handler thread.
 * It asks the sheet's listener for the content of the chosen item type. Null content is reported
 * as a share error and the sheet is dismissed. Otherwise the task marks the share as image-only
 * when the content has no url, then posts a ShareContentRunnable to the share RecyclerView so that
 * sharing continues on the UI thread.
 */
package com.normezo.widget.share;

import android.text.TextUtils;

import unnamed.ShareContent;
import unnamed.ShareItem;

public class ShareContentLoader implements Runnable {

    public final FunctionSheet sheet;
    public final ShareItem shareItem;

    public ShareContentLoader(FunctionSheet sheet, ShareItem shareItem) {
        this.sheet = sheet;
        this.shareItem = shareItem;
    }

    @Override
    public void run() {
        // The listener is non-null here, because handleShareSelection posts this task only when a
        // listener is set.
        ShareContent shareContent = FunctionSheet.getListener(sheet).getShareContent(shareItem.type);
        if (shareContent == null) {
            FunctionSheet.getListener(sheet).onShareError(shareItem.type, "ShareContent is null, nothing to share");
            sheet.dismissAllowingStateLoss();
        } else {
            // A null or empty url makes the share image-only, and performShare passes that flag to
            // shareManager.share.
            FunctionSheet.getShareConfig(sheet).isOnlyImage = TextUtils.isEmpty(shareContent.url);
            // View.post queues the runnable on the main thread.
            FunctionSheet.getShareRecycler(sheet).post(new ShareContentRunnable(this, shareContent));
        }
    }
}

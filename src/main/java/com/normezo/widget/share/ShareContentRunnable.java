/*
 * Runs on the UI thread through the share RecyclerView's post, and passes its loader's sheet and
 * item, along with the loaded content, to FunctionSheet.performShare.
 */
package com.normezo.widget.share;

import unnamed.ShareContent;

public class ShareContentRunnable implements Runnable {

    public final ShareContentLoader loader;
    public final ShareContent shareContent;

    public ShareContentRunnable(ShareContentLoader loader, ShareContent shareContent) {
        this.loader = loader;
        this.shareContent = shareContent;
    }

    @Override
    public void run() {
        FunctionSheet.shareFromSheet(loader.sheet, loader.shareItem, shareContent);
    }
}

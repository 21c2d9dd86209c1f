/*
 * Runs on the main thread after ShareTask has fetched the content, and hands the dialog, the
 * clicked item and that content to ShareV2Dialog.shareWithContent.
 */
package com.normezo.widget.share;

import unnamed.ShareContent;

public final class ShareDispatchTask implements Runnable {

    public final ShareTask task;
    public final ShareContent content;

    @Override
    public final void run() {
        ShareTask task1;
        task1 = task;
        ShareV2Dialog.dispatchShareWithContent(task1.dialog, task1.item, content);
    }

    public ShareDispatchTask(ShareTask shareTask, ShareContent shareContent) {
        super();
        task = shareTask;
        content = shareContent;
    }
}

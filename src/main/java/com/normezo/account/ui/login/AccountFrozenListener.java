package com.normezo.account.ui.login;

import com.normezo.web.service.WebItem;

import kotlin.jvm.internal.Intrinsics;
import unnamed.KoinHolder;
import kotlin.jvm.internal.Reflection;
import unnamed.UrlRouter;

/**
 * Thaw action of the frozen-account dialog.
 */
public final class AccountFrozenListener implements AccountErrorFragment.ActionListener {
    public final String url;

    @Override
    public final void onAction() {
        String url = this.url;
        Intrinsics.checkNotNullParameter(url, "url");
        // Opens url as a web page with a title bar (any style but 3) and sharing turned off (share
        // type 0), which is how the web screen opens a plain url, through the UrlRouter from the
        // root scope.
        WebItem item = new WebItem();
        item.url = url;
        item.titleBarStyle = 0;
        item.shareType = 0;
        ((UrlRouter) KoinHolder.getKoinApplication().getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(UrlRouter.class), null, null)).open(item.url);
    }

    public AccountFrozenListener(String url) {
        this.url = url;
    }
}

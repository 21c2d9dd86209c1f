package com.normezo.account.ui.login;

import com.normezo.web.service.WebItem;

import unnamed.Intrinsics;
import unnamed.KoinHolder;
import unnamed.Reflection;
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
        // Opens url as a web page with a title bar and sharing turned off, through the UrlRouter
        // from the root scope.
        WebItem item = new WebItem();
        item.url = url;
        item.showTitleBar = true;
        item.shareable = false;
        ((UrlRouter) KoinHolder.koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(UrlRouter.class), null, null)).open(item);
    }

    public AccountFrozenListener(String url) {
        this.url = url;
    }
}

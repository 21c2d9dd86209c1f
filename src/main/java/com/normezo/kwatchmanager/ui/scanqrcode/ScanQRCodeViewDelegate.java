/*
 * View-side contract for the scan screen: checkCid supplies cid strings for lookup, and the other
 * callbacks receive bind-state results or report scanner, bind and network failures.
 */
package com.normezo.kwatchmanager.ui.scanqrcode;

import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.network.response.QueryBindStateByCidResult;

import io.reactivex.Observable;

public interface ScanQRCodeViewDelegate extends ViewDelegate {
    //扫描二维码Control
    void resetScanner();
    void scannerFileError();
    void bindStateByCid(QueryBindStateByCidResult.Result result);
    void bindStateByCidError();
    void bindNetworkError();

    /**
     * Each emitted cid becomes one bind-state query in ScanQRCodeActivity.afterViews.
     */
    Observable<String> checkCid();
}

/*
 * Contract for a screen's view side: supplies the layout resource and receives network and server
 * error codes.
 */
package com.normezo.kwatchmanager.base;

import androidx.annotation.LayoutRes;

public interface ViewDelegate extends LifeCycle {

    //获取当前显示界面的布局文件资源ID
    @LayoutRes
    int getLayoutId();

    void onNetworkError(int errorCode);

    void onServerError(int retCode, int errorCode);
}

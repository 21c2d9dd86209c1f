package com.normezo.kwatchmanager.logic.oss;

/**
 * 有状态回调接口，在Callback接口基础上增加来查看进度功能
 */
public interface ProgressCallback<Request, Result> extends Callback<Request, Result> {
    /**
     * 状态变更回调
     * @param request 请求对象
     * @param currentSize 当前进度
     * @param totalSize 总量
     */
    void onProgress(Request request, long currentSize, long totalSize);

}

package com.normezo.algo.healthcare;

/**
 * Callers implement this and pass it to HealthCare.registerLogCallback to receive log lines from
 * the native library.
 */
public interface AlgoLogCallback {
    /**
     * 算法库输出日志的回调
     * @param level 日志级别
     * @param content 日志内容
     */
    void onLogOutputted(int level, String content);
}

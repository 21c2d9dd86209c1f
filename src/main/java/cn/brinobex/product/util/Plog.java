package cn.brinobex.product.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.util.logging.Logger;

/**
 * Nothing is logged until setDebug(true). j still builds its JSON before i checks the flag.
 */
public class Plog {

    private static int logLineMaxLength = 2000;
    private static final String TAG = "Product_AAR";
    private static boolean DEBUG = false;

    public Plog() {
    }

    public static void setDebug(boolean isDebug) {
        DEBUG = isDebug;
    }

    public static void i(int message) {
        i(String.valueOf(message));
    }

    public static void i(long message) {
        i(String.valueOf(message));
    }

    public static void i(float message) {
        i(String.valueOf(message));
    }

    public static void i(double message) {
        i(String.valueOf(message));
    }

    public static void i(short message) {
        i(String.valueOf(message));
    }

    public static void i(boolean message) {
        i(String.valueOf(message));
    }

    public static void i(char message) {
        i(String.valueOf(message));
    }

    /**
     * 输出信息，突破Log上限
     *
     * @param message
     */
    public static void i(String message) {
        if (!DEBUG) {
            return;
        }
        String functionName = getFunctionName();
        try {
            // Without a caller location, the message goes out in one call with no splitting.
            if (!ProductUtil.isNull(functionName)) {
                int logLength = message.length();
                if (logLength > logLineMaxLength) {
                    // Long messages are split into chunks of logLineMaxLength between start and
                    // end markers, e.g. 4500 chars at 2000 gives lineNum 3: 0-2000, 2000-4000,
                    // 4000-4500.
                    int lineNum = (int) Math.ceil(logLength / logLineMaxLength) + 1;
                    Log.i(TAG, functionName + "length=" + logLength);
                    Log.i(TAG, functionName + "lineNum=" + lineNum);

                    for (int i = 0; i < lineNum; i++) {
                        if (i == 0) {
                            Log.i(TAG, functionName + " -start- ");
                            Log.i(TAG, functionName + message.substring(0, logLineMaxLength));
                        } else if (i > 0 && i < lineNum - 1) {
                            Log.i(TAG, functionName + message.substring(logLineMaxLength * i, logLineMaxLength * (i + 1)));
                        } else if (i == lineNum - 1) {
                            Log.i(TAG, functionName + message.substring(logLineMaxLength * i, logLength));
                            Log.i(TAG, functionName + " -end- ");
                        }
                    }
                } else {
                    Log.i(TAG, functionName + " - " + message);
                }
            } else {
                Log.i(TAG, message);
            }
        } catch (Exception e) {
            e(e);
        }
    }

    /**
     * 设置log单行最大长度
     *
     * @param length
     */
    public static void setLogLineMaxLength(int length) {
        // Must be above zero, since the split in i divides by it. Zero makes i throw, and the
        // exception is logged in place of the message.
        logLineMaxLength = length;
    }

    /**
     * get method name
     *
     * @return
     */
    private static String getFunctionName() {

        // Skips native, Thread, java.util.logging.Logger and Plog frames, so the first frame left
        // is the code that called Plog.
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        if (stackTraceElements == null) {
            return null;
        }
        for (StackTraceElement stackTraceElement : stackTraceElements) {
            if (stackTraceElement.isNativeMethod()) {
                continue;
            }

            if (stackTraceElement.getClassName().equals(Thread.class.getName())) {
                continue;
            }

            if (stackTraceElement.getClassName().equals(Logger.class.getName())) {
                continue;
            }

            if (stackTraceElement.getClassName().equals(Plog.class.getName())) {
                continue;
            }

            // Output looks like "[ main: (Foo.java:42) onCreate ]".
            return "[ " + Thread.currentThread().getName() + ": " + "(" + stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber() + ") " + stackTraceElement.getMethodName() + " ]";
        }
        return null;
    }

    /**
     * 输出异常信息
     *
     * @param throwable
     */
    public static void e(Throwable throwable) {
        if (!DEBUG) {
            return;
        }
        throwable.printStackTrace();
        // e(String) ignores null, so a missing message is simply skipped.
        e(throwable.toString());
        e(throwable.getMessage());
        e(throwable.getLocalizedMessage());
    }

    /**
     * 输出异常信息
     *
     * @param errorMsg
     */
    public static void e(String errorMsg) {
        if (!DEBUG || errorMsg == null) {
            return;
        }
        Log.e(TAG, errorMsg);
    }

    /**
     * 输出实体类信息
     *
     * @param bean
     */
    public static void j(Object bean) {
        String beanString;
        if (bean == null) {
            beanString = "object: "+bean;
        } else {
            beanString = bean.getClass() + ": " + JSON.toJSONString(bean);
        }
        i(beanString);
    }
}

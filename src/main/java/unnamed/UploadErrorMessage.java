/*
 * Deferred message supplier: on invoke it returns a fixed upload-failure label followed by the
 * stored throwable's full stack trace from Log.getStackTraceString.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.util.Log;

/**
 * 获取上传错误信息
 */
public final class UploadErrorMessage extends Lambda implements Function0 {
    public final Throwable error;

    public UploadErrorMessage(Throwable throwable) {
        super(0);
        this.error = throwable;
    }

    @Override
    public Object invoke() {
        return TextHelpers.newBuilder("上传失败：").append(Log.getStackTraceString(error)).toString();
    }

}

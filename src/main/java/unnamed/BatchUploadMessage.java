/*
 * Builds a log message reading "Executing batch upload task:" followed by the current date's
 * toString. The Date is created inside invoke, so every call carries the time at which it runs.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.util.Date;

public final class BatchUploadMessage extends Lambda implements Function0 {
    public static final BatchUploadMessage INSTANCE = new BatchUploadMessage();

    public BatchUploadMessage() {
        super(0);
    }

    @Override
    public Object invoke() {
        return TextHelpers.newStringBuilder("执行批量上传任务：").append(new Date()).toString();
    }
}

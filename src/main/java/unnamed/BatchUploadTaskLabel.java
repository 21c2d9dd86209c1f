/*
 * A no-argument Kotlin lambda that builds a label for planning a batch upload, with the current
 * Date appended in its default toString form.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import java.util.Date;

public final class BatchUploadTaskLabel extends Lambda implements Function0 {

    public static final BatchUploadTaskLabel instance = new BatchUploadTaskLabel();

    @Override
    public Object invoke() {
        StringBuilder sb = TextHelpers.newStringBuilder("规划批量上传任务：");
        sb.append(new Date());
        return sb.toString();
    }

    public BatchUploadTaskLabel() {
        // Arity 0 matches Function0.
        super(0);
    }
}

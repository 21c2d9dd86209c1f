/*
 * Function1 that, given an AnalyticsLogger, logs the captured data string under the owning
 * uploader's tag with a "data : " prefix, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class DataWriter extends Lambda implements Function1 {
    public final WebAnalyticsUploader owner;
    public final String data;

    public DataWriter(WebAnalyticsUploader owner, String data) {
        super(1);
        this.owner = owner;
        this.data = data;
    }

    @Override
    public Object invoke(Object object) {
        AnalyticsLogger it = (AnalyticsLogger)object;
        
        // Fails on a null logger before anything is logged.
        Intrinsics.checkParameterIsNotNull(it, "it");
        
        // Log the data
        it.log(this.owner.tag, TextHelpers.newStringBuilder("data : ").append(this.data).toString());
        
        return Unit.INSTANCE;
    }
}

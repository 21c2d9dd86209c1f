package unnamed;

import kotlin.jvm.functions.Function0;

public final class ScaleEndLogMessage implements Function0 {

    public static final ScaleEndLogMessage INSTANCE = new ScaleEndLogMessage();

    @Override
    public final Object invoke() {
        return "onScaleEnd...";
    }
}

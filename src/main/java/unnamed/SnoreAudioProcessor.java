package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.Context;

import com.normezo.snore.algorithm.SnoreAlgorithmJni;
import com.liulishuo.engzo.lingorecorder.processor.AudioProcessor;

public final class SnoreAudioProcessor implements AudioProcessor {

    public SnoreModelConfig recordConfig ;

    /**
     * context is only passed to Intrinsics.f and is never stored.
     */
    public SnoreAudioProcessor(Context context, SnoreModelConfig recordConfig) {
        Intrinsics.f(context, "context");
        Intrinsics.f(recordConfig, "recordConfig");
        // the lazy holders are created but not kept
        AppUtils.createLazy(new Function0() {
            public Object invoke() {
                // recordConfig is read through the accessor at call time, not captured here.
                return new AudioQueueFactory(SnoreAudioProcessor.access$getRecordConfig$p(SnoreAudioProcessor.this));
            }
        });
        AppUtils.createLazy(new Function0() {
            public Object invoke() {
                String modelFile = SnoreAudioProcessor.access$getRecordConfig$p(SnoreAudioProcessor.this).modelFile;
                // The model path is read from the config each time this runs.
                return new SnoreAlgorithmJni(modelFile, 5);
            }
        });
        // Set after the producers are built; they read it through the accessor, so they must not
        // run before this line.
        this.recordConfig = recordConfig;
    }

    /**
     * When the field is null, Intrinsics.m is called, then throw null raises NullPointerException.
     */
    public static final SnoreModelConfig access$getRecordConfig$p(SnoreAudioProcessor $this) {
        SnoreModelConfig config = $this.recordConfig;
        if (config == null) {
            Intrinsics.m("recordConfig");
            throw null;
        }

        return config;
    }
}

// Stand-in for an audio recorder library that no registry serves (see LingoRecorder).
package com.liulishuo.engzo.lingorecorder;

import com.liulishuo.engzo.lingorecorder.processor.AudioProcessor;

/** A processor as the recorder reports it when processing stops: its key and the processor. */
public final class RecorderProcessor {
    public final String key;
    public final AudioProcessor processor;

    public RecorderProcessor(String key, AudioProcessor processor) {
        this.key = key;
        this.processor = processor;
    }
}

// Stand-in for an audio recorder library that no registry serves (see LingoRecorder).
package com.liulishuo.engzo.lingorecorder.processor;

/** Receives the recorded PCM audio; every step is optional. */
public interface AudioProcessor {
    default void onStart() {
    }

    /** size bytes of 16-bit little-endian PCM at the start of data. */
    default void onAudio(byte[] data, int size) {
    }

    default void onEnd() {
    }
}

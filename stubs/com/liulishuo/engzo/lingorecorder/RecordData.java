// Stand-in for an audio recorder library that no registry serves (see LingoRecorder).
package com.liulishuo.engzo.lingorecorder;

/** What a finished recording took: its length in milliseconds and its byte count. */
public final class RecordData {
    public final long durationMillis;
    public final long bytes;

    public RecordData(long durationMillis, long bytes) {
        this.durationMillis = durationMillis;
        this.bytes = bytes;
    }
}

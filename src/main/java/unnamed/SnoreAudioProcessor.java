/*
 * Handles the recorder's audio callbacks. onStart builds the native detector, onAudio level-checks
 * each buffer and appends it to an open clip, and onEnd closes any clip still open. The clip state
 * (file, start time, byte counts) is shared by the three callbacks and the two clip helpers, and
 * is reset whenever a clip opens. Lengths are counted in bytes and turned into milliseconds with a
 * byte rate of 16000 samples × 2 bytes × the config's version. closeClip also writes that version
 * as the channel count.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import android.content.Context;

import com.normezo.snore.algorithm.SnoreAlgorithmJni;
import com.normezo.snore.core.db.VoiceRecorderDB;
import com.normezo.snore.core.db.entity.VoiceRecorderEntity;
import com.liulishuo.engzo.lingorecorder.processor.AudioProcessor;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Date;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Finds the snores in the recorded 16 kHz 16-bit PCM: a stretch of sound whose level stays above
 * LOUD_LEVEL, until SILENCE_MILLIS of quiet, is written to a WAV file beside the model and stored in
 * the snore database as one clip; stretches shorter than MIN_CLIP_MILLIS are dropped.
 */
public final class SnoreAudioProcessor implements AudioProcessor {
    /**
     * Compared with level()'s root mean square of signed 16-bit samples.
     */
    static final int LOUD_LEVEL = 1500;
    /**
     * These limits are checked against byte counts. At version 1 (32000 bytes per second), 1500 ms
     * is 48000 bytes and 60 s is 1,920,000 bytes.
     */
    static final long SILENCE_MILLIS = 1500;
    static final long MIN_CLIP_MILLIS = 500;
    static final long MAX_CLIP_MILLIS = 60_000;

    public SnoreModelConfig recordConfig ;
    private final Context context;
    /**
     * Holds the SnoreAlgorithmJni, built from the config's modelFile on the first getValue.
     */
    private final Lazy algorithm;
    /**
     * Non-null only while a clip is open; onAudio and onEnd test it as the open or closed state.
     */
    private RandomAccessFile clip;
    private File clipFile;
    private long clipStart;
    /**
     * Counts audio bytes written after the 44-byte header.
     */
    private long clipBytes;
    /**
     * Length of the trailing run of quiet bytes; any loud buffer resets it to 0.
     */
    private long quietBytes;

    /** The application context is kept for the clip files and the snore database. */
    public SnoreAudioProcessor(Context context, SnoreModelConfig recordConfig) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(recordConfig, "recordConfig");
        this.context = context.getApplicationContext();
        LazyKt.lazy(new Function0() {
            public Object invoke() {
                return new AudioQueueFactory(SnoreAudioProcessor.access$getRecordConfig$p(SnoreAudioProcessor.this));
            }
        });
        // The model path is read only on the first getValue, after the constructor has set
        // recordConfig; the lambda goes through the null-checking accessor.
        this.algorithm = LazyKt.lazy(new Function0() {
            public Object invoke() {
                String modelFile = SnoreAudioProcessor.access$getRecordConfig$p(SnoreAudioProcessor.this).modelFile;
                return new SnoreAlgorithmJni(modelFile, 5);
            }
        });
        this.recordConfig = recordConfig;
    }

    /** The detector is built, with its model, before the first audio arrives. */
    @Override
    public void onStart() {
        algorithm.getValue();
    }

    @Override
    public void onAudio(byte[] data, int size) {
        // Version 0 or 1 gives 32000 bytes per second; version 2 gives 64000.
        long bytesPerSecond = 16000L * 2 * Math.max(1, recordConfig.version);
        boolean loud = level(data, size) >= LOUD_LEVEL;
        // Quiet buffers outside a clip are dropped, so a clip always begins with a loud buffer.
        if (clip == null && !loud) return;
        try {
            if (clip == null) openClip();
            clip.write(data, 0, size);
            clipBytes += size;
            quietBytes = loud ? 0 : quietBytes + size;
            // For example, mono 3200-byte buffers last 100 ms each, so fifteen quiet buffers in a
            // row close the clip.
            if (quietBytes * 1000 / bytesPerSecond >= SILENCE_MILLIS || clipBytes * 1000 / bytesPerSecond >= MAX_CLIP_MILLIS) {
                closeClip(bytesPerSecond);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // After a write failure the clip gets no header and no database row; the next loud
            // buffer opens a new clip.
            clip = null;
        }
    }

    @Override
    public void onEnd() {
        if (clip == null) return;
        try {
            // Uses the same byte rate that onAudio computes.
            closeClip(16000L * 2 * Math.max(1, recordConfig.version));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The root mean square of the 16-bit little-endian samples. */
    static int level(byte[] data, int size) {
        long sum = 0;
        // A trailing odd byte is not counted as a sample, and the loop bound skips it.
        int samples = size / 2;
        for (int i = 0; i + 1 < size; i += 2) {
            // The low byte is masked to unsigned and the high byte is sign-extended; for example,
            // bytes 0x18, 0xFC give -1000.
            int sample = (short) ((data[i] & 0xff) | (data[i + 1] << 8));
            sum += (long) sample * sample;
        }
        // Buffers of zero or one byte give 0; samples of ±1000 give level 1000, below LOUD_LEVEL.
        return samples == 0 ? 0 : (int) Math.sqrt((double) sum / samples);
    }

    private void openClip() throws IOException {
        clipStart = System.currentTimeMillis();
        clipFile = new File(StorageUtils.getStoragePath(context), "snore_" + clipStart + ".wav");
        clip = new RandomAccessFile(clipFile, "rw");
        // setLength(0) empties any old file with that name; the 44 zero bytes reserve room for the
        // WAV header that closeClip fills in.
        clip.setLength(0);
        clip.write(new byte[44]);
        clipBytes = 0;
        quietBytes = 0;
    }

    private void closeClip(long bytesPerSecond) throws IOException {
        // Trailing quiet stays in the file but is left out of the stored duration. For example,
        // 96000 bytes with 48000 of them quiet, at 32000 bytes per second, gives 1500 ms.
        long audioBytes = clipBytes - quietBytes;
        long duration = audioBytes * 1000 / bytesPerSecond;
        int channels = Math.max(1, recordConfig.version);
        clip.seek(0);
        clip.writeBytes("RIFF");
        // RandomAccessFile writes big-endian, so every header number is byte-reversed into WAV's
        // little-endian order; the RIFF size is 36 plus the data size.
        clip.writeInt(Integer.reverseBytes((int) (36 + clipBytes)));
        clip.writeBytes("WAVEfmt ");
        // The fmt chunk holds size 16, format 1 (PCM), the channels, 16000 Hz, the byte rate, a
        // block align of 2 per channel and 16 bits.
        clip.writeInt(Integer.reverseBytes(16));
        clip.writeShort(Short.reverseBytes((short) 1));
        clip.writeShort(Short.reverseBytes((short) channels));
        clip.writeInt(Integer.reverseBytes(16000));
        clip.writeInt(Integer.reverseBytes((int) bytesPerSecond));
        clip.writeShort(Short.reverseBytes((short) (2 * channels)));
        clip.writeShort(Short.reverseBytes((short) 16));
        clip.writeBytes("data");
        clip.writeInt(Integer.reverseBytes((int) clipBytes));
        clip.close();
        // The clip is cleared before the length check, so a clip that is too short still ends, and
        // the next loud buffer starts a new one.
        clip = null;
        // Clips under 500 ms are deleted and never stored.
        if (duration < MIN_CLIP_MILLIS) {
            clipFile.delete();
            return;
        }
        VoiceRecorderEntity entity = new VoiceRecorderEntity();
        entity.setDuration(duration);
        entity.setType(VoiceType.SNORE);
        entity.setStartTime(new Date(clipStart));
        entity.setFilePath(clipFile.getAbsolutePath());
        VoiceRecorderDB.Companion.init(context).voiceRecorderDao().insert(entity);
    }

    /**
     * When the field is null, Intrinsics.throwUninitializedPropertyAccessException throws its exception.
     */
    public static final SnoreModelConfig access$getRecordConfig$p(SnoreAudioProcessor $this) {
        SnoreModelConfig config = $this.recordConfig;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recordConfig");
            // The throw is never reached; it only tells the compiler that this branch ends.
            throw null;
        }

        return config;
    }
}

/*
 * Runnable that releases its MediaCodec when run, but only if releaseCodec is set and the codec is
 * not null.
 */
package unnamed;

import android.media.MediaCodec;

public final class MediaCodecReleaser implements Runnable {
    public final MediaCodec codec;

    public final boolean releaseCodec;

    public MediaCodecReleaser(boolean releaseCodec, MediaCodec codec) {
        this.releaseCodec = releaseCodec;
        this.codec = codec;
    }

    public void run() {
        if (this.releaseCodec && this.codec != null) {
            this.codec.release();
        }
    }
}

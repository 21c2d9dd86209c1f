package unnamed;

import java.util.concurrent.BlockingQueue;

/**
 * Recorded audio waiting for the snore detector: the chunks in arrival order, how many bytes of
 * them have been read, and how many bytes the queue holds at most.
 */
public final class AudioQueue {
    public int position;
    public final int capacity;
    public final BlockingQueue<byte[]> chunks;

    public AudioQueue(int position, int capacity, BlockingQueue<byte[]> chunks) {
        this.position = position;
        this.capacity = capacity;
        this.chunks = chunks;
    }
}

package unnamed;

/**
 * Strategy for what to do when a buffer is full.
 */

public enum BufferOverflow {

    /**
     * Suspend on buffer overflow.
     */
    SUSPEND,

    /**
     * Drop the oldest value in the buffer on overflow, add the new value to the buffer, do not suspend.
     */
    DROP_OLDEST,

    /**
     * Drop the latest value that is being added to the buffer right now on buffer overflow
     * (so that buffer contents stay the same), do not suspend.
     */
    DROP_LATEST;
}

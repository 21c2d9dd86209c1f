/*
 * Declares a channel type that is both a coroutine and a receive channel, with a default buffer
 * size read once from a system property.
 */
package unnamed;

public interface BufferedChannel<E> extends ChannelCoroutine<E>, ReceiveChannel<E> {
    public static final Defaults DEFAULTS = Defaults.INSTANCE;

    public static final class Defaults {
        public static final int DEFAULT_BUFFER_SIZE;
        public static final Defaults INSTANCE = new Defaults();

        static {
            DEFAULT_BUFFER_SIZE = AppUtils.parseIntProperty("kotlinx.coroutines.channels.defaultBuffer", 64, 1, 2147483646);
        }
    }
}

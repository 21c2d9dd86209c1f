package unnamed;

/**
 * Callback that takes one untyped value, which the receiver must cast itself.
 */
public interface ValueConsumer2 {
  void accept(Object arg);
}

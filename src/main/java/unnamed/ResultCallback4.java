package unnamed;

/**
 * A callback that receives a topic string together with its Message2 result.
 */
public interface ResultCallback4 {
    void onResult(String topic, Message2 message);
}

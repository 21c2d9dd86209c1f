package unnamed;

/** Stand-in for an entry of the map SDK's statistics log: its bytes. */
public interface DataChunk {
    byte[] getBytes();
}

package unnamed;

/**
 * 数据及其有效长度
 */
public final class ChunkData {

    /**
     * 数据本体
     */
    public byte[] data;

    /**
     * 数据的有效长度
     */
    public int length;
}

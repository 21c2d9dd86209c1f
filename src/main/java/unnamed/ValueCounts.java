package unnamed;

/**
 * Values and counts pair by index; the arrays are kept as given, without copying or a length
 * check.
 */
public class ValueCounts {
    public final float[] values;  // 存储值的数组
    public final int[] counts;     // 存储计数的数组

    /**
     * 构造函数，初始化值和计数。
     *
     * @param values 要存储的值的数组
     * @param counts 与值对应的计数的数组
     */
    public ValueCounts(float[] values, int[] counts) {
        this.values = values;  // 初始化值数组
        this.counts = counts;  // 初始化计数数组
    }
}

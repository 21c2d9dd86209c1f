package unnamed;

/**
 * Thresholds the whole image at one black point taken from a histogram of four sampled rows.
 */
public class HistogramBinarizer extends Binarizer {
    public static final byte[] EMPTY_BYTES = new byte[0];

    public byte[] luminances; // 行亮度缓冲区
    public final int[] buckets; // 亮度直方图的桶

    /**
     * 构造函数，初始化 HistogramBinarizer。
     *
     * @param source 输入的亮度源
     */
    public HistogramBinarizer(LuminanceSource source) {
        super(source);
        luminances = EMPTY_BYTES; // 初始化为空字节数组
        // 32 buckets of 8 luminance values each; a pixel's bucket is its value shifted right by 3.
        buckets = new int[32]; // 初始化桶
    }

    // 静态方法：估算黑点
    public static int estimateBlackPoint(int[] buckets) throws NoStackException {
        // 查找最常见的亮度值
        final int numBuckets = buckets.length; // 桶的数量
        int maxBucketCount = 0; // 记录最大桶计数
        int firstPeak = 0; // 第一个峰值的索引
        int firstPeakSize = 0; // 第一个峰值的大小
        // Ties keep the lowest index, since only a strictly greater count replaces the first peak.
        for (int x = 0; x < numBuckets; x++) {
            if (buckets[x] > firstPeakSize) { // 找到最大峰值
                firstPeak = x;
                firstPeakSize = buckets[x];
            }
            if (buckets[x] > maxBucketCount) {
                maxBucketCount = buckets[x]; // 更新最大桶计数
            }
        }

        // 找到距离第一个峰值较远的第二个峰值
        int secondPeak = 0; // 第二个峰值的索引
        int secondPeakScore = 0; // 第二个峰值的得分
        for (int x = 0; x < numBuckets; x++) {
            final int distanceToBiggest = x - firstPeak; // 距离第一个峰值的距离
            // 分数是（在峰值处的计数）* （与峰值的距离）^ 2
            final int score = buckets[x] * distanceToBiggest * distanceToBiggest;
            if (score > secondPeakScore) { // 找到得分最高的峰值
                secondPeak = x;
                secondPeakScore = score;
            }
        }
        // 确保 first 和 second 峰值是排好序的
        if (firstPeak > secondPeak) {
            int temp = firstPeak;
            firstPeak = secondPeak;
            secondPeak = temp;
        }
        // 如果峰值“太接近”（即间距不超过直方图的1/16）
        if ((secondPeak - firstPeak) <= numBuckets / 16) { // 检查峰值间距
            throw NoStackException.INSTANCE; // 抛出异常
        }
        // 找到谷值（最小值），在两个峰之间
        int bestValley = secondPeak - 1; // 初始化为第二个峰值的前一个位置
        // Starting at -1 lets a candidate with score 0 still be taken.
        int bestValleyScore = -1; // 初始化谷值得分
        for (int x = secondPeak - 1; x > firstPeak; x--) {
            final int fromFirst = x - firstPeak; // 距离第一个峰值的距离
            // 分数是：（与 firstPeak 的距离）^ 2 *（与 secondPeak 的距离）*（最大计数 - x处的计数）
            final int score = fromFirst * fromFirst * (secondPeak - x) * (maxBucketCount - buckets[x]);
            if (score > bestValleyScore) { // 找到最佳谷值
                bestValley = x;
                bestValleyScore = score;
            }
        }
        // Maps the bucket back to luminance, e.g. bucket 12 gives 96.
        return bestValley << 3; // 返回最佳黑点值
    }

    /**
     * 创建并返回新的 Binarizer 实例。
     *
     * @param source 亮度源
     * @return 新的 Binarizer 实例
     */
    @Override
    public Binarizer createBinarizer(LuminanceSource source) {
        return new HistogramBinarizer(source);
    }

    /**
     * 将位图进行二值化处理。
     *
     * @return 返回二值化后的 BitMatrix
     * @throws NoStackException 如果直方图峰值过于接近
     */
    @Override
    public BitMatrix binarizeBitmap() throws NoStackException {
        final LuminanceSource source = this.source;
        final int width = source.width; // 图像宽度
        final int height = source.height; // 图像高度
        final BitMatrix bitmap = new BitMatrix(width, height); // 创建新的 BitMatrix

        prepareBuffers(width); // 准备亮度缓冲区
        final int[] localBuckets = buckets; // 本地桶
        // 从图像中累积桶值
        for (int y = 1; y < 5; y++) {
            final int row = height * y / 5; // 计算当前行
            final byte[] localLuminances = source.getRow(row, luminances); // 获取当前行的亮度信息
            final int right = (width << 2) / 5; // 计算右边界
            for (int x = width / 5; x < right; x++) {
                final int pixel = localLuminances[x] & 0xff; // 获取亮度值
                localBuckets[pixel >> 3]++; // 更新对应桶的计数
            }
        }
        // 估算黑点
        final int blackPoint = estimateBlackPoint(localBuckets);
        // 对整幅图像按黑点阈值二值化
        final byte[] matrixByteArray = source.getMatrix(); // 原始图像矩阵字节数组
        for (int y = 0, offset = 0; y < height; y++, offset += width) {
            for (int x = 0; x < width; x++) {
                // 如果像素亮度小于黑点，则将其设为位图值
                final int pixel = matrixByteArray[offset + x] & 0xff;
                // Only pixels strictly darker than the black point are set.
                if (pixel < blackPoint) {
                    bitmap.f(x, y); // 设置位图对应位置
                }
            }
        }
        return bitmap; // 返回二值化后的位图
    }

    /**
     * 准备亮度缓冲区。
     *
     * @param luminanceSize 亮度大小
     */
    public final void prepareBuffers(int luminanceSize) {
        // The buffer only grows and is reused; buckets must be cleared because sampling adds to
        // them.
        if (luminances.length < luminanceSize) { // 如果当前缓冲区不足，扩展缓冲区
            luminances = new byte[luminanceSize];
        }
        // 清除桶值
        for (int x = 0; x < 32; x++) {
            buckets[x] = 0;
        }
    }
}

/*
 * Base for one-dimensional barcode readers that decode single image rows. decode calls doDecode,
 * which fetches binarised rows starting at the middle and moving outward. doDecode hands each row,
 * first forward and then reversed, to the subclass's decodeRow. If every row fails and TRY_HARDER
 * is set, decode retries once on the image rotated counterclockwise and maps orientation and
 * points back. The static helpers turn a row into run lengths and score those runs against a
 * reference pattern for subclasses.
 */
package unnamed;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * 一维条码读取器的基类，逐行扫描图像并调用 decodeRow 进行解码。
 */
public abstract class OneDimensionalReader implements Reader2 {

    // 计算模式方差
    public static float patternMatchVariance(int[] counters, int[] pattern, float maxIndividualVariance) {
        // pattern must be at least as long as counters. Each run is compared with its pattern
        // width scaled by the unit width, and the summed difference is divided by the pixel total.
        // Example: counters {3,4,1} against pattern {1,2,1} give total 8, unit 2, scaled {2,4,2},
        // differences 1,0,1, so the result is 2/8 = 0.25.
        int numCounters = counters.length;
        int total = 0;
        int patternLength = 0;

        // 计算计数和模式长度的总和
        for (int i = 0; i < numCounters; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }

        // 如果计数小于模式长度，返回无穷大
        if (total < patternLength) {
            // Fewer pixels than pattern modules means under one pixel per module, which is treated
            // as no match.
            return Float.POSITIVE_INFINITY;
        }

        // 计算单位大小
        float unitBarWidth = (float) total / patternLength;
        // The limit arrives in modules and is converted to pixels here; for example, 0.7 becomes
        // 1.4 when the unit is 2.
        maxIndividualVariance *= unitBarWidth; // 调整最大个体方差

        float totalVariance = 0.0f; // 初始化总方差
        // 计算每个计数与模式对应的方差
        for (int x = 0; x < numCounters; x++) {
            int counter = counters[x]; // 当前计数
            float scaledPattern = pattern[x] * unitBarWidth; // 缩放后的模式值
            float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter; // 计算当前方差
            // 如果当前方差超过最大个体方差，返回无穷大
            if (variance > maxIndividualVariance) {
                // A single run beyond the limit rejects the match, even if the average would be
                // small.
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance; // 累加总方差
        }
        // 返回平均方差
        return totalVariance / total;
    }

    /**
     * 记录从给定位置开始的黑白条纹长度的模式，保存在一个计数数组中。
     *
     * @param row 行数据
     * @param start 开始记录的位置
     * @param counters 用于存储计数结果的数组
     * @throws NoStackException 如果模式无法记录
     */
    public static void recordPattern(BitArray row, int start, int[] counters) throws NoStackException {
        // Run lengths go into counters from left to right, and the first counter counts the colour
        // found at start. Example: bits 1,1,0,1,1,1,0 read from 0 into three counters give
        // {2,1,3}, stopping when the fourth run begins at index 6.
        int numCounters = counters.length;
        Arrays.fill(counters, 0, numCounters, 0);
        int end = row.size;
        if (start >= end) {
            throw NoStackException.INSTANCE;
        }
        // isWhite holds the opposite of the current run's colour, so row.get(i) != isWhite stays
        // true while still inside the run.
        boolean isWhite = !row.get(start);
        int counterPosition = 0;
        int i = start;
        while (i < end) {
            if (row.get(i) != isWhite) {
                counters[counterPosition]++;
            } else {
                counterPosition++;
                if (counterPosition == numCounters) {
                    break;
                } else {
                    // The pixel that ended the previous run is the new run's first pixel.
                    counters[counterPosition] = 1;
                    isWhite = !isWhite;
                }
            }
            i++;
        }
        // 如果没有填满，且不是在行尾恰好填到最后一个计数，则抛出异常
        if (!(counterPosition == numCounters || (counterPosition == numCounters - 1 && i == end))) {
            // Reaching the row end inside the last run is accepted, because that run may touch the
            // edge. Ending inside any earlier run throws.
            throw NoStackException.INSTANCE;
        }
    }

    // 反向记录模式
    public static void recordPatternInReverse(BitArray row, int start, int[] counters) throws NoStackException {
        // Walks left from start until counters.length + 1 colour changes are seen. start then
        // rests on the last pixel before the counters.length runs that precede the run holding
        // start, and recordPattern reads those runs left to right. Reaching index 0 first throws.
        int numTransitionsLeft = counters.length;
        boolean last = row.get(start);
        while (start > 0 && numTransitionsLeft >= 0) {
            if (row.get(--start) != last) {
                numTransitionsLeft--;
                last = !last;
            }
        }
        if (numTransitionsLeft >= 0) {
            throw NoStackException.INSTANCE;
        }
        recordPattern(row, start + 1, counters);
    }

    /**
     * 进行实际解码操作。
     *
     * @param image 二进制图像
     * @param hints 解码提示
     * @return Result3 类型的解码结果
     * @throws NoStackException 如果无法解码
     */
    @Override
    public Result3 decode(BitmapSource image, Map<DecodeHintType, ?> hints)
            throws NoStackException, CachedException {
        ResultMetadataType rotationKey = ResultMetadataType.ORIENTATION;
        try {
            return doDecode(image, hints);
        } catch (NoStackException ignored) {
            // 检查是否使用更难的方式尝试解码
            boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
            // 如果支持旋转则尝试逆时针旋转90度
            if (!tryHarder || !image.binarizer.source.isRotateSupported()) {
                throw ignored;
            }
            // The rotated source gets a fresh binarizer of the same kind through createBinarizer.
            BitmapSource rotatedImage = new BitmapSource(image.binarizer.createBinarizer(image.binarizer.source.rotateCounterClockwise()));
            Result3 result = doDecode(rotatedImage, hints);
            Map<ResultMetadataType,Object> metadata = result.metadata;
            // 270 marks the counterclockwise turn, and any orientation doDecode already set is
            // added. For example, a reversed-row 180 gives (270 + 180) % 360 = 90.
            int orientation = 270;
            if (metadata != null && metadata.containsKey(rotationKey)) {
                orientation += (int) metadata.get(rotationKey);
                orientation %= 360;
            }
            result.putMetadata(rotationKey, orientation);
            // 处理结果点
            ResultPoint[] points = result.points;
            if (points != null) {
                int height = rotatedImage.binarizer.source.height;
                for (int i = 0; i < points.length; i++) {
                    // Maps a point back from rotated coordinates: (x, y) becomes (height - y - 1,
                    // x), using the rotated image's height. With height 100, (10, 20) becomes (79,
                    // 10).
                    points[i] = new ResultPoint(height - points[i].y - 1, points[i].x);
                }
            }
            return result;
        }
    }

    public final Result3 doDecode(BitmapSource image,
                             Map<DecodeHintType, ?> hints)
            throws NoStackException {
        LuminanceSource source = image.binarizer.source;
        int width = source.width;
        int height = source.height;
        BitArray row = new BitArray(width);

        // 如果需要更努力地解码，则使用更小的步长
        boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
        // Height 480 gives a step of 15 normally (480 >> 5) and 1 with TRY_HARDER (480 >> 8). The
        // step never drops below 1.
        int rowStep = Math.max(1, height >> (tryHarder ? 8 : 5));
        int maxLines;
        if (tryHarder) {
            maxLines = height; // 扫描每一行
        } else {
            maxLines = 15; // 最多扫描15行
        }
        int middle = height / 2;

        for (int x = 0; x < maxLines; x++) {
            // 从中间开始，然后交替上下
            int rowStepsAboveOrBelow = (x + 1) / 2;
            // Offsets alternate around the middle; with middle 240 and step 15, the rows are 240,
            // 225, 255, 210, 270 and so on.
            boolean isAbove = (x & 0x01) == 0; // x 为偶数时向一侧偏移，为奇数时向另一侧偏移
            int rowNumber = middle + rowStep * (isAbove ? rowStepsAboveOrBelow : -rowStepsAboveOrBelow);
            // Leaving the image ends the whole scan, since later offsets only grow.
            if (rowNumber < 0 || rowNumber >= height) {
                // 如果行数超出了图像的高度，则放弃
                break;
            }
            // 估计黑色点
            try {
                // 获取适合此格式的行
                row = image.getBlackRow(rowNumber, row);
            } catch (NoStackException ignored) {
                // A row that cannot be binarised is skipped rather than failing the decode.
                continue;
            }
            // 先正向尝试，再尝试反转后的行
            for (int attempt = 0; attempt < 2; attempt++) {
                if (attempt == 1) { // 第一次没有成功，则反转该行
                    // reverse changes the shared row in place, and the next getBlackRow call
                    // refills it.
                    row.reverse();
                    // 移除结果点回调提示，避免重复回调
                    if (hints != null && hints.containsKey(DecodeHintType.NEED_RESULT_POINT_CALLBACK)) {
                        // After the first copy, hints no longer holds the key, so later rows use
                        // it without copying again.
                        EnumMap<DecodeHintType,Object> newHints = new EnumMap<>(DecodeHintType.class);
                        newHints.putAll(hints);
                        newHints.remove(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
                        hints = newHints;
                    }
                }
                // Any BaseException from decodeRow moves on to the next attempt or row.
                try {
                    // 调用特定实现的 decodeRow 方法
                    Result3 result = decodeRow(rowNumber, row, hints);
                    // 找到条形码！
                    if (attempt == 1) { // 反转后解码成功：记录180度方向并修正结果点坐标
                        result.putMetadata(ResultMetadataType.ORIENTATION, 180);
                        ResultPoint[] points = result.points;
                        if (points != null) {
                            // Only the first two points are mirrored, with x becoming width - x -
                            // 1, so a non-null array needs at least two points.
                            points[0] = new ResultPoint(width - points[0].x - 1, points[0].y);
                            points[1] = new ResultPoint(width - points[1].x - 1, points[1].y);
                        }
                    }
                    return result;
                } catch (BaseException ignored) {
                }
            }
        }
        // Reached when every scanned row failed in both directions.
        throw NoStackException.INSTANCE;
    }

    /**
     * 这个方法针对每一行进行解码，是核心解码逻辑所在。
     *
     * @param rowNumber 行号
     * @param row 输入的行数据
     * @param hints 解码提示
     * @return 解码结果 Result3 对象
     * @throws NoStackException 如果解码失败
     */
    public abstract Result3 decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints)
            throws NoStackException, StacklessException, CachedException ;

    /**
     * No per-decode state is held here, so there is nothing to clear.
     */
    @Override
    public void reset() {
        // 默认什么都不做
    }
}

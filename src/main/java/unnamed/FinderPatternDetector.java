/*
 * Locates finder-pattern centers in a BitMatrix from runs of set and unset pixels in the ratio
 * 1:1:3:1:1. The caller passes each candidate run found on a row to handlePossibleCenter. That
 * method re-checks the run vertically, then horizontally on the refined row, then diagonally. A
 * confirmed center is either averaged into a nearby entry of possibleCenters or appended, and the
 * callback fires only for appended ones. haveConfirmedPatterns then decides whether enough centers
 * agree. All three cross-checks reuse the stateCount buffer, so one detector must not run them
 * concurrently.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

// 定义了与「寻找定位图案检测」相关的变量和方法。
public class FinderPatternDetector {
    /**
     * May be null; it is told only about newly appended centers, not about merges.
     */
    public final CenterFoundCallback callback;

    public final BitMatrix image;                                          // 用于存储二维码图像位图数据
    public final List<ScalePoint> possibleCenters;                         // 存储可能的定位图案中心点
    /**
     * Scratch buffer shared by the cross-checks: each one clears and refills it, so its contents
     * hold only until the next check starts.
     */
    public final int[] stateCount;                                         // 定位图案的模块计数
    public boolean found;

    public FinderPatternDetector(BitMatrix image, CenterFoundCallback callback) {
        this.image = image;
        this.possibleCenters = new ArrayList<>();
        this.stateCount = new int[5];
        this.callback = callback;
    }


    /**
     * 计算定位图案矩形的中心坐标。
     *
     * @param counts 一个包含五个数字的数组，表示图像中的定位图案模块宽度。
     * @param end 定位图案矩形的右边界的横坐标。
     * @return 返回中心坐标。
     */
    public static float centerFromEnd(int[] counts, int end) {
        // end is the first position past the last run. Stepping back over runs 4 and 3 reaches the
        // end of the center run, and half its width is then subtracted. Example: counts
        // {1,1,3,1,1} with end 7 give 7-1-1-1.5 = 3.5.
        return (float)(end - counts[4] - counts[3]) - (float)counts[2] / 2.0F;
    }

    /**
     * 检查定位图案的宽度比例。
     *
     * @param counts 一个包含五个数字的数组，表示定位图案的模块宽度。
     * @return 如果符合定位图案要求，则返回true，否则返回false。
     */
    public static boolean foundPatternCross(int[] counts) {
        // A zero run, or fewer than 7 pixels in total, rejects at once. Otherwise the module size
        // is total/7. Each outer run must lie within half a module of it, and the center run
        // within 1.5 modules of three modules. Example: {2,2,6,2,2} passes, while {1,2,6,2,3}
        // fails because its first run is off by a full module of 2.
        int total = 0;

        for(int index = 0; index < 5; ++index) {
            int count = counts[index];
            if(count == 0) {
                return false;
            }

            total += count;
        }

        if(total < 7) {
            return false;
        } else {
            float moduleSize = (float)total / 7.0F;
            float maxVariance = moduleSize / 2.0F;
            return Math.abs(moduleSize - (float)counts[0]) < maxVariance && Math.abs(moduleSize - (float)counts[1]) < maxVariance && Math.abs(3.0F * moduleSize - (float)counts[2]) < 3.0F * maxVariance && Math.abs(moduleSize - (float)counts[3]) < maxVariance && Math.abs(moduleSize - (float)counts[4]) < maxVariance;
        }
    }

    /**
     * 清空模块计数数组的值。
     *
     * @param counts 模块计数数组。
     */
    public final void clearCounts(int[] counts) {
        for(int index = 0; index < counts.length; ++index) {
            counts[index] = 0;
        }
    }

    /**
     * 清空模块计数，并返回清空后的模块计数数组。
     *
     * @return 清空后的模块计数数组。
     */
    public final int[] takeClearedCounts() {
        // Returns the shared buffer itself, already zeroed, not a copy.
        this.clearCounts(this.stateCount);
        return this.stateCount;
    }

    /**
     * counts are the five run widths from a row scan that ends just before column end on the given
     * row. Returns true when all three cross-checks agree, whether the center was merged or
     * appended. A false result leaves possibleCenters and the callback untouched.
     */
    public final boolean handlePossibleCenter(int[] counts, int row, int end) {
        // The row scan's center-run width caps the runs in the vertical and horizontal checks. Its
        // total is the length their totals are compared against.
        int total = counts[0] + counts[1] + counts[2] + counts[3] + counts[4];
        int centerColumn = (int)centerFromEnd(counts, end);
        // 默认为垂直扫描
        float centerY = this.crossCheckVertical(row, centerColumn, counts[2], total);
        if(!Float.isNaN(centerY)) { // 垂直检测成功
            int centerRow = (int)centerY;
            // Rechecks horizontally on the row found vertically rather than on the scan row, so
            // the column is refined around the better center.
            float centerX = this.crossCheckHorizontal(centerColumn, centerRow, counts[2], total);
            if(!Float.isNaN(centerX)) {
                int diagonalColumn = (int)centerX;
                // The diagonal check only confirms the center; it does not move it.
                boolean confirmed = this.crossCheckDiagonal(centerRow, diagonalColumn);
                if(confirmed) {
                    // The stored module size comes from the original row counts, not from either
                    // cross-check.
                    float moduleSize = (float)total / 7.0F;
                    boolean merged = false;
                    int index = 0;

                    for(int size = this.possibleCenters.size(); index < size; ++index) {
                        ScalePoint center = this.possibleCenters.get(index);
                        // 点是否包含在列表中
                        boolean near = false;
                        // Two centers count as the same when x and y each differ by at most one
                        // module and their module sizes differ by at most 1 or by no more than the
                        // stored size. Example: a stored (10, 10) with radius 2 and count 1, plus
                        // a new (11, 10.5) with module 2, merge into (10.5, 10.25) with radius 2
                        // and count 2.
                        if(Math.abs(centerY - center.y) <= moduleSize && Math.abs(centerX - center.x) <= moduleSize) {
                            float sizeDifference = Math.abs(moduleSize - center.radius);
                            near = sizeDifference <= 1.0F || sizeDifference <= center.radius;
                        }
                        if(near) {
                            List<ScalePoint> centers = this.possibleCenters;
                            int newCount = center.count + 1;
                            ScalePoint combined = new ScalePoint((center.x * (float)center.count + centerX) / (float)newCount, (center.y * (float)center.count + centerY) / (float)newCount, (center.radius * (float)center.count + moduleSize) / (float)newCount, newCount);
                            centers.set(index, combined);
                            merged = true;
                            // Only the first near entry absorbs the detection.
                            break;
                        }
                    }

                    if(!merged) { // 如果该点未被包含在 possibleCenters 中，则新建一个 ScalePoint 对象，使用当前点的中心点x坐标、y坐标以及半径，添加到 possibleCenters 中，并检查 callback 是否不为 null。如果不为空，则触发回调。
                        ScalePoint newCenter = new ScalePoint(centerX, centerY, moduleSize);
                        this.possibleCenters.add(newCenter);
                        CenterFoundCallback listener = this.callback;
                        if (listener != null) {
                            listener.onEvent(newCenter);
                        }
                    }

                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Walks up from startRow along centerColumn over the center run, then the unset and set runs
     * above it. It then walks down over the rest of the center run and the two runs below, filling
     * stateCount. Returns the refined center row, or NaN when the center or an inner unset run
     * reaches an image edge, when a run exceeds its cap, or when the ratios fail.
     */
    private float crossCheckVertical(int startRow, int centerColumn, int maxCount, int originalTotal) {
        BitMatrix matrix = this.image;
        int maxRow = matrix.height;
        int[] counts = this.takeClearedCounts();

        int up;
        int down;
        int total;
        for(up = startRow; up >= 0 && matrix.get(centerColumn, up); --up) {
            ++counts[2];
        }

        // Reaching row -1 while still in the center run means the pattern is cut off at the top,
        // so control falls through to NaN.
        if(up >= 0) {
            for(; up >= 0 && !matrix.get(centerColumn, up) && counts[1] <= maxCount; --up) {
                ++counts[1];
            }

            if(up < 0 || counts[1] > maxCount) {
                return Float.NaN;
            }

            // The outer run may end at the top edge; only its length is limited.
            for(; up >= 0 && matrix.get(centerColumn, up) && counts[0] <= maxCount; --up) {
                ++counts[0];
            }

            if(counts[0] > maxCount) {
                return Float.NaN;
            }

            // Starts one row below startRow because startRow was already counted on the way up.
            for(down = startRow + 1; down < maxRow && matrix.get(centerColumn, down); ++down) {
                ++counts[2];
            }

            if(down == maxRow) {
                return Float.NaN;
            }

            for(; down < maxRow && !matrix.get(centerColumn, down) && counts[3] < maxCount; ++down) {
                ++counts[3];
            }

            if(down == maxRow || counts[3] >= maxCount) {
                return Float.NaN;
            }

            for(; down < maxRow && matrix.get(centerColumn, down) && counts[4] < maxCount; ++down) {
                ++counts[4];
            }

            if(counts[4] >= maxCount) {
                return Float.NaN;
            }

            total = counts[0] + counts[1] + counts[2] + counts[3] + counts[4];
            // The vertical total may differ from the row total by less than 40%: with
            // originalTotal 14, totals from 9 through 19 are accepted.
            if(5 * Math.abs(total - originalTotal) < 2 * originalTotal && foundPatternCross(counts)) {
                // down is the first row past the bottom run, so centerFromEnd yields the center
                // row.
                return centerFromEnd(counts, down);
            }
        }

        return Float.NaN;
    }

    /**
     * Mirror of crossCheckVertical along centerRow, walking left and right from startColumn.
     * Returns the refined center column or NaN under the same edge, cap and ratio rules.
     */
    private float crossCheckHorizontal(int startColumn, int centerRow, int maxCount, int originalTotal) {
        BitMatrix matrix = this.image;
        int maxColumn = matrix.width;
        int[] counts = this.takeClearedCounts();

        int left;
        int right;
        int total;
        for(left = startColumn; left >= 0 && matrix.get(left, centerRow); --left) {
            ++counts[2];
        }

        if(left >= 0) {
            for(; left >= 0 && !matrix.get(left, centerRow) && counts[1] <= maxCount; --left) {
                ++counts[1];
            }

            if(left < 0 || counts[1] > maxCount) {
                return Float.NaN;
            }

            for(; left >= 0 && matrix.get(left, centerRow) && counts[0] <= maxCount; --left) {
                ++counts[0];
            }

            if(counts[0] > maxCount) {
                return Float.NaN;
            }

            for(right = startColumn + 1; right < maxColumn && matrix.get(right, centerRow); ++right) {
                ++counts[2];
            }

            if(right == maxColumn) {
                return Float.NaN;
            }

            for(; right < maxColumn && !matrix.get(right, centerRow) && counts[3] < maxCount; ++right) {
                ++counts[3];
            }

            if(right == maxColumn || counts[3] >= maxCount) {
                return Float.NaN;
            }

            for(; right < maxColumn && matrix.get(right, centerRow) && counts[4] < maxCount; ++right) {
                ++counts[4];
            }

            if(counts[4] >= maxCount) {
                return Float.NaN;
            }

            total = counts[0] + counts[1] + counts[2] + counts[3] + counts[4];
            // Stricter than the vertical check, the total must lie within 20%: with originalTotal
            // 14, only totals from 12 through 16 pass.
            if(5 * Math.abs(total - originalTotal) < originalTotal && foundPatternCross(counts)) {
                return centerFromEnd(counts, right);
            }
        }

        return Float.NaN;
    }

    /**
     * Walks up-left from the center pixel (offset 0), then down-right from offset 1, along the
     * 45-degree diagonal, filling stateCount with the five runs. Any empty run rejects, so the
     * center pixel itself must be set. Unlike the other checks, no run is capped by the row scan's
     * width.
     */
    private boolean crossCheckDiagonal(int centerRow, int centerColumn) {
        BitMatrix matrix = this.image;
        int maxRow = matrix.height;
        int maxColumn = matrix.width;
        int[] counts = this.takeClearedCounts();

        int offset;
        for(offset = 0; centerRow >= offset && centerColumn >= offset && matrix.get(centerColumn - offset, centerRow - offset); ++offset) {
            ++counts[2];
        }

        if(counts[2] != 0) {
            while(centerRow >= offset && centerColumn >= offset && !matrix.get(centerColumn - offset, centerRow - offset)) {
                ++counts[1];
                ++offset;
            }

            if(counts[1] != 0) {
                while(centerRow >= offset && centerColumn >= offset && matrix.get(centerColumn - offset, centerRow - offset)) {
                    ++counts[0];
                    ++offset;
                }

                if(counts[0] != 0) {
                    int forwardOffset = 1;

                    while(centerRow + forwardOffset < maxRow && centerColumn + forwardOffset < maxColumn && matrix.get(centerColumn + forwardOffset, centerRow + forwardOffset)) {
                        ++counts[2];
                        ++forwardOffset;
                    }

                    while(centerRow + forwardOffset < maxRow && centerColumn + forwardOffset < maxColumn && !matrix.get(centerColumn + forwardOffset, centerRow + forwardOffset)) {
                        ++counts[3];
                        ++forwardOffset;
                    }

                    if(counts[3] != 0) {
                        while(centerRow + forwardOffset < maxRow && centerColumn + forwardOffset < maxColumn && matrix.get(centerColumn + forwardOffset, centerRow + forwardOffset)) {
                            ++counts[4];
                            ++forwardOffset;
                        }

                        if(counts[4] != 0) {
                            int total = 0;

                            for(int index = 0; index < 5; ++index) {
                                int count = counts[index];
                                if(count == 0) {
                                    return false;
                                }

                                total += count;
                            }

                            if(total < 7) {
                                return false;
                            } else {
                                float moduleSize = (float)total / 7.0F;
                                // The tolerance is looser than in foundPatternCross, about 0.75
                                // modules per run. For a total of 14 (module 2), outer runs of 1,
                                // 2 or 3 pass here, whereas foundPatternCross accepts only 2.
                                float maxVariance = moduleSize / 1.333F;
                                return Math.abs(moduleSize - (float)counts[0]) < maxVariance && Math.abs(moduleSize - (float)counts[1]) < maxVariance && Math.abs(3.0F * moduleSize - (float)counts[2]) < 3.0F * maxVariance && Math.abs(moduleSize - (float)counts[3]) < maxVariance && Math.abs(moduleSize - (float)counts[4]) < maxVariance;
                            }
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Needs at least three centers that have each been seen two or more times, and sums only their
     * module sizes.
     */
    public final boolean haveConfirmedPatterns() {
        int max = this.possibleCenters.size();
        float totalDeviation = 0.0F;
        float totalModuleSize = 0.0F;
        int confirmedCount = 0;

        for(ScalePoint center : this.possibleCenters) {
            if(center.count >= 2) { // 符合要求的
                ++confirmedCount;
                totalModuleSize += center.radius;
            }
        }

        if(confirmedCount < 3) {
            return false;
        } else {
            // The average divides that sum by the length of the whole list, and deviations are
            // summed over every entry. The result is true when the deviation is at most 5% of the
            // sum. Example: three entries with count 2 and sizes 2, 2 and 2.3 give a sum of 6.3
            // and an average of 2.1. Their deviation of 0.4 exceeds 0.315, so the result is false.
            float average = totalModuleSize / (float)max;

            for(ScalePoint center : this.possibleCenters) {
                totalDeviation += Math.abs(center.radius - average);
            }

            return totalDeviation <= 0.05F * totalModuleSize;
        }
    }

    /**
     * 将模块计数左移两位，并把第四个计数置为 1、第五个置为 0。
     *
     * @param counts 模块计数数组。
     */
    public final void shiftCounts(int[] counts) {
        // Example: {1,1,3,1,1} becomes {3,1,1,1,0}, so the last three runs become the first three
        // of the next candidate and the fourth slot starts at one.
        counts[0] = counts[2];
        counts[1] = counts[3];
        counts[2] = counts[4];
        counts[3] = 1;
        counts[4] = 0;
    }

    /**
     * Orders centers by detection count, highest first, then by how close their module size is to
     * moduleSize, closest first. Elements must be ScalePoint or the casts throw
     * ClassCastException.
     */
    public static final class CountThenSizeComparator implements Serializable, Comparator {
        public final float moduleSize;

        public CountThenSizeComparator(float moduleSize) {
            this.moduleSize = moduleSize;
        }

        @Override
        public int compare(Object first, Object second) {
            ScalePoint firstCenter = (ScalePoint)first;
            ScalePoint secondCenter = (ScalePoint)second;
            int countComparison = Integer.compare(secondCenter.count, firstCenter.count);
            if(countComparison == 0) {
                float firstDistance = Math.abs(firstCenter.radius - this.moduleSize);
                float secondDistance = Math.abs(secondCenter.radius - this.moduleSize);
                return Float.compare(firstDistance, secondDistance);
            } else {
                return countComparison;
            }
        }
    }

    /**
     * Orders centers by how far their module size is from moduleSize, farthest first, and ignores
     * count.
     */
    public static final class SizeDistanceComparator implements Serializable, Comparator {
        public final float moduleSize;

        public SizeDistanceComparator(float moduleSize) {
            this.moduleSize = moduleSize;
        }

        @Override
        public int compare(Object first, Object second) {
            ScalePoint firstCenter = (ScalePoint)first;
            ScalePoint secondCenter = (ScalePoint)second;
            float secondDistance = Math.abs(secondCenter.radius - this.moduleSize);
            float firstDistance = Math.abs(firstCenter.radius - this.moduleSize);
            return Float.compare(secondDistance, firstDistance);
        }
    }
}

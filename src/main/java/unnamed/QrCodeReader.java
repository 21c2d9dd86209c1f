/*
 * Decodes a QR code from a bitmap source along one of two paths. With the PURE_BARCODE hint it
 * assumes an upright, unskewed symbol, measures the module size from the top-left finder pattern
 * and reads one pixel per module. Otherwise it scans rows for finder pattern candidates and keeps
 * three. From those it derives the dimension and version, looks for an alignment pattern and
 * samples through a perspective mapping. Either way, the bit grid goes to the shared decoder and
 * becomes a Result3 with optional metadata.
 */
package unnamed;

import org.koin.core.module.Module;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class QrCodeReader
implements Reader2 {
    public static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];
    public final Decoder decoder = new Decoder();

    @Override
    public final Result3 decode(BitmapSource bitmapSource, Map<DecodeHintType, ?> map) throws NoStackException, StacklessException, CachedException {
        DecodedBits decodedBits;
        ResultPoint[] points;
        if (map != null && map.containsKey(DecodeHintType.PURE_BARCODE)) {
            BitMatrix bitMatrix = bitmapSource.getBitMatrix();
            int[] topLeftOnBit = bitMatrix.getTopLeft();
            int[] bottomRightOnBit = bitMatrix.getBottomRight();
            // Without both corner points there is no box to sample, so the call fails with the
            // shared NoStackException.
            if (topLeftOnBit == null || bottomRightOnBit == null) {
                throw NoStackException.INSTANCE;
            }
            int height = bitMatrix.height;
            int width = bitMatrix.width;
            int x = topLeftOnBit[0];
            int y = topLeftOnBit[1];
            boolean inBlack = true;
            int transitions = 0;
            // walk diagonally through the top-left finder pattern to measure the module size
            for (; x < width && y < height; x++, y++) {
                // The walk starts on black at the top-left corner and stops at the fifth color
                // change. Crossing a finder pattern corner-first passes black 1, white 1, black 3,
                // white 1 and black 1 modules, so that change lies 7 modules in.
                if (inBlack != bitMatrix.get(x, y)) {
                    if (++transitions == 5) {
                        break;
                    }
                    inBlack ^= true;
                }
            }
            if (x == width || y == height) {
                throw NoStackException.INSTANCE;
            }
            // Example: a top-left at x=10 and a fifth change at x=38 give (38-10)/7 = 4.0 pixels
            // per module.
            float moduleSize = (x - topLeftOnBit[0]) / 7.0F;
            int top = topLeftOnBit[1];
            int bottom = bottomRightOnBit[1];
            int left = topLeftOnBit[0];
            int right = bottomRightOnBit[0];
            if (left >= right || top >= bottom) {
                throw NoStackException.INSTANCE;
            }
            int size = bottom - top;
            // The symbol is taken as square. If the box is not square, its right edge moves to
            // left plus height, and the call fails if that leaves the image.
            if (size != right - left) {
                right = left + size;
                if (right >= bitMatrix.width) {
                    throw NoStackException.INSTANCE;
                }
            }
            // Example: with 4-pixel modules, left=10 and right=93 give (93-10+1)/4 = 21 modules
            // across; both counts must be positive and equal.
            int matrixWidth = Math.round((right - left + 1) / moduleSize);
            int matrixHeight = Math.round((size + 1) / moduleSize);
            if (matrixWidth <= 0 || matrixHeight <= 0) {
                throw NoStackException.INSTANCE;
            }
            if (matrixHeight != matrixWidth) {
                throw NoStackException.INSTANCE;
            }
            // Half a module, so each sample lands near a module's center; with 4-pixel modules
            // that is 2, putting the first sample at x=12.
            int nudge = (int) (moduleSize / 2.0F);
            int sampleTop = top + nudge;
            int sampleLeft = left + nudge;
            // This is how far the last sample would fall past the right edge. In the example,
            // (21-1)*4 + 12 - 93 = -1, so nothing moves; an overshoot up to nudge is pulled back,
            // and a larger one fails.
            int overshootX = (int) ((matrixWidth - 1) * moduleSize) + sampleLeft - right;
            if (overshootX > 0) {
                if (overshootX > nudge) {
                    throw NoStackException.INSTANCE;
                }
                sampleLeft -= overshootX;
            }
            int overshootY = (int) ((matrixHeight - 1) * moduleSize) + sampleTop - bottom;
            if (overshootY > 0) {
                if (overshootY > nudge) {
                    throw NoStackException.INSTANCE;
                }
                sampleTop -= overshootY;
            }
            BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
            for (int row = 0; row < matrixHeight; row++) {
                // One pixel is read per module: row and column are scaled by the module size and
                // offset by the nudged origin, and a black pixel sets that module's bit.
                int rowOffset = (int) (row * moduleSize) + sampleTop;
                for (int column = 0; column < matrixWidth; column++) {
                    if (bitMatrix.get((int) (column * moduleSize) + sampleLeft, rowOffset)) {
                        bits.set(column, row);
                    }
                }
            }
            decodedBits = decoder.decode(bits, map);
            points = EMPTY_POINTS;
        } else {
            AlignmentPatternFinder detector = new AlignmentPatternFinder(bitmapSource.getBitMatrix());
            EventListener3 eventListener3;
            if (map == null) {
                eventListener3 = null;
            } else {
                eventListener3 = (EventListener3) map.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
            }
            detector.callback = eventListener3;
            FinderPatternDetector finder = new FinderPatternDetector(detector.image, eventListener3);
            boolean tryHarder = map != null && map.containsKey(DecodeHintType.TRY_HARDER);
            BitMatrix image = finder.image;
            int maxRow = image.height;
            int maxColumn = image.width;
            // The step between scanned rows scales with image height but never drops below 3, and
            // TRY_HARDER forces 3; a 1000-row image gives 3000/388 = 7.
            int rowSkip = maxRow * 3 / 388;
            if (rowSkip < 3 || tryHarder) {
                rowSkip = 3;
            }
            // Widths of the last five runs: even states (0, 2, 4) count black runs and odd states
            // count white ones.
            int[] stateCount = new int[5];
            boolean done = false;
            for (int row = rowSkip - 1; row < maxRow && !done; row += rowSkip) {
                finder.clearCounts(stateCount);
                int currentState = 0;
                for (int column = 0; column < maxColumn; column++) {
                    if (finder.image.get(column, row)) {
                        if ((currentState & 1) == 1) {
                            currentState++;
                        }
                        stateCount[currentState]++;
                    } else if ((currentState & 1) == 0) {
                        // A white pixel ending run 4 completes five runs, which are then tested as
                        // a finder pattern candidate.
                        if (currentState == 4) {
                            if (FinderPatternDetector.isFinderRatio(stateCount)) {
                                if (finder.handlePossibleCenter(stateCount, row, column)) {
                                    if (finder.found) {
                                        done = finder.hasConfirmedPatterns();
                                    } else {
                                        int skip;
                                        findSkip: {
                                            // Once two centers have each been seen at least twice,
                                            // found is set and skip becomes half of their
                                            // horizontal gap minus their vertical gap; centers at
                                            // (100,100) and (300,110) give (200-10)/2 = 95.
                                            if (finder.possibleCenters.size() > 1) {
                                                ResultPoint firstConfirmed = null;
                                                for (ScalePoint center : finder.possibleCenters) {
                                                    if (center.count >= 2) {
                                                        if (firstConfirmed == null) {
                                                            firstConfirmed = center;
                                                            continue;
                                                        }
                                                        finder.found = true;
                                                        skip = (int) (Math.abs(firstConfirmed.x - center.x) - Math.abs(firstConfirmed.y - center.y)) / 2;
                                                        break findSkip;
                                                    }
                                                }
                                            }
                                            skip = 0;
                                        }
                                        // If that skip exceeds the center run's width, the row
                                        // jumps ahead by skip - stateCount[2] - 2, so a skip of 95
                                        // with a 12-pixel center run moves 81 rows further.
                                        // Setting column to the last index ends this row.
                                        if (skip > stateCount[2]) {
                                            row += skip - stateCount[2] - 2;
                                            column = maxColumn - 1;
                                        }
                                    }
                                    finder.clearCounts(stateCount);
                                    rowSkip = 2;
                                    currentState = 0;
                                    continue;
                                }
                                // A rejected candidate reuses its runs through shiftCounts, and
                                // state 3 resumes in a white run so the next black pixel opens run
                                // 4.
                                finder.shiftCounts(stateCount);
                            } else {
                                finder.shiftCounts(stateCount);
                            }
                            currentState = 3;
                        } else {
                            currentState++;
                            stateCount[currentState]++;
                        }
                    } else {
                        stateCount[currentState]++;
                    }
                }
                // A candidate ending at the right edge is checked too; on success, the next row
                // step becomes the width of its first run.
                if (FinderPatternDetector.isFinderRatio(stateCount) && finder.handlePossibleCenter(stateCount, row, maxColumn)) {
                    rowSkip = stateCount[0];
                    if (finder.found) {
                        done = finder.hasConfirmedPatterns();
                    }
                }
            }
            int centerCount = finder.possibleCenters.size();
            if (centerCount < 3) {
                throw NoStackException.INSTANCE;
            }
            float totalModuleSize = 0.0F;
            if (centerCount > 3) {
                float sum = 0.0F;
                float squares = 0.0F;
                for (ScalePoint center : finder.possibleCenters) {
                    float radius = center.radius;
                    sum += radius;
                    squares += radius * radius;
                }
                float count = centerCount;
                float average = sum / count;
                // The spread of center sizes comes from the sum and the sum of squares: radii 4,
                // 4, 4 and 8 give a mean of 5 and sqrt(28 - 25) = 1.73.
                float stdDev = (float) Math.sqrt(squares / count - average * average);
                Collections.sort(finder.possibleCenters, new FinderPatternDetector.SizeDistanceComparator(average, null));
                // Outliers lie further than max(0.2 * mean, stdDev) from the mean. In the example
                // the limit is 1.73, so the 8 (3 away) goes and the 4s (1 away) stay.
                float limit = Math.max(0.2F * average, stdDev);
                // drop centers whose module size is far from the average
                for (int index = 0; index < finder.possibleCenters.size() && finder.possibleCenters.size() > 3; index++) {
                    if (Math.abs(finder.possibleCenters.get(index).radius - average) > limit) {
                        finder.possibleCenters.remove(index);
                        // Stepping back keeps the element that slid into this index from being
                        // skipped; the loop also stops once only three centers remain.
                        index--;
                    }
                }
            }
            if (finder.possibleCenters.size() > 3) {
                for (ScalePoint center : finder.possibleCenters) {
                    totalModuleSize += center.radius;
                }
                float average = totalModuleSize / finder.possibleCenters.size();
                // With still more than three centers, they are ranked by CountThenSizeComparator
                // against the new mean, and only the first three are kept.
                Collections.sort(finder.possibleCenters, new FinderPatternDetector.CountThenSizeComparator(average, null));
                List<ScalePoint> centers = finder.possibleCenters;
                centers.subList(3, centers.size()).clear();
            }
            ScalePoint[] patterns = {finder.possibleCenters.get(0), finder.possibleCenters.get(1), finder.possibleCenters.get(2)};
            // orderBestPatterns reorders the array in place before FinderPatternInfo assigns the
            // three roles.
            ResultPoint.orderBestPatterns(patterns);
            FinderPatternInfo info = new FinderPatternInfo(patterns);
            ResultPoint topLeft = info.topLeft;
            ResultPoint topRight = info.topRight;
            ResultPoint bottomLeft = info.bottomLeft;
            float topRightModuleSize = detector.averageSymmetricDistance(topLeft, topRight);
            float moduleSize = (detector.averageSymmetricDistance(topLeft, bottomLeft) + topRightModuleSize) / 2.0F;
            if (moduleSize < 1.0F) {
                throw NoStackException.INSTANCE;
            }
            int topRightDimension = TimeUtils.roundToInt(TimeUtils.distance(topLeft.x, topLeft.y, topRight.x, topRight.y) / moduleSize);
            // Finder centers sit 3.5 modules in from each edge, so their spacing is dimension - 7.
            // Centers 56 pixels apart with 4-pixel modules give 14, and (14 + 14)/2 + 7 = 21.
            int dimension = (TimeUtils.roundToInt(TimeUtils.distance(topLeft.x, topLeft.y, bottomLeft.x, bottomLeft.y) / moduleSize) + topRightDimension) / 2 + 7;
            // QR sizes have the form 4k + 1, so remainder 0 adds one, remainder 2 subtracts one
            // and remainder 3 fails; both 20 and 22 become 21.
            int remainder = dimension & 3;
            if (remainder != 0) {
                if (remainder != 2) {
                    if (remainder == 3) {
                        throw NoStackException.INSTANCE;
                    }
                } else {
                    dimension--;
                }
            } else {
                dimension++;
            }
            int[] versionInfo = Version.VERSION_INFO;
            if (dimension % 4 != 1) {
                throw CachedException.getInstance();
            }
            Version version;
            try {
                // The version follows from the dimension, so 21 gives 1 and 25 gives 2; a number
                // that getVersionForNumber rejects becomes a CachedException.
                version = Version.getVersionForNumber((dimension - 17) / 4);
            } catch (IllegalArgumentException illegalArgumentException) {
                throw CachedException.getInstance();
            }
            int modulesBetweenCenters = version.getDimensionForVersion() - 7;
            ResultPoint alignmentPattern;
            findAlignment: {
                if (version.alignmentCenters.length > 0) {
                    float topRightX = topRight.x;
                    float topLeftX = topLeft.x;
                    float bottomRightX = topRightX - topLeftX + bottomLeft.x;
                    float topRightY = topRight.y;
                    float topLeftY = topLeft.y;
                    float bottomRightY = topRightY - topLeftY + bottomLeft.y;
                    // For version 2 this is 1 - 3/18 = 0.833; the factor and the
                    // parallelogram-completed corner go through TextHelpers.lerp to place the
                    // search center.
                    float correction = 1.0F - 3.0F / modulesBetweenCenters;
                    int estimatedX = (int) TextHelpers.lerp(bottomRightX, topLeftX, correction, topLeftX);
                    int estimatedY = (int) TextHelpers.lerp(bottomRightY, topLeftY, correction, topLeftY);
                    int allowanceFactor = 4;
                    // widen the search region until an alignment pattern is found
                    while (allowanceFactor <= 16) {
                        float allowance = allowanceFactor;
                        try {
                            alignmentPattern = detector.findAlignmentInRegion(moduleSize, estimatedX, estimatedY, allowance);
                            break findAlignment;
                        } catch (NoStackException notFound) {
                            allowanceFactor <<= 1;
                        }
                    }
                }
                alignmentPattern = null;
            }
            // Module-space coordinate of the far finder centers: 21.5 for a 25-module symbol. With
            // an alignment pattern, the fourth source point moves 3 modules in, to 18.5.
            float dimensionMinusThree = dimension - 3.5F;
            float bottomRightX;
            float bottomRightY;
            float sourceBottomRight;
            if (alignmentPattern != null) {
                bottomRightX = alignmentPattern.x;
                bottomRightY = alignmentPattern.y;
                sourceBottomRight = dimensionMinusThree - 3.0F;
            } else {
                bottomRightX = topRight.x - topLeft.x + bottomLeft.x;
                bottomRightY = topRight.y - topLeft.y + bottomLeft.y;
                sourceBottomRight = dimensionMinusThree;
            }
            // Maps the module-space corner points onto the image points found above, starting from
            // (3.5, 3.5) at the top-left center.
            PerspectivalMapping2 perspectivalMapping2 = PerspectivalMapping2.createMapping(3.5F, 3.5F, dimensionMinusThree, 3.5F, sourceBottomRight, sourceBottomRight, 3.5F, dimensionMinusThree, topLeft.x, topLeft.y, topRight.x, topRight.y, bottomRightX, bottomRightY, bottomLeft.x, bottomLeft.y);
            BitMatrix detectorImage = detector.image;
            BitMatrix bits = PixelSampler.instance.sample(detectorImage, dimension, dimension, perspectivalMapping2);
            points = alignmentPattern == null ? new ResultPoint[]{bottomLeft, topLeft, topRight} : new ResultPoint[]{bottomLeft, topLeft, topRight, alignmentPattern};
            decodedBits = decoder.decode(bits, map);
        }
        Object other = decodedBits.other;
        // When the decoder's extra result is an enabled ToggleState, the first and third points
        // swap; the length check leaves the empty pure-path array alone.
        if (other instanceof ToggleState && ((ToggleState) other).enabled && points.length >= 3) {
            ResultPoint first = points[0];
            points[0] = points[2];
            points[2] = first;
        }
        Result3 result = new Result3(decodedBits.text, decodedBits.rawBytes, points, BarcodeFormat.QR_CODE);
        List byteSegments = decodedBits.byteSegments;
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decodedBits.ecLevel;
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        // Structured-append data is attached only when both its sequence number and its parity are
        // non-negative.
        boolean bl = decodedBits.structuredAppendParity >= 0 && decodedBits.structuredAppendSequenceNumber >= 0;
        if (bl) {
            result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE, decodedBits.structuredAppendSequenceNumber);
            result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY, decodedBits.structuredAppendParity);
        }
        return result;
    }

    @Override
    public void reset() {
    }
}

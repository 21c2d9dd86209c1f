package unnamed;

/**
 * Scans a BitMatrix for an alignment pattern near an estimated position, and measures module size
 * along the line between two points.
 */
public class AlignmentPatternFinder {
    public final BitMatrix image;
    public EventListener3 callback;

    /**
     * @param image image to search in
     */
    public AlignmentPatternFinder(BitMatrix image) {
        this.image = image;
    }

    /**
     * Attempts to find an alignment pattern in a region around the estimated position.
     *
     * @param overallEstModuleSize estimated module size so far
     * @param estAlignmentX x coordinate of center of area probably containing alignment pattern
     * @param estAlignmentY y coordinate of above
     * @param allowanceFactor multiple of the module size to search in all directions from the center
     * @return the confirmed pattern, or else the first possible center that was seen
     * @throws NoStackException if the search area is too small or nothing was found
     */
    public final ScaledPoint findAlignmentInRegion(float overallEstModuleSize, int estAlignmentX, int estAlignmentY, float allowanceFactor)
            throws NoStackException {
        // Look for an alignment pattern (3 modules in size) around where it should be
        int allowance = (int) (allowanceFactor * overallEstModuleSize);
        // The window is clipped to the image. With module size 4.0 and allowance 15 at x = 5, it
        // spans 0..20, and 20 is at least 3 * 4, so the search goes on.
        int alignmentAreaLeftX = Math.max(0, estAlignmentX - allowance);
        int alignmentAreaRightX = Math.min(image.width - 1, estAlignmentX + allowance);
        // A clipped window narrower than three module sizes cannot hold the pattern, so the search
        // fails before any scanning.
        if (alignmentAreaRightX - alignmentAreaLeftX < overallEstModuleSize * 3) {
            throw NoStackException.INSTANCE;
        }

        int alignmentAreaTopY = Math.max(0, estAlignmentY - allowance);
        int alignmentAreaBottomY = Math.min(image.height - 1, estAlignmentY + allowance);
        if (alignmentAreaBottomY - alignmentAreaTopY < overallEstModuleSize * 3) {
            throw NoStackException.INSTANCE;
        }

        SearchRegion finder = new SearchRegion(
                image,
                alignmentAreaLeftX,
                alignmentAreaTopY,
                alignmentAreaRightX - alignmentAreaLeftX,
                alignmentAreaBottomY - alignmentAreaTopY,
                overallEstModuleSize,
                callback);

        // maxJ is the clipped right edge, and the `j < maxJ` loops never read that column.
        int startX = finder.left;
        int height = finder.height;
        int maxJ = startX + finder.width;
        int middleI = finder.top + height / 2;
        // We are looking for black/white/black modules in 1:1:1 ratio;
        // this tracks the number of black/white/black modules seen so far
        int[] stateCount = new int[3];
        // Rows are visited outward from the middle: iGen 0, 1, 2, 3, 4 gives offsets 0, -1, +1,
        // -2, +2. Counts are reset per row because runs never continue across rows.
        for (int iGen = 0; iGen < height; iGen++) {
            // Search from middle outwards
            int i = middleI + ((iGen & 0x01) == 0 ? ((iGen + 1) / 2) : -((iGen + 1) / 2));
            stateCount[0] = 0;
            stateCount[1] = 0;
            stateCount[2] = 0;
            int j = startX;

            // Burn off leading white pixels before anything else; if we start in the middle of
            // a white run, it doesn't make sense to count its length, since we don't know if the
            // white run continued to the left of the start point
            while (j < maxJ && !finder.image.get(j, i)) {
                j++;
            }
            // Slot 1 counts a black run and slots 0 and 2 count the white runs beside it. A black
            // pixel in state 0 moves straight into slot 1.
            int currentState = 0;
            while (j < maxJ) {
                if (finder.image.get(j, i)) {
                    // Black pixel
                    if (currentState == 1) { // Counting black pixels
                        stateCount[1]++;
                    } else { // Counting white pixels
                        if (currentState == 2) { // A winner?
                            if (finder.isValidRatio(stateCount)) { // Yes
                                ScaledPoint confirmed = finder.handlePossibleCenter(stateCount, i, j);
                                if (confirmed != null) {
                                    return confirmed;
                                }
                            }
                            // The trailing white run becomes the leading white of the next
                            // candidate, and the current black pixel opens a new slot-1 run with
                            // count 1.
                            stateCount[0] = stateCount[2];
                            stateCount[1] = 1;
                            stateCount[2] = 0;
                            currentState = 1;
                        } else {
                            stateCount[++currentState]++;
                        }
                    }
                } else { // White pixel
                    if (currentState == 1) { // Counting black pixels
                        currentState++;
                    }
                    stateCount[currentState]++;
                }
                j++;
            }
            // A row that ends mid-pattern is still tested, with maxJ as the end position.
            if (finder.isValidRatio(stateCount)) {
                ScaledPoint confirmed = finder.handlePossibleCenter(stateCount, i, maxJ);
                if (confirmed != null) {
                    return confirmed;
                }
            }
        }

        // Nothing was confirmed; if there was any possible center at all, return it.
        if (!finder.possibleCenters.isEmpty()) {
            // The fallback is the first center seen but never confirmed.
            return finder.possibleCenters.get(0);
        }

        throw NoStackException.INSTANCE;
    }

    /**
     * If one direction is NaN, the other is divided by 7 alone. If both are NaN, the result is
     * NaN. With left 21 and right 35, the result is 56 / 14 = 4.0.
     */
    public final float averageSymmetricDistance(ResultPoint topLeftPoint,
                                                ResultPoint topRightPoint) {
        int startX = (int) topLeftPoint.x;
        int startY = (int) topLeftPoint.y;
        int endX = (int) topRightPoint.x;
        int endY = (int) topRightPoint.y;
        float leftDistance = sizeOfBlackWhiteBlackRunBothWays(startX, startY, endX, endY);
        float rightDistance = sizeOfBlackWhiteBlackRunBothWays(endX, endY, startX, startY);
        if (Float.isNaN(leftDistance)) {
            return rightDistance / 7.0f;
        }
        if (Float.isNaN(rightDistance)) {
            return leftDistance / 7.0f;
        }
        // Average them, and divide by 7 since we've counted the width of 3 black modules,
        // and 1 white and 1 black module on either side. Ergo, divide sum by 14.
        return (leftDistance + rightDistance) / 14.0f;
    }

    /**
     * Walks the line from (fromX, fromY) expecting black, then white, then black. It returns
     * crossOffset at the first pixel after that run, or NaN if the run never completes.
     */
    public final float sizeOfBlackWhiteBlackRun(int fromX, int fromY, int toX, int toY) {
        // Mild variant of Bresenham's algorithm
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        // Swapping makes x the stepping axis. realX and realY swap back for every pixel read.
        if (steep) {
            int temp = fromX;
            fromX = fromY;
            fromY = temp;
            temp = toX;
            toX = toY;
            toY = temp;
        }

        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        // Starting the error at -dx/2 moves y at about the midpoint of each step span.
        int error = -dx / 2;
        int xstep = fromX < toX ? 1 : -1;
        int ystep = fromY < toY ? 1 : -1;

        // In black pixels, looking for white, first or second time.
        int state = 0;
        // Loop up until x == toX, but not beyond
        int xLimit = toX + xstep;
        // xLimit is one step past toX, so toX itself is still examined.
        for (int x = fromX, y = fromY; x != xLimit; x += xstep) {
            int realX = steep ? y : x;
            int realY = steep ? x : y;

            // Does current pixel mean we have moved white to black or vice versa?
            // Scanning black in state 0,2 and white in state 1, so if we find the wrong
            // color, advance to next state or end if we are in state 2 already
            if ((state == 1) == image.get(realX, realY)) {
                // This is the wrong colour while already in state 2, which means the run has ended
                // here.
                if (state == 2) {
                    return TimeUtils.crossOffset(x, y, fromX, fromY);
                }
                state++;
            }

            error += dy;
            if (error > 0) {
                // Once y has reached toY, the walk stops instead of stepping past the target.
                if (y == toY) {
                    break;
                }
                y += ystep;
                error -= dx;
            }
        }
        // Found black-white-black; give the benefit of the doubt that the next pixel outside the image
        // is "white" so this last point at (toX+xStep,toY) is the right ending. This is really a
        // small approximation; (toX+xStep,toY+yStep) might be really correct. Ignore this.
        if (state == 2) {
            // The run reached the end point without closing, so the pixel one x-step beyond is
            // taken as its end.
            return TimeUtils.crossOffset(toX + xstep, toY, fromX, fromY);
        }
        // else we didn't find even black-white-black; no estimate is really possible
        return Float.NaN;
    }

    /**
     * @param fromX start x
     * @param fromY start y
     * @param toX target x
     * @param toY target y
     * @return {@link #sizeOfBlackWhiteBlackRun(int, int, int, int)} towards (toX, toY) plus the same
     *  measured in the opposite direction from (fromX, fromY), clipped to the image, minus 1
     */
    public final float sizeOfBlackWhiteBlackRunBothWays(int fromX, int fromY, int toX, int toY) {

        float result = sizeOfBlackWhiteBlackRun(fromX, fromY, toX, toY);

        // Now count other way -- don't run off image though of course
        float scale = 1.0f;
        // The mirrored end point is clipped to the image, and the y offset is scaled to match.
        // With fromX 10 and toX 30, otherToX is -10, so scale is 10/20 = 0.5 and otherToX becomes
        // 0.
        int otherToX = fromX - (toX - fromX);
        if (otherToX < 0) {
            scale = fromX / (float) (fromX - otherToX);
            otherToX = 0;
        } else if (otherToX >= image.width) {
            scale = (image.width - 1 - fromX) / (float) (otherToX - fromX);
            otherToX = image.width - 1;
        }
        int otherToY = (int) (fromY - (toY - fromY) * scale);

        scale = 1.0f;
        if (otherToY < 0) {
            scale = fromY / (float) (fromY - otherToY);
            otherToY = 0;
        } else if (otherToY >= image.height) {
            scale = (image.height - 1 - fromY) / (float) (otherToY - fromY);
            otherToY = image.height - 1;
        }
        // x is rescaled from the already-clipped otherToX whenever y needed clipping.
        otherToX = (int) (fromX + (otherToX - fromX) * scale);

        result += sizeOfBlackWhiteBlackRun(fromX, fromY, otherToX, otherToY);

        // Middle pixel is double-counted this way; subtract 1
        return result - 1.0f;
    }
}

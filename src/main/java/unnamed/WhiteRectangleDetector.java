package unnamed;

/**
 * <p>
 * Detects a candidate barcode-like rectangular region within an image. It
 * starts around the center of the image, increases the size of the candidate
 * region until it finds a white rectangular region. By keeping track of the
 * last black points it encountered, it determines the corners of the barcode.
 * </p>
 *
 */
public final class WhiteRectangleDetector {
  private static final int CORR = 1;

  public final BitMatrix image;
  public final int height;
  public final int width;
  public final int leftInit;
  public final int rightInit;
  public final int downInit;
  public final int upInit;

  /**
   * @throws NoStackException if image is too small
   */
  public WhiteRectangleDetector(BitMatrix image, int initSize, int x, int y) throws NoStackException {
    this.image = image;
    width = image.width;
    height = image.height;
    int halfsize = initSize / 2;
    leftInit = x - halfsize;
    rightInit = x + halfsize;
    upInit = y - halfsize;
    downInit = y + halfsize;
    if (upInit < 0 || leftInit < 0 ||
        downInit >= height ||
        rightInit >= width) {
      throw NoStackException.INSTANCE;
    }
  }

  /**
   * Detects a candidate barcode-like rectangular region within an image. It
   * starts around the center of the image, increases the size of the candidate
   * region until it finds a white rectangular region.
   *
   * @return {@link ResultPoint}[] describing the corners of the rectangular
   *         region. The first and last points are opposed on the diagonal, as
   *         are the second and third. The first point will be the topmost
   *         point and the last, the bottommost. The second point will be
   *         leftmost and the third, the rightmost
   * @throws NoStackException if no rectangular region can be found
   */
  public ResultPoint[] detect() throws NoStackException {

    int left = leftInit;
    int right = rightInit;
    int up = upInit;
    int down = downInit;
    boolean sizeExceeded = false;
    boolean aBlackPointFoundOnBorder = true;
    boolean atLeastOneBlackPointFoundOnBorder = false;
    boolean atLeastOneBlackPointFoundOnBottom = false;
    boolean atLeastOneBlackPointFoundOnRight = false;
    boolean atLeastOneBlackPointFoundOnLeft = false;
    boolean atLeastOneBlackPointFoundOnTop = false;

    boolean expandRight;
    boolean expandTop;
    // Each pass pushes the sides out in the order right, down, left, up. A side moves while its
    // border line has black, and a side that has never seen black keeps moving until it finds
    // some. Passes repeat until one finds no black on any border.
    while (aBlackPointFoundOnBorder) {

      aBlackPointFoundOnBorder = false;

      // .....
      // .   |
      // .....
      expandRight = true;
      while ((expandRight || !atLeastOneBlackPointFoundOnRight) && right < width) {
        expandRight = containsBlackPoint(up, down, right, false);
        if (expandRight) {
          ++right;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnRight = true;
        } else if (!atLeastOneBlackPointFoundOnRight) {
          ++right;
        }
      }

      // Reaching the image edge ends the search, and detect then throws.
      if (right >= width) {
        sizeExceeded = true;
        break;
      }

      // .....
      // .   .
      // . |..
      boolean expandDown = true;
      while ((expandDown || !atLeastOneBlackPointFoundOnBottom) && down < height) {
        expandDown = containsBlackPoint(left, right, down, true);
        if (expandDown) {
          ++down;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnBottom = true;
        } else if (!atLeastOneBlackPointFoundOnBottom) {
          ++down;
        }
      }

      if (down >= height) {
        sizeExceeded = true;
        break;
      }

      // .....
      // |   .
      // ..  .
      boolean expandLeft = true;
      while ((expandLeft || !atLeastOneBlackPointFoundOnLeft) && left >= 0) {
        expandLeft = containsBlackPoint(up, down, left, false);
        if (expandLeft) {
          --left;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnLeft = true;
        } else if (!atLeastOneBlackPointFoundOnLeft) {
          --left;
        }
      }

      if (left < 0) {
        sizeExceeded = true;
        break;
      }

      // .....
      // .   .
      // .....
      expandTop = true;
      while ((expandTop || !atLeastOneBlackPointFoundOnTop) && up >= 0) {
        expandTop = containsBlackPoint(left, right, up, true);
        if (expandTop) {
          --up;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnTop = true;
        } else if (!atLeastOneBlackPointFoundOnTop) {
          --up;
        }
      }

      if (up < 0) {
        sizeExceeded = true;
        break;
      }

      // If the very first pass finds no black, this never becomes true and detect throws.
      if (aBlackPointFoundOnBorder) {
        atLeastOneBlackPointFoundOnBorder = true;
      }

    }

    if (!sizeExceeded && atLeastOneBlackPointFoundOnBorder) {

      // Diagonals grow from each corner of the white box inward, up to the box width. The first
      // black point on each becomes a corner.
      int maxSize = right - left;

      ResultPoint z = null;
      for (int i = 1; i < maxSize; i++) {
        z = getBlackPointOnSegment(left, down - i, left + i, down);
        if (z != null) {
          break;
        }
      }

      if (z == null) {
        throw NoStackException.INSTANCE;
      }

      ResultPoint t = null;
      //go down right
      for (int i = 1; i < maxSize; i++) {
        t = getBlackPointOnSegment(left, up + i, left + i, up);
        if (t != null) {
          break;
        }
      }

      if (t == null) {
        throw NoStackException.INSTANCE;
      }

      ResultPoint x = null;
      //go down left
      for (int i = 1; i < maxSize; i++) {
        x = getBlackPointOnSegment(right, up + i, right - i, up);
        if (x != null) {
          break;
        }
      }

      if (x == null) {
        throw NoStackException.INSTANCE;
      }

      ResultPoint y = null;
      //go up left
      for (int i = 1; i < maxSize; i++) {
        y = getBlackPointOnSegment(right, down - i, right - i, down);
        if (y != null) {
          break;
        }
      }

      if (y == null) {
        throw NoStackException.INSTANCE;
      }

      // The argument order here decides which corner becomes which output point.
      return centerEdges(y, z, x, t);

    } else {
      throw NoStackException.INSTANCE;
    }
  }

  /**
   * Samples the rounded distance's count of points from a toward b, never b itself. From (10,20)
   * to (13,17) that is 4 steps of (0.75, -0.75). A zero distance returns null.
   */
  public final ResultPoint getBlackPointOnSegment(float aX, float aY, float bX, float bY) {
    int dist = TimeUtils.round(TimeUtils.distance(aX, aY, bX, bY));
    float xStep = (bX - aX) / dist;
    float yStep = (bY - aY) / dist;

    for (int i = 0; i < dist; i++) {
      int x = TimeUtils.round(aX + i * xStep);
      int y = TimeUtils.round(aY + i * yStep);
      if (image.get(x, y)) {
        return new ResultPoint(x, y);
      }
    }
    return null;
  }

  /**
   * recenters the points of a constant distance towards the center
   *
   * @param z bottom most point
   * @param x left most point
   * @param y right most point
   * @param t top most point
   * @return {@link ResultPoint}[] describing the corners of the rectangular
   *         region. The first and last points are opposed on the diagonal, as
   *         are the second and third. The first point will be the topmost
   *         point and the last, the bottommost. The second point will be
   *         leftmost and the third, the rightmost
   */
  private ResultPoint[] centerEdges(ResultPoint y, ResultPoint z,
                                    ResultPoint x, ResultPoint t) {
    float yi = y.x;
    float yj = y.y;
    float zi = z.x;
    float zj = z.y;
    float xi = x.x;
    float xj = x.y;
    float ti = t.x;
    float tj = t.y;

    // Each point moves CORR pixels. The direction set depends on whether y lies in the left half
    // of the image.
    if (yi < width / 2.0f) {
      return new ResultPoint[]{
          new ResultPoint(ti - CORR, tj + CORR),
          new ResultPoint(zi + CORR, zj + CORR),
          new ResultPoint(xi - CORR, xj - CORR),
          new ResultPoint(yi + CORR, yj - CORR)};
    } else {
      return new ResultPoint[]{
          new ResultPoint(ti + CORR, tj + CORR),
          new ResultPoint(zi + CORR, zj - CORR),
          new ResultPoint(xi - CORR, xj + CORR),
          new ResultPoint(yi - CORR, yj - CORR)};
    }
  }

  /**
   * Determines whether a segment contains a black point
   *
   * @param a          min value of the scanned coordinate
   * @param b          max value of the scanned coordinate
   * @param fixed      value of fixed coordinate
   * @param horizontal set to true if scan must be horizontal, false if vertical
   * @return true if a black point has been found, else false.
   */
  public final boolean containsBlackPoint(int a, int b, int fixed, boolean horizontal) {

    // Both ends a and b are scanned inclusively.
    if (horizontal) {
      for (int x = a; x <= b; x++) {
        if (image.get(x, fixed)) {
          return true;
        }
      }
    } else {
      for (int y = a; y <= b; y++) {
        if (image.get(fixed, y)) {
          return true;
        }
      }
    }

    return false;
  }

}

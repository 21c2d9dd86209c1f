/*
 * Finds PDF417 symbols in a binary image and decodes them. PatternFinder supplies eight corner
 * points per candidate, retrying on a 180-degree rotated copy if it finds none. Each candidate
 * then goes through these steps: estimate codeword width bounds, locate the left and right edge
 * columns, build a CodewordMatrix, and fill every column by scanning image rows. Row numbers are
 * then settled iteratively, the values are gathered into a grid, and error-correcting decoding is
 * tried over combinations of ambiguous values. Only the first decoded result is returned, and any
 * failing candidate ends the whole call with an exception.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode PDF417 codes in an image.
 */
public final class Pdf417Reader implements Reader2 {

  /**
   * Horizontal distance truncated to int. A missing point yields 0, so it can never raise the
   * maximum width bound.
   */
  private static int distanceOrZero(ResultPoint a, ResultPoint b) {
    if (a == null || b == null) {
      return 0;
    }
    return (int) Math.abs(a.x - b.x);
  }

  /**
   * A missing point yields Integer.MAX_VALUE, so it can never lower the minimum width bound.
   */
  private static int distanceOrMax(ResultPoint a, ResultPoint b) {
    if (a == null || b == null) {
      return Integer.MAX_VALUE;
    }
    return (int) Math.abs(a.x - b.x);
  }

  /**
   * The reader keeps no state between decode calls.
   */
  @Override
  public void reset() {
    // nothing needs to be reset
  }

  @Override
  public Result3 decode(BitmapSource source, Map<DecodeHintType, ?> hints)
      throws NoStackException, CachedException, StacklessException {

    List<Result3> results = new ArrayList<>();
    BitMatrix image = source.getMatrix();

    List<ResultPoint[]> barcodeCoordinates = PatternFinder.find(false, image);
    // The rotation works on a copy with cloned bits, so the source matrix is left as it was.
    if (barcodeCoordinates.isEmpty()) {
      // Nothing found: retry on a copy of the image rotated by 180 degrees
      int width = image.width;
      int height = image.height;
      image = new BitMatrix(width, height,
          image.rowSize, image.bits.clone());
      BitRow topRow = new BitRow(width);
      BitRow bottomRow = new BitRow(width);
      // Swaps row i with row height-1-i, reversing both, which rotates by 180 degrees. For
      // example, with height 5, i runs 0 to 2; row 2 pairs with itself and ends up reversed. Both
      // rows are read before either is written, so neither copy overwrites data still needed.
      for (int i = 0; i < (height + 1) / 2; i++) {
        topRow = image.getRow(i, topRow);
        int bottomRowIndex = height - 1 - i;
        bottomRow = image.getRow(bottomRowIndex, bottomRow);
        topRow.reverse();
        bottomRow.reverse();
        // Rows are stored back-to-back in one flat array, each rowSize ints long, starting at
        // index row*rowSize.
        System.arraycopy(bottomRow.bits, 0, image.bits, i * image.rowSize, image.rowSize);
        System.arraycopy(topRow.bits, 0, image.bits, bottomRowIndex * image.rowSize, image.rowSize);
      }
      barcodeCoordinates = PatternFinder.find(false, image);
    }

    for (ResultPoint[] barcodeCoordinate : barcodeCoordinates) {

      // Entries 4 to 7 of each coordinate array are used as the corners of the codeword area.
      ResultPoint leftTop = barcodeCoordinate[4];
      ResultPoint leftBottom = barcodeCoordinate[5];
      ResultPoint rightTop = barcodeCoordinate[6];
      ResultPoint rightBottom = barcodeCoordinate[7];

      // The minimum width is the smallest of four horizontal distances, with the [6]-[2] and
      // [7]-[3] distances scaled by 17/18 in integer math. For example, 36*17/18 gives 34. If
      // every point is missing, the minimum stays MAX_VALUE and the maximum stays 0.
      int minCodeWordWidth =
          Math.min(
              Math.min(distanceOrMax(barcodeCoordinate[0], barcodeCoordinate[4]),
                  distanceOrMax(barcodeCoordinate[6], barcodeCoordinate[2]) * 17 / 18),
              Math.min(distanceOrMax(barcodeCoordinate[1], barcodeCoordinate[5]),
                  distanceOrMax(barcodeCoordinate[7], barcodeCoordinate[3]) * 17 / 18));

      int maxCodeWordWidth =
          Math.max(
              Math.max(distanceOrZero(barcodeCoordinate[0], barcodeCoordinate[4]),
                  distanceOrZero(barcodeCoordinate[6], barcodeCoordinate[2]) * 17 / 18),
              Math.max(distanceOrZero(barcodeCoordinate[1], barcodeCoordinate[5]),
                  distanceOrZero(barcodeCoordinate[7], barcodeCoordinate[3]) * 17 / 18));

      CodewordMatrix codewordMatrix;
      DecodeMode decodeMode = DetectorUtils.mode;
      DetectionRegion detectionRegion = new DetectionRegion(image,
              leftTop, leftBottom, rightTop, rightBottom);
      EdgeRow leftEdge = null;
      EdgeRow rightEdge = null;
      // Runs at most two passes. A second pass happens only when the first one finds a taller
      // region.
      for (int i = 0;; i++) {
        if (leftTop != null) {
          leftEdge = DetectorUtils.findEdge(image, detectionRegion, leftTop, true, minCodeWordWidth, maxCodeWordWidth);
        }
        if (rightTop != null) {
          rightEdge = DetectorUtils.findEdge(image, detectionRegion, rightTop, false, minCodeWordWidth, maxCodeWordWidth);
        }

        codewordMatrix = null;
        if (leftEdge != null || rightEdge != null) {
          SymbolInfo symbolInfo;
          // The left edge's symbol info is preferred. It is dropped only when the right edge also
          // has info that differs in column count, ecc level and row count all at once. If the
          // left edge is missing or has no info, the right edge's info is used.
          if (leftEdge != null && (symbolInfo = leftEdge.getSymbolInfo()) != null) {
            SymbolInfo otherInfo;
            if (rightEdge != null && (otherInfo = rightEdge.getSymbolInfo()) != null
                && symbolInfo.columnCount != otherInfo.columnCount
                && symbolInfo.eccLevel != otherInfo.eccLevel
                && symbolInfo.rowCount != otherInfo.rowCount) {
              // both edges disagree on every value
              symbolInfo = null;
            }
          } else if (rightEdge != null) {
            symbolInfo = rightEdge.getSymbolInfo();
          } else {
            symbolInfo = null;
          }

          if (symbolInfo != null) {
            // With both edges found, the inner region takes its left corners from the left edge
            // and its right corners from the right edge.
            DetectionRegion left = DetectorUtils.toRegion(leftEdge);
            DetectionRegion right = DetectorUtils.toRegion(rightEdge);
            DetectionRegion innerRegion;
            if (left == null) {
              innerRegion = right;
            } else if (right == null) {
              innerRegion = left;
            } else {
              innerRegion = new DetectionRegion(left.image,
                      left.topLeft,
                      left.bottomLeft,
                      right.topRight,
                      right.bottomRight);
            }

            codewordMatrix = new CodewordMatrix(symbolInfo, innerRegion);
          }
        }

        // This is reached when neither edge was found or no symbol info survived.
        if (codewordMatrix == null) {
          throw NoStackException.INSTANCE;
        }

        DetectionRegion resultRegion = codewordMatrix.region;
        // If the first pass produced a region reaching above minY or below maxY, the search
        // repeats with that region. Otherwise, the matrix adopts the detection region and the loop
        // ends.
        if (i == 0 && resultRegion != null
                && (resultRegion.minY < detectionRegion.minY || resultRegion.maxY > detectionRegion.maxY)) {
          detectionRegion = resultRegion;
        } else {
          codewordMatrix.region = detectionRegion;
          break;
        }
      }

      // Index 0 and index maxCol hold the edges, and 1 to columnCount hold data. For example,
      // columnCount 5 gives columns 0 to 6.
      int maxCol = codewordMatrix.columnCount + 1;
      codewordMatrix.columns[0] = leftEdge;
      codewordMatrix.columns[maxCol] = rightEdge;
      // Scanning starts beside the edge that was found, moving away from it.
      boolean leftToRight = leftEdge != null;

      for (int columnTableIndex = 1; columnTableIndex <= maxCol; columnTableIndex++) {
        // With maxCol 6, left-to-right visits 1 to 6, and right-to-left visits 5, 4, 3, 2, 1, 0.
        // Each direction therefore ends at the opposite edge column.
        int barcodeColumn = leftToRight ? columnTableIndex : maxCol - columnTableIndex;
        if (codewordMatrix.columns[barcodeColumn] == null) {
          SegmentTable segmentTable;
          if (barcodeColumn == 0 || barcodeColumn == maxCol) {
            // An edge column gets an EdgeRow whose flag is true for the left side.
            segmentTable = new EdgeRow(detectionRegion, barcodeColumn == 0);
          } else {
            segmentTable = new SegmentTable(detectionRegion);
          }

          codewordMatrix.columns[barcodeColumn] = segmentTable;

          int prevColumnIndex = -1;

          for (int imageRow = detectionRegion.minY; imageRow <= detectionRegion.maxY; imageRow++) {
            // The neighbour is the column just visited, one step back in scan direction.
            int offset = leftToRight ? 1 : -1;
            int neighbourColumn = barcodeColumn - offset;
            Codeword codeword = null;
            if (DetectorUtils.isValidColumn(codewordMatrix, neighbourColumn)) {
              SegmentTable neighbour = codewordMatrix.columns[neighbourColumn];
              // Codeword arrays are indexed by image row minus the table's region minY.
              codeword = neighbour.codewords[imageRow - neighbour.region.minY];
            }

            // Picks a starting x by fallbacks, in this order: the neighbour's codeword in this
            // row; a codeword near this row in this column; one near this row in the neighbour
            // column; the first codeword in any column further back; and finally the region edge.
            int startColumn;
            findStart:
            {
              if (codeword != null) {
                startColumn = leftToRight ? codeword.endX : codeword.startX;
              } else {
                Codeword nearby = codewordMatrix.columns[barcodeColumn].findSegment(imageRow);
                if (nearby != null) {
                  startColumn = leftToRight ? nearby.startX : nearby.endX;
                } else {
                  if (DetectorUtils.isValidColumn(codewordMatrix, neighbourColumn)) {
                    nearby = codewordMatrix.columns[neighbourColumn].findSegment(imageRow);
                  }
                  if (nearby == null) {
                    // Estimate from the first codeword found in the columns further back
                    int columnIndex = barcodeColumn;
                    int skippedColumns = 0;
                    while (true) {
                      columnIndex -= offset;
                      if (!DetectorUtils.isValidColumn(codewordMatrix, columnIndex)) {
                        break;
                      }
                      for (Codeword previousRowCodeword : codewordMatrix.columns[columnIndex].codewords) {
                        if (previousRowCodeword != null) {
                          // Each skipped column adds one codeword width. For example,
                          // left-to-right with a hit two columns back (skippedColumns 1) at startX
                          // 100 and endX 117 gives 117 + 17 = 134.
                          startColumn = (leftToRight ? previousRowCodeword.endX : previousRowCodeword.startX)
                              + offset * skippedColumns * (previousRowCodeword.endX - previousRowCodeword.startX);
                          break findStart;
                        }
                      }
                      skippedColumns++;
                    }
                    // No earlier column holds any codeword, so start at the region's near side.
                    startColumn = leftToRight ? codewordMatrix.region.minX : codewordMatrix.region.maxX;
                  } else {
                    startColumn = leftToRight ? nearby.endX : nearby.startX;
                  }
                }
              }
            }

            // An out-of-range start falls back to where the last hit in this column began. Rows
            // are skipped until this column has its first hit.
            if (startColumn < 0 || startColumn > detectionRegion.maxX) {
              if (prevColumnIndex == -1) {
                continue;
              }

              startColumn = prevColumnIndex;
            }

            Codeword detected = DetectorUtils.findCodeword(image, detectionRegion.minX, detectionRegion.maxX, leftToRight, startColumn, imageRow, minCodeWordWidth, maxCodeWordWidth);
            if (detected != null) {
              // Each detected width widens the accepted range, which only grows, so later rows can
              // match codewords of that width.
              segmentTable.codewords[imageRow - segmentTable.region.minY] = detected;
              minCodeWordWidth = Math.min(minCodeWordWidth, detected.endX - detected.startX);
              maxCodeWordWidth = Math.max(maxCodeWordWidth, detected.endX - detected.startX);
              prevColumnIndex = startColumn;
            }
          }
        }
      }

      // Grid rows are symbol rows, and grid columns mirror the matrix columns, including both
      // edges.
      CodewordRow[][] codewordGrid = new CodewordRow[codewordMatrix.symbolInfo.rowCount][codewordMatrix.columnCount + 2];

      for (int i = 0; i < codewordGrid.length; i++) {
        for (int j = 0; j < codewordGrid[i].length; j++) {
          codewordGrid[i][j] = new CodewordRow();
        }
      }

      // Invalid edge codewords are removed first, because the edge row numbers drive the
      // resolution loop below.
      codewordMatrix.removeInvalidCodewords(codewordMatrix.columns[0]);
      codewordMatrix.removeInvalidCodewords(codewordMatrix.columns[maxCol]);

      // Holds the previous pass's unresolved count. Passes stop once the count is zero or no
      // longer drops. For example, counts 12, 5, 5 stop after the third pass.
      int lastRowNumber = 928;

      while(true) {
        // Rows on which both edge columns agree get that row number in every column
        if (codewordMatrix.columns[0] != null && codewordMatrix.columns[maxCol] != null) {
          Codeword[] leftColumnCodewords = codewordMatrix.columns[0].codewords;
          Codeword[] rightColumnCodewords = codewordMatrix.columns[maxCol].codewords;

          for (int row = 0; row < leftColumnCodewords.length; row++) {
            if (leftColumnCodewords[row] != null && rightColumnCodewords[row] != null && leftColumnCodewords[row].rowNumber == rightColumnCodewords[row].rowNumber) {
              for (int outMaxCol = 1; outMaxCol < maxCol; outMaxCol++) {
                Codeword c = codewordMatrix.columns[outMaxCol].codewords[row];
                if (c != null) {
                  c.rowNumber = leftColumnCodewords[row].rowNumber;
                  if (!c.isResolved()) {
                    codewordMatrix.columns[outMaxCol].codewords[row] = null;
                  }
                }
              }
            }
          }
        }

        int unresolvedLeftCount = 0;
        if (codewordMatrix.columns[0] != null) {
          Codeword[] leftCodewords = codewordMatrix.columns[0].codewords;
          for (int j = 0; j < leftCodewords.length; j++) {
            if (leftCodewords[j] != null) {
              int rowNumber = leftCodewords[j].rowNumber;
              int unresolvedInRow = 0;
              // The walk along a row stops once the counter returned by updateCounter reaches 2.
              for (int k = 1; k < maxCol && unresolvedInRow < 2; k++) {
                Codeword leftRowCodeword = codewordMatrix.columns[k].codewords[j];
                if (leftRowCodeword != null) {
                  unresolvedInRow = CodewordMatrix.updateCounter(rowNumber, unresolvedInRow, leftRowCodeword);
                  if (!leftRowCodeword.isResolved()) {
                    unresolvedLeftCount++;
                  }
                }
              }

            }
          }
        }

        int unresolvedRightCount = 0;
        if (codewordMatrix.columns[maxCol] != null) {
          Codeword[] rightCodewords = codewordMatrix.columns[maxCol].codewords;
          for (int j = 0; j < rightCodewords.length; j++) {
            if (rightCodewords[j] != null) {
              int rowNumber = rightCodewords[j].rowNumber;
              int unresolvedInRow = 0;
              // The right-side walk starts at the right edge column itself and moves down to
              // column 1.
              for (int k = maxCol; k > 0 && unresolvedInRow < 2; k--) {
                Codeword rightRowCodeword = codewordMatrix.columns[k].codewords[j];
                if (rightRowCodeword != null) {
                  unresolvedInRow = CodewordMatrix.updateCounter(rowNumber, unresolvedInRow, rightRowCodeword);
                  if (!rightRowCodeword.isResolved()) {
                    unresolvedRightCount++;
                  }
                }
              }

            }
          }
        }

        int unresolvedCount = unresolvedLeftCount + unresolvedRightCount;
        if (unresolvedCount != 0) {
          for (int k = 1; k < maxCol; k++) {
            Codeword[] codewords = codewordMatrix.columns[k].codewords;
            for (int j = 0; j < codewords.length; j++) {
              if (codewords[j] != null && !codewords[j].isResolved()) {
                Codeword unresolved = codewords[j];
                // lastRow is the column to the left. If there is no column to the right, the left
                // column stands in for it.
                Codeword[] lastRow = codewordMatrix.columns[k - 1].codewords;
                Codeword[] nextRow = codewordMatrix.columns[k + 1] != null ? codewordMatrix.columns[k + 1].codewords : lastRow;
                // Slots 0 and 1 hold the same column one row up and down. Slots 2 and 3 hold the
                // left and right columns on this row. Slots 4 to 7 hold those columns one row
                // away, and slots 8 to 13 hold rows two away. The first resolved neighbour in slot
                // order whose bucket matches supplies the row number.
                Codeword[] neighboringCodewords = new Codeword[14];
                neighboringCodewords[2] = lastRow[j];
                neighboringCodewords[3] = nextRow[j];
                if (j > 0) {
                  neighboringCodewords[0] = codewords[j - 1];
                  neighboringCodewords[4] = lastRow[j - 1];
                  neighboringCodewords[5] = nextRow[j - 1];
                }
                if (j > 1) {
                  neighboringCodewords[8] = codewords[j - 2];
                  neighboringCodewords[10] = lastRow[j - 2];
                  neighboringCodewords[11] = nextRow[j - 2];
                }
                if (j < codewords.length - 1) {
                  neighboringCodewords[1] = codewords[j + 1];
                  neighboringCodewords[6] = lastRow[j + 1];
                  neighboringCodewords[7] = nextRow[j + 1];
                }
                if (j < codewords.length - 2) {
                  neighboringCodewords[9] = codewords[j + 2];
                  neighboringCodewords[12] = lastRow[j + 2];
                  neighboringCodewords[13] = nextRow[j + 2];
                }

                for (Codeword neighbour : neighboringCodewords) {
                  if (neighbour != null && neighbour.isResolved() && neighbour.bucket == unresolved.bucket) {
                    unresolved.rowNumber = neighbour.rowNumber;
                    break;
                  }
                }
              }
            }
          }
        }

        if (unresolvedCount <= 0 || unresolvedCount >= lastRowNumber) {
          break;
        }

        lastRowNumber = unresolvedCount;
      }

      int column = 0;
      // The column counter advances for every slot, so grid columns stay aligned with matrix
      // column indexes.
      for (SegmentTable table: codewordMatrix.columns) {
        if (table != null) {
          for (Codeword codeword : table.codewords) {
            if (codeword != null) {
              int rowNumber = codeword.rowNumber;
              // Row numbers outside the symbol's rows are ignored.
              if (rowNumber >= 0 && rowNumber < codewordGrid.length) {
                codewordGrid[rowNumber][column].addValue(codeword.value);
              }
            }
          }
        }
        column++;
      }

      CodewordRow codewordRow = codewordGrid[0][1];
      int[] possibleValues = codewordRow.getValues();
      SymbolInfo symbolInfo = codewordMatrix.symbolInfo;
      // For example, 5 columns, 10 rows and ecc level 2 give 50 - (2<<2) = 42. If the first data
      // cell is empty, this value must lie in 1 to 928; if the cell differs, this value becomes an
      // extra candidate.
      int numEcCodewords = (codewordMatrix.columnCount * symbolInfo.rowCount) - (2 << symbolInfo.eccLevel);
      if (possibleValues.length == 0) {
        if (numEcCodewords <= 0 || numEcCodewords > 928) {
          throw NoStackException.INSTANCE;
        }

        codewordRow.addValue(numEcCodewords);
      } else if (possibleValues[0] != numEcCodewords) {
        codewordRow.addValue(numEcCodewords);
      }

      List<Integer> erasuresList = new ArrayList<>();
      int[] codewords = new int[symbolInfo.rowCount * codewordMatrix.columnCount];
      List<int[]> ambiguousIndexValuesList = new ArrayList<>();
      List<Integer> ambiguousIndexesList = new ArrayList<>();
      for (int j = 0; j < symbolInfo.rowCount; j++) {
        for (int k = 0; k < codewordMatrix.columnCount; k++) {
          int[] values = codewordGrid[j][k + 1].getValues();
          // Codewords are flattened row-major. For example, with 5 columns, row 2 column 3 gives
          // index 13.
          int codewordIndex = codewordMatrix.columnCount * j + k;
          // No candidate marks an erasure, one candidate is taken directly, and several candidates
          // make the position ambiguous.
          if (values.length == 0) {
            erasuresList.add(codewordIndex);
          } else if (values.length == 1) {
            codewords[codewordIndex] = values[0];
          } else {
            ambiguousIndexesList.add(codewordIndex);
            ambiguousIndexValuesList.add(values);
          }
        }
      }
      int[][] ambiguousIndexValues = new int[ambiguousIndexValuesList.size()][];
      for (int i = 0; i < ambiguousIndexValues.length; i++) {
        ambiguousIndexValues[i] = ambiguousIndexValuesList.get(i);
      }

      int ecLevel = symbolInfo.eccLevel;
      int[] erasureArray = IntArrayUtils.toIntArray(erasuresList);
      int[] ambiguousIndexes = IntArrayUtils.toIntArray(ambiguousIndexesList);

      // Try to decode with different ambiguous values
      int count = ambiguousIndexes.length;
      // Holds the current choice at each ambiguous position, stepped like an odometer.
      int[] ambiguousIndexCount = new int[count];
      // Decoding is tried at most 100 times, whatever the number of combinations.
      int attempts = 100;
      while (true) {
        if (attempts-- <= 0) {
          throw StacklessException.getInstance();
        }
        // Set the ambiguous positions in the codewords array
        for (int j = 0; j < count; j++) {
          codewords[ambiguousIndexes[j]] = ambiguousIndexValues[j][ambiguousIndexCount[j]];
        }

        DecodedBits decodedBits;
        try {
          decodedBits = DetectorUtils.decodeCodewords(codewords, ecLevel, erasureArray);
        } catch (StacklessException ignored) {
          // Without ambiguous positions, there is nothing else to try.
          if (count == 0) {
            // We tried all combinations of ambiguous values, but we still can't decode
            throw StacklessException.getInstance();
          }
          // The first position that can advance does so, and exhausted positions reset to 0. For
          // example, with 2 and 3 candidates the choices go [0,0], [1,0], [0,1], [1,1], [0,2],
          // [1,2]; the next step wraps the last position and throws.
          for (int i = 0; i < count; i++) {
            if (ambiguousIndexCount[i] < ambiguousIndexValues[i].length - 1) {
              ambiguousIndexCount[i]++;
              break;
            } else {
              ambiguousIndexCount[i] = 0;
              if (i == count - 1) {
                // We tried all combinations of ambiguous values, but we still can't decode
                throw StacklessException.getInstance();
              }
            }
          }
          continue;
        }

        Result3 result = new Result3(decodedBits.text, decodedBits.rawBytes, barcodeCoordinate, BarcodeFormat.PDF_417);
        result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decodedBits.ecLevel);
        Pdf417Metadata extraMetadata = (Pdf417Metadata) decodedBits.other;
        if (extraMetadata != null) {
          result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, extraMetadata);
        }
        results.add(result);
        // Stop retrying for this symbol and move on to the next set of coordinates.
        break;
      }
    }

    // Later results are discarded. Having no candidates, or none that decoded, throws instead.
    Result3[] resultArray = results.toArray(new Result3[results.size()]);
    if (resultArray == null || resultArray.length == 0 || resultArray[0] == null) {
      throw NoStackException.INSTANCE;
    }
    return resultArray[0];
  }
}

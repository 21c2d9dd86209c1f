/*
 * Decodes UPC-E barcodes on top of UpcEanReader. decodeMiddle reads six digits and records which
 * ones matched the second pattern set. That six-bit parity mask selects both the number-system
 * digit, which is prepended, and the check digit, which is appended, from
 * NUMSYS_AND_CHECK_DIGIT_PATTERNS. decodeEnd finds the six-element end guard. checkChecksum
 * expands the eight-digit result to UPC-A before running the standard check.
 */
package unnamed;

public final class UpcEReader extends UpcEanReader {

  public static final int[] MIDDLE_END_PATTERN = {1, 1, 1, 1, 1, 1};
  public static final int[][] NUMSYS_AND_CHECK_DIGIT_PATTERNS = {
      {0x38, 0x34, 0x32, 0x31, 0x2C, 0x26, 0x23, 0x2A, 0x29, 0x25},
      {0x07, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A}
  };

  /**
   * Counter buffer reused across calls, so one instance must not decode two rows at once.
   */
  public final int[] decodeMiddleCounters = new int[4];

  @Override
  public int[] decodeEnd(BitArray row, int endStart) throws NoStackException {
    return findGuardPattern(row, endStart, true, MIDDLE_END_PATTERN, new int[MIDDLE_END_PATTERN.length]);
  }

  @Override
  public int decodeMiddle(BitArray row,
                          int[] startGuardRange,
                          StringBuilder result) throws NoStackException {

    int[] counters = decodeMiddleCounters;
    counters[0] = 0;
    counters[1] = 0;
    counters[2] = 0;
    counters[3] = 0;
    int end = row.size;
    int rowOffset = startGuardRange[1];

    int lgPatternFound = 0;

    // The loop also stops early if the offset runs off the row.
    for (int x = 0; x < 6 && rowOffset < end; x++) {
      int bestMatch = decodeRowPattern(row, counters, rowOffset, L_AND_G_PATTERNS);
      result.append((char) ('0' + bestMatch % 10));
      for (int counter : counters) {
        rowOffset += counter;
      }
      if (bestMatch >= 10) {
        // The first digit sets bit 5 and the sixth sets bit 0. For example, parity
        // second,second,second,first,first,first gives 0x38, which is number system 0 with check
        // digit 0.
        lgPatternFound |= 1 << (5 - x);
      }
    }

    // Determine number system and check digit from the L/G parity pattern
    for (int numSys = 0; numSys <= 1; numSys++) {
      for (int d = 0; d < 10; d++) {
        if (lgPatternFound == NUMSYS_AND_CHECK_DIGIT_PATTERNS[numSys][d]) {
          result.insert(0, (char) ('0' + numSys));
          result.append((char) ('0' + d));
          return rowOffset;
        }
      }
    }

    // No row of the table matches the mask, so the row is not UPC-E.
    throw NoStackException.INSTANCE;
  }

  @Override
  public boolean checkChecksum(String s) throws CachedException {
    return UpcEanReader.checkStandardUPCEANChecksum(convertToUPCA(s));
  }

  @Override
  public BarcodeFormat getBarcodeFormat() {
    return BarcodeFormat.UPC_E;
  }

  /**
   * Expands a UPC-E value back into its full, equivalent UPC-A code value.
   *
   * @param upce UPC-E code as string of digits
   * @return equivalent UPC-A code as string of digits
   */
  public static String convertToUPCA(String upce) {
    char[] upceChars = new char[6];
    // Characters 1 to 6 are the data digits; index 0 is the number system and index 7 is the check
    // digit.
    upce.getChars(1, 7, upceChars, 0);
    StringBuilder result = new StringBuilder(12);
    result.append(upce.charAt(0));
    char lastChar = upceChars[5];

    // The last data digit selects the expansion. For example, "01234531" ends its data in 3, so it
    // builds "0"+"123"+"00000"+"45" and then appends check "1", giving "012300000451".
    switch (lastChar) {
      case '0':
      case '1':
      case '2':
        result.append(upceChars, 0, 2);
        result.append(lastChar);
        result.append("0000");
        result.append(upceChars, 2, 3);
        break;
      case '3':
        result.append(upceChars, 0, 3);
        result.append("00000");
        result.append(upceChars, 3, 2);
        break;
      case '4':
        result.append(upceChars, 0, 4);
        result.append("00000");
        result.append(upceChars[4]);
        break;
      default:
        result.append(upceChars, 0, 5);
        result.append("0000");
        result.append(lastChar);
        break;
    }
    // Only append check digit in conversion if supplied
    if (upce.length() >= 8) {
      result.append(upce.charAt(7));
    }
    return result.toString();
  }

}

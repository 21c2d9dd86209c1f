package unnamed;

/**
 * Runs error correction over codewords held in a byte array. Mode 0 uses every position,
 * mode 1 only the even positions and mode 2 only the odd positions.
 */
public final class CodewordCorrector {

  public final ErrorCorrectionDecoder corrector = new ErrorCorrectionDecoder(GaloisField.SYMBOL_FIELD);

  public final void decodeInterleaved(byte[] bytes, int start, int dataSize, int ecSize, int mode)
      throws StacklessException {
    // Modes 1 and 2 keep half the codewords. For example, dataSize 10 and ecSize 6 give 8 slots.
    int[] ints = new int[(dataSize + ecSize) / (mode == 0 ? 1 : 2)];

    int j2 = 0;
    for (int i2 = 0; i2 < dataSize + ecSize; i2++) {
      if (mode == 0 || i2 % 2 == mode - 1) {
        ints[j2] = bytes[i2 + start] & 0xFF;
        j2++;
      }
    }
    try {
      corrector.decode(ints, ecSize / (mode == 0 ? 1 : 2));
      int j = 0;
      // Only data positions are written back, so the error-correction bytes in the array stay as
      // they were.
      for (int i = 0; i < dataSize; i++) {
        if (mode == 0 || i % 2 == mode - 1) {
          bytes[i + start] = (byte) ints[j];
          j++;
        }
      }
    } catch (CorrectionFailedException ignored) {
      // A decode failure is turned into the shared StacklessException.
      throw StacklessException.getInstance();
    }
  }
}

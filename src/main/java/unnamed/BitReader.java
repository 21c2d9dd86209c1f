package unnamed;

/**
 * This provides low-level bit manipulation functions useful for reading numerical Data out of
 * binary formats, including handling packing within bytes.
 */
public final class BitReader {

  public final byte[] data;

  public int byteOffset;
  /**
   * Counts the bits, 0 to 7, already consumed in data[byteOffset]. Bits are read most significant
   * first.
   */
  public int bitOffset;

  public BitReader(byte[] data) {
    this.data = data;
  }

  public int bitsLeft() {
    // With 4 bytes, byteOffset 1 and bitOffset 3, this gives 3*8-3 = 21.
    return ((data.length - byteOffset) * 8) - bitOffset;
  }

  /**
   * @param numBits between 1 and 32 (inclusive)
   */
  public int readBits(int numBits) {
    // Asking for more bits than remain throws, and the reader's position is left unchanged.
    if (numBits <= 0 || numBits > 32 || numBits > bitsLeft()) {
      throw new IllegalArgumentException(String.valueOf(numBits));
    }

    int result = 0;

    // Read fitting Data from current byte first
    if (bitOffset > 0) {
      int bitsLeft = 8 - bitOffset;
      int toRead = numBits < bitsLeft ? numBits : bitsLeft;
      int bitsToNotRead = bitsLeft - toRead;
      // With bitOffset 3 and numBits 2: bitsLeft 5, toRead 2, bitsToNotRead 3, mask 0x18.
      int mask = (255 >> (8 - toRead)) << bitsToNotRead;
      result = (data[byteOffset] & mask) >> bitsToNotRead;
      numBits -= toRead;
      bitOffset += toRead;
      if (bitOffset == 8) {
        bitOffset = 0;
        byteOffset++;
      }
    }

    // Might still have 32 bits left.
    if (numBits > 0) {
      // Read whole bytes first
      while (numBits >= 8) {
        // The & 0xFF stops a negative byte from sign-extending into the upper bits. A full 32-bit
        // read can still come back negative.
        result = (result << 8) | (data[byteOffset] & 0xFF);
        byteOffset++;
        numBits -= 8;
      }

      // Whatever's left is in the next byte
      if (numBits > 0) {
        int bitsToNotRead = 8 - numBits;
        int mask = (255 >> bitsToNotRead) << bitsToNotRead;
        result = (result << numBits) | ((data[byteOffset] & mask) >> bitsToNotRead);
        // The remaining numBits is below 8 here, so bitOffset stays within one byte.
        bitOffset += numBits;
      }
    }

    return result;
  }
}

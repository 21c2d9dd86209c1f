/*
 * Encodes characters into X12 values, writing a triplet whenever the buffer length reaches a
 * multiple of three. After each triplet it checks whether look-ahead prefers another mode, and
 * handleEndOfData deals with any leftover characters.
 */
package unnamed;

/**
 * X12 encoding of carriage return, '*', '>', space, digits and upper-case letters, three
 * characters at a time.
 */
public final class X12Encoder extends Encoder2 {
  @Override
  public int getEncodingMode() {
    return 3;
  }


  @Override
  public void encode(EncoderContext context) {
    StringBuilder buffer = new StringBuilder();
    while (context.hasMoreCharacters()) {
      char c = context.getCurrentChar();
      context.pos++;

      encodeChar(c, buffer);

      int count = buffer.length();
      if ((count % 3) == 0) {
        writeTriplet(context, buffer);

        // A different mode sets lastEncodation to 0 and stops after the completed triplet.
        int newMode = TimeUtils.lookAheadTest(context.msg, context.pos, getEncodingMode());
        if (newMode != getEncodingMode()) {
          context.lastEncodation = 0;
          break;
        }
      }
    }
    handleEndOfData(context, buffer);
  }

  @Override
  public int encodeChar(char c, StringBuilder sb) {
    switch (c) {
      case '\r':
        sb.append((char) 0);
        break;
      case '*':
        sb.append((char) 1);
        break;
      case '>':
        sb.append((char) 2);
        break;
      case ' ':
        sb.append((char) 3);
        break;
      default:
        if (c >= '0' && c <= '9') {
          sb.append((char) (c - 48 + 4));
        } else if (c >= 'A' && c <= 'Z') {
          sb.append((char) (c - 65 + 14));
        } else {
          TimeUtils.unsupportedChar(c);
          return 0;
        }
        break;
    }
    return 1;
  }

  @Override
  public void handleEndOfData(EncoderContext context, StringBuilder buffer) {
    context.updateSymbolInfo();
    int available = context.symbolInfoCache.dataCapacity - context.getCodewordCount();
    int count = buffer.length();
    // Rewinds pos over the buffered characters that were not written. The 254 codeword is skipped
    // only when the remaining characters equal the available codewords and both are at most 1.
    context.pos -= count;
    if (context.getRemainingCharacters() > 1 ||
        available > 1 ||
        context.getRemainingCharacters() != available) {
      context.codewords.append((char) 254);
    }
    if (context.lastEncodation < 0) {
      context.lastEncodation = 0;
    }
  }
}

package unnamed;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Encodes text, digits and bytes into base-900 codewords.
 */
public final class Base91Codec {

  /**
   * Char table.
   */
  public static final byte[] alphabet = {};

  /**
   * Alternate char table.
   */
  public static final byte[] alphabetAlt = {};

  /**
   * Maps a character to its index in {@link #alphabet}.
   */
  public static final byte[] reverseAlphabet;

  /**
   * Maps a character to its index in {@link #alphabetAlt}.
   */
  public static final byte[] reverseAltAlphabet;

  // longest chunk of digits converted at once
  private static final int LENGTH_MAX = 44;

  public static final Charset latin1Charset = StandardCharsets.ISO_8859_1;

  static {
    // -1 marks a character that is not in the table.
    reverseAlphabet = new byte[128];
    Arrays.fill(reverseAlphabet, (byte) -1);
    for (var i = 0; i < alphabet.length; i++) {
      final var ch = alphabet[i];
      if (ch > 0) {
        reverseAlphabet[ch] = (byte) i;
      }
    }

    reverseAltAlphabet = new byte[128];
    Arrays.fill(reverseAltAlphabet, (byte) -1);
    for (var i = 0; i < alphabetAlt.length; i++) {
      final var ch = alphabetAlt[i];
      if (ch > 0) {
        reverseAltAlphabet[ch] = (byte) i;
      }
    }
  }

  /**
   * Appends a byte latch followed by the bytes, six at a time as five base-900 values.
   *
   * @param data   bytes
   * @param off    start offset
   * @param length length of bytes
   * @param mode   current coder mode
   * @param out    output
   */
  public static void encodeBytes(final byte[] data, final int off, final int length, final int mode, StringBuilder out) {

    if (length == 1 && mode == 0) {
      out.append('\u0391');
    } else if (length % 6 == 0) {
      out.append('\u039C');
    } else {
      out.append('\u0385');
    }

    final var b91N = new char[5];

    var i = off;
    if (length >= 6) {
      for (i = off; off + length - i >= 6; i += 6) {
        // Read a 48 bit chunk from the buffer.
        var value = 0L;
        for (var j = 0; j < 6; j++) {
          value = (value << 8) + (data[i + j] & 0xff);
        }

        // Base-900 conversion.
        for (var j = 0; j < 5; j++) {
          b91N[j] = (char) (value % 900L);
          value = value / 900L;
        }

        // Write result:
        for (var n = 4; n >= 0; n--) {
          out.append(b91N[n]);
        }
      }
    }
    for (; i < off + length; i++) {
      out.append((char) (data[i] & 0xff));
    }
  }

  /**
   * Appends the digits as base-900 values, converting up to 44 digits per chunk.
   */
  public static void decodeDigits(final String source, int off, final int length, final StringBuilder out) {

    final var digitBuffer = new StringBuilder(length / 3 + 1);
    final var base = BigInteger.valueOf(900);
    final var zero = BigInteger.valueOf(0);

    for (var i = 0; i < length; ) {
      {
        digitBuffer.setLength(0);
        final var rLength = Math.min(LENGTH_MAX, length - i);
        final var numStr = '1' + source.substring(off + i, off + i + rLength);
        var n = new BigInteger(numStr);
        do {
          digitBuffer.append((char) n.mod(base).intValue());
          n = n.divide(base);
        } while (!n.equals(zero));
        for (var j = digitBuffer.length(); --j >= 0; ) {
          out.append(digitBuffer.charAt(j));
        }
        i += rLength;

      }
    }
  }

  public static boolean isDigit(final char source) {
    return (source >= '0') && (source <= '9');
  }

  /**
   * Encodes the characters as text sub-mode values and appends them packed in pairs.
   *
   * @param source  text
   * @param off     start offset
   * @param sLength number of characters
   * @param out     output
   * @param mode    sub-mode to start in
   * @return sub-mode after the last character
   */
  public static int encodeChars(final CharSequence source, int off, final int sLength, final StringBuilder out, int mode) {
    final StringBuilder buffer = new StringBuilder(sLength);
    // A sub-mode change re-reads the same character in the new sub-mode.
    for (var i = 0; ; ) {
      var buf = source.charAt(off + i);
      switch (mode) {
        case 0 -> {
          if (isUpperOrSpace((char) buf)) {
            if (buf == ' ') {
              buf = 0x1a;
            } else {
              buf -= 'A';
            }
            buffer.append((char) buf);
          } else if (isLowerOrSpace((char) buf)) {
            buffer.append((char) 0x1b);
            mode = 1;
            continue;
          } else if (isInReverseAlphabet((char) buf)) {
            buffer.append((char) 0x1c);
            mode = 2;
            continue;
          } else {
            buffer.append((char) 0x1d);
            buffer.append((char) reverseAltAlphabet[buf]);
          }
        }
        case 1 -> {
          if (isLowerOrSpace((char) buf)) {
            if (buf == ' ') {
              buf = 0x1a;
            } else {
              buf -= 'a';
            }
            buffer.append((char) buf);
          } else if (isUpperOrSpace((char) buf)) {
            buffer.append((char) 0x1b);
            buffer.append((char) (buf - 'A'));
          } else if (isInReverseAlphabet((char) buf)) {
            buffer.append((char) 0x1c);
            mode = 2;
            continue;
          } else {
            buffer.append((char) 0x1d);
            buffer.append((char) reverseAltAlphabet[buf]);
          }
        }
        case 2 -> {
          if (isInReverseAlphabet((char) buf)) {
            buffer.append((char) reverseAlphabet[buf]);
          } else if (isUpperOrSpace((char) buf)) {
            buffer.append((char) 0x1c);
            mode = 0;
            continue;
          } else if (isLowerOrSpace((char) buf)) {
            buffer.append((char) 0x1b);
            mode = 1;
            continue;
          } else if (off + i + 1 < sLength && reverseAltAlphabet[source.charAt(off + i + 1)] != -1) {
            buffer.append((char) 0x19);
            mode = 3;
            continue;
          } else {
            buffer.append((char) 0x1d);
            buffer.append((char) reverseAltAlphabet[buf]);
          }
        }
        default -> {
          if (reverseAltAlphabet[buf] != -1) {
            buffer.append((char) reverseAltAlphabet[buf]);
          } else {
            buffer.append((char) 0x1d);
            mode = 0;
            continue;
          }
        }
      }
      if (++i >= sLength) {
        break;
      }
    }

    final var buffLength = buffer.length();
    char current = 0;
    for (var i = 0; i < buffLength; i++) {
      // Pack each pair of values as a base-30 number.
      if (i % 2 != 0) {
        final char current2 = (char) ((current * 30) + buffer.charAt(i));
        out.append((char) current2);
      } else {
        current = buffer.charAt(i);
      }
    }

    if (buffLength % 2 != 0) {
      out.append((char) ((current * 30) + 29));
    }

    return mode;
  }

  /**
   * Whether the given char is in {@link #alphabet}.
   *
   * @param ch test
   * @return true if it is
   */
  public static boolean isInReverseAlphabet(final char ch) {
    return reverseAlphabet[ch] != -1;
  }

  public static boolean isLowerOrSpace(final char ch) {
    return (ch == ' ') || (ch >= 'a' && ch <= 'z');
  }

  public static boolean isUpperOrSpace(final char ch) {
    return (ch == ' ') || (ch >= 'A' && ch <= 'Z');
  }

}

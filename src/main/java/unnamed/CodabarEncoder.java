/*
 * Turns a Codabar message into a bar pattern, with true marking a bar module. The start and end
 * guards are checked first, and A...A is wrapped around text that lacks them. The total module
 * count is then summed, and each character is looked up in CodabarReader's ALPHABET and
 * CHARACTER_ENCODINGS to write seven bars and spaces, with a one-module space between characters.
 */
package unnamed;

public final class CodabarEncoder extends OneDimensionalWriter {

   public static final char[] GUARDS_ABCD = new char[]{'A', 'B', 'C', 'D'};
   public static final char[] GUARDS_TNES = new char[]{'T', 'N', '*', 'E'};
   public static final char[] SPECIAL_CHARS = new char[]{'/', ':', '+', '.'};
   public static final char DEFAULT_GUARD;

   static {
      // The default guard is 'A', the first entry of GUARDS_ABCD.
      DEFAULT_GUARD = GUARDS_ABCD[0];
   }

   @Override
   public boolean[] encode(String contents) {
      String text;
      // Text of zero or one character cannot hold both guards, so it is always wrapped. For
      // example, "5" becomes "A5A".
      if (contents.length() < 2) {
         text = DEFAULT_GUARD + contents + DEFAULT_GUARD;
      } else {
         // Guards are compared in upper case, so a lower-case 'a' or 't' counts as a guard.
         char firstChar = Character.toUpperCase(contents.charAt(0));
         char lastChar = Character.toUpperCase(contents.charAt(contents.length() - 1));
         char[] guards = GUARDS_ABCD;
         boolean startInGuards = CodabarReader.arrayContains(guards, firstChar);
         boolean endInGuards = CodabarReader.arrayContains(guards, lastChar);
         char[] altGuards = GUARDS_TNES;
         boolean startInAltGuards = CodabarReader.arrayContains(altGuards, firstChar);
         boolean endInAltGuards = CodabarReader.arrayContains(altGuards, lastChar);
         // Both ends must come from the same guard set, so "A12T" throws. A guard at only the end
         // also throws, but one at only the start is caught by the matching branch.
         if (startInGuards) {
            if (!endInGuards) {
               StringBuilder builder = new StringBuilder();
               throw new IllegalArgumentException(builder.append("Invalid start/end guards: ").append(contents).toString());
            }

            text = contents;
         } else if (startInAltGuards) {
            if (!endInAltGuards) {
               StringBuilder builder = new StringBuilder();
               throw new IllegalArgumentException(builder.append("Invalid start/end guards: ").append(contents).toString());
            }

            text = contents;
         } else {
            if (endInGuards || endInAltGuards) {
               StringBuilder builder = new StringBuilder();
               throw new IllegalArgumentException(builder.append("Invalid start/end guards: ").append(contents).toString());
            }

            text = DEFAULT_GUARD + contents + DEFAULT_GUARD;
         }
      }

      // The base of 20 covers the two end characters, which the loop below skips.
      int codeWidth = 20;

      for (int i = 1; i < text.length() - 1; ++i) {
         // Digits, '-' (45) and '$' (36) take 9 modules. The special characters / : + . take 10,
         // and anything else throws.
         if (Character.isDigit(text.charAt(i)) || text.charAt(i) == 45 || text.charAt(i) == 36) {
            codeWidth += 9;
         } else {
            if (! CodabarReader.arrayContains(SPECIAL_CHARS, text.charAt(i))) {
               StringBuilder builder = new StringBuilder();
               StringBuilder prefix = builder.append("Cannot encode : '");
               char invalidChar = text.charAt(i);
               throw new IllegalArgumentException(prefix.append(invalidChar).append('\'').toString());
            }

            codeWidth += 10;
         }
      }

      // One separator module is added between each pair of adjacent characters. For example, "A5A"
      // gives 20 + 9 + 2 = 31 modules.
      int totalLength = codeWidth + (text.length() - 1);
      boolean[] result = new boolean[totalLength];
      int index = 0;

      // position is the write offset into result and advances independently of the character
      // index.
      for (int position = 0; index < text.length(); ++index) {
         char upper = Character.toUpperCase(text.charAt(index));
         char ch;
         if (index != 0 && index != text.length() - 1) {
            ch = upper;
         } else {
            // The alternate guards T, N, *, E are written as A, B, C, D
            switch (upper) {
               case 42:
                  ch = 67;
                  break;
               case 69:
                  ch = 68;
                  break;
               case 78:
                  ch = 66;
                  break;
               case 84:
                  ch = 65;
                  break;
               default:
                  ch = upper;
            }
         }

         // This is a linear search. A character missing from ALPHABET keeps encoding 0, which
         // draws all seven elements narrow.
         int k = 0;

         int encoding;
         while (true) {
            if (k >= CodabarReader.ALPHABET.length) {
               encoding = 0;
               break;
            }

            int chValue = ch;
            char alphabetChar = CodabarReader.ALPHABET[k];
            if (chValue == alphabetChar) {
               encoding = CodabarReader.CHARACTER_ENCODINGS[k];
               break;
            }

            ++k;
         }

         // Seven alternating bars and spaces; a set bit makes the element two modules wide
         int wideCount = 0;
         int bit = 0;
         boolean color = true;

         while (true) {
            if (bit < 7) {
               result[position] = color;
               ++position;
               // A wide element's bit is set, so its first pass only raises wideCount, and the
               // second pass writes the same color again before flipping. For example, if bit 0 is
               // set, the pattern starts true, true, then false.
               if ((encoding >> 6 - bit & 1) == 0 || wideCount == 1) {
                  color ^= true;
                  ++bit;
                  wideCount = 0;
                  continue;
               }

               ++wideCount;
               continue;
            }

            // Only the last character gets no trailing separator space.
            if (index < text.length() - 1) {
               result[position] = false;
               ++position;
            }
            break;
         }
      }

      return result;
   }
}

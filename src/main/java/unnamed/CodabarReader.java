package unnamed;

import androidx.annotation.Keep;
import java.util.Arrays;
import java.util.Map;

/**
 * This class implements a decoder for the Codabar barcode format.
 */
public final class CodabarReader extends OneDimensionalReader {
	
	// These values are critical for determining how permissive the decoding will be.
	// All stripe sizes must be within the window these define, as compared to the
	// average stripe size.
	private static final float MAX_ACCEPTABLE = 2.0f;
	/**
	 * Added to the summed wide widths before dividing, so the upper bound for wide elements gets a
	 * little slack.
	 */
	private static final float PADDING = 1.5f;
	
	/**
	 * Index order matches CHARACTER_ENCODINGS, so an encoding index maps straight to its
	 * character.
	 */
	public static final char[] ALPHABET = "0123456789-$:/.+ABCD".toCharArray();
	/**
	 * These represent the encodings of characters, as patterns of wide and narrow bars.
	 * The 7 least-significant bits of each int correspond to the pattern of wide and narrow.
	 */
	public static final int[] CHARACTER_ENCODINGS = {
		0x003, 0x006, 0x009, 0x060, 0x012, 0x042, 0x021, 0x024, 0x030, 0x048, // 0-9
		0x00c, 0x018, 0x045, 0x051, 0x054, 0x015, 0x01A, 0x029, 0x00B, 0x00E, // -$:/.+ABCD
	};
	// minimal number of characters that should be present (including start and stop characters)
	private static final int MIN_CHARACTER_LENGTH = 3;
	// official start and end patterns
	public static final char[] START_END_CHARS = {'A', 'B', 'C', 'D'};

	// Keep some instance variables to avoid reallocations
	public final StringBuilder decodeRowStringBuffer = new StringBuilder(20);
	/**
	 * Run widths of the current row. Entry 0 is always a zero-width white run, so bars sit at odd
	 * indexes. The array doubles when full.
	 */
	public int[] counters = new int[80];
	public int counterLength = 0;


    public static boolean arrayContains(char[] array, char key) {
		if (array != null) {
			for (char c : array) {
				if (c == key) {
					return true;
				}
			}
		}
		return false;
    }


	@Override
	public Result3 decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints)
			throws NoStackException {

		// The instance reuses these buffers for every row, so a previous row's widths must be
		// cleared first.
		Arrays.fill(counters, 0);
		counterLength = 0;

		// Counting starts at the first black pixel. An all-white row has no bars and is rejected.
		int rowOffset = row.getNextSet(0);
		
		if (rowOffset >= row.size) {
			throw NoStackException.INSTANCE;
		}

		// The first pixel is black while isWhite is true, so the first call records a 0 run. This
		// keeps bars on odd indexes.
		boolean isWhite = true;
		int runningCount = 0;

		for (int i = rowOffset; i < row.size; i++) {
			if (row.get(i) != isWhite) {
				runningCount++;
			} else {
				addCounter(runningCount);
				isWhite = !isWhite;
				runningCount = 1;
			}
			
		}
		addCounter(runningCount);
		
		// Only odd indexes (bars) can start a character. Characters that are not A to D are
		// skipped as start candidates.
		for (int k = 1; k < counterLength; k += 2) {
			int charOffset = toNarrowWidePattern(k);
			if (charOffset == -1 || !arrayContains(START_END_CHARS, ALPHABET[charOffset])) {
				continue;
			}
			// Look for whitespace before start pattern, >= 50% of width of start pattern
			// We make an exception if the whitespace is the first element.
			int patternSize = 0;
			// A character is 7 runs (4 bars, 3 spaces). This is the start pattern's total width.
			for (int j = k; j < k + 7; j++) {
				patternSize += counters[j];
			}
			// k == 1 means the quiet zone is the placeholder 0 run, so the width check is waived.
			if (k == 1 || counters[k-1] >= patternSize / 2) 
			{
				decodeRowStringBuffer.setLength(0);
				int startOffset = k;
				// The buffer holds ALPHABET indexes, not characters. Each step moves 8 runs: 7 for
				// the character plus the gap after it. The loop stops at the next A to D after the
				// first character, or when the runs run out.
				do 
				{
					charOffset = toNarrowWidePattern(k);

					if (charOffset == -1) 
					{
						throw NoStackException.INSTANCE;
					}

					decodeRowStringBuffer.append((char) charOffset);
					k += 8;
				} while ((decodeRowStringBuffer.length() <= 1 || !arrayContains(START_END_CHARS, ALPHABET[charOffset])) && k < counterLength);

				// k is now past the last character. counters[k-1] is the gap after it, and
				// k-8..k-2 are its 7 runs.
				int whiteSpaceAfterEnd = (counters[k-1]);
				int runningCountEnd = 0;
				for (int x = -8; x<-1; x++)
				{
					runningCountEnd+=counters[k+x];
				}

				// If not at the end of the row, check for sufficient whitespace after the stop pattern.
				if (k < counterLength && whiteSpaceAfterEnd < runningCountEnd / 2) {
					throw NoStackException.INSTANCE;
				}
				
				// Per category: index 0 narrow bar, 1 narrow space, 2 wide bar, 3 wide space.
				// message_start sums the widths, message_end counts the runs.
				int[] message_start = {0, 0, 0, 0};
				int[] message_end = {0, 0, 0, 0};

				int maxChar = decodeRowStringBuffer.length()-1;
				int lastStart = startOffset;

				for (int i = 0;; i++)
				{
					// The encoding is read from its low bit upward, so bit 0 belongs to run 6 and
					// bit 6 to run 0.
					charOffset = CHARACTER_ENCODINGS[decodeRowStringBuffer.charAt(i)];
					for (int j = 6; j >= 0; j--) 
					{
						int category = (j & 1) + ((charOffset & 1) << 1);
						message_start[category] += counters[lastStart + j];
						message_end[category]++;
						charOffset >>= 1;
					}

					if (i>=maxChar)
					{
						break;
					}

					lastStart += 8;
				}

				// Narrow runs must lie in [0, midpoint]. Wide runs must lie in [midpoint,
				// (2*sum+1.5)/count]. Example: narrow bars average 2 and 4 wide bars total 24.
				// Then narrow bars must be at most 4, and wide bars between 4 and 12.375.
				float[] narrowWidth = new float[4];
				float[] wideBorder = new float[4];

				for (int i = 0; i < 2; i++) 
				{
					narrowWidth[i] = 0.0f;
					narrowWidth[2+i] = ((float) message_start[i]/message_end[i] + (float) message_start[2+i] /message_end[2+i]) /2.0f;
					wideBorder[i] = narrowWidth[2+i];
					wideBorder[2+i] = ((float)message_start[2+i] * MAX_ACCEPTABLE + PADDING)/message_end[2+i];
				}

				lastStart = startOffset;

				// Second pass: any run outside its category's band rejects the whole row.
				for (int i = 0;; i++)
				{
					charOffset = CHARACTER_ENCODINGS[decodeRowStringBuffer.charAt(i)];
					for (int j = 6; j >= 0; j--) 
					{
						int category = (j & 1) + ((charOffset & 1) << 1);
						if (counters[lastStart + j] < narrowWidth[category] || counters[lastStart + j] > wideBorder[category])
						{
							throw NoStackException.INSTANCE;
						}
						charOffset >>= 1;
					}

					if (i>=maxChar)
					{
						break;
					}

					lastStart += 8;
				}
				

				// Decode character string.
				for (int i = 0; i < decodeRowStringBuffer.length(); i++) {
					decodeRowStringBuffer.setCharAt(i, ALPHABET[decodeRowStringBuffer.charAt(i)]);
				}
				
				// Ensure a valid start and end character
				if (!arrayContains(START_END_CHARS, decodeRowStringBuffer.charAt(0))) {
					// Invalid start character
					throw NoStackException.INSTANCE;
				}
				
				if (!arrayContains(START_END_CHARS, decodeRowStringBuffer.charAt(decodeRowStringBuffer.length()-1))) {
					// Invalid end character
					throw NoStackException.INSTANCE;
				}
				
				// remove stop/start characters character and check if a long enough string is contained
				if (decodeRowStringBuffer.length() <= MIN_CHARACTER_LENGTH) {
					// Almost surely a false positive ( start + stop + at least 1 character)
					throw NoStackException.INSTANCE;
				}
				
				// Only the key's presence matters; its value is ignored.
				if (hints == null || !hints.containsKey(DecodeHintType.RETURN_CODABAR_START_END)) {
					decodeRowStringBuffer.deleteCharAt(decodeRowStringBuffer.length() - 1);
					decodeRowStringBuffer.deleteCharAt(0);
				}
				
				// Keep info about start and end pattern for allocation of points
				int runningCount2 = 0;
				// Both x positions are pixel counts from the first black pixel of the row. Right
				// ends before the gap after the stop character.
				for (int i = 0; i < startOffset; i++) 
				{
					runningCount2+=counters[i];
				}

				float left = (float) runningCount2;
				
				for (int i = startOffset; i < k - 1; i++) 
				{
					runningCount2+=counters[i];
				}
				float right = (float) runningCount2;
				String resultString = decodeRowStringBuffer.toString();
				ResultPoint resultPointLeft = new ResultPoint(left, (float) rowNumber);
				ResultPoint resultPointRight = new ResultPoint(right, (float) rowNumber);
				BarcodeFormat format = BarcodeFormat.CODABAR;

				return new Result3(resultString, null, new ResultPoint[]{resultPointLeft,
						resultPointRight}, format);
			} 
		}
		// No odd index yielded a usable start character.
		throw NoStackException.INSTANCE;
	}

    /**
     * Grows right after the array fills, so the next write always fits.
     */
    public final void addCounter(int count) {
        counters[counterLength++] = count;
	
        if (counterLength >= counters.length) {
            int[] temp = new int[counterLength << 1];
            System.arraycopy(counters, 0, temp, 0, counterLength);
            counters = temp;
        }
    }
    
    /*
     * Can also be used for comparing for strict categorization into narrow and wide,
     * As opposed to toRatio which searches for basically multiples of the same number.
     */
    public final int toNarrowWidePattern(int position) {
    
	// Needs runs position..position+7 to exist; otherwise it returns -1.
	int end = position + 7;
	if (end >=counterLength) {
        return -1;
	}

	    // Bars (even offsets) and spaces (odd offsets) get separate thresholds at the midpoint of
	    // their min and max. Example: bar widths 1, 1, 3, 1 give threshold 2, so only the 3 counts
	    // as wide.
	    int[] theCounters = counters;
	    
	    int theMin = Integer.MAX_VALUE;
	    int theMax = 0;
	    
	    for (int j = position; j < end; j+=2)
	    {
		    if (theCounters[j] < theMin)
		    {
			    theMin = theCounters[j];
		    }
		    if (theCounters[j] > theMax)
		    {
			    theMax = theCounters[j];
		    }
	    }
             
	    int threshold0 = (theMin + theMax) / 2;  
    
	    theMin = Integer.MAX_VALUE;
	    theMax = 0;
	    
	    for (int j = position+1; j < end; j+=2)
	    {
		    if (theCounters[j] < theMin)
		    {
			    theMin = theCounters[j];
		    }
		    if (theCounters[j] > theMax)
		    {
			    theMax = theCounters[j];
		    }
	    }
             
	    int threshold1 = (theMin + theMax) / 2;
	    int pattern = 0;

	    // Run 0 sets bit 6 and run 6 sets bit 0. A run is wide only if strictly above its
	    // threshold.
	    int unit = 1 << 7;

	    for (int i = 0; i< 7; i++)
	    {
		    int threshold = (i & 1) == 0 ? threshold0 : threshold1;
		    unit >>= 1;
		    if (theCounters[position + i] > threshold) {
			    pattern |= unit;
	        }
	    }
                
        // Only an exact encoding match yields an index; any other pattern returns -1.
        for (int i = 0; i < CHARACTER_ENCODINGS.length; i++) {
		if (CHARACTER_ENCODINGS[i] == pattern)
		{
			return i;
		}
        }
    return -1;
    }
    
}

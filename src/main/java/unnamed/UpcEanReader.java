/*
 * Shared decoding steps for UPC/EAN one-dimensional barcodes. decodeRow finds a bar-space-bar
 * start guard with a quiet zone before it. The subclass's decodeMiddle appends digits to a reused
 * builder, then decodeEnd finds the end guard and the quiet zone after it is checked. The digits
 * must pass the length and checksum tests before a Result3 is built. An optional extension is then
 * attached, allowed extension lengths are enforced, and EAN-13 and UPC-A results get a country
 * lookup.
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;

public abstract class UpcEanReader extends OneDimensionalReader {

	public static final int[] startEndPattern = {1, 1, 1};
	public static final int[] middlePattern = {1, 1, 1, 1, 1};
	public static final int[] extensionPattern = {1, 1, 1, 1, 1, 1};

	/**
	 * Run widths for digits 0 to 9, as bar and space runs that always add up to 7 modules. For
	 * example, digit 0 is 3+2+1+1.
	 */
	public static final int[][] lPatterns = {
			{3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2}, {1, 2, 3, 1},
			{1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2}
	};

	public static final int[][] LAndGPatterns;

	static {
		// Slots 0 to 9 copy lPatterns. Slot i from 10 to 19 holds digit i-10's widths reversed, so
		// slot 10 is {1,1,2,3}.
		LAndGPatterns = new int[20][];
		System.arraycopy(lPatterns, 0, LAndGPatterns, 0, 10);
		for (int i = 10; i < 20; i++) {
			int[] widths = lPatterns[i - 10];
			int[] reversedWidths = new int[widths.length];
			for (int j = 0; j < widths.length; j++) {
				reversedWidths[j] = widths[widths.length - j - 1];
			}
			LAndGPatterns[i] = reversedWidths;
		}
	}

	/**
	 * Reused for every decode after being cleared, so its content is valid only until the next
	 * decode on the same instance.
	 */
	public final StringBuilder resultBuilder;
	public final UpcEanExtensionReader extensionReader;
	public final CountryCodeTable countryCodes;

	public UpcEanReader() {
		resultBuilder = new StringBuilder(20);
		extensionReader = new UpcEanExtensionReader();
		countryCodes = new CountryCodeTable();
	}

	public static int[] findStartGuard(BitArray row) throws NoStackException {
		int[] counters = new int[startEndPattern.length];
		boolean foundStart = false;
		int nextStart = 0;
		int[] startRange = null;
		while (!foundStart) {
			Arrays.fill(counters, 0, startEndPattern.length, 0);
			// Each pass searches from the end of the previously found candidate, so a guard that
			// fails the quiet-zone test is stepped past rather than found again.
			startRange = findGuardPattern(row, nextStart, false, startEndPattern, counters);
			int start = startRange[0];
			nextStart = startRange[1];
			// Make sure there is a quiet zone at least as big as the start pattern before the barcode.
			// If this check would run off the left edge of the image, do not accept this barcode.
			int quietStart = start - (nextStart - start);
			if (quietStart >= 0) {
				foundStart = row.isRange(quietStart, start, false);
			}
		}
		return startRange;
	}

	public static int[] findGuardPattern(BitArray row,
											int rowOffset,
											boolean whiteFirst,
											int[] pattern,
											int[] counters) throws NoStackException {
		int width = row.size;
		// Skips to the first pixel of the starting colour, then counts run lengths alternating bar
		// and space.
		rowOffset = whiteFirst ? row.getNextUnset(rowOffset) : row.getNextSet(rowOffset);
		int counterPosition = 0;
		int patternStart = rowOffset;
		int patternLength = pattern.length;
		boolean isWhite = whiteFirst;
		for (int x = rowOffset; x < width; x++) {
			if (row.get(x) != isWhite) {
				counters[counterPosition]++;
			} else {
				if (counterPosition == patternLength - 1) {
					// Each element may be off by up to 0.7 and the whole window by under 0.48, or
					// the window is rejected. On success the result is the pattern's start and the
					// pixel just past it.
					if (patternMatchVariance(counters, pattern, 0.7f) < 0.48f) {
						return new int[]{
								patternStart,
								x
						};
					}
					// On a miss, the window slides forward by one bar-and-space pair. The first
					// two runs are dropped, so the next run to be counted has the same colour as
					// before.
					patternStart += counters[0] + counters[1];
					System.arraycopy(counters, 2, counters, 0,
										counterPosition - 1);
					counters[counterPosition - 1] = 0;
					counters[counterPosition] = 0;
					counterPosition--;
				} else {
					counterPosition++;
				}
				counters[counterPosition] = 1;
				isWhite = !isWhite;
			}
		}
		// Reaching the row's end without a match throws the shared singleton.
		throw NoStackException.INSTANCE;
	}

	/**
	 * Treats the last character as the check digit and compares it with computeChecksum over the
	 * rest. An empty string gives false; a non-digit last character gives -1, which never matches.
	 */
	public static boolean checkLuhn(CharSequence code) throws CachedException {
		int length = code.length();
		if (length == 0) {
			return false;
		}
		int lastDigit = Character.digit(code.charAt(length - 1), 10);
		return computeChecksum(code.subSequence(0, length - 1)) == lastDigit;
	}

	public static int decodeRowPattern(BitArray row,
										int[] counters,
										int rowOffset,
										int[][] patterns) throws NoStackException {
		// recordPattern fills counters with the run widths from rowOffset. The pattern with the
		// lowest variance below 0.48 wins, and on a tie the earlier index keeps it.
		recordPattern(row, rowOffset, counters);
		float bestVariance = 0.48f;
		int bestMatch = -1;
		int max = patterns.length;
		for (int i = 0; i < max; i++) {
			int[] pattern = patterns[i];
			float variance = patternMatchVariance(counters, pattern, 0.7f);
			if (variance < bestVariance) {
				bestVariance = variance;
				bestMatch = i;
			}
		}
		if (bestMatch >= 0) {
			return bestMatch;
		} else {
			throw NoStackException.INSTANCE;
		}
	}

	@Override
	public Result3 decodeRow(int rowNumber,
							 BitArray row,
							 Map<DecodeHintType, ?> hints) throws NoStackException, StacklessException, CachedException {
		return decodeRowInternal(rowNumber, row, findStartGuard(row), hints);
	}

	/**
	 * Digits in odd positions from the right are weighted 3 and the others 1, and the check digit
	 * brings the sum up to the next multiple of 10. Example: 9638507 gives 3*(7+5+3+9)+(0+8+6) =
	 * 86, so the result is 4. Any non-digit throws.
	 */
	public static int computeChecksum(CharSequence indexArray) throws CachedException {
		int length = indexArray.length();
		int sum = 0;
		for (int i = length - 1; i >= 0; i -= 2) {
			int digit = indexArray.charAt(i) - '0';
			if (digit < 0 || digit > 9) {
				throw CachedException.getInstance();
			}
			sum += digit;
		}
		sum *= 3;
		for (int i = length - 2; i >= 0; i -= 2) {
			int digit = indexArray.charAt(i) - '0';
			if (digit < 0 || digit > 9) {
				throw CachedException.getInstance();
			}
			sum += digit;
		}
		return (1000 - sum) % 10;
	}

	public abstract int decodeMiddle(BitArray row,
										int[] startRange,
										StringBuilder resultString) throws NoStackException;

	public abstract BarcodeFormat getBarcodeFormat();

	public boolean checkChecksum(String s) throws CachedException {
		return checkLuhn(s);
	}

	/**
	 * Looks for the same 1-1-1 guard as the start, beginning with a bar at endStart.
	 */
	public int[] decodeEnd(BitArray row, int endStart) throws NoStackException {
		return findGuardPattern(row, endStart, false, startEndPattern, new int[startEndPattern.length]);
	}

	public Result3 decodeRowInternal(int rowNumber,
							  BitArray row,
							  int[] startGuardRange,
							  Map<DecodeHintType, ?> hints) throws NoStackException, StacklessException, CachedException {
		EventListener3 resultPointCallback =
				hints == null ? null : (EventListener3) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);

		if (resultPointCallback != null) {
			// The callback receives, in order, the start guard's centre, the end of the digits,
			// and the end guard's centre.
			resultPointCallback.onEvent(new ResultPoint((startGuardRange[0] + startGuardRange[1]) / 2.0f, rowNumber));
		}

		StringBuilder result = resultBuilder;
		result.setLength(0);
		int endStart = decodeMiddle(row, startGuardRange, result);

		if (resultPointCallback != null) {
			resultPointCallback.onEvent(new ResultPoint(endStart, rowNumber));
		}

		int[] endRange = decodeEnd(row, endStart);

		if (resultPointCallback != null) {
			resultPointCallback.onEvent(new ResultPoint((endRange[0] + endRange[1]) / 2.0f, rowNumber));
		}

		// Make sure there is a quiet zone at least as big as the end pattern after the barcode.
		int end = endRange[1];
		// Example: an end guard at 95..98 needs bits 98 to 101 white, and the quiet zone must fit
		// inside the row.
		int quietEnd = end + (end - endRange[0]);
		if (quietEnd >= row.size || !row.isRange(end, quietEnd, false)) {
			throw NoStackException.INSTANCE;
		}

		String resultString = result.toString();
		// UPC/EAN should never be less than 8 chars anyway
		if (resultString.length() < 8) {
			throw CachedException.getInstance();
		}

		if (!checkChecksum(resultString)) {
			throw StacklessException.getInstance();
		}

		float left = (startGuardRange[1] + startGuardRange[0]) / 2.0f;
		float right = (endRange[1] + endRange[0]) / 2.0f;
		BarcodeFormat format = getBarcodeFormat();
		Result3 decodeResult = new Result3(resultString,
											null, // no natural byte representation for these barcodes
											new ResultPoint[]{
													new ResultPoint(left, (float) rowNumber),
													new ResultPoint(right, (float) rowNumber)
											},
											format);

		int extensionLength = 0;
		try {
			// The extension is searched for right after the end guard. Any BaseException means
			// there is no extension, and extensionLength stays 0.
			Result3 extensionResult = extensionReader.decodeRow(rowNumber, row, endRange[1]);
			decodeResult.putMetadata(ResultMetadataType.UPC_EAN_EXTENSION, extensionResult.text);
			decodeResult.putAllMetadata(extensionResult.metadata);
			ResultPoint[] extensionPoints = extensionResult.points;
			ResultPoint[] oldPoints = decodeResult.points;
			// Extension points are appended after the two guard points. They replace the points
			// only when none were set.
			if (oldPoints == null) {
				decodeResult.points = extensionPoints;
			} else if (extensionPoints != null && extensionPoints.length > 0) {
				ResultPoint[] allPoints = new ResultPoint[oldPoints.length + extensionPoints.length];
				System.arraycopy(oldPoints, 0, allPoints, 0, oldPoints.length);
				System.arraycopy(extensionPoints, 0, allPoints, oldPoints.length, extensionPoints.length);
				decodeResult.points = allPoints;
			}
			extensionLength = extensionResult.text.length();
		} catch (BaseException ignored) {
		}

		int[] allowedExtensions =
				hints == null ? null : (int[]) hints.get(DecodeHintType.ALLOWED_EAN_EXTENSIONS);
		// When this hint is present, the extension length must be listed in it. A barcode without
		// an extension is then accepted only if 0 is listed.
		if (allowedExtensions != null) {
			boolean valid = false;
			for (int length : allowedExtensions) {
				if (extensionLength == length) {
					valid = true;
					break;
				}
			}
			if (!valid) {
				throw NoStackException.INSTANCE;
			}
		}

		if (format == BarcodeFormat.EAN_13 || format == BarcodeFormat.UPC_A) {
			// Look up the country for the three-digit prefix
			CountryCodeTable countryCodes = this.countryCodes;
			countryCodes.initIfNeeded();
			int prefix = Integer.parseInt(resultString.substring(0, 3));
			String countryID = null;
			int size = countryCodes.ranges.size();
			for (int i = 0; i < size; i++) {
				int[] range = countryCodes.ranges.get(i);
				int start = range[0];
				// The scan stops at the first range whose start is above the prefix, so the ranges
				// must be sorted by start. A one-element range matches only its own value; for
				// example, prefix 450 matches a range {450, 459}.
				if (prefix < start) {
					break;
				}
				int rangeEnd = range.length == 1 ? start : range[1];
				if (prefix <= rangeEnd) {
					countryID = countryCodes.countryIdentifiers.get(i);
					break;
				}
			}
			if (countryID != null) {
				decodeResult.putMetadata(ResultMetadataType.POSSIBLE_COUNTRY, countryID);
			}
		}

		return decodeResult;

	}

}

/*
 * Builds a GTIN element string from a bit array. appendIndicator writes the "(01)" prefix and a
 * leading 9. appendPayloadAndCheck then reads four 10-bit values starting at bit i, writes each as
 * three digits and appends a check digit computed over the 13 digits that follow the prefix.
 */
package unnamed;

public abstract class AbstractGtinEncoder extends FieldDecoderBase {
    public AbstractGtinEncoder(BitArray obj) {
        super(obj);
    }

    public final void appendIndicator(StringBuilder sb, int i) {
        sb.append("(01)");
        // encodedStart marks the '9' as the first of the 13 digits the check digit covers.
        int encodedStart = sb.length();
        sb.append('9');
        appendPayloadAndCheck(sb, i, encodedStart);
    }

    public final void appendPayloadAndCheck(StringBuilder sb, int i, int i2) {
        for (int counter = 0; counter < 4; counter++) {
            int digit = decoder.extractNumericValue((counter * 10) + i, 10);
            // Zero-pads each value to three digits, so 7 is written as 007 and 45 as 045.
            if ((digit / 100) == 0) {
                sb.append('0');
            }
            if ((digit / 10) == 0) {
                sb.append('0');
            }
            sb.append(digit);
        }
        // Check digit over the 13 digits written from i2, odd positions weighted by 3.
        int sums = 0;
        for (int offset = 0; offset < 13; offset++) {
            int val = sb.charAt(offset + i2) - '0';
            sums += (offset & 1) == 0 ? val * 3 : val;
        }
        // For example, sums 87 gives 10 - 7 = 3, and sums 90 gives 10, which is written as 0.
        int check = 10 - (sums % 10);
        sb.append(check != 10 ? check : 0);
    }
}

/*
 * Error correction levels, each with a two-bit code.
 */
package unnamed;

public enum ErrorCorrectionLevel {
    L(1),
    M(0),
    Q(3),
    H(2);
    
    /**
     * Indexed by bits: M is 0, L is 1, H is 2 and Q is 3.
     */
    public static final ErrorCorrectionLevel[] valuesByBits = {M, L, H, Q};
    public final int bits;

    private ErrorCorrectionLevel(int bits) {
        this.bits = bits;
    }
}

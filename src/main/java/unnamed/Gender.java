/*
 * Enum whose stored code differs from its ordinal: MALE has code 1, FEMALE has code 0.
 */
package unnamed;

public enum Gender {

    MALE(1),
    FEMALE(0);

    public final int code;

    private Gender(int code) {
        this.code = code;
    }
}

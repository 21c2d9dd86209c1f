/*
 * Immutable value object for a phone number split into number, area code and country code, each
 * checked non-null at construction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneNumber {
    public final String number;
    public final String areaCode;
    public final String countryCode;

    public PhoneNumber(String phoneNumber, String areaCode, String countryCode) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(areaCode, "areaCode");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        this.number = phoneNumber;
        this.areaCode = areaCode;
        this.countryCode = countryCode;
    }

    public String getNumber() {
        return number;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * For number 5551234, area code 1 and country code US the text is +15551234,US.
     */
    public String toString() {
        return "+" + this.areaCode + this.number + "," + this.countryCode;
    }

    /**
     * Same reference returns true at once; otherwise the other object must be a PhoneNumber with
     * all three fields equal.
     */
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof PhoneNumber) {
                PhoneNumber other = (PhoneNumber) object;
                if (Intrinsics.areEqual(this.number, other.number) && Intrinsics.areEqual(this.areaCode, other.areaCode) && Intrinsics.areEqual(this.countryCode, other.countryCode)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Computes ((h(number) * 31) + h(areaCode)) * 31 + h(countryCode); with fields 1, 2 and 3
     * (hashes 49, 50, 51) that is (1519 + 50) * 31 + 51 = 48690.
     */
    public int hashCode() {
        String number = this.number;
        int result = (number != null ? number.hashCode() : 0) * 31;
        String areaCode = this.areaCode;
        result = (result + (areaCode != null ? areaCode.hashCode() : 0)) * 31;
        String countryCode = this.countryCode;
        return result + (countryCode != null ? countryCode.hashCode() : 0);
    }
}

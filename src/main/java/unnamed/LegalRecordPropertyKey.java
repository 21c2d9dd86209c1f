package unnamed;

import java.util.Locale;

/** The user-property key under which the app's brand keeps each legal record on the server. */
public final class LegalRecordPropertyKey {
    private LegalRecordPropertyKey() {
    }

    public static String propertyKeyOf(PolicyType type) {
        DeviceBrand brand = AppBrandUtils.detectBrand(TimeUtils.getAppContext());
        return brand.name().toLowerCase(Locale.ROOT) + "_" + type.value;
    }
}

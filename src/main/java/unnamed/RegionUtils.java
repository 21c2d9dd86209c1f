package unnamed;

import android.text.TextUtils;

import com.normezo.passport.user.IAuthService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The areas a user picks from at sign-up and login (every country the platform's locale data
 * knows, named in the user's language), the area picked, and the account's country. Both are kept
 * in the account preferences (LoginStore). China is the default area; its accounts live in the
 * cn-north-1 server region, all others in us-west-2.
 */
public final class RegionUtils {
    private static final String KEY_AREA = "selected_area_code";
    private static final String KEY_COUNTRY = "account_country_code";

    private static List<CountryCode> areas;

    public static final CountryCode defaultCountry = area("CN");
    public static final CountryCode defaultArea = defaultCountry;

    private RegionUtils() {
    }

    private static CountryCode area(String code) {
        String name = new Locale("", code).getDisplayCountry();
        String region = "CN".equals(code) ? IAuthService.REGION.CN_NORTH_1 : IAuthService.REGION.US_WEST_2;
        return new CountryCode(name, code, region, code, "", code);
    }

    public static synchronized List<CountryCode> getAreaList() {
        if (areas == null) {
            List<CountryCode> list = new ArrayList<>();
            list.add(defaultCountry);
            for (String code : Locale.getISOCountries()) {
                if (!code.equals(defaultCountry.code)) {
                    list.add(area(code));
                }
            }
            areas = Collections.unmodifiableList(list);
        }
        return areas;
    }

    public static List<CountryCode> getAreas() {
        return getAreaList();
    }

    /** The area with this two-letter country code (any case), or null. */
    public static CountryCode findByCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        for (CountryCode area : getAreaList()) {
            if (area.code.equalsIgnoreCase(code)) {
                return area;
            }
        }
        return null;
    }

    public static CountryCode getAreaByCode(String code) {
        return findByCode(code);
    }

    public static CountryCode findCountry(String code) {
        return findByCode(code);
    }

    public static void saveArea(CountryCode area) {
        LoginStore.getPrefs().edit().putString(KEY_AREA, area == null ? null : area.code).apply();
    }

    /** The area the user picked last, or an empty area when none was picked. */
    public static CountryCode getAreaBySave() {
        CountryCode area = findByCode(LoginStore.getPrefs().getString(KEY_AREA, null));
        return area != null ? area : new CountryCode("", "", "", "", "", "");
    }

    public static boolean isEmptyArea(CountryCode area) {
        return area == null || TextUtils.isEmpty(area.code);
    }

    /** The picked area, else the system's, else the default. */
    public static CountryCode getArea() {
        CountryCode area = getAreaBySave();
        return isEmptyArea(area) ? getSystemRegion() : area;
    }

    public static CountryCode getSystemRegion() {
        CountryCode area = findByCode(Locale.getDefault().getCountry());
        return area != null ? area : defaultArea;
    }

    /** The account's country as its profile gives it (LoginManager.updateRegion), else the area. */
    public static CountryCode getCountry() {
        CountryCode country = findByCode(LoginStore.getPrefs().getString(KEY_COUNTRY, null));
        return country != null ? country : getArea();
    }

    public static void setCountry(CountryCode country) {
        LoginStore.getPrefs().edit().putString(KEY_COUNTRY, country == null ? null : country.code).apply();
    }

    public static CountryCode getRegion() {
        return getCountry();
    }

    public static CountryCode getCurrentRegion() {
        return getCountry();
    }

    public static boolean isChina(CountryCode area) {
        return area != null && "CN".equals(area.code);
    }

    public static boolean isChinaArea(CountryCode area) {
        return isChina(area);
    }

    public static boolean isMainlandCountry(CountryCode area) {
        return isChina(area);
    }

    public static boolean isInMainlandRegion(CountryCode area) {
        return area != null && IAuthService.REGION.CN_NORTH_1.equals(area.region);
    }

    /** Phone numbers are bound with the +86 prefix only. */
    public static boolean isBindPhoneRegion(CountryCode area) {
        return isChina(area);
    }

    public static boolean isSupportedRegion(CountryCode area) {
        return area != null && findByCode(area.code) != null;
    }

    /** Every area offers the user-experience programme in its sign-up footer. */
    public static boolean needShowUx(CountryCode area) {
        return isSupportedRegion(area);
    }

    /** The ad age check applies outside mainland China. */
    public static boolean isAgeCheckExempt(CountryCode area) {
        return isInMainlandRegion(area);
    }
}

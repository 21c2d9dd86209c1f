package unnamed;

import java.io.Serializable;

/**
 * An area the user picks at sign-up and login: its display name, country code and account
 * server region, the country and language of its legal texts, and for the US the state.
 */
public class CountryCode implements Serializable {
    public final String name;
    public final String code;
    public final String region;
    public final String country;
    public final String language;
    public final String countryCode;
    public RegionInfo state;
    public boolean recommended;

    public CountryCode(String name, String code, String region, String country, String language, String countryCode) {
        this.name = name;
        this.code = code;
        this.region = region;
        this.country = country;
        this.language = language;
        this.countryCode = countryCode;
    }
}

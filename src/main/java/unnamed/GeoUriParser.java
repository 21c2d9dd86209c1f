/*
 * Turns geo: text into a GeoParsedResult with latitude, longitude, optional altitude and query. It
 * returns null when the pattern fails, a coordinate is out of range, the altitude is negative or a
 * number does not parse.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses geo: URIs.
 */
public final class GeoUriParser extends ParserBase {

  /**
   * Group 1 is latitude, group 2 longitude, optional group 3 altitude, and optional group 4
   * everything after '?'; the digit class also admits text like "1.2.3", which parseDouble then
   * rejects.
   */
  public static final Pattern GEO_PATTERN =
      Pattern.compile("geo:([\\-0-9.]+),([\\-0-9.]+)(?:,([\\-0-9.]+))?(?:\\?(.*))?",
          Pattern.CASE_INSENSITIVE);

  @Override
  public BaseMessage parse(Result3 result) {
    String rawText = ParserBase.extractText(result);
    Matcher m = GEO_PATTERN.matcher(rawText);
    if (!m.matches()) {
      return null;
    }

    String query = m.group(4);

    double latitude;
    double longitude;
    double altitude;
    try {
      latitude = Double.parseDouble(m.group(1));
      if (latitude > 90.0 || latitude < -90.0) {
        return null;
      }
      longitude = Double.parseDouble(m.group(2));
      if (longitude > 180.0 || longitude < -180.0) {
        return null;
      }
      if (m.group(3) == null) {
        // A missing altitude becomes 0.0, so "geo:48.2,16.3?z=5" yields altitude 0 and query
        // "z=5".
        altitude = 0.0;
      } else {
        altitude = Double.parseDouble(m.group(3));
        if (altitude < 0.0) {
          return null;
        }
      }
    } catch (NumberFormatException ignored) {
      return null;
    }

    return new GeoParsedResult(latitude, longitude, altitude, query);
  }

}

package unnamed;

/** One ODI (oxygen desaturation index) record of a night, as BreathQualitySource lists them. */
public final class OdiInfo {
}

package unnamed;

/**
 * OD (oxygen desaturation) events of one stretch of a night, as BreathQualitySource lists them:
 * the stretch's start and end, its event count, and its risk level (RISK_LEVEL_*).
 */
public final class OdiInfo {
    public final long startTime;
    public final long endTime;
    public final int odiCount;
    public final int riskLevel;

    public OdiInfo(long startTime, long endTime, int odiCount, int riskLevel) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.odiCount = odiCount;
        this.riskLevel = riskLevel;
    }
}

package unnamed;

/**
 * Stand-in for the vendor statistics SDK's logger object that an upload config hands to its
 * users.
 */
public class AnalyticsLogger {
}

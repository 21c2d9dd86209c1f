package unnamed;

/**
 * Stand-in for the vendor statistics SDK's item type: one item handed to a tracker, as the SDK's
 * event builders make it.
 */
public abstract class AnalyticsItem {
}

/*
 * Holds one AnalyticsService reference, set once at construction.
 */
package unnamed;

public final class ItemWrapper {
  public final AnalyticsService item;
  
  public ItemWrapper(AnalyticsService analyticsService) {
    item = analyticsService;
  }
}

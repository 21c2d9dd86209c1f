package unnamed;

/**
 * One entry of the sleep home's promotion strip. The strip's rows and the router's openPromotion
 * take it whole; no field of it is read in the app.
 */
public class PromotionItem {
}

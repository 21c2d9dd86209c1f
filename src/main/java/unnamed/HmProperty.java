package unnamed;

/**
 * A user property that the host hands to the account module in a list (CommonParams'
 * setProperties); the module keeps none of them.
 */
public class HmProperty {
}

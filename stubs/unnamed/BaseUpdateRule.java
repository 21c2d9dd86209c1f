package unnamed;

/** Stand-in for the map SDK's base update rule. */
public class BaseUpdateRule {
}

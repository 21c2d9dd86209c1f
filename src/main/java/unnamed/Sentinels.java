/*
 * Holds one shared LabeledConstant sentinel labelled CONDITION_FALSE.
 */
package unnamed;

/**
 * Sentinel instances.
 */
public final class Sentinels {
    public static final Object CONDITION_FALSE = new LabeledConstant("CONDITION_FALSE");
}

/*
 * Holds a value plus a minimum and a maximum level, each checked to lie in 0 to 10 inclusive.
 */
package unnamed;

public final class LevelBounds extends ValueHolder {
    public final int maxLevel;
    public final int minLevel;

    public LevelBounds(int value, int minLevel, int maxLevel) throws CachedException {
        super(value);
        // Either bound outside 0..10 throws the cached exception. The code does not require
        // minLevel to be at most maxLevel.
        if (minLevel < 0 || minLevel > 10 || maxLevel < 0 || maxLevel > 10) {
            throw CachedException.getInstance();
        } else {
            this.minLevel = minLevel;
            this.maxLevel = maxLevel;
        }
    }
}

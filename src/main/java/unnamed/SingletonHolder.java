/*
 * Holds a static instance slot that stays null until assigned elsewhere.
 */
package unnamed;

public class SingletonHolder {
    public static SingletonHolder instance = null;
}

/*
 * Mutable holder for one text string, which is null until assigned.
 */
package unnamed;

public class TextHolder {
    public String text;
}

/*
 * Every subclass reports the fixed type code 9.
 */
package unnamed;

public abstract class AbstractTypedItem extends OneDimensionalWriter {

    @Override
    public int getTypeCode() {
        return 9;
    }
}

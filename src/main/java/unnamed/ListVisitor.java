/*
 * Visits a list through a ListIterator over Content items.
 */
package unnamed;

import java.util.ListIterator;

public interface ListVisitor {
    public void visit(ListIterator<Content> iterator);
}

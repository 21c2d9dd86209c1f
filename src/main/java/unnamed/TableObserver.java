/*
 * Abstract observer over a fixed list of table names; subclasses are told through onInvalidated
 * which tables changed.
 */
package unnamed;

import java.util.Arrays;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public abstract class TableObserver {
  public final String[] tables;

  public TableObserver(String[] tables) {
    Intrinsics.checkNotNullParameter(tables, "tables");
    // A defensive copy, so later edits to the caller's array don't change the observed tables.
    Object copy = Arrays.copyOf(tables, tables.length);
    Intrinsics.checkNotNullExpressionValue(copy, "Arrays.copyOf(tables, tables.size)");
    this.tables = (String[])copy;
  }

  public abstract void onInvalidated(Set<String> tables);
}

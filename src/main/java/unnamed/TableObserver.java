package unnamed;

import java.util.Arrays;
import java.util.Set;

public abstract class TableObserver {
  public final String[] tables;

  public TableObserver(String[] tables) {
    Intrinsics.f(tables, "tables");
    // Keeps its own copy, so later changes to the caller's array are not seen here.
    Object copy = Arrays.copyOf(tables, tables.length);
    Intrinsics.b(copy, "Arrays.copyOf(tables, tables.size)");
    this.tables = (String[])copy;
  }

  public abstract void onInvalidated(Set<String> tables);
}

/*
 * Builds a failure message when invoked. Each PushEntry in items is mapped to its payload, and the
 * resulting list is appended in its default string form after a fixed push prefix.
 */
package unnamed;

import unnamed.TextHelpers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class PushErrorReporter extends Lambda implements Function0 {
   public final List items;

   public PushErrorReporter(List items) {
      super(0);
      this.items = items;
   }

   @Override
   public Object invoke() {
      StringBuilder builder = TextHelpers.newStringBuilder("push \u5931\u8d25: ");
      Iterable entries = this.items;
      // The target list is presized to the source size when items is a Collection, otherwise to
      // 10.
      Collection payloads = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
      Iterator iterator = entries.iterator();

      while(iterator.hasNext()) {
         payloads.add(((PushEntry)iterator.next()).payload);
      }

      return builder.append((List)payloads).toString();
   }
}

/*
 * Holds a context, two ChartHolder instances built from it, and a listener for chart item
 * selection and removal, each reported with a ChartPosition and a data item type.
 */
package unnamed;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class WearHintHolder {
    /**
     * Starts null; reading it through access$getMListener before assignment throws.
     */
    public ItemListener listener;
    public final ChartHolder firstCache;
    public final ChartHolder secondCache;
    public final Context context;

    public interface ItemListener {
        void onItemSelected(ChartPosition chartPosition, String dataItemType);

        void onItemRemoved(ChartPosition chartPosition, String dataItemType);
    }

    public WearHintHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.firstCache = new ChartHolder(context);
        this.secondCache = new ChartHolder(context);
    }

    /**
     * Returns the listener, or throws Kotlin's UninitializedPropertyAccessException naming
     * mListener when it is null; the following throw null is not reached.
     */
    public static final ItemListener access$getMListener(WearHintHolder holder) {
        ItemListener listener = holder.listener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mListener");
            throw null;
        }
        return listener;
    }

}

package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * What a wheel shows: one view per item. The adapters of the app name the same questions in
 * several ways (item count, cyclic, empty view, longest length); each way hands on to the others,
 * so an adapter answers under whichever names it writes.
 */
public interface WheelAdapter {

    /** One entry of a wheel whose items are values. */
    interface WheelItem {
        String getValue();
    }

    View getView(int index, View convertView, ViewGroup parent);

    default int getItemsCount() {
        return getItemCount();
    }

    default int getItemCount() {
        return getCount();
    }

    default int getCount() {
        return getItemsCount();
    }

    default boolean isCyclic() {
        return isCircular();
    }

    default boolean isCircular() {
        return false;
    }

    default int getMaximumLength() {
        return getMaxItemCount();
    }

    default int getMaxItemCount() {
        return getItemsCount();
    }

    default int getMaxIndex() {
        return getMaxItemCount();
    }

    default int getMaxCount() {
        return getMaxItemCount();
    }

    default View getEmptyView(View convertView, ViewGroup parent) {
        return getDropDownView(convertView, parent);
    }

    default View getDropDownView(View convertView, ViewGroup parent) {
        return null;
    }

    default void registerDataSetObserver(DataSetObserver observer) {
    }

    default void unregisterDataSetObserver(DataSetObserver observer) {
    }
}

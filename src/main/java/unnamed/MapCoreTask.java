/*
 * An ItemState built with the value 4 around a map-core item. Applying it passes the item's l
 * field to notifyState and then back to the item; releasing it makes one call on the item.
 */
package unnamed;

public final class MapCoreTask extends ItemState {
    public MapCoreTask(com.amap.api.mapcore.util.al item) {
        super(4, item);
    }

    @Override // unnamed.ItemState
    public final void applyState() {
        notifyState(this.item.l);
        com.amap.api.mapcore.util.al item = this.item;
        item.p(item.l);
        this.item.u();
    }

    @Override // unnamed.ItemState
    public final void releaseState() {
        item.w();
    }
}

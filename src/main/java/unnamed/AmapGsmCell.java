/*
 * Holds a cell record on top of ActionRecord. The location area code and cell ID start at 0, and
 * the other four fields start at Integer.MAX_VALUE.
 */
package unnamed;

public final class AmapGsmCell extends ActionRecord {
    public int lac=0;
    public int cid=0;
    public int psc=2147483647;
    public int arfcn=2147483647;
    public int bsic=2147483647;
    public int timingAdvance=2147483647;

    public AmapGsmCell(boolean hasPosition, boolean hasTime) {
        super(hasPosition, hasTime);
    }

    /**
     * The copy keeps the two base flags, copyFrom carries over the base-class state, and then all
     * six cell fields are copied.
     */
    @Override
    public ActionRecord copy() {
        AmapGsmCell cell = new AmapGsmCell(this.hasPosition, this.hasTime);
        cell.copyFrom(this);
        cell.lac = this.lac;
        cell.cid = this.cid;
        cell.psc = this.psc;
        cell.arfcn = this.arfcn;
        cell.bsic = this.bsic;
        cell.timingAdvance = this.timingAdvance;
        return cell;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy, so this never throws CloneNotSupportedException and never uses
        // Object.clone.
        return copy();
    }

    @Override
    public String toString() {
        // The base class toString is appended after the closing brace.
        return "AmapCellGsm{lac=" + this.lac + ", cid=" + this.cid + ", psc=" + this.psc +
                ", arfcn=" + this.arfcn + ", bsic=" + this.bsic + ", timingAdvance=" + this.timingAdvance + "}" + super.toString();
    }


}

/*
 * Adds two public text fields to those inherited from BaseRecord.
 */
package unnamed;

public class ExtendedRecord extends BaseRecord {

    public String primaryText;

    public String secondaryText;
}

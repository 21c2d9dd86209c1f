/*
 * Declares two lookups keyed by a child id string: child info, and a step-data request that
 * returns nothing.
 */
package unnamed;

public interface ChildStepDataSource {
    ChildInfo getChildInfo(String childId);

    void getChildStepData(String childId);
}

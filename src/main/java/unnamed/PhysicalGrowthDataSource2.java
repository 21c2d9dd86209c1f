/*
 * Contract for looking up a user's growth profile by id and recording a height measurement with a
 * body type.
 */
package unnamed;

import com.normezo.health.bodymeasurements.physicalgrowth.model.PhysicalGrowthUserInfo;

public interface PhysicalGrowthDataSource2 {

    PhysicalGrowthUserInfo getUserInfo(String userId);

    boolean addMeasurement(String userId, float bodyHeight, int bodyType);
}

/*
 * Reads a user's growth profile and stores one typed measurement, returning a boolean.
 */
package unnamed;

import com.normezo.health.bodymeasurements.physicalgrowth.model.PhysicalGrowthUserInfo;

public interface PhysicalGrowthDataSource {

    public abstract PhysicalGrowthUserInfo getUserInfo(String userId);

    public abstract boolean updateMeasurement(String userID, float value, int type);
}

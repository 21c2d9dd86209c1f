/*
 * Physical growth data source that forwards each call to the web API after rejecting a null user
 * id, returning the API's result unchanged.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.normezo.health.bodymeasurements.physicalgrowth.model.PhysicalGrowthUserInfo;

public final class PhysicalGrowthRepository implements PhysicalGrowthDataSource {
  public final PhysicalGrowthWebApi webApi;
  
  public PhysicalGrowthRepository(PhysicalGrowthWebApi webApi) {
    Intrinsics.checkParameterIsNotNull(webApi, "webApi");
    this.webApi = webApi;
  }
  
  @Override
  public PhysicalGrowthUserInfo getUserInfo(String userId) {
    Intrinsics.checkParameterIsNotNull(userId, "userId");
    return webApi.getUserInfo(userId);
  }
  
  @Override
  public boolean updateMeasurement(String userId, float value, int kind) {
    Intrinsics.checkParameterIsNotNull(userId, "userId");
    // Forwards to the web API's addMeasurement with the same value and kind, returning its
    // boolean.
    return webApi.addMeasurement(userId, value, kind);
  }
}

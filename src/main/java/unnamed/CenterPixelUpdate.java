/*
 * Camera update that recentres the map on the screen point lying xPixel, yPixel away from the view
 * centre; merging it with another update has no effect.
 */
package unnamed;

import android.graphics.Point;

import com.autonavi.amap.api.mapcore.IGLMapState;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;

public final class CenterPixelUpdate extends AbstractCameraUpdateMessage {
   // Moves the map centre to the view centre shifted by the pixel offset.
   @Override
   public final void runCameraUpdate(IGLMapState state) {
      float xPixel = this.xPixel;
      float yPixel = this.yPixel;
      // With width 800 and xPixel 50 the target x is 450; the int casts below drop any fraction
      // before the screen point is converted.
      float centerX = width / 2.0F + xPixel;
      float centerY = height / 2.0F + yPixel;
      Point point = new Point();
      state.screenToP20Point((int)centerX, (int)centerY, point);
      // The converted point, not the raw screen coordinates, becomes the new geo centre.
      state.setMapGeoCenter(point.x, point.y);
   }

   @Override
   public final void mergeCameraUpdateDelegate(AbstractCameraUpdateMessage message) {
   }
}

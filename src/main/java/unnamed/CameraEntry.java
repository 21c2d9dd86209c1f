/*
 * Immutable bundle tying a camera id to its open android Camera handle, its CameraConfig and an
 * orientation value.
 */
package unnamed;

import android.hardware.Camera;

public final class CameraEntry {

  public final int cameraId;
  public final Camera camera;
  public final CameraConfig config;
  public final int orientation;

  public CameraEntry(int cameraId,
               Camera camera,
               CameraConfig config,
               int orientation) {
    this.cameraId = cameraId;
    this.camera = camera;
    this.config = config;
    this.orientation = orientation;
  }

  @Override
  public String toString() {
    // Produces "Camera #<id> : <config>,<orientation>" with no spaces around the comma.
    return TextHelpers.newStringBuilder("Camera #")
        .append(cameraId)
        .append(" : ")
        .append(config)
        .append(',')
        .append(orientation)
        .toString();
  }

}

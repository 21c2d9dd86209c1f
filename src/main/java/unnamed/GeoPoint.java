/*
 * Mutable record of one location fix. distanceTo gives an approximate flat-plane distance in
 * meters to another point, treating the small patch of Earth between them as flat, and returns 0
 * when the other point is null.
 */
package unnamed;

public final class GeoPoint {
    public double altitude = 0.0d;
    public float bearing = 0.0f;
    public byte provider;
    public long startTime = 0L;
    public long fixTime;
    public float speed = 0.0f;
    public double latitude = 0.0d;
    public double longitude = 0.0d;
    public float accuracy = 0.0f;

    public final double distanceTo(GeoPoint geoPoint) {
        double distance;
        if (geoPoint != null) {
            double longitude = this.longitude;
            double latitude = this.latitude;
            double otherLongitude = geoPoint.longitude;
            double otherLatitude = geoPoint.latitude;
            // Earth radius in meters, interpolated between the equatorial and polar radius by latitude
            double radius = (90.0 - latitude) * 21412.0 / 90.0 + 6.356725E06;
            // Both factors convert degrees to radians; the longitude difference is scaled by cos
            // of this point's latitude times the radius, which is 6378137 at latitude 0 and
            // 6356725 at latitude 90.
            double deltaX = (otherLongitude * 0.01745329238474369 - longitude * 0.01745329238474369)
                    * (Math.cos(3.1415927410125732 * latitude / 180.0) * radius);
            double deltaY = (otherLatitude * 0.01745329238474369 - latitude * 0.01745329238474369) * radius;
            // Raising to the power 0.5 is a square root, giving the Euclidean length of the east
            // and north offsets.
            distance = Math.pow(deltaY * deltaY + deltaX * deltaX, 0.5);
        } else {
            distance = 0.0;
        }
        return distance;
    }
}

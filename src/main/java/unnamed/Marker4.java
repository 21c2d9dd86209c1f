/*
 * Empty marker interface that adds nothing beyond BaseMarker.
 */
package unnamed;

public interface Marker4 extends BaseMarker {
}

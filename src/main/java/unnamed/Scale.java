/*
 * Holds separate x and y scale factors, both defaulting to 1 (unscaled); toString gives text such
 * as "2.0x1.5".
 */
package unnamed;

/**
 * Scale that can have non-uniform scale
 */
public class Scale {

  public float scaleX = 1;
  public float scaleY = 1;

  public Scale() {
  }

  public Scale(float scaleX, float scaleY) {
    this.scaleX = scaleX;
    this.scaleY = scaleY;
  }

  @Override
  public String toString() {
    return scaleX + "x" + scaleY;
  }
}

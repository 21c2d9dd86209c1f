/*
 * Immutable glyph record whose hash combines only the character, font family and style; the static
 * computeHash gives the same key without needing an instance.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import java.util.List;

/**
 * Holds the shapes, character and font information of a single glyph.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class FontCharacter {

  public final List<ShapeGroup> shapes;
  public final char character;
  public final double size;
  public final String fontFamily;
  public final String style;

  public FontCharacter(List<ShapeGroup> shapes, char character, double size, double width,
      String style, String fontFamily) {
    this.shapes = shapes;
    this.character = character;
    this.size = size;
    this.fontFamily = fontFamily;
    this.style = style;
  }

  @Override
  public int hashCode() {
    return computeHash(character, fontFamily, style);
  }

  /**
   * Folds the values with multiplier 31, starting from the character code; a null family or style
   * throws NullPointerException.
   */
  public static int computeHash(char character, String fontFamily, String style) {
    int result = 0;
    result = 31 * result + character;
    result = 31 * result + fontFamily.hashCode();
    result = 31 * result + style.hashCode();
    return result;
  }
}

package unnamed;

public class ShapeKeys {

  /**
   * selectName returns positions in this order, so reordering the keys changes which index
   * matches.
   */
  public static JsonReader.FontKeyBuilder keys = JsonReader.FontKeyBuilder.of("nm", "hd", "it");

}

/*
 * Holds a shared set of font key names built once at class load.
 */
package unnamed;

public class DownloadKeys {
  public static final JsonKeyReader.FontKeyBuilder FONT_KEYS = ((JsonKeyReader.FontKeyBuilder) null).create("fFamily", "fName", "fStyle", "ascent");

}

/*
 * Immutable record of a font's family, style and path, limited to library use by RestrictTo.
 */
package unnamed;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class FontInfo {

    public final String family;
    public final String style;
    public final String path;

    public FontInfo(String family, String style, String path,float ascent) {
        this.family = family;
        this.style = style;
        this.path = path;
    }
}

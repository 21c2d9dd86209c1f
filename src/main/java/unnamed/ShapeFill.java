/*
 * An immutable fill description that creates a FillContent for a given drawable and layer. The
 * FillContent reads the fill type, color, opacity and flags from this object. Both color and
 * opacity may be null, so code that reads them must handle their absence.
 */
package unnamed;

import android.graphics.Path;

import androidx.annotation.Nullable;

/**
 * Shape content responsible for filling the drawing with a color and alpha.
 */
public class ShapeFill implements ContentModel {
    public final boolean fillEnabled;
    public final String name;
    public final Path.FillType fillType;
    @Nullable
    public final ColorValue color;
    @Nullable
    public final AnimatableIntegerValue opacity;
    public final boolean hidden;

    public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType,
                     @Nullable ColorValue color, @Nullable AnimatableIntegerValue opacity, boolean hidden) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.hidden = hidden;
    }

    @Override
    public Content create(LottieDrawable drawable, BaseLayer layer) {
        // Passing this object lets FillContent read the fill settings above.
        return new FillContent(drawable, layer, this);
    }

    @Override
    public String toString() {
        return "ShapeFill{" +
                "color=" +
                ", fillEnabled=" + fillEnabled +
                '}';
    }

}

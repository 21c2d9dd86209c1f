/*
 * Holds an immutable model of a star or polygon shape whose geometry is given as animatable
 * values, plus a hidden flag. create turns the model into drawable content.
 */
package unnamed;

import android.graphics.PointF;

public class StarPolygonShape implements ShapeContentModel
{
    public final ShapeType type;
    public final String name;
    public final AnimatableValue<PointF, PointF> position;
    public final AnimatableFloatValue points;
    public final AnimatableFloatValue rotation;
    public final AnimatableFloatValue innerRadius;
    public final AnimatableFloatValue outerRadius;
    public final AnimatableFloatValue innerRoundness;
    public final AnimatableFloatValue outerRoundness;
    public final boolean hidden;
    
    /**
     * The parameter order differs from the field order: the outer radius and roundness come before
     * the inner ones, so callers must pass them in that order.
     */
    public StarPolygonShape(final String name, final ShapeType type, final AnimatableFloatValue points, final AnimatableValue<PointF, PointF> position, final AnimatableFloatValue rotation, final AnimatableFloatValue outerRadius, final AnimatableFloatValue outerRoundness, final AnimatableFloatValue innerRadius, final AnimatableFloatValue innerRoundness, final boolean hidden) {
        
        this.name = name;
        this.type = type;
        this.points = points;
        this.position = position;
        this.rotation = rotation;
        this.outerRadius = outerRadius;
        this.outerRoundness = outerRoundness;
        this.innerRadius = innerRadius;
        this.innerRoundness = innerRoundness;
        this.hidden = hidden;
    }
    
    @Override
    public Content create(final LottieDrawable drawable, final BaseLayer baseLayer) {
        // Each call builds a new content object tied to the given drawable and layer, and hands it
        // this model.
        return new StarPolygonContent(drawable, baseLayer, this);
    }

    public enum ShapeType {
        STAR(1),
        POLYGON(2);

        /**
         * Numeric code for each type: 1 for STAR, 2 for POLYGON.
         */
        public final int value;

        ShapeType(final int value) {
            this.value = value;
        }
    }
}

package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A period chart's look: bar colour or gradient, label and text colours, and the text shown when
 * there is no data (when showBarLabel is on).
 */
public final class StyledText {
    public int barColor;
    public GradientColors[] gradientColors;
    public boolean useGradient;
    public int highlightColor;
    public int labelColor;
    public boolean showBarLabel;
    public String text = "";
    public int textColor;

    /**
     * The gradientColors array is shared with the builder, not copied.
     */
    public StyledText(Builder builder, DefaultConstructorMarker defaultConstructorMarker) {
        this.highlightColor = builder.highlightColor;
        this.barColor = builder.barColor;
        this.labelColor = builder.labelColor;
        this.textColor = builder.textColor;
        this.text = builder.text;
        this.showBarLabel = builder.showBarLabel;
        this.useGradient = builder.useGradient;
        this.gradientColors = builder.gradientColors;
    }

    public static final class Builder {
        /**
         * Colour defaults as packed ARGB ints: -3355444 is 0xFFCCCCCC, -65536 is 0xFFFF0000,
         * -16777216 is 0xFF000000, -6710887 is 0xFF999999.
         */
        public int barColor = -3355444;
        public GradientColors[] gradientColors;
        public boolean useGradient;
        public int highlightColor = -65536;
        public int labelColor = -6710887;
        public boolean showBarLabel = true;
        public int textColor = -16777216;
        public String text = "";

        public final StyledText build() {
            return new StyledText(this, null);
        }

        public final Builder setText(String str) {
            // A null text is rejected here, so built objects never carry null text.
            Intrinsics.checkParameterIsNotNull(str, "text");
            this.text = str;
            return this;
        }

        /** The no-data text goes in as text, noDataText or barLabelUnit. */
        public final Builder setNoDataText(String str) {
            return setText(str);
        }

        public final Builder addText(String str) {
            return setText(str);
        }

        public final Builder setBarLabelUnit(String str) {
            return setText(str);
        }

        public final Builder setShowBarLabel(boolean show) {
            this.showBarLabel = show;
            return this;
        }

        public final Builder setLabelColor(int color) {
            this.labelColor = color;
            return this;
        }

        public final Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        /** Bars drawn with these colours (the first pair) in place of barColor. */
        public final Builder setBarGradientColors(GradientColors... colors) {
            this.gradientColors = colors;
            this.useGradient = true;
            return this;
        }
    }
}

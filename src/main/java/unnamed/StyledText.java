package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
public final class StyledText {
    public int backgroundColor;
    public GradientColors[] gradientColors;
    public boolean gradientEnabled;
    public int highlightColor;
    public String text = "";
    public int textColor;

    /**
     * The gradientColors array is shared with the builder, not copied.
     */
    public StyledText(Builder builder, DefaultConstructorMarker defaultConstructorMarker) {
        this.highlightColor = builder.highlightColor;
        this.backgroundColor = builder.backgroundColor;
        this.textColor = builder.textColor;
        this.text = builder.text;
        this.gradientEnabled = builder.gradientEnabled;
        this.gradientColors = builder.gradientColors;
    }

    public static final class Builder {
        /**
         * Colour defaults as packed ARGB ints: -3355444 is 0xFFCCCCCC, -65536 is 0xFFFF0000,
         * -16777216 is 0xFF000000.
         */
        public int backgroundColor = -3355444;
        public GradientColors[] gradientColors;
        public boolean gradientEnabled;
        public int highlightColor = -65536;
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
    }
}

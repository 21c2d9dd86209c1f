package unnamed;

public final class OffsetLogger implements Producer {

    public final float offset;

    public OffsetLogger(float f) {
        this.offset = f;
    }

    @Override
    public final Object invoke() {
        return TextHelpers.concatFloat("realOffset ", this.offset);
    }
}

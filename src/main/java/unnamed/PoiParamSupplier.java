package unnamed;

public final class PoiParamSupplier implements Producer {
    @Override
    public final Object invoke() {
        // The "poiStr=" log text is built only when invoked.
        return TextHelpers.concat2("poiStr=", poiStr);
    }

    public final String poiStr;

    public PoiParamSupplier(String poiStr) {
        this.poiStr = poiStr;
    }
}

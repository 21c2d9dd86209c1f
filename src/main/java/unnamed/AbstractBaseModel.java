package unnamed;

public abstract class AbstractBaseModel extends BaseModel implements Model {

    /**
     * The marker argument is ignored, so this behaves like the no-argument constructor.
     */
    public AbstractBaseModel(SyntheticMarker marker) {
    }

    public AbstractBaseModel() {
    }
}

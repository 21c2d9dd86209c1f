/*
 * Abstract base that joins BaseModel with the Model interface and adds no behaviour of its own.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
public abstract class AbstractBaseModel extends BaseModel implements Model {

    public AbstractBaseModel(DefaultConstructorMarker marker) {
    }

    public AbstractBaseModel() {
    }
}

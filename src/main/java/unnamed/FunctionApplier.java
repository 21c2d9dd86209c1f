/*
 * Holds a factory and a name array. On each apply, it passes the incoming observable, the factory
 * and the names to xq1.a and returns that result unchanged.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;
public class FunctionApplier implements ObservableFunction {
    public final xq1 factory;
    public final String[] names;

    public FunctionApplier(xq1 factory, String[] names) {
        this.factory = factory;
        this.names = names;
    }

    @Override
    public ObservableSource apply(Observable observable) {
        return xq1.a(factory, observable, names);
    }
}

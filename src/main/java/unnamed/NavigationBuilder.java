/*
 * Abstract self-typed builder on BaseNavigationBuilder. withOptions keeps a Bundle and returns
 * this builder, and start hands the work to the subclass's startForResult.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class NavigationBuilder<I extends NavigationBuilder<I>> extends BaseNavigationBuilder<I> implements NavigationOptions {

    public Bundle lastOptions;

    public NavigationBuilder(Context context, Intent intent) {
        super(context,intent);
    }

    public NavigationBuilder(Context context,Class<?> cls) {
        super(context, cls);
    }



    public NavigationOptions withOptions(Bundle lastOptions) {
        this.lastOptions = lastOptions;
        return this;
    }



    public final NavigationHandle start() {
        // Passes -1 as the request code and discards the handle that comes back, returning a new
        // handle built from context instead.
        startForResult(-1);
        return new NavigationHandle(context);
    }

    public abstract NavigationHandle startForResult(int requestCode);
}

package unnamed;

import android.content.Context;

import com.normezo.web.container.WebActivity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds the app's UrlRouter: a link opens in the app's web page screen, started from the
 * application context.
 */
public final class UrlRouterFactory extends Lambda implements Function2 {
    public static final UrlRouterFactory INSTANCE = new UrlRouterFactory();

    public UrlRouterFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Intrinsics.checkNotNullParameter((Scope) o, "$receiver");
        Intrinsics.checkNotNullParameter((DefinitionParameters) o1, "it");
        Context context = TimeUtils.getAppContext();
        return (UrlRouter) url -> WebActivity.launchUrl(context, url);
    }
}

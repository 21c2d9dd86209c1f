/*
 * A singleton factory, held in a LegalAgreements lazy, that builds the LegalNavigator from three
 * singleton callbacks passed in the order openLink, openPage, showError.
 */
package unnamed;

import androidx.annotation.Keep;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class NavigatorFactory extends Lambda implements Function0 {
    public static final NavigatorFactory INSTANCE = new NavigatorFactory();

    public NavigatorFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        OpenPageCallback openPage = OpenPageCallback.INSTANCE;
        OpenLinkCallback openLink = OpenLinkCallback.INSTANCE;
        ShowErrorCallback showError = ShowErrorCallback.INSTANCE;
        return new LegalNavigator(openLink, openPage, showError);
    }
}

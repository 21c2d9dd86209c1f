package unnamed;

import com.normezo.kwatchmanager.component.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Tells the user that the legal page could not be found for the language. */
public final class ShowErrorCallback extends Lambda implements Function1 {
    public static final ShowErrorCallback INSTANCE = new ShowErrorCallback();

    public ShowErrorCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object type) {
        ToastUtils.show(TimeUtils.getAppContext(), TimeUtils.getAppContext().getString(R.string.account_ui_legal_page_missing));
        return Unit.INSTANCE;
    }
}

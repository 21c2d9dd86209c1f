/*
 * Abstract Presenter base constructed from a BaseTitleActivity; subclasses supply the behavior.
 */
package unnamed;

import com.normezo.view.basetitle.BaseTitleActivity;

public abstract class TitleBarPresenter implements Presenter {
    public TitleBarPresenter(BaseTitleActivity root) {

    }
}

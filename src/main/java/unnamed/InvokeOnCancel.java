/*
 * Cancel handler that forwards the cancellation cause to a wrapped Function1, both when invoked as
 * a function and through onCancel. toString shows the handler's simple class name and this
 * object's identity hash.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
public final class InvokeOnCancel extends CancelHandler {
    @Override
    public Object invoke(Object obj) {
        Throwable cause = (Throwable) obj;
        this.handler.invoke(cause);
        return Unit.INSTANCE;
    }

    public final Function1<Throwable, Unit> handler;

    public InvokeOnCancel(Function1<? super Throwable, Unit> handler) {
        this.handler = (Function1<Throwable, Unit>) handler;
    }

    @Override
    public void onCancel(Throwable cause) {
        this.handler.invoke(cause);
    }

    @Override
    public String toString() {
        return TextHelpers.newStringBuilder("InvokeOnCancel[").append(AppUtils.simpleClassName(this.handler)).append('@').append(AppUtils.identityHexString(this)).append(']').toString();
    }
}

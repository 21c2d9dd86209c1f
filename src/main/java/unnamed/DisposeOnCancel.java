/*
 * tm2 subclass that wraps one fo2 handle. Both a, which receives a cause, and invoke, which
 * receives any argument, ignore what they are given and call dispose on the handle. invoke then
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
public final class DisposeOnCancel extends tm2 {
    public final fo2 a;

    public DisposeOnCancel(fo2 handle) {
        this.a = handle;
    }

    @Override
    public void a(Throwable cause) {
        this.a.dispose();
    }

    @Override
    public Object invoke(Object arg) {
        this.a.dispose();
        return Unit.INSTANCE;
    }

    @Override
    public String toString() {
        StringBuilder newStringBuilder = TextHelpers.newStringBuilder("DisposeOnCancel[");
        newStringBuilder.append(this.a);
        newStringBuilder.append(']');
        return newStringBuilder.toString();
    }
}

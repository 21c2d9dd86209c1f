/*
 * When invoked, opens RegisterActivity from the captured activity through startActivityForResult
 * with the captured request code. The result therefore comes back to that activity's
 * onActivityResult under the same code.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import android.app.Activity;
import android.content.Intent;

import com.normezo.account.ui.register.RegisterActivity;

public final class RegisterLauncher extends Lambda implements Function0 {
    public final Activity activity;
    public final int requestCode;

    public RegisterLauncher(Activity activity, int i) {
        super(0);
        this.activity = activity;
        this.requestCode = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        this.activity.startActivityForResult(new Intent(this.activity, RegisterActivity.class), this.requestCode);
        return Unit.INSTANCE;
    }
}

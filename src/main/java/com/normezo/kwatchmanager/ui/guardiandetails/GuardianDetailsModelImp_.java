/*
 * Subclass of GuardianDetailsModelImp that holds a Context; instances come from getInstance_, and
 * rebind swaps that Context and reruns init_, which does nothing here.
 */
package com.normezo.kwatchmanager.ui.guardiandetails;

import android.content.Context;

public final class GuardianDetailsModelImp_
    extends GuardianDetailsModelImp
{

    private Context context_;

    private GuardianDetailsModelImp_(Context context) {
        context_ = context;
        init_();
    }

    public static GuardianDetailsModelImp_ getInstance_(Context context) {
        return new GuardianDetailsModelImp_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}

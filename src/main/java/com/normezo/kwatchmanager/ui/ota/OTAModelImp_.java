/*
 * Subclass of OTAModelImp with a factory: getInstance_ returns a new instance on every call and
 * stores the context, rebind swaps it, and init_ does nothing.
 */
package com.normezo.kwatchmanager.ui.ota;

import android.content.Context;

public final class OTAModelImp_
        extends OTAModelImp {

    private Context context_;

    private OTAModelImp_(Context context) {
        context_ = context;
        init_();
    }

    public static OTAModelImp_ getInstance_(Context context) {
        return new OTAModelImp_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}

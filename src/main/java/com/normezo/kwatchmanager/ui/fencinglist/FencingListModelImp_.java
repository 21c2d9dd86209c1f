/*
 * Creates a FencingListModelImp that holds a Context; getInstance_ returns a new instance on every
 * call, and rebind swaps the context and runs the empty init_ again.
 */
package com.normezo.kwatchmanager.ui.fencinglist;

import android.content.Context;

public final class FencingListModelImp_ extends FencingListModelImp {

    private Context context_;

    private FencingListModelImp_(Context context) {
        context_ = context;
        init_();
    }

    public static FencingListModelImp_ getInstance_(Context context) {
        return new FencingListModelImp_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

}

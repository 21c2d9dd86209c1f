// Stand-in (pull-to-refresh library): a text footer that says what a load-more is doing.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsFooter extends TextView implements RefreshFooter {
    /** Labels of all footers: pull up, release, loading, refreshing, loaded, failed. */
    public static String l = "Pull up to load more";
    public static String m = "Release to load more";
    public static String n = "Loading...";
    public static String o = "Refreshing...";
    public static String p = "Loaded";
    public static String q = "Load failed";

    public SpinnerStyle f = SpinnerStyle.Translate;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        setText(l);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return f;
    }
}

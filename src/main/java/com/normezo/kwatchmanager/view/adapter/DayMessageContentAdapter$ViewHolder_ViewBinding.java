/*
 * Binds the four views of a DayMessageContentAdapter.ViewHolder from its inflated row view by
 * resource id, and clears them again in unbind. The constructor looks up each id with
 * findRequiredView, which fails if the id is absent, and casts the result to the field's type.
 * unbind may run only once per binding.
 */
package com.normezo.kwatchmanager.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normezo.kwatchmanager.R;

import butterknife.internal.Utils;

public class DayMessageContentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DayMessageContentAdapter.ViewHolder target;

    @UiThread
    public DayMessageContentAdapter$ViewHolder_ViewBinding(DayMessageContentAdapter.ViewHolder target, View source) {
        this.target = target;

        target.contentLay = Utils.castView(Utils.findRequiredView(source, R.id.day_message_content_lay_content_lay, "field 'contentLay'"), R.id.day_message_content_lay_content_lay, "field 'contentLay'", ViewGroup.class);
        target.viewLay = Utils.castView(Utils.findRequiredView(source, R.id.day_message_content_lay_view_lay, "field 'viewLay'"), R.id.day_message_content_lay_view_lay, "field 'viewLay'", ViewGroup.class);
        // verLine is a plain View field, so it is stored without a cast.
        target.verLine = Utils.findRequiredView(source, R.id.day_message_content_lay_ver_line, "field 'verLine'");
        target.title_time = Utils.castView(Utils.findRequiredView(source, R.id.day_message_content_lay_title_time, "field 'title_time'"), R.id.day_message_content_lay_title_time, "field 'title_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DayMessageContentAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a second unbind call hits the check
        // above and throws.
        this.target = null;

        target.contentLay = null;
        target.viewLay = null;
        target.verLine = null;
        target.title_time = null;
    }
}

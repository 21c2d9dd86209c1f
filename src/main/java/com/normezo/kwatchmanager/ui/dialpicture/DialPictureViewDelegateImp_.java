package com.normezo.kwatchmanager.ui.dialpicture;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.OnViewChangedNotifier;

public final class DialPictureViewDelegateImp_ extends DialPictureViewDelegateImp implements HasViews, OnViewChangedListener {

    private Context context_;

    private DialPictureViewDelegateImp_(Context context) {
        context_ = context;
        init_();
    }

    public static DialPictureViewDelegateImp_ getInstance_(Context context) {
        return new DialPictureViewDelegateImp_(context);
    }

    /**
     * Sets the screen as context and registers with the screen's notifier, which is current while
     * the screen is being created.
     */
    private void init_() {
        if (context_ instanceof BaseActivity) {
            context = (BaseActivity) context_;
            ((com.normezo.kwatchmanager.base.SimpleViewDelegate) this).context = (BaseActivity) context_;
        } else {
            Log.w("DialPictureViewDelegateImp_", "Due to Context class " + context_.getClass().getSimpleName()
                    + ", the @RootContext BaseActivity won't be populated");
        }
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((HasViews) context_).internalFindViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        title = hasViews.internalFindViewById(R.id.dial_picture_title);
        dial_picture_list = hasViews.internalFindViewById(R.id.dial_picture_list);
        dial_picture_add_btn = hasViews.internalFindViewById(R.id.dial_picture_add_btn);
        dial_picture_delete_btn = hasViews.internalFindViewById(R.id.dial_picture_delete_btn);
        if (dial_picture_add_btn != null) {
            dial_picture_add_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialPictureViewDelegateImp_.this.clickAdd();
                }
            });
        }
        if (dial_picture_delete_btn != null) {
            dial_picture_delete_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialPictureViewDelegateImp_.this.clickDelete();
                }
            });
        }
        afterViews();
    }
}

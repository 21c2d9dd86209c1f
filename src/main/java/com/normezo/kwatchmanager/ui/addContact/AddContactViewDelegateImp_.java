package com.normezo.kwatchmanager.ui.addContact;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.OnViewChangedNotifier;

public final class AddContactViewDelegateImp_ extends AddContactViewDelegateImp implements HasViews, OnViewChangedListener {

    private Context context_;

    private AddContactViewDelegateImp_(Context context) {
        context_ = context;
        init_();
    }

    public static AddContactViewDelegateImp_ getInstance_(Context context) {
        return new AddContactViewDelegateImp_(context);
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
            Log.w("AddContactViewDelegateImp_", "Due to Context class " + context_.getClass().getSimpleName()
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
        saveTopBut = hasViews.internalFindViewById(R.id.save_top_but);
        saveBut = hasViews.internalFindViewById(R.id.save_but);
        imageView = hasViews.internalFindViewById(R.id.contact_image);
        nickName = hasViews.internalFindViewById(R.id.nick_name);
        phoneNumberView = hasViews.internalFindViewById(R.id.phone_number_view);
        shortPhoneNumberView = hasViews.internalFindViewById(R.id.short_phone_number_view);
        imageIcon = hasViews.internalFindViewById(R.id.image_icon);
        arrow1 = hasViews.internalFindViewById(R.id.arrow1);
        arrow2 = hasViews.internalFindViewById(R.id.arrow2);
        arrow3 = hasViews.internalFindViewById(R.id.arrow3);
        View save_but = hasViews.internalFindViewById(R.id.save_but);
        if (save_but != null) {
            save_but.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddContactViewDelegateImp_.this.clickSaveBut();
                }
            });
        }
        View save_top_but = hasViews.internalFindViewById(R.id.save_top_but);
        if (save_top_but != null) {
            save_top_but.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddContactViewDelegateImp_.this.clickSaveTopBut();
                }
            });
        }
        View contact_image = hasViews.internalFindViewById(R.id.contact_image);
        if (contact_image != null) {
            contact_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddContactViewDelegateImp_.this.clickImageView();
                }
            });
        }
        View nick_name_lay = hasViews.internalFindViewById(R.id.nick_name_lay);
        if (nick_name_lay != null) {
            nick_name_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddContactViewDelegateImp_.this.clickComplete();
                }
            });
        }
        View phone_number_lay = hasViews.internalFindViewById(R.id.phone_number_lay);
        if (phone_number_lay != null) {
            phone_number_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddContactViewDelegateImp_.this.clickPhoneNumberLay();
                }
            });
        }
        View short_phone_number_lay = hasViews.internalFindViewById(R.id.short_phone_number_lay);
        if (short_phone_number_lay != null) {
            short_phone_number_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddContactViewDelegateImp_.this.clickShortPhoneNumberLay();
                }
            });
        }
        afterViews();
    }
}

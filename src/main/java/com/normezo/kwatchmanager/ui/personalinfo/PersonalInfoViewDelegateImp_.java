package com.normezo.kwatchmanager.ui.personalinfo;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalInfoViewDelegateImp_ extends PersonalInfoViewDelegateImp
        implements HasViews, OnViewChangedListener {

    private Context context_;

    private PersonalInfoViewDelegateImp_(Context context) {
        context_ = context;
        init_();
    }

    public static PersonalInfoViewDelegateImp_ getInstance_(Context context) {
        return new PersonalInfoViewDelegateImp_(context);
    }

    private void init_() {
        if (context_ instanceof BaseActivity) {
            context = (BaseActivity) context_;
            ((com.normezo.kwatchmanager.base.SimpleViewDelegate) this).context = (BaseActivity) context_;
        } else {
            Log.w("PersonalInfoViewDelegateImp_", "Due to Context class " + context_.getClass().getSimpleName()
                    + ", the @RootContext BaseActivity won't be populated");
        }
        kg = context_.getString(R.string.kg_zn);
        cm = context_.getString(R.string.cm_zn);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((HasViews) context_).internalFindViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        personalinfo_title = hasViews.internalFindViewById(R.id.personalinfo_title);
        pi_image = hasViews.internalFindViewById(R.id.pi_image);
        pi_name_default = hasViews.internalFindViewById(R.id.pi_name_default);
        pi_num_default = hasViews.internalFindViewById(R.id.pi_num_default);
        phoneNumberArrow = hasViews.internalFindViewById(R.id.phone_number_arrow);
        childIdText = hasViews.internalFindViewById(R.id.child_id_text);
        pi_gender_default = hasViews.internalFindViewById(R.id.pi_gender_default);
        pi_birthday_default = hasViews.internalFindViewById(R.id.pi_birthday_default);
        pi_height_default = hasViews.internalFindViewById(R.id.pi_height_default);
        pi_weight_default = hasViews.internalFindViewById(R.id.pi_weight_default);
        pi_grade_default = hasViews.internalFindViewById(R.id.pi_grade_default);
        pi_qrcode_default = hasViews.internalFindViewById(R.id.pi_qrcode_default);
        pi_qrcode_rl = hasViews.internalFindViewById(R.id.pi_qrcode_rl);
        pi_num_rl = hasViews.internalFindViewById(R.id.phone_number_container);
        pi_gender_rl = hasViews.internalFindViewById(R.id.gender_container);
        pi_birthday_rl = hasViews.internalFindViewById(R.id.birthday_container);
        pi_height_rl = hasViews.internalFindViewById(R.id.height_container);
        pi_weight_rl = hasViews.internalFindViewById(R.id.weight_container);
        pi_grade_rl = hasViews.internalFindViewById(R.id.grade_container);
        if (pi_image != null) {
            pi_image.setOnClickListener(view -> onIconImageClicked());
        }
        if (pi_qrcode_rl != null) {
            pi_qrcode_rl.setOnClickListener(view -> editQRcode());
        }
        if (childIdText != null) {
            childIdText.setOnClickListener(view -> clickChildId());
        }
        int[] rows = {R.id.nick_name_container, R.id.phone_number_container, R.id.gender_container,
                R.id.birthday_container, R.id.height_container, R.id.weight_container, R.id.grade_container};
        for (int id : rows) {
            View row = hasViews.internalFindViewById(id);
            if (row != null) {
                row.setOnClickListener(this::onViewClicked);
            }
        }
        afterViews();
    }
}

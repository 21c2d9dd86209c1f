package com.normezo.kwatchmanager.ui.completewatchinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.request.BindTerminalRelationParams;
import com.normezo.kwatchmanager.network.response.QueryBindStateByCidResult;
import com.normezo.kwatchmanager.ui.applybinding.ApplyBindingActivity;
import com.normezo.kwatchmanager.ui.fragment.completewatchinfofragment.CompleteWatchInfoStep1;
import com.normezo.kwatchmanager.ui.fragment.completewatchinfofragment.CompleteWatchInfoStep2;
import com.normezo.kwatchmanager.ui.fragment.completewatchinfofragment.CompleteWatchInfoStep3;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.ToastUtils;
import com.normezo.kwatchmanager.view.Title;

import de.greenrobot.event.EventBus;
import unnamed.TextHelpers;

/**
 * The new watch's details and the guardian's relation to the child. With openType 1 it only picks
 * a relation and hands it back (result RESULT_GET_RELATION, extra "relation"). Otherwise it walks
 * through the relation, the child's name and numbers, and the child's body details, then binds
 * the watch with its cid and opens the home screen.
 */
public class CompleteWatchInfoActivity extends ThemedActivity implements
        CompleteWatchInfoStep1.WatchRelationInfoListener, CompleteWatchInfoStep2.BabyInfoListener,
        CompleteWatchInfoStep3.BabyInfoListener {
    public String cid;
    public int openType;
    public QueryBindStateByCidResult.Result result;

    private int step;
    private TextView nextButton;
    private String relation;
    private String name;
    private String mobile;
    private String shortMobile;
    private String birthday;
    private String weight;
    private String grade;
    private int height;
    private int gender;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complete_watch_info_act);
        Title title = findViewById(R.id.complete_watch_info_title);
        title.setTitle(R.string.complete_watch_info_title);
        title.setLeftButton(R.drawable.btn_navigation_back_black, v -> finish());
        nextButton = findViewById(R.id.complete_watch_info_next);
        nextButton.setOnClickListener(v -> clickNext());
        showStep(1);
    }

    private void showStep(int step) {
        this.step = step;
        Fragment page;
        if (step == 1) {
            CompleteWatchInfoStep1 step1 = new CompleteWatchInfoStep1();
            step1.setWatchRelationInfoListener(this);
            page = step1;
        } else if (step == 2) {
            CompleteWatchInfoStep2 step2 = CompleteWatchInfoStep2.newInstance();
            step2.setBabyInfoListener(this);
            page = step2;
        } else {
            CompleteWatchInfoStep3 step3 = new CompleteWatchInfoStep3();
            step3.setBabyInfoListener(this);
            page = step3;
        }
        // The relation page moves on by itself once a relation is picked.
        nextButton.setVisibility(step == 1 ? TextView.GONE : TextView.VISIBLE);
        nextButton.setText(step == 3 ? R.string.complete_watch_info_done : R.string.complete_watch_info_next);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.complete_watch_info_container, page).commitNow();
    }

    @Override
    public void relationInfoCallBack(String text, int type) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (openType == 1) {
            setResult(ApplyBindingActivity.RESULT_GET_RELATION, new Intent().putExtra("relation", text));
            finish();
            return;
        }
        relation = text;
        showStep(2);
    }

    @Override
    public void babyInfoCallBack(String text, int type) {
        switch (type) {
            case CompleteWatchInfoStep2.TYPE_INPUT_NICKNAME:
                name = text;
                break;
            case CompleteWatchInfoStep2.TYPE_INPUT_PHONENUMBER:
                mobile = text;
                break;
            case CompleteWatchInfoStep2.TYPE_INPUT_SHORTPHONENUMBER:
                shortMobile = text;
                break;
            case CompleteWatchInfoStep2.TYPE_INPUT_BIRTHDAY:
                birthday = text;
                break;
            case CompleteWatchInfoStep2.TYPE_INPUT_WEIGHT:
                weight = text;
                break;
            case CompleteWatchInfoStep2.TYPE_INPUT_GRADE:
                grade = text;
                break;
        }
    }

    @Override
    public void babyInfoCallBack(int value, int type) {
        if (type == CompleteWatchInfoStep2.TYPE_INPUT_GENDER) {
            gender = value;
        } else if (type == CompleteWatchInfoStep2.TYPE_INPUT_HEIGHT) {
            height = value;
        }
    }

    /** The picture is optional: the watch keeps its default picture until one is set later. */
    @Override
    public void takePictureCallBack() {
    }

    private void clickNext() {
        if (step == 2) {
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showToast(this, R.string.input_nick_name_hint);
                return;
            }
            showStep(3);
        } else if (step == 3) {
            bind();
        }
    }

    private void bind() {
        nextButton.setEnabled(false);
        AppDefault appDefault = new AppDefault();
        BindTerminalRelationParams params = new BindTerminalRelationParams(appDefault.getUserid(),
                appDefault.getUserkey(), cid, relation, name, "", mobile, shortMobile, birthday, weight,
                height, gender, grade, "");
        add(TextHelpers.applyThreadTransform(MyApplication.getInstance().getNetworkClient()
                .socketRequest(BasicResult.class, params))
                .subscribe(answer -> {
                    if (((BasicResult) answer).code == 0) {
                        EventBus.getDefault().post(Event.REFRESH_TERMINAL_LIST);
                        startActivity(new Intent(this, HomeActivity_.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    } else {
                        nextButton.setEnabled(true);
                        ToastUtils.showToast(this, R.string.hollywood_bind_fail);
                    }
                }, throwable -> {
                    nextButton.setEnabled(true);
                    ToastUtils.showToast(this, R.string.hollywood_get_data_fail);
                }));
    }
}

/*
 * Edits a baby or contact profile: a nickname or relation, a phone number, a short phone number
 * and an avatar. showType and guardianData, passed through newInstance, decide in onViewCreated
 * which rows show and what they are prefilled with. Together with canUpdate, they also decide
 * whether the rows and the avatar react to taps. Text rows are edited in one dialog, rebuilt on
 * every open, whose confirmed value is sent to BabyInfoListener with a TYPE_INPUT_* code and
 * echoed into its row. The avatar opens a bottom sheet that either asks the listener to take a
 * picture or requests storage permission and starts a photo picker. An instance created through
 * the no-argument constructor keeps an empty showType and null data, which selects the
 * default-name mode.
 */
package com.normezo.kwatchmanager.ui.fragment.completewatchinfofragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseFragment;
import com.normezo.kwatchmanager.logic.Controller;
import com.normezo.kwatchmanager.network.response.QueryWatcherListResult;
import com.normezo.kwatchmanager.ui.applybinding.ApplyBindingActivity;
import com.normezo.kwatchmanager.ui.bindcontact.BindContactActivity;
import com.normezo.kwatchmanager.ui.completewatchinfo.CompleteWatchInfoActivity_;
import com.normezo.kwatchmanager.ui.dialog.CustomBottomDialog2;
import com.normezo.kwatchmanager.ui.dialog.CustomDialog;
import com.normezo.kwatchmanager.ui.pickphoto.PickPhotoActivity_;
import com.normezo.kwatchmanager.utils.GlideUtil;
import com.normezo.kwatchmanager.utils.PromptUtil;

import unnamed.BlankCheckUtil;
import io.reactivex.functions.Consumer;
import unnamed.RxPermissions;
import unnamed.ViewUtils;

public class CompleteWatchInfoStep2 extends BaseFragment {


    /**
     * 正在操作的昵称
     */
    public static final int TYPE_INPUT_NICKNAME = 1;
    /**
     * 正在操作的电话号码
     */
    public static final int TYPE_INPUT_PHONENUMBER = 2;
    /**
     * 正在操作的短号
     */
    public static final int TYPE_INPUT_SHORTPHONENUMBER = 3;
    /**
     * 设置性别
     */
    public static final int TYPE_INPUT_GENDER = 4;
    /**
     * 设置生日
     */
    public static final int TYPE_INPUT_BIRTHDAY = 5;
    /**
     * 设置身高
     */
    public static final int TYPE_INPUT_HEIGHT = 6;
    /**
     * 设置体重
     */
    public static final int TYPE_INPUT_WEIGHT = 7;
    /**
     * 年级
     */
    public static final int TYPE_INPUT_GRADE = 8;
    /**
     * Value shared between the text dialog's watcher and its confirm button; updateShowType also
     * stores the default name here.
     */
    public String result;
    /**
     * Receives every edited value and the take-picture request; it is used without a null check,
     * so it must be set first.
     */
    private BabyInfoListener listener;
    private CustomDialog mCustomDialog;
    @BindView(R.id.phone_number_text)
    public TextView mPhoneNumberText;
    @BindView(R.id.nick_name_text)
    public TextView mNickNameText;
    @BindView(R.id.short_phone_number_text)
    public TextView mShortPhoneNumberText;

    @BindView(R.id.baby_icon_image)
    public ImageView mBabyIconImage;
    @BindView(R.id.nick_name_left_text)
    public TextView nickNameLeftText;

    public LinearLayout short_phone_number_container;
    /**
     * Never null: it starts as "" and setShowType maps null to "", so the equals calls below
     * cannot throw.
     */
    private String showType = "";
    /**
     * Length cap for the dialog input, set from the type in showCustomDialog; types without a case
     * keep whatever value it already holds.
     */
    public int maxLength = 0;
    public TextView guardian_permission_text;
    public LinearLayout guardian_permission_container;
    /**
     * Record shown in bind-contact and contact modes; it must be non-null in those modes because
     * onViewCreated reads its fields directly.
     */
    private QueryWatcherListResult.Data guardianData;
    /**
     * True once a real photo has been loaded into the avatar, so setRelation does not replace it
     * with the relation's default icon.
     */
    private boolean isLoadUserImg = false;
    @BindView(R.id.smell_image)
    public View smellImage;

    @BindView(R.id.nick_name_arrow)
    public View nickNameArrow;

    @BindView(R.id.phone_number_arrow)
    public View phoneNumberArrow;
    /**
     * In bind-contact or contact mode, false makes the rows and the avatar ignore taps and hides
     * the edit hints.
     */
    public boolean canUpdate;

    /**
     * Public so the framework can re-create the fragment; callers use newInstance.
     */
    public CompleteWatchInfoStep2() {
    }

    /**
     * Leaves showType empty, so onViewCreated fills in the default terminal name and reports it as
     * the nickname.
     */
    public static CompleteWatchInfoStep2 newInstance() {
        return new CompleteWatchInfoStep2();
    }

    public static CompleteWatchInfoStep2 newInstance(String showType, QueryWatcherListResult.Data data) {
        CompleteWatchInfoStep2 completeWatchInfoStep2 = new CompleteWatchInfoStep2();
        completeWatchInfoStep2.setShowType(showType, data);
        return completeWatchInfoStep2;
    }

    private void setShowType(String showType, QueryWatcherListResult.Data data) {
        this.showType = showType;
        this.guardianData = data;
        if (showType == null) {
            this.showType = "";
        }
    }

    @Override
    public int getTabImageId() {
        return 0;
    }

    @Override
    public int getTabTextId() {
        return 0;
    }

    /**
     * pString is the current value used as a prefill; confirming that same non-empty value reports
     * nothing.
     */
    private void showCustomDialog(final int type, final String pString) {
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
            mCustomDialog = null;
        }
        // Cleared first so a value left over from an earlier dialog cannot be sent before the
        // watcher runs.
        result = "";
        View view = View.inflate(getContext(), R.layout.relation_dialog_layout, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final EditText editText = (EditText) view.findViewById(R.id.relation_edit);
        final ImageView deleteIcon = (ImageView) view.findViewById(R.id.delete_icon);
        String title = "";
        int inputType = InputType.TYPE_CLASS_TEXT;
        // Example: a nickname allows 8 characters of text, a phone number 15 digits and a short
        // number 8 digits, each shown with its own hint as the title.
        switch (type) {
            case TYPE_INPUT_NICKNAME:
                title = getString(R.string.input_nick_name_hint);
                inputType = InputType.TYPE_CLASS_TEXT;
                maxLength = 8;
                break;
            case TYPE_INPUT_PHONENUMBER:
                title = getString(R.string.input_phone_number_hint);
                inputType = InputType.TYPE_CLASS_NUMBER;
                maxLength = 15;
                break;
            case TYPE_INPUT_SHORTPHONENUMBER:
                title = getString(R.string.input_short_phone_number_hint);
                inputType = InputType.TYPE_CLASS_NUMBER;
                maxLength = 8;
                break;
            default:
        }
        editText.setHint(title);
        // The filter is set before the prefill, so a prefilled value longer than the cap is cut to
        // it as well.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.setInputType(inputType);

        if (!BlankCheckUtil.isEmpty(pString)) {
            editText.setText(pString);
            BlankCheckUtil.moveCursorToEnd(editText);
        }
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
                editText.requestFocusFromTouch();
            }
        });
        mCustomDialog = new CustomDialog.Builder(getContext())
                .setTitle(title)
                .setCustomView(view)
                .setNegativeButton(R.string.hollywood_cancel, null)
                .setPositiveButton(R.string.sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCustomDialog.dismiss();
                        // Example: prefilled "Mom", confirmed unchanged, returns here without a
                        // callback; a changed value or a dialog without a prefill goes on to
                        // report.
                        if (!BlankCheckUtil.isEmpty(result) && result.equals(pString)) {
                            return;
                        }
                        listener.babyInfoCallBack(result, type);
                        if(!TextUtils.isEmpty(result)){
                            // Echoes the new value into its row so the screen shows it without
                            // waiting for the caller.
                            switch (type){
                                case TYPE_INPUT_NICKNAME:
                                    mNickNameText.setText(result);
                                    break;
                                case TYPE_INPUT_PHONENUMBER:
                                    mPhoneNumberText.setText(result);
                                    break;
                                case TYPE_INPUT_SHORTPHONENUMBER:
                                    mShortPhoneNumberText.setText(result);
                                    break;
                            }
                        }
                    }
                })
                .build();
        // Taken from the built dialog so the watcher gates the dialog's real confirm button.
        final TextView rightBut = mCustomDialog.getRightButView();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                result = editText.getText().toString().trim();
                if (result.length() > 0) {
                    deleteIcon.setVisibility(View.VISIBLE);
                    rightBut.setEnabled(true);
                } else {
                    deleteIcon.setVisibility(View.GONE);
                    rightBut.setEnabled(false);
                }
            }
        });

        // Sets the starting state once: a prefill enables confirm and shows the clear icon right
        // away, and empty text disables confirm.
        result = editText.getText().toString().trim();
        if (result.length() > 0) {
            deleteIcon.setVisibility(View.VISIBLE);
            rightBut.setEnabled(true);
        } else {
            deleteIcon.setVisibility(View.GONE);
            rightBut.setEnabled(false);
        }
        mCustomDialog.show();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the container attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_complete_watch_info_step2, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.nick_name_container, R.id.phone_number_container, R.id.short_phone_number_container})
    public void onViewClicked(View view) {
        // 两种情况不能编辑
        if ((BindContactActivity.SHOW_TYPE_BIND_CONTACT.equals(showType) || BindContactActivity.SHOW_TYPE_CONTACT.equals(showType)) && !canUpdate) {
            return;
        }
        // The rows are told apart by view id; all three are wired through the single @OnClick
        // above.
        switch (view.getId()) {
            case R.id.nick_name_container:
                if (BindContactActivity.SHOW_TYPE_BIND_CONTACT.equals(showType) || BindContactActivity.SHOW_TYPE_CONTACT.equals(showType) || BindContactActivity.SHOW_TYPE_ADD_CONTACT.equals(showType)) {
                    // In bind-contact, contact and add-contact modes, the nickname row opens
                    // CompleteWatchInfoActivity_ with openType 1 for a result instead of the text
                    // dialog.
                    CompleteWatchInfoActivity_.intent(getActivity()).openType(1)
                            .startForResult(ApplyBindingActivity.REQUESTCODE_GET_RELATION);
                } else {
                    if(BindContactActivity.SHOW_TYPE_BIND_CONTACT.equals(showType) && guardianData!=null){
                        showCustomDialog(TYPE_INPUT_NICKNAME, guardianData.relation);
                    }else{
                        showCustomDialog(TYPE_INPUT_NICKNAME, null);
                    }
                }
                break;
            case R.id.phone_number_container:
                // Only bind-contact mode with data present prefills the current phone; every other
                // case opens the dialog empty.
                if (BindContactActivity.SHOW_TYPE_BIND_CONTACT.equals(showType)) {
                    if(guardianData!=null){
                        showCustomDialog(TYPE_INPUT_PHONENUMBER, guardianData.phone);
                    }else{
                        showCustomDialog(TYPE_INPUT_PHONENUMBER, null);
                    }
                } else {
                    showCustomDialog(TYPE_INPUT_PHONENUMBER, null);
                }
                break;
            case R.id.short_phone_number_container:
                // Same rule as the phone row, using duanhaomobile as the prefill.
                if (BindContactActivity.SHOW_TYPE_BIND_CONTACT.equals(showType)) {
                    if(guardianData!=null){
                        showCustomDialog(TYPE_INPUT_SHORTPHONENUMBER, guardianData.duanhaomobile);
                    }else{
                        showCustomDialog(TYPE_INPUT_SHORTPHONENUMBER, null);
                    }
                } else {
                    showCustomDialog(TYPE_INPUT_SHORTPHONENUMBER, null);
                }
                break;
        }
    }


    /**
     * Applies only when showType is empty: it shows the default terminal name and reports it as
     * the nickname, so the caller has a value even if the user never edits. The listener must
     * therefore be set before the view is created.
     */
    private void updateShowType() {
        if (BlankCheckUtil.isEmpty(showType)) {
            result = getString(R.string.terminal_def_name);
            mNickNameText.setText(result);
            listener.babyInfoCallBack(result, TYPE_INPUT_NICKNAME);
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Default avatar, replaced below when the mode supplies an image or a relation icon.
        mBabyIconImage.setImageResource(R.drawable.default_icon_boy);
        // These three views are not bound by annotation, so they are looked up here before the
        // mode branches use them.
        short_phone_number_container = (LinearLayout) view.findViewById(R.id.short_phone_number_container);
        guardian_permission_text = (TextView) view.findViewById(R.id.guardian_permission_text);
        guardian_permission_container = (LinearLayout) view.findViewById(R.id.guardian_permission_container);
        updateShowType();
        nickNameLeftText.setText(R.string.nick_name_title);
        // Bind-contact mode relabels the row as a relation, hides the short number and shows the
        // permission row, with admin text when isowner is 1 and the other text for any other
        // value.
        if (BindContactActivity.SHOW_TYPE_BIND_CONTACT.equals(showType)) {
            nickNameLeftText.setText(R.string.relation);
            short_phone_number_container.setVisibility(View.GONE);
            guardian_permission_container.setVisibility(View.VISIBLE);
            String showGuardianPermissionText = guardianData.isowner == 1 ? getString(R.string.hollywood_guardian_permission_admin) : getString(R.string.hollywood_guardian_permission_other);
            guardian_permission_text.setText(showGuardianPermissionText);
            mNickNameText.setText(guardianData.relation);
            mPhoneNumberText.setText(guardianData.phone);
            // A non-empty image URL is loaded and marked loaded; otherwise the relation's icon is
            // used and the flag stays false, so setRelation may swap it later.
            if (!TextUtils.isEmpty(guardianData.userimageurl)) {
                isLoadUserImg = true;
                GlideUtil.show(mBabyIconImage, guardianData.userimageurl);
            } else {
                isLoadUserImg = false;
                mBabyIconImage.setImageResource(Controller.getUserIconByRelation(getContext(), guardianData.relation));
            }
        } else if (BindContactActivity.SHOW_TYPE_CONTACT.equals(showType)) {
            // Contact mode shows the short number row but fills it only when duanhaomobile is
            // non-empty, and uses phoneuserimageurl for the avatar without touching isLoadUserImg.
            short_phone_number_container.setVisibility(View.VISIBLE);
            guardian_permission_container.setVisibility(View.GONE);
            mNickNameText.setText(guardianData.relation);
            mPhoneNumberText.setText(guardianData.phone);
            if (!TextUtils.isEmpty(guardianData.duanhaomobile)) {
                mShortPhoneNumberText.setText(guardianData.duanhaomobile);
            }
            if (!TextUtils.isEmpty(guardianData.phoneuserimageurl)) {
                GlideUtil.show(mBabyIconImage, guardianData.phoneuserimageurl);
            } else {
                mBabyIconImage.setImageResource(Controller.getUserIconByRelation(getContext(), guardianData.relation));
            }
        } else if (showType.equals(BindContactActivity.SHOW_TYPE_ADD_CONTACT)) {
            short_phone_number_container.setVisibility(View.VISIBLE);
            guardian_permission_container.setVisibility(View.GONE);
        }
        // 编辑的显示效果
        if (!((BindContactActivity.SHOW_TYPE_BIND_CONTACT.equals(showType) || BindContactActivity.SHOW_TYPE_CONTACT.equals(showType)) && !canUpdate)) {
            //显示箭头
            ViewUtils.show(nickNameArrow);
            ViewUtils.show(phoneNumberArrow);
            ViewUtils.show(smellImage);
        }else{
            // Reached only in bind-contact or contact mode with canUpdate false, the same case in
            // which both click handlers return early, so the hints match what can be tapped.
            ViewUtils.setInvisible(nickNameArrow);
            ViewUtils.setInvisible(phoneNumberArrow);
            ViewUtils.setInvisible(smellImage);
        }

    }

    public void setBabyInfoListener(BabyInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Read at click time, but the hint visibility is decided once in onViewCreated, so it should
     * be set before the view is created.
     */
    public void setCanUpdate(boolean canUpdate) {
        this.canUpdate = canUpdate;
    }

    /**
     * babyInfoCallBack gets the text together with a TYPE_INPUT_* code; takePictureCallBack is
     * called when the user picks the camera item in the avatar sheet.
     */
    public interface BabyInfoListener {
        void babyInfoCallBack(String text, int type);

        void takePictureCallBack();
    }


    /**
     * Does nothing when the avatar sheet was never built or is not showing.
     */
    public void setDialogDismiss() {
        if (bottomDialog2 != null && bottomDialog2.isShowing()) {
            bottomDialog2.dismiss();
        }
    }

    /**
     * Sets the flag so a later setRelation keeps this photo.
     */
    public void setIconImage(Uri uri) {
        isLoadUserImg = true;
        GlideUtil.show(mBabyIconImage, uri);
    }

    /**
     * The text always changes; the icon follows the relation only in bind-contact mode and only
     * while no real photo is loaded.
     */
    public void setRelation(String relation) {
        mNickNameText.setText(relation);

        if (BindContactActivity.SHOW_TYPE_BIND_CONTACT.equals(showType) && !isLoadUserImg) {
            mBabyIconImage.setImageResource(Controller.getUserIconByRelation(getContext(), relation));
        }
    }

    /**
     * Ignores an empty URL and a view that does not exist yet; it leaves isLoadUserImg as it is,
     * so in bind-contact mode a later setRelation can still replace this image.
     */
    public void setSelectImageUrl(String url) {
        if (!BlankCheckUtil.isEmpty(url)) {
            if (mBabyIconImage != null) {
                GlideUtil.showHeadImage(mBabyIconImage, url);
            }
        }
    }

    /**
     * Sets the flag like the Uri overload, so setRelation will not overwrite this image.
     */
    public void setIconImage(String str) {
        isLoadUserImg = true;
        GlideUtil.showNew(mBabyIconImage, str);
    }

    /**
     * Avatar sheet, built on the first avatar tap and reused after that.
     */
    public CustomBottomDialog2 bottomDialog2;


    @OnClick({R.id.smell_image})
    public void onViewClicked() {
        // Same guard as the row clicks: in bind-contact or contact mode without canUpdate, the
        // avatar ignores taps.
        if ((BindContactActivity.SHOW_TYPE_BIND_CONTACT.equals(showType) || BindContactActivity.SHOW_TYPE_CONTACT.equals(showType)) && !canUpdate) {
            return;
        }
        // Built only once; its handlers close over this fragment and the listener field, so a
        // listener set later is still the one called.
        if (bottomDialog2 == null) {
            bottomDialog2 = new CustomBottomDialog2.Builder(getContext())
                    .setFirstItem(R.string.take_pictures, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.takePictureCallBack();
                            bottomDialog2.dismiss();
                        }
                    })
                    .setSecondItem(R.string.pick_photo, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The request is tracked with addDisposable; when granted, the picker
                            // is started from the host activity with request code 12345, so the
                            // result goes to the activity's onActivityResult.
                            addDisposable(new RxPermissions(getActivity())
                                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean granted) throws Exception {
                                            if (granted) {
                                                Intent intent = new Intent(getContext(), PickPhotoActivity_.class);
                                                intent.putExtra("show_capture", false);
                                                getActivity().startActivityForResult(intent, 12345);
                                            } else {
                                                PromptUtil.toast(getActivity(), R.string.write_sd_permission_error);
                                            }
                                        }
                                    }));
                            // The sheet closes right away, while the permission answer arrives
                            // later through the subscription.
                            bottomDialog2.dismiss();
                        }
                    })
                    .setThirdItem(R.string.hollywood_cancel, null)
                    .build();
        }
        // An already-visible sheet is dismissed before show is called again.
        if (bottomDialog2.isShowing()) {
            bottomDialog2.dismiss();
        }
        bottomDialog2.show();
    }

}

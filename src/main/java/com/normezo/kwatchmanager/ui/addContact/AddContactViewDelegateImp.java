/*
 * Backs a screen for adding a new watch contact or viewing, editing and deleting an existing one.
 * The host calls setData and setPhoneData first, then afterViews, which fills the name, number,
 * short number and avatar from the existing entry (or leaves them blank) and decides which buttons
 * and edit arrows show. Input dialogs, the relation picker and the camera/gallery/crop/upload
 * chain all write into shared working fields; for an existing entry each accepted change emits a
 * detached copy on updateContactInfo. The add and delete paths emit on their own subjects, and
 * callers subscribe to the returned observables to act on them.
 */
package com.normezo.kwatchmanager.ui.addContact;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.SimpleViewDelegate;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.logic.Controller;
import com.normezo.kwatchmanager.logic.oss.OssUpLoadClient;
import com.normezo.kwatchmanager.network.response.QueryWatcherListResult;
import com.normezo.kwatchmanager.tools.log.HMLog;
import com.normezo.kwatchmanager.ui.applybinding.ApplyBindingActivity;
import com.normezo.kwatchmanager.ui.changeowner.ChangeOwnerActivity;
import com.normezo.kwatchmanager.ui.changeowner.ChangeOwnerActivity_;
import com.normezo.kwatchmanager.ui.completewatchinfo.CompleteWatchInfoActivity_;
import com.normezo.kwatchmanager.ui.cropimage.CropImage2Activity_;
import com.normezo.kwatchmanager.ui.dialog.CustomBottomDialog2;
import com.normezo.kwatchmanager.ui.dialog.CustomDialog;
import com.normezo.kwatchmanager.ui.pickphoto.PickPhotoActivity_;
import com.normezo.kwatchmanager.utils.AppIntentUtil;
import com.normezo.kwatchmanager.utils.CompBitmap;
import com.normezo.kwatchmanager.utils.GlideUtil;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.PromptUtil;

import java.io.File;

import unnamed.BlankCheckUtil;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import com.google.gson.Gson;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;
import unnamed.RxPermissions;
import unnamed.TextHelpers;
import unnamed.UriLabel;
import unnamed.ViewUtils;

public class AddContactViewDelegateImp extends SimpleViewDelegate implements AddContactViewDelegate {

    public TextView saveTopBut;
    public TextView saveBut;
    public ImageView imageView;
    public TextView nickName;
    public TextView phoneNumberView;
    public TextView shortPhoneNumberView;
    public View imageIcon;
    public View arrow1;
    public View arrow2;
    public View arrow3;
    /**
     * Terminal whose isowner flag, together with data.isoneself and data.type, decides what the
     * user may edit or delete; isDelete and isUpdateInfo dereference it whenever data is non-null,
     * so setData must supply it before afterViews.
     */
    private Terminal mTerminal;
    /**
     * Existing contact being shown, or null when adding a new one; null routes saving through the
     * top button and addInfoSbject instead of per-field updates.
     */
    private QueryWatcherListResult.Data data;
    public BaseActivity context;
    /**
     * Read only when the current user is both this contact (isoneself 1) and the owner; true sends
     * deletion through the change-owner screen instead of a direct unbind.
     */
    private boolean hasOtherGuardian = false;
    private CustomDialog mCustomDialog;
    /**
     * Trimmed text of the currently open number dialog, cleared when a dialog opens and refreshed
     * on every edit; the dialog's OK button applies it.
     */
    private String result = "";
    private CustomBottomDialog2 bottomDialog2;
    /**
     * Camera output file created by takePicture and read back when the camera returns with request
     * code 456.
     */
    private File file;
    /**
     * These are PublishSubjects, so an emission reaches only subscribers already attached; nothing
     * is replayed to a later subscriber.
     */
    private PublishSubject<QueryWatcherListResult.Data> updateInfoSbject = PublishSubject.create();
    private PublishSubject<QueryWatcherListResult.Data> addInfoSbject = PublishSubject.create();
    private PublishSubject<QueryWatcherListResult.Data> deleteInfoSbject = PublishSubject.create();
    private PublishSubject<QueryWatcherListResult.Data> unbindSelf = PublishSubject.create();
    private PublishSubject<QueryWatcherListResult.Data> kickChilerenCareUserSub = PublishSubject.create();
    private CustomDialog confirmDialog;
    private CustomDialog confirmDialog2;
    /**
     * Cleared in afterViews for an existing entry the user may not update; gates the relation
     * picker, both number dialogs and the avatar picker.
     */
    private boolean canClick = true;
    /**
     * Searched for a number wrapped in double quotes, e.g. a list text ["111","222"] matches "222"
     * but not "22"; an empty string disables the duplicate check.
     */
    private String listPhoneStr = "";
    private String listShortPhoneStr = "";
    /**
     * Result of the last duplicate check in updateHasPhoneState; while false the dialog's OK
     * button ignores taps.
     */
    private boolean isCons = true;
    private Gson gson;
    /**
     * Subscription of the running image compression; a new crop result disposes it so only the
     * latest picture is shown and uploaded.
     */
    private Disposable comDis = null;
    /**
     * Working copies of the four editable values; updateNetContactInfo copies all of them into
     * each emitted object, so each must hold what the screen currently shows.
     */
    private String iconUrl = "";
    private String nickNameStr = "";
    private String phoneNumberStr = "";
    private String shortPhoneNumberStr = "";
    private OssUpLoadClient mOssUpLoadClient = null;

    /**
     * Must run after setData, since it reads data and mTerminal. For an existing entry the top
     * save button is always hidden and the bottom button becomes a delete button only when
     * isUpdateInfo or isDelete holds.
     */
    public void afterViews() {
        gson = MyApplication.getInstance().getNetworkClient().getGson();
        if (data == null) {
            iconUrl = "";
            setNickName("");
            setPhoneNumber("");
            setShortPhoneNumber("");
        } else {
            // iconUrl is assigned before setNickName so that setNickName sees a non-empty URL and
            // does not replace the loaded avatar with a relation-based default icon.
            iconUrl = data.phoneuserimageurl;
            if (!BlankCheckUtil.isEmpty(iconUrl)) {
                GlideUtil.show(imageView, iconUrl, R.drawable.default_icon_other);
            }
            // Each setter compares against the same data value it is given here, so none of them
            // emits an update during this initial fill.
            setNickName(data.relation);
            setPhoneNumber(data.phone);
            setShortPhoneNumber(data.duanhaomobile);

            if (isUpdateInfo() || isDelete()) {
                ViewUtils.show(saveBut);
                saveBut.setEnabled(true);
                saveBut.setText((R.string.hollywood_delete));
                ViewUtils.hide(saveTopBut);
            } else {
                ViewUtils.hide(saveBut);
                ViewUtils.hide(saveTopBut);
            }

            // A friend entry (type "3") or one outside the user's rights stays read-only from here
            // on.
            if (!isUpdateInfo()) {
                canClick = false;
            }
        }

        // In read-only mode the edit affordances go invisible, and an empty short number shows
        // blank text instead of the add-short-number prompt that setShortPhoneNumber writes.
        if (!canClick) {
            ViewUtils.setInvisible(imageIcon);
            ViewUtils.setInvisible(arrow1);
            ViewUtils.setInvisible(arrow2);
            ViewUtils.setInvisible(arrow3);
            if (data == null || BlankCheckUtil.isEmpty(data.duanhaomobile)) {
                shortPhoneNumberView.setText("");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The chain is skipped only when resultCode is 10001 and requestCode is 10011 together;
        // e.g. request 555 with result 666 passes because 666 differs from 10001.
        if (10001 != resultCode || 10011 != requestCode) {
            // Camera and gallery both lead to the crop screen under request code 555; the camera
            // path comes from the file field set in takePicture, the gallery path from the
            // returned intent.
            if (resultCode == Activity.RESULT_OK && requestCode == 456) {
                String path = file.getAbsolutePath();
                Intent intent = new Intent(context, CropImage2Activity_.class);
                intent.putExtra("path", path);
                context.startActivityForResult(intent, 555);
            } else if (requestCode == 12345 && resultCode == 123) {
                String path = data.getStringExtra("photo_path");
                Intent intent = new Intent(context, CropImage2Activity_.class);
                intent.putExtra("path", path);
                context.startActivityForResult(intent, 555);
            } else if (requestCode == 555 && resultCode == 666) {
                String path = data.getStringExtra("cropped_image_path");
                compImage(path);
            } else if (requestCode == ApplyBindingActivity.REQUESTCODE_GET_RELATION
                    && resultCode == ApplyBindingActivity.RESULT_GET_RELATION) {
                String relation = data.getStringExtra("relation");
                setNickName(relation);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.add_contact_act;
    }

    /**
     * Only stores the inputs and touches no views, so it has to be called before afterViews.
     */
    @Override
    public void setData(Terminal terminal, QueryWatcherListResult.Data data, boolean hasOtherGuardian) {
        this.mTerminal = terminal;
        this.hasOtherGuardian = hasOtherGuardian;
        this.data = data;
    }

    @Override
    public Observable<QueryWatcherListResult.Data> updateContactInfo() {
        return updateInfoSbject;
    }

    @Override
    public Observable<QueryWatcherListResult.Data> addGuardianInfo() {
        return addInfoSbject;
    }

    @Override
    public Observable<QueryWatcherListResult.Data> deleteContactInfo() {
        return deleteInfoSbject;
    }

    @Override
    public Observable<QueryWatcherListResult.Data> unBindSelf() {
        return unbindSelf;
    }

    @Override
    public Observable<QueryWatcherListResult.Data> kickChilerenCareUser() {
        return kickChilerenCareUserSub;
    }

    /**
     * Acts only when the bottom button is visible, enabled and isDelete holds. A self entry whose
     * user owns the terminal and has other guardians goes to a confirm dialog and then the
     * change-owner screen; any other self entry uses deleteOther(1); someone else's entry uses
     * deleteOther(2).
     */
    public void clickSaveBut() {
        if (saveBut.getVisibility() == View.VISIBLE && saveBut.isEnabled() && isDelete()) {
            if (data.isoneself == 1) {
                if (mTerminal.isowner == 1) {
                    if (!hasOtherGuardian) {
                        deleteOther(1);
                    } else {
                        // The earlier dialog is dismissed and dropped so only one is live; the
                        // positive listener dismisses through this field, so it must point at the
                        // dialog just built.
                        if (confirmDialog != null) {
                            confirmDialog.dismiss();
                            confirmDialog = null;
                        }

                        confirmDialog = new CustomDialog.Builder(context)
                                .setTitle(R.string.hollywood_unbind_title)
                                .setText(R.string.hollywood_unbind_unbind_tips_admin)
                                .setNegativeButton(R.string.hollywood_cancel, null)
                                .setPositiveButton(R.string.sure,
                                        new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                confirmDialog.dismiss();
                                                // Ownership transfer and unbinding happen in
                                                // ChangeOwnerActivity; nothing is emitted from this
                                                // class on this path.
                                                ChangeOwnerActivity_.intent(context)
                                                        .extra("terminal", mTerminal)
                                                        .extra("openType", ChangeOwnerActivity.CHANGE_OWNER_AND_UNBIND)
                                                        .start();
                                            }
                                        }).build();
                        confirmDialog.show();
                    }
                } else {
                    deleteOther(1);
                }
            } else {
                deleteOther(2);
            }
        }
    }

    /**
     * query chooses the subject a confirmed deletion goes to, 1 for unbindSelf and 2 for
     * kickChilerenCareUserSub; types "3" and "2" ignore it.
     */
    private void deleteOther(int query) {
        if (data == null) {
            return;
        }

        if ("3".equals(data.type)) {
            // 好友
            deleteFriend();
        } else if ("2".equals(data.type)) {
            // The Gson round trip builds a detached copy, so a subscriber changing the emitted
            // object does not change data, and later edits here do not change what was emitted.
            QueryWatcherListResult.Data data222 = gson.fromJson(gson.toJson(data), QueryWatcherListResult.Data.class);
            deleteInfoSbject.onNext(data222);
        } else {
            if (confirmDialog != null) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }
            confirmDialog = new CustomDialog.Builder(context)
                    .setTitle(R.string.delete_contact_myself_title)
                    .setContentGravity(Gravity.LEFT)
                    .setText(R.string.delete_contact_myself_content)
                    .setNegativeButton(R.string.hollywood_cancel, null)
                    .setPositiveButton(R.string.hollywood_delete,
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    confirmDialog.dismiss();
                                    QueryWatcherListResult.Data data222 = gson.fromJson(gson.toJson(data), QueryWatcherListResult.Data.class);
                                    // A query other than 1 or 2 dismisses the dialog without
                                    // emitting anything.
                                    switch (query) {
                                        case 1:
                                            unbindSelf.onNext(data222);
                                            break;
                                        case 2:
                                            kickChilerenCareUserSub.onNext(data222);
                                            break;
                                    }
                                }
                            }).build();
            confirmDialog.show();
        }
    }

    /**
     * Friend deletion always asks first and emits on the same delete subject as a type "2" entry.
     */
    private void deleteFriend() {
        if (confirmDialog2 != null) {
            confirmDialog2.dismiss();
            confirmDialog2 = null;
        }
        confirmDialog2 = new CustomDialog.Builder(context)
                .setTitle(R.string.delete_contact_friend_title)
                .setContentGravity(Gravity.LEFT)
                .setText(R.string.delete_contact_friend_content)
                .setNegativeButton(R.string.hollywood_cancel, null)
                .setPositiveButton(R.string.hollywood_delete,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                confirmDialog2.dismiss();
                                QueryWatcherListResult.Data data222 = gson.fromJson(gson.toJson(data), QueryWatcherListResult.Data.class);
                                deleteInfoSbject.onNext(data222);
                            }
                        }).build();
        confirmDialog2.show();
    }

    @Override
    public void setPhoneData(String listPhone, String listShortPhone) {
        this.listPhoneStr = listPhone;
        this.listShortPhoneStr = listShortPhone;
    }

    /**
     * Used only for a new entry; an existing entry sends each change as it is made, so nothing
     * happens here when data is set.
     */
    public void clickSaveTopBut() {
        if (saveTopBut.getVisibility() == View.VISIBLE && saveTopBut.isEnabled()) {
            if (data == null) {
                // Same quoted match as in updateHasPhoneState, but with no exemption, since a new
                // entry has no number of its own to match.
                if (!BlankCheckUtil.isEmpty(listPhoneStr) && listPhoneStr.contains("\"" + phoneNumberStr + "\"")) {
                    PromptUtil.toast(context, R.string.has_phone_number);
                    return;
                }
                QueryWatcherListResult.Data d = new QueryWatcherListResult.Data();
                d.relation = nickNameStr;
                d.phone = phoneNumberStr;
                d.duanhaomobile = shortPhoneNumberStr;
                // The avatar is set only when an upload has produced a URL; otherwise the new
                // object keeps its default value.
                if (!BlankCheckUtil.isEmpty(iconUrl)) {
                    d.phoneuserimageurl = iconUrl;
                }
                addInfoSbject.onNext(d);
            }
        }
    }

    /**
     * The picker reports back through onActivityResult under REQUESTCODE_GET_RELATION.
     */
    public void clickComplete() {
        if (!canClick) {
            return;
        }
        CompleteWatchInfoActivity_.intent(context).openType(1).startForResult(ApplyBindingActivity.REQUESTCODE_GET_RELATION);
    }

    public void clickPhoneNumberLay() {
        // For an existing entry the prefill comes from data, which setPhoneNumber updates after
        // each accepted edit; for a new entry it comes from the working field.
        showInputType(1, data == null ? phoneNumberStr : data.phone);
    }

    public void clickShortPhoneNumberLay() {
        showInputType(2, data == null ? shortPhoneNumberStr : data.duanhaomobile);
    }

    /**
     * Type 1 edits the phone number with at most 15 digits, type 2 the short number with at most
     * 8; any other type returns after the old dialog has already been dismissed and result
     * cleared.
     */
    private void showInputType(final int type, String defaultStr) {
        if (!canClick) {
            return;
        }
        String title = "";
        String hint = "";
        int lengthFilter = 0;

        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
            mCustomDialog = null;
        }

        // Clearing result stops a value left from an earlier dialog from being applied if this one
        // opens empty.
        result = "";

        View view = View.inflate(context, R.layout.relation_dialog_layout2, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        final EditText editText = (EditText) view.findViewById(R.id.relation_edit);
        final TextView tipView = (TextView) view.findViewById(R.id.tip_text_view);
        final ImageView deleteIcon = (ImageView) view.findViewById(R.id.delete_icon);

        // The type 1 tip starts hidden and shows only on a duplicate; the type 2 tip always shows,
        // as orange guidance or as the red duplicate warning.
        switch (type) {
            case 1:
                title = context.getString(R.string.input_phone_number_hint2);
                hint = title;
                lengthFilter = 15;
                tipView.setText(R.string.has_phone_num_hint);
                tipView.setTextColor(ContextCompat.getColor(context, R.color.red_line));
                ViewUtils.hide(tipView);
                break;
            case 2:
                hint = context.getString(R.string.contact_short_number_content);
                title = context.getString(R.string.contact_short_number);
                lengthFilter = 8;
                tipView.setText(R.string.short_phone_number_content);
                tipView.setTextColor(ContextCompat.getColor(context, R.color.orange_color));
                ViewUtils.show(tipView);
                break;
            default:
                return;
        }
        editText.setHint(hint);

        // setText below also passes through this filter, so a prefilled value longer than the
        // limit is cut to it.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(lengthFilter)});

        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (!BlankCheckUtil.isEmpty(defaultStr)) {
            editText.setText(defaultStr);
            BlankCheckUtil.moveCursorToEnd(editText);
            // The prefill is checked at once; for an existing entry its own number is exempt, so
            // the warning does not show on opening.
            if (type == 1 || type == 2) {
                updateHasPhoneState(tipView, type, defaultStr);
            }
        }

        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing by hand also reruns the duplicate check so a stale red warning
                // disappears.
                editText.setText("");
                editText.requestFocusFromTouch();

                if (type == 1 || type == 2) {
                    updateHasPhoneState(tipView, type, "");
                }
            }
        });

        // The OK button keeps the dialog open while the text is empty or isCons is false; e.g.
        // typing a number found in listPhoneStr that is not this entry's own makes taps do
        // nothing.
        mCustomDialog = new CustomDialog.Builder(context)
                .setTitle(title)
                .setCustomView(view)
                .setNegativeButton(R.string.hollywood_cancel, null)
                .setPositiveButton(R.string.sure,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                if (isCons && !BlankCheckUtil.isEmpty(result)) {
                                    mCustomDialog.dismiss();
                                    switch (type) {
                                        case 1:
                                            setPhoneNumber(result);
                                            break;
                                        case 2:
                                            setShortPhoneNumber(result);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }).build();
        // The watcher is attached after the prefill, so it did not fire for it; the same enable
        // logic is run once by hand after it.
        View rightButView = mCustomDialog.getRightButView();
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // result is rebuilt from the whole field on every change, trimmed, so a value of
                // only spaces counts as empty and disables OK.
                result = editText.getText().toString().trim();
                if (result.length() > 0) {
                    deleteIcon.setVisibility(View.VISIBLE);
                    rightButView.setEnabled(true);
                } else {
                    deleteIcon.setVisibility(View.GONE);
                    rightButView.setEnabled(false);
                }
                if (type == 1 || type == 2) {
                    updateHasPhoneState(tipView, type, result);
                }
            }
        });
        result = editText.getText().toString().trim();
        if (result.length() > 0) {
            deleteIcon.setVisibility(View.VISIBLE);
            rightButView.setEnabled(true);
        } else {
            deleteIcon.setVisibility(View.GONE);
            rightButView.setEnabled(false);
        }
        mCustomDialog.show();
    }

    /**
     * Sets the shared isCons flag. With listPhoneStr ["111","222"] and an entry whose phone is
     * "222", typing "222" first matches (false) and then equals data.phone, so it is reset to
     * true; typing "333" never matches and stays true.
     */
    private void updateHasPhoneState(TextView tipView, int type, String phone) {
        isCons = true;
        switch (type) {
            case 1:
                if (!BlankCheckUtil.isEmpty(listPhoneStr) && listPhoneStr.contains("\"" + phone + "\"")) {
                    isCons = false;
                }
                break;
            case 2:
                if (!BlankCheckUtil.isEmpty(listShortPhoneStr) && listShortPhoneStr.contains("\"" + phone + "\"")) {
                    isCons = false;
                }
                break;
        }

        if (!isCons && data != null) {
            switch (type) {
                case 1:
                    if (!BlankCheckUtil.isEmpty(data.phone) && data.phone.equals(phone)) {
                        isCons = true;
                    }
                    break;
                case 2:
                    if (!BlankCheckUtil.isEmpty(data.duanhaomobile) && data.duanhaomobile.equals(phone)) {
                        isCons = true;
                    }
                    break;
            }
        }

        // For type 2 the orange guidance is written back, because a previous duplicate may have
        // replaced its text and color.
        if (isCons) {
            if (type == 1) {
                ViewUtils.hide(tipView);
            } else if (type == 2) {
                tipView.setText(R.string.short_phone_number_content);
                tipView.setTextColor(ContextCompat.getColor(context, R.color.orange_color));
                ViewUtils.show(tipView);
            }
        } else {
            tipView.setText(R.string.has_phone_num_hint);
            tipView.setTextColor(ContextCompat.getColor(context, R.color.red_line));
            ViewUtils.show(tipView);
        }
    }

    /**
     * The bottom sheet is built once and reused; it is dismissed first if already showing and then
     * shown again.
     */
    public void clickImageView() {
        if (!canClick) {
            return;
        }
        if (bottomDialog2 == null) {
            bottomDialog2 = new CustomBottomDialog2.Builder(context)
                    .setFirstItem(R.string.take_pictures, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bottomDialog2.dismiss();
                            takePicture();
                        }
                    })
                    .setSecondItem(R.string.pick_photo, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Gallery access waits for the write-storage permission; the
                            // subscription is handed to context.add, as the other subscriptions
                            // here are.
                            context.add(new RxPermissions(context).
                                    request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean granted) throws Exception {
                                            if (granted) {
                                                Intent intent = new Intent(context, PickPhotoActivity_.class);
                                                intent.putExtra("show_capture", false);
                                                context.startActivityForResult(intent, 12345);
                                            } else {
                                                PromptUtil.toast(context, R.string.write_sd_permission_error);
                                            }
                                        }
                                    }));
                            // The sheet closes right away while the permission request completes
                            // asynchronously.
                            bottomDialog2.dismiss();
                        }
                    })
                    .setThirdItem(R.string.hollywood_cancel, null)
                    .build();
        }
        if (bottomDialog2.isShowing()) {
            bottomDialog2.dismiss();
        }
        bottomDialog2.show();
    }

    /**
     * The same cache file name is used on every capture, and the field keeps it for the camera
     * result under request code 456.
     */
    private void takePicture() {
        file = new File(context.getExternalCacheDir(), "picture.jpg");
        String path = file.getAbsolutePath();
        AppIntentUtil.toCamera(context, path, 456);
    }

    /**
     * An empty value shows a placeholder prompt. For an existing entry a non-empty, changed number
     * is written into data before emitting, so a repeat of the same number does not emit again and
     * the next prefill and duplicate exemption use it.
     */
    private void setPhoneNumber(String phoneNumber) {
        phoneNumberStr = phoneNumber;
        if (BlankCheckUtil.isEmpty(phoneNumberStr)) {
            phoneNumberView.setText(R.string.input_phone_number);
        } else {
            phoneNumberView.setText(phoneNumberStr);
        }
        checkSaveBut();
        if(data != null && !BlankCheckUtil.isEmpty(phoneNumberStr) && !phoneNumberStr.equals(data.phone) ){
            data.phone = phoneNumberStr;
            updateNetContactInfo();
        }
    }

    /**
     * Mirrors setPhoneNumber for the short number, storing into data.duanhaomobile before
     * emitting.
     */
    private void setShortPhoneNumber(String phoneNumber) {
        shortPhoneNumberStr = phoneNumber;
        if (BlankCheckUtil.isEmpty(shortPhoneNumberStr)) {
            shortPhoneNumberView.setText(R.string.add_short_phone_number);
        } else {
            shortPhoneNumberView.setText(shortPhoneNumberStr);
        }
        checkSaveBut();
        if(data != null && !BlankCheckUtil.isEmpty(shortPhoneNumberStr) && !shortPhoneNumberStr.equals(data.duanhaomobile) ){
            data.duanhaomobile = shortPhoneNumberStr;
            updateNetContactInfo();
        }
    }

    /**
     * The default avatar follows the relation only while no uploaded URL exists; an empty relation
     * shows the no-relation icon.
     */
    private void setNickName(String nick) {
        nickNameStr = nick;
        if (BlankCheckUtil.isEmpty(nickNameStr)) {
            nickName.setText(R.string.hollywood_bind_relation);
            if (BlankCheckUtil.isEmpty(iconUrl)) {
                imageView.setImageResource(R.drawable.default_icon_none);
            }
        } else {
            nickName.setText(nickNameStr);
            if (BlankCheckUtil.isEmpty(iconUrl)) {
                imageView.setImageResource(Controller.getUserIconByRelation(context,nick));
            }
        }
        checkSaveBut();

        if(data != null && !BlankCheckUtil.isEmpty(nickNameStr) && !nickNameStr.equals(data.relation) ){
            updateNetContactInfo();
        }
    }

    /**
     * A new entry needs both a name and a phone number before the top button enables; the short
     * number is optional.
     */
    private void checkSaveBut() {
        if (data == null) {
            saveTopBut.setEnabled(!BlankCheckUtil.isEmpty(nickNameStr) && !BlankCheckUtil.isEmpty(phoneNumberStr));
        } else {
            saveTopBut.setEnabled(true);
        }
    }

    /**
     * True when the user owns the terminal, when the entry is the user's own and the user is not
     * owner, or when the entry has type "2".
     */
    private boolean isDelete() {
        if (data != null) {
            if (mTerminal.isowner == 1 || (data.isoneself == 1 && mTerminal.isowner != 1) || "2".equals(data.type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule as isDelete but always false for friend entries (type "3"), which can be deleted
     * but not edited.
     */
    private boolean isUpdateInfo() {
        if (data != null && !"3".equals(data.type) ) {
            if (mTerminal.isowner == 1 || (data.isoneself == 1 && mTerminal.isowner != 1) || "2".equals(data.type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compresses the cropped file off the main thread, shows the result, uploads it, and for an
     * existing entry sends the new URL as an update.
     */
    private void compImage(String path) {
        if(BlankCheckUtil.isEmpty(path)){
            return;
        }
        if(this.comDis != null && !this.comDis.isDisposed()){
            this.comDis.dispose();
        }

        this.comDis = TextHelpers.applyThreadTransform(CompBitmap.compImagePath(path, 2)).subscribe(new Consumer<String>() {
            @Override
            public void accept(String p) throws Exception {
                GlideUtil.showNew(imageView, p);

                if(mOssUpLoadClient == null){
                    mOssUpLoadClient = new OssUpLoadClient();
                }
                // The upload subscription is handed to context.add from onSubscribe, like the
                // compression subscription below.
                mOssUpLoadClient.upLoad(context, p, OssUpLoadClient.FILETYPE_ICON).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        context.add(d);
                    }

                    @Override
                    public void onNext(String bpath) {
                        iconUrl = bpath;
                        Logger.i("iconUrl=" + iconUrl);
                        // Only an existing entry emits here; for a new entry the URL stays in
                        // iconUrl until clickSaveTopBut uses it.
                        if(!BlankCheckUtil.isEmpty(iconUrl) && data != null  && !BlankCheckUtil.isEmpty(iconUrl) && !iconUrl.equals(data.phoneuserimageurl)){
                            updateNetContactInfo();
                        }
                        HMLog.info(new UriLabel(bpath));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
        context.add(this.comDis);
    }

    /**
     * Copies data and overlays all four working fields, so a change to one field also resends the
     * current values of the others; the null check covers Gson returning null when data itself is
     * null.
     */
    private void updateNetContactInfo(){
        Gson netGson = MyApplication.getInstance().getNetworkClient().getGson();
        QueryWatcherListResult.Data data222 = netGson.fromJson(netGson.toJson(data), QueryWatcherListResult.Data.class);
        if(data222 != null){
            data222.phone = phoneNumberStr;
            data222.duanhaomobile = shortPhoneNumberStr;
            data222.relation = nickNameStr;
            data222.phoneuserimageurl = iconUrl;
            updateInfoSbject.onNext(data222);
        }
    }
}

/*
 * Lets the user change a child device's nickname and avatar, then save them. afterViews loads the
 * device entry through the model, and setData fills the views with it. The nickname dialog stores
 * a confirmed name in name. The avatar flow goes from camera or gallery through onActivityResult
 * to cropping, and then to compImage, which compresses and uploads the image and stores the
 * returned URL in icon_url. Both paths set isEdited. checkSaveInfo copies these into childInfo,
 * sends them through updateTerminalinfo when there is something to save, and finishes either way.
 * onDestroy posts an EventBus event chosen by showType.
 */
package com.normezo.kwatchmanager.ui.editTerminal;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.logic.Controller;
import com.normezo.kwatchmanager.logic.oss.OssUpLoadClient;
import com.normezo.kwatchmanager.network.response.TerminallistResult;
import com.normezo.kwatchmanager.ui.cropimage.CropImage2Activity_;
import com.normezo.kwatchmanager.ui.dialog.CustomBottomDialog2;
import com.normezo.kwatchmanager.ui.dialog.CustomDialog;
import com.normezo.kwatchmanager.ui.pickphoto.PickPhotoActivity_;
import com.normezo.kwatchmanager.utils.AppIntentUtil;
import com.normezo.kwatchmanager.utils.CompBitmap;
import com.normezo.kwatchmanager.utils.GlideUtil;
import com.normezo.kwatchmanager.utils.ImageUris;
import com.normezo.kwatchmanager.utils.PromptUtil;

import java.io.File;

import unnamed.BlankCheckUtil;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import de.greenrobot.event.EventBus;
import io.reactivex.Observer;
import unnamed.RxPermissions;
import unnamed.TextHelpers;

/**
 * 编辑子设备昵称和头像
 */
public class EditTerminalActivity extends ThemedActivity {

    /**
     * The view fields, showType, terminalId and model are assigned by EditTerminalActivity_ in
     * init_, injectExtras_ and onViewChanged before afterViews runs.
     */
    public TextView overBut;
    public TextView nickName;
    public TextView phoneNumber;
    public ImageView mImageView;
    public int showType;
    public String terminalId;
    public EditTerminalModel model;
    /**
     * Camera output file created by takePicture and read back when the camera result for request
     * 456 arrives.
     */
    private File file;
    private CustomBottomDialog2 bottomDialog1;
    private CustomDialog mCustomDialog;
    /**
     * Entry loaded by setData; stays null until the load emits, and checkSaveInfo saves nothing
     * while it is null.
     */
    private TerminallistResult.ResultBean.TerminalchildreninfoBean childInfo = null;
    /**
     * Trimmed dialog text, refreshed on every edit; copied into name only when the positive button
     * is pressed with non-empty text.
     */
    private String inputText = "";
    /**
     * Set only when the OSS upload emits a value, so a failed upload leaves it unchanged.
     */
    private String icon_url;//子设备头像
    private String name = ""; //子设备昵称
    /**
     * Set by a confirmed nickname or a finished upload; when false, checkSaveInfo finishes without
     * any network call.
     */
    private boolean isEdited = false;
    /**
     * Held so a new compression or save can dispose of the one still running.
     */
    private Disposable comDis;
    private Disposable updateDis;
    private OssUpLoadClient ossUpLoadClient;//上传头像到OSS所需对象

    /**
     * Runs at the end of onViewChanged, so the views are bound. An error, including the one the
     * model returns for a blank terminalId, closes the screen.
     */
    public void afterViews() {
        ossUpLoadClient = new OssUpLoadClient();

        model.getTerminalInfo(terminalId).subscribe(new Observer<TerminallistResult.ResultBean.TerminalchildreninfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                add(d);
            }

            @Override
            public void onNext(TerminallistResult.ResultBean.TerminalchildreninfoBean value) {
                setData(value);
            }

            @Override
            public void onError(Throwable e) {
                finish();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Builds a new dialog on each click and dismisses any earlier one, so only one nickname dialog
     * exists at a time.
     */
    public void clickNickNameLay() {
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
            mCustomDialog = null;
        }
        inputText = "";
        View v = View.inflate(this, R.layout.relation_dialog_layout, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        EditText editText = v.findViewById(R.id.relation_edit);
        final ImageView deleteIcon = v.findViewById(R.id.delete_icon);
        // Prefills from childInfo.terminalname, which also holds the last confirmed name because
        // the positive button writes it back.
        String content = childInfo == null ? null : childInfo.terminalname;
        String title = getString(R.string.input_nick_name_hint);
        editText.setHint(title);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // Caps raw input at 8 characters, counting spaces that the trim later removes.
        InputFilter[] filters = {new InputFilter.LengthFilter(8)};
        editText.setFilters(filters);
        if (!BlankCheckUtil.isBlank(content)) {
            editText.setText(content);
            BlankCheckUtil.placeCursorAtEnd(editText);
        }
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@SuppressWarnings({"NullableProblems", "RedundantSuppression"}) View v) {
                // Clearing the text triggers afterTextChanged, which hides this icon and disables
                // the right button.
                editText.setText("");
                editText.requestFocusFromTouch();
            }
        });
        CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(this);
        dialogBuilder.setTitle(title);
        dialogBuilder.setCustomView(v);
        dialogBuilder.setNegativeButton(R.string.hollywood_cancel, null);
        dialogBuilder.setPositiveButton(R.string.sure, new View.OnClickListener() {
            @Override
            public void onClick(@SuppressWarnings({"NullableProblems", "RedundantSuppression"}) View v) {
                mCustomDialog.dismiss();
                // Empty text changes nothing. With the watcher below, the button is disabled in
                // that case anyway.
                if (!TextUtils.isEmpty(inputText)) {
                    name = inputText;
                    isEdited = true;
                    if (childInfo != null) {
                        childInfo.terminalname = name;
                    }
                    nickName.setText(name);
                }
            }
        });
        // The dialog must be built before its right button can be fetched for the watcher and the
        // initial state.
        mCustomDialog = dialogBuilder.build();
        TextView rightButton = mCustomDialog.getRightButView();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length;
                // Whitespace-only input such as "   " trims to "", length 0, so the delete icon
                // hides and the right button is disabled.
                inputText = editText.getText().toString().trim();
                length = inputText.length();
                if (length > 0) {
                    deleteIcon.setVisibility(View.VISIBLE);
                    rightButton.setEnabled(true);
                } else {
                    deleteIcon.setVisibility(View.GONE);
                    rightButton.setEnabled(false);
                }
            }
        });
        //设置初始状态
        inputText = editText.getText().toString().trim();
        int length = inputText.length();
        if (length > 0) {
            deleteIcon.setVisibility(View.VISIBLE);
            rightButton.setEnabled(true);
        } else {
            deleteIcon.setVisibility(View.GONE);
            rightButton.setEnabled(false);
        }
        mCustomDialog.show();
    }

    /**
     * The bottom sheet is built once and reused. The first item opens the camera; the second picks
     * a photo from the gallery.
     */
    public void clickImageView() {
        if (bottomDialog1 == null) {
            CustomBottomDialog2.Builder builder = new CustomBottomDialog2.Builder(this);
            builder.setFirstItem(R.string.take_pictures, new View.OnClickListener() {
                @Override
                public void onClick(@SuppressWarnings({"NullableProblems", "RedundantSuppression"}) View v) {
                    takePicture();
                    bottomDialog1.dismiss();
                }
            });
            builder.setSecondItem(R.string.pick_photo, new View.OnClickListener() {
                @Override
                public void onClick(@SuppressWarnings({"NullableProblems", "RedundantSuppression"}) View v) {
                    RxPermissions rxPermissions = new RxPermissions(EditTerminalActivity.this);
                    // The gallery picker opens only after write-storage permission is granted. Its
                    // result comes back to onActivityResult under request 12345; a denial shows a
                    // toast instead.
                    add(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        Intent intent = new Intent(EditTerminalActivity.this,
                                                PickPhotoActivity_.class);
                                        intent.putExtra("show_capture", false);
                                        startActivityForResult(intent, 12345);
                                    } else {
                                        PromptUtil.toast(EditTerminalActivity.this,
                                                R.string.write_sd_permission_error);
                                    }
                                }
                            }));
                    bottomDialog1.dismiss();
                }
            });
            builder.setThirdItem(R.string.hollywood_cancel, null);
            bottomDialog1 = builder.build();
        }
        // Dismissing first avoids calling show on a sheet that is already visible.
        if (bottomDialog1.isShowing()) {
            bottomDialog1.dismiss();
        }
        bottomDialog1.show();
    }

    public void clickOverBut() {
        checkSaveInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (10001 == resultCode) {
            data.getStringExtra("number");
        } else if ((resultCode == RESULT_OK) && (requestCode == 456)) {
            // 拍照完成，进入裁剪
            String path = file.getAbsolutePath();
            Intent cropIntent = new Intent(this, CropImage2Activity_.class);
            cropIntent.putExtra("path", path);
            startActivityForResult(cropIntent, 555);
        } else if ((requestCode == 12345) && (resultCode == 123)) {
            // 选图完成，进入裁剪
            String path = data.getStringExtra("photo_path");
            Intent cropIntent = new Intent(this, CropImage2Activity_.class);
            cropIntent.putExtra("path", path);
            startActivityForResult(cropIntent, 555);
        } else if ((requestCode == 555) && (resultCode == 666)) {
            String path = data.getStringExtra("cropped_image_path");
            compImage(path);
        }
    }

    /**
     * 拍照
     */
    private void takePicture() {
        // A fixed name in the external cache directory, so each capture overwrites the previous
        // one.
        file = new File(getExternalCacheDir(), "picture.jpg");
        AppIntentUtil.toCamera(this, file.getAbsolutePath(), 456);
    }

    @Override
    public void onDestroy() {
        // The event is posted on every destroy, whether or not anything was saved. Value 1
        // refreshes the terminal list, 2 posts SCAN_TO_MAIN, and any other value, including the
        // default 0, posts nothing.
        switch (showType) {
            case 1:
                EventBus.getDefault().post(Event.REFRESH_TERMINAL_LIST);
                break;
            case 2:
                EventBus.getDefault().post(Event.SCAN_TO_MAIN);
                break;
        }
        super.onDestroy();
    }

    public void setData(TerminallistResult.ResultBean.TerminalchildreninfoBean info) {
        childInfo = info;
        // With no image URL, the avatar falls back to the default icon for the device's gender.
        if (TextUtils.isEmpty(childInfo.terminalimageurl)) {
            int defaultIcon = Controller.getDefaultIcon(childInfo.gender);
            GlideUtil.show(mImageView, ImageUris.getResUri(defaultIcon));
        } else {
            GlideUtil.show(mImageView, childInfo.terminalimageurl);
        }
        if (nickName != null) {
            nickName.setText(childInfo.terminalname);
        }
        if (phoneNumber != null) {
            phoneNumber.setText(childInfo.terminalmobile);
        }
    }

    /**
     * Compresses the cropped image, shows it at once, then uploads it. Only a value emitted by the
     * upload marks the screen as edited.
     */
    private void compImage(String path) {
        // A blank path, such as a missing extra, is ignored.
        if (BlankCheckUtil.isBlank(path)) {
            return;
        }
        // Disposing the running compression keeps an older image from overwriting a newer choice.
        if (comDis != null && !comDis.isDisposed()) {
            comDis.dispose();
        }
        add(comDis = TextHelpers.applyThreadTransform(CompBitmap.compImagePath(path, 2))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(final String p) throws Exception {
                        GlideUtil.showNew(mImageView, p);
                        ossUpLoadClient.upLoad(EditTerminalActivity.this, p,
                                OssUpLoadClient.FILETYPE_ICON).subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                add(d);
                            }

                            @Override
                            public void onNext(String value) {
                                icon_url = value;
                                isEdited = true;
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                    }
                }));
    }

    /**
     * Saves only when something was edited and the entry has loaded. Otherwise it just finishes.
     */
    private void checkSaveInfo() {
        if (isEdited && childInfo != null) {
            boolean needSave = false;
            // For example, if only the nickname changed, icon_url is still null, so the bean keeps
            // its loaded image URL and the whole bean is sent with the new name.
            if (!BlankCheckUtil.isBlank(icon_url)) {
                childInfo.terminalimageurl = icon_url;
                needSave = true;
            }
            if (!BlankCheckUtil.isBlank(name)) {
                childInfo.terminalname = name;
                needSave = true;
            }
            if (needSave) {
                if (updateDis != null && !updateDis.isDisposed()) {
                    updateDis.dispose();
                }
                model.updateTerminalinfo(childInfo).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        updateDis = d;
                        add(updateDis);
                        // The finish button is disabled while the request runs so it cannot be
                        // sent twice.
                        overBut.setEnabled(false);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(Boolean value) {
                        // The screen closes whether the server returns true or false.
                        overBut.setEnabled(true);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request also closes the screen; the changes already copied into
                        // childInfo are not sent again.
                        overBut.setEnabled(true);
                        finish();
                    }
                });
            } else {
                finish();
            }
        } else {
            finish();
        }
    }
}

/*
 * Backs the screen that edits a child's terminal profile: name, phone number, gender, birthday,
 * grade, height, weight and avatar. setTerminal renders a Terminal into the labels. Each click
 * handler opens a dialog that is built once and then reused. The dialog's callback writes the
 * chosen value into the shared terminal field, updates the label and calls uploadTerminalInfo,
 * which emits a full snapshot on subject for whoever subscribed through updateTerminalInfo. For
 * the avatar, a camera or gallery image goes through onActivityResult to the crop screen and then
 * to compImage, which compresses it, previews it, uploads it and stores the returned URL.
 * afterViews must run before grade, upload or avatar handling, and setTerminal must run before any
 * click handler, since they dereference terminal.
 */
package com.normezo.kwatchmanager.ui.personalinfo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.SimpleViewDelegate;
import com.normezo.kwatchmanager.bean.GradeBean;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.logic.Controller;
import com.normezo.kwatchmanager.logic.oss.OssUpLoadClient;
import com.normezo.kwatchmanager.network.request.UpdateUserTerminalInfoParams;
import com.normezo.kwatchmanager.tools.log.HMLog;
import com.normezo.kwatchmanager.ui.cropimage.CropImage2Activity_;
import com.normezo.kwatchmanager.ui.dialog.CustomBottomDialog2;
import com.normezo.kwatchmanager.ui.dialog.CustomDialog;
import com.normezo.kwatchmanager.ui.dialog.DatePickerDialog;
import com.normezo.kwatchmanager.ui.dialog.PickerDialog;
import com.normezo.kwatchmanager.ui.dialog.PickerDialog2;
import com.normezo.kwatchmanager.ui.dialog.PickerDialog3;
import com.normezo.kwatchmanager.ui.pickphoto.PickPhotoActivity_;
import com.normezo.kwatchmanager.ui.showqrcode.ShowQRCodeActivity_;
import com.normezo.kwatchmanager.utils.AnalyticsUtil;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.AppIntentUtil;
import com.normezo.kwatchmanager.utils.AppUtil;
import com.normezo.kwatchmanager.utils.CompBitmap;
import com.normezo.kwatchmanager.utils.GlideUtil;
import com.normezo.kwatchmanager.utils.ImageUris;
import com.normezo.kwatchmanager.utils.PromptUtil;
import com.normezo.kwatchmanager.utils.StringUtil;
import com.normezo.kwatchmanager.utils.TimeUtil;
import com.normezo.kwatchmanager.view.Title;
import com.normezo.kwatchmanager.view.picker.date.OnSelectDataPicker;
import com.normezo.kwatchmanager.view.picker.date.OnSelectPicker;
import com.normezo.kwatchmanager.view.picker.date.OnSelectPicker2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.BlankCheckUtil;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import de.greenrobot.event.EventBus;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;
import unnamed.RxPermissions;
import unnamed.TextHelpers;
import unnamed.ViewClickNameSupplier;
import unnamed.ViewUtils;

public class PersonalInfoViewDelegateImp extends SimpleViewDelegate implements
        PersonalInfoViewDelegate {



    /**
     * Bounds for the weight picker's whole-number column (10..120, so 111 entries) and for
     * clamping the value the picker returns.
     */
    private static final int MAX_WEIGHT = 120;
    private static final int MIN_WEIGHT = 10;
    private static final int DEF_WEIGHT = 30;
    /**
     * Bounds for the height picker (50..200, so 151 entries) and for clamping its returned value.
     */
    private static final int MAX_HEIGHT = 200;
    private static final int MIN_HEIGHT = 50;
    private static final int DEF_HEIGHT = 120;
    private static final int MAX_GRADE = 9;
    private static final int MIN_GRADE = 1;
    /**
     * Fallback list index used when a stored grade cannot be matched; index 5 in gradeList is the
     * entry with type 2.
     */
    private static final int DEF_GRADE_POSI = 5;

    public View phoneNumberArrow;
    public String relation_pattern;
    /**
     * Unit suffixes that setTerminal appends to the stored height and weight, so they must be
     * assigned before setTerminal runs.
     */
    public String kg;
    public String cm;
    public String titlePattern;
    public String pi_num_dialog_pattern;
    public String qrcode_text_pattern;

    public TextView pi_num_default;
    public TextView pi_gender_default;
    public TextView pi_grade_default;
    public TextView pi_name_default;
    public TextView pi_height_default;
    public TextView pi_weight_default;
    public TextView pi_birthday_default;
    public TextView childIdText;
    public LinearLayout pi_gender_rl;
    public LinearLayout pi_grade_rl;
    public LinearLayout pi_height_rl;
    public LinearLayout pi_weight_rl;
    public LinearLayout pi_birthday_rl;
    public LinearLayout pi_num_rl;
    public ImageView pi_image;
    public ImageView pi_qrcode_default;
    public RelativeLayout pi_qrcode_rl;
    public Title personalinfo_title;


    /**
     * Shared mutable record: every dialog callback writes into it, and uploadTerminalInfo reads
     * every field from it.
     */
    public Terminal terminal;
    /**
     * Host activity; besides showing dialogs and starting screens, it receives the Rx
     * subscriptions through add.
     */
    public BaseActivity context;
    public PersonalInfoModel model;
    /**
     * Reassigned by showCustomDialog for each dialog type (8 for nickname and short number, 15 for
     * phone) before the length filter is built.
     */
    public int maxLength = 8;
    /**
     * Filled in afterViews; list order gives picker positions, and each entry's type is the value
     * stored in terminal.grade.
     */
    private List<GradeBean> gradeList;
    /**
     * The picker dialogs are created lazily on first click and reused, so their initial selection
     * from terminal is applied only at creation.
     */
    private DatePickerDialog birthdayDialog = null;
    private PickerDialog heightDialog = null;
    private PickerDialog2 weightDialog = null;
    private PickerDialog3 gradeDialog = null;
    private AppDefault mAppDefault = null;
    private CustomDialog mCustomDialog;
    /**
     * Camera output target, set by takePicture and read back when the camera result arrives.
     */
    private File file;
    private OssUpLoadClient ossUpLoadClient;
    public CustomBottomDialog2 bottomDialog1;
    public CustomBottomDialog2 bottomDialog2;
    /**
     * Latest compress-and-upload job; compImage disposes it before starting a new one, so only the
     * most recent crop is processed.
     */
    private Disposable comDis;

    /**
     * A PublishSubject does not replay, so snapshots emitted before anyone subscribes are lost.
     */
    public PublishSubject<UpdateUserTerminalInfoParams> subject = PublishSubject.create();

    public Disposable disposable;
    /**
     * Trimmed text of the open edit dialog, refreshed by its text watcher and read by its confirm
     * button.
     */
    public String result;
    public CompositeDisposable compositeDisposable;

    /**
     * Builds the 14 grade entries with types -3..10, for example index 3 is grade_1 with type 0.
     * The list is cleared first so that a repeated call does not duplicate entries.
     */
    public void afterViews() {
        mAppDefault = new AppDefault();
        AnalyticsUtil.record("MORE_KIDS_DETAIL_V");
        if (gradeList == null) {
            gradeList = new ArrayList<>();
        }
        gradeList.clear();
        gradeList.add(new GradeBean(context.getString(R.string.grade_14), -3));
        gradeList.add(new GradeBean(context.getString(R.string.grade_13), -2));
        gradeList.add(new GradeBean(context.getString(R.string.grade_12), -1));
        gradeList.add(new GradeBean(context.getString(R.string.grade_1), 0));
        gradeList.add(new GradeBean(context.getString(R.string.grade_2), 1));
        gradeList.add(new GradeBean(context.getString(R.string.grade_3), 2));
        gradeList.add(new GradeBean(context.getString(R.string.grade_4), 3));
        gradeList.add(new GradeBean(context.getString(R.string.grade_5), 4));
        gradeList.add(new GradeBean(context.getString(R.string.grade_6), 5));
        gradeList.add(new GradeBean(context.getString(R.string.grade_7), 6));
        gradeList.add(new GradeBean(context.getString(R.string.grade_8), 7));
        gradeList.add(new GradeBean(context.getString(R.string.grade_9), 8));
        gradeList.add(new GradeBean(context.getString(R.string.grade_10), 9));
        gradeList.add(new GradeBean(context.getString(R.string.grade_11), 10));
        ossUpLoadClient = new OssUpLoadClient();
    }





    /**
     * On first use, builds the date dialog. Its callback formats the date, stores the trimmed
     * birthday, recomputes age and ageHM from that stored string, updates the label and uploads.
     */
    public void clickBirthday() {
        if (birthdayDialog == null) {
            birthdayDialog = new DatePickerDialog(context);
            birthdayDialog.setOnSelectDataPicker(new OnSelectDataPicker() {
                @Override
                public void select(int year, int month, int day) {
                    String birthday = AppUtil.getWatchBirthdayStr(year, month, day);
                    terminal.birthday = birthday.trim();
                    terminal.age = AppUtil.getBabyAge(terminal.birthday);
                    terminal.ageHM = AppUtil.getHMBabyAge(terminal.birthday);
                    pi_birthday_default.setText(birthday);
                    uploadTerminalInfo();
                }
            });
        }
        // Dismissing a dialog that is already visible before show() lets the same instance be
        // reopened cleanly.
        if (birthdayDialog.isShowing()) {
            birthdayDialog.dismiss();
        }
        // Preselects the stored birthday only when it parses to a non-zero time; otherwise the
        // dialog keeps whatever date it already holds.
        if (!TextUtils.isEmpty(terminal.birthday)) {
            long time = TimeUtil.getBirthdayTime(terminal.birthday);
            if (time != 0l) {
                birthdayDialog.setSelectDate(time);
            }
        }
        birthdayDialog.show();
        // The title is set after show() on every open.
        birthdayDialog.setTitle(context.getString(R.string.birthday_title));
    }

    /**
     * Two-column weight picker: whole kilograms from MIN_WEIGHT to MAX_WEIGHT, and tenths "0.0" to
     * "0.9".
     */
    public void clickBodyWeight() {
        AnalyticsUtil.record("MORE_KIDS_DETAIL_WEIGHT_V");
        if (weightDialog == null) {
            ArrayList<String> leftList = new ArrayList<>();
            ArrayList<String> rightList = new ArrayList<>();
            // One entry per whole kilogram, so a picker position maps to weight MIN_WEIGHT +
            // position.
            for (int i = MIN_WEIGHT; i <= MAX_WEIGHT; i++) {
                leftList.add(String.valueOf(i));
            }
            for (int i = 0; i <= 9; i++) {
                rightList.add("0." + i);
            }
            weightDialog = new PickerDialog2(context, leftList, rightList, new OnSelectPicker2() {
                @Override
                public void select(String value1, int pposition1, String value2, int pposition2) {
                    // A left value that cannot be parsed returns without changing anything;
                    // otherwise both columns are clamped into range before they are combined.
                    int weight;
                    try {
                        weight = Integer.valueOf(value1);
                        if (weight < MIN_WEIGHT) {
                            weight = MIN_WEIGHT;
                        } else if (weight > MAX_WEIGHT) {
                            weight = MAX_WEIGHT;
                        }
                        if (pposition2 < 0) {
                            pposition2 = 0;
                        } else if (pposition2 > 9) {
                            pposition2 = 9;
                        }
                    } catch (Exception e) {
                        return;
                    }
                    // Float arithmetic combines the columns: "32" with tenths index 5 gives 32 + 5
                    // * 1f / 10 = 32.5, which is stored as the string "32.5".
                    String value = String.valueOf(weight + pposition2*1f/10);
                    terminal.weight = value;
                    pi_weight_default.setText(StringUtil.getDouble1Str(value) + context.getString(R.string.kg_zn));
                    uploadTerminalInfo();
                }
            });
            weightDialog.setTitle(context.getString(R.string.weight_title));
            // Parses the stored weight with 0 as the default, so an unparsable weight is treated
            // the same as an unset one.
            float from = StringUtil.toFloat(terminal.weight, 0f);
            if (from != 0) {
                // The stored weight is split back into the two columns: 32.5 gives "32" for the
                // left column and "0." + (int)(325) % 10 = "0.5" for the tenths column. A weight of
                // 0 means unset, and the dialog keeps its own default.
                weightDialog.setSelect(String.valueOf((int) from));
                weightDialog.setSelect2("0." + (int) (from*10) % 10);
            }
            // The tip labels place the unit text beside the wheels; the offsets are given in dp
            // and converted to pixels.
            weightDialog.setTipText("", BlankCheckUtil.dipToPx(context, 61f));
            weightDialog.setTipText2(context.getString(R.string.kg_zn), BlankCheckUtil.dipToPx(context, 60F));
        }
        if (weightDialog.isShowing()) {
            weightDialog.dismiss();
        }
        weightDialog.show();
    }

    /**
     * Copies the child id to the clipboard with a toast; it does nothing when there is no terminal
     * or the id is blank.
     */
    public void clickChildId() {
        if(terminal == null){
            return;
        }
        String childId = terminal.childrenid;
        if(BlankCheckUtil.isEmpty(childId)){
            return;
        }
        BlankCheckUtil.copyToClipboard(context, "", childId);
        PromptUtil.toast(context, R.string.copy_success);
    }

    /**
     * Single-column grade picker over gradeList; the callback stores the selected entry's type as
     * a string, so position 3 saves "0", and shows its name.
     */
    public void clickGrade() {
        AnalyticsUtil.record("MORE_KIDS_DETAIL_GRADE_V");
        if (gradeDialog == null) {
            gradeDialog = new PickerDialog3(context, gradeList, new OnSelectPicker() {
                @Override
                public void select(String value, int position) {
                    terminal.grade = String.valueOf(gradeList.get(position).getType());
                    pi_grade_default.setText(value);
                    uploadTerminalInfo();
                }
            });
            gradeDialog.setTitle(context.getString(R.string.grade_title));
            // The initial position comes from terminal.grade parsed as an int, with DEF_GRADE_POSI
            // passed as the default. It is applied only when the dialog is first built.
            gradeDialog.setPosition(StringUtil.toInt(terminal.grade, DEF_GRADE_POSI));
        }
        if (gradeDialog.isShowing()) {
            gradeDialog.dismiss();
        }
        gradeDialog.show();

    }

    /**
     * Height picker with one entry per centimetre. The callback parses and clamps the value to
     * 50..200 and stores it as an int; a value that cannot be parsed is ignored.
     */
    public void clickHeight() {
        AnalyticsUtil.record("MORE_KIDS_DETAIL_HIGHT_V");
        if (heightDialog == null) {
            ArrayList<String> list = new ArrayList<>();
            for (int i = MIN_HEIGHT; i <= MAX_HEIGHT; i++) {
                list.add(String.valueOf(i));
            }
            heightDialog = new PickerDialog(context, list, new OnSelectPicker() {
                @Override
                public void select(String value, int position) {
                    int height;
                    try {
                        height = Integer.valueOf(value);
                        if (height < MIN_HEIGHT) {
                            height = MIN_HEIGHT;
                        } else if (height > MAX_HEIGHT) {
                            height = MAX_HEIGHT;
                        }
                    } catch (Exception e) {
                        return;
                    }
                    terminal.height = height;
                    pi_height_default.setText(height + context.getString(R.string.cm_zn));
                    uploadTerminalInfo();
                }
            });
            heightDialog.setTitle(context.getString(R.string.height_title));
            // A height of 0 means unset, so the picker keeps its own default selection.
            if (terminal.height != 0) {
                heightDialog.setSelect(String.valueOf(terminal.height));
            }
            heightDialog.setTipText(context.getString(R.string.cm_zn), BlankCheckUtil.dipToPx(context, 100F));
        }
        if (heightDialog.isShowing()) {
            heightDialog.dismiss();
        }
        heightDialog.show();
    }

    /**
     * Opens the QR code screen for the current terminal.
     */
    public void editQRcode() {
        ShowQRCodeActivity_.intent(context).terminal(terminal).start();
    }

    /**
     * Edit dialog shared by nickname (type 1), phone number (type 2) and short number (type 3).
     * The type selects the hint, the maximum length and the keyboard input class.
     */
    private void showCustomDialog(int type, String tem) {
        // Any previous edit dialog is dismissed and dropped, and a fresh view is inflated on each
        // call, so only one edit dialog exists at a time.
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
            mCustomDialog = null;
        }
        View view = View.inflate(context, R.layout.relation_dialog_layout, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final EditText editText = (EditText) view.findViewById(R.id.relation_edit);
        final ImageView deleteIcon = (ImageView) view.findViewById(R.id.delete_icon);
        String text = "";
        int inputType = InputType.TYPE_CLASS_TEXT;
        switch (type) {
            case 1:
                text = context.getString(R.string.input_nick_name_hint);
                maxLength = 8;
                inputType = InputType.TYPE_CLASS_TEXT;
                break;
            case 2:
                text = context.getString(R.string.input_phone_number_hint);
                maxLength = 15;
                inputType = InputType.TYPE_CLASS_NUMBER;
                break;
            case 3:
                text = context.getString(R.string.input_short_phone_number_hint);
                maxLength = 8;
                inputType = InputType.TYPE_CLASS_NUMBER;
                break;
        }
        editText.setHint(text);
        editText.setInputType(inputType);
        // The LengthFilter caps typed and pasted input at the maxLength chosen above.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        // Prefills the current value and puts the cursor at its end so the user can append or
        // delete.
        if (!BlankCheckUtil.isEmpty(tem)) {
            editText.setText(tem);
            BlankCheckUtil.moveCursorToEnd(editText);
        }
        // The clear icon empties the field; the text watcher then hides the icon and disables
        // confirm.
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
                editText.requestFocusFromTouch();
            }
        });
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        mCustomDialog = builder.setTitle(text)
                .setCustomView(view)
                .setNegativeButton(R.string.hollywood_cancel, null)
                .setPositiveButton(R.string.sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCustomDialog.dismiss();
                        // result is trimmed, and confirm is disabled while it is empty. The equals
                        // check skips the label update and upload when the value matches what is
                        // already stored.
                        if (!TextUtils.isEmpty(result)) {
                            switch (type) {
                                case 1:
                                    if (BlankCheckUtil.isEmpty(result) || !result.equals(terminal.name)) {
                                        pi_name_default.setText(result);
                                        terminal.name = result.trim();
                                        uploadTerminalInfo();
                                    }
                                    break;
                                case 2:
                                    if (BlankCheckUtil.isEmpty(result) || !result.equals(terminal.mobile)) {
                                        terminal.mobile = result.trim();
                                        pi_num_default.setText(terminal.mobile);
                                        uploadTerminalInfo();
                                    }
                                    break;
                            }
                        }
                    }
                }).build();
        // The confirm button is fetched only after build(), because the text watcher needs to
        // enable and disable it.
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
                // Every keystroke rewrites the shared result field with the trimmed text, and that
                // text decides the visibility of the clear icon and whether confirm is enabled.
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
        // The watcher was attached after the prefill setText, so it never saw that text; this
        // block applies the same enable and visibility rule once for the initial value.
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

    /**
     * Gender sheet: the first item sets gender 1 and the second sets gender 2. Each refreshes the
     * checkmark and label, redraws the avatar because the default icon depends on gender, and
     * uploads.
     */
    private void clickGender() {
        if (bottomDialog2 == null) {
            bottomDialog2 = new CustomBottomDialog2.Builder(context)
                    .setFirstItem(R.string.male, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomDialog2.setItemImage(0);
                            terminal.gender = 1;
                            pi_gender_default.setText(context.getString(R.string.male));
                            updateGenderIcon();
                            uploadTerminalInfo();
                        }
                    })
                    .setSecondItem(R.string.female, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomDialog2.setItemImage(1);
                            terminal.gender = 2;
                            pi_gender_default.setText(context.getString(R.string.female));
                            updateGenderIcon();
                            uploadTerminalInfo();
                        }
                    })
                    .setThirdItem(R.string.hollywood_cancel, null)
                    .setItemImage(R.drawable.icon_dialog_choose)
                    .build();
        }
        // Any gender other than 1, including an unset 0, puts the checkmark on the second item
        // when the sheet opens.
        bottomDialog2.setItemImage(terminal.gender == 1 ? 0 : 1);
        if (bottomDialog2.isShowing()) {
            bottomDialog2.dismiss();
        }
        bottomDialog2.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personalinfo;
    }

    /**
     * Routes results along the avatar pipeline (camera or gallery, then crop, then compImage) and
     * also handles the product-change result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 10001 is ignored whatever the request was.
        if (10001 == resultCode) {
            return;
        }
        // Camera result for the request started in takePicture; the captured file path is sent to
        // the crop screen under request 555.
        if (Activity.RESULT_OK == resultCode && 456 == requestCode) {
            String picPath = file.getAbsolutePath();
            Intent intent = new Intent(context, CropImage2Activity_.class);
            intent.putExtra("path", picPath);
            context.startActivityForResult(intent, 555);
        } else if (requestCode == 12345 && resultCode == 123) {
            String picPath = data.getStringExtra("photo_path");
            Intent intent = new Intent(context,CropImage2Activity_.class);
            intent.putExtra("path", picPath);
            context.startActivityForResult(intent, 555);
        } else if (requestCode == 555 && resultCode == 666) {
            String picPath = data.getStringExtra("cropped_image_path");
            compImage(picPath);
        }else if(10013 == requestCode && resultCode == Activity.RESULT_OK){
            terminal.terminal_product_name = data.getStringExtra("terminal_product_name");
            terminal.terminal_product_id = data.getStringExtra("terminal_product_id");
            terminal.terminal_type = data.getStringExtra("terminal_type");
            EventBus.getDefault().post(Event.REFRESH_TERMINAL_LIST);
            setTerminal(terminal);
            updateIcon();
        }
    }

    @Override
    public void uploadSuccess(Uri uri) {

    }

    /**
     * Blank paths are ignored. Compression runs through applyThreadTransform; the resulting path
     * is previewed at once and then uploaded.
     */
    private void compImage(String path){
        if(BlankCheckUtil.isEmpty(path)){
            return;
        }
        // Drops an unfinished earlier job so that a late result cannot overwrite a newer avatar.
        if(comDis != null && !comDis.isDisposed()){
            comDis.dispose();
        }
        comDis = TextHelpers.applyThreadTransform(CompBitmap.compImagePath(path, 2))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        GlideUtil.showNew(pi_image , path);
                        // Each emitted URL is saved as icon_url and triggers a full profile
                        // upload. On an error, icon_url stays as it was while the preview keeps
                        // showing the local file.
                        ossUpLoadClient.upLoad(context, path, OssUpLoadClient.FILETYPE_ICON).subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // The upload subscription is handed to the activity through add,
                                // as comDis is below.
                                context.add(d);
                            }

                            @Override
                            public void onNext(String s) {
                                terminal.icon_url = s;
                                uploadTerminalInfo();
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
        context.add(comDis);
    }

    /**
     * The file name is fixed, so each capture overwrites the same file in the external cache.
     * Request code 456 is the one onActivityResult matches for the camera.
     */
    private void takePicture(){
        //创建File对象，用于存储拍照后的图片
        file =new File(context.getExternalCacheDir(),"picture.jpg");
        AppIntentUtil.toCamera(context, file.getAbsolutePath(), 456);
    }

    /**
     * Maps a stored grade type to its gradeList index by linear search, for example "0" gives 3
     * and "-3" gives 0. It returns DEF_GRADE_POSI when the list or grade is empty or no entry has
     * that type, for example "11".
     */
    private int getSelectGradePosi(String grade){
        if (BlankCheckUtil.isEmpty(gradeList) || BlankCheckUtil.isEmpty(grade)) {
            return DEF_GRADE_POSI;
        }
        // The parsed value is compared against each entry's type, not used as an index.
        int from = StringUtil.toInt(grade, DEF_GRADE_POSI);
        for (int i = 0; i < gradeList.size(); i++) {
            GradeBean bean = gradeList.get(i);
            if (bean.getType() == from) {
                return i;
            }
        }
        return DEF_GRADE_POSI;
    }

    /**
     * Stores the terminal and renders every field. Gender other than 1 or 2, an empty birthday, a
     * height of 0 and a weight parsing to 0 each show the unset text.
     */
    @Override
    public void setTerminal(Terminal terminal) {
        this.terminal = terminal;
        // Only owners see the phone arrow; onViewClicked applies the same check before allowing
        // the number to be edited.
        if(terminal.isowner == 1){
            ViewUtils.show(phoneNumberArrow);
        }else{
            ViewUtils.setInvisible(phoneNumberArrow);
        }
        childIdText.setText(context.getString(R.string.child_id) + terminal.childrenid);
        // A new CompositeDisposable is created on every call, including the re-render after a
        // product change.
        compositeDisposable = new CompositeDisposable();
        personalinfo_title.setLeftButton(R.drawable.btn_navigation_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });
        personalinfo_title.setTitle(terminal.name + context.getString(R.string.personal_info_title));
        // An uploaded avatar URL takes precedence over the terminal's default icon.
        if (!TextUtils.isEmpty(terminal.icon_url)) {
            GlideUtil.show(pi_image, terminal.icon_url);
        } else {
            GlideUtil.show(pi_image, terminal.icon);
        }

        pi_name_default.setText(terminal.name);
        pi_num_default.setText(terminal.mobile);
        pi_gender_rl.setVisibility(View.VISIBLE);

        if (terminal.gender == 1) {
            pi_gender_default.setText(R.string.man);
        } else if (terminal.gender == 2) {
            pi_gender_default.setText(R.string.woman);
        } else {
            pi_gender_default.setText(context.getString(R.string.un_setting));
        }
        if (TextUtils.isEmpty(terminal.birthday)) {
            pi_birthday_default.setText(context.getString(R.string.un_setting));
        } else {
            pi_birthday_default.setText(terminal.birthday);
        }
        if (terminal.height == 0) {
            pi_height_default.setText(context.getString(R.string.un_setting));
        } else {
            pi_height_default.setText(terminal.height + cm);
        }
        if (StringUtil.toFloat(terminal.weight, 0f) == 0) {
            pi_weight_default.setText(context.getString(R.string.un_setting));
        } else {
            pi_weight_default.setText(StringUtil.getDoubleSave1Str(terminal.weight) + kg);
        }
        if (TextUtils.isEmpty(terminal.grade)) {
            pi_grade_default.setText(context.getString(R.string.un_setting));
        } else {
            // The isIndexValid check falls back to DEF_GRADE_POSI before indexing.
            int selGrade = getSelectGradePosi(terminal.grade);
            pi_grade_default.setText(gradeList.get(BlankCheckUtil.isIndexValid(gradeList, selGrade) ? selGrade : DEF_GRADE_POSI).getName());
        }
    }

    /**
     * Avatar source sheet. Taking a picture goes straight to the camera. Picking a photo first
     * requests write-storage permission, then opens the picker with capture hidden under request
     * 12345; if permission is denied, it shows a toast.
     */
    public void onIconImageClicked(){
        HMLog.info(ViewClickNameSupplier.INSTANCE);
        if (bottomDialog1 == null) {
            bottomDialog1 = new CustomBottomDialog2.Builder(context)
                    .setFirstItem(R.string.take_pictures, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            takePicture();
                            bottomDialog1.dismiss();
                        }
                    })
                    .setSecondItem(R.string.pick_photo, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.add(new RxPermissions(context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            if(aBoolean){
                                                Intent intent = new Intent(context, PickPhotoActivity_.class);
                                                intent.putExtra("show_capture", false);
                                                context.startActivityForResult(intent, 12345);
                                            }else{
                                                PromptUtil.toast(context, R.string.write_sd_permission_error);
                                            }
                                        }
                                    }));
                            bottomDialog1.dismiss();
                        }
                    })
                    .setThirdItem(R.string.hollywood_cancel, null)
                    .build();
        }
        if (bottomDialog1.isShowing()) {
            bottomDialog1.dismiss();
        }
        bottomDialog1.show();
    }


    /**
     * Only an icon whose string starts with "res:" is recomputed from the terminal's current data;
     * an icon from any other source is left alone.
     */
    private void updateIcon(){
        if(terminal.icon.toString().startsWith("res:")){
            int icon = Controller.getDefaultIcon(terminal, terminal.imei, terminal.gender);
            terminal.icon = ImageUris.getResUri(icon);
            GlideUtil.show(pi_image, terminal.icon);
        }
    }

    /**
     * When a custom icon_url exists it is simply redisplayed; otherwise the default icon is
     * recomputed for the new gender and stored in terminal.icon.
     */
    private void updateGenderIcon() {
        if (!TextUtils.isEmpty(terminal.icon_url)) {
            GlideUtil.show(pi_image, terminal.icon_url);
        } else {
            int icon = Controller.getDefaultIcon(terminal, terminal.imei, terminal.gender);
            terminal.icon = ImageUris.getResUri(icon);
            GlideUtil.show(pi_image, terminal.icon);
        }
    }

    /**
     * Every edit sends the whole record, along with the user id and key, not just the field that
     * changed. mAppDefault comes from afterViews, so that must have run first.
     */
    private void uploadTerminalInfo(){
        UpdateUserTerminalInfoParams params = new UpdateUserTerminalInfoParams(mAppDefault.getUserid(),
                mAppDefault.getUserkey(), terminal.terminalid, terminal.birthday, terminal.grade,
                terminal.mobile, terminal.name, terminal.relation, terminal.height, terminal.weight, terminal.gender,
                terminal.mobile2, terminal.icon_url);
        subject.onNext(params);
    }

    /**
     * Exposes the subject, so each subscriber receives every snapshot emitted after it subscribes.
     */
    @Override
    public Observable<UpdateUserTerminalInfoParams> updateTerminalInfo() {
        return subject;
    }



    /**
     * Only the public disposable field is disposed here; comDis and the upload subscriptions were
     * passed to the activity through add.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

    /**
     * Dispatches row clicks by view id; the phone row opens its editor only for owners.
     */
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.gender_container:
                clickGender();
                break;
            case R.id.birthday_container:
                clickBirthday();
                break;
            case R.id.grade_container:
                clickGrade();
                break;
            case R.id.height_container:
                clickHeight();
                break;
            case R.id.weight_container:
                clickBodyWeight();
                break;
            case R.id.nick_name_container:
                showCustomDialog(1, terminal.name);
                break;
            case R.id.phone_number_container:
                if(terminal.isowner == 1){
                    showCustomDialog(2, terminal.mobile);
                }
                break;
        }
    }
}

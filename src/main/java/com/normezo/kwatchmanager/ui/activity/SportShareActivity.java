/*
 * Shows a shareable card with a terminal's picture and name and one sport result parsed from
 * content, and saves that card as a JPEG in the public Pictures folder. afterView fills the views
 * from terminal and content, which must be set before it runs. clickSaveImg asks for storage write
 * permission and then calls saveLayoutBitmap. That method draws sportLay into a bitmap, writes the
 * file, asks the media scanner to index it and reports success or failure in a toast. saveFileDis
 * tracks the save in progress so a second tap does not start another.
 */
package com.normezo.kwatchmanager.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.bean.SportShare;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.utils.AppUtil;
import com.normezo.kwatchmanager.utils.GlideUtil;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.PromptUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableEmitter;
import unnamed.CommonUtilsKt;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import unnamed.RxPermissions;
import unnamed.TextHelpers;
import unnamed.ViewUtils;

public class SportShareActivity extends ThemedActivity {

    public ImageView terminalImage;

    public ImageView shareBg;

    public TextView terminalName;

    public TextView sportName;

    public TextView sportNum;

    public TextView sportUnit;

    public TextView sportMaxNum;

    public TextView sportTime;

    public View sportLay;

    /**
     * Must be non-null before afterView, which dereferences it without a check.
     */
    public Terminal terminal;

    /**
     * Encoded sport result, parsed by AppUtil.getSportShare in afterView.
     */
    public String content;

    private String imagePath;

    /**
     * Holds the last captured card bitmap; it is replaced on each save.
     */
    private Bitmap mBitmap = null;

    /**
     * Subscription of the save in progress; non-null and not disposed means a save is running.
     */
    private Disposable saveFileDis = null;

    public void afterView() {
        CommonUtilsKt.setLightStatusBar(this);
        // A non-empty icon_url takes precedence; otherwise the terminal's icon field is shown.
        if (!TextUtils.isEmpty(terminal.icon_url)) {
            GlideUtil.show(terminalImage, terminal.icon_url);
        } else {
            GlideUtil.show(terminalImage, terminal.icon);
        }
        terminalName.setText(terminal.name);
        SportShare sportShare = AppUtil.getSportShare(content);
        // Types 1 to 4 each select their own sport-name string; any other type leaves the name
        // empty.
        switch (sportShare.getType()) {
            case 1:
                sportName.setText(R.string.run);
                break;
            case 2:
                sportName.setText(R.string.rope_skipping_minute);
                break;
            case 3:
                sportName.setText(R.string.rope_skipping);
                break;
            case 4:
                sportName.setText(R.string.sit_up2);
                break;
            default:
                sportName.setText("");
                break;
        }
        sportNum.setText(String.valueOf(sportShare.getNumber()));
        sportUnit.setText(sportShare.getUnit());
        // Zero is a value to display; only a negative maximum hides the line. For example, a
        // maximum of 120 is shown through the sport_share_max_number_text format with "120".
        if (sportShare.getMaxMinuteNumbre() >= 0) {
            ViewUtils.show(sportMaxNum);
            sportMaxNum.setText(String.format(getString(R.string.sport_share_max_number_text), String.valueOf(sportShare.getMaxMinuteNumbre())));
        } else {
            // The view is made invisible and its text cleared, so no old value remains when it is
            // shown again.
            ViewUtils.setInvisible(sportMaxNum);
            sportMaxNum.setText("");
        }
        sportTime.setText(sportShare.getTime());
    }

    public void clickSaveImg() {
        // The permission subscription is passed to add(), and a refusal produces a toast instead
        // of a save.
        add(new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            saveLayoutBitmap();
                        } else {
                            PromptUtil.toast(SportShareActivity.this, R.string.write_sd_permission_error);
                        }
                    }
                }));
    }

    private void saveLayoutBitmap() {
        // Returns without saving when the card view is absent or a save is still in progress, so
        // repeated taps start at most one save.
        if (sportLay == null || sportLay.getMeasuredWidth() < 0
                || sportLay.getMeasuredHeight() < 0) {
            return;
        } else if (saveFileDis != null && !saveFileDis.isDisposed()) {
            return;
        }
        TextHelpers.applyThreadTransform(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                Logger.i("控件截图");
                // RGB_565 stores two bytes per pixel and no alpha, so a 1080 by 1920 card takes
                // 4,147,200 bytes.
                mBitmap = Bitmap
                        .createBitmap(sportLay.getMeasuredWidth(), sportLay.getMeasuredHeight(),
                                Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(mBitmap);
                sportLay.draw(canvas);
                Logger.i("保存图片中");
                if (mBitmap == null) {
                    ObservableEmitter<Boolean> emitter = (ObservableEmitter) e;
                    if (!emitter.isDisposed()) {
                        emitter.onNext(Boolean.FALSE);
                    }
                    return;
                }
                // A random UUID without its hyphens gives a 32-character name, so files from
                // earlier saves are not overwritten.
                String fileName = UUID.randomUUID().toString().replaceAll("-", "") + ".jpg";
                File file = new File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                .getAbsolutePath() + File.separator + getString(
                                R.string.application_name) + File.separator + fileName);
                // Creates the Pictures/<application_name> folder on first use; any existing file
                // with the same name is deleted and recreated empty before writing.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                // Quality 100 is the highest JPEG setting; the stream is flushed and closed before
                // the file is announced to the scanner.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
                // The scan broadcast lets gallery apps list the new picture without waiting for a
                // full media rescan.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                sendBroadcast(intent);
                Logger.i("保存路径=" + file.getAbsolutePath());
                ObservableEmitter<Boolean> emitter = (ObservableEmitter) e;
                if (!emitter.isDisposed()) {
                    emitter.onNext(Boolean.TRUE);
                }
            }
        })).subscribe(new Observer<Boolean>() {
            @Override
            public void onError(Throwable e) {
                Logger.e(e);
                disposedSaveFile();
            }

            @Override
            public void onSubscribe(Disposable dis) {
                // The subscription is recorded before any result arrives, so the guard at the top
                // of saveLayoutBitmap sees that a save is running.
                saveFileDis = dis;
                add(saveFileDis);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Each result shows a toast and then releases the subscription, which lets the
                // next tap save again.
                PromptUtil.toast(SportShareActivity.this,
                        aBoolean ? R.string.save_image_success : R.string.save_image_error);
                disposedSaveFile();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Disposes only if the subscription is still live, and always clears the field so the next
     * save is not blocked.
     */
    private void disposedSaveFile() {
        if (saveFileDis != null && !saveFileDis.isDisposed()) {
            saveFileDis.dispose();
        }
        saveFileDis = null;
    }


}

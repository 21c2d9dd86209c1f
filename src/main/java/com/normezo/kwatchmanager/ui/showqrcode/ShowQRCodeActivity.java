/*
 * Shows a device's QR code screen. Once the views are bound, afterViews sets up the title bar with
 * a back button, shows the terminal's icon and name, and starts QR generation. loadQrcode builds a
 * black, borderless bitmap that encodes a fixed URL prefix followed by the terminal's IMEI, and
 * puts it in qrcode_iv. An error re-enters loadQrcode, and loadCount caps the number of attempts.
 * The terminal field and all four views must be set before afterViews runs.
 */
package com.normezo.kwatchmanager.ui.showqrcode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.utils.GlideUtil;
import com.normezo.kwatchmanager.view.Title;

import unnamed.BlankCheckUtil;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.ObservableOnSubscribe;
import unnamed.QrCodeEncoder;
import unnamed.TextHelpers;

public class ShowQRCodeActivity extends ThemedActivity {

    /**
     * Device whose icon, name and IMEI are shown. Both afterViews and the encoder read it, so it
     * must be set before either runs.
     */
    public Terminal terminal;

    public Title title;

    public ImageView qrcode_iv;

    public ImageView terminal_icon;

    public TextView terminal_name;

    /**
     * Subscription of the current QR attempt, kept so that a retry can dispose of an earlier
     * attempt that is still running.
     */
    private Disposable loadQrcodeDis = null;
    /**
     * Attempts made so far. With the cap of 2 in loadQrcode this allows the first try plus one
     * retry: the count goes 0, then 1, then 2, and the next call returns at once.
     */
    private int loadCount = 0;

    public void afterViews() {
        title.setTitle(R.string.my_qrcode);
        title.setLeftButton(R.drawable.btn_navigation_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Prefers the remote icon URL; a null or empty URL falls back to terminal.icon.
        if (!TextUtils.isEmpty(terminal.icon_url)) {
            GlideUtil.show(terminal_icon, terminal.icon_url);
        } else {
            GlideUtil.show(terminal_icon, terminal.icon);
        }

        terminal_name.setText(terminal.name);

        // Reset so that each call of afterViews gets the full two attempts.
        loadCount = 0;
        loadQrcode();
    }

    // Generates the QR code in the background; on failure it retries once more.
    private void loadQrcode() {
        // Ends the error-to-loadQrcode recursion; without this guard, an encoder that keeps
        // failing would be retried without end.
        if (loadCount >= 2){
            return;
        }
        // Disposes of an unfinished earlier attempt so that two bitmaps cannot both end up in
        // qrcode_iv.
        if (loadQrcodeDis!=null && !loadQrcodeDis.isDisposed()){
            loadQrcodeDis.dispose();
        }
        loadCount += 1;
        TextHelpers.applyThreadTransform(Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(final ObservableEmitter<Bitmap> subscriber) throws Exception {
                QrCodeEncoder.Builder builder = new QrCodeEncoder.Builder(ShowQRCodeActivity.this);
                builder.color = Color.BLACK;
                // The size is given in dp and converted to pixels, so the code has the same
                // physical size at any screen density.
                builder.size = BlankCheckUtil.dipToPx(ShowQRCodeActivity.this, 200.0F);
                builder.margin = 0.0F;
                builder.border = 0;// 无边框
                // The encoded text is the fixed prefix with terminal.imei appended, so a different
                // device always yields a different code.
                builder.content = TextHelpers.newStringBuilder("https://api.vendor.example/forwarding/guard?cid=").append(terminal.imei).toString();
                QrCodeEncoder encoder = builder.build();

                Bitmap bitmap = encoder.toBitmap();
                // A null bitmap emits nothing, so the view keeps its current image and onError is
                // not reached.
                if (bitmap != null) {
                    ObservableEmitter<Bitmap> emitter = (ObservableEmitter) subscriber;
                    // Skips emitting once the subscriber has been disposed, for example by a newer
                    // attempt.
                    if (!emitter.isDisposed()) {
                        emitter.onNext(bitmap);
                        emitter.onComplete();
                    }
                }
            }

        }))
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored before any result arrives so that the next loadQrcode call can
                        // dispose of it; add also registers it with the base activity.
                        loadQrcodeDis = d;
                        add(loadQrcodeDis);
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        qrcode_iv.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception thrown inside subscribe lands here, and the retry passes
                        // back through the loadCount guard.
                        loadQrcode();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}

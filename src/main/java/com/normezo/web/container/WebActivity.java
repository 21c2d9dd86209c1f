/*
 * Hosts a WebFragment inside a titled activity, built from a WebItem read from the launch intent.
 * onCreate resolves the item, styles the title bar, installs the fragment with its load, download,
 * title-bar and native handlers, and registers with EventBus until onDestroy. The load callback
 * drives the progress bar and page title, and its onStop re-runs updateTitleBar. Back navigation
 * is delegated to the fragment, and goingBack lets the second left button appear once in-page
 * history exists. The more button opens a FunctionSheet whose listener can reload the page or ask
 * for a ShareContent that includes a JPEG snapshot of the web container.
 */
package com.normezo.web.container;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.normezo.discovery.bridge.WebFragment;
import com.normezo.discovery.bridge.model.WebItem;
import com.normezo.kwatchmanager.component.R;
import com.normezo.view.basetitle.BaseTitleActivity;
import com.normezo.widget.share.FunctionSheet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import unnamed.Callback;
import de.greenrobot.event.EventBus;
import unnamed.EventMessage;
import unnamed.FunctionItem;
import unnamed.FunctionSheetListener;
import unnamed.FunctionType;
import unnamed.GlobalConfigHandler;
import unnamed.LogKt;
import unnamed.ShareContent;
import unnamed.TimeUtils;
import unnamed.TitleBarPresenter;
import unnamed.WebDownloadListener;
import unnamed.BaseWebPresenter;

public class WebActivity extends BaseTitleActivity {
    /**
     * Set once onBackPressed finds in-page history, and never reset here; updateTitleBar reads it
     * to decide whether the second left button is shown.
     */
    public boolean goingBack;
    /**
     * Replaced by each showShareSheet call; the listener's onStart pushes built share content into
     * it, so it must exist before the sheet starts a share.
     */
    public FunctionSheet shareSheet;
    public ProgressBar progressBar;
    public WebFragment webFragment;
    public WebItem webItem;
    /**
     * Shared by every sheet: a refresh item reloads the fragment, and onStart answers with
     * buildShareItem's result for that share type; the remaining callbacks only log.
     */
    public FunctionSheetListener shareListener = new FunctionSheetListener() {
        @Override
        public void onFunctionItemClicked(FunctionItem item) {
            LogKt.log("WebActivity", "onFunctionItemClicked:" + item.title);
            if (item.type == FunctionType.refresh) {
                webFragment.reload();
            }
        }

        @Override
        public void onStart(int shareType) {
            LogKt.log("WebActivity", "onStart:" + shareType);
            shareSheet.onShareContentLoaded(buildShareItem(shareType));
        }

        @Override
        public ShareContent onShareContentCreated(int shareType) {
            LogKt.log("WebActivity", "onShareContentCreated:" + shareType);
            return null;
        }

        @Override
        public void onSuccess(int shareType) {
            LogKt.log("WebActivity", "onSuccess:" + shareType);
        }

        @Override
        public void onFailed(int shareType, String message) {
            LogKt.log("WebActivity", "onFailed:" + message);
        }
    };

    /**
     * Passes bottom_in as the enter animation and anim_no as the exit animation; used from
     * onCreate only for home-popup items.
     */
    public final void slideInFromBottom() {
        overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_no);
    }

    /**
     * Called after super.finish so the override applies to the closing transition.
     */
    public final void slideOutToBottom() {
        overridePendingTransition(R.anim.anim_no, R.anim.anim_bottom_out);
    }

    @Override
    public void finish() {
        super.finish();
        // The override has to follow super.finish, since overridePendingTransition only affects a
        // transition already requested.
        if (this.webItem != null && this.webItem.isFromHomePopup()) {
            slideOutToBottom();
        }
    }

    /**
     * Puts the item under the WEB_ITEM extra that onCreate reads; NEW_TASK lets a non-activity
     * context start the screen.
     */
    public static void launch(Context context, WebItem webItem) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("WEB_ITEM", webItem);
        context.startActivity(intent);
    }

    /**
     * Wraps a bare URL in a default WebItem, so every other setting keeps its default.
     */
    public static void launchUrl(Context context, String url) {
        WebItem webItem = new WebItem();
        webItem.url = url;
        launch(context, webItem);
    }

    /**
     * Builds a new sheet on each call, with share options depending on the item's hasShare result,
     * and attaches the listener before showing it.
     */
    public final void showShareSheet() {
        this.shareSheet = FunctionSheet.newInstance(this.webItem.hasShare());
        this.shareSheet.setListener(this.shareListener);
        this.shareSheet.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded unfiltered, so the fragment sees all request codes.
        this.webFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When the WebView has history, the second left button is revealed and goingBack is set
        // before the fragment navigates, so a later updateTitleBar keeps that button visible.
        if (this.webFragment.getWebView() != null && this.webFragment.getWebView().canGoBack()) {
            setLeftImage2Visible(true);
            updateTitleBarWidth();
            this.goingBack = true;
            LogKt.log("WebActivity", "onBackPressed: can go back");
        }
        // Only when the fragment returns true does the activity handle the press itself and close.
        if (this.webFragment.handleBackPressed(true)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_new);
        Intent i = getIntent();
        if (i != null) {
            // A parcelled item under WEB_ITEM wins; otherwise one is built from a plain URL string
            // extra, whose value may be null.
            this.webItem = (WebItem) i.getParcelableExtra("WEB_ITEM");
            if (this.webItem == null) {
                this.webItem = new WebItem(i.getStringExtra("com.xiaomi.hm.health.action.WEB_URL"));
            }
        }
        // Without an item there is nothing to load, so creation fails at once.
        if (this.webItem == null) {
            throw new IllegalArgumentException("--> WebActivity must has webItem <--");
        }
        if (this.webItem.isFromHomePopup()) {
            slideInFromBottom();
        }
        LogKt.log("WebActivity", "web item:" + this.webItem.toString());
        updateTitleBar();
        setupWebFragment();
        this.progressBar = (ProgressBar) findViewById(R.id.web_view_progress);
        // Registered here and unregistered in onDestroy, so the bus holds no reference after the
        // activity is gone.
        EventBus.getDefault().register(this);
        if (!TimeUtils.isNetworkAvailable(this)) {
            // Loading still goes ahead offline.
            Toast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(EventMessage event) {
        // This handler is not expected to be reached.
        throw null;
    }

    /**
     * Replaces the web_container content with a fresh fragment for this item, then sets listeners
     * on the fragment object; commit is asynchronous, so the listeners are in place before the
     * fragment is attached.
     */
    public final void setupWebFragment() {
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        this.webFragment = WebFragment.newInstance(this.webItem);
        tr.replace(R.id.web_container, this.webFragment);
        tr.commit();
        this.webFragment.setDownloadListener(new WebDownloadListener(this.webItem, this));
        // onStop shows the bar again and restyles the title bar, so each stop refreshes
        // goingBack's effect on the close button.
        this.webFragment.setLoadListener(new Callback() {
            @Override
            public void onProgress(int progress) {
                progressBar.setProgress(progress);
            }

            @Override
            public void onResult(int result) {
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onStart() {
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onStop() {
                progressBar.setVisibility(View.VISIBLE);
                updateTitleBar();
            }

            @Override
            public void onMessage(String message) {
                if (webItem != null && webItem.isFromHomePopup() && URLUtil.isValidUrl(message)) {
                    setTitle("");
                } else if (!TextUtils.isEmpty(message)) {
                    setTitle(message);
                }
            }
        });
        this.webFragment.setTitleBarPresenter(new TitleBarPresenter(this) {});
        // Reload always returns to the item's starting url, while loads and WebView access go
        // through the webFragment field, read at call time.
        this.webFragment.setNativeHandler(new BaseWebPresenter(this) {
            @Override
            public String getReloadUrl() {
                return webItem.url;
            }

            @Override
            public void loadUrl(String url) {
                webFragment.loadUrl(url);
            }

            @Override
            public WebView getWebView() {
                return webFragment.getWebView();
            }
        });
    }

    /**
     * Picks one of three layouts. titleBarStyle 3 uses TitleStyle.NONE and returns early.
     * Home-popup items get a single title with a close button on the right. Everything else gets
     * back and close buttons on the left, colours chosen by the global translucent flag, and an
     * optional more button.
     */
    public final void updateTitleBar() {
        int titleColor = ContextCompat.getColor(this, R.color.home_popup_title);
        if (this.webItem.titleBarStyle == 3) {
            setStyleDark(TitleStyle.NONE, 0, false);
            return;
        }
        if (this.webItem.isFromHomePopup()) {
            setStyleTitleDark(TitleStyle.SINGLE_TITLE, titleColor, "", true);
            setTitleTextColor(ContextCompat.getColor(this, R.color.black));
            showRightImageButton().setImageResource(R.drawable.ic_home_popup_close);
            showRightImageButton().setOnClickListener(v -> onCloseClicked(v));
        } else {
            if (GlobalConfigHandler.getGlobalConfig().isTranslucent()) {
                // The translucent config passes -1 as the colour argument with black text;
                // otherwise the bar is pale grey with black70 text.
                setStyleTitleDark(TitleStyle.BACK_AND_TITLE, -1, "", true);
                setTitleTextColor(ContextCompat.getColor(this, R.color.black));
            } else {
                setStyleTitleDark(TitleStyle.BACK_AND_TITLE, ContextCompat.getColor(this, R.color.pale_grey), "", true);
                setTitleTextColor(ContextCompat.getColor(this, R.color.black70));
            }
            // Only when isShowMore is set does a more button appear, and it is the only path to
            // the share sheet.
            if (this.webItem.isShowMore) {
                setRightImageWithColorRes(R.drawable.common_title_more, R.color.black40);
                showRightImageButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShareSheet();
                    }
                });
            }
            setLeftImageWithColorRes(R.drawable.arrow_back_black, R.color.black40);
            setLeftImageWithColorRes2(R.drawable.icon_common_close, R.color.black40);
            // The first left button runs the same back logic, so page history is walked before
            // closing; the second closes the activity outright.
            showLeftImageButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            showLeftImageButton2().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            setTitleBarVisible(true);
            // Visible only after a back press has found history; see goingBack.
            setLeftImage2Visible(this.goingBack);
            LogKt.log("WebActivity", "updateTitleBar: " + this.goingBack);
        }
    }

    /**
     * The popup close button acts as back, so it also walks page history before closing.
     */
    private void onCloseClicked(View v) {
        onBackPressed();
    }

    /**
     * Fills title, subtitle and url from the item. If web_container is found, it snapshots it
     * through the view drawing cache into share/<millis>_share.jpg under the external cache dir at
     * JPEG quality 100. imagePath gets that path only when compress returns true; an exception or
     * failed compress sets it to "". Without the container it keeps its default. text is always
     * "".
     */
    @NonNull
    public final ShareContent buildShareItem(int shareType) {
        View container = findViewById(R.id.web_container);
        ShareContent item = new ShareContent();
        item.title = this.webItem.getShareTitle();
        item.subtitle = this.webItem.getShareSubtitle();
        item.url = this.webItem.getShareUrl();
        if (container != null) {
            LogKt.log("WebActivity", "Capture View!!");
            // Capture the web container into a JPEG file in the share cache directory.
            String fileName = Calendar.getInstance().getTimeInMillis() + "_share.jpg";
            File shareDir = new File(getExternalCacheDir(), "share");
            if (!shareDir.exists()) {
                shareDir.mkdirs();
            }
            String shareImagePath = new File(shareDir.getAbsolutePath(), fileName).getAbsolutePath();
            // Caching is enabled only for this capture and switched off again right after the
            // bitmap is taken.
            container.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(container.getDrawingCache());
            container.destroyDrawingCache();
            container.setDrawingCacheEnabled(false);
            File imageFile = new File(shareImagePath);
            // A file that already has the same timestamped name is removed before writing.
            if (imageFile.exists()) {
                imageFile.delete();
            }
            FileOutputStream stream = null;
            boolean saved;
            try {
                stream = new FileOutputStream(imageFile);
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            } catch (Exception e) {
                LogKt.log("Utils", e.getMessage());
                saved = false;
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            // The bitmap is no longer needed once the write has been attempted, so it is recycled
            // whether or not saving worked.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            item.imagePath = saved ? shareImagePath : "";
        }
        LogKt.log("WebActivity", "onPreShareItem shareToUrl: " + item.url + ", shareToBitmapUrl: " + item.imagePath);
        item.text = "";
        return item;
    }
}

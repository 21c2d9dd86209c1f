/*
 * Builds a shared title bar above a content area and lets subclasses fill in only the content.
 * onCreate inflates a fixed base layout, looks up the title bar views and wires their clicks: the
 * left buttons close the activity and the right buttons call hooks that subclasses can override.
 * The setContentView overrides put the subclass layout inside the custom content frame instead of
 * replacing the window. setStyleFull and its shorter overloads turn a TitleStyle into button
 * visibility, icons, bar color, status bar tint and a call to setStatusBarFlags. The shared flags
 * statusBarTranslucent, contentFitsWindow and titleBarVisible are read by applyWindowInsets, which
 * recomputes the title bar and content top margins each time content or flags change.
 */
package com.normezo.view.basetitle;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.normezo.kwatchmanager.component.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Objects;

import unnamed.AppUtils;
import unnamed.StatusBarHelper;
import unnamed.TextHelpers;

/**
 * 基础Activity,包括统一标题栏布局。
 * <p/>
 * 点击事件的回调方法：<br/>
 * {@link BaseTitleActivity#onRightTextClick}<br/>
 * {@link BaseTitleActivity#onShareClicked}<br/>
 * {@link BaseTitleActivity#onRightFunc}<br/>
 * {@link BaseTitleActivity#closeActivity}<br/>
 */
public abstract class BaseTitleActivity extends BaseFragmentActivity {

    /**
     * Static pixel caches shared by every instance. Zero means not yet computed, and each getter
     * fills its field on first use, so the first context's density decides the value for the whole
     * process.
     */
    public static int defaultTitleHeight;
    public static int statusBarHeight;
    public static int commonTitleHeight;

    //true if translucent status bar. false otherwise.
    public boolean statusBarTranslucent = true;


    /**
     * Converts 48dp to pixels with the context's display metrics and rounds the result. For
     * example, density 3.0 gives 144 px, which is cached for all later calls.
     */
    public static int getDefaultTitleHeight(Context context) {
        if (defaultTitleHeight <= 0) {
            defaultTitleHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                    context.getResources().getDisplayMetrics()));
        }
        return defaultTitleHeight;
    }

    /**
     * Reads the system dimension named status_bar_height through the id that AppUtils resolves. If
     * the lookup or the read throws, it falls back to half the default title height, for example
     * 72 px at density 3.0. Either result is cached.
     */
    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight <= 0) {
            try {
                int resID = AppUtils.resourceId(context, "status_bar_height", "dimen");
                statusBarHeight = context.getResources().getDimensionPixelSize(resID);
            } catch (Exception e) {
                statusBarHeight = getDefaultTitleHeight(context) / 2;
            }
        }
        return statusBarHeight;
    }

    /**
     * get common title height
     *
     * @param context The Context, used to fetch the resource.
     * @return title height in px.
     */
    public static int getCommonTitleHeight(Context context) {
        // Read once from R.dimen.common_title_height. getTitleHeight and getTitleBarOffset use it
        // for the content's top margin.
        if (commonTitleHeight <= 0) {
            commonTitleHeight = context.getResources().getDimensionPixelSize(R.dimen.common_title_height);
        }
        return commonTitleHeight;
    }

    /**
     * whether the title bar is placed below the status bar.
     * when false, the content parent fits system windows instead.
     * default is true.
     */
    public boolean contentFitsWindow = true;

    /**
     * whehter the title is visible
     * default is true.
     */
    public boolean titleBarVisible = true;
    /** Set by a screen that lays out its own title (the area list). */
    public boolean customTitle;
    /**
     * Outer frame that holds both the title bar and the content. applyWindowInsets sets
     * fitsSystemWindows on it to the opposite of contentFitsWindow.
     */
    public FrameLayout titleContentParent;
    //custom content
    public RelativeLayout customContentLayout;
    //Top title bar layout
    public ViewGroup titleBarParent;
    //top title layout
    public ViewGroup titleCenterLayout;
    //top title bar background
    public ViewGroup titleBarBg;
    //top title view
    public TextView titleTextView;
    /**
     * Shown only by the two-level title styles. setSubtitleText fills it.
     */
    public TextView subtitleTextView;
    //left buttons
    public Button leftTextButton;
    /**
     * Back button in most styles. Its click goes through onLeftImageClick to closeActivity.
     */
    public ImageButton leftImageButton;
    /**
     * No click listener is set here. Its visibility feeds isAnyLeftOrRightTextVisible and
     * therefore updateTitleBarWidth.
     */
    public ImageButton leftImageButton2;
    //right menu
    public ImageButton rightImageButton;
    /**
     * Bound in onCreate to onRightTextClick, the same handler as rightImageButton.
     */
    public Button rightTextButton;
    /**
     * No listener is set here. Its visibility counts in isAnyLeftOrRightTextVisible.
     */
    public ImageButton rightTextButton2;
    /**
     * Clicks reach the onRightFunc hook through onRightFuncClick.
     */
    public ImageButton rightFuncButton;


    /**
     * Log tag used by the style and status bar methods.
     */
    public static final String TAG = BaseTitleActivity.class.getSimpleName();

    //activity style
    public enum TitleStyle {
        /**
         * Each constant has its own branch in setStyleFull, and the trailing comment names the
         * buttons that branch shows.
         */
        BACK_AND_TITLE, // 返回键 标题
        BACK_AND_TITLE_TRANSPARENT, // 返回键 标题(半透明状态栏)
        TITLE_AND_EDIT, // 标题 编辑键
        BACK_DOUBLE_TITLE_SHARE, //返回键 两级标题 分享键
        BACK_DOUBLE_TITLE, // 返回键 两级标题
        CANCEL_AND_SAVE, //取消键 保存键
        BACK_AND_TITLE_COMMIT, // 返回键 标题 提交键
        SINGLE_BACK, // 返回键
        NONE, //没有标题
        SINGLE_TITLE, // 标题
        BACK_AND_SHARE, // 返回键 标题 分享键
        BACK_AND_TITLE_EXCHANGE, // 返回键 标题 交换键
        EDIT_AND_TITLE_MSG, //编辑键 标题 消息键
        BACK_AND_TITLE_CLEAR, // 返回键 标题 清除键
        BACK_DOUBLE_TITLE_DEVICE, //返回键 两级标题 编辑键
        BACK_AND_TITLE_FUNC //返回键 标题 功能键
    }

    /**
     * Created in onCreate and null before then. Every style and tint method dereferences it, so
     * those methods must run after super.onCreate of this class.
     */
    public StatusBarHelper statusBarHelper;

    /**
     * Height in px that getTitleBarOffset returns while the bar is visible. A subclass can
     * override it to change how far the content is pushed down.
     */
    public int getTitleHeight() {
        return getCommonTitleHeight(this);
    }

    /**
     * Resets any non-default font scale to 1 before returning the Resources, so sp-sized text
     * renders as if the system font size were default.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // The check avoids calling updateConfiguration on every access. For example, a fontScale
        // of 1.3 is written back as 1 on the first call, and later calls skip the update.
        if (res != null && res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = res.getConfiguration();
            newConfig.fontScale = 1;  //设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * set the background color for Common Title.
     *
     * @param color Tint color for title background.
     */
    public void setTitleBarBackgroundColor(int color) {
        // Colors only the bar background view. The status bar tint is set separately through
        // setTintColor or setStatusBarColor.
        titleBarBg.setBackgroundColor(color);
    }

    /**
     * get title bar parent.
     */
    public ViewGroup getTitleBarParent() {
        return titleBarParent;
    }

    /**
     * get title text view to change the title.
     *
     * @return TextView for BaseTitleActivity's TitleTextView
     */
    public TextView getTitleTextView() {
        return titleTextView;
    }

    /**
     * @return is right menu2 visible
     */
    public boolean isRightTextButton2Visible() {
        // INVISIBLE and GONE both count as not visible here.
        return rightTextButton2.getVisibility() == View.VISIBLE;
    }

    /**
     * @return is right menu visible
     */
    public boolean isRightImageVisible() {
        return rightImageButton.getVisibility() == View.VISIBLE;
    }

    /**
     * @return whether the second left image or the second right button is visible.
     */
    public final boolean isAnyLeftOrRightTextVisible() {
        // True when either secondary button is shown. updateTitleBarWidth uses it to pick the
        // narrower center width.
        return (leftImageButton2.getVisibility() == View.VISIBLE
                || rightTextButton2.getVisibility() == View.VISIBLE);
    }

    /**
     * call this to close this activity.
     */
    public void closeActivity() {
        // Both left buttons end up here, so a subclass can override this one method to intercept
        // back navigation from the title bar.
        finish();
    }

    /**
     * Recomputes both top margins from the three shared flags. When contentFitsWindow is true, the
     * parent does not fit system windows and the title bar gets a top margin equal to the status
     * bar height, so it sits below the status bar. When it is false, the parent fits system
     * windows and the title bar margin is 0.
     */
    public final void applyWindowInsets() {
        titleContentParent.setFitsSystemWindows(!contentFitsWindow);
        ViewGroup.LayoutParams lp = titleBarParent.getLayoutParams();
        int titleBarMarginTop = 0;
        if (contentFitsWindow) {
            titleBarMarginTop = getStatusBarHeight(this);
        }
        ((FrameLayout.LayoutParams) lp).topMargin = titleBarMarginTop;
        titleBarParent.setLayoutParams(lp);

        // The content is pushed down by the title height only when the bar is visible and the
        // status bar is either opaque or not fitted. Example: translucent false, title shown,
        // title height 150 px gives a content topMargin of 150. Translucent true with
        // contentFitsWindow true gives 0, so the content starts under the title bar.
        int margin = 0;
        if (!statusBarTranslucent || !contentFitsWindow) {
            if (titleBarVisible) {
                margin = getTitleBarOffset();
            }
        }
        // Same cast rule as for the title bar: the custom content frame must sit in a FrameLayout.
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) customContentLayout.getLayoutParams();
        flp.topMargin = margin;
        customContentLayout.setLayoutParams(flp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is added, so this must
        // precede super.onCreate and any setContentView.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Calls the superclass version directly because this class's override would inflate into
        // customContentLayout, which does not exist until this base layout is set.
        super.setContentView(R.layout.common_activity_base_title);

        statusBarHelper = new StatusBarHelper(this);
        // Every view below comes from the base layout just set. A subclass layout never supplies
        // these ids.
        titleContentParent = findViewById(R.id.common_title_content_parent);
        customContentLayout = findViewById(R.id.custom_content);
        titleBarParent = findViewById(R.id.common_title_bar_parent);
        titleBarBg = findViewById(R.id.common_title_bar_bg);
        titleCenterLayout = findViewById(R.id.common_title_center_layout);
        titleTextView = findViewById(R.id.common_title_center_top_text);
        subtitleTextView = findViewById(R.id.common_title_center_bottom_text);
        leftTextButton = findViewById(R.id.common_title_left_text);
        leftImageButton = findViewById(R.id.common_title_left_image);
        leftImageButton2 = findViewById(R.id.common_title_left_image2);
        rightImageButton = findViewById(R.id.common_title_right_image);
        rightTextButton = findViewById(R.id.common_title_right_text);
        // Both right buttons share the same handler. The share and device styles later replace
        // rightImageButton's listener with onShareClicked.
        rightTextButton.setOnClickListener(this::onRightTextClick);
        rightImageButton.setOnClickListener(this::onRightTextClick);
        rightTextButton2 = findViewById(R.id.common_title_right_text2);
        findViewById(R.id.common_title_right_red_dot);
        rightFuncButton = findViewById(R.id.common_title_right_func);
        // Both left buttons close the activity by default through closeActivity.
        leftTextButton.setOnClickListener(view -> onLeftTextClick(view));
        leftImageButton.setOnClickListener(view -> onLeftImageClick(view));
        rightFuncButton.setOnClickListener(view -> onRightFuncClick(view));
    }

    /**
     * Ignores the view and delegates to closeActivity.
     */
    private void onLeftTextClick(View view) {
        closeActivity();
    }

    /**
     * Empty default hook for the right function button. Subclasses override it to act on that
     * click.
     */
    public void onRightFunc() {
    }

    /**
     * Bridges the click listener, which receives a view, to the no-argument hook.
     */
    private void onRightFuncClick(View v) {
        onRightFunc();
    }

    /**
     * Ignores the view and delegates to closeActivity.
     */
    private void onLeftImageClick(View view) {
        closeActivity();
    }

    /**
     * Empty default, bound to both rightTextButton and rightImageButton in onCreate.
     */
    public void onRightTextClick(View v) {

    }

    /**
     * Empty default, reached from rightImageButton after the BACK_DOUBLE_TITLE_SHARE,
     * BACK_AND_SHARE or BACK_DOUBLE_TITLE_DEVICE style is applied.
     */
    public void onShareClicked(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Writes the center layout's width into its current LayoutParams object: 200dp when a
     * secondary button is shown, 240dp otherwise. At density 2.0 that is 400 px or 480 px.
     */
    public void updateTitleBarWidth() {
        ViewGroup.LayoutParams lp = titleCenterLayout.getLayoutParams();
        if (isAnyLeftOrRightTextVisible()) {
            lp.width = (int) dpToPx(this, 200);
        } else {
            lp.width = (int) dpToPx(this, 240);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // View.inflate with a non-null root attaches the subclass layout inside
        // customContentLayout. applyWindowInsets then sets its top margin for the current flags.
        View.inflate(this, layoutResID, customContentLayout);
        applyWindowInsets();
    }

    /**
     * Takes a string resource id, unlike setTitle, which takes a String.
     */
    public void setTitleRes(int titleId) {
        titleTextView.setText(titleId);
    }

    public TextView getSubtitleTextView() {
        return subtitleTextView;
    }



    @Override
    public void setContentView(View view) {
        // Fills the content frame and anchors the view to the top before delegating to the
        // two-argument overload.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.TOP;
        setContentView(view, lp);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // The params must be FrameLayout.LayoutParams, or this cast throws. Index 0 adds the view
        // as the first child, so it draws beneath children added earlier.
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) params;
        customContentLayout.addView(view, 0, flp);
        // Margins are recomputed after every content addition so that new content respects the
        // current title and status bar flags.
        applyWindowInsets();
    }


    /**
     * show the second right button with a tinted icon.
     */
    public void setRightText2Image(@DrawableRes int icon, @ColorInt int color) {
        // Showing the button makes isAnyLeftOrRightTextVisible true for later width updates.
        rightTextButton2.setVisibility(View.VISIBLE);
        tintImageButton(rightTextButton2, icon, color);
    }

    /**
     * @return the content's top margin to avoid the TitleBar
     */
    public int getTitleBarOffset() {
        // Returns 0 when the bar is hidden, so applyWindowInsets gives the content no top margin.
        if (titleBarVisible) {
            return getTitleHeight();
        }
        return 0;
    }

    /**
     * set title bar visiblity
     */
    public void setTitleBarVisible(boolean showTitle) {
        // Visibility is changed first, then the flag, then the margins are recomputed. Hiding the
        // bar in opaque mode therefore moves the content up by the title height.
        titleBarParent.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        titleBarVisible = showTitle;
        applyWindowInsets();
    }

    /**
     * Applies a style with an empty title and no subtitle.
     */
    public void setStyleDark(TitleStyle style, int color, boolean is_dark) {
        setStyleTitleDark(style, color, "", is_dark);
    }

    /**
     * set title style，and title text
     *
     * @param style    TitleStyle 标题栏内容样式
     * @param color    Integer 标题栏颜色
     * @param titletxt String 标题栏文字
     */
    public void setStyleTitle(TitleStyle style, int color, String titletxt) {
        // Applies the style with light icons, the default when is_dark is false, and an empty
        // subtitle.
        setStyleTitleSubtitle(style, color, titletxt, "");
    }

    /**
     * Applies the style with an empty subtitle.
     */
    public void setStyleTitleDark(TitleStyle style, int color, String titletxt, boolean is_dark) {
        setStyleFull(style, color, titletxt, "", is_dark);
    }

    /**
     * Applies the style with light icons.
     */
    public void setStyleTitleSubtitle(TitleStyle style, int color, String titletxt, String subtitletxt) {
        setStyleFull(style, color, titletxt, subtitletxt, false);
    }

    /**
     * All overloads end here. Each of the 16 TitleStyle constants has one branch that sets the
     * visibility of the six main views, picks dark or light icons from is_dark, colors the bar,
     * usually colors the status bar tint view, calls setStatusBarFlags and sets the text. A null
     * style matches no branch, so only the AppUtils call runs.
     */
    public void setStyleFull(TitleStyle style, int color, String titletxt, String subtitletxt, boolean is_dark) {
        Log.d(TAG, "setStyle " + style + " title " + titletxt + " darkMode " + is_dark + " color " + color);
        // Passes whether the style is NONE, together with the dark flag and the color, to AppUtils
        // before any view changes.
        AppUtils.setStatusBarStyle(this, style == TitleStyle.NONE, is_dark, color);
        if (style == TitleStyle.BACK_AND_TITLE) {
            leftImageButton.setVisibility(View.VISIBLE);
            leftTextButton.setVisibility(View.GONE);
            titleTextView.setVisibility(View.VISIBLE);
            subtitleTextView.setVisibility(View.GONE);
            // INVISIBLE keeps the right buttons' layout space, whereas GONE in other branches
            // removes it.
            rightImageButton.setVisibility(View.INVISIBLE);
            rightTextButton.setVisibility(View.INVISIBLE);
            titleBarParent.setVisibility(View.VISIBLE);
            if (is_dark) {
                leftImageButton.setImageResource(R.drawable.arrow_back_black);
            } else {
                leftImageButton.setImageResource(R.drawable.arrow_back);
            }
            setTitleBarBackgroundColor(color);
            // The tint view is colored only if the helper reports enabled after enable(true).
            statusBarHelper.enable(true);
            if (statusBarHelper.enabled) {
                statusBarHelper.tintView.setBackgroundColor(color);
            }
            // Opaque status bar with the title shown, so applyWindowInsets pushes the content down
            // by the title height.
            setStatusBarFlags(false, true);
            // Resolves to this class's setTitle(String), which writes only titleTextView.
            setTitle(titletxt);
        } else if (style == TitleStyle.SINGLE_BACK) {
            leftImageButton.setVisibility(View.VISIBLE);
            leftTextButton.setVisibility(View.GONE);
            // Only the back button is shown. The title text is hidden and setTitle is not called.
            titleTextView.setVisibility(View.GONE);
            subtitleTextView.setVisibility(View.GONE);
            rightImageButton.setVisibility(View.GONE);
            rightTextButton.setVisibility(View.GONE);
            titleBarParent.setVisibility(View.VISIBLE);
            if (is_dark) {
                leftImageButton.setImageResource(R.drawable.arrow_back_black);
            } else {
                leftImageButton.setImageResource(R.drawable.arrow_back);
            }
            setTitleBarBackgroundColor(color);
            statusBarHelper.enable(true);
            if (statusBarHelper.enabled) {
                statusBarHelper.tintView.setBackgroundColor(color);
            }
            setStatusBarFlags(false, true);
        } else if (style == TitleStyle.SINGLE_TITLE) {
            // Title only, with no back button. Nothing in the bar calls closeActivity in this
            // style.
            leftImageButton.setVisibility(View.GONE);
            leftTextButton.setVisibility(View.GONE);
            titleTextView.setVisibility(View.VISIBLE);
            subtitleTextView.setVisibility(View.GONE);
            rightImageButton.setVisibility(View.GONE);
            rightTextButton.setVisibility(View.GONE);
            titleBarParent.setVisibility(View.VISIBLE);
            setTitleBarBackgroundColor(color);
            statusBarHelper.enable(true);
            if (statusBarHelper.enabled) {
                statusBarHelper.tintView.setBackgroundColor(color);
            }
            setStatusBarFlags(false, true);
            setTitle(titletxt);
        } else if (style == TitleStyle.BACK_AND_TITLE_TRANSPARENT) {
            leftImageButton.setVisibility(View.VISIBLE);
            leftTextButton.setVisibility(View.GONE);
            titleTextView.setVisibility(View.VISIBLE);
            subtitleTextView.setVisibility(View.GONE);
            rightImageButton.setVisibility(View.INVISIBLE);
            rightTextButton.setVisibility(View.INVISIBLE);
            titleBarParent.setVisibility(View.VISIBLE);
            if (is_dark) {
                leftImageButton.setImageResource(R.drawable.arrow_back_black);
            } else {
                leftImageButton.setImageResource(R.drawable.arrow_back);
            }
            // Unlike most branches, the status bar tint view is not colored here.
            setTitleBarBackgroundColor(color);
            // A translucent status bar sets contentFitsWindow true, so the bar gets a
            // status-bar-height top margin and the content starts at the top under the bar.
            setStatusBarFlags(true, true);
            setTitle(titletxt);
        } else if (style == TitleStyle.NONE) {
            leftImageButton.setVisibility(View.GONE);
            leftTextButton.setVisibility(View.GONE);
            titleTextView.setVisibility(View.GONE);
            subtitleTextView.setVisibility(View.GONE);
            rightImageButton.setVisibility(View.GONE);
            rightTextButton.setVisibility(View.GONE);
            // Colors the bar's parent rather than titleBarBg, because the parent is hidden below
            // anyway.
            titleBarParent.setBackgroundColor(color);
            statusBarHelper.enable(true);
            if (statusBarHelper.enabled) {
                statusBarHelper.tintView.setBackgroundColor(color);
            }
            // Flags are set before the bar is hidden. titleBarVisible becomes false, so the
            // content margin is 0.
            setStatusBarFlags(true, false);
            titleBarParent.setVisibility(View.GONE);
            // Clears the title so it is empty if a later style shows the bar again without setting
            // text.
            setTitle("");
        } else if (style == TitleStyle.TITLE_AND_EDIT) {
            leftImageButton.setVisibility(View.GONE);
            leftTextButton.setVisibility(View.GONE);
            titleTextView.setVisibility(View.VISIBLE);
            subtitleTextView.setVisibility(View.GONE);
            // The edit icon sits on rightImageButton, whose click still goes to onRightTextClick
            // unless a share style replaced the listener earlier.
            rightImageButton.setVisibility(View.VISIBLE);
            rightTextButton.setVisibility(View.GONE);
            titleBarParent.setVisibility(View.VISIBLE);
            if (is_dark) {
                rightImageButton.setImageResource(R.drawable.icon_edit_dark);
            } else {
                rightImageButton.setImageResource(R.drawable.icon_edit);
            }
            setTitleBarBackgroundColor(color);
            statusBarHelper.enable(true);
            if (statusBarHelper.enabled) {
                statusBarHelper.tintView.setBackgroundColor(color);
            }
            // Translucent mode, so the content starts under the title bar.
            setStatusBarFlags(true, true);
            setTitle(titletxt);
        } else if (style == TitleStyle.BACK_DOUBLE_TITLE) {
            leftImageButton.setVisibility(View.VISIBLE);
            leftTextButton.setVisibility(View.GONE);
            titleTextView.setVisibility(View.VISIBLE);
            subtitleTextView.setVisibility(View.VISIBLE);
            rightImageButton.setVisibility(View.GONE);
            rightTextButton.setVisibility(View.GONE);
            titleBarParent.setVisibility(View.VISIBLE);
            if (is_dark) {
                leftImageButton.setImageResource(R.drawable.arrow_back_black);
            } else {
                leftImageButton.setImageResource(R.drawable.arrow_back);
            }
            setTitleBarBackgroundColor(color);
            setStatusBarFlags(false, true);
            // setTintColor performs the same enable-and-color step that other branches write
            // inline.
            setTintColor(color);
            setTitle(titletxt);
            setSubtitleText(subtitletxt);
        } else if (style == TitleStyle.BACK_DOUBLE_TITLE_SHARE) {
            leftTextButton.setVisibility(View.GONE);
            leftImageButton.setVisibility(View.VISIBLE);
            titleTextView.setVisibility(View.VISIBLE);
            subtitleTextView.setVisibility(View.VISIBLE);
            rightImageButton.setVisibility(View.VISIBLE);
            rightTextButton.setVisibility(View.GONE);
            titleBarParent.setVisibility(View.VISIBLE);
            if (is_dark) {
                leftImageButton.setImageResource(R.drawable.arrow_back_black);
                rightImageButton.setImageResource(R.drawable.icon_share_dark);
            } else {
                leftImageButton.setImageResource(R.drawable.arrow_back);
                rightImageButton.setImageResource(R.drawable.icon_share);
            }
            setTitleBarBackgroundColor(color);
            setStatusBarFlags(false, true);
            setTintColor(color);
            setTitle(titletxt);
            setSubtitleText(subtitletxt);
            // Replaces the onRightTextClick listener from onCreate. No other branch sets it back,
            // so it stays after a later style change.
            rightImageButton.setOnClickListener(this::onShareClicked);
        } else if (style == TitleStyle.BACK_AND_SHARE) {
            leftImageButton.setVisibility(View.VISIBLE);
            leftTextButton.setVisibility(View.GONE);
            titleTextView.setVisibility(View.VISIBLE);
            subtitleTextView.setVisibility(View.GONE);
            rightImageButton.setVisibility(View.VISIBLE);
            rightTextButton.setVisibility(View.GONE);
            titleBarParent.setVisibility(View.VISIBLE);
            if (is_dark) {
                leftImageButton.setImageResource(R.drawable.arrow_back_black);
                rightImageButton.setImageResource(R.drawable.icon_share_dark);
            } else {
                leftImageButton.setImageResource(R.drawable.arrow_back);
                rightImageButton.setImageResource(R.drawable.icon_share);
            }
            setTitleBarBackgroundColor(color);
            setStatusBarFlags(false, true);
            setTintColor(color);
            setTitle(titletxt);
            rightImageButton.setOnClickListener(this::onShareClicked);
        } else if (style == TitleStyle.CANCEL_AND_SAVE) {
            leftImageButton.setVisibility(View.GONE);
            leftTextButton.setVisibility(View.VISIBLE);
            titleTextView.setVisibility(View.VISIBLE);
            subtitleTextView.setVisibility(View.GONE);
            rightImageButton.setVisibility(View.GONE);
            rightTextButton.setVisibility(View.VISIBLE);
            titleBarParent.setVisibility(View.VISIBLE);
            // Both text buttons get a background and a localized label. Only the save label is
            // checked for width.
            leftTextButton.setBackgroundResource(R.drawable.text_rect_bg);
            leftTextButton.setText(getString(R.string.cancel));
            rightTextButton.setBackgroundResource(R.drawable.bg_rect_selector);
            rightTextButton.setText(getString(R.string.save));
            // Widens the right button to 68dp when the measured label is wider than 48dp.
            adjustTextViewWidth(rightTextButton, getString(R.string.save));
            setTitleBarBackgroundColor(color);
            statusBarHelper.enable(true);
            if (statusBarHelper.enabled) {
                statusBarHelper.tintView.setBackgroundColor(color);
            }
            setStatusBarFlags(false, true);
            setTitle(titletxt);
        } else if (style == TitleStyle.BACK_AND_TITLE_COMMIT) {
            leftImageButton.setVisibility(View.VISIBLE);
            leftTextButton.setVisibility(View.GONE);
            titleTextView.setVisibility(View.VISIBLE);
            subtitleTextView.setVisibility(View.GONE);
            rightImageButton.setVisibility(View.GONE);
            rightTextButton.setVisibility(View.VISIBLE);
            titleBarParent.setVisibility(View.VISIBLE);
            if (is_dark) {
                leftImageButton.setImageResource(R.drawable.arrow_back_black);
            } else {
                leftImageButton.setImageResource(R.drawable.arrow_back);
            }
            rightTextButton.setBackgroundResource(R.drawable.bg_rect_selector);
            rightTextButton.setText(getString(R.string.commit));
            // Same width check as for the save label.
            adjustTextViewWidth(rightTextButton, getString(R.string.commit));
            setTitleBarBackgroundColor(color);
            statusBarHelper.enable(true);
            if (statusBarHelper.enabled) {
                statusBarHelper.tintView.setBackgroundColor(color);
            }
            setStatusBarFlags(false, true);
            setTitle(titletxt);
        } else if (style == TitleStyle.BACK_AND_TITLE_EXCHANGE) {
            leftImageButton.setVisibility(View.VISIBLE);
            leftTextButton.setVisibility(View.GONE);
            titleTextView.setVisibility(View.VISIBLE);
            subtitleTextView.setVisibility(View.GONE);
            rightImageButton.setVisibility(View.VISIBLE);
            rightTextButton.setVisibility(View.GONE);
            titleBarParent.setVisibility(View.VISIBLE);
            if (is_dark) {
                leftImageButton.setImageResource(R.drawable.arrow_back_black);
            } else {
                leftImageButton.setImageResource(R.drawable.arrow_back);
            }
            // The exchange icon is the same for dark and light modes.
            rightImageButton.setImageResource(R.drawable.icon_exchange);
            setTitleBarBackgroundColor(color);
            statusBarHelper.enable(true);
            if (statusBarHelper.enabled) {
                statusBarHelper.tintView.setBackgroundColor(color);
            }
            setStatusBarFlags(false, true);
            setTitle(titletxt);
        } else if (style == TitleStyle.EDIT_AND_TITLE_MSG) {
            leftImageButton.setVisibility(View.VISIBLE);
            leftTextButton.setVisibility(View.GONE);
            titleTextView.setVisibility(View.VISIBLE);
            subtitleTextView.setVisibility(View.GONE);
            rightImageButton.setVisibility(View.VISIBLE);
            rightTextButton.setVisibility(View.GONE);
            titleBarParent.setVisibility(View.VISIBLE);
            // Uses icon_edit on the left button whatever is_dark is. A click on it still closes
            // the activity through onLeftImageClick.
            leftImageButton.setImageResource(R.drawable.icon_edit);
            rightImageButton.setImageResource(R.drawable.message_center);
            setTitleBarBackgroundColor(color);
            statusBarHelper.enable(true);
            if (statusBarHelper.enabled) {
                statusBarHelper.tintView.setBackgroundColor(color);
            }
            // Translucent mode, so the content starts under the bar.
            setStatusBarFlags(true, true);
            setTitle(titletxt);
        } else if (style == TitleStyle.BACK_AND_TITLE_CLEAR) {
            leftImageButton.setVisibility(View.VISIBLE);
            leftTextButton.setVisibility(View.GONE);
            titleTextView.setVisibility(View.VISIBLE);
            subtitleTextView.setVisibility(View.GONE);
            rightImageButton.setVisibility(View.GONE);
            rightTextButton.setVisibility(View.VISIBLE);
            titleBarParent.setVisibility(View.VISIBLE);
            if (is_dark) {
                leftImageButton.setImageResource(R.drawable.arrow_back_black);
            } else {
                leftImageButton.setImageResource(R.drawable.arrow_back);
            }
            rightTextButton.setBackgroundResource(R.drawable.bg_rect_selector);
            rightTextButton.setText(getString(R.string.clear));
            setTitleBarBackgroundColor(color);
            statusBarHelper.enable(true);
            if (statusBarHelper.enabled) {
                statusBarHelper.tintView.setBackgroundColor(color);
            }
            setStatusBarFlags(false, true);
            setTitle(titletxt);
        } else if (style == TitleStyle.BACK_DOUBLE_TITLE_DEVICE) {
            leftTextButton.setVisibility(View.GONE);
            leftImageButton.setVisibility(View.VISIBLE);
            titleTextView.setVisibility(View.VISIBLE);
            subtitleTextView.setVisibility(View.VISIBLE);
            rightImageButton.setVisibility(View.VISIBLE);
            rightTextButton.setVisibility(View.GONE);
            titleBarParent.setVisibility(View.VISIBLE);
            if (is_dark) {
                leftImageButton.setImageResource(R.drawable.arrow_back_black);
            } else {
                leftImageButton.setImageResource(R.drawable.arrow_back);
            }
            // Shows the edit icon on the right button, but its click is routed to onShareClicked.
            rightImageButton.setImageResource(R.drawable.icon_edit);
            setTitleBarBackgroundColor(color);
            // Translucent mode while a subtitle is shown, so the content starts under the two-line
            // bar.
            setStatusBarFlags(true, true);
            setTintColor(color);
            setTitle(titletxt);
            setSubtitleText(subtitletxt);
            // Anonymous listener equivalent to the method reference used by the share styles. It
            // also stays after later style changes.
            rightImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShareClicked(v);
                }
            });
        } else if (style == TitleStyle.BACK_AND_TITLE_FUNC) {
            leftImageButton.setVisibility(View.VISIBLE);
            leftTextButton.setVisibility(View.GONE);
            titleTextView.setVisibility(View.VISIBLE);
            subtitleTextView.setVisibility(View.GONE);
            // This branch does not change rightFuncButton's visibility, which keeps whatever state
            // it already had.
            rightImageButton.setVisibility(View.INVISIBLE);
            rightTextButton.setVisibility(View.INVISIBLE);
            titleBarParent.setVisibility(View.VISIBLE);
            if (is_dark) {
                leftImageButton.setImageResource(R.drawable.arrow_back_black);
            } else {
                leftImageButton.setImageResource(R.drawable.arrow_back);
            }
            setTitleBarBackgroundColor(color);
            statusBarHelper.enable(true);
            if (statusBarHelper.enabled) {
                statusBarHelper.tintView.setBackgroundColor(color);
            }
            setStatusBarFlags(false, true);
            setTitle(titletxt);
        }
    }

    /**
     * The right text and right image buttons are kept mutually exclusive: showing one hides the
     * other.
     */
    public ImageButton showRightImageButton() {
        rightTextButton.setVisibility(View.GONE);
        rightImageButton.setVisibility(View.VISIBLE);
        return rightImageButton;
    }

    /**
     * Returns the text button so the caller can set its label and listener.
     */
    public Button showRightTextButton() {
        rightImageButton.setVisibility(View.GONE);
        rightTextButton.setVisibility(View.VISIBLE);
        return rightTextButton;
    }

    /**
     * show the second right button with an icon tinted by a color resource
     *
     * @param icon
     * @param colorId
     */
    public void setTitleBarColorRes(@DrawableRes int icon, @ColorRes int colorId) {
        // Resolves the color resource to an ARGB value and delegates to setRightText2Image, which
        // shows and tints the second right button.
        setRightText2Image(icon, ContextCompat.getColor(this, colorId));
    }

    /**
     * Resolves the color resource and delegates to setRightImageWithColor.
     */
    public void setRightImageWithColorRes(@DrawableRes int icon, @ColorRes int colorId) {
        setRightImageWithColor(icon, ContextCompat.getColor(this, colorId));
    }

    /**
     * set one right menu
     *
     * @param icon
     * @param color
     */
    public void setRightImageWithColor(@DrawableRes int icon, @ColorInt int color) {
        // Hides the text button so that only the tinted image occupies the right slot.
        rightTextButton.setVisibility(View.GONE);
        rightImageButton.setVisibility(View.VISIBLE);
        tintImageButton(rightImageButton, icon, color);
    }

    /**
     * 设置右边的文字按钮显示的Text
     *
     * @param text String
     */
    public void setRightText(String text) {
        // Switches the right slot to the text button and widens it if the text is long.
        rightImageButton.setVisibility(View.GONE);
        rightTextButton.setVisibility(View.VISIBLE);
        rightTextButton.setText(text);
        adjustTextViewWidth(rightTextButton, text);
    }

    /**
     * 根据右边文本按钮中的Text来动态调整TextView的宽度
     *
     * @param textView TextView
     * @param text     String
     */
    public final void adjustTextViewWidth(TextView textView, String text) {
        //如果右边的text按钮的宽度超过了48dp，则重新调整TextView的宽度
        int defaultWidth = (int) dpToPx(this, 48);
        // The width is widened only, never shrunk back. Example at density 2.0: the threshold is
        // 96 px, and a label measuring 120 px sets the width to 136 px. A label measuring 80 px
        // leaves the current width unchanged.
        ViewGroup.LayoutParams textViewParams = textView.getLayoutParams();
        // Measures with the view's own Paint, so the current text size and typeface decide the
        // result.
        float textSize = textView.getPaint().measureText(text);
        if (textSize > defaultWidth) {
            textViewParams.width = (int) dpToPx(this, 68);
            textView.setLayoutParams(textViewParams);
        }
    }


    /**
     * A String argument selects this overload over Activity.setTitle(CharSequence), so only
     * titleTextView changes.
     */
    public void setTitle(String titleStr) {
        titleTextView.setText(titleStr);
    }

    public void setTintColor(int color) {
        // Enables the helper first, so that the tint view exists before it is colored.
        Log.d(TAG, "setTintColor " + color);
        statusBarHelper.enable(true);
        if (statusBarHelper.enabled) {
            statusBarHelper.tintView.setBackgroundColor(color);
        }
    }

    public ImageButton showLeftImageButton2() {
        // No click listener is attached here. Callers wire the returned button themselves.
        leftImageButton2.setVisibility(View.VISIBLE);
        return leftImageButton2;
    }

    public void setLeftImageWithColorRes2(@DrawableRes int icon, @ColorRes int colorId) {
        // Shows the second left button and tints the given icon with the resolved color.
        leftImageButton2.setVisibility(View.VISIBLE);
        tintImageButton(leftImageButton2, icon, ContextCompat.getColor(this, colorId));
    }

    public void setStatusBarColor(@ColorInt int color) {
        Log.d(TAG, "setStatusbarcolor " + color);
        // Unlike setTintColor, this does not enable the helper, so it has no effect until a style
        // or setTintColor has enabled it.
        if (statusBarHelper.enabled) {
            statusBarHelper.tintView.setBackgroundColor(color);
        }
    }

    /**
     * Text is set even when the subtitle view is hidden. It shows once a two-level style makes the
     * view visible.
     */
    public void setSubtitleText(String subtext) {
        subtitleTextView.setText(subtext);
    }

    public void setTitleTextColor(int color) {
        titleTextView.setTextColor(color);
    }

    /**
     * Sets all three text colors at once. The image buttons keep their own tints.
     */
    public void setTextColors(int titleColor, int leftButtonTextColor, int rightButtonTextColor) {
        titleTextView.setTextColor(titleColor);
        leftTextButton.setTextColor(leftButtonTextColor);
        rightTextButton.setTextColor(rightButtonTextColor);
    }

    public ImageButton showLeftImageButton() {
        // Returns the button for further setup. Its click still closes the activity through
        // onLeftImageClick.
        leftImageButton.setVisibility(View.VISIBLE);
        return leftImageButton;
    }

    public void setLeftImage2Visible(boolean isVisible) {
        // GONE removes its space, which also makes isAnyLeftOrRightTextVisible depend only on
        // rightTextButton2.
        leftImageButton2.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setLeftImageWithColorRes(@DrawableRes int icon, @ColorRes int colorId) {
        leftImageButton.setVisibility(View.VISIBLE);
        // Shows the back button with a recolored icon, leaving its closeActivity click unchanged.
        tintImageButton(leftImageButton, icon, ContextCompat.getColor(this, colorId));
    }

    /**
     * set a tinted icon on the button; a non-positive icon id keeps the current drawable.
     */
    public void tintImageButton(ImageButton button, @DrawableRes int icon, @ColorInt int color) {
        // When icon is zero or negative, the current drawable is re-tinted instead. That drawable
        // must not be null, because tintDrawable calls mutate on it.
        Drawable current = button.getDrawable();
        button.setImageDrawable(tintDrawable(icon > 0 ? ContextCompat.getDrawable(this, icon) : current, color));
    }

    /**
     * set whether the status bar is translucent and whether the title bar is shown.
     */
    public void setStatusBarFlags(boolean translucentStatus, boolean showTitle) {
        // Both flags get the same value, so the test in applyWindowInsets reduces to "not
        // translucent": translucent false with the title shown pushes the content down, and
        // translucent true does not.
        statusBarTranslucent = translucentStatus;
        contentFitsWindow = translucentStatus;
        titleBarVisible = showTitle;
        // Margins are recomputed immediately so that the new flags take effect on the current
        // views.
        applyWindowInsets();
    }

    /**
     * replace the fragment in the given container
     */
    public void replaceFragment(Fragment toFragment, int contentID) {
        // A null fragment is ignored. The tag is the fragment's simple class name, so
        // findFragmentByTag with that name can find it later.
        if (toFragment != null) {
            // commitAllowingStateLoss does not throw after onSaveInstanceState, but the
            // replacement can be lost if the activity is recreated from saved state.
            getSupportFragmentManager().beginTransaction()
                    .replace(contentID, toFragment, toFragment.getClass().getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    public static Drawable tintDrawable(Drawable drawable, @ColorInt int color) {
        // mutate stops the tint from spreading to other drawables that share the same constant
        // state. The input must not be null.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    public static float dpToPx(Context context, float dp) {
        // Delegates the dip-to-pixel conversion to TextHelpers, passing the dip unit explicitly.
        return TextHelpers.dipToPx(context, TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    /**
     * change status bar icon color
     *
     * @param enable
     */
    public void setSystemBarDarkMode(boolean enable) {
        // First tries a vendor-specific window extra flag by reflection, then applies the platform
        // light-status-bar flags. A true argument requests dark status bar icons.
        Log.d(TAG, "setSystembarMode " + enable);
        // Throws NullPointerException if called before onCreate has created the helper.
        Objects.requireNonNull(statusBarHelper);
        Window window = getWindow();
        Class<? extends Window> clazz = window.getClass();
        try {
            int tranceFlag = 0;
            // On devices without this class, Class.forName throws, the exception is logged, and
            // only the platform flags below apply.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager&LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is read as a static field, so the object argument to getInt is not used
            // for the value.
            tranceFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // Passes the flag as the second argument in both cases, and either the flag or zero as
            // the first argument depending on enable.
            extraFlagField.invoke(window, enable ? tranceFlag : 0, tranceFlag);// status bar dark font
        } catch (Exception e) {
            Log.d("BaseTitleActivity", e.getMessage());
        }

        if (enable) {
            // The window must draw the system bar background and not be translucent for the light
            // status bar flag to show.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Replaces the whole system UI visibility with only the light status bar bit, so any
            // other bits set earlier are cleared.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            // Reads the current bits and clears only the light status bar bit, preserving all
            // other visibility flags.
            int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
            systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
        }
        Log.d("BaseTitleActivity", "return 1");
        Log.d(TAG, "return 1");
    }
}

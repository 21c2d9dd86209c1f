/*
 * Builds a settings-style list row as a FrameLayout from XML attributes. The constructor copies
 * the attributes into fields, inflates one of two row layouts and then adds the optional icon,
 * title tip icon, red dot and divider as child views created on demand. Setters update the
 * inflated title, summary, value, switch and arrow views, and setSummary and setValue both end in
 * updateContentMargins, which pads the content block in the top-bottom layout when summary and
 * value are both hidden. A switch row toggles when the whole row is clicked and reports through
 * OnItemCheckedListener whether the change came from the user.
 */
package com.normezo.account.ui.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.normezo.kwatchmanager.component.R;

import unnamed.CustomToast;
import unnamed.TextHelpers;

/**
 * 列表项自定义View
 */

public class ItemView extends FrameLayout {

    public Context mContext;
    public ImageView mIconImage;
    public TextView mTitleTv;
    public TextView mSummaryTv;
    public TextView mValueTv;
    public ImageView mValueImg;
    public SwitchCompat mItemSwitch;
    public View mEndArrow, mRedDot, mDivider;
    public View mContentView, mMaskView;
    public ImageView mTitleTipIconIv;

    public boolean mTopBottomStyle;

    public String mTitle, mSummary, mValue;
    public boolean mHasSwitch, mIsEndArrowVisible;
    public OnItemCheckedListener mListener;
    /**
     * Set by the row click listener just before toggling the switch and cleared by mSwitchListener
     * after every change, so only that one change is reported as a click.
     */
    public boolean mToggleByClick = false;
    public boolean mIsEnableCopy = false;
    /**
     * For the resource id fields below, -1 means the attribute was not given.
     */
    public int mTitleTipIconRes = -1;
    public int titleTipIconTintColor = -1;
    public int mIconRes = -1;
    /**
     * -1 means no icon view is created; 0 picks the small icon dimensions and 1 the big ones in
     * createIconView.
     */
    public int mIconStyle = -1;
    public int mIconTintColor = -1;
    /**
     * Unlike the tint fields, this holds a resolved color value rather than a resource id; -1
     * selects the default divide color in setupDividerView.
     */
    public int dividerColor = -1;
    
    /**
     * byClick is true when the change came from a row click or a pressed switch, and false for
     * changes made in code such as setChecked.
     */
    public interface OnItemCheckedListener {
        void onItemCheckedChanged(ItemView it, boolean isChecked, boolean byClick);
    }
    
    public ItemView(Context context) {
        this(context, null);
    }
    
    public ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public ItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemView, 0, defStyle);
        mTopBottomStyle = typedArray.getBoolean(R.styleable.ItemView_itemTopBottomStyle, false);
        mTitle = typedArray.getString(R.styleable.ItemView_itemTitle);
        mSummary = typedArray.getString(R.styleable.ItemView_itemSummary);
        mValue = typedArray.getString(R.styleable.ItemView_itemValue);
        mHasSwitch = typedArray.getBoolean(R.styleable.ItemView_itemSwitch, false);
        mIsEndArrowVisible = typedArray.getBoolean(R.styleable.ItemView_itemEndArrow, true);
        boolean redDotVisible = typedArray.getBoolean(R.styleable.ItemView_itemRedDot, false);
        mTitleTipIconRes = typedArray.getResourceId(R.styleable.ItemView_itemTitleTipIcon, -1);
        // Tint colors are kept as resource ids and resolved with ContextCompat.getColor only when
        // an icon is created.
        titleTipIconTintColor = typedArray.getResourceId(R.styleable.ItemView_itemTitleTipIconTintColor, -1);
        mIconRes = typedArray.getResourceId(R.styleable.ItemView_itemIcon, -1);
        mIconTintColor = typedArray.getResourceId(R.styleable.ItemView_itemIconTintColor, -1);
        mIconStyle = typedArray.getInt(R.styleable.ItemView_itemIconStyle, -1);
        dividerColor = typedArray.getColor(R.styleable.ItemView_dividerColor, -1);
        
        // An icon given without a style falls back to the small style, so initViews will create
        // the icon view.
        if (mIconRes != -1) {
            if (mIconStyle == -1) {
                mIconStyle = 0;
            }
        }
        
        // Defaults to 1, the regular divider, when the attribute is absent.
        int divider = typedArray.getInt(R.styleable.ItemView_itemDivider, 1);
        
        // Every value needed later has been copied into fields, so the array can be recycled
        // before the views are built.
        typedArray.recycle();
        
        // The red dot and divider are added after the inflated content, making them later children
        // drawn above it.
        initViews();
        
        setRedDotVisible(redDotVisible);
        setupDivider(divider);
    }

    public TextView getSummaryTv() {
        return mSummaryTv;
    }
    public ImageView getmIconImage() {
        return mIconImage;
    }

    public ImageView getmValueImage() {
        return mValueImg;
    }
    public TextView getmValueTv() {
        return mValueTv;
    }
    /**
     * Does nothing on a row without a switch; the change still reaches the listener with byClick
     * false.
     */
    public void setChecked(boolean checked) {
        if (mHasSwitch) {
            mItemSwitch.setChecked(checked);
        }
    }
    /**
     * Clicking the value text copies its current text to the clipboard and shows a toast. Passing
     * false only records the flag; a click listener set by an earlier true call stays in place.
     */
    public void setEnableCopy(boolean mIsCanCopy) {
        this.mIsEnableCopy = mIsCanCopy;
        if (mIsCanCopy && mValueTv != null) {
            mValueTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv = (TextView) v;
                    CharSequence copyText = tv.getText();
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("copy text", copyText));
                    CustomToast.makeText(mContext, mContext.getString(R.string.account_ui_copy_success), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    
    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        this.post(new Runnable() {
            @Override
            public void run() {
                //如果没有layout，mContentView无法计算宽高
                if (mMaskView == null) {
                    mMaskView = getMaskView();
                }
                // The tag is false until the mask has been added, so repeated calls add it only
                // once; added as the last child it covers the content, and being clickable it
                // takes touches while visible.
                if (!(Boolean) mMaskView.getTag()) {
                    mMaskView.setLayoutParams(new LayoutParams(mContentView.getMeasuredWidth(), mContentView.getMeasuredHeight()));
                    addView(mMaskView, getChildCount());
                    mMaskView.setTag(true);
                }
                mMaskView.setVisibility(enabled ? GONE : VISIBLE);
            }
        });
    }
    
    /**
     * 对于不会变灰的ItemView,可以调用此方法来设置实际的可用不可用状态
     */
    public void setEnabledWithoutGrayBack(final boolean enabled) {
        // Changes only the enabled state; a mask made visible by an earlier setEnabled(false)
        // stays as it is.
        super.setEnabled(enabled);
    }
    
    /**
     * Returns a hidden mask tagged false, meaning not yet attached; setEnabled sizes and adds it.
     */
    private View getMaskView() {
        View maskView = new View(mContext);
        maskView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.mask_view));
        maskView.setClickable(true);
        maskView.setVisibility(GONE);
        maskView.setTag(false);
        return maskView;
    }
    
    public void setEndArrowVisible(boolean visible) {
        mEndArrow.setVisibility(visible ? VISIBLE : GONE);
    }
    
    /**
     * Creates the icon view on first use, forcing the small style when none was set.
     */
    public void setIcon(@DrawableRes int drawableRes) {
        //创建ICON
        if (mIconImage == null) {
            if (mIconStyle == -1) {
                mIconStyle = 0;
            }
            createIconView();
        }
        mIconImage.setBackgroundResource(drawableRes);
    }

    /**
     * Expects the icon view to exist already. With a tint resource set, the drawable is wrapped,
     * tinted in SRC_IN mode and set as the image; otherwise it is used as the background.
     */
    public void setIconWithTint(@DrawableRes int drawableRes) {
        if (mIconTintColor != -1) {
            Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(mContext, drawableRes));
            DrawableCompat.setTint(drawable, ContextCompat.getColor(mContext, mIconTintColor));
            DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
            mIconImage.setImageDrawable(drawable);
        } else {
            mIconImage.setBackgroundResource(drawableRes);
        }
    }
    
    public void setOnCheckedChangeListener(OnItemCheckedListener listener) {
        mListener = listener;
    }
    
    /**
     * The dot is created on the first visible call, sized from resources and placed at the end,
     * centered vertically; hiding before it exists does nothing.
     */
    public void setRedDotVisible(boolean visible) {
        if (visible) {
            if(mRedDot == null) {
                mRedDot = new View(mContext);
                mRedDot.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_red_circle));
                int size = mContext.getResources().getDimensionPixelSize(R.dimen.account_ui_item_red_dot_size);
                LayoutParams params = new LayoutParams(size, size);
                params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                params.setMarginEnd(mContext.getResources().getDimensionPixelSize(R.dimen.account_ui_item_red_dot_end_margin));
                mRedDot.setLayoutParams(params);
                addView(mRedDot);
            } else {
                mRedDot.setVisibility(VISIBLE);
            }
        } else if (mRedDot != null) {
            mRedDot.setVisibility(GONE);
        }
    }
    
    /**
     * 创建IconView
     */
    public final void createIconView() {
        // With an icon resource set it is applied like setIconWithTint; without one the view
        // starts empty.
        mIconImage = new ImageView(mContext);
        if (mIconRes != -1) {
            if (mIconTintColor != -1) {
                Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(mContext, mIconRes));
                DrawableCompat.setTint(drawable, ContextCompat.getColor(mContext, mIconTintColor));
                DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
                mIconImage.setImageDrawable(drawable);
            } else {
                mIconImage.setBackgroundResource(mIconRes);
            }
        }
        
        // A style other than 0 or 1 leaves size and margins at 0.
        int size = 0, topMargin = 0, endMargin = 0;
        
        if (mIconStyle == 0) {
            size = mContext.getResources().getDimensionPixelSize(R.dimen.account_ui_item_icon_small);
            topMargin = mContext.getResources().
                getDimensionPixelOffset(R.dimen.account_ui_item_icon_small_margin_top);
            endMargin = mContext.getResources().
                getDimensionPixelOffset(R.dimen.account_ui_item_icon_small_margin_end);
        } else if (mIconStyle == 1) {
            size = mContext.getResources().getDimensionPixelSize(R.dimen.account_ui_item_icon_big);
            topMargin =
                mContext.getResources().getDimensionPixelOffset(R.dimen.account_ui_item_icon_big_margin_top);
            endMargin =
                mContext.getResources().getDimensionPixelOffset(R.dimen.account_ui_item_icon_big_margin_end);
        }
        
        // The top margin is reused as the bottom margin, and index 0 places the icon before the
        // other children of the content layout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        layoutParams.setMarginStart(0);
        layoutParams.setMarginEnd(endMargin);
        layoutParams.topMargin = topMargin;
        layoutParams.bottomMargin = topMargin;
        layoutParams.gravity = Gravity.START | Gravity.CENTER;
        mIconImage.setLayoutParams(layoutParams);
        ((LinearLayout) findViewById(R.id.content)).addView(mIconImage, 0);
    }
    
    /**
     * 创建 titleTipIcon
     */
    public final void createTitleTipIconView() {
        // Used by initViews when the attribute is set, and lazily by the tip icon setters
        // otherwise.
        ImageView titleTipIconTv = new ImageView(getContext());
        if (mTitleTipIconRes != -1) {
            if (titleTipIconTintColor != -1) {
                Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(mContext, mTitleTipIconRes));
                DrawableCompat.setTint(drawable, ContextCompat.getColor(mContext, titleTipIconTintColor));
                DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
                titleTipIconTv.setImageDrawable(drawable);
            } else {
                titleTipIconTv.setBackgroundResource(mTitleTipIconRes);
            }
        }
        RelativeLayout contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
        
        // Sits just after the title inside the content layout; the same 2dp value is used as both
        // top and start margin.
        layoutParams.addRule(RelativeLayout.END_OF, R.id.title);
        int marginTop = (int) dpToPx(getContext(), 2.0f);
        layoutParams.setMargins(0, marginTop, 0, 0);
        layoutParams.setMarginStart(marginTop);
        
        contentLayout.addView(titleTipIconTv, layoutParams);
        mTitleTipIconIv = titleTipIconTv;
    }
    
    public final void initViews() {
        // Runs once from the constructor; the find calls below and every setter depend on the
        // views it looks up.
        setBackgroundResource(R.drawable.bg_item);
        // With this view as root, inflate attaches the layout and returns the root, so
        // mContentView is this ItemView and the mask takes its measured size.
        mContentView = inflate(mContext, mTopBottomStyle ? R.layout.account_ui_view_item_top_bottom : R.layout.account_ui_view_item, this);
        mTitleTv = findViewById(R.id.title);
        mSummaryTv = findViewById(R.id.summary);
        mValueTv = findViewById(R.id.right_value);
        mValueImg = findViewById(R.id.right_value_img);
        mItemSwitch = findViewById(R.id.item_switch);
        mEndArrow = findViewById(R.id.right_arrow);
        
        // setSummary and setValue are used rather than setting text directly so visibility and
        // margins are applied from the start.
        mTitleTv.setText(mTitle);
        setSummary(mSummary);
        setValue(mValue);
        
        // A switch row hides the value and arrow, and a click anywhere on the row flags
        // mToggleByClick and toggles the switch.
        if (mHasSwitch) {
            mItemSwitch.setVisibility(VISIBLE);
            mItemSwitch.setOnCheckedChangeListener(mSwitchListener);
            
            mValueTv.setVisibility(GONE);
            mEndArrow.setVisibility(GONE);
            
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mToggleByClick = true;
                    mItemSwitch.toggle();
                }
            });
        } else if (!mIsEndArrowVisible) {
            mEndArrow.setVisibility(GONE);
        }
        
        // Set either by the icon style attribute or by the default applied when only an icon
        // resource was given.
        if (mIconStyle != -1) {
            createIconView();
        }
        if (mTitleTipIconRes != -1) {
            createTitleTipIconView();
        }
    }
    
    /**
     * A null or empty summary hides the summary view; in the normal layout the content block then
     * gets 5.5dp top and bottom margins so a title-only row keeps its height.
     */
    public void setSummary(String summary) {
        LinearLayout.LayoutParams layoutParams =
            (LinearLayout.LayoutParams) ((RelativeLayout) findViewById(R.id.content_layout)).getLayoutParams();
        if (!TextUtils.isEmpty(summary)) {
            mSummaryTv.setVisibility(VISIBLE);
            mSummaryTv.setText(summary);
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            mSummaryTv.setVisibility(GONE);
            if (!mTopBottomStyle) {
                layoutParams.setMargins(0, (int) dpToPx(mContext, 5.5f), 0, (int) dpToPx(mContext, 5.5f));
            }
        }
        updateContentMargins();
    }

    public void setSummary(@StringRes int res) {
        setSummary(getResources().getString(res));
    }

    /**
     * A change counts as a click when the row flagged it or the switch itself is pressed by touch;
     * the flag is reset afterwards so the next change made in code reports false.
     */
    private final CompoundButton.OnCheckedChangeListener mSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mListener != null) {
                mListener.onItemCheckedChanged(ItemView.this, isChecked, mToggleByClick || mItemSwitch.isPressed());
            }
            mToggleByClick = false;
        }
    };

    /**
     * The listener is attached only when moving from no switch to a switch, and mHasSwitch is
     * updated so setChecked starts or stops working. Unlike the attribute, this does not make a
     * row click toggle the switch.
     */
    public void setSwitchVisible(boolean visible) {
        mItemSwitch.setVisibility(visible ? VISIBLE : GONE);
        if (visible && !mHasSwitch) {
            mItemSwitch.setOnCheckedChangeListener(mSwitchListener);
        }
        mHasSwitch = visible;
    }
    
    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setTitle(@StringRes int res) {
        mTitleTv.setText(res);
    }
    
    public void setTitleColor(@ColorInt int color) {
        mTitleTv.setTextColor(color);
    }
    
    /**
     * The tip icon view is created on first use, even if no tip icon attribute was given.
     */
    public void setTitleTipIcon(@DrawableRes int resId) {
        if(mTitleTipIconIv == null) {
            createTitleTipIconView();
        }
        mTitleTipIconIv.setBackgroundResource(resId);
    }
    
    public void setTitleTipIconClickListener(OnClickListener listener) {
        if(mTitleTipIconIv == null) {
            createTitleTipIconView();
        }
        mTitleTipIconIv.setOnClickListener(listener);
    }
    
    /**
     * Ignored until the tip icon view exists.
     */
    public void setTitleTipIconVisibility(int visibility) {
        if(mTitleTipIconIv != null) {
            mTitleTipIconIv.setVisibility(visibility);
        }
    }
    
    /**
     * In the normal layout the value stays visible even when empty; in the top-bottom layout an
     * empty value is hidden, which can change the content margins.
     */
    public void setValue(String value) {
        mValueTv.setText(value);
        if ((mTopBottomStyle) && TextUtils.isEmpty(value)) {
            mValueTv.setVisibility(GONE);
        } else {
            mValueTv.setVisibility(VISIBLE);
        }
        updateContentMargins();
    }

    public void setValue(@StringRes int res) {
        setValue(getContext().getString(res));
    }

    public void setValueVisible(boolean visible) {
        mValueTv.setVisibility(visible ? VISIBLE : GONE);
    }
    
    /**
     * @param divider 0:无分割线 1:常规分割线 2:短分割线
     */
    public void setupDivider(int divider) {
        if (divider == 0) {
            if (mDivider != null) {
                mDivider.setVisibility(GONE);
            }
        } else if (divider == 1) {
            setupDividerView(mContext.getResources().getDimensionPixelSize(R.dimen.common_item_padding));
            mDivider.setVisibility(VISIBLE);
        } else if (divider == 2) {
            setupDividerView(
                mContext.getResources().getDimensionPixelSize(R.dimen.account_ui_item_short_start_margin));
            mDivider.setVisibility(VISIBLE);
        }
    }
    
    /**
     * Takes a color resource id, and is ignored before a divider has been created.
     */
    public void setupDividerColor(@ColorRes int color) {
        if (mDivider != null) {
            mDivider.setBackgroundColor(ContextCompat.getColor(mContext, color));
        }
    }
    
    private void setupDividerView(int startMargin) {
        // The divider is created once, pinned to the bottom of the row with the common item
        // padding as end margin; later calls only change its start margin.
        if (mDivider == null) {
            mDivider = new View(mContext);
            mDivider.setBackgroundColor(dividerColor == -1 ? ContextCompat.getColor(mContext, R.color.divide) : dividerColor);
            int height = mContext.getResources().getDimensionPixelSize(R.dimen.divider);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.gravity = Gravity.BOTTOM;
            params.setMarginEnd(mContext.getResources().getDimensionPixelSize(R.dimen.common_item_padding));
            params.setMarginStart(startMargin);
            mDivider.setLayoutParams(params);
            addView(mDivider);
        } else {
            LayoutParams params = (LayoutParams) mDivider.getLayoutParams();
            params.setMarginStart(startMargin);
        }
    }
    
    /**
     * Delegates to TextHelpers with the dip unit; for example dpToPx(ctx, 5.5f) gives the margin
     * used for rows without a summary.
     */
    public final float dpToPx(Context context, float dp) {
        return TextHelpers.dipToPx(context, TypedValue.COMPLEX_UNIT_DIP, dp);
    }
    
    /**
     * Expects the icon view to exist. Both image and background are cleared first so an earlier
     * icon set either way does not show under the tinted one.
     */
    public void setIconAndTint(@DrawableRes int res, @ColorRes int color_res) {
        mIconImage.setImageDrawable(null);
        mIconImage.setBackground(null);
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(mContext, res));
        DrawableCompat.setTint(drawable, ContextCompat.getColor(mContext, color_res));
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        mIconImage.setImageDrawable(drawable);
    }
    
    /**
     * Applies only in the top-bottom layout. Example: with the summary empty and the value empty,
     * both views are GONE and the content block gets 5.5dp top and bottom margins; if either is
     * shown the margins go back to 0.
     */
    public final void updateContentMargins() {
        if (!mTopBottomStyle) {
            return;
        }
        RelativeLayout contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        if ((mValueTv.getVisibility() == GONE) && (mSummaryTv.getVisibility() == GONE)) {
            layoutParams.setMargins(0, (int) dpToPx(mContext, 5.5f), 0, (int) dpToPx(mContext, 5.5f));
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        // Setting the params again makes the margin change take effect in the next layout.
        contentLayout.setLayoutParams(layoutParams);
    }
}

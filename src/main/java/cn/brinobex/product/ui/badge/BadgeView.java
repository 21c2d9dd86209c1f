/*
 * Draws a badge: a rounded panel sized from its optional text and padding, with the text centred
 * in it. Created in code, it is attached with bindView, which puts the target view and the badge
 * into a shared FrameLayout subclass and then places the panel by matching a gravity point on the
 * panel to one on the target; inflated from xml, it measures itself to the panel instead. Setters
 * feed updateView, which sizes the panel, then updateLayout, which positions it, and invalidate
 * recomputes the corner radius before each draw. A drag moves the view into the root view group,
 * stretches a neck back to an anchor circle, and on release either animates the panel back or
 * starts a cancel animation and removes it. While a finger is down or either animation runs,
 * isProhibitOperation blocks geometry changes.
 */
package cn.brinobex.product.ui.badge;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import cn.brinobex.product.R;
import cn.brinobex.product.util.Plog;
import cn.brinobex.product.util.ProductUtil;

/**
 * The panel is drawn at mPanelRect inside this view's bounds; a bound badge fills its wrapper and
 * a dragged one fills the root view, so the panel's coordinates follow whichever parent currently
 * holds the view.
 */
public class BadgeView extends View
{
    /**
     * 小圆点拖动时的样式
     */
    public static final int TOUCH_STYLE_ROUND      = 1;
    /**
     * drawPanel tests only for TOUCH_STYLE_ROUND_RECT; any other value, TOUCH_STYLE_ROUND_HALF
     * included, takes the circular neck branch.
     */
    public static final int TOUCH_STYLE_ROUND_RECT = TOUCH_STYLE_ROUND + 1;
    public static final int TOUCH_STYLE_ROUND_HALF = TOUCH_STYLE_ROUND_RECT + 1;
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Both ratios scale the panel height into mMaxFixedRound and mMinFixedRound. For a 40 px panel
     * they give 34 and 14, so the anchor circle drawn during a drag has radius 17 at the start and
     * shrinks to 7 at the full drag distance.
     */
    private final float MAX_FIXED_ROUND_RATIO  = 0.85f;
    private final float MIN_FIXED_ROUND_RATIO            = 0.35f;
    /**
     * Duration of a move-back over the full drag distance; touchUp scales it down in proportion to
     * how far the panel was actually dragged.
     */
    private final int   TOUCH_UP_IN_MOVE_MAX_ANIM_DEF_DURATION = 240;
    /**
     * 内容view
     */
    private       View  mTargetView;
    /**
     * 面板的文字内容
     */
    private       String mTextStr;
    /**
     * 面板的字号
     */
    private       int    mTextSize;
    /**
     * 文字开始绘制位置
     */
    private Rect mTextRect;
    /**
     * 面板显示大小
     */
    private Rect mPanelRect;
    /**
     * 触摸状态时view的位置大小的rect
     */
    private Rect mTouchRect;
    /**
     * 面板在触摸时最大的固定圆角米(低于小圆点大小)
     */
    private int  mMaxFixedRound;
    /**
     * 面板在触摸时最小的固定圆角米
     */
    private int  mMinFixedRound;
    /**
     * 触摸时移动超过最大距离切不执行回弹的标志
     */
    private boolean isMoveOutMax = false;
    /**
     * 绘制面板的画笔
     */
    private Paint   mPanelPaint  = null;
    /**
     * 面板背景色
     */
    private int     mPanelColor  = Color.rgb(232, 78, 64);
    /**
     * 文字颜色
     */
    private int     mTextColor   = Color.WHITE;
    /**
     * 小圆点的文字和背景的最大间距
     */
    private int mPadding;
    /**
     * 距离view左上角的偏移量
     */
    private int mShiftingX;
    /**
     * Both offsets are subtracted from the panel's gravity point, so positive values move the
     * panel right and down relative to the target.
     */
    private int mShiftingY;
    /**
     * 小圆点中需要依赖targetView的坐标定位点
     */
    private Point mGravityPoint;
    /**
     * targetView上用于定位小圆点的坐标点
     */
    private Point mTargetGravityPoint;
    /**
     * 小圆点自身的定位点
     */
    private int   mThisGravity;
    /**
     * 小圆点在targetView上定位的位置
     */
    private int   mThisTargetGravity;
    /**
     * 面板的圆角值mPanelRect.width()和mPanelRect.height()的最小值的一半
     * 需要更新
     */
    private int   mPanelRadius;
    /**
     * 随滑动的起始点
     */
    private float mTouchX;
    /**
     * Raw screen coordinates of the previous touch event; touchMove applies only the change since
     * then and then stores the new values.
     */
    private float mTouchY;
    /**
     * mRootViewGroup移动时位置偏差值,TouchDown 时 左上角坐标，用于TouchUp时复位
     */
    private Point mTouchDownOffset;
    /**
     * 处于触摸状态的标志
     */
    private boolean isTouch  = false;
    /**
     * 触摸的时样条曲线的绘制状态
     */
    private boolean isQuad   = false;
    /**
     * 拖动的最大距离值,不小于0
     */
    private int mTouchMoveMax;
    /**
     * 回弹动画
     */
    private BadgeMoveBackAnim mTouchUpMoveBackAnim;
    /**
     * 消融动画
     */
    private BadgeCancleAnim   mCancleAnim;
    /**
     * 触摸时带动小圆点的跟随样式
     */
    private int                mTouchStyle        = TOUCH_STYLE_ROUND;
    /**
     * 是否允许拖动的标志
     */
    private boolean            isAllowDrag        = true;
    /**
     * 动画时间
     */
    private int                mAnimDuration      = TOUCH_UP_IN_MOVE_MAX_ANIM_DEF_DURATION;
    /**
     * Notified on every move event of a drag, after the panel has been moved and redrawn.
     */
    private OnBadgeDragChangeListener mOnBadgeDragChangeListener = null;
    /**
     * Notified at the end of cancle, after the view and its placeholder have been put in order.
     */
    private OnBadgeCancleListener     mOnBadgeCancleListener     = null;
    /**
     * View that holds the badge during a drag so it can be drawn anywhere on screen; while null,
     * onTouchEvent does not start a drag.
     */
    private ViewGroup mRootViewGroup       = null;
    /**
     * Parent that held the view at touch down; backTouch and cancle use it to put an xml badge
     * back where its placeholder sits.
     */
    private ViewGroup mTouchDownParentView = null;
    /**
     * 是否通过xml添加
     */
    private boolean   isAddXml             = false;
    /**
     * 通过xml添加时的占位view
     */
    private View      mSeizeView           = null;
    /**
     * Shared defaults from BadgeConfig; drawPanel also copies its drag distance from here when
     * mTouchMoveMax is not positive.
     */
    private BadgeConfig mBadgeConfig = null;

    /**
     * Created in code: nothing is sized or positioned until bindView gives it a target.
     */
    public BadgeView(Context context)
    {
        super(context);
        this.isAddXml = false;
        init(context, null);
    }

    /**
     * Inflated from xml: the attributes are read and the panel is sized at once, since no target
     * view will place it.
     */
    public BadgeView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        this.isAddXml = true;
        init(context, attributeSet);
    }

    public BadgeView(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
        super(context, attributeSet, defStyleAttr);
        this.isAddXml = true;
        init(context, attributeSet);
    }

    private void init(Context context, AttributeSet attrs)
    {
        // Config values go in first so that any xml attribute read below overrides them, each
        // attribute falling back to the current field value.
        defConfig();
        isTouch = false;
        isQuad = false;
        mTouchX = 0f;
        mTouchY = 0f;
        mTextRect = new Rect();
        mPanelRect = new Rect();
        mTouchRect = new Rect();
        // Goes through this class's override, which sets a transparent background whatever the
        // argument.
        setBackgroundColor(Color.TRANSPARENT);
        if (attrs != null)
        {
            TypedArray attributes  = context.obtainStyledAttributes(attrs, R.styleable.BadgeView);
            if (attributes != null)
            {
                mTextStr = attributes.getString(R.styleable.BadgeView_text);
                mTextSize = attributes.getDimensionPixelSize(R.styleable.BadgeView_text_size,mTextSize);
                mTextColor = attributes.getColor(R.styleable.BadgeView_text_color,mTextColor);
                mPanelColor = attributes.getColor(R.styleable.BadgeView_panel_color,mPanelColor);
                mPadding = attributes.getDimensionPixelSize(R.styleable.BadgeView_all_padding,mPadding);
                isAllowDrag = attributes.getBoolean(R.styleable.BadgeView_is_allow_drag, isAllowDrag);
                mTouchMoveMax = attributes.getDimensionPixelSize(R.styleable.BadgeView_touch_move_max,mTouchMoveMax);
                // Unlike the other attributes, a missing touch style falls back to
                // TOUCH_STYLE_ROUND rather than to the config style.
                mTouchStyle = attributes.getInt(R.styleable.BadgeView_touch_style,TOUCH_STYLE_ROUND);
                attributes.recycle();
            }

        }
        // An xml badge has no target, so updateView only sizes the panel and leaves the gravity
        // points, created just below, untouched; it creates the paint it needs itself.
        if (isAddXml)
        {
            updateView();
        }
        mGravityPoint = new Point();
        mTargetGravityPoint = new Point();
        mTouchDownOffset = new Point();
        mThisGravity = Gravity.CENTER;
        // Default placement centres the panel on the target's top-right corner.
        mThisTargetGravity = Gravity.RIGHT|Gravity.TOP;
        mPanelRadius = 0;
        // Replaces any paint made during updateView with one carrying the final panel color and
        // text size.
        createBackgroundPaint();
    }

    /**
     * 获取配置项
     */
    private void defConfig()
    {
        // When no config is returned the fields keep their initial values: the red panel, white
        // text, and zero for text size, padding and drag distance.
        mBadgeConfig = BadgeConfig.getInstance(this);
        if (mBadgeConfig == null)
        {
            return;
        }
        mTextSize = mBadgeConfig.getTextSize();
        mTouchMoveMax = mBadgeConfig.getTouchMoveMax();
        mPadding = mBadgeConfig.getPadding();
        mTextColor = mBadgeConfig.getTextColor();
        mPanelColor = mBadgeConfig.getPanelColor();
        isAllowDrag = mBadgeConfig.isAllowDrag();
        mTouchStyle = mBadgeConfig.getTouchStyle();
    }

    /**
     * One move-back animation object is kept and reused; later calls only swap its end point,
     * distance and duration.
     */
    private void createMoveBackAnim(int duration,Point animEnd,Point distance)
    {
        if (mTouchUpMoveBackAnim == null)
        {
            mTouchUpMoveBackAnim = new BadgeMoveBackAnim(this,animEnd,distance);
        } else
        {
            mTouchUpMoveBackAnim.setAnimEnd(animEnd);
            mTouchUpMoveBackAnim.setDistance(distance);
        }
        mTouchUpMoveBackAnim.setDuration(duration);
    }

    public boolean isAllowDrag()
    {
        return isAllowDrag;
    }

    public void setAllowDrag(boolean isAllowDrag)
    {
        // The flag cannot change while a finger is down or an animation runs, since touch handling
        // and drawing read it mid-gesture.
        if (isProhibitOperation())
        {
            return;
        }
        this.isAllowDrag = isAllowDrag;
    }

    public OnBadgeDragChangeListener getOnBadgeDragChangeListener()
    {
        return mOnBadgeDragChangeListener;
    }

    public void setOnBadgeDragChangeListener(OnBadgeDragChangeListener l)
    {
        mOnBadgeDragChangeListener = l;
    }

    public OnBadgeCancleListener getOnBadgeCancleListener()
    {
        return mOnBadgeCancleListener;
    }

    public void setOnBadgeCancleListener(OnBadgeCancleListener l)
    {
        mOnBadgeCancleListener = l;
    }

    public String getText()
    {
        return mTextStr;
    }

    public void setText(String mTextStr)
    {
        this.mTextStr = mTextStr;
        // Text changes the panel size, so the geometry is rebuilt; during a drag or animation
        // updateView logs and returns, so the new text is stored but the old size kept.
        updateView();
    }

    public float getTextSize()
    {
        return mTextSize;
    }

    public void setTextSize(int size)
    {
        this.mTextSize = size;
        updateView();
    }

    public int getTextColor()
    {
        return mTextColor;
    }

    public void setTextColor(int mTextColor)
    {
        // Color does not affect size, so only a redraw is needed; changes are dropped while the
        // cancel animation is drawing.
        if (isCancleAnimRuning())
        {
            return;
        }
        this.mTextColor = mTextColor;
        invalidate();
    }

    public int getPanelColor()
    {
        return mPanelColor;
    }

    public void setPanelColor(int backgroundColor)
    {
        // Only fully transparent is refused, since the panel would vanish; partly transparent
        // colors are accepted.
        if (backgroundColor == Color.TRANSPARENT)
        {
            logw("面板颜色不能为纯透明色");
            return;
        }
        mPanelColor = backgroundColor;
        invalidate();
    }
    /*****************************padding******************/
    public void setPadding(int padding)
    {
        // Padding is added on every side of the text; with no text the panel becomes a square of
        // twice the padding.
        this.mPadding = padding;
        updateView();
    }

    public int getPadding()
    {
        return mPadding;
    }

    public int getShiftingX()
    {
        return mShiftingX;
    }

    public void setShiftingX(int shiftingX)
    {
        this.mShiftingX = shiftingX;
        updateLayout();
    }

    public int getShiftingY()
    {
        return mShiftingY;
    }

    public void setShiftingY(int shiftingY)
    {
        this.mShiftingY = shiftingY;
        updateLayout();
    }
    /******************************Gravity****************************/
    /**
     * 获取小圆点相对自身的位置
     */
    public int getGravityPoint()
    {
        return mThisGravity;
    }

    public void setShifting(int shiftingX,int shiftingY)
    {
        // Example: shifting (4, -2) turns the centre gravity point (12, 12) of a 24 px panel into
        // (8, 14), which places the panel 4 px further right and 2 px higher.
        this.mShiftingX = shiftingX;
        this.mShiftingY = shiftingY;
        updateLayout();
    }

    /**
     * 设置小圆点相对自身的位置
     * 可取值范围:
     * Gravity.TOP | Gravity.LEFT,
     * Gravity.TOP | Gravity.CENTER_HORIZONTAL,
     * Gravity.TOP | Gravity.RIGHT,
     * Gravity.CENTER_VERTICAL | Gravity.LEFT,
     * Gravity.CENTER,
     * Gravity.CENTER_VERTICAL | Gravity.RIGHT,
     * Gravity.BOTTOM | Gravity.LEFT,
     * Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
     * Gravity.BOTTOM | Gravity.RIGHT
     */
    public void setGravityPoint(int gravity)
    {
        // An xml badge is placed by its parent layout, so gravity has no effect on it.
        if (isAddXml)
        {
            logw("通过xml添加的小圆点不支持setGravityPoint");
            return;
        }
        if (mThisGravity == gravity)
        {
            return;
        }
        // Only these nine combinations match the switch in updateGravityXY; anything else is
        // logged and the current gravity kept.
        if (gravity == (Gravity.TOP | Gravity.LEFT) ||
                gravity == (Gravity.TOP | Gravity.CENTER_HORIZONTAL) ||
                gravity == (Gravity.TOP | Gravity.RIGHT) ||
                gravity == (Gravity.CENTER_VERTICAL | Gravity.LEFT) ||
                gravity == Gravity.CENTER ||
                gravity == (Gravity.CENTER_VERTICAL | Gravity.RIGHT) ||
                gravity == (Gravity.BOTTOM | Gravity.LEFT) ||
                gravity == (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL) ||
                gravity == (Gravity.BOTTOM | Gravity.RIGHT))
        {
            this.mThisGravity = gravity;
            updateLayout();
        } else
        {
            logw("gravity不在取值范围内，取值范围: Gravity.TOP | Gravity.LEFT,Gravity" +
                    ".TOP | Gravity.CENTER_HORIZONTAL,Gravity.TOP | Gravity.RIGHT," +
                    "Gravity.CENTER_VERTICAL | Gravity.LEFT,Gravity.CENTER,Gravity" +
                    ".CENTER_VERTICAL | Gravity.RIGHT,Gravity.BOTTOM | Gravity.LEFT," +
                    "Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,Gravity.BOTTOM | Gravity" +
                    ".RIGHT");
        }
    }

    /**
     * 获取小圆点相对于依赖的view的位置
     */
    public int getTargetGravityPoint()
    {
        return mThisTargetGravity;
    }

    /**
     * 设置小圆点相对于依赖的view的位置
     * targetGravity
     * <p>
     * 取值范围:
     * Gravity.TOP | Gravity.LEFT,
     * Gravity.TOP | Gravity.CENTER_HORIZONTAL,
     * Gravity.TOP | Gravity.RIGHT,
     * Gravity.CENTER_VERTICAL | Gravity.LEFT,
     * Gravity.CENTER,
     * Gravity.CENTER_VERTICAL | Gravity.RIGHT,
     * Gravity.BOTTOM | Gravity.LEFT,
     * Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
     * Gravity.BOTTOM | Gravity.RIGHT
     */
    public void setTargetGravityPoint(int targetGravity)
    {
        if (isAddXml)
        {
            logw("通过xml添加的小圆点不支持setTargetGravityPoint");
            return;
        }
        if (mThisTargetGravity == targetGravity)
        {
            return;
        }
        // Same nine values as setGravityPoint, matched by updateTargetGravityXY; other values are
        // logged and ignored.
        if (targetGravity == (Gravity.TOP | Gravity.LEFT) ||
                targetGravity == (Gravity.TOP | Gravity.CENTER_HORIZONTAL) ||
                targetGravity == (Gravity.TOP | Gravity.RIGHT) ||
                targetGravity == (Gravity.CENTER_VERTICAL | Gravity.LEFT) ||
                targetGravity == Gravity.CENTER ||
                targetGravity == (Gravity.CENTER_VERTICAL | Gravity.RIGHT) ||
                targetGravity == (Gravity.BOTTOM | Gravity.LEFT) ||
                targetGravity == (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL) ||
                targetGravity == (Gravity.BOTTOM | Gravity.RIGHT))
        {
            mThisTargetGravity = targetGravity;
            updateLayout();
        } else
        {
            logw("targetGravity不在取值范围内，取值范围:Gravity.TOP | Gravity.LEFT," +
                    "Gravity" +
                    ".TOP | Gravity.CENTER_HORIZONTAL,Gravity.TOP | Gravity.RIGHT," +
                    "Gravity.CENTER_VERTICAL | Gravity.LEFT,Gravity.CENTER,Gravity" +
                    ".CENTER_VERTICAL | Gravity.RIGHT,Gravity.BOTTOM | Gravity.LEFT," +
                    "Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,Gravity.BOTTOM | Gravity" +
                    ".RIGHT");
        }
    }
    /****************************************Gravity*****************************/

    /**
     * 获取面板可拖动的最大距离
     */
    public int getTouchMoveMax()
    {
        return mTouchMoveMax;
    }

    /**
     * 设置面板可拖动的最大距离
     */
    public void setTouchMoveMax(int maxDistance)
    {
        // Zero is accepted; drawPanel then falls back to the config distance when drawing the
        // neck.
        if (maxDistance < 0)
        {
            logw("设置的最长移动距离需要大于等于0");
            return;
        }
        if (mTouchMoveMax == maxDistance)
        {
            return;
        }
        mTouchMoveMax = maxDistance;
        // No relayout is needed: the distance is read only while drawing a drag and on release.
        invalidate();
    }

    public int getAnimDuration()
    {
        return mAnimDuration;
    }

    public void setAnimDuration(int duration)
    {
        // Not validated; the value is used at the next release to scale the move-back time.
        if (mAnimDuration == duration)
        {
            return;
        }
        mAnimDuration = duration;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // An xml badge at rest is exactly its panel's size whatever the parent asks; while dragged
        // it measures normally so it can fill the root view.
        if (isAddXml && !isTouch)
        {
            setMeasuredDimension(mPanelRect.width(), mPanelRect.height());
        } else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setBackgroundColor(int color)
    {
        // The background stays transparent so only the drawn panel is visible.
        super.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Background and tint setters are ignored for the same reason.
     */
    @Override
    public void setBackgroundResource(int resid)
    {
    }

    @Override
    public void setBackground(Drawable background)
    {
    }

    @Override
    public void setPaddingRelative(int start,int top,int end,int bottom)
    {
    }

    /**
     * View padding is ignored; panel spacing comes from setPadding(int) instead.
     */
    @Override
    public void setPadding(int left,int top,int right,int bottom)
    {
    }

    @Override
    public void setBackgroundTintList(ColorStateList tint)
    {
    }

    @Override
    public void invalidate()
    {
        // The corner radius is refreshed before every redraw so it matches the current panel size.
        updatePar();
        super.invalidate();
    }

    private void updatePar()
    {
        // Guards calls made before init has created the panel rect. Example: a 30 by 20 panel gets
        // radius 10, giving fully round short ends.
        if (mPanelRect != null)
        {
            mPanelRadius = Math.min(mPanelRect.width(), mPanelRect.height()) / 2;
        }
    }

    /**
     * 以文字内容进行绑定
     */
    public void bindView(View targetView,String text)
    {
        // Text is stored first so the layout done by bindView measures it.
        this.mTextStr = text;
        bindView(targetView);
    }

    /**
     * 以后面板形式进行绑定
     */
    public void bindView(View targetView)
    {
        if (isAddXml)
        {
            logw("通过xml添加的小圆点不支持bindView");
            return;
        }
        // An unattached target cannot be wrapped, so binding waits until the target has a parent.
        if (isProhibitOperation() || targetView == null || targetView.getParent() == null)
        {
            return;
        }
        // Rebinding the same target is allowed and is how backTouch returns the badge; a different
        // target throws.
        if (mTargetView != null && mTargetView != targetView)
        {
            throw new BadgeException("一个小圆点只能绑定一个targetView！可以重复绑定同一个targetView，但不能绑定不同targetView");
        }
        // Taking the badge out first keeps a rebind from adding it twice.
        removeThisInParent();
        if (targetView.getParent() instanceof ViewGroup)
        {
            mTargetView = targetView;
            ViewGroup targetParentLayout = (ViewGroup) targetView.getParent();
            if (targetParentLayout.getChildCount() <= 0)
            {
                return;
            }

            //创建一个新的父布局包裹targetView和小圆点
            ViewGroup.LayoutParams vlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout
                    .LayoutParams.MATCH_PARENT);
            // The badge fills its wrapper, so the target's hit rect and the panel share one
            // coordinate space.
            setLayoutParams(vlp);
            // Already wrapped, as after a drag: the badge only needs to rejoin the existing
            // wrapper.
            if (targetParentLayout instanceof BadgeLayout)
            {
                targetParentLayout.addView(this, vlp);
                updateView();
                return;
            }
            View targetThisView = targetView;
            // A target that is its parent's only child is wrapped together with that parent, so
            // the wrapper is inserted one level higher.
            if (targetParentLayout.getChildCount() == 1)
            {
                targetThisView = targetParentLayout;
                targetParentLayout = (ViewGroup) targetParentLayout.getParent();
            }

            // The wrapper takes the wrapped view's index, keeping the sibling order.
            int index = targetParentLayout.indexOfChild(targetThisView);
            if (index < 0)
            {
                return;
            }
            targetParentLayout.removeView(targetThisView);
            BadgeLayout badgePerentLayout = new BadgeLayout(getContext());
            ViewGroup.MarginLayoutParams bplp;
            // When the wrapped view was the container's only child, the wrapper borrows the
            // container's own layout params and the wrapped view keeps its own.
            if (targetParentLayout.getChildCount() == 0)
            {
                bplp = (ViewGroup.MarginLayoutParams) targetParentLayout.getLayoutParams();
            } else
            {
                // If there are other children, the wrapper takes the target's slot widened by its
                // margins. The target then fills the wrapper with those margins. Example: width
                // 100 with 10 px left and right margins gives a 120 px wrapper. A match-parent or
                // wrap-content size is kept as it is.
                bplp = (ViewGroup.MarginLayoutParams) targetThisView.getLayoutParams();
                if (bplp.width >= 0)
                {
                    bplp.width = bplp.width + bplp.leftMargin + bplp.rightMargin;
                }
                if (bplp.height >= 0)
                {
                    bplp.height = bplp.height + bplp.topMargin + bplp.bottomMargin;
                }
            }
            ViewGroup.MarginLayoutParams tvlp;
            if (targetParentLayout.getChildCount() == 0)
            {
                tvlp = (ViewGroup.MarginLayoutParams) targetThisView.getLayoutParams();
            } else
            {
                tvlp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Margins move from the wrapper to the inner view; the wrapper, already widened by
                // them, gets none.
                tvlp.setMargins(bplp.leftMargin,bplp.topMargin,bplp.rightMargin,bplp.bottomMargin);
                bplp.setMargins(0,0,0,0);
            }

            targetThisView.setLayoutParams(tvlp);
            badgePerentLayout.setLayoutParams(bplp);
            // The target is added before the badge so the FrameLayout draws the badge on top.
            badgePerentLayout.addView(targetThisView, tvlp);
            badgePerentLayout.addView(this, vlp);
            targetParentLayout.addView(badgePerentLayout, index, bplp);
            updateView();
        }
    }

    /**
     * 更新面板内容
     */
    private void updateView()
    {
        // Resizing mid-drag or mid-animation would change the geometry the touch code relies on,
        // so the request is dropped.
        if (isProhibitOperation())
        {
            logw(("当前处于禁止操作状态,禁止操作状态:动画执行中、执行触摸事件"));
            return;
        }
        // A code-created badge has nothing to measure against until it is bound.
        if (!isAddXml && mTargetView == null)
        {
            return;
        }
        if (mPanelPaint == null)
        {
            createBackgroundPaint();
        }
        if (mTextRect == null)
        {
            mTextRect = new Rect();
        }
        if (mPanelRect == null)
        {
            mPanelRect = new Rect();
        }
        //初始化0坐标点
        mTextRect.left = 0;
        mTextRect.top = 0;
        mTextRect.right = 0;
        mTextRect.bottom = 0;
        mPanelRect.left = 0;
        mPanelRect.top = 0;
        mPanelRect.right = 0;
        mPanelRect.bottom = 0;
        // Example: text 12 px wide and 16 px tall with 4 px padding gives a 20 by 24 panel,
        // widened below to 24 by 24.
        if (!ProductUtil.isNull(mTextStr))
        {
            Rect textContentRect = new Rect();
            mPanelPaint.setTextSize(mTextSize);
            mPanelPaint.getTextBounds(mTextStr, 0, mTextStr.length(), textContentRect);
            // Width is the advance width from measureText, height the ink height of the glyph
            // bounds.
            float textWidth = mPanelPaint.measureText(mTextStr);
            mTextRect.right = (int) (mTextRect.left + textWidth);
            mTextRect.bottom = mTextRect.top + textContentRect.height();
            mPanelRect.right = mPanelRect.left + mTextRect.width() + mPadding * 2;
            mPanelRect.bottom = mPanelRect.top + mTextRect.height() + mPadding * 2;
            // A panel is never narrower than tall, so one or two characters give a circle.
            if (mPanelRect.width() < mPanelRect.height())
            {
                mPanelRect.right = mPanelRect.left + mPanelRect.height();
            }
            updateTextRect();
        } else
        {
            mPanelRect.right = mPanelRect.left + (mPadding * 2);
            mPanelRect.bottom = mPanelRect.top + (mPadding * 2);
        }
        // Fixed ratios of the panel height, the limits for the anchor circle in drawPanel.
        mMaxFixedRound = (int) (mPanelRect.height() * MAX_FIXED_ROUND_RATIO);
        mMinFixedRound = (int) (mPanelRect.height() * MIN_FIXED_ROUND_RATIO);
        if (mTargetView != null)
        {
            // A positive left edge is taken to mean the target is laid out; otherwise positioning
            // waits for the next global layout pass, which also happens for a target sitting at
            // left 0.
            if (mTargetView.getLeft() > 0)
            {
                updateLayout();
            } else
            {
                mTargetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                {
                    @Override
                    public void onGlobalLayout()
                    {
                        // The listener removes itself so it runs once per updateView call.
                        mTargetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        updateLayout();
                    }
                });
            }
        } else if (isAddXml)
        {
            // With no target to position against, an xml badge sets its measured size directly and
            // redraws.
            setMeasuredDimension(mPanelRect.width(), mPanelRect.height());
            invalidate();
        }

    }

    private void updateLayout()
    {
        if (isProhibitOperation())
        {
            logw(("当前处于禁止操作状态,禁止操作状态:动画执行中、执行触摸事件"));
            return;
        }
        if (isAddXml)
        {
            logw("通过xml添加的小圆点不支持updateLayout");
            return;
        }
        if (mTargetView == null)
        {
            return;
        }
        // Order matters: updateGravityXY resets the panel to the origin before the target point is
        // read and the panel moved by their difference.
        updateGravityXY();
        updateTargetGravityXY();
        /**
         * 由上一步计算得到的状态将
         * 面板和文字进行移动到正确的位置
         */
        updateDistance();
        invalidate();
    }

    /**
     * 计算小圆点自身的定位点
     */
    private void updateGravityXY()
    {
        if (isAddXml)
        {
            logw("通过xml添加的小圆点不支持updateGravityXY");
            return;
        }
        if (mTargetView == null)
        {
            return;
        }
        if (mPanelRect == null)
        {
            mPanelRect = new Rect();
        }
        //面板当前的0坐标点,0坐标为面板实心圆点的左上角的坐标
        mPanelRect.offsetTo(0, 0);
        // With the panel at the origin, each case picks a point from its size alone; unknown
        // values fall back to the centre.
        switch (mThisGravity)
        {
            case Gravity.TOP | Gravity.LEFT:
                mGravityPoint.x = mPanelRect.left;
                mGravityPoint.y = mPanelRect.top;
                break;
            case Gravity.TOP | Gravity.CENTER_HORIZONTAL:
                mGravityPoint.x = mPanelRect.centerX();
                mGravityPoint.y = mPanelRect.top;
                break;
            case Gravity.TOP | Gravity.RIGHT:
                mGravityPoint.x = mPanelRect.right;
                mGravityPoint.y = mPanelRect.top;
                break;
            case Gravity.CENTER_VERTICAL | Gravity.LEFT:
                mGravityPoint.x = mPanelRect.left;
                mGravityPoint.y = mPanelRect.centerY();
                break;
            case Gravity.CENTER:
                mGravityPoint.x = mPanelRect.centerX();
                mGravityPoint.y = mPanelRect.centerY();
                break;
            case Gravity.CENTER_VERTICAL | Gravity.RIGHT:
                mGravityPoint.x = mPanelRect.right;
                mGravityPoint.y = mPanelRect.centerY();
                break;
            case Gravity.BOTTOM | Gravity.LEFT:
                mGravityPoint.x = mPanelRect.left;
                mGravityPoint.y = mPanelRect.bottom;
                break;
            case Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL:
                mGravityPoint.x = mPanelRect.centerX();
                mGravityPoint.y = mPanelRect.bottom;
                break;
            case Gravity.BOTTOM | Gravity.RIGHT:
                mGravityPoint.x = mPanelRect.right;
                mGravityPoint.y = mPanelRect.bottom;
                break;
            default:
                mGravityPoint.x = mPanelRect.centerX();
                mGravityPoint.y = mPanelRect.centerY();
                break;
        }
        // Subtracting the shift here adds it to the panel offset that updateDistance computes.
        mGravityPoint.x -= mShiftingX;
        mGravityPoint.y -= mShiftingY;
    }

    /**
     * 计算targetView上的定位点
     */
    private void updateTargetGravityXY()
    {
        if (isAddXml)
        {
            logw("通过xml添加的小圆点不支持updateTargetGravityXY");
            return;
        }
        if (mTargetView == null)
        {
            return;
        }
        Rect targetViewRect = new Rect();
        // The hit rect is in the wrapper's coordinates, which are also the badge's, since the
        // badge fills the same wrapper.
        mTargetView.getHitRect(targetViewRect);
        // A target with no size yet leaves the previous point in place.
        if (targetViewRect.width() == 0 && targetViewRect.height() == 0)
        {
            return;
        }
        switch (mThisTargetGravity)
        {
            case Gravity.TOP | Gravity.LEFT:
                mTargetGravityPoint.x = targetViewRect.left;
                mTargetGravityPoint.y = targetViewRect.top;
                break;
            case Gravity.TOP | Gravity.CENTER_HORIZONTAL:
                mTargetGravityPoint.x = targetViewRect.centerX();
                mTargetGravityPoint.y = targetViewRect.top;
                break;
            case Gravity.TOP | Gravity.RIGHT:
                mTargetGravityPoint.x = targetViewRect.right;
                mTargetGravityPoint.y = targetViewRect.top;
                break;
            case Gravity.CENTER_VERTICAL | Gravity.LEFT:
                mTargetGravityPoint.x = targetViewRect.left;
                mTargetGravityPoint.y = targetViewRect.centerY();
                break;
            case Gravity.CENTER:
                mTargetGravityPoint.x = targetViewRect.centerX();
                mTargetGravityPoint.y = targetViewRect.centerY();
                break;
            case Gravity.CENTER_VERTICAL | Gravity.RIGHT:
                mTargetGravityPoint.x = targetViewRect.right;
                mTargetGravityPoint.y = targetViewRect.centerY();
                break;
            case Gravity.BOTTOM | Gravity.LEFT:
                mTargetGravityPoint.x = targetViewRect.left;
                mTargetGravityPoint.y = targetViewRect.bottom;
                break;
            case Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL:
                mTargetGravityPoint.x = targetViewRect.centerX();
                mTargetGravityPoint.y = targetViewRect.bottom;
                break;
            case Gravity.BOTTOM | Gravity.RIGHT:
                mTargetGravityPoint.x = targetViewRect.right;
                mTargetGravityPoint.y = targetViewRect.bottom;
                break;
            // Unknown values fall back to the top-right corner, the default set in init.
            default:
                mTargetGravityPoint.x = targetViewRect.right;
                mTargetGravityPoint.y = targetViewRect.top;
                break;
        }
    }

    private void updateDistance()
    {
        if (mTargetView == null)
        {
            return;
        }
        if (mTextRect != null && mPanelRect != null)
        {
            // Example: a target hit rect of (10, 10, 110, 60) with TOP|RIGHT gives (110, 10); a 24
            // px panel with CENTER gives (12, 12), so the panel moves to (98, -2, 122, 22),
            // centred on that corner.
            int coordinateDistanceX = mTargetGravityPoint.x - mGravityPoint.x;
            int coordinateDistanceY = mTargetGravityPoint.y - mGravityPoint.y;
            panelOffsetTo(coordinateDistanceX, coordinateDistanceY);
        }
    }

    private void panelOffsetTo(int x,int y)
    {
        mPanelRect.offsetTo(x, y);
        updateTextRect();
    }

    private void panelOffset(int offsetX,int offsetY)
    {
        mPanelRect.offset(offsetX, offsetY);
        updateTextRect();
    }

    /**
     * 更新文字的重心
     */
    private void updateTextRect()
    {
        if (mTextRect != null && mPanelRect != null)
        {
            // Integer halves can leave the text a pixel off centre for odd sizes.
            mTextRect.offsetTo(mPanelRect.centerX() - mTextRect.width() / 2, mPanelRect
                    .centerY() - mTextRect.height() / 2);
        }
    }

    private void createBackgroundPaint()
    {
        mPanelPaint = new Paint();
        // One paint serves panel, neck and text; drawPanel switches its color between them.
        mPanelPaint.setAntiAlias(true);
        mPanelPaint.setTextSize(mTextSize);
        mPanelPaint.setColor(mPanelColor);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Looked up only while still null; a failed lookup is retried on a later attach.
        if (mRootViewGroup == null)
        {
            // The xml badge searches from itself, the code-created one from its target, which
            // bindView has set before adding the badge.
            if (isAddXml)
            {
                findRootView(this);
            } else
            {
                findRootView(mTargetView);
            }
        }
    }

    /**
     * 查找rootview
     */
    private void findRootView(View targetView)
    {
        if (targetView == null)
        {
            return;
        }
        // getRootView gives the topmost view of the hierarchy, cast to ViewGroup so the badge can
        // be added to it during a drag.
        mRootViewGroup = (ViewGroup) targetView.getRootView();
        if (mRootViewGroup != null)
        {
            return;
        }
        findRootViewGroup(targetView);
    }

    private void findRootViewGroup(View targetView)
    {
        if (targetView == null)
        {
            return;
        }
        // Climbs parents until the next parent is not a View; the last ViewGroup reached becomes
        // the root.
        if (targetView.getParent() == null || !(targetView.getParent() instanceof View))
        {
            if (targetView instanceof ViewGroup)
            {
                mRootViewGroup = (ViewGroup) targetView;
            }
            return;
        }
        findRootViewGroup((View) targetView.getParent());
    }

    private void removeThisInParent()
    {
        try
        {
            // Failures while detaching are logged through Plog and swallowed, so callers carry on.
            if (getParent() != null)
            {
                ((ViewGroup) getParent()).removeView(this);
            }
        } catch (Exception e)
        {
            Plog.e(e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        //检查是否允许拖动或者状态是否处于拖动
        if (!isAllowDrag || isCancleAnimRuning() || isTouchAnimRuning() ||
                mRootViewGroup == null || mPanelRect == null)
        {
            // Dragging is off, an animation owns the panel, or there is no root to drag into: the
            // event gets default handling.
            return super.onTouchEvent(event);
        }
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only a press inside the panel, in this view's coordinates, starts a drag;
                // otherwise the event is not claimed.
                if (mPanelRect.contains((int) event.getX(), (int) event.getY()) && !isProhibitOperation())
                {
                    touchDown(event);
                } else
                {
                    return super.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            // Any finger lift or a cancel ends the drag the same way.
            case MotionEvent.ACTION_CANCEL:
                touchUp(event, mTargetView);
                break;
            default:
                break;
        }
        // Returning true claims the gesture so the move and up events keep arriving here.
        return true;
    }

    private void touchDown(MotionEvent event)
    {
        // Without a parent there is nothing to lift out of, so no drag starts.
        if (getParent() == null)
        {
            return;
        }
        // isTouch blocks updates until release, isQuad enables the neck, and the out-of-range
        // latch is cleared for the new drag.
        isTouch = true;
        isQuad = true;
        isMoveOutMax = false;
        //记录距离原位置偏移量
        mTouchDownOffset.x = mPanelRect.left;
        mTouchDownOffset.y = mPanelRect.top;
        // The panel's pre-drag left and top are saved first, and the on-screen location is read
        // while the view is still in its original parent.
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Stops scrolling parents from taking the gesture once the badge is moving.
        getParent().requestDisallowInterceptTouchEvent(true);
        mTouchDownParentView = (ViewGroup) getParent();
        // The placeholder goes in at this view's index before the view is removed, so the xml
        // layout keeps its slot.
        if (isAddXml)
        {
            addSeizeView();
        }
        mTouchDownParentView.removeView(this);
        setMeasuredDimension(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The view now fills the root view, so the panel can follow the finger anywhere.
        mRootViewGroup.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
        // Adds the view's on-screen position to the panel, turning its view-relative place into a
        // screen-based one for drawing inside the root view.
        panelOffset(location[0], location[1]);
        invalidate();
        // Snapshot of the starting panel; it anchors the neck and the release distance.
        updateTouchRect(mPanelRect);
        // Raw coordinates stay consistent across the change of parent, whereas view-relative ones
        // would jump.
        mTouchX = event.getRawX();
        mTouchY = event.getRawY();
    }

    /**
     * 触摸事件手指抬起时的处理
     */
    private void touchUp(MotionEvent event, View targetView)
    {
        // A code-created badge without a target has nowhere to return to.
        if (!isAddXml && targetView == null)
        {
            return;
        }
        isTouch = false;
        //获取距离的大小,用于计算
        int distance = BadgeUtil.rectCenterDistance(mPanelRect, mTouchRect);
        // A short drag that never left the range springs back; anything else, including a drag
        // that went out and came back, cancels.
        if (distance <= mTouchMoveMax && !isMoveOutMax)
        {
            //这里处理move回去的逻辑
            Point distancePoint = new Point();
            // Vector from the start centre to the current one; the animation covers it in reverse.
            distancePoint.x = mPanelRect.centerX() - mTouchRect.centerX();
            distancePoint.y = mPanelRect.centerY() - mTouchRect.centerY();
            //结束点
            Point animEndPoint = new Point();
            // Subtracting it from the current left and top gives the panel's starting left and
            // top.
            animEndPoint.x = mPanelRect.left - distancePoint.x;
            animEndPoint.y = mPanelRect.top - distancePoint.y;
            // Example: 60 px dragged with a 120 px maximum and a duration of 240 gives 120.
            createMoveBackAnim((int) (distance * 1f / mTouchMoveMax * mAnimDuration),
                    animEndPoint, distancePoint);
            mTouchUpMoveBackAnim.start();
        } else
        {
            // A cancel already running is left alone rather than restarted.
            if ((mCancleAnim == null || !mCancleAnim.isRunning()))
            {
                PointF centerPoint = new PointF();
                centerPoint.x = mPanelRect.centerX();
                centerPoint.y = mPanelRect.centerY();
                // The animation gets a snapshot of the panel and its centre; onDraw hands drawing
                // to it while it runs.
                mCancleAnim = new BadgeCancleAnim(getPanelBitmap(), centerPoint, this);
                mCancleAnim.start();
            }
        }
    }

    /**
     * 坐标变换时重新绘制
     */
    public void moveBackAnimInterpolator(int x,int y)
    {
        // Places the panel's left and top at absolute coordinates of the current parent and
        // redraws.
        panelOffsetTo(x, y);
        invalidate();
    }

    /**
     * 回归到原位
     */
    public void backTouch()
    {
        // Drops the neck state and leaves the root view before rejoining the original parent.
        touchUpRest();
        removeThisInParent();
        //重新将View添加到原位置
        if (isAddXml)
        {
            if (mTouchDownParentView != null && mPanelRect != null)
            {
                // The xml badge returns at the placeholder's index with its layout params and
                // panel size, and the placeholder is then removed.
                int w = mPanelRect.width();
                int h = mPanelRect.height();
                int i = mTouchDownParentView.indexOfChild(mSeizeView);
                setMeasuredDimension(w, h);
                if (i >= 0)
                {
                    mTouchDownParentView.addView(this, i, mSeizeView.getLayoutParams());
                } else
                {
                    mTouchDownParentView.addView(this, mSeizeView.getLayoutParams());
                }
                mTouchDownParentView.removeView(mSeizeView);
            }
        } else
        {
            if (mTargetView != null)
            {
                // A code-created badge rejoins its wrapper through the rebind path of bindView.
                bindView(mTargetView);
            }
        }
        // Puts the panel back at the left and top saved at touch down, undoing the screen offset.
        panelOffsetTo(mTouchDownOffset.x, mTouchDownOffset.y);
        invalidate();
    }
    /************触摸拖动样式************/
    /**
     * 获取设置的样式
     */
    public int getTouchStyle()
    {
        return mTouchStyle;
    }

    public void setTouchStyle(int style)
    {
        // Not validated; any value other than TOUCH_STYLE_ROUND_RECT draws the circular neck.
        mTouchStyle = style;
        invalidate();
    }
    /********************************/
    /**
     * 取消小圆点
     */
    public void cancle()
    {
        // Leaves the root view; only an xml badge is put back, with an empty panel, so a
        // code-created one stays out of the layout.
        touchUpRest();
        removeThisInParent();
        //还原View
        if (isAddXml)
        {
            if (mTouchDownParentView != null && mPanelRect != null)
            {
                int i = mTouchDownParentView.indexOfChild(mSeizeView);
                // A zero measured size lets the re-added view take no room in the xml parent; the
                // emptied panel keeps onMeasure at zero until new text lays it out again. The
                // listener is told only after the view is back and the placeholder is removed.
                mPanelRect.setEmpty();
                setMeasuredDimension(0, 0);
                if (i >= 0)
                {
                    mTouchDownParentView.addView(this, i, mSeizeView.getLayoutParams());
                } else
                {
                    mTouchDownParentView.addView(this, mSeizeView.getLayoutParams());
                }
            }
        }
        // Runs on both paths; only xml badges ever create a placeholder, so for a code-created one
        // nothing changes.
        removeSeizeView();
        if (mOnBadgeCancleListener != null)
        {
            mOnBadgeCancleListener.onCancle();
        }
    }

    private void touchUpRest()
    {
        // isTouch is left alone here; touchUp has already cleared it.
        isQuad = false;
        isMoveOutMax = false;
    }

    /**
     * 移动时处理
     */
    private void touchMove(MotionEvent event)
    {
        // Moves by the change since the last event, each step truncated to whole pixels.
        panelOffset((int) (event.getRawX() - mTouchX), (int) (event.getRawY() - mTouchY));
        invalidate();
        if (mOnBadgeDragChangeListener != null)
        {
            mOnBadgeDragChangeListener.onDragChanged();
        }
        mTouchX = event.getRawX();
        mTouchY = event.getRawY();
    }

    /**
     * 记录按下时面板的位置
     */
    private void updateTouchRect(Rect rect)
    {
        // A null argument zeroes the snapshot; otherwise it is copied from mPanelRect, the only
        // rect passed in.
        if (rect == null)
        {
            mTouchRect.left = 0;
            mTouchRect.top = 0;
            mTouchRect.right = 0;
            mTouchRect.bottom = 0;
            return;
        }
        if (mTouchRect == null)
        {
            mTouchRect = new Rect();
        }
        mTouchRect.left = mPanelRect.left;
        mTouchRect.top = mPanelRect.top;
        mTouchRect.right = mPanelRect.right;
        mTouchRect.bottom = mPanelRect.bottom;
    }

    private void addSeizeView()
    {
        if (mTouchDownParentView == null)
        {
            return;
        }
        // One transparent placeholder is created and reused across drags.
        if (mSeizeView == null)
        {
            mSeizeView = new View(getContext());
            mSeizeView.setBackgroundColor(Color.TRANSPARENT);
        }
        // It shares this view's layout params object, resized for an xml badge to the panel, so
        // the slot keeps the badge's size.
        ViewGroup.LayoutParams vlp = getLayoutParams();
        if (isAddXml)
        {
            vlp.width = mPanelRect.width();
            vlp.height = mPanelRect.height();
        }
        // Detached from any earlier parent first, as a view can have only one parent.
        if (mSeizeView.getParent() != null)
        {
            ((ViewGroup) mSeizeView.getParent()).removeView(mSeizeView);
        }
        mSeizeView.setLayoutParams(vlp);
        int indexOfChild = mTouchDownParentView.indexOfChild(this);
        mTouchDownParentView.addView(mSeizeView, indexOfChild, vlp);
    }

    private void removeSeizeView()
    {
        if (mTouchDownParentView != null && mSeizeView != null)
        {
            mTouchDownParentView.removeView(mSeizeView);
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // While the cancel animation runs it draws in place of the panel.
        if (mCancleAnim != null && mCancleAnim.isRunning())
        {
            mCancleAnim.draw(canvas);
            return;
        }
        super.onDraw(canvas);
        drawPanel(canvas);
    }

    private void drawPanel(Canvas canvas)
    {
        // Covers a radius that invalidate has not yet computed, as when drawing into a bitmap.
        if (mPanelRadius <= 0)
        {
            updatePar();
        }
        if (mPanelPaint == null)
        {
            createBackgroundPaint();
        } else
        {
            mPanelPaint.setColor(mPanelColor);
        }
        // The neck is drawn only during a drag that has not yet gone past the maximum distance.
        if (isQuad && !isMoveOutMax && isAllowDrag)
        {
            //未设置最大移动距离时取配置值
            if (mTouchMoveMax <= 0)
            {
                if (mBadgeConfig != null)
                {
                    mTouchMoveMax = mBadgeConfig.getTouchMoveMax();
                }
            }

            // Fraction of the allowed distance covered: 0 at the start, 1 at the maximum.
            float circlePercent = BadgeUtil.rectCenterDistance(mPanelRect, mTouchRect) * 1f / mTouchMoveMax;
            // Past 1 the latch is set and the neck stays off for the rest of the drag, even if the
            // panel comes back within range.
            if (0 <= circlePercent && circlePercent <= 1)
            {
                // Anchor radius falls linearly from half of mMaxFixedRound to half of
                // mMinFixedRound as the fraction goes from 0 to 1; with limits 34 and 14 and a
                // fraction of 0.5 it is 12.
                int maxR = (int) (((mMaxFixedRound - mMinFixedRound) * (1f - circlePercent)) + mMinFixedRound) / 2;
                mPanelPaint.setColor(mPanelColor);
                canvas.drawCircle(mTouchRect.centerX(), mTouchRect.centerY(), maxR, mPanelPaint);
                Path quadPath = new Path();
                // Squares of the anchor radius around the start centre and the current centre,
                // passed to BadgeUtil for the neck's edge points.
                Rect touchDownRect = new Rect(mTouchRect.centerX() - maxR, mTouchRect
                        .centerY() - maxR, mTouchRect.centerX() + maxR, mTouchRect.
                        centerY() + maxR);
                Rect currentPositionRect = new Rect(mPanelRect.centerX() - maxR, mPanelRect
                        .centerY() - maxR, mPanelRect.centerX() + maxR,
                        mPanelRect.centerY() + maxR);
                int xDistance = mPanelRect.centerX() - mTouchRect.centerX();
                int yDistance = mPanelRect.centerY() - mTouchRect.centerY();
                // Midpoint of the two centres, the control point for both curved sides.
                Point midPoint = new Point(mTouchRect.centerX() + xDistance / 2, mTouchRect.centerY() + yDistance / 2);
                PointF[] touchDownRound;
                PointF[] currentPositionRound;
                if (mTouchStyle == TOUCH_STYLE_ROUND_RECT)
                {
                    //当样式为矩形时
                    touchDownRound = new PointF[2];
                    currentPositionRound = new PointF[2];
                    // For the rect style the panel-side squares sit at the panel's left and right
                    // ends on its vertical centre, so the neck meets the panel's width rather than
                    // its middle.
                    int fixedTop = (mPanelRect.bottom + mPanelRect.top) / 2;
                    int bottomPatternPointRadius = touchDownRect.width() / 2;
                    int topPatternPointRadius = touchDownRect.height() / 2;
                    int diameter = bottomPatternPointRadius * 2;
                    Rect bottomPatternPointRect = new Rect(mPanelRect.left, fixedTop -
                            bottomPatternPointRadius, mPanelRect.left + diameter,
                            fixedTop + bottomPatternPointRadius);
                    Rect topPatternPointRect = new Rect(mPanelRect.right - diameter, fixedTop -
                            topPatternPointRadius, mPanelRect.right, fixedTop + topPatternPointRadius);
                    PointF[] circleToBottomRect = BadgeUtil.getRoundPoints
                            (touchDownRect, bottomPatternPointRect);
                    PointF[] rectToCircle = BadgeUtil.getRoundPoints
                            (bottomPatternPointRect, touchDownRect);
                    PointF[] circleToTopRect = BadgeUtil.getRoundPoints
                            (touchDownRect, topPatternPointRect);
                    PointF[] rectToCircle2 = BadgeUtil.getRoundPoints
                            (topPatternPointRect, touchDownRect);
                    touchDownRound[0] = circleToBottomRect[1];
                    touchDownRound[1] = circleToTopRect[0];
                    currentPositionRound[0] = rectToCircle[1];
                    currentPositionRound[1] = rectToCircle2[0];
                } else
                {
                    //默认圆形
                    touchDownRound = BadgeUtil.getRoundPoints(touchDownRect, currentPositionRect);
                    // Circular style: edge points between the anchor square and the current
                    // square, taken in each direction.
                    currentPositionRound = BadgeUtil.getRoundPoints(currentPositionRect, touchDownRect);
                }
                // When BadgeUtil.intersection reports the two side segments as crossing, the
                // anchor points go through exchangePointF before the path is built.
                boolean isIntersection = BadgeUtil.intersection
                        (new PointF[]{touchDownRound[0], currentPositionRound[0]}, new PointF[]{touchDownRound[1], currentPositionRound[1]});
                if (isIntersection)
                {
                    touchDownRound = BadgeUtil.exchangePointF(touchDownRound);
                }
                quadPath.reset();
                // Outline: curve from anchor to panel, straight across the panel side, curve back,
                // and close.
                quadPath.moveTo(touchDownRound[0].x, touchDownRound[0].y);
                quadPath.quadTo(midPoint.x, midPoint.y, currentPositionRound[0].x, currentPositionRound[0].y);
                quadPath.lineTo(currentPositionRound[1].x, currentPositionRound[1].y);
                quadPath.quadTo(midPoint.x, midPoint.y, touchDownRound[1].x, touchDownRound[1].y);
                quadPath.close();
                mPanelPaint.setColor(mPanelColor);
                canvas.drawPath(quadPath, mPanelPaint);
            } else
            {
                //move距离超出最大距离
                isMoveOutMax = true;
            }
        }
        // The panel is drawn after the neck so it covers the join.
        mPanelPaint.setColor(mPanelColor);
        // The float-coordinate drawRoundRect exists from Lollipop; older versions use the RectF
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            canvas.drawRoundRect(mPanelRect.left, mPanelRect.top, mPanelRect.right, mPanelRect.bottom, mPanelRadius, mPanelRadius, mPanelPaint);
        } else
        {
            RectF rectF = new RectF(mPanelRect.left, mPanelRect.top, mPanelRect.right, mPanelRect.bottom);
            canvas.drawRoundRect(rectF, mPanelRadius, mPanelRadius, mPanelPaint);
        }
        if (!ProductUtil.isNull(mTextStr))
        {
            mPanelPaint.setColor(mTextColor);
            mPanelPaint.setTextSize(mTextSize);
            // drawText takes a baseline, so the text rect's bottom is used as y.
            canvas.drawText(mTextStr, mTextRect.left, mTextRect.bottom, mPanelPaint);
        }
    }

    private boolean isProhibitOperation()
    {
        // True while a finger is down or either animation runs; setters and layout check it.
        return isTouchAnimRuning() || isCancleAnimRuning() || isTouch;
    }

    private boolean isTouchAnimRuning()
    {
        return mTouchUpMoveBackAnim != null && mTouchUpMoveBackAnim.isRunning();
    }

    private boolean isCancleAnimRuning()
    {
        return mCancleAnim != null && mCancleAnim.isRunning();
    }

    private boolean isBadge()
    {
        return mTargetView != null;
    }

    public View getTargetBadgeView()
    {
        return mTargetView;
    }

    /**
     * Renders the panel into a bitmap of its own size, shifted so the panel fills it; the panel
     * may lie partly outside the view's bounds.
     */
    public Bitmap getPanelBitmap()
    {
        // An empty panel makes createBitmap throw, as bitmap sizes must be positive; ARGB_8888
        // keeps the round corners transparent.
        Bitmap bitmap = Bitmap.createBitmap(mPanelRect.width(), mPanelRect.height(), Bitmap.Config
                .ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-mPanelRect.left, -mPanelRect.top);
        drawPanel(canvas);
        return bitmap;
    }

    /**
     * 额外添加,固定layout的层级,遍于查找
     */
    private class BadgeLayout extends FrameLayout
    {
        /**
         * bindView recognises an existing wrapper by this type, so a rebind does not wrap again.
         */
        public BadgeLayout(Context context)
        {
            super(context);
        }
        public BadgeLayout(Context context,AttributeSet attrs)
        {
            super(context,attrs);
        }
    }

    private void logw(String text)
    {
        // Null messages are skipped.
        if (text == null)
        {
            return;
        }
        Log.w(TAG, text);
    }

}

/*
 * Resizes an image view so one side follows the other at a ratio, which is either set directly or
 * derived from a fixed width and height pair. Settings come from XML attributes at construction or
 * from the setters. onMeasure applies them by replacing the dependent side's measure spec, while
 * each setter calls updateSize to resize an already measured view through ViewUtils.setSize. Type
 * 1 (WIDTH) derives height from width, type 2 (HEIGHT) derives width from height, and type 0
 * leaves sizing to the parent class.
 */
package cn.brinobex.product.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import cn.brinobex.product.R;

import unnamed.ViewUtils;

/**
 * 按比例自动调整ImageView
 * 可以指定高度自适应，也可以指定宽度来自适应
 */
public class ScaleImageView extends NiceImageView {

   /**
    * 按照宽度自适应
    */
   private final static int WIDTH = 1;
   /**
    * 按照高度自适应
    */
   private final static int HEIGHT = 2;
   public static enum ScaleMode {
      WIDTH,
      HEIGHT,
   }
   /**
    * Ratio of the dependent side to the driving side; the attributes default it to -1, and any
    * value at or below 0 means it is derived from fixWidth and fixHeight instead.
    */
   private float mScaleRadio;
   /**
    * 默认为0，不按比例调整
    */
   private int mScaleType = 0;
   /**
    * 固定的宽度
    */
   private int fixWidth = 0;
   /**
    * 固定的高度
    */
   private int fixHeight = 0;
   public ScaleImageView(Context context) {
      this(context, null);
   }

   public ScaleImageView(Context context, AttributeSet attrs) {
      super(context, attrs);
      init(context, attrs);
   }

   public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      init(context, attrs);
   }

   /**
    * Unset attributes leave the ratio at -1 and the type at 0, so a view without them measures
    * normally; the TypedArray is recycled once read.
    */
   private void init(Context context, AttributeSet attrs) {
      if (attrs != null) {
         TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageView);
         if (array != null) {
            mScaleRadio = array.getFloat(R.styleable.ScaleImageView_scale_radio, -1.0f);
            mScaleType = array.getInt(R.styleable.ScaleImageView_scale_type, 0);
            fixWidth = array.getInt(R.styleable.ScaleImageView_scale_fix_width, 0);
            fixHeight = array.getInt(R.styleable.ScaleImageView_scale_fix_height, 0);
            array.recycle();
         }
      }
   }

   /**
    * Works from the current measured size, so before the first measure pass both sides are 0, the
    * guarded branches are skipped, the size matches and nothing is set.
    */
   private void updateSize() {
      float scaleRadio = mScaleRadio;
      int w = getMeasuredWidth();
      int h = getMeasuredHeight();
      /**
       * 如果没有设置比率，就用固定的宽高计算比率
       */
      if (scaleRadio <= 0) {
         if (mScaleType == WIDTH) {
            // In width mode the derived ratio is height over width, e.g. fixWidth 16 and fixHeight
            // 9 give 0.5625, so a 320 px width yields a 180 px height.
            scaleRadio = 1.0f * fixHeight / fixWidth;
         } else if (mScaleType == HEIGHT) {
            scaleRadio = 1.0f * fixWidth / fixHeight;
         }
      }
      if (mScaleType == 0 || scaleRadio <= 0) {
         return;
      }
      if (mScaleType == WIDTH && w != 0) {
         h = (int) (w * scaleRadio);
      }
      if (mScaleType == HEIGHT && h != 0) {
         w = (int) (h * scaleRadio);
      }
      if (w == getMeasuredWidth() && h == getMeasuredHeight()) {
         return;
      }
      ViewUtils.setSize(this, w, h);
   }

   public int getFixHeight() {
      return fixHeight;
   }

   public int getFixWidth() {
      return fixWidth;
   }

   public float getScaleRadio() {
      return mScaleRadio;
   }

   public int getScaleRadioType() {
      return mScaleType;
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      try {
         float scaleRadio = mScaleRadio;
         if (scaleRadio <= 0) {
            if (mScaleType == WIDTH) {
               scaleRadio = 1.0f * fixHeight / fixWidth;
            } else if (mScaleType == HEIGHT) {
               scaleRadio = 1.0f * fixWidth / fixHeight;
            }
         }
         if (mScaleType == 0 || scaleRadio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
         }
         //获取按照怎样的方式来测量，如果固定了大小，则是EXACTLY
         int widthMode = MeasureSpec.getMode(widthMeasureSpec);
         int heightMode = MeasureSpec.getMode(heightMeasureSpec);
         //获取测量的宽度
         int widthSize = MeasureSpec.getSize(widthMeasureSpec);
         //获取测量的高度
         int heightSize = MeasureSpec.getSize(heightMeasureSpec);

         // Only a driving side measured EXACTLY and non-zero is scaled; AT_MOST or UNSPECIFIED
         // specs fall through to normal measuring.
         if (mScaleType == WIDTH && widthMode == MeasureSpec.EXACTLY && widthSize != 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (widthSize * scaleRadio), MeasureSpec.EXACTLY));
         } else if (mScaleType == HEIGHT && heightMode == MeasureSpec.EXACTLY && heightSize != 0) {
            // The product is truncated, e.g. an exact height of 200 with fixWidth 4 and fixHeight
            // 3 gives 200 × 1.3333 = 266.67, so an exact width spec of 266.
            super.onMeasure(MeasureSpec.makeMeasureSpec((int) (heightSize * scaleRadio), MeasureSpec.EXACTLY), heightMeasureSpec);
         } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
         }
      } catch (Exception e) {
         // Any exception while computing the specs falls back to the unscaled measure so layout
         // still completes.
         super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }
   }

   public void setFixHeight(int fixHeight) {
      this.fixHeight = fixHeight;
      updateSize();
   }

   public void setFixWidth(int fixWidth) {
      this.fixWidth = fixWidth;
      updateSize();
   }

   public void setFixWidthHeight(int fixWidth, int fixHeight) {
      this.fixWidth = fixWidth;
      this.fixHeight = fixHeight;
      updateSize();
   }

   public void setScaleRadio(float scaleRadio) {
      mScaleRadio = scaleRadio;
      updateSize();
   }

   /**
    * Maps the enum to the int constants 1 and 2 stored in mScaleType, which getScaleRadioType
    * returns as that int.
    */
   public void setScaleRadioType(ScaleMode scaleType) {
      switch (scaleType) {
         case WIDTH :
            mScaleType = WIDTH;
            break;
         case HEIGHT :
            mScaleType = HEIGHT;
            break;
      }
      updateSize();
   }
}

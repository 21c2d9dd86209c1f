/*
 * Applies the same ratio-based sizing to a RelativeLayout, reading the ScaleImageView attribute
 * set. It uses literal types 1 (height follows width) and 2 (width follows height) in place of
 * named constants. onMeasure replaces the dependent side's spec when the driving side is EXACTLY,
 * and the setters call updateSize to resize through ViewUtils.setSize. The fields are public, so
 * writing them directly changes nothing until the next measure pass or an explicit updateSize
 * call.
 */
package cn.brinobex.product.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.brinobex.product.R;

import unnamed.ViewUtils;

/**
 * 按比例自动调整布局大小
 * 可以指定高度自适应，也可以指定宽度来自适应
 */
public class ScaleRelativeLayout extends RelativeLayout {

   /**
    * At or below 0 the ratio is derived from fixWidth and fixHeight; the attribute default is -1.
    */
   public float scaleRadio;
   /**
    * 默认为0，不按比例调整；1按照宽度，2按照高度
    */
   public int scaleType = 0;
   /**
    * 固定的宽度
    */
   public int fixWidth = 0;
   /**
    * 固定的高度
    */
   public int fixHeight = 0;

   public ScaleRelativeLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      if (attrs != null) {
         TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageView);
         if (array != null) {
            scaleRadio = array.getFloat(R.styleable.ScaleImageView_scale_radio, -1.0f);
            scaleType = array.getInt(R.styleable.ScaleImageView_scale_type, 0);
            fixWidth = array.getInt(R.styleable.ScaleImageView_scale_fix_width, 0);
            fixHeight = array.getInt(R.styleable.ScaleImageView_scale_fix_height, 0);
            array.recycle();
         }
      }
   }

   /**
    * Final, so subclasses cannot alter this step. It derives the dependent side from the current
    * measured size, e.g. type 1 with a measured width of 300 and ratio 0.5 gives height 150. It
    * skips ViewUtils.setSize when that equals the measured size.
    */
   public final void updateSize() {
      float scaleRadio = this.scaleRadio;
      int w = getMeasuredWidth();
      int h = getMeasuredHeight();
      /**
       * 如果没有设置比率，就用固定的宽高计算比率
       */
      if (scaleRadio <= 0) {
         if (scaleType == 1) {
            scaleRadio = 1.0f * fixHeight / fixWidth;
         } else if (scaleType == 2) {
            scaleRadio = 1.0f * fixWidth / fixHeight;
         }
      }
      if (scaleType == 0 || scaleRadio <= 0) {
         return;
      }
      if (scaleType == 1 && w != 0) {
         h = (int) (w * scaleRadio);
      }
      if (scaleType == 2 && h != 0) {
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
      return scaleRadio;
   }

   public int getScaleRadioType() {
      return scaleType;
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      try {
         // The local shadows the field, so a ratio derived from the fixed sizes never overwrites
         // the configured one.
         float scaleRadio = this.scaleRadio;
         if (scaleRadio <= 0) {
            if (scaleType == 1) {
               scaleRadio = 1.0f * fixHeight / fixWidth;
            } else if (scaleType == 2) {
               scaleRadio = 1.0f * fixWidth / fixHeight;
            }
         }
         if (scaleType == 0 || scaleRadio <= 0) {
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

         // Only an EXACTLY, non-zero driving side is scaled; other modes measure unchanged.
         if (scaleType == 1 && widthMode == MeasureSpec.EXACTLY && widthSize != 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (widthSize * scaleRadio), MeasureSpec.EXACTLY));
         } else if (scaleType == 2 && heightMode == MeasureSpec.EXACTLY && heightSize != 0) {
            // Type 2 example: an exact height of 400 with fixWidth 3 and fixHeight 4 gives ratio
            // 0.75 and an exact width spec of 300.
            super.onMeasure(MeasureSpec.makeMeasureSpec((int) (heightSize * scaleRadio), MeasureSpec.EXACTLY), heightMeasureSpec);
         } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
         }
      } catch (Exception e) {
         // Any exception in the ratio path falls back to a plain measure.
         super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }
   }

   /**
    * Each setter resizes at once, so setting width then height calls updateSize twice, the first
    * time with the new width and the old height.
    */
   public void setFixHeight(int fixHeight) {
      this.fixHeight = fixHeight;
      updateSize();
   }

   public void setFixWidth(int fixWidth) {
      this.fixWidth = fixWidth;
      updateSize();
   }

   public void setScaleRadio(float scaleRadio) {
      this.scaleRadio = scaleRadio;
      updateSize();
   }

   /**
    * Takes the image view's enum and stores 1 or 2 in the int field.
    */
   public void setScaleRadioType(ScaleImageView.ScaleMode scaleType) {
      switch (scaleType) {
         case WIDTH:
            this.scaleType = 1;
            break;
         case HEIGHT:
            this.scaleType = 2;
            break;
      }
      updateSize();
   }
}

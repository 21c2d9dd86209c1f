/*
 * Shows a number as text and keeps the last shown value in separate int, float and double fields.
 * Each private setter compares its value with its own cached field, stores it, and renders it
 * through the optional Formatter2 callback. It falls back to String.valueOf when no callback is
 * set or the callback returns null. The rise time is only stored; nothing in this class reads it.
 */
package cn.brinobex.product.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RiseNumberTextView extends AppCompatTextView {
   public RiseNumberTextView.Formatter2 formatter = null;
   public int riseTime;
   public float floatValue;
   public int intValue;
   public double doubleValue;

   /**
    * Skips the update when the value equals the cached doubleValue; otherwise the formatter gets
    * mode 0 plus the number cast to int and float, so 2.7 arrives as 2, 2.7f and 2.7.
    */
   private void setDoubleText(double number) {
      if (this.doubleValue != number) {
         this.doubleValue = number;
         if (this.formatter != null) {
            String res = this.formatter.format(0, (int)number, (float)number, number);
            if (res != null) {
               this.setText(res);
            } else {
               this.setText(String.valueOf(number));
            }
         } else {
            this.setText(String.valueOf(number));
         }
      }

   }

   private void setFloatText(float number) {
      if (this.floatValue != number) {
         this.floatValue = number;
         if (this.formatter != null) {
            String res = this.formatter.format(0, (int)number, number, (double)number);
            if (res != null) {
               this.setText(res);
            } else {
               this.setText(String.valueOf(number));
            }
         } else {
            this.setText(String.valueOf(number));
         }
      }

   }

   /**
    * The cache starts at 0, so calling this with 0 on a new view sets no text.
    */
   private void setIntText(int number) {
      if (this.intValue != number) {
         this.intValue = number;
         if (this.formatter != null) {
            String res = this.formatter.format(0, number, (float)number, (double)number);
            if (res != null) {
               this.setText(res);
            } else {
               this.setText(String.valueOf(number));
            }
         } else {
            this.setText(String.valueOf(number));
         }
      }

   }

   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
   }

   /**
    * Only swaps the callback; text already shown is not re-rendered until a setter sees a new
    * value.
    */
   public void setOnRiseVarietyListener(RiseNumberTextView.Formatter2 formatter) {
      this.formatter = formatter;
   }

   public void setRiseTime(int time) {
      this.riseTime = time;
   }

   protected RiseNumberTextView() {
      super(null);
   }

   public RiseNumberTextView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public interface Formatter2 {
      String format(int mode, int intValue, float floatValue, double doubleValue);
   }
}

/*
 * Builds a rounded card-style dialog for update messages. UpdateDialog inflates its layout in the
 * constructor, keeps four of its views in public fields and sizes the window to the screen width
 * minus a margin on each side. Builder collects the title, body view, button labels, listeners and
 * top-right icon, and build() then creates the dialog and fills those views in one pass.
 * CloseDialogWhenClick is the listener used for a button that was given no listener of its own.
 */
package com.normezo.kwatchmanager.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.normezo.kwatchmanager.R;

public class UpdateDialog extends ThemeDialog {

  /**
   * Public so Builder.initDialog can fill these views directly. Each is looked up by id in init.
   */
  public TextView title_tv;
  public FrameLayout content_view;
  public LinearLayout button_view;

  public ImageView top_right_iv;

  public UpdateDialog(@NonNull Context context) {
    super(context);
    init(context);
  }

  /**
   * Runs from the constructor, so the views exist as soon as the dialog object does, before
   * show().
   */
  private void init(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);

    title_tv = view.findViewById(R.id.title);
    content_view = view.findViewById(R.id.content_view);
    button_view = view.findViewById(R.id.button_view);
    top_right_iv = view.findViewById(R.id.top_right_iv);
    setContentView(view);


    Display d = getWindow().getWindowManager().getDefaultDisplay();
    Point size = new Point();
    d.getSize(size);
    int horizontalMargin =
        context.getResources().getDimensionPixelSize(R.dimen.dialogHorizontalMargin);

    Window window = getWindow();
    WindowManager.LayoutParams params = window.getAttributes();

    // Width is the screen width minus the margin on both sides. For example, a 1080 px screen with
    // a 48 px margin gives 984 px.
    params.width = size.x - 2 * horizontalMargin;

    window.setAttributes(params);
    // A transparent window background lets the layout's own corner drawables show as the dialog's
    // outline.
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

  public void updateTitle(String text) {
    title_tv.setText(text);
  }

  public static class Builder {

    private Context context;
    private View customView;
    private String title;
    private String positive;
    private String negative;
    private Drawable topRightDrawable;
    private View.OnClickListener onClickTopRightButton;
    private View.OnClickListener onPositiveListener;
    private View.OnClickListener onNegativeListener;
    private boolean noPadding;

    public Builder(Context context) {
      this.context = context;
    }

    /**
     * Applies each setting only when it was given. An unset title keeps the layout's default text,
     * and an unset top-right icon leaves that view untouched.
     */
    private void initDialog(UpdateDialog dialog) {
      if (title != null) {
        dialog.title_tv.setText(title);
      }

      if (noPadding) {
        dialog.content_view.setPadding(0, 0, 0, 0);
      }

      if (customView != null) {
        ViewGroup.LayoutParams params = customView.getLayoutParams();

        // A view without layout params is added wrap-content and centered. A view that already has
        // params is added with them.
        if (params == null) {
          FrameLayout.LayoutParams _params = new FrameLayout.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
          );
          _params.gravity = Gravity.CENTER;
          dialog.content_view.addView(customView, _params);
        } else {
          dialog.content_view.addView(customView);
        }
      }

      // With any button, the content turns plain white and the button row takes the rounded-bottom
      // background. With no button, the content itself gets that background, so the bottom corners
      // sit on the last visible part.
      if (positive != null || negative != null) {
        dialog.content_view.setBackgroundColor(Color.WHITE);
        dialog.button_view.setBackgroundResource(R.drawable.white_bottom_corner_16);
        // Zero width plus weight 1 splits the row equally between the buttons. Both buttons share
        // this one params object.
        LinearLayout.LayoutParams params =
            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;

        if (negative != null) {
          TextView negativeTV = new TextView(context);
          negativeTV.setGravity(Gravity.CENTER);
          negativeTV.setTextSize(18);
          negativeTV.setTextColor(ContextCompat.getColor(context, R.color.gray));
          negativeTV.setText(negative);

          // A null listener becomes one that just dismisses this dialog.
          if (onNegativeListener == null) {
            onNegativeListener = new CloseDialogWhenClick(dialog);
          }
          negativeTV.setOnClickListener(onNegativeListener);
          // The negative button is added first, so it comes before the positive one in the row.
          dialog.button_view.addView(negativeTV, params);
        }

        if (positive != null) {
          TextView positiveTV = new TextView(context);
          positiveTV.setGravity(Gravity.CENTER);
          positiveTV.setTextSize(18);
          positiveTV.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
          positiveTV.setText(positive);

          if (onPositiveListener == null) {
            onPositiveListener = new CloseDialogWhenClick(dialog);
          }
          positiveTV.setOnClickListener(onPositiveListener);
          dialog.button_view.addView(positiveTV, params);
        }
      } else {
        dialog.content_view.setBackgroundResource(R.drawable.white_bottom_corner_16);
      }

      if (topRightDrawable != null) {
        dialog.top_right_iv.setImageDrawable(topRightDrawable);
        // Set only together with the icon. A null listener leaves the icon with no click action.
        dialog.top_right_iv.setOnClickListener(onClickTopRightButton);
      }
    }

    public UpdateDialog build() {
      UpdateDialog dialog = new UpdateDialog(context);
      initDialog(dialog);
      return dialog;
    }

    public Builder setCustomView(View customView) {
      this.customView = customView;
      return this;
    }

    /**
     * @param id 标题的资源ID
     */
    public Builder setTitle(int id) {
      return setTitle(context.getString(id));
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    /**
     * Styled text stays left-aligned, while the String overload below centers its text. Either
     * overload replaces any view set by setCustomView, and the last call wins.
     */
    public Builder setText(Spanned message) {
      TextView view = new TextView(context);
      view.setTextSize(16);
      view.setTextColor(ContextCompat.getColor(context, R.color.darkGray));
      view.setText(message);
      this.customView = view;
      return this;
    }

    public Builder setText(String message) {
      TextView view = new TextView(context);
      view.setTextSize(16);
      view.setTextColor(ContextCompat.getColor(context, R.color.darkGray));
      view.setText(message);
      view.setGravity(Gravity.CENTER);
      this.customView = view;
      return this;
    }

    public Builder setText(int id) {
      return setText(context.getString(id));
    }

    public Builder setNegativeButton(int text, @Nullable View.OnClickListener listener) {
      // The label text is resolved from the resource id now. The listener may be null.
      this.negative = context.getString(text);
      this.onNegativeListener = listener;
      return this;
    }

    public Builder setPositiveButton(int text, @Nullable View.OnClickListener listener) {
      this.positive = context.getString(text);
      this.onPositiveListener = listener;
      return this;
    }

    public Builder setTopRightButton(int id, View.OnClickListener listener) {
      Drawable drawable = ContextCompat.getDrawable(context, id);
      topRightDrawable = drawable;
      onClickTopRightButton = listener;
      return this;
    }

    public Builder setNoPadding(boolean noPadding) {
      this.noPadding = noPadding;
      return this;
    }
  }

  public static class CloseDialogWhenClick implements View.OnClickListener {

    private Dialog dialog;

    public CloseDialogWhenClick(Dialog dialog) {
      this.dialog = dialog;
    }

    @Override public void onClick(View v) {
      dialog.dismiss();
    }
  }
}

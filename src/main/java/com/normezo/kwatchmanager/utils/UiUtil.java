/*
 * Maps app data onto Android UI: rounded-corner clipping, location-source and battery icons, a
 * chat preview line for an IMChatMessage, keyword colouring in a SpannableStringBuilder, bitmaps
 * built from drawables or loaded from URLs, dimension lookups, and a reflective RecyclerView fling
 * cap. Every member is static and no state is shared, so each call stands alone. The only side
 * effect outside the passed views is getChatContent setting the message's isLeft flag. The URL
 * loader blocks on Glide and belongs on a background thread, while the helpers that change views
 * belong on the main thread.
 */
package com.normezo.kwatchmanager.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.entities.IMChatMessage;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.BlankCheckUtil;

public class UiUtil {

    /**
     * A null view is ignored. For a positive radius, the provider reads the view's current width
     * and height each time the outline is requested, so the rounded clip follows later size
     * changes. A zero or negative radius removes the provider and turns clipping off.
     */
    public static void setClipViewCornerRadius(View view, final int radius) {
        if (view == null) {
            return;
        }
        if (radius <= 0) {
            view.setOutlineProvider(null);
            view.setClipToOutline(false);
        } else {
            ViewOutlineProvider provider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            };
            view.setOutlineProvider(provider);
            view.setClipToOutline(true);
        }
    }

    /**
     * Types 1, 2 and 3 pick the GPS, LBS and WIFI icons; any other type leaves whatever image the
     * view already shows.
     */
    public static void setPositionType(ImageView view, int type) {
        switch (type) {
            case 1:
                // GPS
                view.setImageResource(R.drawable.info_window_gps);
                break;
            case 2:
                // LBS
                view.setImageResource(R.drawable.info_window_lbs);
                break;
            case 3:
                // WIFI
                view.setImageResource(R.drawable.info_window_wifi);
                break;
            default:
                break;
        }
    }

    /**
     * A positive level wins over charge: 1 to 4 pick the low, 40, 60 and 80 icons, and anything
     * above 4 picks the full icon. With level 0 or below, charge is bucketed instead. For example,
     * charge 50 fails 79 and 56 but passes 42, so the 60 icon is shown; 35 gives the 40 icon and
     * 34 the low icon.
     */
    public static void setBattery(ImageView view, int charge, int level) {
        if (level > 0) {
            switch (level) {
                case 1:
                    view.setImageResource(R.drawable.icon_battery_low);
                    break;
                case 2:
                    view.setImageResource(R.drawable.icon_battery_40);
                    break;
                case 3:
                    view.setImageResource(R.drawable.icon_battery_60);
                    break;
                case 4:
                    view.setImageResource(R.drawable.icon_battery_80);
                    break;
                default:
                    view.setImageResource(R.drawable.icon_battery_100);
                    break;
            }
        } else {
            if (charge >= 79) {
                view.setImageResource(R.drawable.icon_battery_100);
            } else if (charge >= 56) {
                view.setImageResource(R.drawable.icon_battery_80);
            } else if (charge >= 42) {
                view.setImageResource(R.drawable.icon_battery_60);
            } else if (charge >= 35) {
                view.setImageResource(R.drawable.icon_battery_40);
            } else {
                view.setImageResource(R.drawable.icon_battery_low);
            }
        }
    }

    /**
     * Checks run in a fixed order and the first match wins, so filetype "1", "2" or "3" beats any
     * socket type. For example, sockettype 950 with filetype "1" gives the bracketed voice label,
     * not the video one. A message that matches nothing gives "...".
     */
    public static String getChatContent(Context context, String userid, IMChatMessage temp) {

        String filetype = temp.getFiletype();
        // Side effect on the passed message: isLeft becomes true when the sender is blank or
        // equals userid. It is never set false here, so an earlier true value stays.
        if (BlankCheckUtil.isEmpty(temp.getSender())
                || temp.getSender().equals(userid)) {
            temp.isLeft = true;
        }
        if ("1".equals(filetype)) {
            return new StringBuilder("[").append(context.getString(R.string.hollywood_chat_voice)).append("]").toString();
        }
        if ("2".equals(filetype)) {
            return new StringBuilder("[").append(context.getString(R.string.hollywood_chat_image)).append("]").toString();
        }
        if ("3".equals(filetype)) {
            return temp.getContent();
        }
        // Socket type 1001 returns the single-chat description for category "1" and the group
        // description for any other category.
        if (temp.getSockettype() == 1001) {
            if ("1".equals(temp.getCategory())) {
                return context.getString(R.string.hollywood_single_last_message_des);
            }

            return context.getString(R.string.hollywood_group_last_message_des);
        }
        // Type 1002 only matches with category "2"; other categories fall through to the range and
        // filetype "5" checks below.
        if (temp.getSockettype() == 1002 && "2".equals(temp.getCategory())) {
            return temp.getContent() + context.getString(R.string.group_chat_add_tip);
        }
        // The range is 900 inclusive to 1000 exclusive, so 1000 itself is not treated as video.
        if (temp.getSockettype() >= 900 && temp.getSockettype() < 1000) {
            return new StringBuilder("[").append(context.getString(R.string.vedio)).append("]").toString();
        }
        if ("5".equals(temp.getFiletype())) {
            return new StringBuilder("[").append(context.getString(R.string.sport_share)).append("]").toString();
        }
        return "...";
    }

    /**
     * Wraps child in a one-element list and delegates, so all empty-input handling is that of the
     * list form.
     */
    public static SpannableStringBuilder getColorText(String str, String child, int dkGray) {
        List<String> children = new ArrayList<>();
        children.add(child);
        return getColorText(str, children, dkGray);
    }

    /**
     * Colours every non-overlapping occurrence of each keyword. For example, str "abcab" with
     * value "ab" gets spans over 0..2 and 3..5, while "aaa" with "aa" colours only 0..2 because
     * the search resumes after each match. A blank str or an empty list returns an uncoloured
     * builder, with a null str becoming "".
     */
    public static SpannableStringBuilder getColorText(String str, List<String> values, int color) {
        if (!BlankCheckUtil.isEmptyList(values)) {
            values = AppUtil.removeDuplicate(values);
        }
        if (BlankCheckUtil.isEmpty(str) || BlankCheckUtil.isEmptyList(values)) {
            return new SpannableStringBuilder((str == null) ? "" : str);
        }


        SpannableStringBuilder style = new SpannableStringBuilder(str);
        int fromIndex;

        for (String value : values) {
            // Empty keywords must be skipped: with length 0 the index would never advance and the
            // while loop would not end.
            if (BlankCheckUtil.isEmpty(value)) {
                continue;
            }
            if (str.contains(value)) {

                fromIndex = 0;

                while (str.indexOf(value, fromIndex) >= 0) {
                    fromIndex = str.indexOf(value, fromIndex);
                    // SPAN_INCLUSIVE_INCLUSIVE makes text later inserted at either edge of a match
                    // take the colour too.
                    style.setSpan(new ForegroundColorSpan(color),
                            fromIndex,
                            fromIndex + value.length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // Stepping past the whole match is what keeps matches non-overlapping and the
                    // loop finite.
                    fromIndex = fromIndex + value.length();
                }
            }
        }
        return style;
    }

    /**
     * Returns, in pixels, the status-bar height from BlankCheckUtil plus the
     * home_act_status_bar_height dimension; a null context gives 0.
     */
    public static int getTabHeight(Context mContext) {
        if (mContext == null) {
            return 0;
        }
        int result = 0;
        result += BlankCheckUtil.getStatusBarHeight(mContext);
        result += mContext.getResources().getDimensionPixelOffset(R.dimen.home_act_status_bar_height);
        return result;
    }

    /**
     * drawable图片转bitmap
     */
    public static Bitmap getBitmap(Context context, int drawableId) {
        Bitmap bitmap;
        // Above Lollipop, the drawable is rendered onto an ARGB_8888 bitmap at its intrinsic size,
        // which also covers vector drawables that BitmapFactory cannot decode. At Lollipop and
        // below, the resource is decoded directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawable = context.getDrawable(drawableId);
            // The drawable needs a positive intrinsic width and height here, since createBitmap
            // rejects zero or negative sizes.
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must be set before draw; a drawable's default bounds are empty, and drawing
            // into them would leave the bitmap transparent.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
        }
        return bitmap;
    }

    /**
     * drawable图片转bitmap
     */
    public static Bitmap getBitmap(Context context, int drawableId, int width, int height) {
        Bitmap bitmap;
        // Only this branch uses width and height, and it stretches the drawable to fill them; the
        // decode branch returns the resource at its decoded size.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawable = context.getDrawable(drawableId);
            bitmap = Bitmap.createBitmap(width,
                    height,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
        }
        return bitmap;
    }

    /**
     * 获取网络图片bitmap 同步
     */
    public static Bitmap getUrlBitmap(Context mContext, String url) {
        // The url passes through GlideUtil.getSelfUrl before loading, and get() blocks until the
        // load finishes. Any exception, including Glide refusing a blocking get on the main
        // thread, is swallowed and the method returns null.
        Bitmap bitmap = null;
        try {
            FutureTarget<Bitmap> target = Glide.with(mContext)
                    .asBitmap()
                    .load(GlideUtil.getSelfUrl(url))
                    .submit();
            bitmap = target.get();
        } catch (Exception e) {

        }
        return bitmap;
    }

    /**
     * Single-keyword form of the colour-and-font highlighter below, with the same empty-input
     * results.
     */
    public static SpannableStringBuilder getColorText2(Context mContext, String category, String start, int iconColor) {
        List<String> values = new ArrayList<>();
        values.add(start);
        return getColorText2(mContext, category, values, iconColor);
    }

    /**
     * 高亮关键字并设置字体
     */
    public static SpannableStringBuilder getColorText2(Context mContext, String category, List<String> starts,
                                                       int iconColor) {

        if (!BlankCheckUtil.isEmptyList(starts)) {
            starts = AppUtil.removeDuplicate(starts);
        }

        if (BlankCheckUtil.isEmpty(category) || BlankCheckUtil.isEmptyList(starts)) {
            return new SpannableStringBuilder((category == null) ? "" : category);
        }

        SpannableStringBuilder style = new SpannableStringBuilder(category);
        int fromIndex;
        for (String start : starts) {
            // Empty keywords are skipped for the same reason as in getColorText: the index would
            // not advance and the loop would not end.
            if (BlankCheckUtil.isEmpty(start)) {
                continue;
            }
            if (category.contains(start)) {

                fromIndex = 0;

                while (category.indexOf(start, fromIndex) >= 0) {
                    fromIndex = category.indexOf(start, fromIndex);
                    style.setSpan(new ForegroundColorSpan(iconColor),
                            fromIndex,
                            fromIndex + start.length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    // Each match gets a colour span and a rubik_regular TypefaceSpan over the same
                    // range. The font is fetched through ResourcesCompat.getFont once per match.
                    style.setSpan(new TypefaceSpan(Typeface.create(ResourcesCompat.getFont(mContext, R.font.rubik_regular), Typeface.NORMAL)), fromIndex,
                            fromIndex + start.length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    fromIndex = fromIndex + start.length();
                }
            }
        }
        return style;
    }

    /**
     * getDimensionPixelOffset converts to whole pixels by truncating, not rounding.
     */
    public static int getDimens(Context context, int dimenId) {
        return context.getResources().getDimensionPixelOffset(dimenId);
    }

    /**
     * 通过反射设置RecyclerView的最大滑动速度
     */
    public static void setMaxFlingVelocity(RecyclerView mccuTabVehicleList, int value) {
        // getDeclaredField searches only the object's exact runtime class, so that class must
        // declare mMaxFlingVelocity itself. Otherwise, or if access fails, the stack trace is
        // printed and the velocity stays unchanged.
        try {
            Field field = mccuTabVehicleList.getClass().getDeclaredField("mMaxFlingVelocity");
            field.setAccessible(true);
            field.set(mccuTabVehicleList, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A link in legal text: drawn in the given colour without underline; a tap opens the legal page
 * of its type for the area (null: the current region).
 */
public final class LinkClickableSpan extends ClickableSpan {
    public final Context context;
    public final int colorRes;
    public final PolicyType type;
    public final String area;

    public LinkClickableSpan(Context context, int colorRes, PolicyType type, String area) {
        this.context = context;
        this.colorRes = colorRes;
        this.type = type;
        this.area = area;
    }

    @Override
    public void onClick(View widget) {
        UserLegalInfoManager.onPrivacyItemClick(context, type.toPolicy(), area);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(context, colorRes));
        ds.setUnderlineText(false);
    }
}

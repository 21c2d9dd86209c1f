package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.normezo.kwatchmanager.component.R;

/**
 * Legal text with its links: the given text, then the user agreement and the privacy policy as
 * links to their pages for the area (null: the current region).
 */
public final class LegalLinkText {
    private LegalLinkText() {
    }

    public static void setup(Context context, TextView view, String info, String area, int colorRes) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(info);
        appendLink(ssb, context.getString(R.string.account_ui_user_agreement), new LinkClickableSpan(context, colorRes, PolicyType.AGREEMENT, area));
        appendLink(ssb, context.getString(R.string.account_ui_user_privacy), new LinkClickableSpan(context, colorRes, PolicyType.PRIVACY, area));
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setHighlightColor(Color.TRANSPARENT);
        view.setText(ssb);
        view.setOnLongClickListener(LinkLongPressListener.INSTANCE);
    }

    private static void appendLink(SpannableStringBuilder ssb, String text, LinkClickableSpan span) {
        ssb.append(' ');
        int start = ssb.length();
        ssb.append(text);
        ssb.setSpan(span, start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}

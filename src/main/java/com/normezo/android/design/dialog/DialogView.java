/*
 * Builds a vertical dialog body from a DialogConfig and routes button clicks through a Handler.
 * setup stores the config and dialog, creates a ButtonHandler, then adds panels in order: an
 * optional title panel, the content (a supplied contentView or an inflated title and message
 * panel), then the button bar when any button text is set. Each button gets a template Message
 * holding its listener. A click sends a copy of that template, then, whether or not a listener
 * exists, a what=1 message carrying the dialog, so ButtonHandler runs the listener before
 * dismissing. setup must run before any click, since the handler and messages exist only after it.
 */
package com.normezo.android.design.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.normezo.kwatchmanager.component.R;

import java.lang.ref.WeakReference;

import unnamed.ChoiceAdapter;
import unnamed.DialogConfig;
import unnamed.LogKt;
import unnamed.TextHelpers;

public class DialogView extends LinearLayout {
    public Context context;
    public DialogConfig params;

    public TextView positiveButton;
    public TextView negativeButton;
    public TextView neutralButton;

    public ListView listView;
    public ChoiceAdapter adapter;
    public DialogInterface.OnClickListener clickListener;
    public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
    /**
     * Dialog passed to setup; it is sent as the object of each dismiss message.
     */
    public DialogInterface dialog;
    /**
     * ButtonHandler created in setup; it must exist before setButtonMessage runs.
     */
    public Handler handler;

    /**
     * Template messages built by setButtonMessage, one per button slot; a null slot means that
     * button's click only dismisses.
     */
    public Message positiveMessage;
    public Message negativeMessage;
    public Message neutralMessage;

    /**
     * Matches the clicked view by identity against the three button fields. It copies the template
     * with Message.obtain because a sent Message is recycled after handling, so the stored one
     * stays reusable for later clicks.
     */
    public final View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Message message = null;
            if (v == DialogView.this.negativeButton && DialogView.this.negativeMessage != null) {
                message = Message.obtain(DialogView.this.negativeMessage);
            } else if (v == DialogView.this.positiveButton && DialogView.this.positiveMessage != null) {
                message = Message.obtain(DialogView.this.positiveMessage);
            } else if (v == DialogView.this.neutralButton && DialogView.this.neutralMessage != null) {
                message = Message.obtain(DialogView.this.neutralMessage);
            }

            if (message != null) {
                message.sendToTarget();
            }
            // Queued after the listener message on the same handler, so the listener runs before
            // the dialog is dismissed; what 1 differs from the button codes -1, -2 and -3.
            DialogView.this.handler.obtainMessage(1, DialogView.this.dialog)
                    .sendToTarget();
        }
    };

    public DialogView(Context context) {
        this(context, null);
    }

    public DialogView(final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only sets vertical orientation and the context; nothing is laid out until setup.
     */
    public DialogView(final Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        this.context = context;
    }

    /**
     * A null config returns before anything is stored, leaving handler null and adding no panels.
     */
    public void setup(DialogConfig params, DialogInterface dialog) {
        if (params != null) {
            this.params = params;
            this.dialog = dialog;
        } else {
            return;
        }
        // Created before setupPanels because setupButtons calls setButtonMessage, which obtains
        // its messages from this handler.
        this.handler = new ButtonHandler(dialog);

        setupPanels();
    }

    /**
     * Depends only on params.message: TextUtils.isEmpty(null) is true, so the second operand is
     * false.
     */
    public final boolean hasMessage() {
        return !TextUtils.isEmpty(params.message) || !TextUtils.isEmpty(null);
    }

    /**
     * True only when both a title and a contentView are set; the title then goes in its own top
     * panel.
     */
    public final boolean hasCustomTitle() {
        return !TextUtils.isEmpty(params.title) && params.contentView != null;
    }

    /**
     * Children are added top to bottom in call order: title panel, content, button bar.
     */
    public final void setupPanels() {
        if (hasCustomTitle()) {
            // Passing this as root attaches the panel and returns this view, so findViewById
            // searches the whole dialog.
            View topPanel = inflate(context, R.layout.dialog_panel_title, this);
            TextView title = topPanel.findViewById(R.id.dialog_title);
            title.setText(params.title);
        }

        setupContentPanel();

        if (hasButtons()) setupButtons();
    }

    /**
     * Each non-empty text wires one view, its listener and its message slot. The blocks run
     * positive, negative, neutral, so neutral text set alongside the others still ends up visible
     * after the earlier blocks hid it.
     */
    public final void setupButtons() {
        View bottomPanel = inflate(context, R.layout.dialog_panel_bottom, this);
        View bottomParent = bottomPanel.findViewById(R.id.dialog_bottom_panel);
        negativeButton = bottomPanel.findViewById(R.id.dialog_negative_button);
        positiveButton = bottomPanel.findViewById(R.id.dialog_positive_button);
        neutralButton = bottomPanel.findViewById(R.id.dialog_neutral_button);

        // params.positiveText and positiveListener go to the negativeButton view and the
        // BUTTON_NEGATIVE slot; since clicks are matched by view, the listener stays paired with
        // the text shown beside it.
        if (!TextUtils.isEmpty(params.positiveText)) {
            neutralButton.setVisibility(View.GONE);
            negativeButton.setText(params.positiveText);
            negativeButton.setOnClickListener(buttonClickListener);
            setButtonMessage(DialogInterface.BUTTON_NEGATIVE, params.positiveListener, null);
        }

        // The negative config goes to positiveButton and the BUTTON_POSITIVE slot, mirroring the
        // block above.
        if (!TextUtils.isEmpty(params.negativeText)) {
            neutralButton.setVisibility(GONE);
            positiveButton.setText(params.negativeText);
            positiveButton.setOnClickListener(buttonClickListener);
            setButtonMessage(DialogInterface.BUTTON_POSITIVE, params.negativeListener, null);
        }

        if (!TextUtils.isEmpty(params.neutralText)) {
            neutralButton.setVisibility(View.VISIBLE);
            // Neutral text hides the view found as dialog_bottom_panel while it shows
            // neutralButton.
            bottomParent.setVisibility(GONE);
            neutralButton.setText(params.neutralText);
            neutralButton.setOnClickListener(buttonClickListener);
            setButtonMessage(DialogInterface.BUTTON_NEUTRAL, params.neutralListener, null);
        }
    }

    public final void setupContentPanel() {
        // A view can have only one parent, so a supplied contentView is detached first; otherwise
        // addView throws IllegalStateException. The early return skips the inflated title and
        // message panel.
        if (params.contentView != null) {
            if (params.contentView.getParent() != null)
                ((ViewGroup) params.contentView.getParent()).removeView(params.contentView);
            addView(params.contentView);
            return;
        }

        // With no contentView, no message and no title, nothing is added.
        if (TextUtils.isEmpty(params.message) && TextUtils.isEmpty(params.title)) return;

        View contentView = inflate(context, R.layout.dialog_panel_content, null);
        // Height 0 with weight 1 lets the content take the space left in this vertical layout
        // after the other panels.
        contentView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        addView(contentView);
        TextView contentTitle = contentView.findViewById(R.id.dialog_content_title);
        TextView content = contentView.findViewById(R.id.dialog_message);
        View scrollView = contentView.findViewById(R.id.dialog_content_scroll);
        LayoutParams scrollParams = (LayoutParams) scrollView.getLayoutParams();
        LayoutParams titleParams = (LayoutParams) contentTitle.getLayoutParams();

        // For example, a set message gives the title a top margin of 0, while a title with no
        // message gives 6dp.
        if (hasMessage()) titleParams.topMargin = 0;
        else titleParams.topMargin = (int) dipToPx(context, 6f);
        contentTitle.setLayoutParams(titleParams);

        // contentView is null on this path, so hasCustomTitle() is false here and the title shows
        // exactly when params.title is non-empty.
        if (hasCustomTitle() || TextUtils.isEmpty(params.title)) {
            contentTitle.setVisibility(View.GONE);
        } else {
            contentTitle.setVisibility(View.VISIBLE);
            contentTitle.setText(params.title);
        }

        // The gap below a visible title is 16dp; otherwise it is 6dp.
        if (contentTitle.getVisibility() == View.VISIBLE) {
            scrollParams.topMargin = (int) dipToPx(context, 16f);
        } else {
            scrollParams.topMargin = (int) dipToPx(context, 6f);
        }
        scrollView.setLayoutParams(scrollParams);

        scrollView.setVisibility(hasMessage() ? View.VISIBLE : View.GONE);

        content.setText(params.message);

        if (!TextUtils.isEmpty(null)) {
            addLinkSpan(content, null);
        }

        // The layout's checkbox is always hidden here.
        AppCompatCheckBox checkbox = contentView.findViewById(R.id.dialog_checkbox);
        checkbox.setVisibility(View.GONE);
    }

    /**
     * Clears both listeners and appends a ListView backed by a new ChoiceAdapter; item clicks are
     * only logged with their position and choice mode.
     */
    public final void setupListView() {
        this.clickListener = null;
        this.multiChoiceListener = null;

        adapter = new ChoiceAdapter(context, null, false, false);

        Context context = this.context;

        listView = new ListView(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listView.setLayoutParams(lp);

        listView.setDividerHeight(0);

        addView(listView);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        LogKt.logDebug("DialogView", "onItemClick: " + position + ",mode:" + listView.getChoiceMode());
                    }
                });
    }

    /**
     * Marks span as a clickable link in the TextView's text, appending ", " plus span when the
     * text does not contain it. For example, text "Hello" (length 5) with span "Terms" becomes
     * "Hello, Terms" with the link over 7..12, while "Read Terms" keeps its text and links 5..10.
     */
    public final void addLinkSpan(TextView contentTextView, String span) {
        int spanStart = contentTextView.getText().toString().indexOf(span);
        int spanEnd = spanStart + span.length();
        SpannableString spannableString;
        if (spanStart < 0) {
            spanStart = contentTextView.getText().length() + 2;
            spanEnd = spanStart + span.length();
            spannableString = new SpannableString(contentTextView.getText() + ", " + span);
        } else {
            spannableString = new SpannableString(contentTextView.getText());
        }

        spannableString.setSpan(new LinkSpan(), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTextView.setText(spannableString);
        // LinkMovementMethod is what lets the TextView deliver touches to a ClickableSpan.
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public class LinkSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            throw new NullPointerException();
        }
    }

    /**
     * True when any of the three button texts is non-empty; it decides whether the button bar is
     * added.
     */
    public final boolean hasButtons() {
        return !TextUtils.isEmpty(params.positiveText)
                || !TextUtils.isEmpty(params.negativeText)
                || !TextUtils.isEmpty(params.neutralText);
    }

    /**
     * An explicit msg wins; otherwise a listener becomes a message with what set to the button
     * code and obj set to the listener. With both null the slot is cleared. Codes other than the
     * three DialogInterface buttons throw IllegalArgumentException.
     */
    public final void setButtonMessage(int whichButton, DialogInterface.OnClickListener listener, Message msg) {
        if (msg == null && listener != null) {
            msg = handler.obtainMessage(whichButton, listener);
        }
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                positiveMessage = msg;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                negativeMessage = msg;
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                neutralMessage = msg;
                break;
            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    /**
     * Delegates the dp conversion to TextHelpers with the DIP unit.
     */
    public final float dipToPx(Context ctx, float dip) {
        return TextHelpers.dipToPx(ctx, TypedValue.COMPLEX_UNIT_DIP, dip);
    }

    /**
     * Static nested class holding the dialog only weakly, so the handler itself does not keep the
     * dialog reachable; dialogRef.get() can return null and is passed to the listener as is.
     */
    public static final class ButtonHandler extends Handler {
        public WeakReference<DialogInterface> dialogRef;

        public ButtonHandler(DialogInterface dialog) {
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            // Button codes -1, -2 and -3 carry the listener in obj, and code 1 carries the dialog
            // to dismiss; other codes are ignored.
            switch (msg.what) {
                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                    ((DialogInterface.OnClickListener) msg.obj).onClick(dialogRef.get(), msg.what);
                    break;
                case 1:
                    // dismiss request sent after every button click
                    ((DialogInterface) msg.obj).dismiss();
                    break;
            }
        }
    }

}

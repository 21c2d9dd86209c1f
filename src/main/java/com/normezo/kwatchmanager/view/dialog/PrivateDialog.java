/*
 * Blocking notice dialog for the user agreement and the privacy policy. init stops it from closing
 * by back press or outside touch. It then builds the notice text with two clickable phrases, shown
 * orange and not underlined, each opening a titled web page in the web activity. The pass and
 * refuse buttons only forward to the OnClickButBack callback, and neither dismisses the dialog
 * itself.
 */
package com.normezo.kwatchmanager.view.dialog;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.ui.activity.X5WebActivity_;

/**
 *  用户使用协议提示
 */
public class PrivateDialog extends BaseDialog{

    @BindView(R.id.private_dia_text)
    public TextView mTextView;



    /**
     * Held for string lookups and for starting the web activity from the link spans.
     */
    private Activity mActivity;

    private OnClickButBack mOnClickButBack;

    public PrivateDialog(@NonNull Activity context) {
        super(context);

        mActivity = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.private_dia;
    }

    @Override
    public void load() {

    }

    @OnClick(R.id.private_act_pass_but)
    public void clickPassBut() {
        if (mOnClickButBack != null) {
            mOnClickButBack.clickPass();
        }
    }

    @OnClick(R.id.private_act_refuse_but)
    public void clickRefuseBut() {
        if (mOnClickButBack != null) {
            mOnClickButBack.clickRefuse();
        }
    }


    @Override
    public void init() {
        // With both flags off, the dialog closes only through a dismiss call from code.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        final int textColor = ContextCompat.getColor(mActivity, R.color.orange_color);
        String showText = mActivity.getString(R.string.private_dia_text);
        String searchText = mActivity.getString(R.string.private_dia_text1);
        String privateText = mActivity.getString(R.string.private_dia_text2);

        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(showText);
        // Only the first occurrence of each phrase is linked, and a phrase absent from the full
        // text gets no link. For example, a phrase of length 4 found at index 10 is spanned over
        // 10 to 14.
        if(showText.contains(searchText)){
            int i = showText.indexOf(searchText);
            mSpannableStringBuilder.setSpan(new ClickableSpan() {

                @Override

                public void onClick(View widget) {
                    X5WebActivity_.intent(mActivity).title(mActivity.getString(R.string.user_agreement_title)).
                            url("https://api.service.example/apps/redirectPages?lang=CN&channel=normal&redirectType=agreement&appName=com.example.watchmanager").
                            start();
                }

                @Override

                public void updateDrawState(TextPaint ds) {

                    ds.setColor(textColor);

                    ds.setUnderlineText(false);
                }
            }, i, i + searchText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        if(showText.contains(privateText)){
            int i = showText.indexOf(privateText);
            mSpannableStringBuilder.setSpan(new ClickableSpan() {

                @Override

                public void onClick(View widget) {
                    X5WebActivity_.intent(mActivity).title(mActivity.getString(R.string.privacy_policy_title)).
                            url("https://api.service.example/apps/redirectPages?lang=CN&channel=normal&redirectType=privacy&appName=com.example.watchmanager").
                            start();
                }

                @Override

                public void updateDrawState(TextPaint ds) {

                    ds.setColor(textColor);

                    ds.setUnderlineText(false);
                }
            }, i, i + privateText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // A ClickableSpan receives taps only when the text view uses LinkMovementMethod.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件

        mTextView.setText(mSpannableStringBuilder);

        // A highlight color of 0 is fully transparent, so a tapped link shows no background
        // highlight.
        mTextView.setHighlightColor(0);

    }

    @Override
    public float getAmount() {
        // No dimming behind this dialog.
        return 0.0f;
    }

    public void setOnClickButBack(OnClickButBack onClickButBack) {
        mOnClickButBack = onClickButBack;
    }

    /**
     * Receives the button taps and is set through setOnClickButBack; taps before it is set do
     * nothing.
     */
    public interface OnClickButBack {
        void clickPass();
        void clickRefuse();
    }
}

/*
 * Blocks emoji input in an EditText. A TextWatcher saves the text before each edit and runs the
 * static character scan on the edited text. When the scan fails, it puts the saved text back.
 * Nothing is filtered until addEmojiChange is called with a non-null EditText. The private fields
 * hold the state that the watcher callbacks share.
 */
package com.normezo.kwatchmanager.view.help;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.normezo.kwatchmanager.utils.Logger;

public class AppEditTextHelper {

    private EditText mEditText;

    public AppEditTextHelper(EditText editText) {
        this.mEditText = editText;
    }

    /**
     * @param content 要检查的文本
     * @return true 包含Emoji
     * false 不包含Emoji
     * @Description 判断是否包含Emoji表情
     */
    public static boolean containsEmoji(String content) {
        // Returns true as soon as one char fails isEmojiCharacter. An empty string returns false,
        // and a null content throws at length(). Java chars are UTF-16 units, so each half of a
        // surrogate pair (0xD800–0xDFFF) fails the check. Any character above 0xFFFF therefore
        // makes this return true.
        int len = content.length();
        for (int i = 0; i < len; i++) {
            if (!isEmojiCharacter(content.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set while the watcher rewrites the text itself, so that the callbacks caused by that rewrite
     * are ignored instead of checked again.
     */
    private boolean resetText;

    private int cursorPos;

    /**
     * Text as it stood before the current edit. It is restored when the edited text is rejected.
     */
    private String inputAfterText;

    private TextWatcher emojiTextChange;

    /**
     * 添加Emoji表情监听
     */
    public void addEmojiChange() {
        if(mEditText == null) return;
        if (emojiTextChange == null) {
            emojiTextChange = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // The snapshot is skipped during the helper's own rewrite, so the rejected
                    // text never overwrites the good snapshot.
                    if (!resetText) {
                        cursorPos = mEditText.getSelectionEnd();
                        inputAfterText = s.toString();
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!resetText) {
                        try {
                            if (containsEmoji(s.toString())) {
                                // EditText.setText calls this watcher again. The nested
                                // beforeTextChanged skips the snapshot, and the nested
                                // onTextChanged clears resetText. So the flag is false again once
                                // setText returns, and the next user edit is checked normally.
                                resetText = true;
                                mEditText.setText(inputAfterText);
                                CharSequence text = mEditText.getText();
                                if (text instanceof Spannable) {
                                    Spannable spanText = (Spannable) text;
                                    // Moves the cursor to the end of the restored text.
                                    Selection.setSelection(spanText, text.length());
                                }
                            }
                        } catch (Exception e) {
                            Logger.e(e);
                        }
                    } else {
                        resetText = false;
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
        }
        // 先移除再添加，避免重复注册
        mEditText.removeTextChangedListener(emojiTextChange);
        mEditText.addTextChangedListener(emojiTextChange);
        Logger.i("addEmojiChange");
    }

    /**
     * @param codePoint 比较的单个字符
     * @return true 为普通字符，false 为Emoji字符
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // True only for chars that are not 0xFE0F, 0x231A, 0x23EA–0x23F0 or 0x263A–0x274E, and
        // that also lie in 0x0, 0x9, 0xA, 0xD, 0x20–0xD7FF or 0xE000–0xFFFD. For example, 0x2700
        // falls inside 0x263A–0x274E and fails, while 0x41 passes.
        return (codePoint != 0xFE0F)
                && !(codePoint >= 0x263A && codePoint <= 0x274E)
                && !(codePoint >= 0x23EA && codePoint <= 0x23F0)
                && (codePoint != 0x231A)
                && ((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }
}

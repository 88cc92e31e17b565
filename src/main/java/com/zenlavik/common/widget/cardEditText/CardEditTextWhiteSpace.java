/*
 * EditText that regroups its contents after every edit: the watcher strips all spaces, rebuilds
 * the text with a space after each four characters and writes it back when it differs, then tells
 * an optional listener. The formatting flag is shared state that stops the write-back from
 * formatting again.
 */
package com.zenlavik.common.widget.cardEditText;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A card number/password input that shows its characters in groups of four, with a space between
 * groups ("ABCD EFGH IJKL"). getContentText gives the input without the spaces.
 */
public class CardEditTextWhiteSpace extends AppCompatEditText {

    private OnInputListener onInputListener;
    private boolean formatting;

    public CardEditTextWhiteSpace(Context context) {
        this(context, null);
    }

    public CardEditTextWhiteSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s.replace below fires this watcher again; the flag makes that nested call return
                // at once, so the listener is told once per edit.
                if (formatting) {
                    return;
                }
                formatting = true;
                String content = s.toString().replace(" ", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < content.length(); i++) {
                    // "123456789" becomes "1234 5678 9"; spaces the user typed were removed above,
                    // so only group spaces remain.
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(content.charAt(i));
                }
                // Writing only when the text differs avoids a needless replacement on edits that
                // already have the right grouping.
                if (!grouped.toString().equals(s.toString())) {
                    s.replace(0, s.length(), grouped);
                }
                formatting = false;
                if (onInputListener != null) {
                    onInputListener.onInputChanged();
                }
            }
        });
    }

    /**
     * The input without the group spaces.
     */
    public String getContentText() {
        return getText() == null ? "" : getText().toString().replace(" ", "");
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public interface OnInputListener {
        void onInputChanged();
    }
}

package com.renbeto.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * CodeButtonNew that can switch between the SMS code and the voice code.
 */
public class CodeButton extends CodeButtonNew {

    public CodeButton(Context context) {
        super(context);
    }

    public CodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CodeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Switches to the other code type. The button shows the new type's text unless a countdown
     * is on it.
     */
    public void switchType() {
        codeType = codeType == CodeType.CODE ? CodeType.RECORDER : CodeType.CODE;
        // After the switch, the reverse text is the old type's text.
        if (getText().toString().equals(getSourceReverseText())) {
            setText(getSourceText());
        }
    }

    public void toggleCodeType() {
        switchType();
    }

    public void startCountDown() {
        startCountdown();
    }
}

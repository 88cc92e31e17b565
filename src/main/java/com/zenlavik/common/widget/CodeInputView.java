/*
 * Lays out a row of single-character EditText boxes, one per code position, side by side with
 * fixed gaps. The typed code is kept in a StringBuffer that mirrors the filled boxes from the
 * left, so the box at index content.length() is the next one to fill. Attributes are read and the
 * boxes are built during construction. Every box shares one text watcher and one delete-key
 * listener, which keep the buffer, focus and box backgrounds in step. Each change is reported to
 * an optional listener as input, deletion or completion. Public methods fill, clear or delete
 * mostly by writing box text, which passes through the same watcher.
 */
package com.zenlavik.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlavik.common.R;
import com.renbeto.core.util.DensityUtils;

import java.lang.reflect.Field;

/**
 * @describe 验证码
 */
public class CodeInputView extends ViewGroup {

    // 输入框个数
    private int codeLength;

    // 宽高与左右上下边距
    private int childWidth = 120;
    /**
     * Used in pixels as each box's fixed layout width and height; the 120 defaults apply only when
     * the size attributes are not set.
     */
    private int childHeight = 120;
    /**
     * Both paddings are replaced in initAttributes, with 0 when the attribute is absent, so these
     * initial 14s never reach layout.
     */
    private int childHorizontalPadding = 14;
    private int childVerticalPadding = 14;


    /**
     * Drawable resource ids, 0 when unset. A non-zero childBackground is the single background for
     * every box, and the full/blank swap in updateChildBackgrounds is then skipped; otherwise
     * boxes start with blankBackground.
     */
    private int childBackground;
    private int fullBackground;
    private int blankBackground;
    private boolean cursorVisible;
    // 输入内容的输入类型 0数字 1文本 其他密码
    private int inputType = 0;
    // 输入内容的颜色
    private int textColor = Color.parseColor("#333333");

    // 内容
    private StringBuffer content = new StringBuffer();

    // 监听器
    private OnInputListener inputListener;

    /**
     * The two shorter constructors delegate here. initAttributes also builds the boxes, so every
     * attribute is read before any box exists.
     */
    public CodeInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CodeInputView(Context context) {
        this(context, null);
    }

    public CodeInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化自定义属性
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.codeInputView);
        // Defaults to 4 boxes; this count also caps how many characters content can take and sets
        // the measured width.
        codeLength = ta.getInt(R.styleable.codeInputView_code_length, 4);

        // getDimension returns pixels, which the cast truncates to an int.
        childHorizontalPadding = (int) ta.getDimension(R.styleable.codeInputView_child_h_padding, 0);
        childVerticalPadding = (int) ta.getDimension(R.styleable.codeInputView_child_v_padding, 0);
        childBackground = ta.getResourceId(R.styleable.codeInputView_child_background, 0);
        fullBackground = ta.getResourceId(R.styleable.codeInputView_full_background, 0);
        blankBackground = ta.getResourceId(R.styleable.codeInputView_blank_background, 0);

        cursorVisible = ta.getBoolean(R.styleable.codeInputView_cursorVisible, true);
        textColor = ta.getColor(R.styleable.codeInputView_textColor, textColor);
        inputType = ta.getInt(R.styleable.codeInputView_inputType, 0);

        childWidth = (int) ta.getDimension(R.styleable.codeInputView_child_width, childWidth);
        childHeight = (int) ta.getDimension(R.styleable.codeInputView_child_height, childHeight);
        // Recycled before the boxes are built, because every value has already been copied into
        // fields.
        ta.recycle();

        // Must run after all the fields above are set, since each box takes its size, margins,
        // colours and input type from them at creation.
        initChildViews();
    }

    /**
     * 循环创建子View--EditText
     */
    private void initChildViews() {
        // 文本输入监听
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each box holds at most one character. A box gaining its character while content
                // is not full extends content and moves focus on. An emptied box refocuses the first
                // empty slot and reports a deletion; when content is still full (the last box's
                // character deleted by the keyboard itself), its last character goes first.
                if (s.length() == 1 && CodeInputView.this.content.length() < codeLength) {
                    // appendContent adds the character and then focuses the box at the new length:
                    // with content "7" of 4, typing into box 1 gives "73" and moves focus to box
                    // 2. A one-character box while content is already full matches neither branch
                    // and changes nothing.
                    appendContent(s.toString());
                    updateChildBackgrounds();
                    // Sent after the backgrounds change; notifyInputChanged also fires onComplete
                    // when this character fills the last slot.
                    notifyInputChanged(true);
                } else if (s.length() == 0) {
                    if (CodeInputView.this.content.length() == codeLength) {
                        CodeInputView.this.content.deleteCharAt(codeLength - 1);
                    }
                    appendContent(null);
                    updateChildBackgrounds();
                    notifyInputChanged(false);
                }
            }
        };
        // 键盘删除按钮监听（textWatcher监听不到长度为0后的回退）
        OnKeyListener keyListener = new OnKeyListener() {
            @Override
            public synchronized boolean onKey(View v, int keyCode, KeyEvent event) {
                // The watcher sees no change when delete is pressed in an already empty box, so
                // delete key-down removes the last stored character whenever there is one, before
                // the box itself handles the key (its character is then already gone). Returning
                // false leaves the key to the box itself.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (CodeInputView.this.content.length() > 0) {
                        removeLastChar();
                    }
                }
                return false;
            }
        };

        // 循环创建
        for (int i = 0; i < codeLength; i++) {
            // Box i holds code position i, and this loop order makes the child index equal the
            // position, which every getChildAt(content.length()) call relies on.
            EditText childView = new EditText(getContext());
            // LinearLayout params give each box a fixed pixel size and margins; onMeasure measures
            // children from this size, while onLayout places them using the padding fields rather
            // than these margins.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(childWidth, childHeight);
            layoutParams.topMargin = layoutParams.bottomMargin = childVerticalPadding;
            layoutParams.rightMargin = layoutParams.leftMargin = childHorizontalPadding;
            layoutParams.gravity = Gravity.CENTER;

            // Every box shares this key listener and the watcher, so all of them act on the same
            // content buffer.
            childView.setOnKeyListener(keyListener);
            childView.setBackgroundResource(childBackground > 0 ? childBackground : blankBackground);
            childView.setTextColor(textColor);
            childView.setLayoutParams(layoutParams);
            childView.setGravity(Gravity.CENTER);
            // LengthFilter(1) caps each box at one character, and this also applies to text set
            // through setText.
            childView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            // Type 0 is numeric and type 1 is plain text. Type 2 and any other value mask
            // characters as password dots and keep the box's input type; type 2 also moves the
            // text down by 1dp and swaps the cursor drawable.
            switch (inputType) {
                case 0:
                    childView.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case 1:
                    childView.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case 2:
                    childView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    childView.setPadding(0, DensityUtils.dpToPx(1.0F), 0, 0);
                    // 通过反射设置自定义光标样式
                    try {
                        Field cursorField = TextView.class.getDeclaredField("mCursorDrawableRes");
                        cursorField.setAccessible(true);
                        // Writes a cursor drawable resource id into TextView's field; if the
                        // lookup or the write throws, the exception is ignored and the box keeps
                        // whatever cursor it had.
                        cursorField.set(childView, R.drawable.edittext_cursor_shape);
                    } catch (Exception e) {
                    }
                    break;
                default:
                    childView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    break;
            }
            // Ids 0 to codeLength-1 match the box positions.
            childView.setId(i);
            childView.setEms(1);
            childView.setCursorVisible(cursorVisible);
            childView.addTextChangedListener(textWatcher);
            addView(childView, i);

        }
    }

    /**
     * With isAppend true it sends onInput with the new length, the last character and the whole
     * code, for example (3, '5', "125"); with false it sends onDelete with what remains. After
     * either branch, onComplete follows whenever content holds codeLength characters.
     */
    private void notifyInputChanged(boolean isAppend) {
        if (isAppend) {
            if (content.length() > 0 && inputListener != null) {
                inputListener.onInput(content.length(), content.charAt(content.length() - 1), content.toString());
            }
        } else {
            if (inputListener != null) {
                inputListener.onDelete(content.toString());
            }
        }
        if (content.length() == codeLength && inputListener != null) {
            inputListener.onComplete(content.toString());
        }
    }

    /**
     * Appends the given string to content without writing it into any box; null appends nothing.
     * Focus then moves to the box at the new content length, unless the code is full, in which
     * case focus stays where it is.
     */
    public void appendContent(String content) {
        if (content != null) {
            this.content.append(content);
        }
        if (this.content.length() < codeLength) {
            // 移动焦点
            EditText editText = (EditText) getChildAt(this.content.length());
            editText.requestFocus();
        }
    }

    /**
     * Writes text into the next empty box rather than into content. The box's one-character filter
     * and the shared watcher then append it, refocus and notify. Does nothing when the code is
     * full or when text is null or empty.
     */
    public void setChildText(String text) {
        if (this.content.length() < codeLength && !TextUtils.isEmpty(text)) {
            EditText editText = (EditText) getChildAt(this.content.length());
            editText.setText(text);
        }
    }

    /**
     * Works like the delete key on a filled code: it removes the last character and clears its
     * box.
     */
    public void deleteLast() {
        removeLastChar();
    }

    /**
     * Calls removeLastChar once per box. Calls made after content is empty do nothing, so a code
     * holding 2 characters is cleared by the first two calls, each of which reports onDelete
     * through the watcher.
     */
    public void clearAllChildren() {
        for (int i = 0; i < codeLength; i++) {
            removeLastChar();
        }
    }

    /**
     * The last character is deleted first, so content.length() then indexes the box that held it.
     * Clearing that box fires the shared watcher with empty text, which refocuses that box,
     * updates backgrounds and sends onDelete. Content is no longer full at that point, so the
     * watcher removes nothing more.
     */
    private void removeLastChar() {
        if (content != null && content.length() > 0) {
            content.deleteCharAt(content.length() - 1);
            EditText childView = (EditText) getChildAt(content.length());
            if (childView != null) {
                childView.setText(null);
            }
        }
    }


    /**
     * Runs only when no single childBackground is set. Each box gets fullBackground if it shows a
     * character and blankBackground if it is empty, judged by the box text rather than by content.
     */
    private void updateChildBackgrounds() {
        if (childBackground == 0) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                EditText child = (EditText) getChildAt(i);
                if (child.getText().length() > 0) {
                    child.setBackgroundResource(fullBackground);
                } else {
                    child.setBackgroundResource(blankBackground);
                }
            }
        }
    }

    /**
     * @see ViewGroup#generateLayoutParams(AttributeSet)
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get LinearLayout params, the same type initChildViews creates
        // for its boxes.
        return new LinearLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Called for touch events passing down to the boxes. While the code is incomplete, focus
        // returns to the first empty box whichever box was touched. When it is full, the last
        // character is deleted; content is then no longer full, so later events only refocus.
        // Returning false leaves the touch with the boxes.
        if (content.length() != codeLength) {
            appendContent(null);
        } else {
            removeLastChar();
        }
        return false;
    }

    /**
     * @see ViewGroup#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super only records a default size, which is replaced below when there is at least one
        // box.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // measureChild works from each box's fixed layout width and height, so all boxes
            // measure alike and the first box stands for all of them.
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
        // 重新测量
        if (childCount > 0) {
            View firstChild = getChildAt(0);
            int h = firstChild.getMeasuredHeight();
            int w = firstChild.getMeasuredWidth();

            h += childVerticalPadding * 2;// 上下间隔距离
            // The width fits codeLength boxes with a gap before each one and one gap after the
            // last: 4 boxes of 120 with gaps of 14 give (120+14)*4+14 = 550. The height adds a gap
            // above and below, 120+28 = 148. resolveSize fits both to the parent's spec.
            w = (w + childHorizontalPadding) * codeLength + childHorizontalPadding;// 左右间隔距离
            setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
        }
    }

    /**
     * @see ViewGroup#onLayout(boolean, int, int, int, int)
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Every layout pass forces each box visible, overriding any visibility set on a box.
            child.setVisibility(View.VISIBLE);
            int childMeasuredWidth = child.getMeasuredWidth();
            int childMeasuredHeight = child.getMeasuredHeight();

            // Matches the onMeasure width: with boxes of 120 and gaps of 14, box 0 spans 14 to 134
            // and box 3 spans 416 to 536, leaving a 14 gap before the measured 550. All boxes
            // share the top edge childVerticalPadding.
            int cl = (childMeasuredWidth + childHorizontalPadding) * i + childHorizontalPadding;
            int ct = childVerticalPadding;

            child.layout(cl, ct, cl + childMeasuredWidth, ct + childMeasuredHeight);
        }
    }

    /**
     * Builds the string from the box texts in order rather than from content, so it returns
     * exactly what the boxes display.
     */
    public String getInputContent() {
        StringBuffer sb = new StringBuffer();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                EditText childEditText = (EditText) child;
                sb.append(childEditText.getText().toString());
            }
        }
        return sb.toString();
    }

    /**
     * Returns without change when the input is null, empty or shorter than the number of boxes,
     * and ignores characters past the box count. Otherwise the code is cleared first, then box i
     * is set to character i.
     */
    public void setInputContent(String inputContent) {
        if (org.apache.commons.lang3.StringUtils.isEmpty(inputContent)) {
            return;
        }
        int childCount = getChildCount();
        if (inputContent.length() < childCount) {
            return;
        }
        clearContent();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                EditText childEditText = (EditText) child;
                String str = String.valueOf(inputContent.charAt(i));
                childEditText.setText(str);
                content.append(str);
            }
        }
    }

    public void clearContent() {
        // Content is emptied first, so each cleared box's watcher sees the emptied code.
        content.setLength(0);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                EditText childEditText = (EditText) child;
                // Clearing a box fires the shared watcher, which refocuses the first box and sends
                // onDelete with an empty code.
                childEditText.setText("");
            }
        }
    }


    /**
     * Returns the configured box count, not the number of characters entered.
     */
    public int getLength() {
        return codeLength;
    }

    /**
     * 设置监听器
     */
    public void setOnInputListener(OnInputListener inputListener) {
        // Only one listener is kept: a later call replaces it, and null turns notifications off.
        this.inputListener = inputListener;
    }

    /**
     * 内容输入监听器
     */
    public interface OnInputListener {
        /**
         * 有内容输入
         *
         * @param lenght  当前输入长度
         * @param newChar 新输入的字符
         * @param content 当前显示的内容
         */
        void onInput(int lenght, char newChar, String content);

        /**
         * 当有内容被删除
         */
        void onDelete(String content);

        /**
         * 输入满了
         */
        void onComplete(String content);
    }
}

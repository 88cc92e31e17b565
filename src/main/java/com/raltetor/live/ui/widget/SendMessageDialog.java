/*
 * Bottom-anchored dialog for typing a chat message, with an emoji panel below the input.
 * onCreateView inflates the layout, looks up the views, builds four emoji pages in a pager and
 * wires the click handlers, in that order, since the later steps use the fields the lookup fills.
 * Picking an emoji appends its text form to the input, and the send button hands non-empty text to
 * the registered OnSendListener. The emoji button toggles the panel and hides the keyboard, while
 * tapping the input only closes the panel.
 */
package com.raltetor.live.ui.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.raltetor.live.R;
import com.zenlavik.common.model.bean.EmojiBean;
import com.zenlavik.common.ui.ExpressionFragment;
import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapter;
import com.zenlavik.common.utils.EmojiHelper;
import com.renbeto.core.banner.indicator.PageIndicatorView;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.ui.fragment.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SendMessageDialog extends DialogFragment implements View.OnClickListener {

    private EditText messageInput;
    private ImageView sendButton, emojiButton;
    /**
     * Set through setOnSendListener and may stay null.
     */
    private OnSendListener sendListener;
    private LinearLayout emojiRoot;
    private ViewPager expressionPager;
    private PageIndicatorView pageIndicator;
    private List<BaseMVPFragment> fragments;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // The title feature has to be requested before the dialog gets its content, which the
        // fragment sets after onCreateView returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.send_message_dialog, container, false);
        bindViews(view);
        setupExpressionPages();
        bindClickListeners();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are applied here, once the dialog's window exists. Bottom gravity with
        // full width docks the dialog along the bottom of the screen over a transparent
        // background.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager windowManager = getActivity().getWindowManager();
                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.gravity = Gravity.BOTTOM;
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(lp);
                }
            }
        }
        addTextWatcher();
    }

    private void addTextWatcher() {
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void bindClickListeners() {
        sendButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        // Type 1 only ever hides the panel, so tapping the input never opens it.
        messageInput.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                toggleEmojiPanel(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void bindViews(View view) {
        messageInput = view.findViewById(R.id.ed_barrage_message);
        sendButton = (ImageView) view.findViewById(R.id.live_send_barrage);
        emojiButton = view.findViewById(R.id.live_emojo_iv);
        emojiRoot = view.findViewById(R.id.live_emoji_root);
        expressionPager = view.findViewById(R.id.view_pager_expression);
        pageIndicator = view.findViewById(R.id.page_indicator);
    }

    private void setupExpressionPages() {
        fragments = new ArrayList<>();
        // Four pages, indexed 0 to 3, each built by ExpressionFragment for its own index.
        for (int i = 0; i < 4; i++) {
            // 底部表情界面
            ExpressionFragment expressionFragment = ExpressionFragment.inflateContent(i);
            fragments.add(expressionFragment);
            expressionFragment.setOnEmojiSelectedListener(new ExpressionFragment.OnEmojiSelectedListener() {
                @Override
                public void onEmojiSelected(EmojiBean emoji) {
                    //在输入框中显示该表情
                    String content = messageInput.getText().toString();
                    // The length is checked before appending, so 449 characters still accept one
                    // more emoji and the text can go past 450.
                    if (content.length() >= 450) {
                        ToastUtils.cancel(getContext(), "输入内容超出最大限制！", true);
                        return;
                    }
                    // The emoji is added as formatted text in the string. Setting the whole text
                    // and then moving the cursor to its end keeps further typing after the emoji.
                    content += EmojiHelper.formatEmojiDesc(emoji);
                    if (!StringUtils.isEmpty(content)) {
                        messageInput.setText(content);
                        // 光标移到文字末尾
                        messageInput.setSelection(content.length());
                    }
                }
            });
        }
        // The indicator gets one entry per page and follows the pager through onPageSelected
        // below.
        pageIndicator.setCount(fragments.size());
        ViewPagerFragmentAdapter pagerFragmentAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments);
        expressionPager.setAdapter(pagerFragmentAdapter);
        // A limit of 5 is above the 3 neighbours any of the four pages can have, so every page
        // stays alive once created.
        expressionPager.setOffscreenPageLimit(5);
        expressionPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                pageIndicator.setSelection(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    public void setOnSendListener(OnSendListener sendListener) {
        this.sendListener = sendListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.live_send_barrage) {  // 发送弹幕
            String inputText = messageInput.getText().toString();
            // Text goes out only when a listener is set and the input is not empty; either failure
            // shows the empty-input toast. The input is not cleared after sending.
            if (this.sendListener != null && !TextUtils.isEmpty(inputText)) {
                this.sendListener.onSend(inputText);
            }else {
                Toast toast = Toast.makeText(com.renbeto.core.AppContextHolder.getContext(), "输入的信息不能为空", Toast.LENGTH_LONG);
                toast.show();
            }
        } else if (viewId == R.id.live_emojo_iv) {  // 表情图片
            toggleEmojiPanel(0);
            // The keyboard is hidden through the send button's view, which sits in the same window
            // as the input.
            DisplayUtils.hideSoftInputFromView(sendButton);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void toggleEmojiPanel(int fromType) {
        int visibility = emojiRoot.getVisibility(); // 0代表可见，8代表隐藏
        // Type 0 (the emoji button) flips the panel between shown and gone, and any other type
        // only hides it.
        if (fromType == 0) {  // 表情布局按钮
            if (visibility == View.VISIBLE)
                emojiRoot.setVisibility(View.GONE);
            else
                emojiRoot.setVisibility(View.VISIBLE);
        } else {  // 输入框
            if (visibility == View.VISIBLE) {
                emojiRoot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // This lifecycle override and the three below call the superclass first and then report
        // the event to the analytics helper.
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Called with the raw input text, which may contain emoji in their formatted text form.
     */
    public interface OnSendListener {
        void onSend(String message);
    }
}

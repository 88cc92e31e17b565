/*
 * Shows the whole material emoji set in one scrolling eight-column grid and passes taps on an
 * emoji to a listener set by the host. Unlike the paged default-emoji fragment, it takes no
 * arguments and does no slicing: initData loads the full list and gives it to the adapter, whose
 * EmojiProvider reports selections back through this fragment. Views are bound in onCreateView and
 * released in onDestroyView, and initData uses the bound RecyclerView, so it needs that binding to
 * exist.
 */
package com.zenlavik.common.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.model.bean.EmojiBean;
import com.zenlavik.common.provider.EmojiProvider;
import com.zenlavik.common.utils.EmojiHelper;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.fragment.BaseMVPFragment;

import java.util.List;

/**
 * @描述: 微信聊天表情
 */
public class WXExpressionFragment extends BaseMVPFragment {

    /**************** Variable ****************/
    private List<EmojiBean> emojiList;
    BaseRecyclerAdapter<EmojiBean> adapter;
    private OnEmojiSelectedListener listener;

    /** Bind */
    Unbinder binding;

    /**************** View ****************/
    @BindView(R2.id.recycler_view_emoji)
    BKRecyclerView mRecyclerViewEmoji;


    /**************** Action ****************/
    public static WXExpressionFragment newInstance() {
        // No arguments are set, so a recreated fragment rebuilds the same grid without any
        // restored state.
        WXExpressionFragment instance = new WXExpressionFragment();
        return instance;
    }


    /**************** Override ****************/
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_expression_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * 创建子视图
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The whole list goes to the adapter unsliced, so its size alone decides how many
        // eight-wide rows the grid scrolls through.
        emojiList = EmojiHelper.getInstance(CoreApplication.getInstance()).loadMaterialEmojis();
        adapter = new BaseRecyclerAdapter<>();
        mRecyclerViewEmoji.setLayoutManager(new GridLayoutManager(getContext(), 8));
        adapter.setDefaultProvider(new EmojiProvider());
        mRecyclerViewEmoji.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewEmoji.setHasFixedSize(true);
        mRecyclerViewEmoji.setAdapter(adapter);
        mRecyclerViewEmoji.setLoadingMoreEnabled(false);
        mRecyclerViewEmoji.setPullRefreshEnabled(false);

        adapter.setErrorClickListener(null);
        adapter.setEmptyCallback(null);
        // The cast relies on type 0 returning the EmojiProvider installed as default a few steps
        // earlier.
        EmojiProvider provider = (EmojiProvider) adapter.getProviderByType(0);
        provider.setListener(new EmojiProvider.EmojiSelectListener() {
            @Override
            public void onEmojiSelected(EmojiBean emojiBean) {
                // The listener is looked up on each tap, so it may be set before or after
                // initData. Without one, taps are ignored.
                if (listener != null) {
                    listener.onEmojiSelected(emojiBean);
                }
            }
        });
        adapter.replaceItems(emojiList);
    }

    public void setOnEmojiSelectedListener(OnEmojiSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected String getHeaderTitle() {
        return null;
    }



    @Override
    public void onLoadSuccess(Object requester) {

    }

    @Override
    public void onLoadError(Object requester, int errorFailType, String message) {

    }

    @Override
    public void onDataReceived(Object requester, Object data) {

    }

    @Override
    public void onRequestFinished(Object requester) {

    }

    @Override
    public void attachPresenter(Object requester) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds against the view the superclass inflated, so it must come after that
        // call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        binding = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mRecyclerViewEmoji, so nothing may touch the grid after this point. A
        // second unbind throws IllegalStateException.
        binding.unbind();
    }

    /**
     * 表情选择
     */
    public interface OnEmojiSelectedListener {
        void onEmojiSelected(EmojiBean emojiBean);
    }
}

/*
 * Shows one page of the default emoji set as a seven-column grid and forwards taps on an emoji to
 * a listener that the host registers. inflateContent stores the page index in the fragment
 * arguments. initData reads it back, cuts that page's 21 emojis out of the full list and hands
 * them to the adapter, whose EmojiProvider reports selections back through this fragment. Views
 * are bound in onCreateView and released in onDestroyView, and initData uses the bound
 * RecyclerView, so it relies on that binding already being in place.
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
 * @描述: 表情一页
 */
public class ExpressionFragment extends BaseMVPFragment {

    /**************** Variable ****************/
    /** 每一页的表情 */
    private List<EmojiBean> pageEmojis;
    /** 每页的表情数 */
    private final int pageSize = 21;
    /** 表情页下标 */
    private int page = 0;
    BaseRecyclerAdapter<EmojiBean> adapter;
    private OnEmojiSelectedListener listener;

    /** Bind */
    Unbinder binding;

    /**************** View ****************/
    @BindView(R2.id.recycler_view_emoji)
    BKRecyclerView mRecyclerViewEmoji;


    /**************** Action ****************/
    /**
     * 构造Instance
     *
     * @param pageNo 页数
     */
    public static ExpressionFragment inflateContent(int pageNo) {
        ExpressionFragment instance = new ExpressionFragment();
        Bundle arg = new Bundle();
        // initData reads this key, and a fragment created without it falls back to page 0.
        arg.putInt("EXPRESSION_PAGE", pageNo);
        instance.setArguments(arg);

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
        page = getArguments().getInt("EXPRESSION_PAGE", 0);
        List<EmojiBean> emojiBeans = EmojiHelper.getInstance(CoreApplication.getInstance()).loadDefaultEmojis();
        // Page p covers indices p*21 up to but not including (p+1)*21, so page 2 takes entries 42
        // to 62. The loaded list must hold at least (p+1)*21 emojis, or subList throws
        // IndexOutOfBoundsException.
        pageEmojis = emojiBeans.subList(page * pageSize, (page + 1) * pageSize);

        adapter = new BaseRecyclerAdapter<>();
        // Seven columns with 21 items per page lays each page out as exactly three full rows.
        mRecyclerViewEmoji.setLayoutManager(new GridLayoutManager(getContext(), 7));
        adapter.setDefaultProvider(new EmojiProvider());
        mRecyclerViewEmoji.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewEmoji.setHasFixedSize(true);
        mRecyclerViewEmoji.setAdapter(adapter);
        mRecyclerViewEmoji.setLoadingMoreEnabled(false);
        mRecyclerViewEmoji.setPullRefreshEnabled(false);

        adapter.setErrorClickListener(null);
        adapter.setEmptyCallback(null);
        // The cast relies on type 0 returning the EmojiProvider that was installed as default
        // above.
        EmojiProvider provider = (EmojiProvider) adapter.getProviderByType(0);
        provider.setListener(new EmojiProvider.EmojiSelectListener() {
            @Override
            public void onEmojiSelected(EmojiBean emojiBean) {
                // The field is read at tap time, so a listener set after initData still receives
                // selections. With no listener set, taps are dropped.
                if (listener != null) {
                    listener.onEmojiSelected(emojiBean);
                }
            }
        });
        adapter.replaceItems(pageEmojis);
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
        // Binding has to follow the superclass call, because it looks views up inside the layout
        // that call returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        binding = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mRecyclerViewEmoji, and unbinding the same binding a second time throws
        // IllegalStateException.
        binding.unbind();
    }

    /**
     * 表情选择
     */
    public interface OnEmojiSelectedListener {
        void onEmojiSelected(EmojiBean emojiBean);
    }
}

/*
 * Fills one group-buy goods card in a RecyclerView from a SpuVoListBean and routes its clicks.
 * bindGoods sets the action button from the status and subscription flags, then the title, view
 * count, prices and optional earnings row. It then hands off to bindPictures, which builds two
 * nested lists: a three-column picture grid and a member list. Clicks on the button, share area,
 * pictures and member rows all reach one OnGroupGoodsActionListener with the card's adapter
 * position, while a tap on the card body opens the product detail screen itself. context,
 * pictureAdapter and userAdapter are shared fields rewritten on every bind.
 */
package com.zenlavik.homepage.provider;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huawei.weplayer.util.JsonParser;
import com.zenlavik.common.model.bean.AttachContentBean;
import com.zenlavik.common.model.bean.GroupGoodsBean;
import com.zenlavik.common.model.bean.MemberVoListBean;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.ui.activity.GroupBuyingProductDetailActivity;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.ItemProvider;

import java.util.List;

/**
 * <p>group goods provider</p>
 */
public class GroupGoodsProvider extends ItemProvider<GroupGoodsBean.GroupBuyVoListBean.SpuVoListBean, GroupGoodsProvider.GroupGoodsHolder> {


    /**
     * Taken from the item view on every bind. It is used for strings and layout managers, and is
     * cast to Activity to launch the detail screen.
     */
    private Context                          context;
    /**
     * May stay null. Every click handler checks it when the click happens, so a listener set after
     * binding still receives clicks.
     */
    private OnGroupGoodsActionListener       listener;
    /**
     * Only the value 1 shows the earnings row with the highest possible earning; any other value
     * hides it.
     */
    private int                              displayType;
    /**
     * Replaced with a new adapter in each bindPictures call. bindPictureList fills whichever
     * adapter this field holds at that moment, so it must run right after the assignment.
     */
    BaseRecyclerAdapter pictureAdapter;
    /**
     * Replaced on each bind, like pictureAdapter; each card's member list keeps the adapter that
     * was set on it.
     */
    BaseRecyclerAdapter<MemberVoListBean> userAdapter;

    /**
     * 未订阅
     */
    private final int STATUS_IS_NOT_SUBSCRIBE = 0;
    /**
     * 开放订阅
     */
    private final int STATUS_IS_OPEN = 1;
    /**
     * status 3 即开团  4 进行中   5 已结束
     */
    private final int STATUS_BEFORE = 3;
    private final int STATUS_ING = 4;
    private final int STATUS_AFTER = 5;

    /**
     * Card callbacks. The position comes from getAbsoluteAdapterPosition at click time, so it can
     * be RecyclerView.NO_POSITION if the card is no longer in the adapter.
     */
    public interface OnGroupGoodsActionListener {
        /**
         * 商品点击
         *
         * @param position
         * @param data
         */
        void onItemClick(int position, GroupGoodsBean.GroupBuyVoListBean.SpuVoListBean data);

        /**
         * 分享
         *
         * @param position
         * @param data
         */
        void onShareClick(int position, GroupGoodsBean.GroupBuyVoListBean.SpuVoListBean data);

        /**
         * 预约或者抢购
         *
         * @param position
         * @param data
         */
        void onBuyClick(int position, GroupGoodsBean.GroupBuyVoListBean.SpuVoListBean data);
    }

    /**
     * displayType is fixed for the provider's lifetime and is read on every bind.
     */
    public GroupGoodsProvider(int displayType) {
        this.displayType = displayType;
    }

    @NonNull
    @Override
    protected GroupGoodsHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parentView) {
        return createHolder(inflater, parentView);
    }

    @Override
    protected void bindViewHolder(@NonNull GroupGoodsHolder holder, @NonNull GroupGoodsBean.GroupBuyVoListBean.SpuVoListBean spu) {
        bindGoods(holder, spu);
    }

    @NonNull
    protected GroupGoodsHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parentView) {
        // Inflating against the parent keeps the layout_* attributes of the XML root; the
        // RecyclerView attaches the item itself.
        View view = inflater.inflate(R.layout.item_group_goods, parentView, false);
        return new GroupGoodsHolder(view);
    }

    protected void bindGoods(@NonNull GroupGoodsHolder holder, @NonNull GroupGoodsBean.GroupBuyVoListBean.SpuVoListBean spu) {
        context = holder.itemView.getContext();

        // Any status other than 3, 4 or 5 leaves the clock icon, label and button background as
        // the recycled view last had them.
        switch (spu.status) {
            default:
                break;
            case STATUS_BEFORE:
                //			即开团时，只有【订阅状态】为是显示 “预约提醒|已预约”，否则不显示，显示“即将开始”
                if (spu.isUpSubscribe == STATUS_IS_OPEN) {
                    // isSubscribe 0 means not yet reserved and gives the green reminder button;
                    // any other value shows the reserved state on the faded green background.
                    if (spu.isSubscribe == STATUS_IS_NOT_SUBSCRIBE) {
                        holder.mIvClock.setVisibility(View.VISIBLE);
                        holder.mTvGroupStatus.setText("预约提醒");
                        holder.btnRight.setBackgroundResource(R.drawable.bg_green_17);

                    } else {
                        holder.mIvClock.setVisibility(View.VISIBLE);
                        holder.mTvGroupStatus.setText("已预约");
                        holder.btnRight.setBackgroundResource(R.drawable.bg_translucent_50_green);
                    }
                } else {
                    holder.mIvClock.setVisibility(View.GONE);
                    holder.mTvGroupStatus.setText("即将开始");
                    holder.btnRight.setBackgroundResource(R.drawable.bg_translucent_50_green);

                }
                break;
            case STATUS_ING:
                //			进行中时,有库存显示【跟团购买】，无库存显示【已抢光】
                if (spu.isStock > 0) {
                    holder.mIvClock.setVisibility(View.GONE);
                    holder.mTvGroupStatus.setText("跟团购买");
                    holder.btnRight.setBackgroundResource(R.drawable.bg_red_17);
                } else {
                    holder.mIvClock.setVisibility(View.GONE);
                    holder.mTvGroupStatus.setText("已抢光");
                    holder.btnRight.setBackgroundResource(R.drawable.bg_grey_17);
                }
                break;
            case STATUS_AFTER:
                //			结束时，显示【已结束】灰色
                holder.mTvGroupStatus.setText("已结束");
                holder.mIvClock.setVisibility(View.GONE);
                holder.btnRight.setBackgroundResource(R.drawable.bg_grey_17);
        }

        /**
         * btn buy
         */
        holder.btnRight.setOnClickListener(v -> {
            // spu is the bind parameter captured by the lambda, so the click reports the item
            // bound when this listener was set; a rebind replaces it.
            if (listener != null && spu != null) {
                listener.onBuyClick(holder.getAbsoluteAdapterPosition(), spu);
            }
        });
        /**
         * btn share click
         */
        holder.mLlGroupShare.setOnClickListener(v -> {
            if (listener != null && spu != null) {
                listener.onShareClick(holder.getAbsoluteAdapterPosition(), spu);
            }
        });
        /**
         * rl item click
         */
        holder.rlItem.setOnClickListener(v -> {
            // Requires the card to sit in an Activity context, because the cast fails otherwise.
            // The id is passed together with a fixed string argument.
            GroupBuyingProductDetailActivity.startActivity((Activity) context, spu.id,"团购专栏");
        });
        //商品名称
        holder.tvTitle.setText(spu.spuTitle);
        /**
         * 浏览人数
         */
        holder.btnLookNum.setText(spu.browseNum + "人看过");
        /**
         * 商品价格（results团购最低价）
         */
        String salePriceMin = MoneyUtils.formatMoney(spu.salePriceMin);
        String salePriceMax = MoneyUtils.formatMoney(spu.salePriceMax);
        // The two bounds are compared after formatting. A real range shows the minimum followed by
        // 起, while equal formatted values show the single price.
        if (!salePriceMin.equals(salePriceMax)) {
            holder.btnGoodPrice.setText(salePriceMin + "起");
        } else {
            holder.btnGoodPrice.setText(salePriceMin);
        }
        /**
         * 原价
         */
        holder.btnGoodOldPrice.setText(context.getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(spu.markingPriceMax));
        // setFlags replaces the paint's whole flag set with the strike-through flag alone, rather
        // than adding it to the existing flags.
        holder.btnGoodOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        if (displayType == 1) {
            holder.mLlEarn.setVisibility(View.VISIBLE);
            holder.tvHighPrice.setText("最高赚" + context.getString(R.string.string_money_symbol_) + MoneyUtils.formatMoney(spu.makeMoneyMax));
        } else {
            holder.mLlEarn.setVisibility(View.GONE);
        }
        /**
         * 图片
         */
        List<AttachContentBean> list = JsonParser.parseList(spu.attachContent, AttachContentBean.class);
        bindPictures(holder, list, spu);


    }

    private void bindPictures(GroupGoodsHolder holder, List<AttachContentBean> list, GroupGoodsBean.GroupBuyVoListBean.SpuVoListBean data) {
        // A null bean leaves both nested lists as they were from the previous bind.
        if (data == null) {
            return;
        }
        // adapter
        pictureAdapter = new BaseRecyclerAdapter();
        // Three columns match the three-picture limit in bindPictureList, so the grid shows a
        // single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);

        holder.mRecyclerViewPic.setLayoutManager(gridLayoutManager);
        GroupPictureProvider provider;
        int size = list.size();
        // Only three pictures are shown, and the provider gets the remainder to display on the
        // last cell. For example, 5 pictures give addCount 2 and a +2 overlay, while 3 or fewer
        // give 0 and no overlay.
        if (size > 3) {
            //超过3张时多出的数量
            int addCount = size - 3;
            provider = new GroupPictureProvider(false, addCount);
            pictureAdapter.setDefaultProvider(provider);

        } else {
            provider = new GroupPictureProvider(false, 0);
            pictureAdapter.setDefaultProvider(provider);
        }
        // recycler view
        holder.mRecyclerViewPic.setItemAnimator(new DefaultItemAnimator());
        holder.mRecyclerViewPic.setAdapter(pictureAdapter);
        holder.mRecyclerViewPic.setLoadingMoreEnabled(false);
        holder.mRecyclerViewPic.setPullRefreshEnabled(false);
        pictureAdapter.setErrorClickListener(null);
        pictureAdapter.setEmptyCallback(null);

        // The inner lists are made non-focusable, disabled and without nested scrolling, so the
        // outer list keeps focus and scroll gestures.
        holder.mRecyclerViewPic.setFocusable(false);
        holder.mRecyclerViewPic.setEnabled(false);
        holder.mRecyclerViewPic.setNestedScrollingEnabled(false);
        // A tap on any picture counts as a click on the whole card, using the outer card's
        // position rather than the picture's.
        provider.setListener(new GroupPictureProvider.OnPictureClickListener() {
            @Override
            public void onPictureClick(int position) {
                if (listener != null && data != null) {
                    listener.onItemClick(holder.getAbsoluteAdapterPosition(), data);
                }
            }
        });

        //给图片赋值
        bindPictureList(holder, list);

        /**
         * 参团用户列表
         */
        userAdapter = new BaseRecyclerAdapter<>();
        // recycler view
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        holder.rvUserList.setLayoutManager(linearLayoutManager);

        FollowGroupRecordListProvider followGroupRecordListProvider = new FollowGroupRecordListProvider(1);
        userAdapter.setDefaultProvider(followGroupRecordListProvider);

        holder.rvUserList.setItemAnimator(new DefaultItemAnimator());
        holder.rvUserList.setAdapter(userAdapter);
        holder.rvUserList.setLoadingMoreEnabled(false);
        holder.rvUserList.setPullRefreshEnabled(false);
        userAdapter.setErrorClickListener(null);
        userAdapter.setEmptyCallback(null);

        holder.rvUserList.setFocusable(false);
        holder.rvUserList.setEnabled(false);
        holder.rvUserList.setNestedScrollingEnabled(false);
        // Each member bean is given the product name before display, which changes the shared data
        // list. An empty or null list leaves the fresh adapter with no items.
        if (data.memberVoList != null && data.memberVoList.size() > 0) {
            for (int j = 0; j < data.memberVoList.size(); j++) {
                data.memberVoList.get(j).spuName = data.spuName;
            }
            userAdapter.replaceItems(data.memberVoList);
        }
        followGroupRecordListProvider.setOnRecordClickListener(new FollowGroupRecordListProvider.RecordClickListener() {
            @Override
            public void onRecordClick(int position) {
                if (listener != null && data != null) {
                    listener.onItemClick(holder.getAbsoluteAdapterPosition(), data);
                }
            }
        });
        /**
         * 参团用户列表的点击
         */
        holder.rvUserList.setOnClickListener(v -> {
            if (listener != null && data != null) {
                listener.onItemClick(holder.getAbsoluteAdapterPosition(), data);
            }
        });

    }

    /**
     * Shows at most the first three pictures; for example, 7 parsed pictures keep indexes 0 to 2.
     * subList returns a view of the parsed list rather than a copy. An empty list hides the grid
     * instead.
     */
    private void bindPictureList(GroupGoodsHolder holder, @NonNull List<AttachContentBean> allGoodsPictures) {
        if (!allGoodsPictures.isEmpty()) {
            //最多显示几张图
            int summaryCount = 3;
            if (allGoodsPictures.size() > summaryCount) {
                //显示3张图片
                List<AttachContentBean> beans = allGoodsPictures.subList(0, summaryCount);
                pictureAdapter.replaceItems(beans);
            } else {
                pictureAdapter.replaceItems(allGoodsPictures);
            }
            holder.mRecyclerViewPic.setVisibility(View.VISIBLE);
        } else {
            holder.mRecyclerViewPic.setVisibility(View.GONE);
        }
    }


    public void setListener(OnGroupGoodsActionListener listener) {
        this.listener = listener;
    }


    /**
     * View references are filled by ButterKnife.bind in the constructor through the matching
     * _ViewBinding class.
     */
    public static class GroupGoodsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;
        @BindView(R.id.item_group_goods_title)
        TextView tvTitle;
        @BindView(R.id.item_group_goods_look_num)
        TextView btnLookNum;
        @BindView(R.id.item_group_goods_btn_share)
        TextView btnShare;
        @BindView(R.id.high_price)
        TextView tvHighPrice;
        @BindView(R.id.item_group_goods_price)
        TextView btnGoodPrice;
        @BindView(R.id.item_group_goods_old_price)
        TextView btnGoodOldPrice;
        @BindView(R.id.item_group_goods_rv_user_list)
        BKRecyclerView rvUserList;
        @BindView(R.id.recycler_view_pic)
        BKRecyclerView mRecyclerViewPic;
        @BindView(R.id.item_group_goods_btn_right)
        LinearLayout btnRight;
        @BindView(R.id.ll_group_share)
        LinearLayout mLlGroupShare;
        @BindView(R.id.iv_clock)
        ImageView mIvClock;
        @BindView(R.id.tv_group_status)
        TextView mTvGroupStatus;
        @BindView(R.id.ll_earn)
        LinearLayout mLlEarn;

        public GroupGoodsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}

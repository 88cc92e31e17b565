/*
 * Drives the lucky-draw screen's three linked views: a horizontal strip of activities on top, a
 * ViewPager of activity cards, and a 3-column grid of lottery codes. setData supplies the list,
 * and the selection is held in currentBean and found again by id through indexOf. selectItem moves
 * the selection and keeps the strip, the pager and the code grid in step. updateItem swaps in one
 * refreshed item. onCurrentChanged loads the selected item's codes into the grid and reports them
 * to the LuckDrawListener. Selection does nothing until setData has supplied a non-empty list.
 */
package com.zenlavik.market.ui.helper;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.zenlavik.market.model.bean.LuckIndexBean;
import com.zenlavik.market.provider.LuckDrawActionProvider;
import com.zenlavik.market.provider.LuckDrawLotteryListProvider;
import com.zenlavik.market.provider.LuckDrawPagerAdapter;
import com.zenlavik.market.ui.activity.LotteryPrizeActivity;
import com.zenlavik.market.ui.activity.LuckDrawActivity;
import com.zenlavik.market.widget.ScalePageTransformer;
import com.zenlavik.market.widget.SpaceItemDecoration;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class LuckDrawViewController {

    private ViewPager viewPager;
    private BKRecyclerView actionList, lotteryList;
    private LuckDrawActivity activity;

    /**
     * Despite its name, this adapter backs the top actionList strip and holds luckIndexList plus
     * one trailing placeholder.
     */
    private BaseRecyclerAdapter<LuckIndexBean> lotteryListAdapter;
    private BaseRecyclerAdapter<String> ticketAdapter;
    private LuckDrawPagerAdapter pagerAdapter;
    private List<LuckIndexBean> luckIndexList;
    private LuckIndexBean currentBean;
    /**
     * Codes of the selected item, taken from it by reference. The grid always shows six slots
     * built from this list.
     */
    private List<String> tickets;
    private LuckDrawListener listener;

    public interface LuckDrawListener{
        void onItemClick(int index, LuckIndexBean bean);
        void onEmptyTicketClick();
        void onTicketsChanged(LuckIndexBean bean,
                              int ticketLen);
        void onItemDetail(int index, LuckIndexBean bean);
    }

    public LuckDrawViewController(BKRecyclerView actionList,
                                  ViewPager viewPager,
                                  BKRecyclerView lotteryList,
                                  LuckDrawActivity activity,
                                  LuckDrawListener listener){
        this.activity = activity;
        this.actionList = actionList;
        this.viewPager = viewPager;
        this.lotteryList = lotteryList;
        this.listener  = listener;
        initViews();
    }

    /**
     * The strip scrolls horizontally with no item animator. The negative 15dp page margin makes
     * neighbouring cards overlap, and the transformer scales them. The code grid has 3 columns
     * with 9dp and 12dp spacing. Loading-more and pull-refresh are turned off on both lists.
     */
    @SuppressLint({"WrongConstant"})
    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        actionList.setLayoutManager(linearLayoutManager);
        lotteryListAdapter = new BaseRecyclerAdapter<>();
        LuckDrawActionProvider actionProvider = new LuckDrawActionProvider();
        lotteryListAdapter.setDefaultProvider(actionProvider);
        actionList.setAdapter(lotteryListAdapter);
        actionList.setItemAnimator(null);
        actionList.setLoadingMoreEnabled(false);
        actionList.setPullRefreshEnabled(false);

        pagerAdapter = new LuckDrawPagerAdapter(activity);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageMargin(DensityUtils.dp2px(-15));
        viewPager.setOffscreenPageLimit(3);
        ScalePageTransformer pageTransformer = new ScalePageTransformer();
        viewPager.setPageTransformer(true, pageTransformer);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        lotteryList.setLayoutManager(gridLayoutManager);
        ticketAdapter = new BaseRecyclerAdapter<>();
        LuckDrawLotteryListProvider ticketProvider = new LuckDrawLotteryListProvider();
        ticketAdapter.setDefaultProvider(ticketProvider);
        lotteryList.setAdapter(ticketAdapter);
        lotteryList.setLoadingMoreEnabled(false);
        lotteryList.setPullRefreshEnabled(false);
        lotteryList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(9), DensityUtils.dp2px(12), 3));

        bindProviders(actionProvider, ticketProvider);
    }

    private void bindProviders(LuckDrawActionProvider actionProvider, LuckDrawLotteryListProvider ticketProvider) {
        // The trailing placeholder has enableClick false, so tapping it never changes the
        // selection.
        actionProvider.setListener(new LuckDrawActionProvider.ActionClickListener() {
            @Override
            public void onActionClick(int pos, LuckIndexBean bean) {
                if(bean.enableClick){
                    selectItem(pos);
                }
            }
        });

        ticketProvider.setListener(new LuckDrawLotteryListProvider.CodeClickListener() {
            @Override
            public void onCodeClick(int pos, String code) {
                // Only padding slots, which hold empty strings, react to a tap. Real codes are
                // ignored.
                if(TextUtils.isEmpty(code)){
                    if(listener!=null){
                        listener.onEmptyTicketClick();
                    }
                }
            }
        });

        pagerAdapter.setListener(new LuckDrawPagerAdapter.PagerItemListener() {

            @Override
            public void onItemClick(int pos, LuckIndexBean bean) {
                // Tapping the selected card opens the prize screen only for status 2, 3 or 4.
                // Tapping any other card selects it instead.
                if(pos == indexOf(currentBean)){
                    if(bean.status == 2
                            || bean.status == 3
                    || bean.status == 4){
                        LotteryPrizeActivity.start(activity, bean.id);
                    }
                }else {
                    selectItem(pos);
                }
            }

            @Override
            public void onShareClick(int pos, LuckIndexBean bean) {
                if(pos == indexOf(currentBean)){
                    if(listener!=null){
                        listener.onItemDetail(pos, bean);
                    }
                }else {
                    selectItem(pos);
                }
            }

            @Override
            public void onCountdownEnd(int pos, LuckIndexBean bean) {
                if(listener!=null){
                    listener.onItemClick(pos, bean);
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // selectItem sets currentBean before it calls viewPager.setCurrentItem, so the
            // page-selected callback that follows hits the same index and returns early without
            // looping.
            @Override
            public void onPageSelected(int position) {
                selectItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The grid always shows exactly six slots: the first six codes when there are more, or the
     * codes padded with empty strings. For example, 2 codes plus 4 blanks, or 6 blanks for a null
     * list.
     */
    private void refreshTicketList(){
        if(ticketAdapter!=null){
            if(tickets == null){
                tickets = new ArrayList<>();
            }
            if(tickets.size() > 6){
                ticketAdapter.replaceItems(tickets.subList(0, 6));
            }else {
                List<String> list = new ArrayList<>(tickets);
                //不足6个，补齐6个
                for (int i=0; i<(6 - tickets.size()); i++){
                    list.add("");
                }
                ticketAdapter.replaceItems(list);
            }
        }
    }

    /**
     * Returns when pos is already selected and ignores a pos beyond the list. Otherwise it clears
     * the old item's choice flag, marks the new one, redraws both strip rows, moves the pager and
     * reloads the codes.
     */
    public void selectItem(int pos){
        int currentIndex = indexOf(currentBean);
        if(pos == currentIndex){
            return;
        }
        if((luckIndexList!=null) && (luckIndexList.size() > pos)){
            luckIndexList.get(pos).choice = true;
            if(currentIndex >= 0 && luckIndexList.size() > currentIndex){
                luckIndexList.get(currentIndex).choice = false;
                //刷新顶部
                lotteryListAdapter.setItem(currentIndex, luckIndexList.get(currentIndex));
            }
            lotteryListAdapter.setItem(pos, luckIndexList.get(pos));
            currentBean = luckIndexList.get(pos);
            //顶部滑动到选中的索引
            if(pos == (luckIndexList.size() - 1)){
                // For the last real item, the strip scrolls to index size, which is the trailing
                // placeholder, so that item is not left at the edge.
                actionList.smoothScrollToPosition(luckIndexList.size());
            }else {
                actionList.smoothScrollToPosition(pos);
            }
            //底部修改、回调刷新
            viewPager.setCurrentItem(pos);
            onCurrentChanged(luckIndexList.get(pos));
        }
    }

    public LuckIndexBean getCurrentBean() {
        return currentBean;
    }

    public List<LuckIndexBean> getLuckIndexList() {
        return luckIndexList;
    }

    /**
     * The strip gets one non-clickable placeholder, and luckIndexList becomes null so that indexOf
     * returns -1 and selectItem does nothing. currentBean, the pager and the codes are left as
     * they are.
     */
    public void showEmptyState(){
        List<LuckIndexBean> emptyList = new ArrayList<>();
        LuckIndexBean empty = new LuckIndexBean();
        empty.status = 0;
        empty.enableClick = false;
        emptyList.add(empty);
        lotteryListAdapter.replaceItems(emptyList);
        luckIndexList = null;
    }

    /**
     * Matches by id with equals, not by object identity, so a reloaded bean with the same id is
     * found. Returns the first match, or -1 when the item, its id or the list is null.
     */
    public int indexOf(LuckIndexBean item){
        if((item != null) && (item.id != null) && (luckIndexList != null)){
            for (int i=0; i<luckIndexList.size(); i++){
                if((luckIndexList.get(i) != null)
                        && (luckIndexList.get(i).id != null)
                        && (luckIndexList.get(i).id.equals(item.id))){
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Replaces the entry with the same id. When that entry is the selected one, the new bean is
     * marked chosen and its codes are loaded first. currentBean still refers to the earlier
     * object, and lookups keep working because indexOf compares ids.
     */
    public void updateItem(LuckIndexBean item){
        if((item == null) || (item.id == null) || (luckIndexList == null)){
            return;
        }
        int currentIndex = indexOf(currentBean);
        for (int i=0; i<luckIndexList.size(); i++){
            if(item.id.equals(luckIndexList.get(i).id)){
                //修改的是当前，赋值顶部的显示
                if(i == currentIndex){
                    item.choice = true;
                    onCurrentChanged(item);
                }
                luckIndexList.set(i, item);
                //刷新顶部的列表
                lotteryListAdapter.setItem(i, item);
                //刷新底部
                pagerAdapter.setItems(luckIndexList);
                // The pager adapter is set again to rebuild the cards, and the earlier selected
                // page is then restored without animation.
                viewPager.setAdapter(pagerAdapter);
                if(currentIndex >=0 && (luckIndexList.size() > currentIndex)){
                    viewPager.setCurrentItem(currentIndex, false);
                }
                break;
            }
        }
    }

    /**
     * Keeps the caller's list by reference, so later changes to choice flags and items are visible
     * to the caller.
     */
    public void setData(List<LuckIndexBean> luckIndexBeans) {
        this.luckIndexList = luckIndexBeans;

        assert this.luckIndexList != null;
        //底部高度设置，条目按照第一个来适配
        if(luckIndexList!=null && !luckIndexList.isEmpty()){
            LuckIndexBean indexItem = luckIndexList.get(0);
            if(indexItem.productImageWidth > 0 && indexItem.productImageHeight > 0){
                // The cast requires the pager's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
                if(lp == null){
                    lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The card height follows the first item's image ratio at screen width minus
                // 150dp. With a 1080px screen at density 3 and a 400x300 image, hei = 630*300/400
                // = 472, and the height = 915 + 472 - 450 = 937px, using integer division.
                int hei = (DisplayUtils.getScreenWidth() - DensityUtils.dp2px(150)) * indexItem.productImageHeight / indexItem.productImageWidth;
                lp.height = DensityUtils.dp2px(305) + hei - DensityUtils.dp2px(150);
                viewPager.setLayoutParams(lp);
            }
        }

        // indexOf looks up the previously selected id in the new list. When it is found, that item
        // stays selected, and otherwise item 0 is selected.
        int currentIndex = indexOf(currentBean);
        //之前没加载过，默认选中第一个
        if(currentIndex < 0){
            if((luckIndexList!=null) && (!luckIndexList.isEmpty())){
                luckIndexList.get(0).choice = true;
                currentBean = luckIndexList.get(0);
                onCurrentChanged(currentBean);
            }
        }else {
            if((luckIndexList!=null) && (!luckIndexList.isEmpty())){
                if(luckIndexList.size() > currentIndex){
                    luckIndexList.get(currentIndex).choice = true;
                    currentBean = luckIndexList.get(currentIndex);
                }else {
                    luckIndexList.get(0).choice = true;
                    currentBean = luckIndexList.get(0);
                }
                onCurrentChanged(currentBean);
            }
        }

        if(luckIndexList.size() > 0){
            //底部
            pagerAdapter.setItems(luckIndexList);
            viewPager.setAdapter(pagerAdapter);
            //顶部
            LuckIndexBean emptyItem = new LuckIndexBean();
            emptyItem.status = 0;
            emptyItem.enableClick = false;
            // The strip gets a copy with an extra placeholder, while the pager gets the list
            // itself.
            List<LuckIndexBean> topList = new ArrayList<>(luckIndexList);
            //顶部要多添加一个空的条目
            topList.add(emptyItem);
            lotteryListAdapter.replaceItems(topList);

            // currentIndex is still -1 after a first load, so a reload jumps to the kept selection
            // and a first load uses the fallback. The fallback scrolls only when the strip already
            // has child views.
            if(currentIndex >= 0 && (luckIndexList.size() > currentIndex)){
                actionList.smoothScrollToPosition(currentIndex);
                viewPager.setCurrentItem(currentIndex, false);
            }else {
                //如果actionList绘制出来了
                if(actionList.getChildCount() > 0){
                    actionList.smoothScrollToPosition(0);
                    viewPager.setCurrentItem(0);
                }
            }
        }else {
            showEmptyState();
        }
    }

    public List<String> getTickets() {
        return tickets;
    }

    /**
     * A null item clears the codes and shows six empty slots. Codes go to the grid only for status
     * 2 or 3 with a non-null list. In every other case the listener gets a count of 0 and the grid
     * keeps what it showed before.
     */
    public void onCurrentChanged(LuckIndexBean item){
        if(item == null){
            tickets = null;
            refreshTicketList();
            return;
        }
        tickets = item.tickets;
        if(item.status == 2 || item.status == 3){
            if(tickets!=null){
                if(listener!=null){
                    listener.onTicketsChanged(item, tickets.size());
                }
                refreshTicketList();
                return;
            }
        }

        if(listener!=null){
            listener.onTicketsChanged(item, 0);
        }
    }
}

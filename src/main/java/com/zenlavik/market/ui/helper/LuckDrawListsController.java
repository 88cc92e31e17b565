/*
 * Sets up and feeds the four lists on the lottery prize screen: a three-column grid of lottery
 * codes, a rank list, a winners list and an image list. The constructor configures all four
 * RecyclerViews with their providers, turns off paging and pull-to-refresh, and wires tap
 * callbacks on the code and winner providers. Callers then push data through the setters, which
 * cap what is displayed (6 codes, 10 ranks, 3 winners). setCodes and setWinUsers keep the full
 * lists for the getters and for the winner tap check, which fires WinUsersListener only when some
 * winners are hidden.
 */
package com.zenlavik.market.ui.helper;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import arouter.ARouterManager;

import com.zenlavik.market.model.bean.LotteryCodeRankBean;
import com.zenlavik.market.model.bean.LotteryImageDetailsBean;
import com.zenlavik.market.model.bean.LotteryWinUserBean;
import com.zenlavik.market.provider.LotteryCodeRankProvider;
import com.zenlavik.market.provider.LotteryImageProvider;
import com.zenlavik.market.provider.LotteryWinUserProvider;
import com.zenlavik.market.provider.LuckDrawLotteryListProvider;
import com.zenlavik.market.ui.activity.LotteryPrizeActivity;
import com.zenlavik.market.widget.FullyLinearLayoutManager;
import com.zenlavik.market.widget.SpaceItemDecoration;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LuckDrawListsController {
    private BKRecyclerView codeGrid;
    private BKRecyclerView rankList;
    private BKRecyclerView winUserList;
    private BKRecyclerView imageList;
    private BaseRecyclerAdapter<String> codeAdapter;
    private BaseRecyclerAdapter<LotteryCodeRankBean> rankAdapter;
    private BaseRecyclerAdapter<LotteryWinUserBean> winUserAdapter;
    private BaseRecyclerAdapter<LotteryImageDetailsBean.ImageDetail> imageAdapter;
    /**
     * Used as the Context for every layout manager and as the origin for the task list route.
     */
    private LotteryPrizeActivity activity;

    public LuckDrawListsController(LotteryPrizeActivity activity, BKRecyclerView codeGrid, BKRecyclerView rankList, BKRecyclerView winUserList,
                                   BKRecyclerView imageList) {
        this.codeGrid = codeGrid;
        this.rankList = rankList;
        this.winUserList = winUserList;
        this.imageList = imageList;
        this.activity = activity;
        initRecyclerViews();
    }

    /**
     * Told when a winner row is tapped while more than three winners are stored, that is, when the
     * shown list is cut short.
     */
    public interface WinUsersListener {
        void onEnoughWinUsers();
    }

    private WinUsersListener listener;

    public void setListener(WinUsersListener listener) {
        this.listener = listener;
    }

    /**
     * Nested scrolling is turned off on the three linear lists but left on for the code grid.
     */
    @SuppressLint("WrongConstant")
    private void initRecyclerViews() {
        GridLayoutManager layoutManager = new GridLayoutManager(this.activity, 3);
        this.codeGrid.setLayoutManager(layoutManager);
        codeAdapter = new BaseRecyclerAdapter<>();
        LuckDrawLotteryListProvider codeProvider = new LuckDrawLotteryListProvider();
        codeAdapter.addProvider(codeProvider);
        codeGrid.setAdapter(codeAdapter);
        codeGrid.setLoadingMoreEnabled(false);
        codeGrid.setPullRefreshEnabled(false);
        // The last argument, 3, matches the grid's span count set above; change both together.
        codeGrid.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(9.0F), DensityUtils.dp2px(12.0F), 3));

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false);
        rankList.setLayoutManager(layoutManager1);
        rankAdapter = new BaseRecyclerAdapter<>();
        LotteryCodeRankProvider rankProvider = new LotteryCodeRankProvider();
        rankAdapter.addProvider(rankProvider);
        rankList.setAdapter(rankAdapter);
        rankList.setLoadingMoreEnabled(false);
        rankList.setPullRefreshEnabled(false);
        rankList.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false);
        winUserList.setLayoutManager(layoutManager2);
        winUserAdapter = new BaseRecyclerAdapter<>();
        LotteryWinUserProvider winUserProvider = new LotteryWinUserProvider();
        winUserAdapter.addProvider(winUserProvider);
        winUserList.setAdapter(winUserAdapter);
        winUserList.setLoadingMoreEnabled(false);
        winUserList.setPullRefreshEnabled(false);
        winUserList.setNestedScrollingEnabled(false);

        FullyLinearLayoutManager layoutManager3 = new FullyLinearLayoutManager(this.activity, RecyclerView.VERTICAL, false);
        imageList.setLayoutManager(layoutManager3);
        imageAdapter = new BaseRecyclerAdapter<>();
        LotteryImageProvider imageProvider = new LotteryImageProvider();
        imageAdapter.addProvider(imageProvider);
        imageList.setAdapter(imageAdapter);
        imageList.setLoadingMoreEnabled(false);
        imageList.setPullRefreshEnabled(false);
        imageList.setNestedScrollingEnabled(false);
        // The providers are locals of this method, so their callbacks can only be attached here,
        // after each one exists.
        bindProviderCallbacks(codeProvider, winUserProvider);
    }

    private void bindProviderCallbacks(LuckDrawLotteryListProvider codeProvider, LotteryWinUserProvider winUserProvider) {
        codeProvider.setListener(new LuckDrawLotteryListProvider.CodeClickListener() {
            @Override
            public void onCodeClick(int position, String luckNumber) {
                // 空位没有抽奖码，跳转任务列表
                if (TextUtils.isEmpty(luckNumber)) {
                    // Taps on filled slots do nothing.
                    ARouterManager.routerPageWithInterrupt(activity, "/market/LuckyTaskListActivity");
                }
            }
        });
        winUserProvider.setListener(new LotteryWinUserProvider.ItemClickListener() {
            @Override
            public void onItemClick() {
                // Checks the full stored list, not the three shown rows. Before setWinUsers is
                // called winUsers is null, so taps do nothing.
                if (winUsers != null && winUsers.size() > 3) {
                    if (listener != null) {
                        listener.onEnoughWinUsers();
                    }
                }
            }
        });
    }

    /**
     * Shows at most the first 10 entries; for example, 15 entries display indexes 0 to 9. A null
     * list leaves the current rows unchanged.
     */
    public void setRankList(List<LotteryCodeRankBean> list) {
        if (list != null && list.size() > 10) {
            List<LotteryCodeRankBean> subList = list.subList(0, 10);
            list = subList;
        }
        if (rankAdapter != null && list != null) {
            rankAdapter.replaceItems(list);
        }
    }

    private List<String> codes;

    public List<String> getCodes() {
        return codes;
    }

    /**
     * With a non-null list the grid always shows exactly 6 cells. Longer lists are cut to the
     * first 6, and shorter ones are padded with empty strings. For example, 2 codes display as 2
     * codes followed by 4 blanks. The field keeps the unpadded list that getCodes returns.
     */
    public void setCodes(List<String> codes) {
        this.codes = codes;
        if (codeAdapter != null && codes != null) {
            if (codes.size() > 6) {
                List<String> subList = codes.subList(0, 6);
                codeAdapter.replaceItems(subList);
            } else {
                // 末尾填充空白，补足6个
                List<String> list = new ArrayList<>(codes);
                // The bound uses codes.size(), not list.size(), so it stays fixed while blanks are
                // appended.
                for (int i = 0; i < 6 - codes.size(); i++) {
                    list.add("");
                }
                codeAdapter.replaceItems(list);
            }
        }
    }

    private List<LotteryWinUserBean> winUsers;

    public List<LotteryWinUserBean> getWinUsers() {
        return winUsers;
    }

    /**
     * Displays the first three winners and stores the whole list for getWinUsers and for the tap
     * check in bindProviderCallbacks.
     */
    public void setWinUsers(List<LotteryWinUserBean> winUsers) {
        this.winUsers = winUsers;
        if (winUserAdapter != null && winUsers != null) {
            if (winUsers.size() > 3) {
                List<LotteryWinUserBean> subList = winUsers.subList(0, 3);
                winUserAdapter.replaceItems(subList);
            } else
                winUserAdapter.replaceItems(winUsers);
        }
    }

    /**
     * No cap and no null check here; the given image details go to the adapter as they are.
     */
    public void setImages(List<LotteryImageDetailsBean.ImageDetail> imageDetails) {
        if (imageAdapter != null) {
            imageAdapter.replaceItems(imageDetails);
        }
    }
}

/*
 * Extends the generic result view with the callbacks LiveRoomPresenter uses for results it does
 * not route through onDataReceived: the goods dialog, share doc, banned state and stock-filled
 * goods.
 */
package com.raltetor.live.presenter;

import com.raltetor.live.model.bean.LiveGoodBean;
import com.raltetor.live.ui.widget.dialogFragment.DialogFragmentLiveGoods;
import com.zenlavik.common.model.bean.CShareWechatAppletDocBean;
import com.renbeto.core.mvp.ResultView;

import java.util.List;
import java.util.Set;

public interface LiveView<A, T> extends ResultView<A, T> {
    void showLiveGoodsDialog(DialogFragmentLiveGoods fragment);

    void showShareDoc(CShareWechatAppletDocBean bean, String path);

    void showBannedState(String id, String userId, Set<String> blockedUserId);

    void showGoodsWithStock(List<LiveGoodBean> bean);
}

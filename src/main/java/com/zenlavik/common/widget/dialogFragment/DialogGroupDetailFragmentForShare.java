/*
 * Shows a bottom sheet with three tabs. Each tab click marks that tab as selected and puts a new
 * GroupShareFragment for pages 1 to 3 into the content box. The share data, group id and both
 * flags are written to the saved state and read back in onCreate, so a dialog the system recreates
 * shows the same data. setFlags has to run before the view is created for the starting page to
 * follow showCapturePoster. onStart then pins the window to the bottom at full width.
 */
package com.zenlavik.common.widget.dialogFragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.GroupShareBean;
import com.zenlavik.common.ui.fragment.GroupShareFragment;
import com.zenlavik.common.util.ViewTrackHelper;

/**
 * 拼团详情-分享 DialogFragment: three tabs (1 保存图片, 2 分享好友, 3 文案素材), each a
 * GroupShareFragment page of the group's share data, shown in the content box.
 */
public class DialogGroupDetailFragmentForShare extends DialogFragment {

    /**
     * Passed unchanged to every page fragment that showPage builds. After recreation it comes from
     * the saved state under "GROUP_SHARE".
     */
    private GroupShareBean groupShareBean;
    private String groupId;
    /**
     * Both flags start false and change only through setFlags or the saved state.
     */
    private boolean showCaptureButton = false;
    private boolean showCapturePoster = false;
    private DetailShareListener listener = null;
    /**
     * Tab views in page order, so index 0 is page 1. They are filled in onCreateView, and showPage
     * reads them, so showPage may run only after the view exists.
     */
    private TextView[] tabs;

    public interface DetailShareListener {
    }

    /**
     * Used by the fragment system to recreate the dialog (e.g. on rotation); onCreate then takes
     * the share data and flags back from the saved state.
     */
    public DialogGroupDetailFragmentForShare() {
    }

    public DialogGroupDetailFragmentForShare(GroupShareBean groupShareBean, String groupId) {
        this.groupShareBean = groupShareBean;
        this.groupId = groupId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created, or it has no effect on the
        // window.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.sku_dialog_fragment_style);
        // This is null on first creation, and then the values given to the constructor and
        // setFlags are kept.
        if (savedInstanceState != null) {
            // These keys must match the ones written in onSaveInstanceState, and the cast needs
            // GroupShareBean to be Serializable.
            groupShareBean = (GroupShareBean) savedInstanceState.getSerializable("GROUP_SHARE");
            groupId = savedInstanceState.getString("ID");
            showCaptureButton = savedInstanceState.getBoolean("SHOW_CAPTURE_BUTTON");
            showCapturePoster = savedInstanceState.getBoolean("SHOW_CAPTURE_POSTER");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("GROUP_SHARE", groupShareBean);
        outState.putString("ID", groupId);
        outState.putBoolean("SHOW_CAPTURE_BUTTON", showCaptureButton);
        outState.putBoolean("SHOW_CAPTURE_POSTER", showCapturePoster);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets the layout's own shape show. The slide animation is
        // set on the window before it appears.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.popup_bottom;
        View view = inflater.inflate(R.layout.layout_f_dialog_group_detail_share, container, false);
        tabs = new TextView[]{view.findViewById(R.id.tv_tab_save_pic_click),
                view.findViewById(R.id.tv_tab_share_friends_click),
                view.findViewById(R.id.tv_tab_material_click)};
        for (int i = 0; i < tabs.length; i++) {
            // The page number is one more than the tab index, so tabs[2] opens page 3, the
            // material page.
            final int page = i + 1;
            tabs[i].setOnClickListener(v -> {
                showPage(page);
                // This flag is read at each click, so a later setFlags call still changes tracking
                // on an open dialog.
                if (showCaptureButton) {
                    ViewTrackHelper.trackViewClick(v);
                }
            });
        }
        // Closing only dismisses; no page or flag is reported.
        view.findViewById(R.id.iv_close_click).setOnClickListener(v -> dismiss());
        // The poster variant opens on the picture page, the other on the friends page.
        showPage(showCapturePoster ? 1 : 2);
        return view;
    }

    /**
     * Only the tab whose number equals page is selected, so pages 1 to 3 select exactly one tab.
     * Every call builds a fresh fragment, even for the page already shown. commitAllowingStateLoss
     * lets a click that lands after the state was saved go through without an
     * IllegalStateException, though that change may not survive recreation.
     */
    private void showPage(int page) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i + 1 == page);
        }
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_share_content, GroupShareFragment.newInstance(groupShareBean, groupId, true, page))
                .commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists by now, so it can be pinned to the bottom edge and stretched
        // to the screen's width.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    /**
     * showCaptureButton also passes tab clicks to the view tracker; showCapturePoster opens on the
     * picture page.
     */
    public void setFlags(boolean showCaptureButton, boolean showCapturePoster) {
        // showCapturePoster is read only when the view is built, so setting it after that does not
        // change the page already shown.
        this.showCaptureButton = showCaptureButton;
        this.showCapturePoster = showCapturePoster;
    }

    public void setListener(DetailShareListener listener) {
        this.listener = listener;
    }
}

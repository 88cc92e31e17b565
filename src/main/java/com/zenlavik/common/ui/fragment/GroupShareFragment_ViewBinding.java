/*
 * Wires a GroupShareFragment to the views of its inflated layout and later releases them. The
 * constructor looks up twenty-five views inside the given root by resource id, checks each against
 * the expected widget class, and stores it straight into the matching fragment field. unbind
 * reverses this by nulling every one of those fields. The fragment must expose those fields
 * non-privately, and the root view must hold all of the ids, since each lookup is required.
 * Construct once per inflated view and call unbind exactly once when that view goes away.
 */
package com.zenlavik.common.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class GroupShareFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it stays set until unbind, and null afterwards marks the bindings as
   * already cleared.
   */
  private GroupShareFragment target;

  @UiThread
  public GroupShareFragment_ViewBinding(GroupShareFragment target, View source) {
    this.target = target;

    target.saveImage1 = Utils.findRequiredViewAsType(source, R.id.save_image1, "field 'saveImage1'", SimpleDraweeView.class);
    target.downloadImg = Utils.findRequiredViewAsType(source, R.id.download_img, "field 'downloadImg'", TextView.class);
    target.tv1Share = Utils.findRequiredViewAsType(source, R.id.tv1_share, "field 'tv1Share'", TextView.class);
    target.bottomPic = Utils.findRequiredViewAsType(source, R.id.bottom_pic, "field 'bottomPic'", LinearLayout.class);
    target.fragmentSavePic = Utils.findRequiredViewAsType(source, R.id.fragment_save_pic, "field 'fragmentSavePic'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", SimpleDraweeView.class);
    target.ivHeadImageview = Utils.findRequiredViewAsType(source, R.id.iv_head_imageview, "field 'ivHeadImageview'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.copyUrl = Utils.findRequiredViewAsType(source, R.id.copy_url, "field 'copyUrl'", TextView.class);
    target.tv2Share = Utils.findRequiredViewAsType(source, R.id.tv2_share, "field 'tv2Share'", TextView.class);
    target.fragmentShareBotton = Utils.findRequiredViewAsType(source, R.id.fragment_share_botton, "field 'fragmentShareBotton'", LinearLayout.class);
    target.fragmentShareFriends = Utils.findRequiredViewAsType(source, R.id.fragment_share_friends, "field 'fragmentShareFriends'", RelativeLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.recyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recycler_view_pic, "field 'recyclerViewPic'", BKRecyclerView.class);
    // Field names need not follow the ids: llToMomentShareClick and tvToMomentShareClick bind to
    // ll_to_moment_click and tv_to_moment_click, so renaming either side means editing the pair
    // here.
    target.llToMomentShareClick = Utils.findRequiredViewAsType(source, R.id.ll_to_moment_click, "field 'llToMomentShareClick'", LinearLayout.class);
    target.tvToMomentShareClick = Utils.findRequiredViewAsType(source, R.id.tv_to_moment_click, "field 'tvToMomentShareClick'", TextView.class);
    target.tvCopyShare = Utils.findRequiredViewAsType(source, R.id.tv_copy_share, "field 'tvCopyShare'", TextView.class);
    target.llSharePic = Utils.findRequiredViewAsType(source, R.id.ll_share_pic, "field 'llSharePic'", LinearLayout.class);
    target.fragmentMateria = Utils.findRequiredViewAsType(source, R.id.fragment_materia, "field 'fragmentMateria'", RelativeLayout.class);
    target.llShareH5Set = Utils.findRequiredViewAsType(source, R.id.ll_share_h5_set, "field 'llShareH5Set'", LinearLayout.class);
    target.llShareMiniProSet = Utils.findRequiredViewAsType(source, R.id.ll_share_mini_pro_set, "field 'llShareMiniProSet'", LinearLayout.class);
    target.tvContentShareMiniSet = Utils.findRequiredViewAsType(source, R.id.tv_content_share_mini_set, "field 'tvContentShareMiniSet'", TextView.class);
    // The last binding maps ivShareMini to share_mini_img_set; a new field added to the fragment
    // needs a line here and a matching null in unbind.
    target.ivShareMini = Utils.findRequiredViewAsType(source, R.id.share_mini_img_set, "field 'ivShareMini'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local first so the check and the field clearing use one reference; a
    // second unbind finds null and throws instead of running again.
    GroupShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference before the fields means later calls see the cleared
    // state even though the fragment object itself remains alive.
    this.target = null;

    // From here on the fragment's view fields are null, so fragment code that runs after unbind
    // must check them before use.
    target.saveImage1 = null;
    target.downloadImg = null;
    target.tv1Share = null;
    target.bottomPic = null;
    target.fragmentSavePic = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ivImage = null;
    target.ivHeadImageview = null;
    target.tvName = null;
    target.copyUrl = null;
    target.tv2Share = null;
    target.fragmentShareBotton = null;
    target.fragmentShareFriends = null;
    target.tvText = null;
    target.recyclerViewPic = null;
    target.llToMomentShareClick = null;
    target.tvToMomentShareClick = null;
    target.tvCopyShare = null;
    target.llSharePic = null;
    target.fragmentMateria = null;
    target.llShareH5Set = null;
    target.llShareMiniProSet = null;
    target.tvContentShareMiniSet = null;
    target.ivShareMini = null;
  }
}

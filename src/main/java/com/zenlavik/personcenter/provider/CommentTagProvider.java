/*
 * Shows comment tags as selectable labels and reports which ones are checked. bindViewHolder sets
 * each label's text and selected state from its CommentTagBean and passes row clicks, with the
 * position and the bean, to the OnCommentTagClickListener. The shown code never changes isChecked,
 * so a click changes the label's state only if the listener updates the bean and rebinds the row.
 * getCheckedTagIds reads the checked flags back from the items of the adapter returned by
 * getAdapter2.
 */
package com.zenlavik.personcenter.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.model.bean.CommentTagBean;
import com.renbeto.core.recyclerview.ItemProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * @Note
 * 评论标签 ItemProvider
 */

public class CommentTagProvider extends ItemProvider<CommentTagBean, CommentTagProvider.CommentTagHolder> {

  private Context context;
  private OnCommentTagClickListener listener;
  /**
   * When true, every bound tag gets the bg_logistics_comment_tag drawable; when false, the
   * layout's own background stays.
   */
  private boolean showBackground;

  public void setOnCommentTagClickListener(OnCommentTagClickListener listener) {
    this.listener = listener;
  }

  public CommentTagProvider(boolean showBackground) {
    this.showBackground = showBackground;
  }

  /**
   * Walks the adapter items in order and collects the ids of checked tags as longs. For example,
   * tags with ids "3", "7" and "9", where only 7 and 9 are checked, give [7, 9]. A null adapter or
   * a null or empty item list gives an empty list. A non-numeric id makes parseLong throw
   * NumberFormatException.
   */
  public List<Long> getCheckedTagIds() {
    List<Long> tagIds = new ArrayList<>();
    if (this.getAdapter2() != null) {
      List<CommentTagBean> commentTagBeans = this.getAdapter2().getItems();
      if (commentTagBeans != null && !commentTagBeans.isEmpty()) {
        for (CommentTagBean commentTagBean : commentTagBeans) {
          if (commentTagBean.isChecked()) {
            tagIds.add(Long.parseLong(commentTagBean.getTagId()));
          }
        }
      }
    }
    return tagIds;
  }

  @NonNull
  @Override
  protected CommentTagHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    return new CommentTagHolder(inflater.inflate(R.layout.list_item_comment_tag, parent, false));
  }

  @Override
  protected void bindViewHolder(@NonNull CommentTagHolder holder, @NonNull CommentTagBean item) {
    context = holder.itemView.getContext();
    holder.tvCommentTag.setText(item.getTagName());
    holder.tvCommentTag.setSelected(item.isChecked());
    if (showBackground) {
      holder.tvCommentTag.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_logistics_comment_tag));
    }
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      @SensorsDataInstrumented
      public void onClick(View view) {
        if (listener != null) {
          // The position is read at click time, so it reflects moves made since binding; it is
          // RecyclerView.NO_POSITION if the holder is no longer in the adapter.
          listener.onCommentTagClick(holder.getAbsoluteAdapterPosition(), item);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
    });
  }

  public static class CommentTagHolder extends RecyclerView.ViewHolder {
    @BindView(R2.id.tv_comment_tag)
    TextView tvCommentTag;

    public CommentTagHolder(View view){
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  public interface OnCommentTagClickListener {
    void onCommentTagClick(int adapterPosition, CommentTagBean bean);
  }
}

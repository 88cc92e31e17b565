/*
 * Shows comments in a RecyclerView, inflating each row from item_recycler_comment and filling in
 * the content, the user name and a relative creation time. onBindViewHolder passes the comment's
 * timestamp through parseTime into milliseconds. formatTimeAgo then turns the elapsed time into a
 * short label.
 */
package com.huawei.weplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.weplayer.model.Comment;
import com.mitalia.thirdparty_sdk.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class CommentRecyclerAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Comment> comments = new ArrayList<>();

    public CommentRecyclerAdapter() {
    }

    /**
     * The list is kept by reference, so later changes to it need a notify call before the rows
     * update. The no-arg constructor leaves an empty list, and the count is then 0.
     */
    public CommentRecyclerAdapter(Context context, List<Comment> comments) {
        this.context = context;
        this.comments = comments;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_comment, parent, false);
        return new CommentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Comment comment = comments.get(position);
        ((CommentViewHolder) holder).contentView.setText(comment.getContent());
        ((CommentViewHolder) holder).userNameView.setText(comment.getUserName());
        // On a ParseException the time view is not set, so a recycled row keeps the time text it
        // last showed.
        try {
            ((CommentViewHolder) holder).createTimeView.setText(formatTimeAgo(parseTime(comment.getCreateTime())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public long parseTime(String timeStr) throws ParseException {
        // The input must be a date, a literal T, a time with milliseconds and a literal Z, and it
        // is read as UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = sdf.parse(timeStr);
        return date.getTime();
    }

    private String formatTimeAgo(long milliseconds) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // 计算时间差（毫秒）
            long nowInMillis = System.currentTimeMillis() - milliseconds;
            Long days = nowInMillis / (24 * 60 * 60 * 1000);
            Long hours = nowInMillis / (60 * 60 * 1000) - days * 24;
            Long min = ((nowInMillis / (60 * 1000)) - days * 24 * 60 - hours * 60);

            if (days > 0) {
                return days + "天前";
            } else if (hours > 0) {
                return hours + "小时前";
            } else if (min > 0) {
                return min + "分钟前";
            } else {
                return "刚刚";
            }
        } catch (Exception time) {
            time.printStackTrace();
        }
        return "unknow";
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }


    private class CommentViewHolder extends RecyclerView.ViewHolder {
        private TextView contentView;
        private TextView userNameView;
        private TextView createTimeView;
        public CommentViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.content_comment);
            userNameView = itemView.findViewById(R.id.user_name_comment);
            createTimeView = itemView.findViewById(R.id.create_time);
        }
    }
}

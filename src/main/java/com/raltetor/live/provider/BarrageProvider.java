/*
 * Renders one live chat barrage line per LiveMessage in a RecyclerView. bindViewHolder casts the
 * row to BarrageHolder and hands it to bindMessage. For tag 1, bindMessage colors the whole line
 * with one color; for other tags it delegates to bindText, which splits the message into nickname,
 * member level and body and colors each part with spans. After the text is set, a one-shot
 * global-layout listener reads the measured line count and picks a single-line or multi-line
 * background for the row.
 */
package com.raltetor.live.provider;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltetor.live.R;
import com.raltetor.live.net.push.LiveMessage;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.utils.EmojiHelper;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.recyclerview.ItemProvider;

import org.apache.commons.lang3.StringUtils;

/**
 * 直播弹幕Provider
 */
public class BarrageProvider extends ItemProvider {

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindMessage((BarrageHolder) holder, (LiveMessage) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected BarrageHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BarrageHolder(inflater.inflate(R.layout.item_barrage_message, null));
    }

    /**
     * 设置弹幕数据
     */
    protected void bindMessage(@NonNull final BarrageHolder holder, @NonNull LiveMessage liveMessage) {
        int tag = liveMessage.getTag();
        String message = liveMessage.getMessage();

        TextView view = holder.mBarrage;

        // A null message becomes an empty string, so neither the split in bindText nor setText
        // ever receives null.
        message = message == null ? "" : message;

        // Tag 1 shows the raw message in a single color, with no nickname parsing and no emoji
        // spans.
        if (tag == 1) {
            view.setTextColor(Color.parseColor("#FF8738"));
            view.setText(message);
        } else {
            bindText(holder, message, tag);
        }
        // The line count is only known after layout, so the background choice waits for the next
        // global layout pass. The listener removes itself after running once, so it does not fire
        // again on later layouts of the same view.
        holder.mBarrage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (holder.mBarrage.getLineCount() > 1) {
                    holder.mBarrageLayout.setBackgroundResource(R.drawable.bg_live_barrage_lines);
                } else {
                    holder.mBarrageLayout.setBackgroundResource(R.drawable.bg_live_barrage);
                }
                ViewTreeObserver lVto = holder.mBarrage.getViewTreeObserver();
                if (lVto != null) {
                    lVto.removeOnGlobalLayoutListener(this);
                }
            }
        });

    }

    /**
     * Sets a base text color by tag, then parses the message into styled parts. Example, for a tag
     * other than 3: the message "Bob" + level separator + "Lv3" + body separator + "hello" gives
     * nickName "Bob", memberLevel "Lv3", showText "hello" and name "BobLv3:". It renders as
     * "BobLv3:hello", with characters 0–3 in the nickname color and characters 3–7 in the level
     * color.
     */
    @SuppressLint("ResourceAsColor")
    private void bindText(BarrageHolder holder, String message, int tag) {
        if (tag == 3) {
            holder.mBarrage.setTextColor(Color.parseColor("#80FFFFFF"));
        } else if (tag == 4) {
            holder.mBarrage.setTextColor(Color.parseColor("#FFBB38"));
        } else {
            holder.mBarrage.setTextColor(Color.WHITE);
        }
        try {
            // The first split cuts at the body separator, and the part before it is split again to
            // separate nickname from level. A missing separator leaves the later parts empty,
            // because every index past 0 is guarded by a length check. A message made only of
            // separators can give an empty array, in which case str[0] throws and the catch below
            // handles it.
            String[] str = message.split("\ufe4c:");
            String[] strNick = str[0].split("\ufe4c\ufe34");
            String nickName = StringUtils.isEmpty(strNick[0]) ? "" : strNick[0];
            String memberLevel = strNick.length > 1 ? strNick[1] : "";
            String showText = str.length > 1 ? str[1] : "";
            String name;
            // Tag 3 joins name and body with a space; every other tag joins them with a colon.
            if (tag == 3) {
                name = nickName + memberLevel + " ";
            } else {
                name = nickName + memberLevel + ":";
            }
            SpannableString stringBuilder = new SpannableString(name + showText);
            // Emoji spans are applied at a 14dp size across the whole combined string, before the
            // two color spans are added.
            EmojiHelper.getInstance(CoreApplication.getInstance()).applyMaterialEmojiSpans(
                    stringBuilder,
                    stringBuilder.toString(),
                    0, DensityUtils.dpToPx(holder.itemView.getContext(), 14.0F));
            // StringUtils.length returns 0 for null, so an empty nickname gives a zero-width first
            // span. The second span runs from the end of the nickname through the level and its
            // trailing space or colon.
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8738")), 0, StringUtils.length(nickName), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBB38")), StringUtils.length(nickName), StringUtils.length(name), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.mBarrage.setText(stringBuilder);

        } catch (Exception e) {
            UmengAnalytics.reportError(holder.itemView.getContext(), e);
            holder.mBarrage.setText(message);
        }
    }

    static final class BarrageHolder extends RecyclerView.ViewHolder {

        public BarrageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.tv_barrage_message)
        TextView mBarrage;

        @BindView(R.id.barrage_layout)
        RelativeLayout mBarrageLayout;

    }

}

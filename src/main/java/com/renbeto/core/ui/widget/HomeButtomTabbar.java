/*
 * Lays out a bottom tab bar as a row of equal-width tabs, each inflated with a text and an image.
 * parseAttributes reads count, texts, colors, text size, height and top gap from XML, then builds
 * one DefaultTabItem per tab; setters later add images and texts. A tab click or setSelectedByType
 * first resets every tab to its normal color and image, then marks the chosen one selected from
 * the position-indexed image lists and reports the position to the listener.
 */
package com.renbeto.core.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.renbeto.core.R;
import com.renbeto.core.util.LogUtils2;

import java.util.ArrayList;
import java.util.List;

public class HomeButtomTabbar extends ViewGroup {

    /**
     * Fixed after construction, because the tab items are built from it in parseAttributes.
     */
    private int tabCount = 3;  //总共的tab个数
    private TabItem[] tabItems; //tab 的集合
    private int tabBgColor = 0x1A000000; //tab背景色
    private int textNormalColor = 0x1A000000;//tab文字正常状态未选中颜色
    private int textSelectColor = 0x1A000000;//tab文字被选中时候的颜色
    private String[] tabTexts; //tab上的字符串
    /**
     * Indexed by tab position; a non-empty list needs an entry for every index that gets selected
     * or reset.
     */
    private List<Integer> selectImageIds = new ArrayList<>();//图片选中资源
    private List<Integer> normalImageIds= new ArrayList<>();//图片正常状态资源
    /**
     * Used as pixels: read as a pixel size from XML and applied with COMPLEX_UNIT_PX.
     */
    private int itemTextSize = 12;
    private int tabHeight = 50;
    /**
     * Tabs are laid out starting at this y, leaving the gap above them.
     */
    private int topLineHeight = 1;//tab顶部线条的高度
    private TabClickListener tabClickListener;


    public HomeButtomTabbar(Context context) {
        super(context);
        parseAttributes(context,null);
    }

    public HomeButtomTabbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context,attrs);
    }

    public HomeButtomTabbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context,attrs);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int height = bottom - top;
        int width = right - left;
        // Integer division leaves any remainder unused at the right, e.g. width 1081 with 3 tabs
        // gives 360 px tabs ending at x 1080.
        int tabWidth=width/tabCount;
        for (int j = 0; j < tabItems.length; j++) {
            tabItems[j].getView().layout(tabWidth*tabItems[j].position,topLineHeight,tabWidth*(tabItems[j].position+1),height);  //layout的顺序是左上右下
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        // Each tab is measured at exactly its width share and tabHeight; the bar reports tabHeight
        // as its own height, whatever the height spec asks.
        int tabWidth=Math.round(measuredWidth/tabCount);

        for (int j = 0; j < tabItems.length; j++) {
            tabItems[j].getView().measure(
                    View.MeasureSpec.makeMeasureSpec(tabWidth, MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(tabHeight, View.MeasureSpec.EXACTLY)
            );
        }

        setMeasuredDimension(measuredWidth,tabHeight);
    }

    private void parseAttributes(Context context,AttributeSet attrs){
        // With no attributes the defaults stay, so a bar built in code gets 3 tabs.
        if(attrs!=null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabBottomViewGroup);
            int n = typedArray.getIndexCount();
            for (int i = 0; i < n; ++i) {
                int attr = typedArray.getIndex(i);

                if (attr == R.styleable.TabBottomViewGroup_tbvTabCount) {
                    tabCount = typedArray.getInteger(attr, 3);
                } else if (attr == R.styleable.TabBottomViewGroup_tbvTabStr) {
                    String tabStr = typedArray.getString(attr);
                    // setupTab indexes this array by tab position, so it needs at least tabCount
                    // entries.
                    tabTexts = tabStr.split(",");
                } else if (attr == R.styleable.TabBottomViewGroup_tbvBackground) {
                    tabBgColor = typedArray.getColor(attr, tabBgColor);
                } else if (attr == R.styleable.TabBottomViewGroup_tbvNormalColor) {
                    textNormalColor = typedArray.getColor(attr, textNormalColor);
                } else if (attr == R.styleable.TabBottomViewGroup_tbvSelectColor) {
                    textSelectColor = typedArray.getColor(attr, textSelectColor);
                } else if (attr == R.styleable.TabBottomViewGroup_tbvItemTextSize) {
                    itemTextSize = typedArray.getDimensionPixelSize(attr, 12);
                } else if (attr == R.styleable.TabBottomViewGroup_tbvHeight) {
                    tabHeight = typedArray.getDimensionPixelOffset(attr, 50);
                    LogUtils2.logError("tabHeight:"+tabHeight);
                } else if (attr == R.styleable.TabBottomViewGroup_tbvTopLineHeight) {
                    topLineHeight = typedArray.getDimensionPixelOffset(attr, 1);
                }

            }
            typedArray.recycle();

        }
        // Tabs are built only after every attribute is read, so the parsed count, texts, colors
        // and size apply to them.
        removeAllViews();
        tabItems = new TabItem[tabCount];
        for(int i=0;i<tabCount;++i){
            tabItems[i]=new DefaultTabItem(context);
            setupTab(i);
            tabItems[i].position = i;
            addView(tabItems[i].getView());
        }
    }

    private void setupTab(final int position){
        // setText also applies the current normal color and text size; tabs without text keep the
        // inflated layout's styling.
        if(tabTexts!=null&&tabTexts.length>0){
            getTab(position).setText(tabTexts[position]);
        }

        getTab(position).getView().setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Without a listener a click changes no selection; only the analytics tracking
                // runs.
                if(tabClickListener!=null){
                    resetSelection();
                    getTab(position).setSelected(position);
                    tabClickListener.onTabSelected(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void resetSelection(){
        for (int i = 0; i < tabItems.length; ++i) {
            tabItems[i].setUnselected(i);
        }
    }

    private TabItem getTab(int position){
        return tabItems[position];
    }

    //set和子项一样的属性

    //设置某项被选中
    public void setSelectedByType(int position){
        // Same reset-then-select order as a click, but selection happens even without a listener;
        // position must be below tabCount.
        resetSelection();
        getTab(position).setSelected(position);
        if(tabClickListener!=null){
            tabClickListener.onTabSelected(position);
        }

    }

    //设置tab的点击监听事件
    public void setTabbarClickListener(TabClickListener listener){
        tabClickListener = listener;
    }

    // 设置图片未被选中时状态的资源
    public void setImageViewArray(int[] imageviews) {
        // Shows each image at once and appends its id; the array must not be longer than tabCount,
        // and a second call appends after the first call's ids, which keep indices 0 onward.
        if (imageviews == null) {
            return;
        }
        for (int i = 0; i < imageviews.length; i++) {
            tabItems[i].setImageResource(imageviews[i]);
            normalImageIds.add(imageviews[i]);
        }
    }

    // 首页底部tab设置被选中(选中态)图片资源
    public void setImageViewSelectArray(int[] imageviews){
        if(imageviews==null){
            return;
        }
        for(int i=0;i<imageviews.length;i++){
            // Only stored here; these images appear when a tab is selected.
            selectImageIds.add(imageviews[i]);
        }
    }

    // 设置tab上的字符串
    public void setTextViewArray(String[] ss){
        if(ss==null){
            return;
        }
        for(int i=0;i<ss.length;++i){
            tabItems[i].setText(ss[i]);
        }
    }

    // 设置tab文字颜色(未选中态)
    public void setTextNormalColor(int color){
        // Read when setText or setUnselected runs, so text already shown keeps its old color until
        // then.
        this.textNormalColor = color;
    }

    // 设置tab文字颜色(选中态)
    public void setTextSelelctColor(int color){
        this.textSelectColor = color;
    }

    // 设置tab背景颜色
    public void setTabBg(int color){
        for(int i=0;i<tabItems.length;++i){
            tabItems[i].setBackgroundColor(color);
        }
    }

    public void setItemTextSize(int size){
        // Takes effect only on later setText calls.
        this.itemTextSize = size;
    }

    //单个tab项的抽象类
    public abstract class TabItem{
        /**
         * Set right after creation to the tab's index; onLayout places the tab by it.
         */
        public int position;
        public abstract View getView();
        public abstract void setSelected(int index);//那个被选中
        public abstract void setUnselected(int index); //那个变未选中
        public abstract void setText(String text);
        public abstract void setImageResource(int imageRes);
        public abstract void setBackgroundColor(int color);
    }

    public interface TabClickListener{
        void onTabSelected(int position);
    }

    //自定义tab的样式
    public class DefaultTabItem extends TabItem{
        private View view;
        private TextView textView;
        private ImageView imageView;
        private Context context;
        /**
         * Inflates eagerly through getView so textView and imageView exist before any setter runs;
         * the bar adds the parentless view itself.
         */
        public DefaultTabItem(Context context) {
            this.context = context;
            getView();
        }

        @Override
        public View getView() {
            if(view==null) {
                view = View.inflate(context, R.layout.homepage_common_tab_item, null);
                textView = (TextView) view.findViewById(R.id.item_text);
                imageView = (ImageView) view.findViewById(R.id.image);
            }
            return view;
        }

        @Override
        public void setText(String text) {
            textView.setText(text);
            textView.setTextColor(textNormalColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
        }

        @Override
        public void setImageResource(int imageRes) {
            imageView.setImageResource(imageRes);
        }

        @Override
        public void setBackgroundColor(int color) {
            view.setBackgroundColor(color);
        }

        @Override
        public void setSelected(int index) {
            // The index is this tab's position, used to pick its selected image; with no selected
            // images only the text color changes.
            textView.setTextColor(textSelectColor);
            //设置选中时候的图片
            if (selectImageIds.isEmpty()) return;
            imageView.setImageResource(selectImageIds.get(index));
        }

        @Override
        public void setUnselected(int index) {
            textView.setTextColor(textNormalColor);
            //设置正常时候的图片
            if (normalImageIds.isEmpty()) return;
            imageView.setImageResource(normalImageIds.get(index));
        }
    }
}

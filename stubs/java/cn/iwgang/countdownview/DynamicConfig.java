// Stand-in for CountdownView's cn.iwgang.countdownview.DynamicConfig (not served): the style a
// CountdownView takes at run time (dynamicShow). Builder setters under the library's names:
// setTimeTextColor, setSuffixTextColor, setTimeTextBold, setSuffixTextBold, setTimeTextSize (sp),
// setSuffixTextSize (sp), setBackgroundInfo digit background; build() makes the config.
package cn.iwgang.countdownview;

/**
 * Holds only digit and colon colours, sizes, boldness and a background colour; the library's
 * DynamicConfig has many more settings, such as suffix texts and whether days are shown.
 */
public class DynamicConfig {

    Integer timeTextColor;
    Integer suffixTextColor;
    Boolean timeTextBold;
    Boolean suffixTextBold;
    Float timeTextSize;
    Float suffixTextSize;
    BackgroundInfo backgroundInfo;

    DynamicConfig(Builder builder) {
        this.timeTextColor = builder.timeTextColor;
        this.suffixTextColor = builder.suffixTextColor;
        this.timeTextBold = builder.timeTextBold;
        this.suffixTextBold = builder.suffixTextBold;
        this.timeTextSize = builder.timeTextSize;
        this.suffixTextSize = builder.suffixTextSize;
        this.backgroundInfo = builder.backgroundInfo;
    }

    public static class Builder {
        private Integer timeTextColor;
        private Integer suffixTextColor;
        private Boolean timeTextBold;
        private Boolean suffixTextBold;
        private Float timeTextSize;
        private Float suffixTextSize;
        private BackgroundInfo backgroundInfo;

        public Builder setTimeTextColor(int color) {
            this.timeTextColor = color;
            return this;
        }

        public Builder setSuffixTextColor(int color) {
            this.suffixTextColor = color;
            return this;
        }

        public Builder setTimeTextBold(boolean bold) {
            this.timeTextBold = bold;
            return this;
        }

        public Builder setSuffixTextBold(boolean bold) {
            this.suffixTextBold = bold;
            return this;
        }

        public Builder setTimeTextSize(float sizeSp) {
            this.timeTextSize = sizeSp;
            return this;
        }

        public Builder setSuffixTextSize(float sizeSp) {
            this.suffixTextSize = sizeSp;
            return this;
        }

        public Builder setBackgroundInfo(BackgroundInfo info) {
            this.backgroundInfo = info;
            return this;
        }

        public DynamicConfig build() {
            return new DynamicConfig(this);
        }
    }

    /** The background behind each group of digits: setColor(color) sets its colour. */
    public static class BackgroundInfo {
        /**
         * Only a colour is kept here; the library's BackgroundInfo also sets the background's
         * size, corner radius, border and division line.
         */
        Integer color;

        public BackgroundInfo setColor(Integer color) {
            this.color = color;
            return this;
        }
    }
}

// Stand-in for CountdownView's cn.iwgang.countdownview.DynamicConfig (not served): the style a
// CountdownView takes at run time (dynamicShow / a(config)). Builder setters under the callers'
// obfuscated names: a(int) digit colour, b(int) suffix colour, a(boolean) bold digits,
// b(boolean) bold suffixes, a(float) digit size (sp), b(float) suffix size (sp),
// a(BackgroundInfo)/setBackgroundInfo digit background; a()/build() make the config.
package cn.iwgang.countdownview;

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

        public Builder a(int color) {
            this.timeTextColor = color;
            return this;
        }

        public Builder b(int color) {
            this.suffixTextColor = color;
            return this;
        }

        public Builder a(boolean bold) {
            this.timeTextBold = bold;
            return this;
        }

        public Builder b(boolean bold) {
            this.suffixTextBold = bold;
            return this;
        }

        public Builder a(float sizeSp) {
            this.timeTextSize = sizeSp;
            return this;
        }

        public Builder b(float sizeSp) {
            this.suffixTextSize = sizeSp;
            return this;
        }

        public Builder a(BackgroundInfo info) {
            this.backgroundInfo = info;
            return this;
        }

        public Builder setBackgroundInfo(BackgroundInfo info) {
            return a(info);
        }

        public DynamicConfig a() {
            return new DynamicConfig(this);
        }

        public DynamicConfig build() {
            return a();
        }
    }

    /** The background behind each group of digits: a(color) sets its colour. */
    public static class BackgroundInfo {
        Integer color;

        public BackgroundInfo a(Integer color) {
            this.color = color;
            return this;
        }
    }
}

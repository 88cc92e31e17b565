/*
 * Holds the settings for one guide mask and saves them to a Parcel and back. writeToParcel and
 * readFromParcel must handle their fields in the same order, with booleans stored as single bytes
 * of 1 or 0. Only thirteen fields make the trip.
 */
package com.zenlavik.common.widget.guideview.component;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class GuideConfig implements Parcelable {

    boolean enabled;

    /**
     * Not parceled, so a config rebuilt from a Parcel has a null target view.
     */
    View targetView = null;

    int paddingLeft = 0;
    int paddingTop = 0;
    int paddingRight = 0;
    int paddingBottom = 0;

    int cornerRadius = 0;

    //background color's alpha
    int alpha = 255;
    int shapeType = -1;
    int offsetX = -1;
    int offsetY = 0;
    int gravity = 0;

    //background color
    int backgroundColor = android.R.color.black;

    boolean clickable = true;
    boolean dismissOnTouch = false;

    /**
     * hasShadow, maxWidth, maxHeight and enabled are not written to the Parcel, so they return to
     * their defaults after a round trip.
     */
    boolean hasShadow = false;

    int maxWidth = -1;
    int maxHeight = -1;

    public static final Parcelable.Creator<GuideConfig> CREATOR
            = new Parcelable.Creator() {

        @Override
        public GuideConfig createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        @Override
        public GuideConfig[] newArray(int size) {
            return newArrayOf(size);
        }

        public GuideConfig readFromParcel(Parcel in) {
            GuideConfig guideConfig = new GuideConfig();
            // Reads follow the exact order of writeToParcel; reordering either side would put
            // values into the wrong fields.
            guideConfig.alpha = in.readInt();
            guideConfig.shapeType = in.readInt();
            guideConfig.offsetX = in.readInt();
            guideConfig.backgroundColor = in.readInt();
            guideConfig.offsetY = in.readInt();
            guideConfig.paddingLeft = in.readInt();
            guideConfig.paddingTop = in.readInt();
            guideConfig.paddingRight = in.readInt();
            guideConfig.paddingBottom = in.readInt();
            guideConfig.cornerRadius = in.readInt();
            guideConfig.gravity = in.readInt();
            // Any byte other than 1 reads back as false.
            guideConfig.clickable = in.readByte() == 1;
            guideConfig.dismissOnTouch = in.readByte() == 1;
            return guideConfig;
        }

        public GuideConfig[] newArrayOf(int size) {
            return new GuideConfig[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeInt(alpha);
        dest.writeInt(shapeType);
        dest.writeInt(offsetX);
        dest.writeInt(backgroundColor);
        dest.writeInt(offsetY);
        dest.writeInt(paddingLeft);
        dest.writeInt(paddingTop);
        dest.writeInt(paddingRight);
        dest.writeInt(paddingBottom);
        dest.writeInt(cornerRadius);
        dest.writeInt(gravity);
        dest.writeByte((byte) (clickable ? 1 : 0));
        dest.writeByte((byte) (dismissOnTouch ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

package com.welmerex.gaea.client.os;

import android.graphics.Color;

/**
 * Colours of the client's screens.
 */
public class UIbase {

    public static final int COLOR_White = Color.WHITE;
}

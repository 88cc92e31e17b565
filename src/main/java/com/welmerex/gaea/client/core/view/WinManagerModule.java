package com.welmerex.gaea.client.core.view;

import com.welmerex.gaea.client.html.HtmlWindow;

/**
 * The window manager module: the window that shows now.
 */
public class WinManagerModule {

    private final HtmlWindow activeWindow = new HtmlWindow();

    public HtmlWindow getActiveWindow() {
        return activeWindow;
    }
}

package com.welmerex.gaea.client.html;

/**
 * A window of the client: the page that shows in it now.
 */
public class HtmlWindow {

    private final HtmlPage activePage = new HtmlPage();

    public HtmlPage getActivePage() {
        return activePage;
    }
}

package com.welmerex.gaea.client.html;

import com.welmerex.gaea.client.html.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * A page of the client. Its views are kept by their numeric id; a popup such as
 * HandSignPopupActivity finds the view it serves here by the id it was given.
 */
public class HtmlPage {

    public final Map<Integer, View> intIdMap_ = new HashMap<>();
}

/*
 * Holds only the title the tab layout reads; the title is stored as given, null included, and both
 * icon ids are 0 for every tab.
 */
package com.zenlavik.common.model.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A text-only tab: its title, and no icons.
 */
public class TabEntity implements CustomTabEntity {

    private String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}

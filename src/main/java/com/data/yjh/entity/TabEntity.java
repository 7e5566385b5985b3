/*
 * Supplies a tab's title and its selected and unselected icon ids to FlycoTabLayout's
 * CustomTabEntity interface through three getters.
 */
package com.data.yjh.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {
    String title;
    int selIcon;
    int unselIcon;

    /**
     * Leaves both icon ids at 0 for a title-only tab.
     */
    public TabEntity(String title) {
        this.title = title;
    }

    public TabEntity(String title, int selIcon, int unselIcon) {
        this.title = title;
        this.selIcon = selIcon;
        this.unselIcon = unselIcon;
    }

    @Override
    public int getTabSelectedIcon() {
        return selIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselIcon;
    }
}

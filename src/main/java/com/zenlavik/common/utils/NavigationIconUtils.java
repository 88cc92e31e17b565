/*
 * Maps each bottom-navigation item to local file paths for its selected and unselected icons under
 * the app's navigation directory, and checks that both files exist for every item. getIconPath
 * appends the file name taken from the item's icon path to a prefix built by getIconBasePath. That
 * prefix uses the item's naviCode, or naviCode plus id when the code is "other".
 */
package com.zenlavik.common.utils;

import androidx.annotation.NonNull;

import com.zenlavik.common.model.bean.GetNavigationListBean;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.util.FileUtils;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.util.List;

/**
 * @Description: 底部导航图标本地缓存路径工具
 */
public class NavigationIconUtils {

    /**
     * 检查所有 Navigation 图标是否已缓存
     */
    public static boolean areAllIconsCached(List<GetNavigationListBean> navigationList) {
        // A null or empty list reports false rather than true.
        if (navigationList == null || navigationList.isEmpty()) {
            return false;
        }

        // Stops at the first item missing either icon; one absent file makes the whole list count
        // as not cached.
        for (GetNavigationListBean item : navigationList) {
            File selectedIcon = new File(getIconPath(item, true));
            File unselectedIcon = new File(getIconPath(item, false));

            if (!selectedIcon.exists() || !unselectedIcon.exists()) {
                return false;
            }
        }
        return true;
    }

    @NonNull
    public static String getIconPath(GetNavigationListBean item, boolean isSelected) {
        String baseLocalPath = getIconBasePath(item, isSelected);
        // A null item yields the bare directory path with no separator, so a later exists() check
        // looks at the directory itself.
        if (item == null) {
            return baseLocalPath;
        }
        if (isSelected) {
           return baseLocalPath + FileUtils.getFileNameFromPath(item.selectedIcon);
        } else {
            return baseLocalPath + FileUtils.getFileNameFromPath(item.unselectedIcon);
        }
    }

    public static String getIconBasePath(GetNavigationListBean item, boolean isSelected) {
        String navigationDirPath = AppConfig.getInstance().getNavigationDir().getAbsolutePath();
        if (item == null) {
            return navigationDirPath;
        }
        // Worked example: naviCode "other" with id 7, selected, gives dir + "/other_7_selected_" +
        // icon file name, so several "other" items get distinct paths.
        if (StringUtils.equals(item.naviCode, "other")) {
            return navigationDirPath + "/" + buildNaviKey(item) + "_"
                    + (isSelected ? "selected_" : "unselected_");
        }
        return navigationDirPath + "/" + item.naviCode + "_"
                + (isSelected ? "selected_" : "unselected_");
    }

    public static String buildNaviKey(GetNavigationListBean item) {
        // A null item gives the key "_".
        return item != null ? (item.naviCode + "_" + item.id) : "_";
    }
}

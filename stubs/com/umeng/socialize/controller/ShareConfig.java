// Stand-in for the Umeng social share SDK: the one share configuration of the app. It keeps the
// platforms added by handlers and share contents, and the platforms removed.
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ShareConfig {
    private static ShareConfig instance = new ShareConfig();
    private Set<SHARE_MEDIA> platforms = new LinkedHashSet<SHARE_MEDIA>();
    private Set<SHARE_MEDIA> removed = new HashSet<SHARE_MEDIA>();

    public static ShareConfig getInstance() {
        return instance;
    }

    public void removePlatform(SHARE_MEDIA... media) {
        removed.addAll(Arrays.asList(media));
    }

    public void setSsoHandler(UMSsoHandler handler) {
        addPlatform(handler.getPlatform());
    }

    /**
     * Always null: the stand-in handlers never start a screen for a result.
     */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }

    public void addPlatform(SHARE_MEDIA platform) {
        platforms.add(platform);
    }

    /**
     * The added platforms, in the order added, without the removed ones.
     */
    public List<SHARE_MEDIA> getPlatforms() {
        List<SHARE_MEDIA> list = new ArrayList<SHARE_MEDIA>();
        for (SHARE_MEDIA platform : platforms) {
            if (!removed.contains(platform)) {
                list.add(platform);
            }
        }
        return list;
    }
}

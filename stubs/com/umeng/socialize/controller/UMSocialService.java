// Stand-in for the Umeng social share SDK: keeps the share text, image and per-platform contents,
// and openShare shows a plain dialog listing the platforms left and what each would share.
// Choosing one does nothing more.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.PlatformShareContent;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UMSocialService {
    private String shareContent;
    private UMImage shareImage;
    private Map<SHARE_MEDIA, PlatformShareContent> contents = new HashMap<SHARE_MEDIA, PlatformShareContent>();

    public ShareConfig getConfig() {
        return ShareConfig.getInstance();
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareMedia(UMImage shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareMedia(PlatformShareContent content) {
        contents.put(content.getPlatform(), content);
        getConfig().addPlatform(content.getPlatform());
    }

    /**
     * One line per platform: its name, then its own text and link, or the general text if it has
     * no content of its own. The boolean is ignored.
     */
    public void openShare(Activity activity, boolean flag) {
        List<SHARE_MEDIA> platforms = getConfig().getPlatforms();
        String[] items = new String[platforms.size()];
        for (int i = 0; i < platforms.size(); i++) {
            PlatformShareContent content = contents.get(platforms.get(i));
            String text = shareContent;
            if (content != null) {
                text = content.getShareContent();
                if (content.getTargetUrl() != null) {
                    text = text + " " + content.getTargetUrl();
                }
            }
            items[i] = platforms.get(i) + "：" + text;
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(items, null)
                .show();
    }
}

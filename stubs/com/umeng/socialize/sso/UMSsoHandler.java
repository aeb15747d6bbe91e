// Stand-in for the Umeng social share SDK: a platform login handler. Adding it to the SDK adds
// its platform to the share panel; it never starts a login.
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.ShareConfig;

public abstract class UMSsoHandler {
    private SHARE_MEDIA platform;

    protected UMSsoHandler(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    protected void setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    public void addToSocialSDK() {
        ShareConfig.getInstance().addPlatform(platform);
    }

    /**
     * Nothing to finish: no login was started.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}

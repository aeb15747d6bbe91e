// Stand-in for the Umeng social share SDK: what would be shared to Sina Weibo.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SinaShareContent extends PlatformShareContent {
    public SinaShareContent() {
        super(SHARE_MEDIA.SINA);
    }
}

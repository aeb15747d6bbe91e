// Stand-in for the Umeng social share SDK: what would be shared to WeChat.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.PlatformShareContent;

public class WeiXinShareContent extends PlatformShareContent {
    public WeiXinShareContent() {
        super(SHARE_MEDIA.WEIXIN);
    }
}

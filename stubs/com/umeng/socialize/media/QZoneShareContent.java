// Stand-in for the Umeng social share SDK: what would be shared to QQ Zone.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QZoneShareContent extends PlatformShareContent {
    public QZoneShareContent() {
        super(SHARE_MEDIA.QZONE);
    }
}

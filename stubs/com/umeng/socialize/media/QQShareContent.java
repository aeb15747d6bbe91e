// Stand-in for the Umeng social share SDK: what would be shared to QQ.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QQShareContent extends PlatformShareContent {
    public QQShareContent() {
        super(SHARE_MEDIA.QQ);
    }
}

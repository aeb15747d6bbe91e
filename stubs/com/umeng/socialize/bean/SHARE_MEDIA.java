// Stand-in for the Umeng social share SDK: the share platforms, each with the name shown in the
// share panel.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("QQ"),
    QZONE("QQ空间"),
    SINA("新浪微博"),
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈"),
    TENCENT("腾讯微博"),
    RENREN("人人网"),
    DOUBAN("豆瓣");

    private String label;

    SHARE_MEDIA(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}

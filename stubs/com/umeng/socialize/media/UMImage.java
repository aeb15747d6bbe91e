// Stand-in for the Umeng social share SDK: an image to share, kept as its address.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}

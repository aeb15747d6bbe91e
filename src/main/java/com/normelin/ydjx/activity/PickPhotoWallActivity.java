/*
 * Shows a grid of activity photos passed in by intent and lets the user share them to social
 * platforms through the Umeng share controller. onCreate binds the views and reads shareUrl and
 * picsList from the intent. It then builds share content for QQ, QZone, Sina Weibo, WeChat and
 * WeChat Moments from the share URL and the first photo, and hands picsList to the grid adapter.
 * Tapping a grid cell leaves only that cell's checkbox ticked among the visible cells. The back
 * and share buttons go through click, and onActivityResult passes login results back to the
 * platform handlers.
 */
package com.normelin.ydjx.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normelin.ydjx.ActivityManager;
import com.normelin.ydjx.R;
import com.normelin.ydjx.adapter.PickPhotoWallAdapter;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;

public class PickPhotoWallActivity extends AppCompatActivity {//扫描选择照片界面
    @Bind(R.id.tv_checked_photo)
    TextView checkedPhoto;
    @Bind(R.id.pick_photo_wall_grid)
    GridView pick_photo_wall_grid;
    @Bind(R.id.main_txt)
    TextView title;
    /**
     * Configured once in onCreate and then reused by click and onActivityResult.
     */
    UMSocialService mController;
    private ArrayList list = new ArrayList();
    private String shareUrl;
    private PickPhotoWallAdapter adapter;
    private ArrayList<String> picsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which finds the bound views in it, and
        // binding must come before title.setText.
        setContentView(R.layout.activity_pick_photo_wall);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        title.setText("分享");
        Intent intent = getIntent();
        shareUrl = intent.getStringExtra("shareUrl");
        // picsList must hold at least one entry, since its first element supplies the shared
        // image.
        picsList = intent.getStringArrayListExtra("picsList");
        mController = UMServiceFactory.getUMSocialService("com.umeng.share");
        mController.getConfig().removePlatform(SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN);
        mController.setShareContent("移动家校课堂活动照片," + shareUrl);
        String pic = picsList.get(0);
        mController.setShareMedia(new UMImage(PickPhotoWallActivity.this, pic.substring(1, pic.length() - 1).replaceAll("\\\\", "")));
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(PickPhotoWallActivity.this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qqSsoHandler.addToSocialSDK();
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(PickPhotoWallActivity.this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qZoneSsoHandler.addToSocialSDK();
        // Sina login uses an SsoHandler set on the config, while the QQ, QZone and WeChat handlers
        // register themselves through addToSocialSDK.
        mController.getConfig().setSsoHandler(new SinaSsoHandler());
        SinaShareContent weiboContent = new SinaShareContent();
        // Weibo gets the link inside its text, wrapped in [url] tags, whereas the QQ, QZone and
        // WeChat content objects carry it as a separate target URL.
        weiboContent.setShareContent("移动家校课堂活动照片," + "[url]" + shareUrl + "[/url]");
        weiboContent.setTitle("移动家校课堂活动照片");
        weiboContent.setShareImage(new UMImage(PickPhotoWallActivity.this, pic.substring(1, pic
                .length() - 1).replaceAll("\\\\", "")));
        mController.setShareMedia(weiboContent);
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setShareContent("移动家校课堂活动照片");
        qqShareContent.setTitle("移动家校课堂活动照片");
        qqShareContent.setShareImage(new UMImage(PickPhotoWallActivity.this, pic.substring(1, pic
                .length() - 1).replaceAll("\\\\", "")));
        qqShareContent.setTargetUrl(shareUrl);
        mController.setShareMedia(qqShareContent);
        QZoneShareContent qzone = new QZoneShareContent();
        qzone.setShareContent("移动家校课堂活动照片");
        qzone.setTargetUrl(shareUrl);
        qzone.setTitle("移动家校课堂活动照片");
        qzone.setShareImage(new UMImage(PickPhotoWallActivity.this, pic.substring(1, pic.length() - 1).replaceAll("\\\\", "")));
        mController.setShareMedia(qzone);
        String appID = "YOUR_WECHAT_APP_ID";
        String appSecret = "YOUR_WECHAT_APP_SECRET";
        UMWXHandler wxHandler = new UMWXHandler(PickPhotoWallActivity.this, appID, appSecret);
        wxHandler.addToSocialSDK();
        // A second handler with the same credentials, flagged by setToCircle, serves WeChat
        // Moments alongside plain WeChat chat.
        UMWXHandler wxCircleHandler = new UMWXHandler(PickPhotoWallActivity.this, appID, appSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent("移动家校课堂活动照片");
        weixinContent.setTitle("移动家校课堂活动照片");
        weixinContent.setTargetUrl(shareUrl);
        weixinContent.setShareImage(new UMImage(PickPhotoWallActivity.this, pic.substring(1, pic.length() - 1).replaceAll("\\\\", "")));
        mController.setShareMedia(weixinContent);
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent("移动家校课堂活动照片");
        circleMedia.setTitle("移动家校课堂活动照片");
        circleMedia.setShareImage(new UMImage(PickPhotoWallActivity.this, pic.substring(1, pic.length() - 1).replaceAll("\\\\", "")));
        circleMedia.setTargetUrl(shareUrl);
        mController.setShareMedia(circleMedia);
        //屏蔽腾讯平台
        mController.getConfig().removePlatform(SHARE_MEDIA.TENCENT);
        adapter = new PickPhotoWallAdapter(this, picsList);
        pick_photo_wall_grid.setAdapter(adapter);
        pick_photo_wall_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("click", "" + position);
                // only the visible items have child views
                for (int i = 0; i < parent.getChildCount(); i++) {
                    CheckBox checkBox = (CheckBox) parent.getChildAt(i).findViewById(R.id.pick_photo_wall_item_cb);
                    if (parent.getFirstVisiblePosition() + i == position) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                    }
                    Log.e("check", i + String.valueOf(checkBox.isChecked()));
                }
                // Asks the grid to redraw its cells from the adapter after the checkboxes have
                // been changed directly.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getSsoHandler returns the handler registered for this request code; when it returns
        // null, the result is not forwarded to any platform handler.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;
        if(ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Refills list with 20 booleans, true only at the indices divisible by five (0, 5, 10 and 15),
     * then refreshes the adapter.
     */
    private void initData() {
        list.clear();
        for (int i = 0; i < 20; i++) {
            if (i % 5 == 0) {
                list.add(true);
            } else {
                list.add(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ll_back, R.id.tv_photo_share, R.id.tv_select_all, R.id.iv_share})
    public void click(View v) {
        // ll_back closes the screen, while iv_share and tv_photo_share both open the same share
        // panel configured in onCreate.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_share://分享
                mController.openShare(PickPhotoWallActivity.this, false);
                break;
            case R.id.tv_photo_share://分享到
                mController.openShare(PickPhotoWallActivity.this, false);
                break;
        }
    }
}

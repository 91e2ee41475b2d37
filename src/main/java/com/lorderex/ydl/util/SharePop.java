/*
 * Shows a bottom sheet of share targets and, when one is tapped, sends the stored content through
 * the Umeng ShareAction API. showShareWindow stores the title, text, link and image URL in fields
 * and makes this object the click listener of the six target views, so it has to run before any
 * onClick. onClick dismisses the sheet, maps the tapped view id to a SHARE_MEDIA value, fills in
 * defaults for empty fields and starts the share. The share result is shown as a short toast.
 */
package com.lorderex.ydl.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorderex.ydl.R;
import com.tandong.bottomview.view.BottomView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class SharePop implements View.OnClickListener {
    private BottomView bottomView;
    private Activity mActivity;
    private String share_content;
    private String share_title;
    private String click_url;
    private String image_url;
    private SHARE_MEDIA share_MEDIA;

    public SharePop(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Builds a new BottomView on every call and drops the previous reference, so dismiss reaches
     * only the latest sheet.
     */
    public void showShareWindow(String share_content, String share_title, String click_url, String image_url) {
        this.share_content = share_content;
        this.share_title = share_title;
        this.click_url = click_url;
        this.image_url = image_url;
        bottomView = new BottomView(mActivity, R.style.BottomViewTheme_Defalut, R.layout.common_share_dialog);
        //设置底部动画
        bottomView.setAnimation(R.style.BottomToTopAnim);
        bottomView.showBottomView(true);
        TextView qq_friend = (TextView) bottomView.getView().findViewById(R.id.qq_friend);
        TextView qq_zone = (TextView) bottomView.getView().findViewById(R.id.qq_zone);
        TextView weixin_friend = (TextView) bottomView.getView().findViewById(R.id.weixin_friend);
        TextView friend_circle = (TextView) bottomView.getView().findViewById(R.id.friend_circle);
        TextView douban = (TextView) bottomView.getView().findViewById(R.id.douban);
        TextView sina = (TextView) bottomView.getView().findViewById(R.id.sina);
        weixin_friend.setOnClickListener(this);
        friend_circle.setOnClickListener(this);
        qq_friend.setOnClickListener(this);
        qq_zone.setOnClickListener(this);
        sina.setOnClickListener(this);
        douban.setOnClickListener(this);
    }

    public void dismiss() {
        if (bottomView != null) {
            bottomView.dismissBottomView();
        }
    }

    /**
     * The sheet is dismissed first, so an unknown id still closes it and then returns without
     * sharing.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        switch (v.getId()) {
            case R.id.friend_circle:
                share_MEDIA = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.weixin_friend:
                share_MEDIA = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.qq_zone:
                share_MEDIA = SHARE_MEDIA.QZONE;
                break;
            case R.id.qq_friend:
                share_MEDIA = SHARE_MEDIA.QQ;
                break;
            case R.id.sina:
                share_MEDIA = SHARE_MEDIA.SINA;
                break;
            case R.id.douban:
                share_MEDIA = SHARE_MEDIA.DOUBAN;
                break;
            default:
                return;
        }
        // The defaults are written back into the fields, so they stay in place for later taps
        // until showShareWindow is called again.
        if (TextUtils.isEmpty(share_content)) {
            share_content = "";
        }
        if (TextUtils.isEmpty(click_url)) {
            click_url = "https://www.baidu.com/index.php?tn=98012088_3_dg&ch=1";
        }
        if (TextUtils.isEmpty(share_title)) {
            share_title = "影多拉";
        }
        if(!click_url.startsWith("http://") && !click_url.startsWith("https://")){
            click_url = "http://"+click_url;
        }
        ShareAction shareAction = new ShareAction(mActivity);
        shareAction.setPlatform(share_MEDIA);
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(mActivity, "分享完成", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(mActivity, "分享错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(mActivity, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        // SINA gets only text, with the link appended to the content; every other target gets the
        // title, the text and the target URL separately.
        if (share_MEDIA == SHARE_MEDIA.SINA) {
            shareAction.withText(share_content + click_url);
        } else {
            shareAction.withTitle(share_title);
            shareAction.withText(share_content);
            shareAction.withTargetUrl(click_url);
        }
        // Without an image URL the app's logo drawable is attached instead, so every share carries
        // an image.
        if (!TextUtils.isEmpty(image_url)) {
            shareAction.withMedia(new UMImage(mActivity, image_url));
        } else {
            shareAction.withMedia(new UMImage(mActivity, R.drawable.logo));
        }
        shareAction.share();
    }
}

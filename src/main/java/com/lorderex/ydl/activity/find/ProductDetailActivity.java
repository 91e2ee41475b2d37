/*
 * Shows one reward-shop product, fetched by the uuid passed in the launching Intent, and lets a
 * logged-in user with a bound mobile number pick a quantity and exchange it for a code. onCreate
 * runs initView, initData and then loadData; GoodDetailsHandler parses the reply and hands it to
 * setView, which fills the texts, banner and area tags and decides whether convert_btn gets its
 * click listener. The exchange goes convert, a confirm dialog, convertStart and ConvertHandler,
 * which caches the returned code as a YzmModel and opens ConfirmOrderActivityStep1. A static
 * instance field lets other screens reach the live activity, and onScroll moves the product info
 * block between two containers.
 */
package com.lorderex.ydl.activity.find;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorderex.ydl.R;
import com.lorderex.ydl.activity.BaseActivity;
import com.lorderex.ydl.activity.LoginActivity;
import com.lorderex.ydl.activity.UCBingmobileActivity;
import com.lorderex.ydl.activity.find.adapter.ProductDetailBannerAdapter;
import com.lorderex.ydl.engin.LoginUserProvider;
import com.lorderex.ydl.model.ConvertVerifyModel;
import com.lorderex.ydl.model.GoodDetailModel;
import com.lorderex.ydl.model.GoodModelDetailParent;
import com.lorderex.ydl.model.YzmModel;
import com.lorderex.ydl.net.BaseJsonHandler;
import com.lorderex.ydl.net.NetManger;
import com.lorderex.ydl.net.Urls;
import com.lorderex.ydl.util.DensityUtil;
import com.lorderex.ydl.util.DoCacheUtil;
import com.lorderex.ydl.util.HTextUtils;
import com.lorderex.ydl.util.NetWorkUtil;
import com.lorderex.ydl.view.CustomDialog;
import com.lorderex.ydl.view.CustomDialogOne;
import com.lorderex.ydl.view.MyScrollView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.tandong.bottomview.view.BottomView;
import com.umeng.socialize.UMShareAPI;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;

/**
 * Serves as click listener for jian, jia, login_to_convert and, once setView allows it,
 * convert_btn, and as scroll listener for mscroll.
 */
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener, MyScrollView.OnScrollListener {
    private ImageView product_image;
    private TextView product_number;
    private TextView bonus_price;
    private TextView yuan_price;
    private AsyncHttpClient client;
    private String uuid;
    private RelativeLayout parent_view;

    /**
     * Set in onCreate and cleared to null in onDestroy, so callers of getInstance must check for
     * null.
     */
    private static ProductDetailActivity instance;

    private TextView convert_btn, product_des, product_introduce;
    private ImageView jian, jia;
    private LinearLayout area_parent;
    /**
     * Null until setView runs; calculation reads it for the stock cap and it is forwarded whole as
     * an Intent extra to the order screen.
     */
    private GoodDetailModel goodDetail;
    private TextView left_number, last_date, convert_process;
    
    /**
     * URL of the first product picture, forwarded to the order screen only when non-empty.
     */
    private String imageUrl;
    
    private MyScrollView mscroll;
    private FrameLayout frame_parent;
    private RelativeLayout product_info_parent;
    private LinearLayout infotop, infoBottom;

    /**
     * Bottom of frame_parent in pixels, read in onWindowFocusChanged; it stays 0 until the window
     * first gains focus, so any scroll event before then counts as past it.
     */
    private int windowLayoutTop;

    private ViewPager mBanner;

    /**
     * Screen width relative to a 375-unit design width; a 1080-pixel-wide screen gives 1080 / 375
     * = 2.88.
     */
    private double rate;

    private DoCacheUtil doCacheUtil;

    private TextView login_to_convert;

    private BottomView bottomView;

    /**
     * Request codes that onActivityResult uses to tell the login result from the bind-phone
     * result.
     */
    private static final int LOGIN_BACK = 100;

    private static final int BIND_PHONE = 101;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_product_detail);
        // Published before the views exist, so a caller using getInstance during setup may see
        // null fields.
        instance = this;
        initView();
        initData();
        // Without a uuid no request is sent and only a message dialog is shown.
        if (TextUtils.isEmpty(uuid)) {
            initMsgDialog("暂无改商品信息");
        } else {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    public static ProductDetailActivity getInstance() {
        return instance;
    }

    public void initView() {
        setBack(null);
        product_des = (TextView) findViewById(R.id.last_date);
        product_image = (ImageView) findViewById(R.id.product_image);
        bonus_price = (TextView) findViewById(R.id.bonus_price);
        yuan_price = (TextView) findViewById(R.id.yuan_price);
        left_number = (TextView) findViewById(R.id.left_number);
        jian = (ImageView) findViewById(R.id.jian);
        jia = (ImageView) findViewById(R.id.jia);
        product_number = (TextView) findViewById(R.id.product_number);
        convert_btn = (TextView) findViewById(R.id.convert_btn);
        product_introduce = (TextView) findViewById(R.id.product_introduce);
        area_parent = (LinearLayout) findViewById(R.id.area_parent);
        last_date = (TextView) findViewById(R.id.last_date);
        convert_process = (TextView) findViewById(R.id.convert_process);

        login_to_convert = (TextView) findViewById(R.id.login_to_convert);

        parent_view = (RelativeLayout) findViewById(R.id.parent_view);
        mscroll = (MyScrollView) findViewById(R.id.mscroll);
        frame_parent = (FrameLayout) findViewById(R.id.frame_parent);

        infotop = (LinearLayout) findViewById(R.id.info_top);
        infoBottom = (LinearLayout) findViewById(R.id.info_bottom);
        product_info_parent = (RelativeLayout) findViewById(R.id.product_info_parent);
        mBanner = (ViewPager) findViewById(R.id.mBanner);

        // Setting the flags replaces the paint's existing flags, so anti-aliasing is listed again
        // next to the strike-through for the original price.
        yuan_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        
        // The login link stays visible only for guests; onActivityResult hides it after a
        // successful login.
        if(isLogined()){
        	login_to_convert.setVisibility(View.GONE);
        }
        jian.setOnClickListener(this);
        jia.setOnClickListener(this);
        login_to_convert.setOnClickListener(this);
        mscroll.setOnScrollListener(this);
    }

    public void initData() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Width in pixels divided by 375 as a double, so no integer truncation occurs.
        rate = metric.widthPixels * 1.0 / 375;

        client = NetManger.getAsyncHttpClient();
        // uuid is null when the extra is missing, which onCreate's empty check catches.
        if (getIntent() != null)
            uuid = getIntent().getStringExtra("uuid");

        doCacheUtil = DoCacheUtil.get(this);
    }

    public void loadData() {
        // NetWorkUtil returns -1 when there is no connection; the request is then deferred until
        // the user dismisses the dialog and touches the page.
        if (NetWorkUtil.getNetWorkState(this) == -1) {
            initMyShowDialog("网络连接错误喽，表着急，刷新试试吧", new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // retry loading on the next touch of the scroll view, once
                    mscroll.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // The listener removes itself before retrying so a single touch
                            // triggers one reload, and returning false lets the scroll view still
                            // handle the touch.
                            mscroll.setOnTouchListener(null);
                            loadData();
                            return false;
                        }
                    });
                }
            });
        } else {
            showProgressDialog();
            // GET with the uuid as query parameter; GoodDetailsHandler hides the progress dialog
            // again and calls setView on success.
            client.get(Urls.GOODDETIALS + "?uuid=" + (uuid), new GoodDetailsHandler());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This case only fires after setView has registered the listener for an item that is
            // in stock.
            case R.id.convert_btn:
                convert();
                break;
            case R.id.jian:
                calculation(false);
                break;
            case R.id.jia:
                calculation(true);
                break;
            case R.id.login_to_convert:
                if(!isLogined()){
                    // The login screen is started with isBackShop set, and its result comes back
                    // through LOGIN_BACK.
                    startActivityForResult(new Intent(this, LoginActivity.class).putExtra("isBackShop", true), LOGIN_BACK);
                }
                break;
        }
    }

    public void convert() {

        // Checks run in order: logged in, quantity not "0", mobile number valid, then a confirm
        // dialog; any failure stops with a message or prompt.
        if (!LoginUserProvider.currentStatus) {
            initMsgDialog("您还没有登录");
        } else {
            String productnum = product_number.getText().toString().trim();
            if ("0".equals(productnum)) {
                initMsgDialog("请选择购买数量");
            } else {
                // mUser is stored here and read by convertStart, so the exchange request depends
                // on this branch having run first.
                mUser = LoginUserProvider.getUser(this);
                if (!HTextUtils.verityMobile(mUser.getMobile())) {
                    initDialog("您还没有绑定手机号，不能兑换，赶紧来绑定吧!", new CustomDialog.OnConfirmLisenter() {
                        @Override
                        public void onClick(CustomDialog dialog, View v) {
                            if (dialog != null) {
                                Intent intent = new Intent(ProductDetailActivity.this, UCBingmobileActivity.class);
                                // Binding completes through BIND_PHONE in onActivityResult; the
                                // user must tap exchange again afterwards.
                                startActivityForResult(intent, BIND_PHONE);
                                dialog.dismiss();
                            }
                        }
                    }, -1);
                } else {
                    initDialog("确认兑换", new CustomDialog.OnConfirmLisenter() {
                        @Override
                        public void onClick(CustomDialog dialog, View v) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // convertStart runs whether or not the dialog reference was null.
                            convertStart();
                        }
                    }, R.layout.dialog_has_image);
                }
            }
        }
    }

    public void convertStart() {
        // The quantity is read when the request is sent and handed to ConvertHandler, so the order
        // screen receives exactly the count that was submitted.
        String count = product_number.getText().toString().trim();
        RequestParams params = new RequestParams();
        params.put("id", mUser.getId());
        params.put("count", count);
        params.put("uuid", uuid);
        // Sends the user id, quantity and product uuid; ConvertHandler reads the returned code.
        client.get(Urls.EXCHANGE_TO_RECEIVE_CODE, params, new ConvertHandler(count));

    }

    /**
     * true adds one and false subtracts one. Adding is capped by the stock number when that is all
     * digits, adding does nothing when the stock text is empty, and subtracting never goes below
     * 1. Adding does nothing before setView has set goodDetail.
     */
    public void calculation(boolean jiaorjian) {
        String number = product_number.getText().toString().trim();
        // The text starts from the layout value and is only ever set by this method to numbers,
        // e.g. "3" gives n = 3.
        int n = Integer.valueOf(number);
        if (jiaorjian) {

            int num;
            if (goodDetail != null && !TextUtils.isEmpty(goodDetail.getNumber())) {
                if (goodDetail.getNumber().matches("[0-9]+")) {
                    num = Integer.valueOf(goodDetail.getNumber());
                    // With stock "5" and n = 4, adding shows 5; with n = 5 it shows the limit
                    // dialog and the text stays 5.
                    if (n + 1 > num) {
                        initMsgDialog("购买数量不能超过限购数量");
                        return;
                    }
                }
                product_number.setText(String.valueOf(n + 1));
            }
        } else {
            if (n > 1)
                product_number.setText(String.valueOf(n - 1));
        }
    }

    public void replaceSpannable(TextView textView) {
        String text = textView.getText().toString().trim();
        Pattern p = Pattern
                .compile("(http://|ftp://|https://|www){0,1}[^\u4e00-\u9fa5\\s]*?\\.(com|net|cn|me|tw|fr)[^\u4e00-\u9fa5\\s]*");
        Matcher matcher = p.matcher(text);
        SpannableString spannableString = new SpannableString(text);
        while (matcher.find()) {
            final String str = matcher.group();
            NoLineClickSpan ncs = new NoLineClickSpan(str);
            int start = matcher.start();
            int end = matcher.end();
            // Exclusive bounds keep text typed at either edge of the match outside the span.
            spannableString.setSpan(ncs, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    /**
     * Span for matched addresses that draws them in find_text_color without an underline; its
     * click handler does nothing.
     */
    private class NoLineClickSpan extends ClickableSpan {
        String text;

        public NoLineClickSpan(String text2) {
            super();
            text = text2;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Runs at draw time, so the color follows the current resources theme each time the
            // text is drawn.
            ds.setColor(getResources().getColor(R.color.find_text_color));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
        }

    }

    /**
     * The cancel button always dismisses; the confirm listener comes from the caller and must
     * dismiss itself. resId goes straight to the builder, with convert passing -1 for the bind
     * prompt and dialog_has_image for the exchange confirmation.
     */
    public void initDialog(String content, final CustomDialog.OnConfirmLisenter onConfirmLisenter, int resId) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setCancelable(true).setContent(content).setCancelable(true)
                .setOnCancelLisenter("取消", new CustomDialog.OnCancelLisenter() {
                    @Override
                    public void onClick(CustomDialog dialog, View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }).setOnConfirmLisenter("确定", onConfirmLisenter).setResId(resId);
        builder.create().show();
    }

    public void initConfirmDialog(String title) {
        CustomDialogOne.Builder builder = new CustomDialogOne.Builder(this);
        builder.setCancelable(true).setContent(title).setCancelable(true)
                .setOnConfirmLisenter("确定", new CustomDialogOne.OnConfirmLisenter() {
                    @Override
                    public void onClick(CustomDialogOne dialog, View v) {

                    }
                });
        builder.create().show();
    }

    /**
     * http接口请求回调处理类
     */
    private class GoodDetailsHandler extends BaseJsonHandler<GoodModelDetailParent> {

        @Override
        protected GoodModelDetailParent parseResponse(String rawJsonData, boolean isFromCache) throws Throwable {

            // A fresh Gson instance parses each reply into the parent model holding detail and
            // picture list.
            return new Gson().fromJson(rawJsonData, GoodModelDetailParent.class);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GoodModelDetailParent response) {
            super.onSuccess(statusCode, headers, rawJsonResponse, response);
            // A null response leaves the screen unfilled and goodDetail null, so jia does nothing
            // and convert_btn has no listener.
            if (response != null) {
                setView(response);
            }
            hideProgressDialog();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
                              GoodModelDetailParent errorResponse) {
            super.onFailure(statusCode, headers, throwable, rawJsonData, errorResponse);
            hideProgressDialog();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideProgressDialog();
        }
    }

    @Override
    public void onScroll(int scrollY) {
        // With windowLayoutTop 600, scrollY 650 moves the info block into infoBottom and scrollY
        // 300 moves it back to infotop; the parent checks make repeated scroll events do nothing.
        if (scrollY >= windowLayoutTop) {
            if (product_info_parent.getParent() != infoBottom) {
                product_info_parent.setVisibility(View.GONE);
                // A view may have only one parent, so it is removed from the old container before
                // addView, which would otherwise throw.
                infotop.removeView(product_info_parent);
                infoBottom.setVisibility(View.VISIBLE);
                infoBottom.addView(product_info_parent);
                product_info_parent.setVisibility(View.VISIBLE);
            }
        } else {
            if (product_info_parent.getParent() != infotop) {
                product_info_parent.setVisibility(View.GONE);
                infoBottom.setVisibility(View.GONE);
                infoBottom.removeView(product_info_parent);
                infotop.addView(product_info_parent);
                product_info_parent.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // getBottom is only meaningful after layout, which has happened once the window has
            // focus; the value is refreshed on every focus gain.
            windowLayoutTop = frame_parent.getBottom();
        }
    }

    /**
     * Keeps the quantity that was sent so the success path can forward it without rereading the
     * screen.
     */
    private class ConvertHandler extends BaseJsonHandler<ConvertVerifyModel> {

        private String count;

        public ConvertHandler(String count) {
            super();
            this.count = count;
        }

        @Override
        protected ConvertVerifyModel parseResponse(String rawJsonData, boolean isFromCache) throws Throwable {
            return new Gson().fromJson(rawJsonData, ConvertVerifyModel.class);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, final ConvertVerifyModel response) {
            super.onSuccess(statusCode, headers, rawJsonResponse, response);
            // A non-empty code marks success; otherwise the server's comment is shown as the
            // reason.
            if (!TextUtils.isEmpty(response.getYzm())) {
            	//兑换成功，将验证码已短信的形式发送至您的手机，请注意查收
                initMyShowDialog("兑换成功，将验证码已短信的形式发送至您的手机，请注意查收", new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Navigation happens only when the success dialog is dismissed, carrying
                        // uuid, count, code, the product detail and, if present, the image URL.
                        Intent intent = new Intent(ProductDetailActivity.this, ConfirmOrderActivityStep1.class);
                        intent.putExtra("uuid", uuid);
                        intent.putExtra("count", count);
                        intent.putExtra("yzm", response.getYzm());
                        intent.putExtra("goodDetail", goodDetail);
                        if(!TextUtils.isEmpty(imageUrl)){
                        	intent.putExtra("imageUrl", imageUrl);
                        }
                        // The code is cached with the current time under the key yzmCurrent,
                        // replacing any earlier exchange's entry.
                        YzmModel model = new YzmModel();
                        model.setCount(count);
                        model.setUuid(uuid);
                        model.setYzm(response.getYzm());
                        model.setCurrenMills(System.currentTimeMillis());
                        doCacheUtil.put("yzmCurrent", model);
                        startActivity(intent);
                    }
                });

            } else {
                initMsgDialog(response.getComment());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
                              ConvertVerifyModel errorResponse) {
            super.onFailure(statusCode, headers, throwable, rawJsonData, errorResponse);

        }
    }


    public void setView(GoodModelDetailParent response) {
        // The detail may be null; the texts, area tags and stock check below are skipped in that
        // case.
        goodDetail = response.getDetail();
        // Both the image URL and the banner come from the same picture list; with an empty list
        // neither is replaced, so a refresh keeps the earlier banner.
        if(response.getGoodPics()!=null&&response.getGoodPics().size()>0){
        	imageUrl = response.getGoodPics().get(0).getPic();
        }
        if(response.getGoodPics()!=null&&response.getGoodPics().size()>0){
        	mBanner.setAdapter(new ProductDetailBannerAdapter(this, response.getGoodPics()));
        }
        if (response.getDetail() != null) {

            setText(product_introduce, response.getDetail().getBrief());
            setTitle(response.getDetail().getName());
            setText(bonus_price, response.getDetail().getPoint());
            setText(yuan_price, "￥" + response.getDetail().getPrice());
            setText(left_number, "剩余" + response.getDetail().getNumber() + "件");
            setText(last_date, "兑换之日起至" + response.getDetail().getValidityperiod());
            setText(convert_process, response.getDetail().getExchange());
        } else {
            setTitle("商品详情");
        }
        
        // Runs after left_number gets its text so that the stock digits are colored.
        changeTextColor(left_number);
        // Cleared before adding so a refresh does not duplicate the area tags.
        area_parent.removeAllViews();
        if (response.getDetail() == null) {
            return;
        }
        // Areas are separated by '#': "A#B#C" yields three tags, "A##B" yields an empty middle
        // tag, and trailing empty pieces are dropped by split.
        String[] areas = response.getDetail().getEffectivearea().split("#");
        if (areas != null && areas.length > 0) {
            for (int i = 0; i < areas.length; i++) {
                View view = View.inflate(this, R.layout.item_style_layout, null);
                TextView textView = (TextView) view.findViewById(R.id.style_text);
                textView.setText(areas[i]);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each tag gets a 10dp left margin converted to pixels for this screen.
                params.leftMargin = DensityUtil.dip2px(this, 10);
                area_parent.addView(view, params);
            }

        }
        // convert_btn gets its click listener only here, and only when the stock is positive.
        // Before the detail loads, or when the stock text is empty, the button has no handler. A
        // stock text that is not all digits sets no limit, as in calculation.
        if(!TextUtils.isEmpty(response.getDetail().getNumber())){
        	// Stock "0" marks the item sold out, "12" enables exchange, and a non-numeric value
        	// such as "abc" also enables it.
        	if (!response.getDetail().getNumber().matches("[0-9]+") || Integer.valueOf(response.getDetail().getNumber()) > 0) {
                convert_btn.setOnClickListener(this);
            } else {
                convert_btn.setClickable(false);
                convert_btn.setOnClickListener(null);
                // Sold-out state swaps the background and text and removes the listener so taps do
                // nothing.
                convert_btn.setBackground(getResources().getDrawable(R.drawable.sale_out_bg));
                convert_btn.setText("已售罄");
            }
        }
        
    }
    
    /**
     * Colors every run of digits in the view's text; for a stock line built with 12, only "12"
     * gets find_text_color. The text is trimmed and any earlier spans are replaced.
     */
    public void changeTextColor(TextView textView) {
        String text = textView.getText().toString().trim();
        Pattern p = Pattern
                .compile("[0-9]+");
        Matcher matcher = p.matcher(text);
        SpannableString spannableString = new SpannableString(text);
        while (matcher.find()) {
            matcher.group();
            int start = matcher.start();
            int end = matcher.end();
            ForegroundColorSpan span = new ForegroundColorSpan(
                    getResources().getColor(R.color.find_text_color));
            spannableString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share SDK results are forwarded for every request code before this screen's own
        // handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the login link and messages stay unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case LOGIN_BACK:
                	login_to_convert.setVisibility(View.GONE);
                	Toast.makeText(this, "登录成功", 1).show();
                    // The shop list screen is refreshed through its static instance only when it
                    // is still alive.
                    if(AwardShopActivity.getInstance()!=null){
                    	AwardShopActivity.getInstance().refresh();
                    }
                    break;
                case BIND_PHONE:
                    initMsgDialog("绑定手机号成功");
                    break;
            }
        }
    }
    
    /**
     * Reloads details without the network check or progress dialog of loadData; the handler still
     * hides the dialog and calls setView.
     */
    public void refresh(){
    	client.get(Urls.GOODDETIALS + "?uuid=" + (uuid), new GoodDetailsHandler());
    }
}

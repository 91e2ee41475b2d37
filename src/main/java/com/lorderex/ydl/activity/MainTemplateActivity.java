/*
 * Builds a movie poster editor in which a template's base image sits over a still from the chosen
 * movie, an optional user photo, and editable lines, review, place and date fields. Each field is
 * placed from template pixel coordinates scaled by the screen-to-1242 ratio. loadTDataRun fetches
 * templates and movies on a worker thread, and the handler then calls loaddata on the main thread
 * to build the template strip, the movie pager and picker, and the first template. Other screens
 * hand results back through onActivityResult or through "config" preference keys that onRestart
 * reads once and clears. Saving snapshots rl_cache to a PNG, uploads it along with earlier queued
 * pictures, and opens the share screen.
 */
package com.lorderex.ydl.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorderex.ydl.R;
import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.common.HttpAssist;
import com.lorderex.ydl.common.HttpAssistBitmap;
import com.lorderex.ydl.engin.LoginUserProvider;
import com.lorderex.ydl.inface.DownloadInface;
import com.lorderex.ydl.inface.Inface;
import com.lorderex.ydl.model.WaitToUpLoadBitmapByteEntity;
import com.lorderex.ydl.model.WaitToUpLoadBitmapEntity;
import com.lorderex.ydl.model.WaitToUpLoadBitmapLocalEntity;
import com.lorderex.ydl.po.TLibraryPic;
import com.lorderex.ydl.po.TTemplate;
import com.lorderex.ydl.util.Bitmap2Manager;
import com.lorderex.ydl.util.BitmapManager;
import com.lorderex.ydl.util.DateUtil;
import com.lorderex.ydl.util.DensityUtil;
import com.lorderex.ydl.util.DoCacheUtil;
import com.lorderex.ydl.util.FileUtil;
import com.lorderex.ydl.util.ImageLoaderUtil;
import com.lorderex.ydl.util.NetWorkUtil;
import com.lorderex.ydl.util.ResolutionUtil;
import com.lorderex.ydl.util.StringUtil;
import com.lorderex.ydl.view.MyDialog;
import com.lorderex.ydl.view.YDLImageView;
import com.lorderex.ydl.view.YDLImageView2;
import com.lorderex.ydl.view.YDLVerticalTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

/**
 * 模板页面
 *
 */
@SuppressLint({ "HandlerLeak", "NewApi", "ResourceAsColor", "UseSparseArrays" })
public class MainTemplateActivity extends BaseActivity implements OnClickListener {
    ///////////////////////////////////////////变量///////////////////////////////////////////////////////
    // 数据加载成功
    private static final int DATA_SUCCESS = 0;
    // 数据加载失败
    private static final int DATA_ERROR = 1;
    //模板生成成功
    private static final int PUT_SUCCESS = 2;
    //模板生成失败
    private static final int PUT_ERROR = 3;
    // Posted by waitRun once the success message delay has passed; the handler then puts the photo
    // placeholder back in place of the photo view.
    private static final int WAIT_SUCCESS = 4;
    // Posted by downTDataRun after both a finished and a failed download; the handler shows the
    // "操作成功" message for it.
    private static final int DOWN_SUCCESS = 5;
    //底图宽度
    private static final int BASEWIDTH = 1242;
    //底图高度
    private static final int BASEHEIGHT = 1490;
    //年份
    private static int year;
    //月
    private static int month;
    //日
    private static int day;
    //时间
    private String time;
    // Which date column the last touch came from, where 0 is year, 1 is month and 2 is day;
    // onFling reads it to decide which value to step. It is static, so it is shared by every
    // instance of this screen.
    private static int flag = 0;
    // Rebuilt on each modidate call; the column touch listeners read this static field at touch
    // time, so they always use the newest detector.
    private static GestureDetector detector;
    //模板id
    private String templateid;
    //电影id
    private String movieid;
    //图片id
    private String picid;
    //个人拍摄图片id
    private String photographmap;
    //当前日期
    private Calendar m_Calendar;
    //日期的字符串形式
    private String str_date;
    // Switches the ringer to silent before the camera screen opens when pzsyflag is "0", and back
    // to normal in onActivityResult.
    private AudioManager audioMa;
    private String ydt;
    //台词
    private String lines;
    // Filled by putTDataRun from the place field, but only while that field is visible.
    private String site;
    // Filled by putTDataRun from the review field, but only while that field is visible.
    private String review;

    //返回view
    private RelativeLayout rl_back, rl_more, rl_cache, rl_main1;
    // Given a touch listener that consumes every event, so the user cannot scroll it by finger.
    private ScrollView sv_layout;
    //一般主题与兴趣主题切换view
    private Button bt_general, bt_interest;
    //模板列表view
    private LinearLayout ll_xt1, ll_xt1_down_load, ll_xt2;
    //底部电影选择view
    private HorizontalScrollView hs_select_movie;
    // Full-screen catcher shown together with the movie picker; tapping it closes the picker and
    // brings the save button back.
    private FrameLayout fl_dismiss_select;
    //电影选择列表view
    private LinearLayout ll_select_movie;
    //保存按钮view
    private TextView tv_title, tv_time, tv_site, tv_bc, tv_fonttest;
    //指示器view
    private LinearLayout ll_dots;
    //轮播view
    private ViewPager vp_banner;
    //单张图片展示view
    private YDLImageView iv_mypic, iv_myphoto;
    //是否拍摄类型的拍摄图片view
    private ImageView iv_photo;
    //每部电影预览图view
    private ImageView iv_template;
    //双拷贝，最上层图片与中间层图片拷贝view
    private YDLImageView2 iv_special_template_trig;
    // 字体展示view
    private EditText et_lines, et_review;
    // 竖排字体展示
    private YDLVerticalTextView et_lines_ver, et_review_ver;
    //字体下方图标，点击时触发编辑方式
    private ImageView iv_lines, iv_review;
    //电影选择列表项
    private List<View> select_movie_list;
    //获取模板列表接口返回数据
    private ArrayList<?> templatelist;
    //获取电影列表接口返回数据
    private Map<Integer, Map<String, Object>> moviemap;

    // Maps each movie index in moviemap to that movie's first "jz" entry, a comma-separated string
    // whose [0] is the picture id and [1] the image source. cacheLibraryPic builds it with one
    // entry per movie, so its size also counts the movie pages of the banner.
    private Map<Integer, String> jzmap;
    //当前电影数据
    private Map<String, Object> currentTLibrary;
    //接口返回map数据
    private Map<?, ?> map;
    //单个模板对象
    private TTemplate currentTTemplate;
    //选择电影按钮
    private ImageButton ib_select_movie;
    //屏幕宽度
    private int width;
    // Screen height in pixels; the vertical text views use it for their bottom margins.
    private int height;
    //存储数据使用，文字与拍摄图片
    private SharedPreferences sp;
    //电影图片列表
    private List<TLibraryPic> piclist;
    //进度条对话框
    private Dialog dialog;
    //屏幕宽度与设计稿宽度的比例
    private double rate;
    //屏幕宽度与底图宽度的比例
    private double wrate;
    //轮播下标
    private int oldPosition = 0, currentItem, currentpic = 0;

    // Value of the "id" preference; putTDataRun sends it with the template data.
    private String createuser;

    // When it is "0", the ringer is silenced around the camera screen; it is re-read from
    // preferences before each use.
    private String pzsyflag;

    // True while a touch on iv_myphoto is still a tap, meaning it has not moved more than 4 px on
    // either axis.
    private boolean changeZp;
    // Tap flag shared by the touch listeners of iv_mypic and iv_special_template_trig;
    // iv_myphoto's listener also returns it on ACTION_UP.
    private boolean changeJz;
    ///////////////////////////////////////////变量定义///////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initializeUI looks up views by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_template);
        // The real screen size drives every scale factor below, so it has to be measured before
        // any view is sized.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // 宽度
        width = metric.widthPixels;
        // 高度
        height = metric.heightPixels;
        // rate scales design values drawn for a 375-wide screen, while wrate scales template
        // coordinates drawn on the 1242-wide base image. On a 1080-pixel-wide screen, rate is 2.88
        // and wrate is about 0.87.
        rate = ((double) width) / 375.0;
        wrate = ((double) width) / BASEWIDTH;
        // Options for imageLoader in loadSelectMovie; d_145_174 is the placeholder shown while a
        // thumbnail loads.
        displayImageOptions = ImageLoaderUtil.getSimpleDisplayImageOptions(R.drawable.d_145_174, true);
        // Runs after rate and wrate are set, because initializeUI sizes the banner and template
        // views from wrate.
        initializeUI();
    }

    @Override
    protected void onDestroy() {
        // Frees the bitmaps that the poster views still hold; the isRecycled checks skip any that
        // were already recycled.
        super.onDestroy();
        if (iv_myphoto != null && iv_myphoto.getBitmap() != null && !iv_myphoto.getBitmap().isRecycled()) {
            iv_myphoto.getBitmap().recycle();
        }
        if (iv_mypic != null && iv_mypic.getBitmap() != null && !iv_mypic.getBitmap().isRecycled()) {
            iv_mypic.getBitmap().recycle();
        }
        // The template image is reached through its BitmapDrawable so that the underlying bitmap
        // can be recycled.
        if (iv_template != null && iv_template.getDrawable() != null && ((BitmapDrawable) (iv_template.getDrawable())).getBitmap() != null
                && !((BitmapDrawable) (iv_template.getDrawable())).getBitmap().isRecycled()) {
            ((BitmapDrawable) (iv_template.getDrawable())).getBitmap().recycle();
        }
    }

    @Override
    protected void onRestart() {
        // Runs each time the screen returns to the front and re-reads the preference values that
        // may have changed meanwhile; without a stored address, the place field shows its prompt
        // text.
        ydt = sp.getString("ydt", "");
        tv_site.setText(sp.getString("address", "输入地点"));
        photographmap = sp.getString("photographmap", "");
        lines = sp.getString("lines", "");
        // A non-empty photographmap is a picture file name under Constant.PICPATH, which
        // onActivityResult stores after a gallery pick. It is cleared right away so a later
        // restart does not apply the same photo again.
        if (StringUtils.isNotEmpty(photographmap)) {
            sp.edit().putString("photographmap", "").commit();
            // Once a photo is present, the camera icon placeholder is no longer needed.
            iv_photo.setVisibility(View.GONE);
            Bitmap mBitmap = Bitmap2Manager.getGreatBitMap(Constant.PICPATH + photographmap);
            // In trig mode the photo becomes the second bitmap of the combined view. The first
            // bitmap is, in order of preference: the combined view's current first bitmap, then
            // iv_mypic's still, then the photo itself when no still is loaded.
            if (isTrig) {
                iv_special_template_trig.setVisibility(View.VISIBLE);
                if (iv_special_template_trig != null && iv_special_template_trig.getBitmap1() != null
                        && !iv_special_template_trig.getBitmap1().isRecycled()) {
                    iv_special_template_trig.init(iv_special_template_trig.getBitmap1(), mBitmap);
                } else {
                    if (iv_mypic != null && iv_mypic.getBitmap() != null && !iv_mypic.getBitmap().isRecycled()) {
                        iv_special_template_trig.init(iv_mypic.getBitmap(), mBitmap);
                    } else {
                        iv_special_template_trig.init(mBitmap, mBitmap);
                    }
                }
            } else {
                // In the normal layout the photo goes into its own view, which viewTemplate has
                // already sized to the template's photo area.
                iv_special_template_trig.setVisibility(View.GONE);
                iv_myphoto.setVisibility(View.VISIBLE);
                iv_myphoto.init(mBitmap);
            }
            // When a photo has been placed, the template image switches to basemap2; viewTemplate
            // always shows basemap1.
            Bitmap2Manager.INSTANCE.loadBitmap(currentTTemplate.getBasemap2(), iv_template, true, this);
        }
        // The value has the form "id,imageSource" with an optional third text field. For "p1,src"
        // picid becomes p1 and et_lines keeps its text, while "p1,src,hello" also puts hello into
        // et_lines. The key is cleared first, so the selection is used only once.
        String template_select_jz = sp.getString("template_select_jz", "");
        if (StringUtils.isNotEmpty(template_select_jz)) {
            sp.edit().putString("template_select_jz", "").commit();
            String[] t1 = template_select_jz.split(",");
            picid = t1[0];
            Bitmap2Manager.INSTANCE.loadBitmap(t1[1], iv_mypic, iv_special_template_trig, isTrig,
                    R.drawable.d_1242_1490, true, this);
            if (t1.length > 2) {
                et_lines.setText(t1[2]);
            }
        }
        super.onRestart();
    }

    ///////////////////////////////////////////变量初始化///////////////////////////////////////////////////////

    /**
     * 初始化变量
     *
     */
    private void initializeUI() {
        // The private "config" preferences are the channel this screen shares with the others: the
        // photo file name, the selected still, the address and various flags all pass through it.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        createuser = sp.getString("id", "");
        pzsyflag = sp.getString("pzsyflag", "1");
        audioMa = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        Intent intent = getIntent();
        // The starting Intent has to carry extras with a "movieid"; getExtras() returns null when
        // there are no extras at all.
        movieid = intent.getExtras().getString("movieid");
        // Both handoff keys are emptied at startup so that values left over from an earlier visit
        // are not applied by onRestart.
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("photographmap", "");
        editor.putString("template_select_jz", "");
        editor.commit();
        ydt = sp.getString("ydt", "1");
        // 返回按钮
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        // 保存按钮
        tv_bc = (TextView) findViewById(R.id.tv_bc);
        tv_bc.setOnClickListener(this);
        // 在线模板
        ll_xt1 = (LinearLayout) findViewById(R.id.ll_xt1);
        // 第一次下载模板
        ll_xt1_down_load = (LinearLayout) findViewById(R.id.ll_xt1_down_load);
        // 趣味模板
        ll_xt2 = (LinearLayout) findViewById(R.id.ll_xt2);
        // 电影名称
        tv_title = (TextView) findViewById(R.id.tv_title);
        // 一般主题
        bt_general = (Button) findViewById(R.id.bt_general);
        // 类型主题
        bt_interest = (Button) findViewById(R.id.bt_interest);
        bt_general.setOnClickListener(this);
        bt_interest.setOnClickListener(this);
        // 指示器
        ll_dots = (LinearLayout) findViewById(R.id.ll_dots);
        // 图片显示
        vp_banner = (ViewPager) findViewById(R.id.vp_banner);
        // 截图图片显示
        iv_mypic = (YDLImageView) findViewById(R.id.iv_mypic);
        // 拍摄图片显示
        iv_myphoto = (YDLImageView) findViewById(R.id.iv_myphoto);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        // 模板显示
        iv_template = (ImageView) findViewById(R.id.iv_template);
        iv_special_template_trig = (YDLImageView2) findViewById(R.id.iv_special_template_trig);
        // 台词
        et_lines = (EditText) findViewById(R.id.et_lines);
        // 竖排台词
        et_lines_ver = (YDLVerticalTextView) findViewById(R.id.et_lines_ver);
        // 台词更多
        iv_lines = (ImageView) findViewById(R.id.iv_lines);
        // 影评
        et_review = (EditText) findViewById(R.id.et_review);
        // 竖排影评
        et_review_ver = (YDLVerticalTextView) findViewById(R.id.et_review_ver);
        // 影评更多
        iv_review = (ImageView) findViewById(R.id.iv_review);
        // 时间
        tv_time = (TextView) findViewById(R.id.tv_time);
        // 地点
        tv_site = (TextView) findViewById(R.id.tv_site);
        tv_fonttest = (TextView) findViewById(R.id.tv_fonttest);
        // 点击更多
        rl_more = (RelativeLayout) findViewById(R.id.rl_more);
        bt_more = (Button) findViewById(R.id.bt_more);
        bt_more.setOnClickListener(this);
        ib_select_movie = (ImageButton) findViewById(R.id.ib_select_movie);
        hs_select_movie = (HorizontalScrollView) findViewById(R.id.hs_select_movie);
        ll_select_movie = (LinearLayout) findViewById(R.id.ll_select_movie);
        fl_dismiss_select = (FrameLayout) findViewById(R.id.fl_dismiss_select);
        // 电影
        select_movie_list = new ArrayList<View>();
        ib_select_movie.setOnClickListener(this);
        fl_dismiss_select.setOnClickListener(this);
        rl_cache = (RelativeLayout) findViewById(R.id.rl_cache);
        // With the drawing cache enabled, getDrawingCache in onClick returns the composed poster
        // area as a bitmap.
        rl_cache.setDrawingCacheEnabled(true);
        rl_main1 = (RelativeLayout) findViewById(R.id.rl_main1);
        sv_layout = (ScrollView) findViewById(R.id.sv_layout);
        // Returning true consumes every touch, so finger gestures never scroll the ScrollView.
        sv_layout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The banner, the template image and the rl_more overlay all get height wrate * 1490 so
        // they keep the base image's 1242:1490 shape; a 1080-wide screen gives about 1295 px.
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) vp_banner.getLayoutParams();
        lp1.height = (int) (wrate * BASEHEIGHT);
        vp_banner.setLayoutParams(lp1);
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) iv_template.getLayoutParams();
        lp2.height = (int) (wrate * BASEHEIGHT);
        iv_template.setLayoutParams(lp2);
        // The combined view receives the very same params object as iv_template, so any later
        // change to lp2 affects both views.
        iv_special_template_trig.setLayoutParams(lp2);
        RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) rl_more.getLayoutParams();
        lp3.height = (int) (wrate * BASEHEIGHT);
        rl_more.setLayoutParams(lp3);
        // Treats a touch as a tap only if it never moves more than 4 px from the down point on
        // either axis; a tap opens the photo source dialog.
        iv_myphoto.setOnTouchListener(new OnTouchListener() {
            float x;
            float y;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean z = false;
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    changeZp = true;
                    x = event.getX();
                    y = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(event.getX() - x) > 4 || Math.abs(event.getY() - y) > 4) {
                        changeZp = false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (changeZp) {
                        takephoto();
                    }
                    z = changeJz;
                    break;
                }
                return z;
            }
        });
        // A negative network state counts as offline: instead of loading, the screen only shows a
        // dialog, so loaddata never runs.
        if (NetWorkUtil.getNetWorkState(this) >= 0) {
            new Thread(loadTDataRun).start();
        } else {
            MyDialog.createLoadingDialog(this, (int) (Constant.MSGWIDTH * rate), (int) (Constant.MSGHEIGHT * rate), "没有检测到网络,请检查网络连接是否开启");
            MyDialog.show(Constant.MSGWAIT);
        }
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onClick(View v) {
        switch (v.getId()) {
        // 返回按钮
        case R.id.rl_back:
            finish();
            break;
        //兴趣主题切换按钮
        case R.id.bt_interest:
            // Only movies whose data includes "qwmb" can open the interest screen; this screen
            // closes as the interest screen opens.
            if (currentTLibrary == null || currentTLibrary.get("qwmb") == null) {
                Toast.makeText(this, "暂无趣味模板", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(this, MainInterestActivity.class);
                intent.putExtra("movieid", movieid);
                startActivity(intent);
                finish();
            }
            break;
        //更多按钮
        case R.id.bt_more:
            // Opens the template list at position 0 and closes this screen.
            Intent intent = new Intent(this, TempleActivity.class).putExtra("position", 0);
            startActivity(intent);
            finish();
            break;
        //关闭电影选择
        case R.id.fl_dismiss_select:
            hs_select_movie.setVisibility(View.GONE);
            fl_dismiss_select.setVisibility(View.GONE);
            tv_bc.setVisibility(View.VISIBLE);
            break;
            // 选择更多电影
        case R.id.ib_select_movie:
            // The toggle does nothing until loadSelectMovie has filled select_movie_list. The save
            // button is hidden while the picker is open and comes back when the picker closes.
            if (select_movie_list == null || select_movie_list.size() == 0) {
                return;
            } else {
                if (hs_select_movie.getVisibility() == View.VISIBLE) {
                    hs_select_movie.setVisibility(View.GONE);
                    fl_dismiss_select.setVisibility(View.GONE);
                    tv_bc.setVisibility(View.VISIBLE);
                } else {
                    hs_select_movie.setVisibility(View.VISIBLE);
                    fl_dismiss_select.setVisibility(View.VISIBLE);
                    tv_bc.setVisibility(View.INVISIBLE);
                }
            }
            break;
        //保存主题图片生成一个图片在本地，再打开海报分享页面
        case R.id.tv_bc:
            // currentTTemplate stays null until data has loaded, which happens only with a
            // network, so the no-network message is shown.
            if (currentTTemplate == null) {
                MyDialog.createLoadingDialog(this, (int) (Constant.MSGWIDTH * rate), (int) (Constant.MSGHEIGHT * rate),
                        "没有检测到网络,请检查网络连接是否开启");
                MyDialog.show(Constant.MSGWAIT);
                return;
            } else if (StringUtil.isEmpty(photographmap) && currentTTemplate.getIsphotograph().equals("1")) {
                MyDialog.createLoadingDialog(this, (int) (Constant.MSGWIDTH * rate), (int) (Constant.MSGHEIGHT * rate),
                        "请先拍照或者选择图片");
                MyDialog.show(Constant.MSGWAIT);
                return;
            }
            // Editing is switched off and the edit icons are hidden before the drawing cache is
            // read, so that neither the icons nor the text cursors end up in the saved picture.
            showProgressDialog();
            et_lines.setEnabled(false);
            et_review.setEnabled(false);
            if (iv_lines.getVisibility() == View.VISIBLE) {
                iv_lines.setVisibility(View.INVISIBLE);
            }
            if (iv_review.getVisibility() == View.VISIBLE) {
                iv_review.setVisibility(View.INVISIBLE);
            }
            // Views are drawn on the main thread only.
            final Bitmap finalBitmap = rl_cache.getDrawingCache();
            new Thread() {
                @Override
                public void run() {
                    // The new picture is wrapped with its movie id and type "0" in the same shape
                    // as queued entries, so it can go through the same upload loop.
                    WaitToUpLoadBitmapEntity currentUpLoad = new WaitToUpLoadBitmapEntity();
                    currentUpLoad.setBitmap(finalBitmap);
                    currentUpLoad.setMovieid(movieid);
                    currentUpLoad.setType("0");
                    // The picture is also kept in DoCacheUtil under Constant.CurrentFinalPic for
                    // other screens to read.
                    DoCacheUtil.get(MainTemplateActivity.this).put(Constant.CurrentFinalPic, finalBitmap);
                    String uriPath = Constant.PHOTOPATH;
                    File files = new File(uriPath);
                    // Creates the output folder when it does not exist yet; mkdir creates only the
                    // last folder level.
                    if (!files.isDirectory()) {
                        files = new File(uriPath);
                        files.mkdir();
                    }
                    try {
                        // The file name is the current time in milliseconds plus ".png"; PNG at
                        // quality 100 keeps the poster lossless.
                        File file = new File(uriPath, System.currentTimeMillis() + ".png");
                        FileOutputStream out = new FileOutputStream(file);
                        try {
                            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                            out.flush();
                        } finally {
                            out.close();
                        }
                        // Asks the media scanner to index the new file so it shows up in the
                        // gallery.
                        MainTemplateActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        fileName = file.getAbsolutePath();
                    } catch (Exception e) {
                        // Nothing was written: no share screen, a message instead.
                        fileName = null;
                    }
                    // Uploads only for a logged-in user with the "netflag" preference at its
                    // default "1"; otherwise the picture is only saved locally.
                    if (mUser != null && LoginUserProvider.currentStatus) {
                        if (sp.getString("netflag", "1").equals("1")) {
                            List<WaitToUpLoadBitmapEntity> upLoadList = new ArrayList<WaitToUpLoadBitmapEntity>();
                            List<WaitToUpLoadBitmapEntity> list = new ArrayList<WaitToUpLoadBitmapEntity>();
                            // Pictures that failed to upload before are kept in DoCacheUtil as PNG
                            // bytes and are decoded back to bitmaps here; when nothing is queued,
                            // a fresh holder is created so the failure path below has somewhere to
                            // store entries.
                            WaitToUpLoadBitmapLocalEntity entity = (WaitToUpLoadBitmapLocalEntity) DoCacheUtil
                                    .get(MainTemplateActivity.this).getAsObject(
                                            Constant.CurrentWaitToUpLoad);
                            if (entity != null && entity.getWaitToUpLoadBitmap() != null) {
                                List<WaitToUpLoadBitmapByteEntity> waitList = entity
                                        .getWaitToUpLoadBitmap();
                                for (int i = 0; i < waitList.size(); i++) {
                                    WaitToUpLoadBitmapEntity upload = new WaitToUpLoadBitmapEntity();
                                    upload.setBitmap(BitmapFactory.decodeByteArray(
                                            waitList.get(i).getBytes(), 0, waitList.get(i)
                                                    .getBytes().length));
                                    upload.setMovieid(waitList.get(i).getMovieid());
                                    upload.setType(waitList.get(i).getType());
                                    upLoadList.add(upload);
                                }
                            } else {
                                entity = new WaitToUpLoadBitmapLocalEntity();
                            }
                            // The current picture goes first, so it is tried before the older
                            // queued ones.
                            upLoadList.add(0, currentUpLoad);
                            boolean flag = true;
                            // Uploads run in order and stop at the first result other than "1".
                            // Successful ones collect in list. With the current picture plus two
                            // queued ones, a failure on the second leaves list holding only the
                            // first.
                            for (int i = 0; i < upLoadList.size(); i++) {
                                String result = HttpAssistBitmap.uploadFile(null,
                                        upLoadList.get(i).getBitmap(), "movie/uploadTemplatePic",
                                        upLoadList.get(i).getMovieid(), upLoadList.get(i)
                                                .getType(), mUser == null ? null
                                                : mUser.getId());
                                if (!"1".equals(result)) {
                                    flag = false;
                                    break;
                                } else {
                                    list.add(upLoadList.get(i));
                                }
                            }
                            // After a failure, removeAll leaves the failed entry and everything
                            // after it; these are re-encoded as PNG bytes and replace the old
                            // queue. In the example above, two entries stay queued. When every
                            // upload succeeds, the queue entry is removed instead.
                            if (!flag) {
                                upLoadList.removeAll(list);
                                List<WaitToUpLoadBitmapByteEntity> toLocalList = new ArrayList<WaitToUpLoadBitmapByteEntity>();
                                for (int i = 0; i < upLoadList.size(); i++) {
                                    WaitToUpLoadBitmapByteEntity localEntity = new WaitToUpLoadBitmapByteEntity();
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    upLoadList
                                            .get(i)
                                            .getBitmap()
                                            .compress(Bitmap.CompressFormat.PNG, 100, baos);
                                    localEntity.setBytes(baos.toByteArray());
                                    localEntity.setMovieid(upLoadList.get(i).getMovieid());
                                    localEntity.setType(upLoadList.get(i).getType());
                                    toLocalList.add(localEntity);
                                }
                                entity.setWaitToUpLoadBitmap(toLocalList);
                                DoCacheUtil.get(MainTemplateActivity.this).put(
                                        Constant.CurrentWaitToUpLoad, entity);
                            } else {
                                DoCacheUtil.get(MainTemplateActivity.this).remove(
                                        Constant.CurrentWaitToUpLoad);
                            }
                            // Recycles the bitmaps still in upLoadList: all of them after a full
                            // success, and only the ones that were not sent after a failure.
                            for (int i = 0; i < upLoadList.size(); i++) {
                                Bitmap bitmap = upLoadList.get(i).getBitmap();
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }
                            }
                        }

                    }
                    hideProgressDialog();
                    // The share screen opens only when the file was written, and receives its
                    // absolute path as "path".
                    if (fileName != null) {
                        startActivity(new Intent(MainTemplateActivity.this, SharePicActivity.class)
                                .putExtra("path", fileName));
                    }
                    // View changes have to happen on the main thread, so the reset is posted
                    // there.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (fileName == null) {
                                MyDialog.createLoadingDialog(MainTemplateActivity.this, (int) (Constant.MSGWIDTH * rate),
                                        (int) (Constant.MSGHEIGHT * rate), "保存失败，请重试");
                                MyDialog.show(Constant.MSGWAIT);
                            }
                            // Turning the cache off and back on drops the cached bitmap, so the
                            // next save draws the poster fresh.
                            rl_cache.setDrawingCacheEnabled(false);
                            rl_cache.setDrawingCacheEnabled(true);
                            // Clears the photo and photographmap, so a template with isphotograph
                            // "1" needs a new photo before the next save.
                            iv_myphoto.setVisibility(View.GONE);
                            iv_photo.setVisibility(View.VISIBLE);
                            photographmap = "";
                            et_lines.setEnabled(true);
                            et_review.setEnabled(true);
                        }
                    });
                }
            }.start();
            break;
        default:
            break;
        }

    }

    //加载页面数据
    private void loaddata() {
        // With no movies nothing is built and the screen stays empty. Movie 0 becomes current, and
        // cacheLibraryPic has to run before loadLibraryPic because the latter reads jzmap.
        if (moviemap.size() > 0) {
            currentTLibrary = moviemap.get(0);
            // 缓存剧照
            cacheLibraryPic();
            // 加载热门模板
            loadTemplate();
            // 加载趣味模板
            loadInterest();
            // 加载电影名称
            loadLibrary();
            // 加载滚动条
            loadLibraryPic();
            loadSelectMovie();
        }

    }

    // For every movie, keeps only its "jz" entry 0; each movie is expected to have a "jz" map
    // keyed from 0.
    private void cacheLibraryPic() {
        jzmap = new HashMap<Integer, String>();
        for (int i = 0; i < moviemap.size(); i++) {
            Map<Integer, String> jzByIndex = (Map<Integer, String>) moviemap.get(i).get("jz");
            jzmap.put(i, jzByIndex.get(0));
        }
    }

    /**
     * 加载热门模板
     *
     */
    private void loadTemplate() {
        // A thumbnail is loaded at once only when getAPNType returns 1 and the "wififlag"
        // preference is "1". Otherwise only the first thumbnail loads, and each of the others
        // waits behind a download icon until tapped.
        int wifiStatus = NetWorkUtil.getAPNType(this);
        String noWiFiDownLoad = sp.getString("wififlag", "1");
        // Thumbnails are added to ll_xt1 without clearing it first, so this is meant to run once
        // per data load.
        if (templatelist != null && templatelist.size() > 0) {
            for (int i = 0; i < templatelist.size(); i++) {
                final TTemplate bo = (TTemplate) templatelist.get(i);
                RelativeLayout rl = new RelativeLayout(this);
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                        ResolutionUtil.dip2px(this, 79), ResolutionUtil.dip2px(this, 94));
                rl.setLayoutParams(lp1);
                rl.setBackgroundResource(R.drawable.main_general_xt_2x);
                ll_xt1.addView(rl);
                final ImageView imageView = new ImageView(this);
                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                        ResolutionUtil.dip2px(this, 72), ResolutionUtil.dip2px(this, 87));
                lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                lp2.setMargins(0, ResolutionUtil.dip2px(this, 2), 0, 0);
                imageView.setLayoutParams(lp2);
                // 1 为 WiFi 连接
                if (wifiStatus == 1 && noWiFiDownLoad.equals("1")) {
                    BitmapManager.INSTANCE.loadBitmap(bo.getShortpic(), imageView, 100, 100,
                            R.drawable.d_145_174, true, this);
                    ll_xt1_down_load.setVisibility(View.GONE);
                } else {
                    final ImageView iv_down_load = new ImageView(this);
                    iv_down_load.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    iv_down_load.setLayoutParams(lp1);
                    iv_down_load.setTag("show");
                    // The first template's thumbnail is always loaded, and its overlay is made
                    // transparent with tag "hide" from the start.
                    if (i == 0) {
                        iv_down_load.setTag("hide");
                        iv_down_load.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                        BitmapManager.INSTANCE.loadBitmap(bo.getShortpic(), imageView, 100, 100,
                                R.drawable.d_145_174, true, this);
                    } else {
                        iv_down_load.setTag("show");
                        iv_down_load.setImageDrawable(getResources().getDrawable(
                                R.drawable.ic_down));
                    }
                    // On the first tap the overlay turns transparent and its tag changes from
                    // "show" to "hide". Every tap reloads the thumbnail and applies the template.
                    iv_down_load.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (((String) v.getTag()).equals("show")) {
                                iv_down_load.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                                v.setTag("hide");
                            }
                            BitmapManager.INSTANCE.loadBitmap(bo.getShortpic(), imageView, 100, 100,
                                    R.drawable.d_145_174, true, MainTemplateActivity.this);
                            viewTemplate(bo);
                        }
                    });
                    ll_xt1_down_load.addView(iv_down_load);
                    ll_xt1_down_load.setVisibility(View.VISIBLE);
                }
                rl.addView(imageView);
                imageView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        viewTemplate(bo);
                    }
                });
            }
            // Applies the first template so the poster is never left blank after loading.
            viewTemplate((TTemplate) templatelist.get(0));
        }
    }

    /**
     * 点击对应的模板
     *
     */
    private void viewTemplate(final TTemplate bo) {
        // Clears any stored photo name so that a photo picked for another template is not applied
        // by onRestart.
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("photographmap", "");
        editor.commit();
        currentTTemplate = bo;
        templateid = bo.getUuid();
        // basemap1 is the template image before a photo is placed; onRestart switches to basemap2
        // once a photo is set.
        Bitmap2Manager.INSTANCE.loadBitmap(bo.getBasemap1(), iv_template, true, this);
        // 截图部分
        if (bo.getJuzhaoleixing().equals("0")) {
            isTrig = false;
            iv_myphoto.setVisibility(View.GONE);
            iv_mypic.setVisibility(View.GONE);
            iv_special_template_trig.setVisibility(View.GONE);
            // 设置图片
            if ("0".equals(bo.getIsstills())) {
                iv_mypic.setVisibility(View.GONE);
            } else if (StringUtils.isNotEmpty(bo.getStillsx())
                    && StringUtils.isNotEmpty(bo.getStillsy())
                    && StringUtils.isNotEmpty(bo.getStillswidth())
                    && StringUtils.isNotEmpty(bo.getStillsheight())) {
                iv_mypic.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_mypic
                        .getLayoutParams();
                // Template values are in base-image pixels; for example, stillsx 100 with wrate
                // 0.87 gives a left margin of 87 px.
                lp.width = (int) (Integer.parseInt(bo.getStillswidth()) * wrate);
                lp.height = (int) (Integer.parseInt(bo.getStillsheight()) * wrate);
                int leftm = (int) (Integer.parseInt(bo.getStillsx()) * wrate);
                int topm = (int) (Integer.parseInt(bo.getStillsy()) * wrate);
                lp.setMargins(leftm, topm, 0, 0);
                iv_mypic.setLayoutParams(lp);
                // Re-runs init with the bitmap already held so that the still fits the newly sized
                // view.
                if (iv_mypic != null && iv_mypic.getBitmap() != null
                        && !iv_mypic.getBitmap().isRecycled()) {
                    iv_mypic.init(iv_mypic.getBitmap());
                }
            }
        } else {
            isTrig = true;
            iv_myphoto.setVisibility(View.GONE);
            iv_mypic.setVisibility(View.GONE);
            iv_special_template_trig.setVisibility(View.VISIBLE);
            // Trig mode is set up here only when a still is already loaded. Without a photo, the
            // still fills both slots of the combined view.
            if (iv_mypic != null && iv_mypic.getBitmap() != null
                    && !iv_mypic.getBitmap().isRecycled()) {
                if (iv_myphoto != null && iv_myphoto.getBitmap() != null
                        && !iv_myphoto.getBitmap().isRecycled()) {
                    iv_special_template_trig.init(iv_mypic.getBitmap(), iv_myphoto.getBitmap());
                } else {
                    iv_special_template_trig.init(iv_mypic.getBitmap(), iv_mypic.getBitmap());
                }
            }
        }
        // 拍摄部分
        iv_myphoto.setVisibility(View.GONE);
        if ("0".equals(bo.getIsphotograph())) {
            iv_photo.setVisibility(View.GONE);
        } else if (StringUtils.isNotEmpty(bo.getPhotographx())
                && StringUtils.isNotEmpty(bo.getPhotography())
                && StringUtils.isNotEmpty(bo.getPhotographwidth())
                && StringUtils.isNotEmpty(bo.getPhotographheight())) {
            iv_photo.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_photo
                    .getLayoutParams();
            // Centres the 49x39 dp camera icon inside the photo area. With photographwidth 600,
            // photographx 300, wrate 0.87 and 49 dp = 147 px: (522 - 147) / 2 + 261 = 448.
            int leftm = ((int) (Integer.parseInt(bo.getPhotographwidth()) * wrate) - ResolutionUtil.dip2px(this, 49)) / 2 + (int) (Integer.parseInt(bo
                    .getPhotographx()) * wrate);
            int topm = ((int) (Integer.parseInt(bo.getPhotographheight()) * wrate) - ResolutionUtil.dip2px(this, 39)) / 2 + (int) (Integer.parseInt(bo
                    .getPhotography()) * wrate);
            lp.setMargins(leftm, topm, 0, 0);
            iv_photo.setLayoutParams(lp);
            iv_photo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    takephoto();
                }
            });
            // The photo view itself covers the full scaled photo area.
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) iv_myphoto
                    .getLayoutParams();
            lp2.width = (int) (Integer.parseInt(bo.getPhotographwidth()) * wrate);
            lp2.height = (int) (Integer.parseInt(bo.getPhotographheight()) * wrate);
            int leftm2 = (int) (Integer.parseInt(bo.getPhotographx()) * wrate);
            int topm2 = (int) (Integer.parseInt(bo.getPhotography()) * wrate);
            lp2.setMargins(leftm2, topm2, 0, 0);
            iv_myphoto.setLayoutParams(lp2);
        }
        // 台词部分
        if ("0".equals(bo.getIslines())) {
            et_lines.setVisibility(View.GONE);
            et_lines_ver.setVisibility(View.INVISIBLE);
            iv_lines.setVisibility(View.GONE);
        } else {
            iv_lines.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(bo.getLinesword())) {
            }
            if (StringUtils.isNotEmpty(bo.getLinesfontsize())) {
                // Sizes are given in raw pixels so that the template's font size scales exactly
                // like its coordinates.
                et_lines.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (float) (Float.parseFloat(bo.getLinesfontsize()) * wrate));
                et_lines_ver.setTextSize((float) (Float.parseFloat(bo.getLinesfontsize()) * wrate));
            }
            if (StringUtils.isNotEmpty(bo.getLinesfontcolor())) {
                et_lines.setTextColor(Color.parseColor(bo.getLinesfontcolor()));
                et_lines_ver.setTextColor(Color.parseColor(bo.getLinesfontcolor()));
            }
            if (StringUtils.isNotEmpty(bo.getLinesx()) && StringUtils.isNotEmpty(bo.getLinesy())) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) et_lines
                        .getLayoutParams();
                lp.setMargins((int) (Integer.parseInt(bo.getLinesx()) * wrate),
                        (int) (Integer.parseInt(bo.getLinesy()) * wrate), 0, 0);
                et_lines.setLayoutParams(lp);
                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) iv_lines
                        .getLayoutParams();
                // The edit icon sits 21 design units to the left of the text. If that would be
                // off-screen, it is aligned with the text instead: linesx 10 on a 1080 screen
                // gives 8 - 60 < 0, so the icon sits at 8.
                int iconLeft = (int) (Integer.parseInt(bo.getLinesx()) * wrate) - (int) (21.0 * rate);
                int iconTop = (int) (Integer.parseInt(bo.getLinesy()) * wrate);
                if (iconLeft < 0) {
                    iconLeft = (int) (Integer.parseInt(bo.getLinesx()) * wrate);
                }
                lp1.setMargins(iconLeft, iconTop, 0, 0);
                iv_lines.setLayoutParams(lp1);
                // For vertical lines ("1") the text is edited on its own screen with request code
                // 6, and the result arrives in onActivityResult. For horizontal lines the field
                // gets focus and the keyboard opens.
                iv_lines.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (StringUtils.isNotEmpty(bo.getLinesdirection()) && "1".equals(bo.getLinesdirection())) {
                            startActivityForResult(
                                    new Intent(MainTemplateActivity.this, EditVerTextActivity.class).putExtra("data", et_lines_ver.getText()), 6);
                        } else {
                            et_lines.requestFocus();
                            inputMethodManager.showSoftInput(et_lines, 0);
                        }
                    }
                });
                // The vertical view has a fixed width of 700 px. Its bottom margin stretches from
                // the bottom of rl_main1 to the bottom of the screen, plus 36 dp.
                RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) et_lines_ver.getLayoutParams();
                lp2.width = 700;
                lp2.setMargins((int) (Integer.parseInt(bo.getLinesx()) * wrate),
                		(int) (Integer.parseInt(bo.getLinesy()) * wrate), 0,height-rl_main1.getBottom()+DensityUtil.dip2px(this, 36));
                // The default height is passed as a string: the space from the icon's top to the
                // template's bottom, less 50 px.
                et_lines_ver.setDefaultHeight(iv_template.getBottom() - iconTop - 50+"");
                et_lines_ver.setLayoutParams(lp2);
            }
            if (StringUtils.isNotEmpty(bo.getLinesdirection())
                    && "1".equals(bo.getLinesdirection())) {
                tv_fonttest.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (float) (Float.parseFloat(bo.getLinesfontsize()) * wrate));
                et_lines.setVisibility(View.GONE);
                et_lines_ver.setVisibility(View.VISIBLE);
            } else {
                et_lines.setVisibility(View.VISIBLE);
                et_lines_ver.setVisibility(View.GONE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) et_lines
                        .getLayoutParams();
                // Fits 15 characters per line at the current text size.
                lp.width = (int) (et_lines.getTextSize() * 15);
                et_lines.setLayoutParams(lp);
                // Both watchers are removed before one is added, so switching templates several
                // times never stacks duplicate watchers that each truncate the text.
                et_lines.removeTextChangedListener(et_lines_vir_watcher);
                et_lines.removeTextChangedListener(et_lines_lan_watcher);
                et_lines.addTextChangedListener(et_lines_lan_watcher);
            }
        }
        // 影评部分
        if ("0".equals(bo.getIsreview())) {
            et_review.setVisibility(View.GONE);
            et_review_ver.setVisibility(View.GONE);
            iv_review.setVisibility(View.GONE);
        } else {
            iv_review.setVisibility(View.VISIBLE);
            // The review follows the same placement, icon and direction rules as the lines; its
            // vertical editor uses request code 7.
            if (StringUtils.isNotEmpty(bo.getReviewfontsize())) {
                et_review.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (float) (Float.parseFloat(bo.getReviewfontsize()) * wrate));
                et_review_ver.setTextSize((float) (Float.parseFloat(bo.getReviewfontsize()) * wrate));
            }
            if (StringUtils.isNotEmpty(bo.getReviewfontcolor())) {
                et_review.setTextColor(Color.parseColor(bo.getReviewfontcolor()));
                et_review_ver.setTextColor(Color.parseColor(bo.getReviewfontcolor()));
            }
            if (StringUtils.isNotEmpty(bo.getReviewx())
                    && StringUtils.isNotEmpty(bo.getReviewy())) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) et_review
                        .getLayoutParams();
                lp.setMargins((int) (Integer.parseInt(bo.getReviewx()) * wrate),
                        (int) (Integer.parseInt(bo.getReviewy()) * wrate), 0, 0);
                et_review.setLayoutParams(lp);
                RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) et_review_ver.getLayoutParams();
                lp2.width = 700;
                lp2.setMargins((int) (Integer.parseInt(bo.getReviewx()) * wrate),
                		(int) (Integer.parseInt(bo.getReviewy()) * wrate), 0,height-rl_main1.getBottom()+DensityUtil.dip2px(this, 36));
                et_review_ver.setLayoutParams(lp2);
                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) iv_review
                        .getLayoutParams();
                int iconLeft = (int) (Integer.parseInt(bo.getReviewx()) * wrate) - (int) (21.0 * rate);
                int iconTop = (int) (Integer.parseInt(bo.getReviewy()) * wrate);
                if (iconLeft < 0) {
                    iconLeft = (int) (Integer.parseInt(bo.getReviewx()) * wrate);
                }
                lp1.setMargins(iconLeft, iconTop, 0, 0);
                iv_review.setLayoutParams(lp1);
                iv_review.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (StringUtils.isNotEmpty(bo.getReviewdirection())
                                && "1".equals(bo.getReviewdirection())) {
                            startActivityForResult(new Intent(MainTemplateActivity.this, EditVerTextActivity.class).putExtra("data",
                                    et_review_ver.getText()), 7);
                        } else {
                            et_review.requestFocus();
                            inputMethodManager.showSoftInput(et_review, 0);
                        }
                    }
                });
            }
            if (StringUtils.isNotEmpty(bo.getReviewdirection())
                    && "1".equals(bo.getReviewdirection())) {
                tv_fonttest.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (float) (Float.parseFloat(bo.getReviewfontsize()) * wrate));
                et_review.setVisibility(View.GONE);
                et_review_ver.setVisibility(View.VISIBLE);
            } else {
                et_review.setVisibility(View.VISIBLE);
                et_review_ver.setVisibility(View.GONE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) et_review
                        .getLayoutParams();
                lp.width = (int) (et_review.getTextSize() * 15);
                et_review.setLayoutParams(lp);
                et_review.removeTextChangedListener(et_reviews_vir_watcher);
                et_review.removeTextChangedListener(et_reviews_lan_watcher);
                et_review.addTextChangedListener(et_reviews_lan_watcher);
            }
        }
        // 地点部分
        if ("0".equals(bo.getIssite())) {
            tv_site.setVisibility(View.GONE);
        } else {
            tv_site.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(bo.getSitefontsize())) {
                tv_site.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (float) (Float.parseFloat(bo.getSitefontsize()) * wrate));
            }
            if (StringUtils.isNotEmpty(bo.getSitefontcolor())) {
                tv_site.setTextColor(Color.parseColor(bo.getSitefontcolor()));
            }
            if (StringUtils.isNotEmpty(bo.getSitex()) && StringUtils.isNotEmpty(bo.getSitey())) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv_site
                        .getLayoutParams();
                lp.setMargins((int) (Integer.parseInt(bo.getSitex()) * wrate),
                        (int) (Integer.parseInt(bo.getSitey()) * wrate), 0, 0);
                tv_site.setLayoutParams(lp);
            }
            // For vertical text the view is made as wide as one "中" glyph plus 2 px, measured with
            // tv_fonttest at the same size, so each line holds one character and the text reads
            // top to bottom.
            if (StringUtils.isNotEmpty(bo.getSitedirection())
                    && "1".equals(bo.getSitedirection())) {
                tv_fonttest.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (float) (Float.parseFloat(bo.getSitefontsize()) * wrate));
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv_site
                        .getLayoutParams();
                lp.width = (int) tv_fonttest.getPaint().measureText("中") + 2;
                tv_site.setLayoutParams(lp);
            } else {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv_site
                        .getLayoutParams();
                lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                tv_site.setLayoutParams(lp);
            }
            // The text comes from the "address" preference; onRestart reads it again, so the value
            // set on the address screen appears after returning.
            tv_site.setText(sp.getString("address", "输入地点"));
            tv_site.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(MainTemplateActivity.this, MainAddressActivity.class);
                    startActivity(intent);
                }
            });
        }
        // 时间部分
        if ("0".equals(bo.getIstime())) {
            tv_time.setVisibility(View.GONE);
        } else {
            tv_time.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(bo.getTimefontsize())) {
                tv_time.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (float) (Float.parseFloat(bo.getTimefontsize()) * wrate));
            }
            if (StringUtils.isNotEmpty(bo.getTimefontcolor())) {
                tv_time.setTextColor(Color.parseColor(bo.getTimefontcolor()));
            }
            if (StringUtils.isNotEmpty(bo.getTimex()) && StringUtils.isNotEmpty(bo.getTimey())) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv_time
                        .getLayoutParams();
                lp.setMargins((int) (Integer.parseInt(bo.getTimex()) * wrate),
                        (int) (Integer.parseInt(bo.getTimey()) * wrate), 0, 0);
                tv_time.setLayoutParams(lp);
            }
            if (StringUtils.isNotEmpty(bo.getTimedirection())
                    && "1".equals(bo.getTimedirection())) {
                tv_fonttest.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        (float) (Float.parseFloat(bo.getTimefontsize()) * wrate));
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv_time
                        .getLayoutParams();
                lp.width = (int) tv_fonttest.getPaint().measureText("中") + 2;
                tv_time.setLayoutParams(lp);
            } else {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tv_time
                        .getLayoutParams();
                lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                tv_time.setLayoutParams(lp);
            }
            // Starts out as today's date; tapping the field opens the modidate picker.
            tv_time.setText(DateUtil.getYearMonthDay1(System.currentTimeMillis()));
            tv_time.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    modidate();
                }
            });
        }

    }

    /**
     * 加载趣味模板
     *
     */
    @SuppressWarnings("unchecked")
    private void loadInterest() {
        // Rebuilt on every movie change, because "qwmb" belongs to the current movie.
        ll_xt2.removeAllViews();
        if (currentTLibrary.get("qwmb") != null) {
            Map<Integer, String> map = (Map<Integer, String>) currentTLibrary.get("qwmb");
            for (int i = 0; i < map.size(); i++) {
                RelativeLayout rl = new RelativeLayout(this);
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                        ResolutionUtil.dip2px(this, 79), ResolutionUtil.dip2px(this, 94));
                lp1.setMargins(0, 0, ResolutionUtil.dip2px(this, 10), 0);
                rl.setLayoutParams(lp1);
                rl.setBackgroundResource(R.drawable.main_general_xt_2x);
                ll_xt2.addView(rl);
                ImageView imageView = new ImageView(this);
                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                        ResolutionUtil.dip2px(this, 72), ResolutionUtil.dip2px(this, 87));
                lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                lp2.setMargins(0, ResolutionUtil.dip2px(this, 2), 0, 0);
                imageView.setLayoutParams(lp2);
                // Each "qwmb" value is split on commas, and field [1] is the thumbnail source.
                BitmapManager.INSTANCE.loadBitmap(map.get(i).split(",")[1], imageView, 100, 100,
                        R.drawable.d_145_174, true, this);
                rl.addView(imageView);

                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }

    /**
     * 加载电影名称
     *
     */
    private void loadLibrary() {

        // Also makes the movie picker button visible once a movie is loaded.
        tv_title.setText((String) currentTLibrary.get("name"));// 标题
        if (ib_select_movie.getVisibility() != View.VISIBLE) {
            ib_select_movie.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载背景
     *
     */
    private void loadLibraryPic() {
        // Builds one page and one dot more than there are movies; that last page is the "more"
        // slot, which shows rl_more. For 3 movies there are 4 pages, and page 3 shows rl_more.
        bannerimgs = new ArrayList<ImageView>();
        bannerdots = new ArrayList<View>();
        for (int i = 0; i <= jzmap.size(); i++) {
            ImageView imageView = new ImageView(this);
            // The page images are disabled and do not take focus, so they never claim clicks.
            imageView.setClickable(false);
            imageView.setFocusable(false);
            imageView.setEnabled(false);
            bannerimgs.add(imageView);
            View view = new View(this);

            if (i == 0) {
                view.setBackgroundResource(R.drawable.main_general_dot2_2x);
            } else {
                view.setBackgroundResource(R.drawable.main_general_dot1_2x);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ResolutionUtil.dip2px(
                    this, 7), ResolutionUtil.dip2px(this, 7));
            lp.setMargins(5, 0, 0, 0);
            view.setLayoutParams(lp);
            ll_dots.addView(view);
            bannerdots.add(view);
        }
        vp_banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageSelected(int position) {
                // Moves the highlight from the old dot to the new one.
                bannerdots.get(oldPosition).setBackgroundResource(R.drawable.main_general_dot1_2x);
                bannerdots.get(position).setBackgroundResource(R.drawable.main_general_dot2_2x);
                oldPosition = position;
                currentItem = position;
                // A movie page switches the current movie, its interest thumbnails, its title and
                // its first still, and clears any pending selection. The template strip is left as
                // it is.
                if (jzmap.size() > position) {
                    rl_more.setVisibility(View.GONE);
                    currentTLibrary = moviemap.get(position);
                    movieid = (String) currentTLibrary.get("id");
                    loadInterest();
                    loadLibrary();
                    picid = jzmap.get(position).split(",")[0];
                    currentpic = 0;
                    Bitmap2Manager.INSTANCE.loadBitmap(jzmap.get(position).split(",")[1], iv_mypic,
                            iv_special_template_trig, isTrig, R.drawable.d_1242_1490, true,
                            MainTemplateActivity.this);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("template_select_jz", "");
                    editor.commit();
                } else {
                    rl_more.setVisibility(View.VISIBLE);
                }
            }
        });
        banneradapter = new ViewPagerAdapter();
        vp_banner.setAdapter(banneradapter);
        banneradapter.notifyDataSetChanged();
        // A tap on the still opens the still picker for the current movie. Movement of more than 4
        // px cancels the tap, exactly as for the photo view.
        iv_mypic.setOnTouchListener(new OnTouchListener() {
            float x;
            float y;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    changeJz = true;
                    x = event.getX();
                    y = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(event.getX() - x) > 4 || Math.abs(event.getY() - y) > 4) {
                        changeJz = false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (changeJz) {
                        String tx = "";
                        // Joins all of the current movie's "jz" entries with ";" and drops the
                        // trailing one: "a,b" and "c,d" become "a,b;c,d".
                        Map<Integer, String> map = (Map<Integer, String>) currentTLibrary.get("jz");
                        for (int i = 0; i < map.size(); i++) {
                            tx = tx + map.get(i) + ";";
                        }
                        if (StringUtils.isNotEmpty(tx)) {
                            tx = tx.substring(0, tx.length() - 1);
                        }
                        Intent intent = new Intent(MainTemplateActivity.this,
                                MainTemplateJzActivity.class);
                        intent.putExtra("title", tv_title.getText().toString());
                        intent.putExtra("pics", tx);
                        startActivity(intent);
                    }
                    return changeJz;
                }
                return false;
            }
        });
        // Shows the first movie's first still and, when that entry has a third comma field, puts
        // it into both lines views.
        picid = jzmap.get(0).split(",")[0];
        Bitmap2Manager.INSTANCE.loadBitmap(jzmap.get(0).split(",")[1], iv_mypic, iv_special_template_trig, false,
                R.drawable.d_1242_1490, true, this);
        if (jzmap.get(0).split(",").length > 2) {
            et_lines.setText(jzmap.get(0).split(",")[2]);
            et_lines_ver.setText(jzmap.get(0).split(",")[2]);
        }
        // The combined view is split by isInsideUp: a tap in the upper-left triangle opens the
        // still picker, and a tap in the lower-right triangle opens the photo dialog.
        iv_special_template_trig.setOnTouchListener(new OnTouchListener() {
            boolean isUp;
            float x;
            float y;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    changeJz = true;
                    if (isInsideUp(v, event)) {
                        isUp = true;
                    } else {
                        isUp = false;
                    }
                    x = event.getX();
                    y = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(event.getX() - x) > 4 || Math.abs(event.getY() - y) > 4) {
                        changeJz = false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (changeJz) {
                        if (isUp) {
                            String tx = "";
                            Map<Integer, String> map = (Map<Integer, String>) currentTLibrary.get("jz");
                            for (int i = 0; i < map.size(); i++) {
                                tx = tx + map.get(i) + ";";
                            }
                            if (StringUtils.isNotEmpty(tx)) {
                                tx = tx.substring(0, tx.length() - 1);
                            }
                            Intent intent = new Intent(MainTemplateActivity.this,
                                    MainTemplateJzActivity.class);
                            intent.putExtra("title", tv_title.getText().toString());
                            intent.putExtra("pics", tx);
                            startActivity(intent);
                        } else {
                            takephoto();
                        }
                    }
                    return changeJz;
                }
                return false;
            }
        });
        // The same entry 0 is loaded again, this time with the trig flag true.
        picid = jzmap.get(0).split(",")[0];
        Bitmap2Manager.INSTANCE.loadBitmap(jzmap.get(0).split(",")[1], iv_mypic, iv_special_template_trig, true,
                R.drawable.d_1242_1490, true, this);
        if (jzmap.get(0).split(",").length > 2) {
            et_lines.setText(jzmap.get(0).split(",")[2]);
        }
    }

    private void loadSelectMovie() {
        if (moviemap != null) {
            for (int i = 0; i < moviemap.size(); i++) {
                Map<String, Object> item = moviemap.get(i);
                ImageView iv = new ImageView(this);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The tag holds the movie's index, which the click handler uses to pick both the
                // movie and its dot.
                iv.setTag(i);
                iv.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(this, 142), DensityUtil.dip2px(this, 168)));
                iv.setOnClickListener(new OnClickListener() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onClick(View v) {
                        // Tapping the movie already shown does nothing. Any other movie is
                        // switched in with the same steps as a page change, except that vp_banner
                        // itself is not moved; afterwards the picker closes.
                        if (currentItem != (Integer) v.getTag()) {
                            showProgressDialog();
                            bannerdots.get(oldPosition).setBackgroundResource(R.drawable.main_general_dot1_2x);
                            currentItem = (Integer) v.getTag();
                            bannerdots.get(currentItem).setBackgroundResource(R.drawable.main_general_dot2_2x);
                            oldPosition = currentItem;
                            if (jzmap.size() > currentItem) {
                                rl_more.setVisibility(View.GONE);
                                currentTLibrary = moviemap.get(currentItem);
                                movieid = (String) currentTLibrary.get("id");
                                loadInterest();
                                loadLibrary();
                                picid = jzmap.get(currentItem).split(",")[0];
                                currentpic = 0;
                                Bitmap2Manager.INSTANCE.loadBitmap(jzmap.get(currentItem).split(",")[1], iv_mypic,
                                        iv_special_template_trig, isTrig, R.drawable.d_1242_1490, true,
                                        MainTemplateActivity.this);
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putString("template_select_jz", "");
                                editor.commit();
                                hs_select_movie.setVisibility(View.GONE);
                                fl_dismiss_select.setVisibility(View.GONE);
                                tv_bc.setVisibility(View.VISIBLE);
                                hideProgressDialog();
                            } else {
                                rl_more.setVisibility(View.VISIBLE);
                                currentItem = currentItem + 1;
                                bannerdots.get(currentItem).setBackgroundResource(R.drawable.main_general_dot2_2x);
                                oldPosition = currentItem;
                            }
                        }
                    }
                });
                // The "smallpic" value is the thumbnail URL shown through imageLoader.
                String url = (String) item.get("smallpic");

                select_movie_list.add(iv);
                ll_select_movie.addView(iv);
                imageLoader.displayImage(url, iv, displayImageOptions);

            }
            // A last tile, placed after all movie thumbnails, opens the template list and closes
            // this screen.
            TextView tv = new TextView(this);
            tv.setTextSize(16);
            tv.setTextColor(Color.WHITE);
            tv.setBackgroundColor(0x99999999);
            tv.setText("更多电影");
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(this, 142), DensityUtil.dip2px(this, 168)));
            tv.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(MainTemplateActivity.this, TempleActivity.class).putExtra("position", 0);
                    startActivity(intent);
                    finish();
                }
            });
            select_movie_list.add(tv);
            ll_select_movie.addView(tv);
        }
    }

    // Serves the prepared bannerimgs directly as pages; the views are created once and only added
    // and removed, never rebuilt.
    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return bannerimgs.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself, so identity is enough to match page
            // and object.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            view.removeView(bannerimgs.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            view.addView(bannerimgs.get(position));
            return bannerimgs.get(position);
        }
    }

    private class ViewPagerTask implements Runnable {

        public void run() {
            // Advances the page and wraps at the end: with 4 dots, page 3 goes to 0.
            currentItem = (currentItem + 1) % bannerdots.size();
            // Moves the page through bannerhandler, so setCurrentItem runs on the handler's thread
            // even when run() is called elsewhere.
            bannerhandler.obtainMessage().sendToTarget();
        }
    }

    // Created while the activity is constructed, so it is bound to the main thread's looper.
    private Handler bannerhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            vp_banner.setCurrentItem(currentItem);
        };
    };

    /**
     * 拍摄照片
     *
     */
    public void takephoto() {
        // 获取到dialog对象
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.myDialogTheme).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(R.layout.dialog_photo);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Stretches the bottom dialog across the full screen width.
        params.width = width;
        window.setAttributes(params);
        // 拍照按钮
        final Button btn_pzp = (Button) window.findViewById(R.id.btn_pz);
        // dialog设置点击事件
        btn_pzp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Disabling the button blocks a second tap while the dialog closes.
                btn_pzp.setEnabled(false);
                btn_pzp.setFocusable(false);
                dialog.cancel();
                // Passes the template's photo area size so the camera screen can match it. Request
                // code 2 has no branch in onActivityResult apart from the ringer reset.
                Intent intent = new Intent(MainTemplateActivity.this, MainFilterActivity.class);
                intent.putExtra("photographwidth",
                        currentTTemplate.getPhotographwidth());
                intent.putExtra("photographheight",
                        currentTTemplate.getPhotographheight());
                startActivityForResult(intent, 2);
                pzsyflag = sp.getString("pzsyflag", "1");
                // The ringer is silenced only for pzsyflag "0"; onActivityResult switches it back
                // to normal for any result.
                if ("0".equals(pzsyflag)) {
                    audioMa.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                }
            }
        });
        // 相册按钮
        final Button btn_csjxcxz = (Button) window.findViewById(R.id.btn_xc);
        // dialog设置点击事件
        btn_csjxcxz.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                btn_csjxcxz.setEnabled(false);
                btn_csjxcxz.setFocusable(false);
                dialog.cancel();
                Intent intent = new Intent();
                // Lets the user pick an image from the gallery; the result comes back with request
                // code 1.
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 1);
            }
        });
        // 取消按钮
        Button btn_qx = (Button) window.findViewById(R.id.btn_qx);
        // dialog设置点击事件
        btn_qx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.cancel();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Restores the ringer for every result, including a cancelled one, whenever pzsyflag is
        // "0".
        pzsyflag = sp.getString("pzsyflag", "1");
        if ("0".equals(pzsyflag)) {
            audioMa.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // Looks up the file path of the picked image in the media store's DATA column and
                // decodes that file.
                Uri originalUri = data.getData();
                String[] proj = { MediaStore.Images.Media.DATA };
                Cursor cursor = managedQuery(originalUri, proj, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                String path = cursor.getString(column_index);
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                // The copy gets a random UUID with its dashes removed plus ".jpg" as its name,
                // which avoids clashes with earlier copies; saving it under PICPATH makes it
                // readable by the name stored in photographmap.
                String uuid = UUID.randomUUID().toString().replaceAll("-", "");
                FileUtil.savePicture(Constant.PICPATH, uuid + ".jpg", bitmap, 100);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("photographmap", uuid + ".jpg");
                editor.commit();
            }
            // Codes 6 and 7 come from the vertical text editors for the lines and the review.
            if (requestCode == 6 && data != null) {
                et_lines_ver.setText(data.getStringExtra("data"));
            }
            if (requestCode == 7 && data != null) {
                et_review_ver.setText(data.getStringExtra("data"));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Runnable loadTDataRun = new Runnable() {

        @Override
        public void run() {
            Message msg = new Message();
            try {
                // Both service calls run on this worker thread; an exception from either one means
                // DATA_ERROR, so loaddata never sees half-loaded data.
                templatelist = (ArrayList<?>) Inface.GetTTemplateService();
                moviemap = Inface.GetTLibraryTemplateService(movieid);
                msg.what = DATA_SUCCESS;
            } catch (Exception e) {
                msg.what = DATA_ERROR;
            }
            // The handler runs loaddata on the main thread, where the views can be built.
            handler.sendMessage(msg);
        }

    };

    /**
     * 修改日期
     *
     */
    public void modidate() {
        // A bottom date picker with three columns, each showing a centre value plus two values
        // above and two below; flings step the column last touched.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.myDialogTheme).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(R.layout.dialog_date);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = width;
        window.setAttributes(params);
        TextView tv_qx = (TextView) window.findViewById(R.id.tv_birthday_qx);
        tv_qx.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        TextView tv_wc = (TextView) window.findViewById(R.id.tv_birthday_wc);
        tv_wc.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Saves the picked values as year-month-day without zero padding, so month 3 and
                // day 7 appear as "3" and "7".
                str_date = year + "-" + month + "-" + day;
                tv_time.setText(str_date);
                dialog.cancel();
            }
        });
        final RelativeLayout rl_y = (RelativeLayout) window.findViewById(R.id.rl_main_y);
        final RelativeLayout rl_m = (RelativeLayout) window.findViewById(R.id.rl_main_m);
        final RelativeLayout rl_d = (RelativeLayout) window.findViewById(R.id.rl_main_d);
        final TextView tv_ym = (TextView) window.findViewById(R.id.tv_ym);
        final TextView tv_yt1 = (TextView) window.findViewById(R.id.tv_yt1);
        final TextView tv_yt2 = (TextView) window.findViewById(R.id.tv_yt2);
        final TextView tv_yb1 = (TextView) window.findViewById(R.id.tv_yb1);
        final TextView tv_yb2 = (TextView) window.findViewById(R.id.tv_yb2);
        final TextView tv_mm = (TextView) window.findViewById(R.id.tv_mm);
        final TextView tv_mt1 = (TextView) window.findViewById(R.id.tv_mt1);
        final TextView tv_mt2 = (TextView) window.findViewById(R.id.tv_mt2);
        final TextView tv_mb1 = (TextView) window.findViewById(R.id.tv_mb1);
        final TextView tv_mb2 = (TextView) window.findViewById(R.id.tv_mb2);
        final TextView tv_dm = (TextView) window.findViewById(R.id.tv_dm);
        final TextView tv_dt1 = (TextView) window.findViewById(R.id.tv_dt1);
        final TextView tv_dt2 = (TextView) window.findViewById(R.id.tv_dt2);
        final TextView tv_db1 = (TextView) window.findViewById(R.id.tv_db1);
        final TextView tv_db2 = (TextView) window.findViewById(R.id.tv_db2);
        // 当前年份
        year = DateUtil.getYear(System.currentTimeMillis());
        // 当前月份
        month = DateUtil.getMonth(System.currentTimeMillis()) + 1;
        // 当前天
        day = DateUtil.getDay(System.currentTimeMillis());
        // 年
        tv_ym.setText(Integer.toString(year));
        // The labels above the centre go down and the ones below go up: each column shows the two
        // values before and the two after.
        tv_yt1.setText(Integer.toString(year - 1));
        tv_yt2.setText(Integer.toString(year - 2));
        tv_yb1.setText(Integer.toString(year + 1));
        tv_yb2.setText(Integer.toString(year + 2));
        // 月
        tv_mm.setText(Integer.toString(month) + "月");
        tv_mt1.setText(Integer.toString(DateUtil.preMonth(month)) + "月");
        tv_mt2.setText(Integer.toString(DateUtil.preMonth(DateUtil.preMonth(month))) + "月");
        tv_mb1.setText(Integer.toString(DateUtil.nextMonth(month)) + "月");
        tv_mb2.setText(Integer.toString(DateUtil.nextMonth(DateUtil.nextMonth(month))) + "月");
        // 日
        tv_dm.setText(Integer.toString(day) + "日");
        // preDay and nextDay are given the month and year so that they can wrap within the right
        // month length.
        tv_dt1.setText(Integer.toString(DateUtil.preDay(day, month, year)) + "日");
        tv_dt2.setText(Integer.toString(DateUtil.preDay(DateUtil.preDay(day, month, year), month, year)) + "日");
        tv_db1.setText(Integer.toString(DateUtil.nextDay(day, month, year)) + "日");
        tv_db2.setText(Integer.toString(DateUtil.nextDay(DateUtil.nextDay(day, month, year), month, year)) + "日");
        // y触摸事件
        rl_y.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each column records itself in flag before forwarding the event, so onFling knows
                // which value to change.
                flag = 0;
                detector.onTouchEvent(event);
                return true;
            }
        });
        // m触摸事件
        rl_m.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                flag = 1;
                detector.onTouchEvent(event);
                return true;
            }
        });
        // d触摸事件
        rl_d.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                flag = 2;
                detector.onTouchEvent(event);
                return true;
            }
        });
        // 手势监听
        GestureDetector.OnGestureListener listener = new GestureDetector.OnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                    float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @SuppressWarnings("unused")
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // onFling compares the start and end points of the gesture, not its speed.
                float beginX = e1.getX();
                float endX = e2.getX();
                float beginY = e1.getY();
                float endY = e2.getY();
                // A fling must travel more than 120 px; with minVelocity at 0, any speed is
                // accepted.
                float minMove = 120;
                float minVelocity = 0;
                // Horizontal flings are checked first and only logged, so a fling that covers more
                // than 120 px sideways changes nothing, even if it also moved far vertically.
                if (beginX - endX > minMove && Math.abs(velocityX) > minVelocity) {
                    // 左滑
                    System.out.println(velocityX + "左滑");
                }
                else if (endX - beginX > minMove && Math.abs(velocityX) > minVelocity) {
                    // 右滑
                    System.out.println(velocityX + "右滑");
                }
                else if (beginY - endY > minMove && Math.abs(velocityY) > minVelocity) {
                    // 上滑
                    System.out.println(velocityX + "上滑");
                    // An up-fling raises the year only while it is below the current year, so the
                    // picker never goes into the future.
                    if (flag == 0) {
                        if (year < DateUtil.getYear(System.currentTimeMillis())) {
                            year = year + 1;
                            tv_ym.setText(Integer.toString(year));
                            tv_yt1.setText(Integer.toString(year - 1));
                            tv_yt2.setText(Integer.toString(year - 2));
                            tv_yb1.setText(Integer.toString(year + 1));
                            tv_yb2.setText(Integer.toString(year + 2));
                        }
                    }
                    // In an earlier year the month always moves on. In the current year it moves
                    // on only while it is below the current month.
                    if (flag == 1) {
                        if (year < DateUtil.getYear(System.currentTimeMillis())) {
                            month = DateUtil.nextMonth(month);
                            tv_mm.setText(Integer.toString(month) + "月");
                            tv_mt1.setText(Integer.toString(DateUtil.preMonth(month)) + "月");
                            tv_mt2.setText(Integer.toString(DateUtil
                                    .preMonth(DateUtil.preMonth(month)))
                                    + "月");
                            tv_mb1.setText(Integer.toString(DateUtil.nextMonth(month)) + "月");
                            tv_mb2.setText(Integer.toString(DateUtil.nextMonth(DateUtil
                                    .nextMonth(month)))
                                    + "月");
                        }
                        if (year == DateUtil.getYear(System.currentTimeMillis())) {
                            if (month < DateUtil.getMonth(System.currentTimeMillis()) + 1) {
                                month = DateUtil.nextMonth(month);
                                tv_mm.setText(Integer.toString(month) + "月");
                                tv_mt1.setText(Integer.toString(DateUtil.preMonth(month)) + "月");
                                tv_mt2.setText(Integer.toString(DateUtil
                                        .preMonth(DateUtil.preMonth(month)))
                                        + "月");
                                tv_mb1.setText(Integer.toString(DateUtil.nextMonth(month)) + "月");
                                tv_mb2.setText(Integer.toString(DateUtil.nextMonth(DateUtil
                                        .nextMonth(month)))
                                        + "月");
                            }
                        }
                    }
                    // The day moves on freely in earlier years and in earlier months of the
                    // current year. In the current month it stops at today.
                    if (flag == 2) {
                        if (year < DateUtil.getYear(System.currentTimeMillis())) {
                            day = DateUtil.nextDay(day, month, year);
                            tv_dm.setText(Integer.toString(day) + "日");
                            tv_dt1.setText(Integer.toString(DateUtil.preDay(day, month, year))
                                    + "日");
                            tv_dt2.setText(Integer.toString(DateUtil.preDay(DateUtil.preDay(day,
                                    month, year), month, year))
                                    + "日");
                            tv_db1.setText(Integer.toString(DateUtil.nextDay(day, month, year))
                                    + "日");
                            tv_db2.setText(Integer.toString(DateUtil.nextDay(DateUtil.nextDay(day,
                                    month, year), month, year))
                                    + "日");
                        }
                        if (year == DateUtil.getYear(System.currentTimeMillis())) {
                            if (month < DateUtil.getMonth(System.currentTimeMillis()) + 1) {
                                day = DateUtil.nextDay(day, month, year);
                                tv_dm.setText(Integer.toString(day) + "日");
                                tv_dt1.setText(Integer.toString(DateUtil.preDay(day, month, year))
                                        + "日");
                                tv_dt2.setText(Integer.toString(DateUtil.preDay(DateUtil.preDay(
                                        day, month, year), month, year))
                                        + "日");
                                tv_db1.setText(Integer.toString(DateUtil.nextDay(day, month, year))
                                        + "日");
                                tv_db2.setText(Integer.toString(DateUtil.nextDay(DateUtil.nextDay(
                                        day, month, year), month, year))
                                        + "日");
                            }
                            else if (month == DateUtil.getMonth(System.currentTimeMillis()) + 1) {
                                if (day < DateUtil.getDay(System.currentTimeMillis())) {
                                    day = DateUtil.nextDay(day, month, year);
                                    tv_dm.setText(Integer.toString(day) + "日");
                                    tv_dt1.setText(Integer.toString(DateUtil.preDay(day, month, year))
                                            + "日");
                                    tv_dt2.setText(Integer.toString(DateUtil.preDay(DateUtil
                                            .preDay(day, month, year), month, year))
                                            + "日");
                                    tv_db1.setText(Integer.toString(DateUtil.nextDay(day, month,
                                            year))
                                            + "日");
                                    tv_db2.setText(Integer.toString(DateUtil.nextDay(DateUtil
                                            .nextDay(day, month, year), month, year))
                                            + "日");
                                }
                            }
                        }

                    }
                }
                else if (endY - beginY > minMove && Math.abs(velocityY) > minVelocity) {
                    // 下滑
                    System.out.println(velocityX + "下滑");
                    // A down-fling lowers the year with no lower limit.
                    if (flag == 0) {
                        year = year - 1;
                        tv_ym.setText(Integer.toString(year));
                        tv_yt1.setText(Integer.toString(year - 1));
                        tv_yt2.setText(Integer.toString(year - 2));
                        tv_yb1.setText(Integer.toString(year + 1));
                        tv_yb2.setText(Integer.toString(year + 2));
                    }
                    // In the current year the month stops at 1. In earlier years preMonth is
                    // applied without that stop.
                    if (flag == 1) {
                        if (year == DateUtil.getYear(System.currentTimeMillis())) {
                            if (month > 1) {
                                month = DateUtil.preMonth(month);
                                tv_mm.setText(Integer.toString(month) + "月");
                                tv_mt1.setText(Integer.toString(DateUtil.preMonth(month)) + "月");
                                tv_mt2.setText(Integer.toString(DateUtil
                                        .preMonth(DateUtil.preMonth(month)))
                                        + "月");
                                tv_mb1.setText(Integer.toString(DateUtil.nextMonth(month)) + "月");
                                tv_mb2.setText(Integer.toString(DateUtil.nextMonth(DateUtil
                                        .nextMonth(month)))
                                        + "月");
                            }
                        }else{
                            month = DateUtil.preMonth(month);
                            tv_mm.setText(Integer.toString(month) + "月");
                            tv_mt1.setText(Integer.toString(DateUtil.preMonth(month)) + "月");
                            tv_mt2.setText(Integer.toString(DateUtil
                                    .preMonth(DateUtil.preMonth(month)))
                                    + "月");
                            tv_mb1.setText(Integer.toString(DateUtil.nextMonth(month)) + "月");
                            tv_mb2.setText(Integer.toString(DateUtil.nextMonth(DateUtil
                                    .nextMonth(month)))
                                    + "月");
                        }
                    }
                    // In the current month the day stops at 1. Elsewhere preDay is applied without
                    // that stop.
                    if (flag == 2) {
                        if (year == DateUtil.getYear(System.currentTimeMillis())) {
                            if (month == DateUtil.getMonth(System.currentTimeMillis()) + 1) {
                                if (day > 1) {
                                    day = DateUtil.preDay(day, month, year);
                                    tv_dm.setText(Integer.toString(day) + "日");
                                    tv_dt1.setText(Integer.toString(DateUtil.preDay(day, month,
                                            year))
                                            + "日");
                                    tv_dt2.setText(Integer.toString(DateUtil.preDay(DateUtil
                                            .preDay(day, month, year), month, year))
                                            + "日");
                                    tv_db1.setText(Integer.toString(DateUtil.nextDay(day, month,
                                            year))
                                            + "日");
                                    tv_db2.setText(Integer.toString(DateUtil.nextDay(DateUtil
                                            .nextDay(day, month, year), month, year))
                                            + "日");
                                }
                            } else {
                                day = DateUtil.preDay(day, month, year);
                                tv_dm.setText(Integer.toString(day) + "日");
                                tv_dt1.setText(Integer.toString(DateUtil.preDay(day, month, year))
                                        + "日");
                                tv_dt2.setText(Integer.toString(DateUtil.preDay(DateUtil.preDay(
                                        day, month, year), month, year))
                                        + "日");
                                tv_db1.setText(Integer.toString(DateUtil.nextDay(day, month, year))
                                        + "日");
                                tv_db2.setText(Integer.toString(DateUtil.nextDay(DateUtil.nextDay(
                                        day, month, year), month, year))
                                        + "日");
                            }
                        } else {
                            day = DateUtil.preDay(day, month, year);
                            tv_dm.setText(Integer.toString(day) + "日");
                            tv_dt1.setText(Integer.toString(DateUtil.preDay(day, month, year))
                                    + "日");
                            tv_dt2.setText(Integer.toString(DateUtil.preDay(DateUtil.preDay(day,
                                    month, year), month, year))
                                    + "日");
                            tv_db1.setText(Integer.toString(DateUtil.nextDay(day, month, year))
                                    + "日");
                            tv_db2.setText(Integer.toString(DateUtil.nextDay(DateUtil.nextDay(day,
                                    month, year), month, year))
                                    + "日");
                        }
                    }
                }
                // After the year or month changes, the day is held within the month's length, and
                // the neighbouring labels are redrawn for that month: 31 with April shown becomes
                // 30.
                if (flag == 0 || flag == 1) {
                    // The day and its neighbours follow the length of the month now shown;
                    // preDay(1, ...) is that length.
                    day = Math.min(day, DateUtil.preDay(1, month, year));
                    tv_dm.setText(Integer.toString(day) + "日");
                    tv_dt1.setText(Integer.toString(DateUtil.preDay(day, month, year)) + "日");
                    tv_dt2.setText(Integer.toString(DateUtil.preDay(DateUtil.preDay(day, month, year), month, year)) + "日");
                    tv_db1.setText(Integer.toString(DateUtil.nextDay(day, month, year)) + "日");
                    tv_db2.setText(Integer.toString(DateUtil.nextDay(DateUtil.nextDay(day, month, year), month, year)) + "日");
                }
                // Returning false leaves the event unconsumed; the column listeners already return
                // true.
                return false;
            }

        };
        // 新建detector监听对象
        detector = new GestureDetector(window.getContext(), listener);
    }

    // 判断触点是否落在对角线上方的区域
    private boolean isInsideUp(View view, MotionEvent event) {
        // Tests whether the touch lies above the diagonal from the bottom-left corner to the
        // top-right corner. On that line x / (h - y) equals w / h, and smaller ratios lie above
        // it. For a 100x200 view, (20, 20) gives 0.11 < 0.5, which is inside; (90, 190) gives 9,
        // which is outside.
        float x = event.getX();
        float y = event.getY();
        float w = view.getWidth();
        float h = view.getHeight();
        float halfWidth = w / 2;
        float halfHeight = h / 2;
        float weigetPor = w / h;
        // At y equal to h the float division gives infinity or NaN; both compare as not less, so
        // the result is false.
        float pointPor = x / (h - y);
        if (pointPor < weigetPor) {
            return true;
        }
        return false;
    }

    // Collects the texts of the visible fields, uploads the photo file, and sends all values to
    // PutTTemplateService. Its result goes into map, which the handler and downTDataRun read.
    private Runnable putTDataRun = new Runnable() {
        @Override
        public void run() {
            Message msg = new Message();
            try {
                // Hidden fields keep their earlier values and are not read again.
                if (et_lines.getVisibility() == View.VISIBLE) {
                    lines = et_lines.getText().toString();
                    Log.i("msg", lines);
                }
                if (et_review.getVisibility() == View.VISIBLE) {
                    review = et_review.getText().toString();
                }
                if (tv_time.getVisibility() == View.VISIBLE) {
                    time = tv_time.getText().toString();
                }
                if (tv_site.getVisibility() == View.VISIBLE) {
                    site = tv_site.getText().toString();
                }
                HttpAssist.uploadFile(new File(Constant.PICPATH + photographmap),
                        "movie/uploadTemplatePic");
                map = Inface.PutTTemplateService(templateid, movieid, picid, photographmap, lines,
                        review, time, site, createuser);
                msg.what = PUT_SUCCESS;
            } catch (Exception e) {
                msg.what = PUT_ERROR;
            }
            handler.sendMessage(msg);
        }
    };

    // Posts WAIT_SUCCESS; the handler schedules it after the success message has been shown.
    private Runnable waitRun = new Runnable() {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = WAIT_SUCCESS;
            handler.sendMessage(msg);
        }
    };

    private Runnable downTDataRun = new Runnable() {

        @Override
        public void run() {
            Message msg = new Message();
            try {
                // Downloads the picture named by "pic" in the result of PutTTemplateService and
                // announces the storage as mounted so the gallery refreshes.
                String pic = (String) map.get("pic");
                DownloadInface.downPic(pic, getContentResolver());
                MainTemplateActivity.this.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
                                + Environment.getExternalStorageDirectory())));
                // Success and failure both post DOWN_SUCCESS.
                msg.what = DOWN_SUCCESS;
            } catch (Exception e) {
                msg.what = DOWN_SUCCESS;
            }
            handler.sendMessage(msg);
        }

    };

    // Runs on the main thread and receives the results of the worker runnables; messages not
    // listed in the switch are ignored.
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case DATA_SUCCESS:
                loaddata();
                break;
            // Result code "0" leads to the download, but only with a network; any other code
            // closes the screen.
            case PUT_SUCCESS:
                if (dialog != null) {
                    dialog.dismiss();
                }
                if ("0".equals(map.get("code"))) {
                    //如果有网络
                    if (NetWorkUtil.getNetWorkState(MainTemplateActivity.this) >= 0) {
                        new Thread(downTDataRun).start();
                    }
                } else {
                    finish();
                }
                break;
            // Shows the camera icon again and hides the photo view.
            case WAIT_SUCCESS:
                iv_photo.setVisibility(View.VISIBLE);
                iv_myphoto.setVisibility(View.GONE);
                break;
            case DOWN_SUCCESS:
                MyDialog.createLoadingDialog(MainTemplateActivity.this, (int) (Constant.MSGWIDTH * rate),
                        (int) (Constant.MSGHEIGHT * rate), "操作成功");
                MyDialog.show(Constant.MSGWAIT);
                // waitRun fires after the same delay for which the message stays visible.
                handler.postDelayed(waitRun, Constant.MSGWAIT);
                break;
            }
        }
    };
    // Written by the save thread and read in its main-thread runnable, where null means the file
    // could not be written.
    private String fileName = "";
    private ViewPagerAdapter banneradapter;
    private DisplayImageOptions displayImageOptions;
    private InputMethodManager inputMethodManager;
    // True when the current template uses the combined view; set by viewTemplate and passed to the
    // still loaders.
    private boolean isTrig;
    private Button bt_more;
    // These match the literal request codes 6 and 7 used for the vertical lines and review
    // editors.
    protected static final int EDIT_LINS_VER = 6;
    protected static final int EDIT_REVIEW_VER = 7;
    private ArrayList<ImageView> bannerimgs;
    private ArrayList<View> bannerdots;
    // Caps the lines at 30 characters and sizes the field by columns. Truncating with setText
    // fires this watcher again, now with exactly 30 characters, so the check ends there.
    TextWatcher et_lines_vir_watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 30) {
            	MyDialog.createLoadingDialog(MainTemplateActivity.this, (int) (Constant.MSGWIDTH * rate), (int) (Constant.MSGHEIGHT * rate),
                        "最多输入30个字");
                MyDialog.show(Constant.MSGWAIT);
                et_lines.setText(s.subSequence(0, 30));
            } else {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) et_lines.getLayoutParams();
                int i;
                // Rounds the length up to whole 15-character columns: 16 characters give 2
                // columns, so the width is twice the text size.
                if (s.length() % 15 != 0) {
                    i = s.length() / 15 + 1;
                } else {
                    i = s.length() / 15;
                }
                lp.width = (int) (et_lines.getTextSize() * Float.parseFloat(String.valueOf(i)));
                // Columns are then recomputed from how many characters fit in the maximum height.
                // With maxHeight 500 and text size 40, that is 12; 20 characters give 1 by integer
                // division, and because 12.5 > 12 one column is added, so the width is 80.
                int charsPerLine = (int) (et_lines.getMaxHeight() / et_lines.getTextSize());
                if (et_lines.getText().toString().length() > charsPerLine) {
                    float lineCount = et_lines.getText().toString().length() / charsPerLine;
                    lp.width = (int) (et_lines.getTextSize() * lineCount);
                    if (et_lines.getMaxHeight() / et_lines.getTextSize() > charsPerLine) {
                        lp.width = (int) (et_lines.getTextSize() * (lineCount + 1));
                    }
                }
                // Text shorter than one column's capacity is one text size wide.
                if (et_lines.getText().toString().length() < charsPerLine) {
                    lp.width = (int) (et_lines.getTextSize());
                }
                et_lines.setLayoutParams(lp);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    
    // Used for horizontal lines; it only enforces the 30-character cap, since the width is fixed
    // at 15 characters.
    TextWatcher et_lines_lan_watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 30) {
            	MyDialog.createLoadingDialog(MainTemplateActivity.this, (int) (Constant.MSGWIDTH * rate), (int) (Constant.MSGHEIGHT * rate),
                        "最多输入30个字");
                MyDialog.show(Constant.MSGWAIT);
                et_lines.setText(s.subSequence(0, 30));
            } 
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    
    // Applies the same cap and column sizing to the review, but the sizing also runs after a
    // truncation.
    TextWatcher et_reviews_vir_watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 30) {
            	MyDialog.createLoadingDialog(MainTemplateActivity.this, (int) (Constant.MSGWIDTH * rate), (int) (Constant.MSGHEIGHT * rate),
                        "最多输入30个字");
                MyDialog.show(Constant.MSGWAIT);
                et_review.setText(s.subSequence(0, 30));
            }
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) et_review
                        .getLayoutParams();
                int i;
                if (s.length() % 15 != 0) {
                    i = s.length() / 15 + 1;
                } else {
                    i = s.length() / 15;
                }
                lp.width= (int) (et_review.getTextSize() * Float.parseFloat(String
                        .valueOf(i)));
                int charsPerLine = (int) (et_review.getMaxHeight() / et_review.getTextSize());
                if (et_review.getText().toString().length() > charsPerLine) {
                    float lineCount = et_review.getText().toString().length() / charsPerLine;
                    lp.width = (int) (et_review.getTextSize() * lineCount);
                    if (et_review.getMaxHeight() / et_review.getTextSize() > charsPerLine) {
                        lp.width = (int) (et_review.getTextSize() * (lineCount + 1));
                    }
                }
                if (et_review.getText().toString().length() < charsPerLine) {
                    lp.width = (int) (et_review.getTextSize());
                }
                et_review.setLayoutParams(lp);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    
    // Used for a horizontal review; it only enforces the 30-character cap.
    TextWatcher et_reviews_lan_watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 30) {
            	MyDialog.createLoadingDialog(MainTemplateActivity.this, (int) (Constant.MSGWIDTH * rate), (int) (Constant.MSGHEIGHT * rate),
                        "最多输入30个字");
                MyDialog.show(Constant.MSGWAIT);
                et_review.setText(s.subSequence(0, 30));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}

/*
 * Runs a three-page welcome pager, with one full image per page taken in order from `imgs`. The
 * activity listens for page changes. When the last page (position 2) is selected, it shows the
 * enter button, which opens `MainActivity` and closes this screen.
 */
package com.lorderex.ydl.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lorderex.ydl.R;
import com.lorderex.ydl.adapter.WelcomePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 开机页面java类
 *
 */
public class SplashActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
	private List<View> pageList;
	private ViewPager vp_guide;
	private Button btn_enter ;
	/**
	 * Indices 0–2 here match the three `getPageView` calls in `getPageList`; adding a page means
	 * growing both lists and the last-page check.
	 */
	private int[] imgs = new int[] {R.drawable.viewpager1, R.drawable.viewpager2, R.drawable.viewpager3 };
	private List<Integer> imgList;
	private ImageView[] imgDots;
	private int dotCount;
	private SharedPreferences sp;
	/**
	 * 重写父类的onCreate()方法
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 执行父类的相应的逻辑处理
		super.onCreate(savedInstanceState);
		// 加载界面布局
		setContentView(R.layout.activity_splash);
		// Views must be bound before `setPage` uses `vp_guide`.
		initView();
		setPage();
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
	}
	private void initView() {
		vp_guide = (ViewPager) findViewById(R.id.vp_guide);
		btn_enter = (Button) findViewById(R.id.btn_enter);
	}
	
	private void setPage() {
		pageList = getPageList(this);
           vp_guide.setOnPageChangeListener(this);
           vp_guide.setAdapter(new WelcomePagerAdapter(pageList,this));
	}

	 @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
    	// Position 2 is the last of the three pages. The button is made visible only here, and
    	// nothing shown hides it again when paging back.
    	if(position==2){
    		btn_enter.setVisibility(View.VISIBLE);
    		btn_enter.setOnClickListener(new View.OnClickListener() {
    			  public void onClick(View v) {
    				goHome();
    			}
    		});
    	}
       
    }
    public List<View> getPageList(Context context) {
    	List<View> pageList = new ArrayList<View>();
    	pageList.add(getPageView(context, 0));
    	pageList.add(getPageView(context, 1));
    	pageList.add(getPageView(context, 2));
    	return pageList;
    }
    
    private View getPageView(Context context, int pos) {
        int layout = R.layout.page_item;
        View view = LayoutInflater.from(context).inflate(layout, null);
        
        ImageView imgPage = (ImageView) view.findViewById(R.id.imgPage);
        // `pos` indexes `imgs` directly, so it must stay within the array's three entries.
        imgPage.setBackgroundResource(imgs[pos]);
        
        return view;
    }
    /**
	 * 跳转到主页面
	 */
	protected void goHome() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		// Finishing removes the splash from the back stack, so Back in the main screen does not
		// return here.
		finish();
	}

}

/*
 * Order screen with three tabs: all, goods and card. Each tab pairs a text with an underline view;
 * choosing a tab shows only its underline, gives its text the font_white colour and the others
 * font_white2, and replaces the content of R.id.my_order_fragment with that tab's fragment. The
 * three fragments are built once in onCreate and reused on every switch. The starting tab comes
 * from the "cardFlag" extra, and on KitKat and later the status bar is made translucent and
 * tinted.
 */
package com.lorderex.ydl.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderex.ydl.R;
import com.lorderex.ydl.activity.find.AwardShopActivity;
import com.lorderex.ydl.fragment.MyOrderAllFragment;
import com.lorderex.ydl.fragment.MyOrderCardFragment;
import com.lorderex.ydl.fragment.MyOrderGoodsFragment;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class MyOrderActivity extends FragmentActivity implements View.OnClickListener{

	private RelativeLayout rl_back;

	private TextView tv_all;
	private TextView tv_goods;
	private TextView tv_card;

	private View v_all;
	private View v_goods;
	private View v_card;


	/**
	 * These hold only the most recent transaction of each kind; a new one is begun for each switch
	 * because a transaction can be committed only once.
	 */
	private FragmentTransaction Ft_all;
	private FragmentTransaction Ft_goods;
	private FragmentTransaction Ft_card;


	private MyOrderAllFragment mMyOrderAllFragment;
	private MyOrderGoodsFragment mMyOrderGoodsFragment;
	private MyOrderCardFragment mMyOrderCardFragment;


	//屏幕宽
	private int width;
	//dialog缩放比例
	private double rate;

	private RelativeLayout rl_set;

	private int cardPosition;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_order);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
		}
		// Tints the area behind the translucent status bar with R.color.background_bottom.
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.background_bottom);

		// Fragments are created before initializeUI and the transaction below, which refer to
		// them.
		mMyOrderAllFragment=new MyOrderAllFragment();
		mMyOrderGoodsFragment=new MyOrderGoodsFragment();
		mMyOrderCardFragment=new MyOrderCardFragment();

		initializeUI();
		// Sets the all-tab underline and the tab listeners; the switch below overrides the
		// underline when another tab is chosen.
		initdate();

		Ft_all=getSupportFragmentManager().beginTransaction();
		// 1 opens the goods tab, 2 opens the card tab, and any other value, including the default
		// -1 when the extra is absent, opens the all tab.
		cardPosition=getIntent().getIntExtra("cardFlag", -1);
		switch (cardPosition) {
		case 1:
			v_all.setVisibility(View.GONE);
			v_goods.setVisibility(View.VISIBLE);
			v_card.setVisibility(View.GONE);
			Ft_all.replace(R.id.my_order_fragment, mMyOrderGoodsFragment);
			tv_all.setTextColor(getResources().getColor(R.color.font_white2));
			tv_goods.setTextColor(getResources().getColor(R.color.font_white));
			tv_card.setTextColor(getResources().getColor(R.color.font_white2));
			break;
		case 2:
			v_all.setVisibility(View.GONE);
			v_goods.setVisibility(View.GONE);
			v_card.setVisibility(View.VISIBLE);
			Ft_all.replace(R.id.my_order_fragment, mMyOrderCardFragment);
			tv_all.setTextColor(getResources().getColor(R.color.font_white2));
			tv_goods.setTextColor(getResources().getColor(R.color.font_white2));
			tv_card.setTextColor(getResources().getColor(R.color.font_white));
			break;
		default:
			v_all.setVisibility(View.VISIBLE);
			v_goods.setVisibility(View.GONE);
			v_card.setVisibility(View.GONE);
			Ft_all.replace(R.id.my_order_fragment, mMyOrderAllFragment);
			tv_all.setTextColor(getResources().getColor(R.color.font_white));
			tv_goods.setTextColor(getResources().getColor(R.color.font_white2));
			tv_card.setTextColor(getResources().getColor(R.color.font_white2));
			break;
		}

		// One commit covers whichever replace the switch chose.
		Ft_all.commit();
	}

	private void initializeUI() {
		rl_back=(RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);
		rl_set=(RelativeLayout) findViewById(R.id.rl_set);
		rl_set.setOnClickListener(this);
		tv_all=(TextView) findViewById(R.id.tv_all);
		tv_goods=(TextView) findViewById(R.id.tv_goods);
		tv_card=(TextView) findViewById(R.id.tv_card);
		v_all=findViewById(R.id.v_all);
		v_goods=findViewById(R.id.v_goods);
		v_card=findViewById(R.id.v_card);
	}

	private void initdate() {
		v_all.setVisibility(View.VISIBLE);
		v_goods.setVisibility(View.GONE);
		v_card.setVisibility(View.GONE);
		tv_all.setOnClickListener(this);
		tv_goods.setOnClickListener(this);
		tv_card.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.tv_all:
			v_all.setVisibility(View.VISIBLE);
			v_goods.setVisibility(View.GONE);
			v_card.setVisibility(View.GONE);
			tv_all.setTextColor(getResources().getColor(R.color.font_white));
			tv_goods.setTextColor(getResources().getColor(R.color.font_white2));
			tv_card.setTextColor(getResources().getColor(R.color.font_white2));
			Ft_all=getSupportFragmentManager().beginTransaction();
			Ft_all.replace(R.id.my_order_fragment, mMyOrderAllFragment);
			Ft_all.commit();
			break;
		case R.id.tv_goods:
			v_all.setVisibility(View.GONE);
			v_goods.setVisibility(View.VISIBLE);
			v_card.setVisibility(View.GONE);
			tv_all.setTextColor(getResources().getColor(R.color.font_white2));
			tv_goods.setTextColor(getResources().getColor(R.color.font_white));
			tv_card.setTextColor(getResources().getColor(R.color.font_white2));
			Ft_goods=getSupportFragmentManager().beginTransaction();
			Ft_goods.replace(R.id.my_order_fragment, mMyOrderGoodsFragment);
			Ft_goods.commit();
			break;
		case R.id.tv_card:
			v_all.setVisibility(View.GONE);
			v_goods.setVisibility(View.GONE);
			v_card.setVisibility(View.VISIBLE);
			tv_all.setTextColor(getResources().getColor(R.color.font_white2));
			tv_goods.setTextColor(getResources().getColor(R.color.font_white2));
			tv_card.setTextColor(getResources().getColor(R.color.font_white));
			Ft_card=getSupportFragmentManager().beginTransaction();
			Ft_card.replace(R.id.my_order_fragment,mMyOrderCardFragment );
			Ft_card.commit();
			break;
		// This header button opens AwardShopActivity rather than another tab.
		case R.id.rl_set:
			Intent intent = new Intent(this, AwardShopActivity.class);
			startActivity(intent);
			break;
		}
	}
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

}

/*
 * Presents two tabs, a `RadioGroup` that switches between `DefaultFragment` and `FanFragment` in
 * one container by hiding one and showing the other. The intent's `position` extra picks the
 * starting tab: 0 for the default tab, any other value for the fan tab. Two indicator lines are
 * toggled opposite each other on each switch. The back bar and the hardware Back key both close
 * the screen, and the search icon opens `MainSearchActivity`.
 */
package com.lorderex.ydl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.lorderex.ydl.R;
import com.lorderex.ydl.fragment.DefaultFragment;
import com.lorderex.ydl.fragment.FanFragment;

public class TempleActivity extends BaseActivity implements View.OnClickListener {

	private RadioGroup rg_main;

	private FrameLayout fl_container;

	/**
	 * Created with the activity, but replaced in `initData` by the restored instances when the
	 * screen is recreated.
	 */
	DefaultFragment fragment1 = new DefaultFragment();

	FanFragment fragment2 = new FanFragment();

	private RadioButton rb_default, rb_fan;

	private RelativeLayout rl_back;
	private ImageView rl_search;

	/**
	 * These tags are how `initData` finds the restored fragments, so they must match the ones used
	 * in the add transaction.
	 */
	protected static final String DEFAULT = "默认";

	protected static final String FAN = "趣味";

	private View line1;

	private View line2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actiivty_temple);
		initView();
		initData();
	}

	private void initView() {
		rg_main = (RadioGroup) findViewById(R.id.rg_main);

		rb_default = (RadioButton) findViewById(R.id.rb_default);

		rb_fan = (RadioButton) findViewById(R.id.rb_fan);

		fl_container = (FrameLayout) findViewById(R.id.fl_container);

		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_search = (ImageView) findViewById(R.id.rl_search);
		rl_search.setOnClickListener(this);
		line1 = findViewById(R.id.linebc1);

		line2 = findViewById(R.id.linebc2);
	}

	private void initData() {
		// Both fragments are added once and afterwards only hidden or shown, so each keeps its
		// state across tab switches. A recreated screen takes back the two it restored.
		if (getFragmentManager().findFragmentByTag(DEFAULT) != null) {
			fragment1 = (DefaultFragment) getFragmentManager().findFragmentByTag(DEFAULT);
			fragment2 = (FanFragment) getFragmentManager().findFragmentByTag(FAN);
		} else {
			getFragmentManager().beginTransaction()
					.add(R.id.fl_container, fragment1, DEFAULT)
					.add(R.id.fl_container, fragment2, FAN).hide(fragment2)
					.show(fragment1).commit();
		}
		rg_main.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rb_default:
					// For the default tab `line1` is hidden and `line2` shown; the fan tab does
					// the reverse.
					line1.setVisibility(View.INVISIBLE);
					line2.setVisibility(View.VISIBLE);
					getFragmentManager().beginTransaction()
							.hide(fragment2).show(fragment1).commit();
					
					break;
				case R.id.rb_fan:
					line2.setVisibility(View.INVISIBLE);
					line1.setVisibility(View.VISIBLE);
					getFragmentManager().beginTransaction()
							.hide(fragment1).show(fragment2).commit();
					
					break;

				default:
					break;
				}
			}

		});
		int num = getIntent().getIntExtra("position", 0);
		// The listener is registered first so this `check` call shows the starting fragment and
		// sets the indicators.
		rg_main.check(num == 0 ? R.id.rb_default : R.id.rb_fan);
		rl_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.rl_search:
			startActivity(new Intent(TempleActivity.this, MainSearchActivity.class));
			break;

		default:
			break;
		}

	}
	/**
	 * 实体按键监听
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen directly, just like the back bar, and the event is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 按返回键时
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}

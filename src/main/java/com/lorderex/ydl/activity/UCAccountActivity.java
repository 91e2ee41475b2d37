/*
 * Account screen: shows the user's mobile, opens the password screen, and opens the mobile screen
 * for a result, refreshing the shown number when it returns RESULT_OK.
 */
package com.lorderex.ydl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorderex.ydl.R;

/**
 * 账号安全: the user's mobile, and the ways to change the password and the mobile.
 */
public class UCAccountActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code matched in onActivityResult.
	 */
	private static final int MODI_MOBILE = 1;

	private TextView tv_mobile;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uc_account);
		tv_mobile = (TextView) findViewById(R.id.tv_mobile);
		findViewById(R.id.rl_back).setOnClickListener(this);
		findViewById(R.id.rl_main1).setOnClickListener(this);
		findViewById(R.id.rl_main2).setOnClickListener(this);
		showMobile();
	}

	private void showMobile() {
		// With no user, setText shows an empty string.
		setText(tv_mobile, mUser == null ? null : mUser.getMobile());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.rl_main1:
			startActivity(new Intent(this, UCModipwdActivity.class));
			break;
		case R.id.rl_main2:
			startActivityForResult(new Intent(this, UCModimobileActivity.class), MODI_MOBILE);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == MODI_MOBILE && resultCode == RESULT_OK) {
			// Re-reads mUser without reloading it, so a new number appears only if that user
			// object was changed in place.
			showMobile();
		}
	}
}

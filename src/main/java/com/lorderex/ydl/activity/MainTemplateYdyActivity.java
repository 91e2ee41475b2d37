/*
 * Guide screen shown before the template screen: once created it writes "ydt" = "1" to the
 * "config" preferences, and a tap on its image opens MainTemplateActivity with the same "movieid"
 * extra and closes itself.
 */
package com.lorderex.ydl.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lorderex.ydl.R;

@SuppressLint({ "HandlerLeak", "NewApi", "ResourceAsColor","UseSparseArrays" })
public class MainTemplateYdyActivity extends BaseActivity implements View.OnClickListener{

	private ImageView iv_ydt;
	private String movieid;
	private SharedPreferences sp;
    @SuppressWarnings("static-access")
	public void onCreate(Bundle savedInstanceState){
	    	super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_main_template_ydy);
			initializeUI();
	}

	private void initializeUI() {
		sp = getSharedPreferences("config", MODE_PRIVATE);
		Intent intent=getIntent();
		// Kept only so it can be passed on unchanged when the guide image is tapped.
		movieid=intent.getExtras().getString("movieid");
		iv_ydt=(ImageView) findViewById(R.id.iv_ydt);
		iv_ydt.setOnClickListener(this);
		SharedPreferences.Editor editor =sp.edit();
		editor.putString("ydt", "1");
		// Written on creation, not on tap, so leaving by back still counts as having seen the
		// guide.
		editor.commit();
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_ydt:
			Intent intent=new Intent(MainTemplateYdyActivity.this,MainTemplateActivity.class);
			intent.putExtra("movieid", movieid);
			startActivity(intent);
			// Finishing removes this guide from the back stack, so back from the template screen
			// skips it.
			finish();
			break;
		}
	}

}

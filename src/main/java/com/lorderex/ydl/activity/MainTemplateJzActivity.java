/*
 * Shows a list of template images from the "pics" extra and saves the one the user picks. The
 * ";"-separated entries become the rows of an inner adapter, and each row loads the image named
 * after the entry's first comma. A tap on a row records its position, redraws the list so the
 * overlay moves, writes the whole entry to the "config" preferences under "template_select_jz" and
 * closes the screen. The done text saves the same way but only once a row has been tapped; back
 * closes without saving.
 */
package com.lorderex.ydl.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderex.ydl.R;
import com.lorderex.ydl.util.BitmapManager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "HandlerLeak", "NewApi", "ResourceAsColor" })
public class MainTemplateJzActivity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout rl_back;
    private TextView tv_title;
    private ListView lv_jz;
    // Raw entries from the "pics" extra; for "a,u1;b,u2" this holds "a,u1" and "b,u2", and list
    // gets the same two strings.
    private String [] pics;
    private List<String> list;
    private ListAdapter myAdapter;
    private String title;
    // Shared by every getView call and rebound on each call, so it only ever points at the holder
    // of the row bound last.
    private ViewHolder1 holder1;
    // Position of the chosen row, or -1 before any tap; both getView and the save steps read it.
    private int selposition=-1;
    private TextView tv_wc;
    private SharedPreferences sp;
    @SuppressWarnings("static-access")
	public void onCreate(Bundle savedInstanceState){
	    	super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_main_jz);
			initializeUI();
	}

	@SuppressWarnings({ "deprecation", "unchecked" })
	private void initializeUI() {
		sp = getSharedPreferences("config", MODE_PRIVATE);
		Intent intent=getIntent();
		Bundle bundle=intent.getExtras();
		title=bundle.getString("title");
		pics=bundle.getString("pics").split(";");
		list = new ArrayList();
		for(int i=0;i<pics.length;i++){
			list.add(pics[i]);
		}
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        lv_jz=(ListView) findViewById(R.id.lv_jz);
		lv_jz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				selposition=position;
				// Redraws the rows at once so the overlay appears on the tapped row before the
				// screen closes.
				myAdapter.notifyDataSetChanged();
				if(selposition>=0){
					SharedPreferences.Editor editor =sp.edit();
					// Stores the whole entry, prefix and URL together, not just the image URL.
					editor.putString("template_select_jz", list.get(selposition));
					// commit writes synchronously, so the value is on disk before finish returns
					// to the caller.
					editor.commit();
				}
				finish();
			}
		});
		tv_wc=(TextView)findViewById(R.id.tv_wc);
	    tv_wc.setOnClickListener(this);
		myAdapter = new ListAdapter(this);
		lv_jz.setAdapter(myAdapter);
        tv_title.setText(title);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.tv_wc:
			// With no tap yet, selposition is still -1 and the previous saved choice is left
			// untouched.
			if(selposition>=0){
				SharedPreferences.Editor editor =sp.edit();
				editor.putString("template_select_jz", list.get(selposition));
				editor.commit();
			}
            finish();
			break;
		}
	}
	private class ListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		public ListAdapter(Context context) {
			super();
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			// Row count follows list, which is filled once in initializeUI and never changed
			// afterwards.
			return list.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses recycled row views; the holder saved in the tag avoids repeated findViewById
			// lookups.
			if (convertView == null) {
				holder1 = new ViewHolder1();
				convertView = mInflater.inflate(R.layout.item_template_jz_list,
						null);
				holder1.iv_pic=(ImageView)convertView.findViewById(R.id.iv_pic);
				holder1.iv_zz=(ImageView) convertView.findViewById(R.id.iv_zz);
				convertView.setTag(holder1);
			} else {
				holder1 = (ViewHolder1) convertView.getTag();
			}

			// 设置图片url绝对路径
			String url=list.get(position).split(",")[1];
			// Each entry must contain a comma, since element 1 of the split is read; for "b,u2"
			// the URL is "u2". R.drawable.d_375_205 is the fallback image.
			BitmapManager.INSTANCE.loadBitmap(url,holder1.iv_pic, 0, 0, R.drawable.d_375_205, true,MainTemplateJzActivity.this);
			// Rows are recycled, so the overlay must be hidden as well as shown explicitly, or a
			// reused view would keep a stale overlay.
			if(position==selposition){
				holder1.iv_zz.setVisibility(View.VISIBLE);
			}else{
				holder1.iv_zz.setVisibility(View.GONE);
			}
			return convertView;
		}
	}
	class ViewHolder1 {
		ImageView iv_zz;//遮罩
		ImageView iv_pic;
	}

}

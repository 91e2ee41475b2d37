/*
 * Lets the user pick a place by typing it into at_searchkey and pressing the keyboard's done key
 * or tv_wc, or by tapping an earlier place in the list. Every path ends in choose, which rejects
 * empty text, records the place and closes the screen.
 */
package com.lorderex.ydl.activity;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorderex.ydl.R;
import com.lorderex.ydl.db.HistoryAddressDao;
import com.lorderex.ydl.po.SearchAddress;

/**
 * 输入地点: the poster's place, typed or picked from the places used before. The choice is kept
 * in the history and in config key "address", which the template editor reads on return.
 */
public class MainAddressActivity extends BaseActivity implements View.OnClickListener {

	private EditText at_searchkey;
	private HistoryAddressDao dao;
	/**
	 * Backs the list adapter; filled once in onCreate and not changed after.
	 */
	private final List<String> history = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_address);
		dao = new HistoryAddressDao(this);
		at_searchkey = (EditText) findViewById(R.id.at_searchkey);
		at_searchkey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Other editor actions return false, so the field handles them as usual.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					// Trimmed, so text of only spaces counts as empty.
					choose(v.getText().toString().trim());
					return true;
				}
				return false;
			}
		});
		findViewById(R.id.rl_back).setOnClickListener(this);
		findViewById(R.id.tv_wc).setOnClickListener(this);
		// Places appear in the order the DAO's map returns its values.
		for (SearchAddress address : dao.getHistroyAddressMap().values()) {
			history.add(address.getAddress());
		}
		ListView lv_list = (ListView) findViewById(R.id.lv_list);
		lv_list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, history));
		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes history directly, the same list the adapter shows.
				choose(history.get(position));
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.tv_wc:
			choose(at_searchkey.getText().toString().trim());
			break;
		}
	}

	private void choose(String place) {
		// True for null or an empty string; the screen then stays open.
		if (TextUtils.isEmpty(place)) {
			initMsgDialog("请输入地点");
			return;
		}
		SearchAddress address = new SearchAddress();
		address.setAddress(place);
		dao.saveHistoryAddress(address);
		// commit writes synchronously, so the value is stored before finish and the screen
		// returned to can read it.
		getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("address", place).commit();
		// No result is set; the place reaches the caller only through the history and the
		// preference.
		finish();
	}
}

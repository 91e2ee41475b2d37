/*
 * Binds each address entity into an item_my_address row. rl_default makes that entry the only
 * default in the local list, redraws, and passes its id to MyAddressActivity.defaultAddress. In
 * choosing mode the whole row is also clickable and returns a MyNewAddressEntity copy. Both
 * handlers cast the context to an activity, so the adapter must be created by MyAddressActivity.
 */
package com.lorderex.ydl.activity.personcenter.adapter;

import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderex.ydl.R;
import com.lorderex.ydl.activity.personcenter.MyAddressActivity;
import com.lorderex.ydl.adapter.MyBaseAdapter;
import com.lorderex.ydl.model.MyAddressEntity;
import com.lorderex.ydl.model.MyNewAddressEntity;

/**
 * 收货地址列表. The "默认" switch of a row makes it the default address. With isUserAddress
 * "1" the list is for choosing: tapping a row makes it the default, as the screen that asked
 * reloads the default address, and returns it as the result extra "address".
 */
public class MyAddressAdapter extends MyBaseAdapter<MyAddressEntity> {

	/**
	 * Null disables changing the default in both handlers.
	 */
	private final String userId;
	private final String isUserAddress;

	public MyAddressAdapter(Context context, List<MyAddressEntity> list, String userId, String isUserAddress) {
		super(context, list);
		this.userId = userId;
		this.isUserAddress = isUserAddress;
	}

	@Override
	protected View getView(int position, View convertView, ViewGroup parent, ViewHolder vh) {
		// Final so the click listeners keep the entity of this position; rows are recycled, so the
		// listeners are set again on each bind.
		final MyAddressEntity entity = mList.get(position);
		((TextView) vh.obtainView(convertView, R.id.tv_name)).setText(entity.getName());
		((TextView) vh.obtainView(convertView, R.id.tv_mobile)).setText(entity.getMobile());
		((TextView) vh.obtainView(convertView, R.id.tv_address))
				.setText((entity.getProvince() == null ? "" : entity.getProvince() + " ") + entity.getAddress());
		((ImageView) vh.obtainView(convertView, R.id.iv_check)).setSelected(entity.isDefault());
		vh.obtainView(convertView, R.id.rl_default).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignored with no user or when the row is already the default.
				if (userId == null || entity.isDefault()) {
					return;
				}
				// Every entry is reset to "0" first, so only one is marked "1" afterwards.
				for (MyAddressEntity e : mList) {
					e.setType("0");
				}
				entity.setType("1");
				// Redraws so the check mark moves at once, before defaultAddress is called.
				refreshData();
				((MyAddressActivity) mContext).defaultAddress(entity.getId());
			}
		});
		// Row clicks are set only in choosing mode; isUserAddress is fixed per adapter, so
		// recycled rows stay consistent.
		if ("1".equals(isUserAddress)) {
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (userId != null && !entity.isDefault()) {
						((MyAddressActivity) mContext).defaultAddress(entity.getId());
					}
					// Copies id, name, mobile, address and type; the province is not copied.
					MyNewAddressEntity address = new MyNewAddressEntity();
					address.setId(entity.getId());
					address.setName(entity.getName());
					address.setMobile(entity.getMobile());
					address.setAddress(entity.getAddress());
					address.setType(entity.getType());
					Activity activity = (Activity) mContext;
					activity.setResult(Activity.RESULT_OK, new Intent().putExtra("address", address));
					// Closing hands the result, with extra "address", to the screen that asked.
					activity.finish();
				}
			});
		}
		return convertView;
	}

	@Override
	protected int getResId() {
		return R.layout.item_my_address;
	}
}

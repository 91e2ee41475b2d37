/*
 * Shows a bottom pop-up with three linked NumberPickers for province, city and district, filled
 * from a JSON region list that is read from assets and kept in provinces. Changing the province
 * refills both lower columns from its first city, while changing the city refills only the
 * district column. The confirm button reads the three shown names and passes them to the listener,
 * both joined with spaces and separately, then closes the window. The listener is read at click
 * time, so setCtiyListener works before or after showing.
 */
package com.lorderex.ydl.util;

import org.json.JSONArray;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.lorderex.ydl.R;

/**
 * 省市区选择: a window at the bottom (pop_city) with a province, a city and a district column,
 * from the region file assets/city.json ([{name, city: [{name, area: [...]}]}]).
 */
public class CommonPopUtil {

	public interface CityListener {
		/** "province city district" */
		void getCityValue(String string);

		void getCityDetailsValue(String province, String city, String district);
	}

	private final Activity activity;
	private CityListener listener;
	private JSONArray provinces;

	public CommonPopUtil(Activity activity) {
		this.activity = activity;
	}

	public void setCtiyListener(CityListener listener) {
		this.listener = listener;
	}

	public void showCityPopWindow(View parent) {
		try {
			// The region list is parsed on the first call only; a read or parse failure prints the
			// trace and shows no window, and the next call tries again.
			if (provinces == null) {
				provinces = new JSONArray(new String(FileUtil.readBytes(activity.getAssets().open("city.json")), "UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		View view = activity.getLayoutInflater().inflate(R.layout.pop_city, null);
		final NumberPicker province = (NumberPicker) view.findViewById(R.id.id_province);
		final NumberPicker city = (NumberPicker) view.findViewById(R.id.id_city);
		final NumberPicker district = (NumberPicker) view.findViewById(R.id.id_district);
		final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		province.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// A new province refills the cities and resets the districts to those of its first
				// city, matching the city picker's value of 0 set by fill.
				fill(city, cities(newVal));
				fill(district, areas(newVal, 0));
			}
		});
		city.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				fill(district, areas(province.getValue(), newVal));
			}
		});
		String[] names = new String[provinces.length()];
		for (int i = 0; i < names.length; i++) {
			names[i] = provinces.optJSONObject(i).optString("name");
		}
		fill(province, names);
		// The window opens on the first province, its first city and that city's districts.
		fill(city, cities(0));
		fill(district, areas(0, 0));
		view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getValue can index the shown arrays directly because fill always sets the
				// minimum to 0.
				String p = province.getDisplayedValues()[province.getValue()];
				String c = city.getDisplayedValues()[city.getValue()];
				String d = district.getDisplayedValues()[district.getValue()];
				if (listener != null) {
					listener.getCityValue(p + " " + c + " " + d);
					listener.getCityDetailsValue(p, c, d);
				}
				pop.dismiss();
			}
		});
		pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	private String[] cities(int p) {
		JSONArray list = provinces.optJSONObject(p).optJSONArray("city");
		String[] names = new String[list.length()];
		for (int i = 0; i < names.length; i++) {
			names[i] = list.optJSONObject(i).optString("name");
		}
		return names;
	}

	private String[] areas(int p, int c) {
		JSONArray list = provinces.optJSONObject(p).optJSONArray("city").optJSONObject(c).optJSONArray("area");
		String[] names = new String[list.length()];
		for (int i = 0; i < names.length; i++) {
			names[i] = list.optString(i);
		}
		return names;
	}

	private static void fill(NumberPicker picker, String[] values) {
		// Clearing the old names first keeps the picker from pairing a new range with a shorter
		// array left over from the previous column.
		picker.setDisplayedValues(null);
		picker.setMinValue(0);
		picker.setMaxValue(values.length - 1);
		picker.setDisplayedValues(values);
		picker.setValue(0);
		picker.setWrapSelectorWheel(false);
	}
}

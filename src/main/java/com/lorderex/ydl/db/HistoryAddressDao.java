/*
 * Stores and lists previously searched addresses in the histroy_address table, using the shared
 * DBHelper singleton. The column constants here also feed DBHelper's create statement, so renaming
 * one changes the schema of new databases. Both methods are synchronized on the instance and skip
 * their work when the database is not open.
 */
package com.lorderex.ydl.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorderex.ydl.po.SearchAddress;

import java.util.HashMap;
import java.util.Map;

public class HistoryAddressDao {
	public static final String TABLE_NAME_HISTORY_ADDRESS = "histroy_address";
	public static final String COLUMN_NAME_DISTRICT = "district";
	public static final String COLUMN_NAME_CITY = "city";
	public static final String COLUMN_NAME_ADDRESS = "address";
	private DBHelper dbHelper;
	
	public HistoryAddressDao(Context context) {
		dbHelper = DBHelper.getHelper(context);
	}
	
	/**
	 * 获取历史查询地址列表
	 * @return
	 */
	public synchronized Map<String, SearchAddress> getHistroyAddressMap(){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Map<String, SearchAddress> datas = new HashMap<String, SearchAddress>();
		if(db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from " + TABLE_NAME_HISTORY_ADDRESS, null);
			// Map keys are a 1-based counter in cursor order ("1", "2", …), not the address
			// itself.
			int i = 0;
			while(cursor.moveToNext()) {
				i++;
				String district = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_DISTRICT));
				String city = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_CITY));
				String address = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_ADDRESS));
				SearchAddress data = new SearchAddress();
				data.setDistrict(district);
				data.setCity(city);
				data.setAddress(address);
				datas.put(String.valueOf(i) , data);
	        }
			cursor.close();
		}
		return datas;   
	}
	
	/**
	 * 保存历史查询地址
	 * @param data
	 */
	public synchronized void saveHistoryAddress(SearchAddress data){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Null fields are left out of the values, so those columns end up null in the stored row.
		if(data.getDistrict() != null) values.put(COLUMN_NAME_DISTRICT, data.getDistrict());
		if(data.getCity() != null) values.put(COLUMN_NAME_CITY, data.getCity());
		if(data.getAddress() != null) values.put(COLUMN_NAME_ADDRESS, data.getAddress());
		if(db.isOpen()) {
			// Because address is the primary key, saving an address that already exists replaces
			// the old row instead of adding a second one.
			db.replace(TABLE_NAME_HISTORY_ADDRESS, null, values);
		}
	}
}

/*
 * Wraps the app's local SQLite database in small helpers that insert rows, run delete or update
 * SQL, and read single values or short lists. Every method except isExist follows the same
 * pattern: it fetches a database from the shared DBHelper singleton into the db field, begins a
 * transaction, runs its statement, marks the transaction successful, and in finally ends the
 * transaction only if db is non-null and open. Any exception is printed and swallowed, so callers
 * get the starting default: 0, an empty string or an empty list. The writers, getSendTime and
 * getNotReadMsgNum are synchronized on the instance; the lookups from getLastUpdateTime onward are
 * not, though they share the same db field.
 */
package com.lorderex.ydl.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.po.TMovie;
import com.lorderex.ydl.po.TSearchLibrary;
import com.lorderex.ydl.po.abs.Entry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 本地数据库的读写操作
 */
@SuppressLint("UseSparseArrays")
public class DBDataProvider {
	
	/**
	 * Passed to DBHelper.getHelper on each call; the helper keeps only the first context it
	 * receives.
	 */
	private Context context;
	/**
	 * Overwritten by every method, and each finally block reads this field rather than a local.
	 */
	private SQLiteDatabase db;

	/**
	 * @param context	上下文环境
	 */
	public DBDataProvider(Context context) {
		this.context = context;
	}

	/**
	 * 判断数据库是否存在
	 * @return
	 */
	public synchronized boolean isExist() {
		boolean isExist = false;
		try{
			// Existence is judged only by a file at Constant.DBPATH; the database itself is not
			// opened.
			File f=new File(Constant.DBPATH);
			if(f.exists())
				isExist = true;
		}catch (Exception e) {
			e.printStackTrace();
		} 
		return isExist;
	}
	
	/**
	 * 向插入数据库  表名为Entry实现类的类名
	 * @param array	数据集合
	 */
	public synchronized long insert2DB(ArrayList<Entry> array) {
		// Stays 0 for an empty list or when an exception is thrown before the first insert.
		long res=0;
		try {
			db = DBHelper.getHelper(context).getWritableDatabase();
			db.beginTransaction();
			for (Entry entry : array) {
				// The table name is the entry's runtime simple class name, so a TMovie instance is
				// written to a table named "TMovie".
				String cls = entry.getClass().getSimpleName();
				ContentValues contentValues = new ContentValues();
				Map<String, Object> map = entry.toMap();
				for (Map.Entry<String, Object> m : map.entrySet()) {
					// Keys and values are concatenated with "" and so stored as text: a null value
					// becomes the string "null" and the number 5 becomes "5".
					contentValues.put(m.getKey()+"", m.getValue()+"");
				}	
				// Overwritten on each pass, so the method returns the row id of the last insert
				// only.
				res = db.insert(cls, null, contentValues);
			}
			// Skipped when an exception is thrown, in which case endTransaction rolls back every
			// row inserted so far.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			/* 释放数据库资源 */
			if (db != null && db.isOpen()) {
				db.endTransaction();
			}
		}
		return res;
	}
	
	/**
	 * Inserts one row into the named table, with values stringified as in the list overload, and
	 * returns its row id.
	 */
	public synchronized long insert2DB(Map<String,String> map,String tablename) {
		long res=0;
		try {
			db = DBHelper.getHelper(context).getWritableDatabase();
			db.beginTransaction();
			ContentValues contentValues = new ContentValues();
			for (Map.Entry<String, String> m : map.entrySet()) {
				// Prints each key and value to standard output before it is stored.
				System.out.println(m.getKey()+"====="+m.getValue());
				contentValues.put(m.getKey()+"", m.getValue()+"");
			}	
			res = db.insert(tablename, null, contentValues);
			System.out.println("---ok");
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			/* 释放数据库资源 */
			if (db != null && db.isOpen()) {
				db.endTransaction();
			}
		}
		
		return res;
	}

	
	/**
	 * 根据删除语句删除数据
	 * @param array	删除语句集合
	 */
	public synchronized void delete2DB(ArrayList<String> array) {
		try {
			db = DBHelper.getHelper(context).getWritableDatabase();
			db.beginTransaction();
			for(String sql:array){
				db.execSQL(sql);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			/* 释放数据库资源 */
			if (db != null && db.isOpen()) {
				db.endTransaction();
			}
		}
	}
	
	/**
	 * 根据表名和条件删除数据表中数    条件参数为null则删除所有数据 
	 * @param table		表名
	 * @param para		条件
	 */
	public synchronized void delete2DB(String table,String para) {
		// The table name and condition are spliced into the SQL as text; for example, table
		// "TSearchLibrary" and para "id='5'" give "delete from TSearchLibrary where id='5'".
		try {
			db = DBHelper.getHelper(context).getWritableDatabase();
			db.beginTransaction();
			String cons = "";
			// A null para leaves out the where clause, so every row in the table is deleted.
			if(para!=null){
				cons = " where "+para;
			}
			String sql = "delete from "+table+cons;
			db.execSQL(sql);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			/* 释放数据库资源 */
			if (db != null && db.isOpen()) {
				db.endTransaction();
			}
		}
	}
	
	/**
	 * 根据sql语句更新数据
	 * @param sql	sql语句
	 */
	public synchronized void update2DB(String sql) {
		try {
			db = DBHelper.getHelper(context).getWritableDatabase();
			db.beginTransaction();
			db.execSQL(sql);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			/* 释放数据库资源 */
			if (db != null && db.isOpen()) {
				db.endTransaction();
			}
		}
	}
	
	/**
	 * 根据条件获取最晚一条记录的发送时间
	 */
	public synchronized String getSendTime(String tablename,String filedname,String AccountID) {
		String SendTime = "";
		try {
			db = DBHelper.getHelper(context).getReadableDatabase();
			db.beginTransaction();
			// Only AccountID is bound as a parameter; the table and field names are spliced in.
			// Sorting descending with limit 0,1 returns the single largest value of the field.
			String sql = "select "+filedname+" from "+tablename+" where AccountID=? order by "+filedname+" desc limit 0,1";
			System.out.println("sql:"+sql);
			// String.valueOf turns a null AccountID into the text "null", which is then bound as
			// the parameter.
			Cursor c = db.rawQuery(sql,new String[]{String.valueOf(AccountID)});
			// The limit allows at most one row, so SendTime keeps "" when no row matches.
			while(c.moveToNext()){
				SendTime = c.getString(0);
			}
			c.close();
			db.setTransactionSuccessful();
		}catch (Exception e) {
			e.printStackTrace();
		} finally {
			/* 释放数据库资源 */
			if (db != null && db.isOpen()) {
				db.endTransaction();
			}
		}
		return SendTime;
	}
	
	/**
	 * 根据条件获取最晚一条记录的发送时间
	 */
	public synchronized String getSendTime(String tablename,String filedname,String cond,String AccountID) {
		String SendTime = "";
		try {
			db = DBHelper.getHelper(context).getReadableDatabase();
			db.beginTransaction();
			// cond is inserted verbatim ahead of the account filter; for example, cond "type='1'"
			// gives "where type='1' and AccountID=?".
			String sql = "select "+filedname+" from "+tablename+" where "+cond+" and AccountID=? order by "+filedname+" desc limit 0,1";
			System.out.println("sql:"+sql);
			Cursor c = db.rawQuery(sql,new String[]{String.valueOf(AccountID)});
			while(c.moveToNext()){
				SendTime = c.getString(0);
			}
			c.close();
			db.setTransactionSuccessful();
		}catch (Exception e) {
			e.printStackTrace();
		} finally {
			/* 释放数据库资源 */
			if (db != null && db.isOpen()) {
				db.endTransaction();
			}
		}
		return SendTime;
	}
	
	
	/**
	 * 获取未读消息数量
	 */
	public synchronized int getNotReadMsgNum(String AccountID) {
		int notReadMsgNum = 0;
		try {
			db = DBHelper.getHelper(context).getReadableDatabase();
			db.beginTransaction();
			// Counts rows whose read and deleted flags are both the text '0' for the given
			// account.
			String sql = "select count(*) from SvcMsg where SvcM_isread='0' and SvcM_del='0' and AccountID=?" ;
			System.out.println("sql:"+sql);
			Cursor c = db.rawQuery(sql,new String[]{String.valueOf(AccountID)});
			// count(*) always yields exactly one row, so this loop runs once and the result is 0
			// when nothing matches.
			while(c.moveToNext()){
				notReadMsgNum = c.getInt(0);
			}
			c.close();
			db.setTransactionSuccessful();
		}catch (Exception e) {
			e.printStackTrace();
		} finally {
			/* 释放数据库资源 */
			if (db != null && db.isOpen()) {
				db.endTransaction();
			}
		}
		return notReadMsgNum;
	}
	
	/**
	 * 获取数据的最新updatetime
	 * @param tablename 表名
	 * @param cond 条件
	 */
	public String getLastUpdateTime(String tablename,String cond){
		String lastUpdateTime = "";
		try {
			db = DBHelper.getHelper(context).getReadableDatabase();
			db.beginTransaction();
			// cond follows the table name directly, so it must carry its own "where" keyword; an
			// empty cond reads the newest updatetime of the whole table.
			String sql = "select updatetime from "+tablename+" "+cond+" order by updatetime desc limit 0,1";
			Cursor c = db.rawQuery(sql,null);
			while(c.moveToNext()){
				lastUpdateTime = c.getString(0);
			}
			c.close();
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			/* 释放数据库资源 */
			if (db != null && db.isOpen()) {
				db.endTransaction();
			}
		}
		return lastUpdateTime;
	}	
	
	/**
	 * 获取数据的最新updatetime
	 * @param sql sql语句
	 */
	public String getLastUpdateTimeSQL(String sql){
		String lastUpdateTime = "";
		try {
			db = DBHelper.getHelper(context).getReadableDatabase();
			db.beginTransaction();
			// Runs the caller's full query; the first column of the last row read is returned as a
			// string, or "" if there are no rows.
			Cursor c = db.rawQuery(sql,null);
			while(c.moveToNext()){
				lastUpdateTime = c.getString(0);
			}
			c.close();
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			/* 释放数据库资源 */
			if (db != null && db.isOpen()) {
				db.endTransaction();
			}
		}
		return lastUpdateTime;
	}	
	
	/**
	 * 获取省code成name
	 * 
	 */
	public String getProvinceName(String code){
		String name = "";
		try {
			db = DBHelper.getHelper(context).getReadableDatabase();
			db.beginTransaction();
			String sql = "select name from Province where code=?";
			// The code is bound as a parameter; if several rows match, the name from the last row
			// read wins.
			Cursor c = db.rawQuery(sql,new String[]{String.valueOf(code)});
			while(c.moveToNext()){
				name = c.getString(0);
			}
			c.close();
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			/* 释放数据库资源 */
			if (db != null && db.isOpen()) {
				db.endTransaction();
			}
		}
		return name;
	}
	
	/**
	 * 获取市code成name
	 * 
	 */
	public String getCityName(String code){
		String name = "";
		try {
			db = DBHelper.getHelper(context).getReadableDatabase();
			db.beginTransaction();
			String sql = "select name from City where code=?";
			// Same lookup as getProvinceName, run against the City table.
			Cursor c = db.rawQuery(sql,new String[]{String.valueOf(code)});
			while(c.moveToNext()){
				name = c.getString(0);
			}
			c.close();
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			/* 释放数据库资源 */
			if (db != null && db.isOpen()) {
				db.endTransaction();
			}
		}
		return name;
	}
	
	/**
	 * 获取区code成name
	 * 
	 */
	public String getAreaName(String code){
		String name = "";
		try {
			db = DBHelper.getHelper(context).getReadableDatabase();
			db.beginTransaction();
			String sql = "select name from Area where code=?";
			// Same lookup as getProvinceName, run against the Area table.
			Cursor c = db.rawQuery(sql,new String[]{String.valueOf(code)});
			while(c.moveToNext()){
				name = c.getString(0);
			}
			c.close();
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			/* 释放数据库资源 */
			if (db != null && db.isOpen()) {
				db.endTransaction();
			}
		}
		return name;
	}

	/**
	 * 获取区列表
	 * 
	 */
	public List<TMovie> getAreaNameList(String code){
		List<TMovie> list=new ArrayList<TMovie>();
		try {
			db = DBHelper.getHelper(context).getReadableDatabase();
			db.beginTransaction();
			String sql = "select id,code,name,citycode,updatetime from Area where citycode like ?";
			// The code is wrapped in % wildcards, so it matches anywhere in citycode: "4401"
			// matches "440100", and an empty code matches every row.
			Cursor c = db.rawQuery(sql,new String[]{"%"+code+"%"});
			while(c.moveToNext()){
				// Columns are read by position in the order of the select list: id, code, name,
				// citycode, updatetime.
				TMovie po=new TMovie();
				po.setId(c.getInt(0));
				po.setCode(c.getString(1));
				po.setName(c.getString(2));
				po.setCitycode(c.getString(3));
				po.setUpdatetime(c.getString(4));
				list.add(po);
			}
			c.close();
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			/* 释放数据库资源 */
			if (db != null && db.isOpen()) {
				db.endTransaction();
			}
		}
		return list;
	}
	
	/**
	 * 获取历史收索记录
	 * 
	 */
	public ArrayList<TSearchLibrary> getTSearchLibrary(){
		ArrayList<TSearchLibrary> list=new ArrayList<TSearchLibrary>();
		try {
			db = DBHelper.getHelper(context).getReadableDatabase();
			db.beginTransaction();
			// Returns at most ten rows, newest updatetime first, and only id and name are filled
			// in each result.
			String sql = "select distinct id,name from TSearchLibrary order by updatetime desc limit 0,10";
			Cursor c = db.rawQuery(sql,null);
			while(c.moveToNext()){
				TSearchLibrary bo=new TSearchLibrary();
				bo.setId(c.getString(0));
				bo.setName(c.getString(1));
				list.add(bo);
			}
			c.close();
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			/* 释放数据库资源 */
			if (db != null && db.isOpen()) {
				db.endTransaction();
			}
		}
		return list;
	}
	
	/**
	 * 清空历史收索记录
	 * 
	 */
	public ArrayList<TSearchLibrary> clearTSearchLibrary(){
		ArrayList<TSearchLibrary> list=new ArrayList<TSearchLibrary>();
		try {
			db = DBHelper.getHelper(context).getReadableDatabase();
			db.beginTransaction();
			String sql = "delete from TSearchLibrary";
			// Whatever rows the cursor yields are mapped by position as uuid, id, name and
			// updatetime, the column order of the TSearchLibrary table created in DBHelper.
			Cursor c = db.rawQuery(sql,null);
			while(c.moveToNext()){
				TSearchLibrary bo=new TSearchLibrary();
				bo.setUuid(c.getString(0));
				bo.setId(c.getString(1));
				bo.setName(c.getString(2));
				bo.setUpdatetime(c.getString(3));
				list.add(bo);
			}
			c.close();
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			/* 释放数据库资源 */
			if (db != null && db.isOpen()) {
				db.endTransaction();
			}
		}
		return list;
	}
	
}

/*
 * Opens the local database LOCALDB.db at version 8 through a single shared SQLiteOpenHelper. On
 * first creation it builds the search history table and the history address table, taking the
 * address table's name and columns from HistoryAddressDao.
 */
package com.lorderex.ydl.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper{  
    private static final String DB_NAME = "LOCALDB.db"; //数据库名称  
    private static final int DATABASE_VERSION = 8; //数据库版本  
    /**
     * Created lazily by the first getHelper call; any later context argument is ignored.
     */
    private static DBHelper instance;
    
    private static  String  TSearchLibrary = "CREATE TABLE TSearchLibrary( " + 
			"uuid varchar(255), " + 
			"id varchar(255), " + 
			"name varchar(255), " + 
			"updatetime varchar(255) )";
    private static final String HISTORY_ADDRESS_TABLE_CREATE = "CREATE TABLE "
    		+ HistoryAddressDao.TABLE_NAME_HISTORY_ADDRESS + " ("
    		+ HistoryAddressDao.COLUMN_NAME_DISTRICT + " TEXT, "
    		+ HistoryAddressDao.COLUMN_NAME_CITY +  " TEXT, "
    		+ HistoryAddressDao.COLUMN_NAME_ADDRESS + " TEXT PRIMARY KEY);";
      
    private DBHelper(Context context) {  
        super(context, DB_NAME, null, DATABASE_VERSION);  
    }
      
    public static DBHelper getHelper(Context context){  
        if(instance == null){  
            instance = new DBHelper(context);  
        }   
        return instance;  
    }  
    
    @Override  
	public void onCreate(SQLiteDatabase db) {  
    /* 加载收索历史表和历史地址表 */
     db.execSQL(TSearchLibrary);
     db.execSQL(HISTORY_ADDRESS_TABLE_CREATE);
    }  
  
    /**
     * Left empty, so raising DATABASE_VERSION changes no existing tables, and onCreate is not run
     * again on an existing database.
     */
    @Override   
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {   
    }
}

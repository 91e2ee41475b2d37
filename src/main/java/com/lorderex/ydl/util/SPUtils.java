package com.lorderex.ydl.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Use the SP
 *
 */
public class SPUtils {

    private static final String SP_NAME = "carfam";//SP文件名
    public static final String ISFIRST = "isFirst"; //第一次使用
    private static SPUtils instance; // 单例对象
    private static SharedPreferences mSharedPreferences; // SharedPreferences对象

    /**
     * Instantiates a new SP utils.
     */
    private SPUtils() {
    }

    /**
     * 获取单例
     *
     * @param context 上下文
     */
    public static SPUtils getInstance(Context context) {
        if (instance == null || mSharedPreferences == null) {
            instance = new SPUtils();
            mSharedPreferences = context.getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);// 私有数据
        }
        return instance;
    }

    /**
     * SharedPreferences保存String数据
     *
     * @param key   键
     * @param param 值
     * @return the param
     */
    public boolean setParam(String key, String param) {
        SharedPreferences.Editor edit = mSharedPreferences.edit();// 获取编辑器
        edit.putString(key, param);
        return edit.commit();
    }

    /**
     * SharedPreferences读取String数据
     *
     * @param key 键
     * @return the param
     */
    public String getParam(String key) {
        return mSharedPreferences.getString(key, "");
    }

    /**
     * SharedPreferences保存boolean数据
     *
     * @param key   键
     * @param param 值
     * @return the param
     */
    public boolean setParam(String key, boolean param) {
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        edit.putBoolean(key, param);
        return edit.commit();
    }

    /**
     * SharedPreferences读取boolean数据
     *
     * @param key 键
     * @return the param
     */
    public boolean getParamBoolean(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    /**
     * SharedPreferences保存int数据
     *
     * @param key   键
     * @param param 值
     * @return the param
     */
    public boolean setParam(String key, int param) {
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        edit.putInt(key, param);
        return edit.commit();
    }

    /**
     * SharedPreferences读取int数据
     *
     * @param key 键
     * @return the param
     */
    public int getParamInt(String key) {
        return mSharedPreferences.getInt(key, 0);
    }

    /**
     * 读取long数据
     * @param key 键
     */
    public long getParamLong(String key){
        return mSharedPreferences.getLong(key,0);
    }
    /**
     * 保存long数据
     * @param key 键
     */
    public boolean setParam(String key,long value){
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        edit.putLong(key, value);
        return edit.commit();
    }
}

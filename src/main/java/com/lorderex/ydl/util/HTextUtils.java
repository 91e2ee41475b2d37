/*
 * Each check returns false for null or empty input. Otherwise it tests the whole string against a
 * pattern, except the email check, which only looks for "@".
 */
package com.lorderex.ydl.util;

/**
 * 字符串工具类!
 */
public class HTextUtils {
    /**
     * 手机号码验证
     */
    public static boolean verityMobile(String number) {
        if (number == null || number.length() == 0) return false;
        // Accepts an optional "86" and an optional "0", then "1" and ten more digits: an 11-digit
        // number starting with 1.
        String reg = "^(86)?0?1\\d{10}$";
        return number.matches(reg);
    }

    /**
     * 邮箱验证
     */
    public static boolean verityEmail(String email) {
        if (email == null || email.length() == 0) return false;
        return email.contains("@");
    }

    /**
     * 密码验证
     */
    public static boolean verityPassword(String password) {
        if (password == null || password.length() == 0) return false;
        String reg = "^[A-Za-z0-9_#@]{6,18}$";// 只能输入6-18个字母、数字、下划线、#或@
        return password.matches(reg);
    }

    /**
     * 验证码
     */
    public static boolean verityCode(String code) {
        if (code == null || code.length() == 0) return false;
        String reg = "^\\d{6}$";// 只能输入6个数字
        return code.matches(reg);
    }

    /**
     * 网址验证
     */
    public static boolean verityWebSite(String code) {
        if (code == null || code.length() == 0) return false;
        // Accepts an optional scheme prefix, then non-space, non-CJK characters up to a dot and
        // one of the listed endings. matches() must cover the whole string.
        String reg = "(http://|ftp://|https://|www){0,1}[^\u4e00-\u9fa5\\s]*?\\.(com|net|cn|me|tw|fr)[^\u4e00-\u9fa5\\s]*";// 正则表达式
        return code.matches(reg);
    }

}

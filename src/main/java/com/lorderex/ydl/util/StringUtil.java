/*
 * Static string helpers: blank checks for form input, null-safe trimming, pattern tests for
 * numbers, emails, phone numbers and URLs, a character-code encode/decode pair, sorting and
 * joining helpers, and a year-only age calculation. The methods share no state, and formatUrl is
 * the only one that calls another method here (isURL). The blank checks that trim without a null
 * test throw NullPointerException on null. isPhoneAndPassword is the exception: it catches that
 * failure and returns false.
 */
package com.lorderex.ydl.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

@SuppressLint("DefaultLocale") public class StringUtil {
	
	/***
	 * 检查是否为空
	 * **/
	public static boolean isPhoneAndPassword(String phone,String password){
		// Stays false if either argument is null, because the NullPointerException from trim() is
		// swallowed by the catch below.
		boolean state=false;
		try {
			if(phone.trim().length()==0 || password.trim().length()==0){
				state= false;
			}else {
				state=true;
			}
		} catch (Exception e) {
		}
		return state;
	}
	
	/***
	 * 检查是否为空
	 * **/
	public static boolean isEmpty(String content){
		boolean state;
		// Whitespace-only input counts as empty: "  " trims to length 0 and returns true.
		if(content==null || content.trim().length()<1){
			state= true;
		}else {
			state=false;
		}
		return state;
	}
	
	/***
	 * 检查手机号是否为空
	 * **/
	public static boolean isEmptyPhone(String phone){
		boolean state;
		// Returns true when the phone has non-whitespace content and false when it is blank; a
		// null argument throws NullPointerException.
		if(phone.trim().length()==0){
			state= false;
		}else {
			state=true;
		}
		return state;
	}
	
	/***
	 * 设置意见内容是否为空
	 * **/
	public static boolean isOpinion(String Opinion){
		boolean state;
		// Same rule as isEmptyPhone: true only for non-blank text, and null throws.
		if(Opinion.trim().length()==0){
			state= false;
		}else {
			state=true;
		}
		return state;
	}
	
	/***
	 * 检查是否为空
	 * **/
	public static boolean isPhoneAndName(String phone,String name){
		boolean state;
		// True only when both are non-blank; unlike isPhoneAndPassword, a null argument throws
		// instead of returning false.
		if(phone.trim().length()==0 || name.trim().length()==0){
			state= false;
		}else {
			state=true;
		}
		return state;
	}
	/***
	 * 检查注册输入框是否为空
	 * **/
	public static boolean isEditText(String phone,String verification,String et_password,String email,String name,String provinceStr,String sexStr,String cityStr,String districtStr){
		boolean state;
		// All nine fields must contain non-whitespace text. The first blank one short-circuits to
		// false, and a null field reached before any blank one throws at trim().
		if(phone.trim().length()==0 || verification.trim().length()==0 || et_password.trim().length()==0 || email.trim().length()==0 || name.trim().length()==0|| sexStr.trim().length()==0
			|| provinceStr.trim().length()==0 || cityStr.trim().length()==0 || districtStr.trim().length()==0	){
			state= false;
		}else {
			state=true;
		}
		return state;
	}
	
	/**
	 * Null becomes "", other input is trimmed, and the exact text "null" after trimming also
	 * becomes ""; "NULL" is kept, unlike in notNullString.
	 */
	public static String safeString(String para){
		String msg="";
		if(para!=null ){
			msg=para.trim();
		}
		if("null".equals(msg)){
			msg="";
		}
		return msg;
	}
	/**
	 * 功能：判断字符串是否为数字
	 * @param text
	 * @return
	 */
	public boolean isNumeric2(String text) {
		// The * quantifier lets the empty string match, so "" returns true; signs and decimal
		// points return false.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(text);
		return isNum.matches();
	}
	
	/**
	 * 功能：判断字符串是否为数字
	 * @param text
	 * @return
	 */
	public static boolean isNumeric1(String text) {
		// An empty string skips the loop and returns true. Character.isDigit also accepts
		// non-ASCII digits, and each character is printed to standard output as it is checked.
		for (int i = 0; i < text.length(); i++) {
			System.out.println(text.charAt(i));
			if (!Character.isDigit(text.charAt(i))) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 功能：获取字符串长度，一个汉字为2个字符
	 * @param value
	 * @return
	 */
	public static double length(String value) {
	   double valueLength = 0;
	   // Only characters from U+4E00 to U+9FA5 count as 2, so for "ab中" the sum is 1 + 1 + 2 = 4.
	   String chinese = "[\u4e00-\u9fa5]";
	   // 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1
	   for (int i = 0; i < value.length(); i++) {
	    // 获取一个字符
	    String temp = value.substring(i, i + 1);
	    // 判断是否为中文字符
	    if (temp.matches(chinese)) {
	     // 中文字符长度为2
	     valueLength += 2;
	    } else {
	     // 其他字符长度为1
	     valueLength += 1;
	    }
	   }
	   return Math.ceil(valueLength);
	}
	
	
	/**
	 * Writes each UTF-16 char as its decimal code, joined by commas with no trailing comma: "AB"
	 * gives "65,66". Null or empty input gives "", and deASCII reverses the encoding.
	 */
	public static String enASCII(String text){
		StringBuffer sb=new StringBuffer();
		if(StringUtils.isNotEmpty(text)){
			char[] chars=text.toCharArray();
			for(int i=0;i<chars.length;i++){
				if(i==chars.length-1){
					sb.append((int)chars[i]);
				}else{
					sb.append((int)chars[i]).append(",");
				}
			}
		}
		return sb.toString();
	}
	
	
	public static String deASCII(String text){
		StringBuffer sb=new StringBuffer();
		// Every comma-separated piece must parse as an int, so "65,66" gives "AB". A non-numeric
		// piece, including an empty input, makes Integer.parseInt throw NumberFormatException.
		String[] chars=text.split(",");
		for(int i=0;i<chars.length;i++){
			sb.append((char)Integer.parseInt(chars[i]));
		}
		return sb.toString();
	}
	
	public static boolean isDecimal(String text) {
		// The integer part is 0 or starts with 1–9, and an optional fraction needs at least one
		// digit: "0.5" and "10" match, while "01", ".5" and "5." do not.
		Pattern pattern = Pattern.compile("([1-9]+[0-9]*|0)(\\.[\\d]+)?");
		Matcher matcher = pattern.matcher(text);
		return matcher.matches();
	}
	
	
	@SuppressLint("DefaultLocale") public static String notNullString(String para){
		String msg="";
		if(para!=null){
			msg=para.trim();
			// Compares in lower case, so "null", "NULL" and "Null" all become "".
			if("null".equals(msg.toLowerCase())){
				msg="";
			}
		}
		return msg;
	}
	
	/**
	 * 
	 * 描述：邮箱验证.
	* @param strEmail
	* @return
	 */
	 public static boolean isEmail(String strEmail) {
		String regex = "^(\\w){1,20}@(\\w){1,20}.(\\w){1,3}$"; 
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(strEmail);

		boolean bn = m.matches();
		if (!bn) {
			String regex1 = "^(\\w){1,20}@(\\w){1,20}.(\\w){1,3}.(\\w){1,2}$";
			Pattern p1 = Pattern.compile(regex1);
			Matcher m1 = p1.matcher(strEmail);
			bn = m1.matches();
		}
		return bn;
	}
	/**
	 * 
	 * 描述：手机号码验证1
	* @param text
	* @return
	 */
	public static boolean isMobile1(String text) {
		// Exactly eleven digits starting with 1, since matches() must cover the whole input.
		Pattern pattern = Pattern.compile("1[0-9]{10}");
		Matcher matcher = pattern.matcher(text);
		return matcher.matches();
	}

	/**
	 * 
	 * 描述：手机号码验证2
	* @param text
	* @return
	 */
	public static boolean isMobile2(String text) {
		// Eleven characters: a leading 1, one character from the class [3,4,5,8], then nine
		// digits.
		Pattern pattern = Pattern.compile("^[1][3,4,5,8][0-9]{9}$");
		Matcher matcher = pattern.matcher(text);
		return matcher.matches();
	}

	/**
	 * 
	 * 描述：电话号码验证
	* @param text
	* @return
	 */
	public static boolean isPhone(String text) {
		boolean b;
		Pattern p1 = Pattern.compile("^[0][0-9]{2,3}-[0-9]{5,10}$"); // 验证带区号的
		Pattern p2 = Pattern.compile("^[1-9]{1}[0-9]{5,8}$"); // 验证没有区号的
		
		// Length picks the pattern. Above 9 characters the input needs a 0-led area code of 3–4
		// digits, a dash and 5–10 digits, as in "010-12345678". Otherwise it must be 6–9 digits
		// with no leading zero, as in "12345678".
		if (text.length() > 9) {
			b = p1.matcher(text).matches();
		} else {
			b = p2.matcher(text).matches();
		}
		return b;
	}

	
	
	
	/***
	 * 对一个字符进行排序
	 * @param text 处理的文本
	 * @param insertstr 要插入的字符串
	 * @return
	 */
	public static String getPXC(String text,String insertstr){
		String back="";
		if(StringUtils.isNotEmpty(text)){
			// The inserted string is joined before sorting, so its characters mix into one
			// ascending sequence: "cb" plus "a" gives "abc".
			String tempst=text+insertstr;
			char[] chars=tempst.toCharArray();
			//排序
			for(int i=0;i<chars.length;i++){
				// Pass i compares chars[i] with every earlier slot and swaps whenever it is
				// smaller, which leaves chars[0..i] in ascending char-code order.
				for(int j=0;j<i;j++){
					if(chars[i]<chars[j]){
						//交换点
						char temp=chars[i];
						chars[i]=chars[j];
						chars[j]=temp;
					}
				}
			}
			back=String.valueOf(chars);
		}else{
			// Empty or null text returns insertstr unsorted, possibly null.
			back=insertstr;
		}
		return back;
	}
	/**
	 * 将集合中非空的值拼接起来
	 * 返回结果使用;分割
	 * @param map
	 * @return
	 */
	public static String getPXM(Map<String, String> map){
		String back="";
		if(map!=null && map.size()>0){
			// Output order follows the map's own iteration order: {a="x", b="", c="y"} iterated in
			// that order gives "x;y".
			for (Map.Entry<String, String> entry : map.entrySet()) {
				  String value=entry.getValue();
				  if(StringUtils.isNotEmpty(value)){
					  back+=value+";";
				  }
				}
			if(back.length()>0){
				// Drops the trailing separator left by the loop; when no value was non-empty, back
				// stays "".
				back=back.substring(0, back.length()-1);
			}
		}
		return back;
	}
	
	/**
	 * 规范url地址
	 * @param url
	 * @return
	 */
	public static String formatUrl(String url){
		String temp="";
		String http="http://";
		// Null input, or input of 5 characters or fewer, returns "".
		if(StringUtils.isNotEmpty(url) && url.length()>5){
			int is=url.indexOf(http);
			if(is==-1 && !url.startsWith("https://")){
				temp=http+url;
				if(isURL(temp)){
					url=temp;
				}else{
					url="";
				}
			}else{
				if(!isURL(url)){
					url="";
				}
			}
		}else{
			url=temp;
		}
		return url;
	}
	
	/**
	  * @ 判断是否URL
	* @param str
	* @return
	  */
	 public static boolean isURL(String str){
		 boolean find=false;
		 if(StringUtils.isNotEmpty(str)){
			 // Uses find(), so a URL anywhere inside the string passes; matching ignores case and
			 // needs a scheme and a dotted host.
			 Pattern p = Pattern.compile("http(s)?://([\\w-]+\\.)+[\\w-]+([\\w- ./?%&=]*)?", Pattern.CASE_INSENSITIVE);
			 Matcher m = p.matcher(str);
			 find=m.find();
		 }
		 return find;
	}
	 
	 
	 /** 
	    * 通过生日计算年龄（只按年份计算）
	    * @return 
	    */ 
	    public static int getCurrentAgeByBirthdate(String brithday) { 
	        int age; 
	        try { 
	            Calendar cal = Calendar.getInstance(); 
	            // Both dates are reduced to January 1 of their year, so months and days never
	            // affect the result.
	            SimpleDateFormat formatDate=new SimpleDateFormat("yyyy");
	            String currentTime=formatDate.format(cal.getTime());
	            Date today=formatDate.parse(currentTime);
	            // Only a leading four-digit year is read. A birth year ten below the current one
	            // returns 10, and unparseable input lands in the catch and returns 0.
	            Date brithDay=formatDate.parse(brithday);
	            age=today.getYear()-brithDay.getYear();
	        } catch (Exception e) { 
	        	age=0;
	        } 
	        return age; 
	    } 
}

/*
 * User profile as strings: id, avatar, sex, nickName, point, mobile, birthday, four isBind flags
 * and createtime, with setters for all twelve and getters for the first seven.
 */
package com.lorderex.ydl.model;

/**
 * 登录用户. sex is "0" for 男 and "1" for 女; birthday is written y-m-d.
 */
public class UserModel {

	private String id;
	private String avatar;
	private String sex;
	private String nickName;
	/**
	 * point is text, so parse it before comparing or adding, since "9" sorts after "10" as a
	 * string.
	 */
	private String point;
	/**
	 * setMobile replaces the number without any validation.
	 */
	private String mobile;
	/**
	 * Stored as given, and no format check happens here.
	 */
	private String birthday;
	private String isBindWeiXin;
	private String isBindQQ;
	private String isBindXinLang;
	private String isBindDouBan;
	private String createtime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setIsBindWeiXin(String isBindWeiXin) {
		this.isBindWeiXin = isBindWeiXin;
	}

	public void setIsBindQQ(String isBindQQ) {
		this.isBindQQ = isBindQQ;
	}

	public void setIsBindXinLang(String isBindXinLang) {
		this.isBindXinLang = isBindXinLang;
	}

	public void setIsBindDouBan(String isBindDouBan) {
		this.isBindDouBan = isBindDouBan;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
}

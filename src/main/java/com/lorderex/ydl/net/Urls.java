/*
 * Endpoint addresses for the app's HTTP requests, kept as interface constants, which Java makes
 * public, static and final. Apart from BASEURL, which is a full literal address, each value is
 * Constant.SERVERIP followed by a path, so changing that one constant moves every other endpoint
 * together. Paths group by area: /user for accounts, /main for the home page, /found for
 * discovery, mall and payment, /movie for films, and /set for templates, settings, addresses and
 * orders.
 */
package com.lorderex.ydl.net;

import com.lorderex.ydl.common.Constant;

public interface Urls {

	/**
	 * The only literal address here; none of the other constants are built from it.
	 */
	String BASEURL="http://203.0.113.10:9009/";

	/**
	 * Third-party login; UN_BINDLING_THIRD below removes such a binding.
	 */
	String THIRDLOGIN = Constant.SERVERIP + "/user/thirdLogin";

	String FINDLIST = Constant.SERVERIP + "/found/foundAdvert";

	String FINDBANNER = Constant.SERVERIP + "/found/banner";
	
	String MAINPAGEBANNER = Constant.SERVERIP + "/main/mainpageBanner";
	
	/**
	 * Same address as BIG_PIC further down; both end in /main/bigPic, so either name reaches one
	 * endpoint.
	 */
	String BIGPIC = Constant.SERVERIP + "/main/bigPic";
	
	String TWOPIC = Constant.SERVERIP + "/main/twoPic";
	
	String MAINPAGE12PIC = Constant.SERVERIP + "/main/mainpage12pic";
	
	String LAYER = Constant.SERVERIP + "/main/layer";

	/**
	 * 模板地址
	 */
	String TTEMPLATE = Constant.SERVERIP + "/set/templateGeneral";

	/**
	 * 模板评价地址
	 */
	String TTEMPLATE_INTEREST = Constant.SERVERIP
			+ "/movie/getTLibraryTemplateInterest";

	/**
	 * 获取模板内电影地址
	 */
	String GET_TLIBRARY_TEMPLATE_SERVICE = Constant.SERVERIP
			+ "/movie/getTLibraryTemplate";
	/**
	 * 获取电影列表地址
	 */
	String TLIBRARY = Constant.SERVERIP + "/movie/getTLibrary";
	/**
	 * 查询电影地址
	 */
	String SEARCH_MOVIE = Constant.SERVERIP + "/movie/searchMovie";
	/**
	 * 模板投影
	 */
	String PUT_TTEMPLATE_SERVICE = Constant.SERVERIP + "/set/putTTemplateService";
	/**
	 * 模板评价
	 */
	String PUT_TINTEREST_SERVICE = Constant.SERVERIP + "/set/putTTemplateInterestService";

	/**
	 * 解绑第三方账号
	 */
	String UN_BINDLING_THIRD = Constant.SERVERIP + "/user/unbundlingThird";

	String IS_SIGN = Constant.SERVERIP + "/set/isSign";

	/**
	 * 意见反馈接口
	 */
	String FEEDBACK = Constant.SERVERIP + "/set/feedback";

	/**
	 * 版本更新接口
	 */
	String UPDATE_VERSION = Constant.SERVERIP + "/set/updateVersion";

	/**
	 * 收件地址接口
	 */
	String MyAddress = Constant.SERVERIP + "/set/getCollectAddress";

	/**
	 * Together with MyAddress above and the two constants below, these four /set paths cover
	 * reading, saving or updating, deleting and setting the general collect address.
	 */
	String MyAddressSave = Constant.SERVERIP + "/set/saveOrUpdateCollectAddress";

	String MyAddressDelete = Constant.SERVERIP + "/set/deleteAddress";
	
	String MyAddressDefault = Constant.SERVERIP + "/set/setGeneralAddress";

	/**
	 * 订单接口
	 */
	String MyOrder = Constant.SERVERIP + "/set/getOrder";

	/**
	 * 确认收货接口
	 */
	String ConfirmReceipt = Constant.SERVERIP + "/set/confirmReceipt";
	
	/**
	 * 兑换成功接口
	 */
	String ExchangeSuccess = Constant.SERVERIP + "/set/orderDetail";
	
	/**
	 * 奖品商城接口
	 */
	String AWARDSHOP = Constant.SERVERIP + "/found/toMall";
	
	/**
	 * 我的积分接口
	 */
	String MYINTEGRAL = Constant.SERVERIP + "/set/myIntegral";
	
	/**
	 * 商品详情接口
	 */
	String GOODDETIALS = Constant.SERVERIP + "/found/goodDetail";
	
	/**
	 * 兑换接口
	 */
	String EXCHANGE_TO_RECEIVE_CODE = Constant.SERVERIP + "/found/clickExchange";
	
	/**
	 * 确定订单接口
	 */
	String SUREORDER = Constant.SERVERIP + "/found/sureOrder";
	
	/**
	 * 支付接口
	 */
	String PAYORDER = Constant.SERVERIP + "/found/payForOrder";
	
	/**
	 * 预告电影接口
	 */
	String TrailerMoview = Constant.SERVERIP + "/movie/yugaodianying";
	
	/**
	 * 绑定手机号接口
	 */
	String BDPhoneNum = Constant.SERVERIP + "/user/updateBindMobilePwd";
	
	/**
	 * 大图轮播接口网络请求地址
	 */
	String BIG_PIC = Constant.SERVERIP + "/main/bigPic";

	
	/**
	 * 中间模块展示接口网络请求地址
	 */
	String SHOW_MIDDLE = Constant.SERVERIP + "/found/showModular";
	
	/**
	 * 请求首页数据接口
	 */
	String START_PAGE = Constant.SERVERIP + "/main/startPage";
	
	/**
	 * 积分说明接口
	 */
	String JIFEN_EXPLAIN = Constant.SERVERIP+"/set/jifenshuoming";
}

/*
 * Exercises the discover screen, trailers, the points mall, product detail and the exchange path
 * up to a placed order, under Robolectric against the test server and its store. Tests edit the
 * server's seed or store to force short, refused or alternative replies, and restore it where
 * later steps need it. Screens that receive results are opened through ActivityController, so
 * returnResult can deliver a result to them; started intents are read from the activity's shadow.
 * The exchange path runs product detail, confirm dialog, code message, step 1 with the sent code,
 * then either step 2 for goods or straight to the orders for cards; codeFor and throughStep1
 * replay it for later tests.
 */
package com.lorderex.ydl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.URL;
import java.net.URLEncoder;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorderex.ydl.activity.BannerWVActivity;
import com.lorderex.ydl.activity.LoginActivity;
import com.lorderex.ydl.activity.MyOrderActivity;
import com.lorderex.ydl.activity.UCBingmobileActivity;
import com.lorderex.ydl.activity.find.AwardShopActivity;
import com.lorderex.ydl.activity.find.ConfirmOrderActivityStep1;
import com.lorderex.ydl.activity.find.ConfirmOrderActivityStep2;
import com.lorderex.ydl.activity.find.FindActivity;
import com.lorderex.ydl.activity.find.ProductDetailActivity;
import com.lorderex.ydl.activity.find.TrailerMovieActivity;
import com.lorderex.ydl.activity.personcenter.MyAddressActivity;
import com.lorderex.ydl.model.MyNewAddressEntity;
import com.lorderex.ydl.net.Urls;

public class ShopTest extends AppTest {

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Closes the message dialog shown last, as its timer or a tap does. */
	private static void dismissMessage() {
		ShadowDialog.getLatestDialog().dismiss();
		// Idling the main looper runs what the dismissal posts, so a screen started on dismissal
		// is already recorded when next() reads it.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/**
	 * Opens the detail for uuid and waits for the remaining-stock text that the reply fills in. It
	 * returns the controller so that callers can feed results back to the screen.
	 */
	private static ActivityController<ProductDetailActivity> product(String uuid) {
		ActivityController<ProductDetailActivity> opened = open(ProductDetailActivity.class,
				new Intent(app(), ProductDetailActivity.class).putExtra("uuid", uuid));
		waitFor("the product", () -> text(opened.get(), R.id.left_number).startsWith("剩余"));
		return opened;
	}

	/** Banner, list pages and middle buttons load; pulls reload or page; offline the cache shows. */
	@Test
	public void discover() {
		FindActivity find = start(FindActivity.class);
		ListView list = (ListView) find.findViewById(R.id.mfind_list);
		ViewGroup more = (ViewGroup) find.findViewById(R.id.more_parent);
		// Ten list rows, one row of middle buttons and two banner dots together mark a finished
		// first load.
		waitFor("the page", () -> list.getCount() == 10 && more.getChildCount() == 1
				&& ((ViewGroup) find.findViewById(R.id.mdot_parent)).getChildCount() == 2);
		View scroll = find.findViewById(R.id.mrefrshview);
		pull(scroll, false);
		// the pull stays refreshing until the reload has come back, and pulls wait for it
		waitFor("the reload", () -> !((PullToRefreshBase<?>) scroll).isRefreshing());
		// A reload replaces the content instead of appending to it: the list stays at 10 rows and
		// the button row at 1.
		assertEquals(10, list.getCount());
		assertEquals(1, more.getChildCount());
		// A pull from the bottom asks for the next page, which adds two rows, giving 12.
		pull(scroll, true);
		waitFor("the next page", () -> list.getCount() == 12);

		list.performItemClick(null, 0, 0);
		Intent web = next(find);
		assertEquals(BannerWVActivity.class.getName(), web.getComponent().getClassName());
		// The first review row opens BannerWVActivity with its page URL under the urlPaht key and
		// its title as the share title.
		assertTrue(web.getStringExtra("urlPaht").endsWith("/page/review1"));
		assertEquals("影评精选1", web.getStringExtra("shareTitle"));
		// The buttons sit two levels under more_parent's first child; index 0 opens the trailers
		// and index 1 the points mall.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) more.getChildAt(0)).getChildAt(0);
		buttons.getChildAt(0).performClick();
		assertEquals(TrailerMovieActivity.class.getName(), next(find).getComponent().getClassName());
		buttons.getChildAt(1).performClick();
		assertEquals(AwardShopActivity.class.getName(), next(find).getComponent().getClassName());

		// Offline, the screen shows its no-network message yet still fills the list and banner
		// from the earlier load: 10 rows and 2 banner pages.
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		FindActivity offline = start(FindActivity.class);
		assertEquals("当前无网络", message());
		assertEquals(10, ((ListView) offline.findViewById(R.id.mfind_list)).getCount());
		assertEquals(2, ((ViewPager) offline.findViewById(R.id.mBanner)).getAdapter().getCount());
	}

	/** With two middle modules, both halves of the two-button row are filled. */
	@Test
	public void discoverTwoModules() {
		// Dropping the third module leaves two, which makes the screen use the two-button row
		// more_2_parent instead.
		server().store().seed().getAsJsonObject("find").getAsJsonArray("modules").remove(2);
		FindActivity find = start(FindActivity.class);
		ViewGroup two = (ViewGroup) find.findViewById(R.id.more_2_parent);
		waitFor("the modules", () -> two.getVisibility() == View.VISIBLE);
		assertEquals("试片观影", ((TextView) two.getChildAt(0).findViewById(R.id.name)).getText().toString());
		assertEquals("积分商城", ((TextView) two.getChildAt(1).findViewById(R.id.name)).getText().toString());
	}

	/** Trailers come 5 a page, the first also on a pull before it came; pages append, also after one refused; a short page ends the pulling. */
	@Test
	public void trailers() {
		TrailerMovieActivity trailers = start(TrailerMovieActivity.class);
		PullToRefreshListView refresh = (PullToRefreshListView) trailers.findViewById(R.id.lv_trailder_movie);
		ListView list = refresh.getRefreshableView();
		waitFor("the first page", () -> items(list) == 5);
		// Kept so the check further down can prove that pages are appended to the same adapter
		// rather than to a new one.
		android.widget.ListAdapter shown = list.getAdapter();
		// With trailers removed the server refuses the page; the pull under the store lock is
		// still refreshing when checked, and the refusal must end it.
		com.google.gson.JsonElement all = server().store().seed().remove("trailers");
		synchronized (server().store()) {
			pull(refresh, true);
			assertTrue(refresh.isRefreshing());
		}
		waitFor("the pull ended by the server's error", () -> !refresh.isRefreshing());
		server().store().seed().add("trailers", all);
		// The retry after the refused pull must fetch page 2: 5 plus 2 gives 7, and a page of 2 is
		// shorter than 5.
		pull(refresh, true);
		waitFor("the last page", () -> items(list) == 7);
		assertSame(shown, list.getAdapter());
		// After a short page, a further pull adds nothing once the looper has run, so paging has
		// ended.
		pull(refresh, true);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(7, items(list));
		// The position counts the pull list's header rows, so the header count plus 6 is the
		// seventh trailer.
		list.performItemClick(null, list.getHeaderViewsCount() + 6, 0);
		Intent web = next(trailers);
		assertEquals("预告片7", web.getStringExtra("shareTitle"));

		TrailerMovieActivity early;
		// The first page is held back by the store lock while a pull comes in; the list must still
		// end with the first page of 5, not 10.
		synchronized (server().store()) {
			early = start(TrailerMovieActivity.class);
			pull(early.findViewById(R.id.lv_trailder_movie), true);
		}
		ListView earlyList = ((PullToRefreshListView) early.findViewById(R.id.lv_trailder_movie)).getRefreshableView();
		waitFor("the first page on a pull", () -> items(earlyList) == 5);
	}

	/** The mall shows banner, goods and special goods; logging in from it shows the points. */
	@Test
	public void pointsMall() throws Exception {
		// Opened through a controller so that the login result can be returned to it later.
		ActivityController<AwardShopActivity> opened = open(AwardShopActivity.class);
		AwardShopActivity mall = opened.get();
		GridView grid = (GridView) mall.findViewById(R.id.award_grid);
		// Six goods on the first page, then eight after a pull from the bottom of mrefreshview.
		waitFor("the goods", () -> grid.getCount() == 6);
		assertEquals(View.VISIBLE, mall.findViewById(R.id.special_goods_wrapper).getVisibility());
		assertEquals("限量手办", ((TextView) mall.findViewById(R.id.big_wrapper).findViewById(R.id.product_name)).getText().toString());
		pull(mall.findViewById(R.id.mrefreshview), true);
		waitFor("the next page", () -> grid.getCount() == 8);

		// Login is started for a result, with isBackShop set. After login() stores a user,
		// RESULT_OK makes the mall fetch the points (500) and hide login_btn.
		click(mall, R.id.login_btn);
		Intent login = shadowOf(mall).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertTrue(login.getBooleanExtra("isBackShop", false));
		login();
		returnResult(opened, login, Activity.RESULT_OK, null);
		waitFor("the points", () -> "500".equals(text(mall, R.id.bonus_total)));
		assertEquals(View.GONE, mall.findViewById(R.id.login_btn).getVisibility());

		// Grid position 1 holds g2, whose uuid is passed on to the detail.
		grid.performItemClick(null, 1, 0);
		assertEquals("g2", next(mall).getStringExtra("uuid"));
	}

	/** The detail shows the goods; the quantity stays within the stock; sold-out goods say so. */
	@Test
	public void productDetail() {
		ProductDetailActivity detail = product("g5").get();
		assertEquals("剩余8件", text(detail, R.id.left_number));
		assertEquals("120", text(detail, R.id.bonus_price));
		assertEquals("兑换之日起至2027-12-31", text(detail, R.id.last_date));
		assertEquals(3, ((ViewGroup) detail.findViewById(R.id.area_parent)).getChildCount());
		// The quantity starts at 1, so seven taps reach the stock of 8; the eighth tap is refused
		// with the limit message and the count stays at 8.
		for (int i = 0; i < 8; i++) {
			click(detail, R.id.jia);
		}
		assertEquals("8", text(detail, R.id.product_number));
		assertEquals("购买数量不能超过限购数量", message());
		click(detail, R.id.jian);
		assertEquals("7", text(detail, R.id.product_number));

		ProductDetailActivity soldOut = product("g3").get();
		assertEquals("已售罄", text(soldOut, R.id.convert_btn));

		// With the stock text set to 充足 instead of a count, one tap on plus still raises the
		// quantity from 1 to 2.
		server().store().goods("g5").addProperty("number", "充足");
		ProductDetailActivity plenty = product("g5").get();
		click(plenty, R.id.jia);
		assertEquals("2", text(plenty, R.id.product_number));

		// For an unknown uuid the wait ends on the title; plus then leaves the quantity at 1.
		ProductDetailActivity unknown = start(ProductDetailActivity.class,
				new Intent(app(), ProductDetailActivity.class).putExtra("uuid", "g0"));
		waitFor("the reply", () -> "商品详情".equals(text(unknown, R.id.tv_title)));
		click(unknown, R.id.jia);
		assertEquals("1", text(unknown, R.id.product_number));
	}

	/** Offline, the detail loads on the first touch after the notice, and only on that one. */
	@Test
	public void productDetailOffline() {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active NetworkInfo is kept so that the network can be restored after the offline
		// notice.
		android.net.NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		ProductDetailActivity detail = start(ProductDetailActivity.class,
				new Intent(app(), ProductDetailActivity.class).putExtra("uuid", "g5"));
		dismissMessage();
		shadowOf(cm).setActiveNetworkInfo(network);
		View scroll = detail.findViewById(R.id.mscroll);
		// The first touch after the network is back starts the load; the wait also needs the
		// latest dialog to be closed by then.
		scroll.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
		waitFor("the product", () -> "剩余8件".equals(text(detail, R.id.left_number)) && !ShadowDialog.getLatestDialog().isShowing());
		// A second press and drag after the product has loaded must start no further load, so no
		// dialog is showing afterwards.
		scroll.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 300, 0));
		scroll.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 10, 100, 0));
		assertFalse("no second load", ShadowDialog.getLatestDialog().isShowing());
	}

	/** Exchanging asks for login, a mobile, then confirmation; the code comes and step 1 opens. */
	@Test
	public void exchange() throws Exception {
		ProductDetailActivity out = product("g1").get();
		click(out, R.id.convert_btn);
		assertEquals("您还没有登录", message());

		// A logged-in user without a mobile number: confirming asks for the number through
		// UCBingmobileActivity, and RESULT_OK brings the bind-success message on the product page.
		login().setMobile("");
		ActivityController<ProductDetailActivity> bound = product("g1");
		ProductDetailActivity noMobile = bound.get();
		click(noMobile, R.id.convert_btn);
		((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.confirm).performClick();
		Intent bind = shadowOf(noMobile).getNextStartedActivityForResult().intent;
		assertEquals(UCBingmobileActivity.class.getName(), bind.getComponent().getClassName());
		returnResult(bound, bind, Activity.RESULT_OK, null);
		assertEquals("绑定手机号成功", message());

		// Logging in again gives the account back its mobile; g6 is then refused for lack of
		// points.
		login();
		ProductDetailActivity rich = product("g6").get();
		click(rich, R.id.convert_btn);
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		waitForMessage("您的积分不足");

		ProductDetailActivity detail = product("g1").get();
		click(detail, R.id.convert_btn);
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		// The code message must be closed before step 1 starts, which is why dismissMessage comes
		// before next().
		waitForMessage("兑换成功，将验证码已短信的形式发送至您的手机，请注意查收");
		dismissMessage();
		Intent step1 = next(detail);
		assertEquals(ConfirmOrderActivityStep1.class.getName(), step1.getComponent().getClassName());
		assertEquals("g1", step1.getStringExtra("uuid"));
		assertEquals("1", step1.getStringExtra("count"));
	}

	/**
	 * Runs the exchange for uuid with count - 1 taps on plus, since the quantity starts at 1, and
	 * returns the step 1 intent started after the code message closes. The caller must be logged
	 * in with a mobile number.
	 */
	private Intent codeFor(String uuid, int count) {
		ProductDetailActivity detail = product(uuid).get();
		for (int i = 1; i < count; i++) {
			click(detail, R.id.jia);
		}
		click(detail, R.id.convert_btn);
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		waitForMessage("兑换成功，将验证码已短信的形式发送至您的手机，请注意查收");
		dismissMessage();
		return next(detail);
	}

	/** Step 1 checks the code; cards are ordered at once and the orders open on the card tab. */
	@Test
	public void confirmCard() throws Exception {
		login();
		ConfirmOrderActivityStep1 step1 = start(ConfirmOrderActivityStep1.class, codeFor("g1", 2));
		((EditText) step1.findViewById(R.id.verity_code)).setText("x");
		click(step1, R.id.right_text);
		// A wrong code is refused by the screen itself; the right one is read from the store as
		// sent to MOBILE.
		assertEquals("验证码输入错误", message());
		((EditText) step1.findViewById(R.id.verity_code)).setText(server().store().sentCode(MOBILE));
		click(step1, R.id.right_text);
		waitForMessage("兑换商品成功，到我的订单中看看吧");
		dismissMessage();
		Intent orders = next(step1);
		assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
		// cardFlag 2 opens the card tab; the points fall from 500 to 300, which is 2 × 100,
		// matching the card row's text.
		assertEquals(2, orders.getIntExtra("cardFlag", 0));
		assertEquals(300, server().store().user("u1").get("point").getAsInt());
		MyOrderActivity cards = start(MyOrderActivity.class, orders);
		ListView list = (ListView) cards.findViewById(R.id.ll_my_cards);
		waitFor("the cards", () -> list.getChildCount() == 2);
		assertEquals("100积分 × 2", ((TextView) list.getChildAt(0).findViewById(R.id.tv_point)).getText().toString());
	}

	/** Goods go to step 2 with the default address; the one chosen instead, with or without one before, shows and is where the order goes. */
	@Test
	public void confirmGoods() throws Exception {
		login();
		// Adds a second address for u1 beside the default one, so the chooser lists two.
		saveAddress("赵六", "南京路2号");
		Intent toStep2 = throughStep1();
		ActivityController<ConfirmOrderActivityStep2> opened = open(ConfirmOrderActivityStep2.class, toStep2);
		ConfirmOrderActivityStep2 step2 = opened.get();
		assertEquals("王小明", text(step2, R.id.recevier_name));
		click(step2, R.id.address_parent);
		Intent choose = shadowOf(step2).getNextStartedActivityForResult().intent;
		assertEquals(MyAddressActivity.class.getName(), choose.getComponent().getClassName());
		// Choosing from step 2 passes isUserAddress as "1", while the user centre passes "0".
		assertEquals("1", choose.getStringExtra("isUserAddress"));
		MyAddressActivity list = chooseSecond(choose);
		// Tapping the second address makes the server mark it as default (type 1), while the
		// entity in the result intent still has type 0.
		waitFor("the new default", () -> "1".equals(server().store().addresses().get(1).get("type").getAsString()));
		MyNewAddressEntity chosen = (MyNewAddressEntity) shadowOf(list).getResultIntent().getSerializableExtra("address");
		assertEquals("0", chosen.getType());
		returnResult(opened, choose, Activity.RESULT_OK, shadowOf(list).getResultIntent());
		settle();
		// The chosen entity is shown as it was taken and is not reloaded after the server changed
		// it.
		assertEquals("the entry taken is not reloaded", "0", chosen.getType());
		assertEquals("南京路2号", text(step2, R.id.address_text));

		click(step2, R.id.right_text);
		waitForMessage("兑换商品成功，到我的订单中看看吧！");
		dismissMessage();
		Intent orders = next(step2);
		assertEquals(1, orders.getIntExtra("cardFlag", 0));
		assertEquals(420, server().store().user("u1").get("point").getAsInt());
		// The order is placed with the chosen address's person, not with the default one shown
		// first.
		assertEquals("赵六", server().store().orders().get(0).get("personname").getAsString());

		// After a reset no code exists for this user, so the old step 2 intent is refused.
		server().store().reset();
		login();
		ConfirmOrderActivityStep2 refused = start(ConfirmOrderActivityStep2.class, toStep2);
		click(refused, R.id.right_text);
		waitForMessage("请先获取兑换验证码");

		// Deleting a1 through the URL leaves the user with no address, so step 2 shows
		// no_address_alert.
		new URL(Urls.MyAddressDelete + "?addid=a1").openStream().close();
		ActivityController<ConfirmOrderActivityStep2> bare = open(ConfirmOrderActivityStep2.class, throughStep1());
		assertEquals(View.VISIBLE, bare.get().findViewById(R.id.no_address_alert).getVisibility());
		saveAddress("李四", "南京路2号");
		saveAddress("赵六", "淮海路6号");
		click(bare.get(), R.id.no_address_alert);
		Intent first = shadowOf(bare.get()).getNextStartedActivityForResult().intent;
		// With two addresses saved, the second one is chosen from the alert and must replace the
		// alert with the address block.
		returnResult(bare, first, Activity.RESULT_OK, shadowOf(chooseSecond(first)).getResultIntent());
		assertEquals("the address chosen shows", View.VISIBLE, bare.get().findViewById(R.id.address_parent).getVisibility());
		assertEquals(View.GONE, bare.get().findViewById(R.id.no_address_alert).getVisibility());
		assertEquals("赵六", text(bare.get(), R.id.recevier_name));
		assertEquals("淮海路6号", text(bare.get(), R.id.address_text));
		click(bare.get(), R.id.right_text);
		waitForMessage("兑换商品成功，到我的订单中看看吧！");
		dismissMessage();
		// The order's address ends with the chosen street.
		assertTrue(server().store().orders().get(0).get("address").getAsString().endsWith("淮海路6号"));
	}

	/**
	 * Calls the save-address URL directly for u1 with URL-encoded fields; opening and closing the
	 * stream is enough to send the request.
	 */
	private static void saveAddress(String name, String address) throws Exception {
		new URL(Urls.MyAddressSave + "?uid=u1&mobile=13500000002&name=" + URLEncoder.encode(name, "UTF-8") + "&province="
				+ URLEncoder.encode("上海市 上海市 黄浦区", "UTF-8") + "&address=" + URLEncoder.encode(address, "UTF-8")).openStream().close();
	}

	/** Step 1 with the code sent for g2, which opens step 2. */
	private Intent throughStep1() {
		// Requires a logged-in user with a mobile number; returns the step 2 intent once step 1
		// accepts the sent code.
		ConfirmOrderActivityStep1 step1 = start(ConfirmOrderActivityStep1.class, codeFor("g2", 1));
		((EditText) step1.findViewById(R.id.verity_code)).setText(server().store().sentCode(MOBILE));
		click(step1, R.id.right_text);
		return waitForNext(step1, ConfirmOrderActivityStep2.class);
	}

	/** Taps the second address of the list opened for choosing. */
	private static MyAddressActivity chooseSecond(Intent choose) {
		MyAddressActivity list = start(MyAddressActivity.class, choose);
		// The wait needs exactly two rows, so the user must have two addresses at this point.
		waitFor("the addresses", () -> ((ListView) list.findViewById(R.id.lv_myAddress)).getChildCount() == 2);
		((ListView) list.findViewById(R.id.lv_myAddress)).getChildAt(1).performClick();
		return list;
	}

	/** The list's own rows, without the pull's loading rows around them. */
	private static int items(ListView list) {
		// Example: a pull list with one header, five trailers and one footer has a count of 7,
		// which gives 5.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}
}

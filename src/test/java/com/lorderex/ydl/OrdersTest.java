/*
 * Robolectric tests of the order, card, address and points screens for a logged-in user; results
 * are checked against the test server's store. text and type read and set views by id. waitForList
 * polls until a list has an adapter and the wanted row count. pick turns one wheel of the region
 * picker. addresses reads the store's address list. The address tests assume the seed holds one
 * address, so a newly saved one sits at index 1, and deleting the seeded one leaves none.
 */
package com.lorderex.ydl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorderex.ydl.activity.IntegralSayActivity;
import com.lorderex.ydl.activity.MyIntegral;
import com.lorderex.ydl.activity.MyOrderActivity;
import com.lorderex.ydl.activity.MyOrderDetailActivity;
import com.lorderex.ydl.activity.find.AwardShopActivity;
import com.lorderex.ydl.activity.personcenter.ModifyAddressActivity;
import com.lorderex.ydl.activity.personcenter.MyAddressActivity;
import com.lorderex.ydl.activity.personcenter.MyOrderDetailOtherActivity;
import com.lorderex.ydl.activity.personcenter.NewAddressActivity;
import com.lorderex.ydl.inface.Inface;
import com.lorderex.ydl.model.MyNewAddressEntity;

public class OrdersTest extends AppTest {

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Only sets the text; no key events are sent, so the screen sees the value when it reads the
	 * field.
	 */
	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/**
	 * Looks the list up again on every poll, since it may not exist or have an adapter yet, and
	 * returns a fresh lookup once the count matches.
	 */
	private static ListView waitForList(Activity screen, int id, int rows) {
		waitFor(rows + " rows", () -> {
			ListView list = (ListView) screen.findViewById(id);
			return list != null && list.getAdapter() != null && list.getCount() == rows;
		});
		return (ListView) screen.findViewById(id);
	}

	/** The tabs list the user's orders by type; each opens its own detail screen. */
	@Test
	public void myOrders() throws Exception {
		login();
		MyOrderActivity all = start(MyOrderActivity.class);
		ListView orders = waitForList(all, R.id.ll_all_order, 2);
		// performItemClick with a null view and id 0 leaves only the position to matter: row 0
		// must open the goods detail with its "state", row 1 the other detail screen.
		orders.performItemClick(null, 0, 0);
		Intent goods = next(all);
		assertEquals(MyOrderDetailActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("已发货", goods.getStringExtra("state"));
		orders.performItemClick(null, 1, 0);
		assertEquals(MyOrderDetailOtherActivity.class.getName(), next(all).getComponent().getClassName());

		click(all, R.id.tv_goods);
		waitForList(all, R.id.ll_my_goods, 1);
		// A "cardFlag" of 2 opens the screen on its card list, whose one row must carry the uuid
		// "order-card-old".
		MyOrderActivity cards = start(MyOrderActivity.class, new Intent(app(), MyOrderActivity.class).putExtra("cardFlag", 2));
		ListView list = waitForList(cards, R.id.ll_my_cards, 1);
		list.performItemClick(null, 0, 0);
		assertEquals("order-card-old", next(cards).getStringExtra("uuid"));
	}

	/** A shipped order offers 确认收货, which the server records. */
	@Test
	public void confirmReceipt() throws Exception {
		login();
		MyOrderDetailActivity detail = start(MyOrderDetailActivity.class, new Intent(app(), MyOrderDetailActivity.class)
				.putExtra("state", "已发货").putExtra("uuid", "order-shipped"));
		// Waits for the store name, because the detail fields are filled only after the order has
		// loaded.
		waitFor("the order", () -> "电影海报".equals(text(detail, R.id.tv_store)));
		assertEquals("SF1234567890", text(detail, R.id.tv_send_goods_id_text));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_receiver_ok).getVisibility());
		click(detail, R.id.btn_receiver_ok);
		// The receipt button first asks for confirmation. Only the dialog's confirm click sends
		// the request, after which the stored order's state must change.
		assertEquals("确认已收到商品？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		waitFor("the receipt", () -> "确认收货成功".equals(toast()));
		assertEquals("已收货", server().store().order("order-shipped").get("state").getAsString());
	}

	/** An expired card shows its mark; the exchange part starts folded and unfolds on the first tap. */
	@Test
	public void cardDetail() throws Exception {
		login();
		MyOrderDetailOtherActivity card = start(MyOrderDetailOtherActivity.class,
				new Intent(app(), MyOrderDetailOtherActivity.class).putExtra("uuid", "order-card-old"));
		waitFor("the card", () -> "电影票兑换券".equals(text(card, R.id.tv_kq_name)));
		assertEquals(View.VISIBLE, card.findViewById(R.id.iv_overDue).getVisibility());
		assertEquals("有效期至:2025-06-30", text(card, R.id.tv_kq_time));
		assertEquals(View.GONE, card.findViewById(R.id.rl_duihuan).getVisibility());
		// Each tap on iv_close toggles the exchange section, so two taps must bring it back to
		// GONE.
		click(card, R.id.iv_close);
		assertEquals(View.VISIBLE, card.findViewById(R.id.rl_duihuan).getVisibility());
		click(card, R.id.iv_close);
		assertEquals(View.GONE, card.findViewById(R.id.rl_duihuan).getVisibility());
	}

	/** A new address is checked field by field, takes its region from the picker and is saved. */
	@Test
	public void newAddress() throws Exception {
		login();
		NewAddressActivity form = start(NewAddressActivity.class);
		// Each row gives consignee, phone, email and the toast expected on save. The form stops at
		// the first empty or malformed field, so each row fixes one more field until only the
		// province is missing.
		String[][] steps = { { "", "", "", "收货人不能为空!" }, { "张三", "", "", "手机号不能为空!" }, { "张三", "123", "", "手机号不符合规则!" },
				{ "张三", "13500000000", "", "邮箱不能为空!" }, { "张三", "13500000000", "abc", "邮箱号不符合规则!" },
				{ "张三", "13500000000", "z@example.com", "省份不能为空!" } };
		for (String[] step : steps) {
			type(form, R.id.et_consignee, step[0]);
			type(form, R.id.et_phoneNum, step[1]);
			type(form, R.id.et_e_mail, step[2]);
			click(form, R.id.tv_save);
			assertEquals(step[3], toast());
		}
		click(form, R.id.rl_province);
		View picker = shadowOf(app()).getLatestPopupWindow().getContentView();
		pick(picker, R.id.id_province, "广东省");
		pick(picker, R.id.id_city, "佛山市");
		pick(picker, R.id.id_district, "顺德区");
		picker.findViewById(R.id.btn_confirm).performClick();
		assertEquals("广东省 佛山市 顺德区", text(form, R.id.tv_province));
		click(form, R.id.tv_save);
		assertEquals("详细不能为空!", toast());
		type(form, R.id.et_detail_addr, "长安街1号");
		click(form, R.id.tv_save);
		waitFor("the save", form::isFinishing);
		// Index 1 is the new address, after the seeded one. Its province holds the three picked
		// names joined by spaces, while city holds the city alone.
		assertEquals("广东省 佛山市 顺德区", addresses().get(1).get("province").getAsString());
		assertEquals("佛山市", addresses().get(1).get("city").getAsString());
	}

	/** Turns a wheel of the region picker to the value, as a finger does. */
	private static void pick(View picker, int id, String value) {
		NumberPicker wheel = (NumberPicker) picker.findViewById(id);
		int old = wheel.getValue();
		wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(value));
		if (shadowOf(wheel).getOnValueChangeListener() != null) {
			shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, wheel.getValue());
		}
	}

	private static java.util.List<JsonObject> addresses() {
		return server().store().addresses();
	}

	/** The list makes an address the default; in choosing mode a tap returns it, otherwise opens it. */
	@Test
	public void myAddresses() throws Exception {
		login();
		NewAddressActivity form = start(NewAddressActivity.class);
		type(form, R.id.et_consignee, "李四");
		type(form, R.id.et_phoneNum, "13500000001");
		type(form, R.id.et_e_mail, "l@example.com");
		click(form, R.id.rl_province);
		// Confirms the picker without turning any wheel, so the address takes whatever region the
		// wheels show first.
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_confirm).performClick();
		type(form, R.id.et_detail_addr, "南京路2号");
		click(form, R.id.tv_save);
		waitFor("the save", form::isFinishing);

		MyAddressActivity list = start(MyAddressActivity.class, new Intent(app(), MyAddressActivity.class).putExtra("isUserAddress", "0"));
		ListView rows = waitForList(list, R.id.lv_myAddress, 2);
		// Idles the main looper so the list lays out its row views before getChildAt reads them.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Making the second address the default must set its "type" to "1" and the seeded one's to
		// "0".
		rows.getChildAt(1).findViewById(R.id.rl_default).performClick();
		waitFor("the default", () -> "修改成功".equals(toast()));
		assertEquals("1", addresses().get(1).get("type").getAsString());
		assertEquals("0", addresses().get(0).get("type").getAsString());
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		Intent modify = next(list);
		assertEquals(ModifyAddressActivity.class.getName(), modify.getComponent().getClassName());
		assertEquals("王小明", modify.getStringExtra("name"));

		// With "isUserAddress" set to "1" a row tap must finish the screen, with the chosen
		// address as a serializable "address" extra in the result.
		MyAddressActivity choose = start(MyAddressActivity.class, new Intent(app(), MyAddressActivity.class).putExtra("isUserAddress", "1"));
		ListView options = waitForList(choose, R.id.lv_myAddress, 2);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		options.getChildAt(1).performClick();
		assertTrue(choose.isFinishing());
		MyNewAddressEntity picked = (MyNewAddressEntity) shadowOf(choose).getResultIntent().getSerializableExtra("address");
		assertEquals("南京路2号", picked.getAddress());
	}

	/** An address is changed, made the default, or deleted after confirmation. */
	@Test
	public void changeAndDeleteAddress() throws Exception {
		login();
		// The extras repeat the seeded address "a1". The same intent is reused below to open the
		// screen again for deletion.
		Intent intent = new Intent(app(), ModifyAddressActivity.class).putExtra("addid", "a1").putExtra("name", "王小明")
				.putExtra("mobile", MOBILE).putExtra("address", "建国路1号").putExtra("province", "北京市 北京市 朝阳区")
				.putExtra("email", "wang@example.com").putExtra("tel", "");
		ModifyAddressActivity modify = start(ModifyAddressActivity.class, intent);
		type(modify, R.id.et_detail_addr, "建国路9号");
		click(modify, R.id.rl__province);
		View picker = shadowOf(app()).getLatestPopupWindow().getContentView();
		pick(picker, R.id.id_province, "广东省");
		pick(picker, R.id.id_city, "佛山市");
		picker.findViewById(R.id.btn_confirm).performClick();
		click(modify, R.id.tv_save);
		waitFor("the save", () -> "保存成功".equals(toast()));
		assertEquals("建国路9号", addresses().get(0).get("address").getAsString());
		assertEquals("佛山市", addresses().get(0).get("city").getAsString());
		// The default-address button must finish the screen once the server has answered.
		click(modify, R.id.btn_default_address);
		waitFor("the default", modify::isFinishing);

		ModifyAddressActivity delete = start(ModifyAddressActivity.class, intent);
		click(delete, R.id.rl_delete_address);
		assertEquals("确认删除当前选中地址信息？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		waitFor("the deletion", delete::isFinishing);
		assertEquals(0, addresses().size());
	}

	/** My points shows the total and the history; its links open the explanation and the mall. */
	@Test
	public void myPointsAndExplanation() throws Exception {
		login();
		// Signs in for the day first, so the total the screen loads must read 505 and the history
		// must hold two entries.
		Inface.signGetMyIntegral("u1");
		MyIntegral points = start(MyIntegral.class);
		waitFor("the points", () -> "505".equals(text(points, R.id.tv_integral)));
		ListView history = (ListView) points.findViewById(R.id.lv_my_integral);
		assertEquals(2, history.getCount());
		click(points, R.id.ll_integral_say);
		assertEquals(IntegralSayActivity.class.getName(), next(points).getComponent().getClassName());
		click(points, R.id.but_finish);
		assertEquals(AwardShopActivity.class.getName(), next(points).getComponent().getClassName());
		// Leaving through rl_back must return the total as the "myintegral" result extra.
		click(points, R.id.rl_back);
		assertEquals("505", shadowOf(points).getResultIntent().getStringExtra("myintegral"));

		IntegralSayActivity say = start(IntegralSayActivity.class);
		waitFor("the explanation", () -> text(say, R.id.tv_content).startsWith("1. 每日签到可获得5积分。"));
	}
}

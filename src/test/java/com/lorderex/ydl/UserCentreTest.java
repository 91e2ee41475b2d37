/*
 * Drives the user centre and the screens reached from it (nickname, avatar, sex, birthday, daily
 * sign-in, settings, about, feedback, password, mobile change and binding) under Robolectric
 * against the test server. Tests that need a user call login() first, act on the views, and check
 * the outcome in up to three places: the screen, the server's store and the locally kept user from
 * LoginUserProvider. Screens that receive a result are opened with ActivityController, so
 * returnResult can deliver it after the test has played the started screen's part.
 */
package com.lorderex.ydl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lorderex.ydl.activity.LoginActivity;
import com.lorderex.ydl.activity.MainActivity;
import com.lorderex.ydl.activity.MyIntegral;
import com.lorderex.ydl.activity.MyOrderActivity;
import com.lorderex.ydl.activity.UCAboutActivity;
import com.lorderex.ydl.activity.UCAccountActivity;
import com.lorderex.ydl.activity.UCActivity;
import com.lorderex.ydl.activity.UCBingmobileActivity;
import com.lorderex.ydl.activity.UCFeedbackActivity;
import com.lorderex.ydl.activity.UCModimobileActivity;
import com.lorderex.ydl.activity.UCModipwdActivity;
import com.lorderex.ydl.activity.UCSetActivity;
import com.lorderex.ydl.activity.personcenter.MyAddressActivity;
import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.engin.LoginUserProvider;
import com.lorderex.ydl.inface.Inface;
import com.lorderex.ydl.util.StringUtil;

public class UserCentreTest extends AppTest {

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/**
	 * The showPoint extra sets whether the centre opens with the points view.
	 */
	private static ActivityController<UCActivity> centre(boolean showPoint) {
		return open(UCActivity.class, new Intent(app(), UCActivity.class).putExtra("showPoint", showPoint));
	}

	/** Logged out the rows lead to login; logged in the profile shows, with the sign-in mark. */
	@Test
	public void centreShowsTheUser() throws Exception {
		UCActivity out = centre(false).get();
		// Logged out, rl_main2_sub2 is visible and the account row leads to login.
		assertEquals(View.VISIBLE, out.findViewById(R.id.rl_main2_sub2).getVisibility());
		click(out, R.id.rl_main3);
		assertEquals(LoginActivity.class.getName(), next(out).getComponent().getClassName());

		login();
		UCActivity in = centre(true).get();
		assertEquals("影迷小王", text(in, R.id.tv_nickname));
		assertEquals("男", text(in, R.id.tv_xb));
		// The expected age comes from the app's own StringUtil, so the check holds whatever the
		// current date is.
		assertEquals(StringUtil.getCurrentAgeByBirthdate("1990-5-20") + "岁", text(in, R.id.tv_nl));
		assertEquals("500", text(in, R.id.tv_jfjl1));
		assertEquals(View.VISIBLE, in.findViewById(R.id.iv_arrow5).getVisibility());
		// Pairs of row id and the screen it must start; the address list opened from here gets
		// isUserAddress "0".
		Object[][] rows = { { R.id.rl_main3, UCAccountActivity.class }, { R.id.rl_main4, MyIntegral.class },
				{ R.id.rl_main5, MyOrderActivity.class }, { R.id.rl_main6, MyAddressActivity.class },
				{ R.id.rl_set, UCSetActivity.class } };
		for (Object[] row : rows) {
			click(in, (Integer) row[0]);
			Intent opened = next(in);
			assertEquals(((Class<?>) row[1]).getName(), opened.getComponent().getClassName());
			if (row[1] == MyAddressActivity.class) {
				assertEquals("0", opened.getStringExtra("isUserAddress"));
			}
		}
	}

	/** A nickname of 2 to 5 characters is sent; others are refused with their messages. */
	@Test
	public void nickname() throws Exception {
		login();
		UCActivity uc = centre(false).get();
		click(uc, R.id.iv_edit_nickname);
		EditText box = (EditText) uc.findViewById(R.id.et_nickname);
		assertEquals(View.VISIBLE, box.getVisibility());
		// One character is refused, six are refused, three are accepted; the refusals come as
		// toasts.
		box.setText("甲");
		box.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("昵称长度不小于两个汉字", toast());
		box.setText("甲乙丙丁戊己");
		box.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("昵称长度不大于五个汉字", toast());
		box.setText("新影迷");
		box.onEditorAction(EditorInfo.IME_ACTION_DONE);
		waitFor("the nickname", () -> "新影迷".equals(text(uc, R.id.tv_nickname)));
		assertEquals("新影迷", server().store().user("u1").get("nick").getAsString());
	}

	/** A cancelled shot crops nothing, though an earlier photo is there; an album picture, cropped, is posted as the avatar, or the refusal shows. */
	@Test
	public void avatar() throws Exception {
		login();
		ActivityController<UCActivity> opened = centre(false);
		UCActivity uc = opened.get();
		click(uc, R.id.iv_user);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pz).performClick();
		Intent shot = shadowOf(uc).getNextStartedActivityForResult().intent;
		// The camera intent names its output file; creating that file makes an earlier photo exist
		// when the shot is cancelled.
		java.io.File earlier = new java.io.File(((android.net.Uri) shot.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath());
		earlier.getParentFile().mkdirs();
		earlier.createNewFile();
		returnResult(opened, shot, Activity.RESULT_CANCELED, null);
		// A cancelled shot must start no crop, even though a file is present at the output path.
		assertNull(shadowOf(uc).getNextStartedActivityForResult());

		click(uc, R.id.iv_user);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_xc).performClick();
		Intent pick = shadowOf(uc).getNextStartedActivityForResult().intent;
		// An album pick with a content URI leads to a crop request; the crop's 150×150 bitmap is
		// uploaded, and the stored avatar then contains /upload/.
		returnResult(opened, pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://x/2")));
		Intent crop = shadowOf(uc).getNextStartedActivityForResult().intent;
		returnResult(opened, crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
		waitFor("the avatar", () -> "修改头像成功".equals(toast()));
		assertTrue(LoginUserProvider.getUser(app()).getAvatar().contains("/upload/"));
		// An id the server does not know makes the same upload fail; no dialog may be left showing
		// afterwards.
		LoginUserProvider.getUser(app()).setId("nobody");
		returnResult(opened, crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
		waitFor("the refusal", () -> "修改头像失败".equals(toast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Sex and birthday go to the server; a sex change keeps the stored birthday; the day stays within the month. */
	@Test
	public void sexAndBirthday() throws Exception {
		login();
		UCActivity uc = centre(false).get();
		click(uc, R.id.tv_xb);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_sex1).performClick();
		waitForMessage("修改成功");
		// The server stores sex "1" and the local user follows, while its birthday stays as it was
		// stored.
		assertEquals("1", server().store().user("u1").get("sex").getAsString());
		assertEquals("1", LoginUserProvider.getUser(app()).getSex());
		assertEquals("1990-5-20", LoginUserProvider.getUser(app()).getBirthday());

		click(uc, R.id.tv_nl);
		android.app.Dialog dates = ShadowDialog.getLatestDialog();
		// One downward swipe on the year wheel, then the month and day wheels are turned up to
		// January 31, with the loops capped at 12 and 31 steps.
		swipe(dates.findViewById(R.id.rl_main_y), 20, 20, 20, 200);
		String year = ((TextView) dates.findViewById(R.id.tv_ym)).getText().toString();
		TextView shownMonth = (TextView) dates.findViewById(R.id.tv_mm), shownDay = (TextView) dates.findViewById(R.id.tv_dm);
		for (int i = 0; i < 12 && !"1月".equals(shownMonth.getText().toString()); i++) {
			swipe(dates.findViewById(R.id.rl_main_m), 20, 200, 20, 20);
		}
		for (int i = 0; i < 31 && !"31日".equals(shownDay.getText().toString()); i++) {
			swipe(dates.findViewById(R.id.rl_main_d), 20, 200, 20, 20);
		}
		// One more month step gives February, and the day must drop from 31 to the value of
		// DateUtil.preDay(1, 2, year).
		swipe(dates.findViewById(R.id.rl_main_m), 20, 200, 20, 20);
		assertEquals("2月", shownMonth.getText().toString());
		assertEquals(com.lorderex.ydl.util.DateUtil.preDay(1, 2, Integer.parseInt(year)) + "日", shownDay.getText().toString());
		dates.findViewById(R.id.tv_birthday_wc).performClick();
		// The server gets the new birthday first, and the locally kept user follows.
		waitFor("the birthday", () -> server().store().user("u1").get("birthday").getAsString().startsWith(year + "-"));
		waitFor("the stored birthday", () -> LoginUserProvider.getUser(app()).getBirthday().startsWith(year + "-"));
	}

	/** Signing in adds the day's points once and clears the home screen's dot. */
	@Test
	public void dailySignIn() throws Exception {
		login();
		MainActivity home = start(MainActivity.class);
		// The home screen's dot is shown before signing in; signing in adds 5 points (500 + 5 =
		// 505) and hides it.
		waitFor("the dot", () -> home.findViewById(R.id.iv_tishi).getVisibility() == View.VISIBLE);
		UCActivity uc = centre(true).get();
		click(uc, R.id.rl_main7);
		waitForMessage("签到成功，获得5积分");
		assertEquals("505", text(uc, R.id.tv_jfjl1));
		assertEquals(View.GONE, home.findViewById(R.id.iv_tishi).getVisibility());
		// A second sign-in on the same day is refused and the server's points stay at 505.
		click(uc, R.id.rl_main7);
		waitForMessage("今天已经签到过了，明天再来吧");
		assertEquals(505, server().store().user("u1").get("point").getAsInt());
	}

	/** Switches persist; the version check says latest, or offers the package once; logout leads to login. */
	@Test
	public void settings() throws Exception {
		login();
		UCSetActivity set = start(UCSetActivity.class);
		click(set, R.id.iv_pzsy);
		click(set, R.id.iv_wifi);
		click(set, R.id.iv_net);
		// Each switch was on and one tap stores "0" under its key in the config preferences.
		for (String key : new String[] { "pzsyflag", "wififlag", "netflag" }) {
			assertEquals("0", app().getSharedPreferences("config", 0).getString(key, ""));
		}
		// The version check needs a reply, so each try clicks again until the latest-version
		// message shows.
		waitFor("the version", () -> {
			click(set, R.id.rl_main4);
			return "当前已经是最新版本".equals(message());
		});

		// With 1.9 installed and 1.10 on the server an upgrade is offered; as strings "1.9" sorts
		// after "1.10", so the check compares the parts as numbers.
		shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "1.9";
		server().store().setVersion("1.10");
		UCSetActivity older = start(UCSetActivity.class);
		waitFor("the upgrade dialog", () -> {
			click(older, R.id.rl_main4);
			return ShadowDialog.getLatestDialog() instanceof AlertDialog;
		});
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Collects every intent started until one appears; exactly one install intent must come of
		// a single confirmation.
		List<Intent> installs = new ArrayList<>();
		waitFor("the installer", () -> {
			Intent intent;
			while ((intent = next(older)) != null) {
				installs.add(intent);
			}
			return !installs.isEmpty();
		});
		assertEquals(1, installs.size());
		assertEquals(Intent.ACTION_VIEW, installs.get(0).getAction());
		assertTrue(installs.get(0).getData().getPath().endsWith("ydl_update.apk"));

		// Logout clears both the status flag and the stored user.
		click(set, R.id.btn_tc);
		assertEquals(LoginActivity.class.getName(), next(set).getComponent().getClassName());
		assertTrue(!LoginUserProvider.currentStatus);
		assertNull(LoginUserProvider.getUser(app()));
	}

	/** About shows the company, and nothing once left; feedback checks its fields and reaches the server. */
	@Test
	public void aboutAndFeedback() throws Exception {
		UCAboutActivity about = start(UCAboutActivity.class);
		waitFor("the company", () -> "影迷科技有限公司".equals(text(about, R.id.tv_name1)));
		assertEquals("010-88888888", text(about, R.id.tv_tf1));
		// Without about data, a screen finished under the store lock gets its reply only after
		// closing, and must show no message.
		server().store().seed().remove("about");
		synchronized (server().store()) {
			start(UCAboutActivity.class).finish();
		}
		settle();
		assertNull("no notice from a screen left", message());

		login();
		UCFeedbackActivity feedback = start(UCFeedbackActivity.class);
		// Fields are checked in order: content first, then contact.
		click(feedback, R.id.btn_tj);
		assertEquals("请输入反馈意见", message());
		type(feedback, R.id.et_content, "希望多些模板");
		click(feedback, R.id.btn_tj);
		assertEquals("请输入联系方式", message());
		type(feedback, R.id.et_lxfs, MOBILE);
		click(feedback, R.id.btn_tj);
		waitForMessage("感谢您的反馈，我们会尽快处理");
		assertEquals("希望多些模板", server().store().feedback().get(0).get("feedback").getAsString());
	}

	/** Account security shows the mobile and leads to changing the password and the mobile; a taken number's messages close. */
	@Test
	public void passwordAndMobileChanges() throws Exception {
		login();
		ActivityController<UCAccountActivity> opened = open(UCAccountActivity.class);
		UCAccountActivity account = opened.get();
		assertEquals(MOBILE, text(account, R.id.tv_mobile));
		click(account, R.id.rl_main1);
		assertEquals(UCModipwdActivity.class.getName(), next(account).getComponent().getClassName());

		UCModipwdActivity password = start(UCModipwdActivity.class);
		type(password, R.id.et_ymm, "wrong1");
		type(password, R.id.et_xmm, "another1");
		type(password, R.id.et_qrmm, "another1");
		click(password, R.id.btn_wc);
		waitForMessage("原密码输入错误，请重新输入");
		// After the message's wait time has run, the screen must still be open after a wrong old
		// password.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Constant.MSGWAIT));
		assertFalse(password.isFinishing());
		type(password, R.id.et_ymm, PASSWORD);
		click(password, R.id.btn_wc);
		waitForMessage("密码修改成功");
		// Logging in with the new password through Inface returns code "0".
		assertEquals("0", Inface.GetLoginService(MOBILE, "another1").get("code"));

		click(account, R.id.rl_main2);
		Intent change = shadowOf(account).getNextStartedActivityForResult().intent;
		UCModimobileActivity mobile = start(UCModimobileActivity.class, change);
		type(mobile, R.id.et_sjh, MOBILE);
		click(mobile, R.id.btn_yzm);
		waitForMessage("该手机号已注册");
		// Each taken-number message must close by its own timer.
		waitFor("each of its messages closed by its timer", () -> messages("该手机号已注册").stream().noneMatch(android.app.Dialog::isShowing));
		type(mobile, R.id.et_sjh, "13700000000");
		click(mobile, R.id.btn_yzm);
		waitFor("the code", () -> server().store().sentCode("13700000000") != null);
		waitForMessage("验证码已发送");
		// The code was sent to ...000 but the number now reads ...001, so it is refused and the
		// screen stays open.
		type(mobile, R.id.et_sjh, "13700000001");
		type(mobile, R.id.et_yzm, server().store().sentCode("13700000000"));
		click(mobile, R.id.btn_wc);
		waitForMessage("验证码错误");
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Constant.MSGWAIT));
		assertFalse(mobile.isFinishing());
		type(mobile, R.id.et_sjh, "13700000000");
		click(mobile, R.id.btn_wc);
		waitForMessage("手机号修改成功");
		assertEquals("13700000000", server().store().user("u1").get("mobile").getAsString());
		// The RESULT_OK result makes the account screen show the new number.
		returnResult(opened, change, Activity.RESULT_OK, null);
		assertEquals("13700000000", text(account, R.id.tv_mobile));
	}

	/** Binding a mobile sets it with a password and reports success to the product page. */
	@Test
	public void bindMobile() throws Exception {
		// Logs in with an empty mobile, then binds a new one with a code and a password; the
		// result, the local user and a login with that password are checked.
		login().setMobile("");
		UCBingmobileActivity bind = start(UCBingmobileActivity.class);
		type(bind, R.id.et_sjh, "13600000000");
		click(bind, R.id.btn_yzm);
		waitFor("the code", () -> server().store().sentCode("13600000000") != null);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		type(bind, R.id.et_yzm, server().store().sentCode("13600000000"));
		type(bind, R.id.et_mm, "bindpw1");
		type(bind, R.id.et_qrmm, "bindpw1");
		click(bind, R.id.btn_wc);
		waitForMessage("绑定成功");
		assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
		assertEquals("13600000000", LoginUserProvider.getUser(app()).getMobile());
		assertEquals("0", Inface.GetLoginService("13600000000", "bindpw1").get("code"));
	}
}

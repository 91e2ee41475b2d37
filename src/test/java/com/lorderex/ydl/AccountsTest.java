/*
 * Tests the login, registration, password reset, third-party login and profile screens against the
 * test server that AppTest starts. Each test starts from AppTest.freshState. Actions go through
 * type and click, and results that arrive from the server are awaited with waitFor or
 * waitForMessage. Checks are made against the screen's message dialog, the latest toast, the next
 * started activity, LoginUserProvider, the config preferences and the server's store.
 */
package com.lorderex.ydl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.DatePicker;
import android.widget.EditText;

import com.lorderex.ydl.activity.LoginActivity;
import com.lorderex.ydl.activity.MainActivity;
import com.lorderex.ydl.activity.RegisterActivity;
import com.lorderex.ydl.activity.UCResetpwdActivity;
import com.lorderex.ydl.activity.UCUserActivity;
import com.lorderex.ydl.engin.LoginUserProvider;
import com.lorderex.ydl.inface.Inface;
import com.lorderex.ydl.model.UserModel;

public class AccountsTest extends AppTest {

	/**
	 * Sets the box's text directly; the main looper runs at the next click.
	 */
	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** The checks come in order; a wrong password gets the server's word; the right one logs in. */
	@Test
	public void passwordLogin() {
		// Only this first login screen gets the isBackShop extra, and the result code checked
		// after the login is read from this screen.
		LoginActivity login = start(LoginActivity.class, new Intent(app(), LoginActivity.class).putExtra("isBackShop", true));
		// Each row holds a phone number, a password and the message expected. The rows go from
		// empty fields up to a well-formed phone number with a wrong password, which is the only
		// row that reaches the server.
		String[][] steps = { { "", "", "请输入手机号码" }, { "123", "", "请输入有效的手机号码" }, { MOBILE, "", "请输入密码" },
				{ MOBILE, "123", "密码长度应不少于6位" }, { MOBILE, "654321", "密码错误" } };
		for (String[] step : steps) {
			type(login, R.id.et_sjh, step[0]);
			type(login, R.id.et_mm, step[1]);
			click(login, R.id.btn_dl);
			// Waiting covers both kinds of message: the local checks show at once, while the last
			// row's message comes back from the server.
			waitForMessage(step[2]);
		}
		// The phone box still holds MOBILE from the last row, so only the password changes.
		type(login, R.id.et_mm, PASSWORD);
		click(login, R.id.btn_dl);
		// The screen finishes only after the server's reply has been handled, so the test waits
		// for it rather than checking at once.
		waitFor("the login", login::isFinishing);
		assertEquals("登录成功", toast());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertTrue(LoginUserProvider.currentStatus);
		// Clears the user held in memory, so the nickname below is read back through getUser with
		// the app context rather than from the object the login set.
		LoginUserProvider.setUser(null);
		assertEquals("影迷小王", LoginUserProvider.getUser(app()).getNickName());
		// u1 is the seeded user's id; the login saves it under id in the config preferences.
		assertEquals("u1", app().getSharedPreferences("config", 0).getString("id", ""));
		assertFalse(app().getSharedPreferences("config", 0).contains("password"));

		// This screen has no extra. Each click below is checked at once with next, which gives the
		// last screen started.
		LoginActivity again = start(LoginActivity.class);
		click(again, R.id.tv_wjmm);
		assertEquals(UCResetpwdActivity.class.getName(), next(again).getComponent().getClassName());
		click(again, R.id.tv_zc);
		assertEquals(RegisterActivity.class.getName(), next(again).getComponent().getClassName());
		click(again, R.id.rl_back);
		assertTrue(again.isFinishing());
	}

	/** A code is sent for a free number only; its code and matching passwords register that number and log in. */
	@Test
	public void registration() {
		RegisterActivity register = start(RegisterActivity.class);
		type(register, R.id.et_sjh, MOBILE);
		// MOBILE is the seeded user, so the server refuses to send a code to it.
		click(register, R.id.btn_yzm);
		waitForMessage("该手机号已注册");
		type(register, R.id.et_sjh, "13900000001");
		click(register, R.id.btn_yzm);
		// The button's countdown text appears only once the code request has succeeded.
		waitFor("the countdown", () -> ((android.widget.Button) register.findViewById(R.id.btn_yzm)).getText().toString().endsWith("秒后重发"));
		// The code is read from the server's store, just as it was sent to that number.
		String code = server().store().sentCode("13900000001");

		type(register, R.id.et_mm, "abcdef");
		type(register, R.id.et_qrmm, "abcdeg");
		click(register, R.id.btn_zc);
		// The passwords are compared before any request, so the message is read without waiting.
		assertEquals("两次输入密码不一致", message());
		type(register, R.id.et_qrmm, "abcdef");
		// Switches to a number the code was not sent to, so the server answers that the code is
		// wrong.
		type(register, R.id.et_sjh, "13900000002");
		type(register, R.id.et_yzm, code);
		click(register, R.id.btn_zc);
		waitForMessage("验证码错误");
		// The code and the matching passwords are still in their boxes, so only the number goes
		// back.
		type(register, R.id.et_sjh, "13900000001");
		click(register, R.id.btn_zc);
		// Registering succeeds by opening the profile screen.
		waitForNext(register, UCUserActivity.class);
		assertTrue(LoginUserProvider.currentStatus);
		assertEquals("13900000001", LoginUserProvider.getUser(app()).getMobile());
	}

	/** The reset code goes to a registered number; afterwards the new password logs in, the old does not. */
	@Test
	public void passwordReset() throws Exception {
		UCResetpwdActivity reset = start(UCResetpwdActivity.class);
		type(reset, R.id.et_sjh, MOBILE);
		click(reset, R.id.btn_yzm);
		// The code reaches the store through the server, so the test waits until both the code and
		// the sent message are there.
		waitFor("the code", () -> server().store().sentCode(MOBILE) != null && "验证码已发送".equals(message()));
		type(reset, R.id.et_yzm, server().store().sentCode(MOBILE));
		type(reset, R.id.et_mm, "newpass1");
		type(reset, R.id.et_qrmm, "newpass1");
		click(reset, R.id.btn_wc);
		waitForMessage("密码修改成功");
		// Logs in straight through the interface: code "0" marks success, and comment carries the
		// server's wording for the old password.
		assertEquals("0", Inface.GetLoginService(MOBILE, "newpass1").get("code"));
		assertEquals("密码错误", Inface.GetLoginService(MOBILE, PASSWORD).get("comment"));
	}

	/** A platform's account signs in through the server, which makes its user once and finds it after; Douban too. */
	@Test
	public void thirdPartyLogin() {
		LoginActivity login = start(LoginActivity.class);
		// There is no platform screen under the test runner; the click alone leads to a finished
		// login.
		click(login, R.id.iv_wchat);
		waitFor("the login", login::isFinishing);
		UserModel user = LoginUserProvider.getUser(app());
		assertEquals("微信用户", user.getNickName());
		assertTrue(LoginUserProvider.currentStatus);
		assertEquals(user.getId(), app().getSharedPreferences("config", 0).getString("id", ""));

		// Logs out. The second login through the same platform must get the same id back, which
		// shows that the server found the user it had already made.
		LoginUserProvider.cleanData(app());
		LoginActivity again = start(LoginActivity.class);
		click(again, R.id.iv_wchat);
		waitFor("the login", again::isFinishing);
		assertEquals(user.getId(), LoginUserProvider.getUser(app()).getId());

		LoginActivity douban = start(LoginActivity.class);
		click(douban, R.id.iv_douban);
		waitFor("the login", douban::isFinishing);
		assertEquals("豆瓣用户", LoginUserProvider.getUser(app()).getNickName());
	}

	/** The profile loads, wants a nickname, takes a sex and a birthday, saves to the server and goes home; the avatar uploads, or the refusal shows. */
	@Test
	public void profileCompletion() throws Exception {
		// Stores the seeded user as a password login would, without going through the login
		// screen.
		login();
		// The controller is kept so that returnResult can bring the picker and crop results back
		// to this screen.
		ActivityController<UCUserActivity> opened = open(UCUserActivity.class);
		UCUserActivity profile = opened.get();
		// The profile is filled from the server, so the test waits for the nickname to appear.
		waitFor("the profile", () -> "影迷小王".equals(((EditText) profile.findViewById(R.id.et_nc)).getText().toString()));
		type(profile, R.id.et_nc, "");
		click(profile, R.id.btn_wc);
		assertEquals("请输入昵称", message());
		type(profile, R.id.et_nc, "新昵称");
		// This choice of sex is saved as "1", which the store check below confirms.
		click(profile, R.id.iv_xb1);
		click(profile, R.id.et_nl);
		Dialog dialog = ShadowDialog.getLatestDialog();
		DatePicker picker = (DatePicker) dialog.findViewById(R.id.datePicker1);
		// January 1 of the year twenty years back has already passed this year, so the age shown
		// is 20 whatever day the test runs.
		picker.updateDate(Calendar.getInstance().get(Calendar.YEAR) - 20, 0, 1);
		dialog.findViewById(R.id.btn_qd).performClick();
		assertEquals("20岁", ((EditText) profile.findViewById(R.id.et_nl)).getText().toString());
		click(profile, R.id.et_nl);
		// The reopened picker starts at today, so confirming it unchanged gives an age of 0.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_qd).performClick();
		assertEquals("the date shown, today", "0岁", ((EditText) profile.findViewById(R.id.et_nl)).getText().toString());
		click(profile, R.id.btn_wc);
		waitForMessage("修改成功");
		assertEquals("新昵称", server().store().user("u1").get("nick").getAsString());
		assertEquals("1", server().store().user("u1").get("sex").getAsString());
		// After the save succeeds, the screen goes on to the main screen.
		waitForNext(profile, MainActivity.class);

		click(profile, R.id.iv_user);
		// The album button starts a pick, and its content URI result then starts a crop.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_xc).performClick();
		Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
		returnResult(opened, pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://x/1")));
		Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop hands back a 150 × 150 bitmap under data, and that bitmap is what gets
		// uploaded.
		returnResult(opened, crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
		waitFor("the avatar", () -> "修改头像成功".equals(toast()));
		// The server stores the uploaded avatar under a path starting with upload/.
		assertTrue(server().store().user("u1").get("avatar").getAsString().startsWith("upload/"));
		// Changing the held user's id makes the server refuse the same upload.
		LoginUserProvider.getUser(app()).setId("nobody");
		returnResult(opened, crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
		waitFor("the refusal", () -> "修改头像失败".equals(toast()));
		// The latest dialog has been closed again after the refusal.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		UCUserActivity skip = start(UCUserActivity.class);
		// Skipping the profile goes straight to the main screen without saving.
		click(skip, R.id.tv_tg);
		assertEquals(MainActivity.class.getName(), next(skip).getComponent().getClassName());
	}
}

/*
 * Drives the web-page, share and QR-scan screens under Robolectric and checks what each one shows,
 * loads or opens next. Each test starts its activity, either through page or through the inherited
 * start helper, and passes intent extras. It then acts on views or on Robolectric shadows and
 * asserts on shadow state, the latest toast, message or dialog, and the next started intent. The
 * tests share no fields. sharePoster writes a picture file before starting its screen and calls
 * login() between its two starts.
 */
package com.lorderex.ydl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorderex.ydl.activity.BannerWVActivity;
import com.lorderex.ydl.activity.LoginActivity;
import com.lorderex.ydl.activity.SharePicActivity;
import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.util.FileUtil;
import com.lorderex.ydl.zxing.CaptureActivity;

public class WebShareScanTest extends AppTest {

	/**
	 * The URL goes under the extra key "urlPaht", spelled exactly as written, because qrScan
	 * expects the scanner to hand its text on under the same key.
	 */
	private static BannerWVActivity page(String url) {
		return start(BannerWVActivity.class, new Intent(app(), BannerWVActivity.class).putExtra("urlPaht", url)
				.putExtra("shareTitle", "活动").putExtra("shareInfo", "一起来看"));
	}

	/** The page loads with http:// put in front, a link once; it runs while the screen does; Back walks its history, then closes. */
	@Test
	public void webPage() {
		BannerWVActivity web = page("www.example.com/event");
		WebView view = (WebView) web.findViewById(R.id.wv_banner);
		assertEquals("http://www.example.com/event", shadowOf(view).getLastLoadedUrl());
		assertTrue("the page loads the link itself", shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://www.example.com/link"));
		assertTrue(shadowOf(view).wasOnResumeCalled());
		// Two entries leave the shadow with a page to go back to, so the first Back calls goBack
		// and stays open. After stepping back to the first entry nothing is left behind it, so the
		// second Back finishes the activity.
		shadowOf(view).pushEntryToHistory("http://www.example.com/event");
		shadowOf(view).pushEntryToHistory("http://www.example.com/next");
		web.onBackPressed();
		assertFalse(web.isFinishing());
		assertEquals(1, shadowOf(view).getGoBackInvocations());
		web.onBackPressed();
		assertTrue(web.isFinishing());
		BannerWVActivity other = page("http://www.example.com/x");
		click(other, R.id.rl_back);
		assertTrue(other.isFinishing());
	}

	/** The share button opens the six-target panel; a target shares and closes it. */
	@Test
	public void sharePanel() {
		BannerWVActivity web = page("www.example.com/event");
		click(web, R.id.right_bt);
		Dialog panel = ShadowDialog.getLatestDialog();
		assertTrue(panel.isShowing());
		panel.findViewById(R.id.sina).performClick();
		// Runs whatever is queued on the main looper, so the share result and the panel's
		// dismissal have happened before the asserts.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("分享完成", toast());
		assertFalse(panel.isShowing());
	}

	/** A saved poster is shared by a logged-in user; otherwise login opens. */
	@Test
	public void sharePoster() throws Exception {
		// Writes a real 60x72 PNG at quality 100 into the photo folder, so SharePicActivity has a
		// file at the path it is given.
		FileUtil.savePicture(Constant.PHOTOPATH, "poster.png", Bitmap.createBitmap(60, 72, Bitmap.Config.ARGB_8888), 100);
		Intent intent = new Intent(app(), SharePicActivity.class).putExtra("path", new File(Constant.PHOTOPATH, "poster.png").getPath());
		SharePicActivity out = start(SharePicActivity.class, intent);
		assertEquals("图片保存在：" + Constant.PHOTOPATH, ((TextView) out.findViewById(R.id.tv_path)).getText().toString());
		click(out, R.id.iv_wx_friend);
		assertEquals("请登陆后分享", message());
		assertEquals(LoginActivity.class.getName(), next(out).getComponent().getClassName());

		// The same intent is started again after login, so only the logged-in state differs
		// between the two clicks.
		login();
		SharePicActivity in = start(SharePicActivity.class, intent);
		click(in, R.id.iv_wx_friend);
		assertEquals("分享完成", toast());
	}

	/** A code in the camera's preview is read, and its text opens in the web page. */
	@Test
	public void qrScan() throws Exception {
		CaptureActivity scan = start(CaptureActivity.class);
		SurfaceView surface = (SurfaceView) scan.findViewById(R.id.preview_view);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
		// Tells every registered callback that the surface now exists; this is what leads the
		// activity to open the camera and start the preview.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// The camera is held in a private field, so reflection reads it to reach its shadow.
		Field field = CaptureActivity.class.getDeclaredField("camera");
		field.setAccessible(true);
		Camera camera = (Camera) field.get(scan);
		assertTrue(shadowOf(camera).isPreviewing());
		Camera.Size size = camera.getParameters().getPreviewSize();

		// A blank frame goes first. Its length is that of a YUV 4:2:0 preview frame: a luma plane
		// of width*height plus half as much for chroma. For 640x480 that is 307200+153600=460800
		// bytes.
		shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
		// The code is square and sized to the shorter preview side, so it fits inside the frame.
		BitMatrix code = new QRCodeWriter().encode("http://www.example.com/scanned", BarcodeFormat.QR_CODE,
				Math.min(size.width, size.height), Math.min(size.width, size.height));
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// Only the luma plane is drawn, with the code in the top-left corner. Pixel (x, y) sits at
		// y*width+x, dark modules get 0 and everything else 255. The chroma bytes stay 0.
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				boolean dark = x < code.getWidth() && y < code.getHeight() && code.get(x, y);
				frame[y * size.width + x] = (byte) (dark ? 0 : 255);
			}
		}
		// A one-element array lets the lambda store the intent it finds, since a local it captures
		// must be effectively final.
		final Intent[] opened = new Intent[1];
		// Each check feeds the frame again and records the next started intent. It succeeds once
		// one has been started.
		waitFor("the decoder", () -> {
			shadowOf(camera).invokePreviewCallback(frame);
			return (opened[0] = next(scan)) != null;
		});
		assertEquals(BannerWVActivity.class.getName(), opened[0].getComponent().getClassName());
		assertEquals("http://www.example.com/scanned", opened[0].getStringExtra("urlPaht"));
		assertTrue(scan.isFinishing());
	}
}

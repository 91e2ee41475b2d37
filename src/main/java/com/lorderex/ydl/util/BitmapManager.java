/*
 * Loads remote images into views, serving each one from an in-memory soft-reference cache, then
 * from files under Constant.PICPATH, and otherwise downloading it on a shared thread pool and
 * posting the result back through a Handler. Each load method first records, in a weak map, the
 * URL it wants for the target view. The Handler callback compares the result against that map, so
 * a view reused for a different URL discards the older result. Downloads fill the memory cache
 * and, when isCache is set, write the image to external storage under its URL-encoded file name,
 * which is the same name the file lookup reads. The static helpers decode, downscale, crop or
 * round bitmaps from files, raw resources and videos, independently of that pipeline.
 */
package com.lorderex.ydl.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderex.ydl.common.Constant;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * BitmapManager
 * <ul>
 * <li>Downloads bitmaps on a thread pool and caches them in memory and
 * optionally on the SD card.</li>
 * <li>The memory cache holds soft references, so it will be cleared by the
 * garbage collector when necessary.</li>
 * </ul>
 */
public enum BitmapManager {
	/**
	 * The single enum constant makes the manager a process-wide singleton, so all callers share
	 * one cache and one pool.
	 */
	INSTANCE;

	/**
	 * Gates the logging in the load, download and save paths; with false, those failures are
	 * silent apart from printed stack traces.
	 */
	private static boolean debug = false;

	/**
	 * Minimum free external space, in whole megabytes as returned by freeSpaceOnSd, below which
	 * saveBmpToSd skips writing.
	 */
	private static int FREE_SD_SPACE_NEEDED_TO_CACHE = 1;

	/**
	 * Bytes per megabyte (1024 × 1024), the divisor that turns free bytes into megabytes.
	 */
	private static int MB = 1048576;

	private static String tag = BitmapManager.class.getSimpleName();

	/**
	 * Holds the latest URL requested for each view by the two loadBitmap overloads. The weak keys
	 * let a discarded view be collected, and the handlers read this map to drop stale results.
	 */
	private Map<ImageView, String> imageMap = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	/**
	 * Plays the same role as imageMap, but for backgrounds set by loadBitmap1 and checked by
	 * queueJob1.
	 */
	private Map<RelativeLayout, String> relativeLayoutMap = Collections
			.synchronizedMap(new WeakHashMap<RelativeLayout, String>());
	/**
	 * Plays the same role for ImageViews loaded through loadBitmap2 and queueJob2, kept apart from
	 * imageMap so each handler checks only the requests of its own family.
	 */
	private Map<ImageView, String> relativeLayoutMap2 = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	/**
	 * Memory cache keyed by picName(url), the text after the last slash, so two URLs ending in the
	 * same file name share one entry. Soft references let the collector reclaim bitmaps, and the
	 * synchronized wrapper matters because pool threads write to the map.
	 */
	private final Map<String, SoftReference<Bitmap>> cache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

	/**
	 * Ten worker threads run every download; any further jobs wait in the executor's queue.
	 */
	private final ExecutorService pool = Executors.newFixedThreadPool(10);

	/**
	 * Sets a RelativeLayout background from the memory cache, then from the stored file when
	 * isCache is true; otherwise it shows defaultImageId while queueJob1 downloads the image. A
	 * null URL just shows the default.
	 */
	public void loadBitmap1(String url, RelativeLayout relativeLayout,
			int width, int height, int defaultImageId, boolean isCache) {
		if (relativeLayout == null) {
			return;
		}
		if (url == null) {
			relativeLayout.setBackgroundResource(defaultImageId);
			return;
		}

		// Recording the URL first supersedes any job still pending for this layout, because
		// queueJob1's handler applies a result only when it matches this entry.
		relativeLayoutMap.put(relativeLayout, url);
		Bitmap bitmap = getBitmapFromCache(url);

		if (bitmap != null) {
			BitmapDrawable d = new BitmapDrawable(bitmap);
			relativeLayout.setBackgroundDrawable(d);
			relativeLayout.setVisibility(View.VISIBLE);
		} else {
			if (isCache) {
				bitmap = getLocalBitmap(url);
			}
			if (bitmap != null) {
				BitmapDrawable d = new BitmapDrawable(bitmap);
				relativeLayout.setBackgroundDrawable(d);
				relativeLayout.setVisibility(View.VISIBLE);
				// A file hit is promoted into the memory cache so the next call for the same name
				// skips the disk.
				String filename = picName(url);
				cache.put(filename, new SoftReference<Bitmap>(bitmap));

			} else {
				relativeLayout.setBackgroundResource(defaultImageId);
				queueJob1(url, relativeLayout, width, height, defaultImageId,
						isCache);
			}
		}

	}

	/**
	 * Uses the same tiers as loadBitmap1 but sets the ImageView's image; a download goes through
	 * queueJob2, which scales the result to exactly width by height.
	 */
	public void loadBitmap2(String url, ImageView iv, int width, int height,
			int defaultImageId, boolean isCache) {
		if (iv == null) {
			return;
		}
		if (url == null) {
			iv.setImageResource(defaultImageId);
			return;
		}

		relativeLayoutMap2.put(iv, url);
		Bitmap bitmap = getBitmapFromCache(url);

		if (bitmap != null) {

			iv.setImageBitmap(bitmap);
			iv.setVisibility(View.VISIBLE);
		} else {
			if (isCache) {
				bitmap = getLocalBitmap(url);
			}
			if (bitmap != null) {

				iv.setImageBitmap(bitmap);
				iv.setVisibility(View.VISIBLE);
				String filename = picName(url);
				cache.put(filename, new SoftReference<Bitmap>(bitmap));

			} else {
				iv.setImageResource(defaultImageId);
				queueJob2(url, iv, width, height, defaultImageId, isCache);
			}
		}
	}

	/**
	 * Sets a center-cropped image and treats a cached bitmap that has already been recycled as a
	 * miss. The placeholder is decoded through FileUtil.readBitMap with the given context, and any
	 * exception is printed and swallowed.
	 */
	public void loadBitmap(String url, ImageView imageView, int width,
			int height, int defaultImageId, boolean isCache, Context context) {
		if (imageView == null) {
			return;
		}
		try {

			imageView.setScaleType(ScaleType.CENTER_CROP);
			if (url == null) {
				imageView.setBackgroundColor(Color.TRANSPARENT);// 设置背景为透明
				imageView.setImageResource(defaultImageId);
				return;
			}

			imageMap.put(imageView, url);
			Bitmap bitmap = getBitmapFromCache(url);

			if (bitmap != null && !bitmap.isRecycled()) {

				imageView.setBackgroundColor(Color.TRANSPARENT);// 设置背景为透明
				imageView.setImageBitmap(bitmap);
				imageView.setVisibility(View.VISIBLE);
			} else {
				// Reset so that a recycled cached bitmap is not shown when isCache is false and
				// the file tier is skipped.
				bitmap = null;
				if (isCache) {
					bitmap = getLocalBitmap(url);
				}
				if (bitmap != null) {

					imageView.setBackgroundColor(Color.TRANSPARENT);// 设置背景为透明
					imageView.setImageBitmap(bitmap);
					imageView.setVisibility(View.VISIBLE);
					String filename = picName(url);
					cache.put(filename, new SoftReference<Bitmap>(bitmap));

				} else {
					imageView.setBackgroundColor(Color.TRANSPARENT);// 设置背景为透明
					imageView.setImageBitmap(FileUtil.readBitMap(context,
							defaultImageId));
					queueJob(url, imageView, width, height, defaultImageId,
							isCache, context);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Variant using FIT_XY scaling; the Activity, preferences, text view and strings are passed
	 * through unchanged to the matching queueJob overload.
	 */
	public void loadBitmap(String url, ImageView imageView, int width,
			int height, int defaultImageId, boolean isCache, Activity context,
			SharedPreferences sp, TextView tv, String ts, String flag) {
		if (imageView == null) {
			return;
		}

		try {

			imageView.setScaleType(ScaleType.FIT_XY);
			if (url == null) {

				imageView.setBackgroundColor(Color.TRANSPARENT);// 设置背景为透明
				imageView.setImageResource(defaultImageId);
				return;
			}

			imageMap.put(imageView, url);
			Bitmap bitmap = getBitmapFromCache(url);

			if (bitmap != null) {

				imageView.setBackgroundColor(Color.TRANSPARENT);// 设置背景为透明
				imageView.setImageBitmap(bitmap);
				imageView.setVisibility(View.VISIBLE);
			} else {
				if (isCache) {
					bitmap = getLocalBitmap(url);
				}
				if (bitmap != null) {

					imageView.setBackgroundColor(Color.TRANSPARENT);// 设置背景为透明
					imageView.setImageBitmap(bitmap);
					imageView.setVisibility(View.VISIBLE);
					String filename = picName(url);
					cache.put(filename, new SoftReference<Bitmap>(bitmap));

				} else {
					imageView.setBackgroundColor(Color.TRANSPARENT);// 设置背景为透明
					imageView.setImageResource(defaultImageId);
					queueJob(url, imageView, width, height, defaultImageId,
							isCache, context, sp, tv, ts, flag);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * <p>
	 * 从缓存中取得图片资源
	 * </p>
	 * 
	 * @param url
	 *            图片路径
	 * @return Bitmap 图片资源
	 */
	public Bitmap getBitmapFromCache(String url) {

		String filename = picName(url);

		// The SoftReference may already be cleared, in which case get() returns null and callers
		// treat it as a miss; url must be non-null because picName dereferences it.
		if (cache.containsKey(filename)) {
			return cache.get(filename).get();
		}

		return null;

	}

	/**
	 * <p>
	 * 从本地图片库取
	 * </p>
	 * 
	 * @param url
	 *            图片名称
	 * @return Bitmap 图片资源
	 */
	public Bitmap getLocalBitmap(String url) {
		try {
			Bitmap bitmap;
			String filename = picName(url);
			if (filename != null && !filename.equals("null")) {
				// Encoding makes the lookup name match the one the download methods give
				// saveBmpToSd; for example, a space in the name is stored as '+'.
				filename = URLEncoder.encode(filename);

				if (Exist(filename)) {
					bitmap = Bitmap2Manager.getGreatBitMap(Constant.PICPATH
							+ filename); // 读取bitmap
				} else {
					bitmap = null;
				}

			} else {
				bitmap = null;
			}
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Insert the passed URL to the queue
	 * 
	 * @param url
	 *            url to download
	 * @param imageView
	 *            imageView to set the bitmap
	 * @param defaultImageId
	 *            iff no bitmap in the cache or download fails
	 * @param context
	 */
	@SuppressLint("HandlerLeak")
	public void queueJob(final String url, final ImageView imageView,
			final int width, final int height, final int defaultImageId,
			final boolean isCache, final Context context) {

		/* Create handler in UI thread. */
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The no-argument Handler binds to the Looper of the thread that called queueJob,
				// so the call must come from the UI thread. There, the result is applied only if
				// the view's latest requested URL still equals this job's url.
				String tag = imageMap.get(imageView);
				if (tag != null && tag.equals(url)) {
					if (msg.obj != null) {
						imageView.setBackgroundColor(Color.TRANSPARENT);// 设置背景为透明
						imageView.setImageBitmap((Bitmap) msg.obj);
						imageView.setVisibility(View.VISIBLE);
					} else {
						imageView.setBackgroundColor(Color.TRANSPARENT);// 设置背景为透明
						imageView.setImageBitmap(FileUtil.readBitMap(context,
								defaultImageId));
						if (debug)
							Log.d(tag, "fail " + url);
					}
				}
			}
		};

		pool.submit(new Runnable() {
			public void run() {
				// Message.obtain reuses a pooled message; obj stays null on failure, which the
				// handler turns into the placeholder.
				Message message = Message.obtain();
				try {
					Bitmap bmp = downloadBitmap(url, width, height, isCache);
					message.obj = bmp;
					if (debug)
						Log.d(tag, "Item downloaded: " + url);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Sent even after an exception, so a failure still reaches the handler and resets
				// the view to the default.
				handler.sendMessage(message);
			}
		});

	}

	/**
	 * Same flow as the previous overload, but the failure path uses setImageResource instead of
	 * decoding through FileUtil.
	 */
	@SuppressLint("HandlerLeak")
	public void queueJob(final String url, final ImageView imageView,
			final int width, final int height, final int defaultImageId,
			final boolean isCache, final Activity context,
			final SharedPreferences sp, final TextView tv, final String ts,
			final String flag) {

		/* Create handler in UI thread. */
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String tag = imageMap.get(imageView);
				if (tag != null && tag.equals(url)) {
					if (msg.obj != null) {
						imageView.setBackgroundColor(Color.TRANSPARENT);// 设置背景为透明
						imageView.setImageBitmap((Bitmap) msg.obj);
						imageView.setVisibility(View.VISIBLE);
					} else {
						imageView.setBackgroundColor(Color.TRANSPARENT);// 设置背景为透明
						imageView.setImageResource(defaultImageId);
						if (debug)
							Log.d(tag, "fail " + url);
					}
				}

			}
		};

		pool.submit(new Runnable() {
			public void run() {
				Message message = Message.obtain();
				try {
					Bitmap bmp = downloadBitmap(url, width, height, isCache);

					message.obj = bmp;
					if (debug)
						Log.d(tag, "Item downloaded: " + url);
				} catch (Exception e) {
					e.printStackTrace();
				}
				handler.sendMessage(message);

			}
		});

	}

	/**
	 * Downloads into a RelativeLayout background; the worker has no try block of its own and
	 * relies on downloadBitmap catching exceptions and returning null.
	 */
	@SuppressLint("HandlerLeak")
	public void queueJob1(final String url, final RelativeLayout relativeLayout,
			final int width, final int height, final int defaultImageId,
			final boolean isCache) {

		/* Create handler in UI thread. */
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String tag = relativeLayoutMap.get(relativeLayout);
				if (tag != null && tag.equals(url)) {
					if (msg.obj != null) {
						BitmapDrawable d = new BitmapDrawable((Bitmap) msg.obj);
						relativeLayout.setBackgroundDrawable(d);
						relativeLayout.setVisibility(View.VISIBLE);
					} else {
						relativeLayout.setBackgroundResource(defaultImageId);
						if (debug)
							Log.d(tag, "fail " + url);
					}
				}
			}
		};

		pool.submit(new Runnable() {
			public void run() {

				Bitmap bmp = downloadBitmap(url, width, height, isCache);
				Message message = Message.obtain();
				message.obj = bmp;
				if (debug)
					Log.d(tag, "Item downloaded: " + url);

				handler.sendMessage(message);
			}
		});

	}

	/**
	 * Uses downloadBitmap2, so the delivered bitmap is already scaled to width by height, and that
	 * scaled copy is what gets cached and saved.
	 */
	@SuppressLint("HandlerLeak")
	public void queueJob2(final String url, final ImageView iv, final int width,
			final int height, final int defaultImageId, final boolean isCache) {

		/* Create handler in UI thread. */
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String tag = relativeLayoutMap2.get(iv);
				if (tag != null && tag.equals(url)) {
					if (msg.obj != null) {

						iv.setImageBitmap((Bitmap) msg.obj);
						iv.setVisibility(View.VISIBLE);
					} else {
						iv.setImageResource(defaultImageId);
						if (debug)
							Log.d(tag, "fail " + url);
					}
				}
			}
		};

		pool.submit(new Runnable() {
			public void run() {

				Bitmap bmp = downloadBitmap2(url, width, height, isCache);
				Message message = Message.obtain();
				message.obj = bmp;
				if (debug)
					Log.d(tag, "Item downloaded: " + url);

				handler.sendMessage(message);
			}
		});

	}

	/**
	 * <p>
	 * 下载图片
	 * </p>
	 * 
	 * @param url
	 *            图片路径
	 * @param width
	 *            图片大小
	 * @param height
	 *            图片大小
	 * @param isCache
	 *            是否缓存
	 * @return Bitmap 图片资源
	 */
	private Bitmap downloadBitmap(String url, int width, int height,
			boolean isCache) {

		Bitmap bitmap = null;

		try {
			String downUrl = url;
			String filename = picName(url);

			// Without a usable file name there is no cache key, so nothing is fetched and null is
			// returned.
			if ((filename != null) && !filename.equals("null")) {

				// 从网络获取，并写入缓存
				InputStream in = (InputStream) new URL(downUrl).getContent();
				bitmap = BitmapFactory.decodeStream(in);
				in.close();

				// Cached under the same picName key the load methods look up, before the disk
				// write, so the memory tier is filled even if saving fails.
				cache.put(filename, new SoftReference<Bitmap>(bitmap));

				if (isCache) {
					// The disk name is URL-encoded the same way getLocalBitmap encodes its lookup.
					saveBmpToSd(bitmap, URLEncoder.encode(filename));
				}

			}
			return bitmap;

		} catch (IOException e) {
			if (debug)
				Log.e(tag, "downloadBitmap:IOException");
		} catch (Exception e) {
			if (debug)
				Log.e(tag, "downloadBitmap:Exception");
		}

		// A malformed URL, a network error or any other exception ends here with null, which the
		// handlers show as the default image.
		return null;
	}

	private Bitmap downloadBitmap2(String url, int width, int height,
			boolean isCache) {

		Bitmap bitmap = null;

		try {
			String downUrl = url;
			String filename = picName(url);

			if ((filename != null) && !filename.equals("null")) {

				// 从网络获取，并写入缓存
				InputStream in = (InputStream) new URL(downUrl).getContent();
				// createScaledBitmap stretches to exactly width by height without keeping the
				// aspect ratio; for example, a 400×300 download with 100×100 becomes 100×100. If
				// decoding yields null, createScaledBitmap throws and the catch below returns
				// null.
				bitmap = Bitmap.createScaledBitmap(BitmapFactory
						.decodeStream(in), width, height, true);
				in.close();
				cache.put(filename, new SoftReference<Bitmap>(bitmap));

				if (isCache) {
					saveBmpToSd(bitmap, URLEncoder.encode(filename));
				}

			}
			return bitmap;

		} catch (IOException e) {
			if (debug)
				Log.e(tag, "downloadBitmap:IOException");
		} catch (Exception e) {
			if (debug)
				Log.e(tag, "downloadBitmap:Exception");
		}

		return null;
	}

	/**
	 * 写入到sd
	 * 
	 * @param bm
	 * @param url
	 */
	@SuppressLint("DefaultLocale")
	public static void saveBmpToSd(Bitmap bm, String url) {

		// The name arrives URL-encoded from the download methods and becomes the file name under
		// Constant.PICPATH.
		String name = url;

		if ((name == null) || name.equals("null")) {
			return;
		}

		if (bm == null) {
			if (debug)
				Log.w(tag, " trying to savenull bitmap");
			return;
		}

		// 判断sdcard上的空间
		if (FREE_SD_SPACE_NEEDED_TO_CACHE > freeSpaceOnSd()) {
			if (debug)
				Log.w(tag, "Low free space onsd, do not cache");
			return;
		}

		// Writing proceeds only when external storage is mounted read-write; otherwise the call
		// returns without saving.
		if (android.os.Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {

			if (debug) {
				Log.i(tag,
						"path:" + Environment.getExternalStorageDirectory().getPath());
			}

			String filename = name;
			// Trimming the last character assumes PICPATH ends with a separator, leaving the
			// directory path to create.
			String dir = Constant.PICPATH
					.substring(0, Constant.PICPATH.length() - 1);

			File dirPath = new File(dir);
			if (!dirPath.exists()) {
				dirPath.mkdirs();
			}

			File file = new File(Constant.PICPATH + filename);

			try {
				// createNewFile leaves an existing file in place and FileOutputStream then
				// truncates it, so a repeat save overwrites the old image.
				file.createNewFile();
				OutputStream outStream = new FileOutputStream(file);

				// Bitmap信息压缩为png或jpeg并写入文件
				String ext = name.substring(name.lastIndexOf("_") + 1);
				// The format comes from the text after the last underscore: abc_1.PNG yields 1.PNG
				// and is saved as PNG. A name with no underscore is searched whole, and any name
				// without .png there is saved as JPEG at quality 100.
				if (ext.toLowerCase().indexOf(".png") > -1) {
					bm.compress(Bitmap.CompressFormat.PNG, 100, outStream);
				} else {
					bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
				}

				outStream.flush();
				outStream.close();

				if (debug)
					Log.i(tag, "Image saved tosd");
			} catch (FileNotFoundException e) {
				if (debug)
					Log.w(tag, "FileNotFoundException");
			} catch (IOException e) {
				if (debug)
					Log.w(tag, "IOException");
			}

		}
	}

	/**
	 * SD卡空间
	 * 
	 * @return
	 */
	private static int freeSpaceOnSd() {
		// Free bytes are available blocks times block size, divided by MB and truncated. For
		// example, 2560 blocks of 4096 bytes give 10, while anything under one megabyte gives 0
		// and blocks saving. Doubles keep the product from overflowing int.
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		double sdFreeMB = ((double) stat.getAvailableBlocks() * (double) stat.getBlockSize())
				/ MB;
		return (int) sdFreeMB;
	}

	/**
	 * 判断是否存在
	 * 
	 * @param fileName
	 *            图片路径
	 * @return 是否存在
	 */
	private static boolean Exist(String fileName) {
		// fileName is the encoded name, so this checks the same path that saveBmpToSd writes.
		File file = new File(Constant.PICPATH + fileName);
		return file.exists();
	}

	/**
	 * 获取图片名称
	 * 
	 * @param url
	 *            图片地址
	 * @return 图片名称
	 */
	private String picName(String url) {
		String pname;

		if (debug) {
			Log.d(tag, url);
		}
		// Backslashes are normalized first so both separators split; dir/sub/a.jpg and dir\a.jpg
		// both give a.jpg, and a string without a slash is returned whole.
		url = url.replace("\\", "/");
		pname = url.substring(url.lastIndexOf("/") + 1);

		// The literal segment "null" maps to null, which the download, save and file-lookup paths
		// check before using the name.
		if (pname.equals("null")) {
			pname = null;
		}

		return pname;
	}

	/**
	 * 读取资源图片文件
	 * 
	 * @param context
	 *            上下文
	 * @param resId
	 *            图片在res/drawable目录下的资源Id
	 * @return 图片 Bitmap对象
	 */
	public static Bitmap readBitMap(Context context, int resId) {

		BitmapFactory.Options opts = new BitmapFactory.Options();

		/* 设置仅仅读取图片的大小不读取内容 */
		opts.inJustDecodeBounds = true;
		/* 此选项告诉系统如果可能，分配色彩空间 */
		opts.inPreferredConfig = Bitmap.Config.RGB_565;

		Log.v("Options.outWidth", opts.outWidth + "");

		// RGB_565 stores two bytes per pixel instead of four; purgeable and input-shareable let
		// older platforms drop the pixels and decode them again.
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		// Bounds-only mode is switched off again so the decode below returns pixels.
		opts.inJustDecodeBounds = false;

		InputStream is = context.getResources().openRawResource(resId);

		Bitmap bm = BitmapFactory.decodeStream(is, null, opts);

		try {
			// The raw resource stream is closed after decoding; a close failure is only printed.
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bm;

	}

	/**
	 * 读取图片文件
	 * 
	 * @param imagePath
	 *            图片路径,长或宽/inSize ,inSize为2的次方
	 * @param inSize
	 *            比例
	 * @return
	 */
	public static Bitmap getImageBitMap(String imagePath, int inSize) {

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inPurgeable = true;
		options.inInputShareable = true;

		// A bounds-only pass returns no bitmap; the second decode below produces the result.
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);

		options.inJustDecodeBounds = false;
		// Each side is divided by inSize, so 2 turns 800×600 into 400×300; the result is null if
		// the file is missing or undecodable.
		options.inSampleSize = inSize;

		bitmap = BitmapFactory.decodeFile(imagePath, options);
		return bitmap;
	}

	/**
	 * 读取图片文件
	 * 
	 * @param imagePath
	 *            图片路径
	 * @return
	 */
	public static Bitmap getImageBitMap(String imagePath) {

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inPurgeable = true;
		options.inInputShareable = true;

		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);

		options.inJustDecodeBounds = false;
		// A sample size of 1 decodes at full resolution.
		options.inSampleSize = 1;

		bitmap = BitmapFactory.decodeFile(imagePath, options);
		return bitmap;
	}

	/**
	 * 销毁图片集合 imagesCache
	 * 
	 * @param imagesCache
	 */
	public static void distroy(Map<String, Bitmap> imagesCache) {
		Bitmap bmp;
		// Every non-null bitmap not yet recycled is recycled, then the map is emptied, so callers
		// must not draw any of them afterwards.
		for (Map.Entry<String, Bitmap> ent : imagesCache.entrySet()) {
			bmp = ent.getValue();
			if (bmp != null && !bmp.isRecycled()) {
				bmp.recycle();
			}
		}

		imagesCache.clear();
	}

	/**
	 * 获取摘要图
	 * 
	 * @param imagePath
	 *            图片路径
	 * @return
	 */
	public static BitmapDrawable getBitmapDrawable(String imagePath) {

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inPurgeable = true;
		options.inInputShareable = true;

		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
		options.inJustDecodeBounds = false;
		options.inSampleSize = 1;

		// Full-resolution decode; a missing or undecodable file yields null rather than an empty
		// drawable.
		bitmap = BitmapFactory.decodeFile(imagePath, options);
		if (bitmap != null) {
			return new BitmapDrawable(bitmap);
		} else {
			return null;
		}
	}

	/**
	 * 缩放图片
	 * 
	 * @param imagePath
	 * @param width
	 * @param height
	 * @return
	 */
	public static Bitmap getImageThumbnail(String imagePath, int width,
			int height) {
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(imagePath, options);
		options.inJustDecodeBounds = false;

		int h = options.outHeight;
		int w = options.outWidth;
		// width and height must be nonzero because they divide the image size. The smaller ratio
		// keeps the decode at least as large as the target on both sides: a 1000×800 file for
		// 100×100 gives ratios 10 and 8, so it decodes at 125×100.
		int beWidth = w / width;
		int beHeight = h / height;
		int be = 0;

		if (beWidth < beHeight) {
			be = beWidth;
		} else {
			be = beHeight;
		}

		// A target larger than the image gives a ratio of 0, which is raised to 1 for a full-size
		// decode.
		if (be <= 0) {
			be = 1;
		}

		options.inSampleSize = be;
		bitmap = BitmapFactory.decodeFile(imagePath, options);

		// extractThumbnail center-crops to exactly width by height and recycles the intermediate
		// decode.
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

		return bitmap;
	}

	/**
	 * 获取视频摘要图
	 * 
	 * @param videoPath
	 *            视频路径
	 * @param width
	 *            宽
	 * @param height
	 *            高
	 * @param kind
	 *            其他
	 * @return BitMap
	 */
	public static Bitmap getVideoThumbnail(String videoPath, int width,
			int height, int kind) {
		Bitmap bitmap = null;
		// kind selects the thumbnail size, as with the MediaStore thumbnail kinds; a video that
		// cannot be read gives null.
		bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
		if (bitmap == null) {
			return null;
		}
		Log.v("缩略图的宽", bitmap.getWidth() + "");
		Log.v("缩略图的高", bitmap.getHeight() + "");

		// Center-cropped to width by height, and the first thumbnail is recycled.
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		return bitmap;
	}

	/**
	 * 生成圆角头像
	 * 
	 * @param context
	 *            上下文
	 * @param resId
	 *            图片资源id
	 * @return Drawable
	 */
	public static BitmapDrawable getRoundBitmap(Context context, int resId) {
		BitmapDrawable bm = null;

		InputStream is = context.getResources().openRawResource(resId);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inPurgeable = true;
		options.inInputShareable = true;
		// This pass reads only the bounds; the sample size of 3 then reduces the size of the real
		// decode.
		BitmapFactory.decodeStream(is, null, options);
		options.inJustDecodeBounds = false;
		options.inSampleSize = 3;
		// the bounds pass read the stream to its end
		is = context.getResources().openRawResource(resId);
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);

		if (bitmap != null) {
			// Crops to a square: a portrait or square image keeps its top bW×bW region, and a
			// landscape one keeps its horizontally centered bH×bH region.
			int x = 0, y = 0, w = 0, h = 0;
			int bW = bitmap.getWidth();
			int bH = bitmap.getHeight();

			// 裁剪为居中的正方形
			if (bW <= bH) {
				x = 0;
				y = 0;
				w = bW;
				h = bW;
			} else {
				// For example, 300×200 gives x = 50, so the source rectangle below is (50, 0, 250,
				// 200).
				x = (bW - bH) / 2;
				y = 0;
				w = bH;
				h = bH;
			}

			int src_left = x;
			int src_top = y;
			int src_width = w;
			int src_height = h;

			int dst_left = 0;
			int dst_top = 0;
			int dst_width = src_width;
			int dst_height = src_width;

			// 设置透明
			Bitmap output = Bitmap.createBitmap(src_width, src_height,
					Config.ARGB_8888);
			Canvas canvas = new Canvas(output);

			// 画圆
			final Paint paint = new Paint();
			final boolean filter = true;
			// The right edge bW - src_left mirrors the left offset, giving a width of bW - 2x,
			// which equals the square side when bW - bH is even.
			final Rect src = new Rect(src_left, src_top, bW - src_left, src_height);
			final Rect dst = new Rect(dst_left, dst_top, dst_width, dst_height);
			final RectF rectF = new RectF(dst);
			// A corner radius of half the side turns the rounded rectangle into a circle, for
			// example 100 for a 200-pixel square.
			final float roundPx = dst_width / 2;

			paint.setAntiAlias(filter);

			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(0xff424242);
			canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

			// SRC_IN keeps bitmap pixels only where the grey circle was drawn, so the corners stay
			// transparent in the ARGB_8888 output cleared by drawARGB.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, src, dst, paint);

			bm = new BitmapDrawable(output);
		}

		// Null when the resource cannot be decoded.
		return bm;
	}
}

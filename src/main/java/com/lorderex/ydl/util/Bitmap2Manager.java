/*
 * Loads network images into ImageViews through three lookups in order: an in-memory map of soft
 * references keyed by the URL's last path segment, then a file under Constant.PICPATH named by the
 * URL-encoded segment, then a download on a ten-thread pool. Each load records in a weak-keyed map
 * the URL a view last asked for. When a download finishes, a Handler shows the bitmap only if the
 * view still maps to that URL, so a reused view never shows an older image. Downloads fill the
 * memory cache and, when isCache is set, write the bitmap to external storage.
 */
package com.lorderex.ydl.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.lorderex.ydl.common.Constant;
import com.lorderex.ydl.view.YDLImageView;
import com.lorderex.ydl.view.YDLImageView2;

import java.io.File;
import java.io.FileInputStream;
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
 * <获取网络图片>
 */
public enum Bitmap2Manager {

	/**
	 * Single enum constant, so the maps and the thread pool are shared by every caller of
	 * INSTANCE.
	 */
	INSTANCE;

	/********************************** 字段 *****************************/
	/* 调试标记 */
	private static boolean debug = false;
	/* 缓存所需的SD卡最小剩余空间(MB) */
	private static int FREE_SD_SPACE_NEEDED_TO_CACHE = 1;
	/**
	 * Bytes per megabyte, used by freeSpaceOnSd to turn free bytes into whole MB.
	 */
	private static int MB = 1024 * 1024;
	/* 调试标记 */
	private static String tag = "BitmapManager";
	/* 存储ImageView和它对应的url */
	private Map<ImageView, String> imageMap = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	/* 存储url和对应的bitmap */
	private final Map<String, SoftReference<Bitmap>> cache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
	/* 用线程池的方法进行图片加载 */
	private final ExecutorService pool = Executors.newFixedThreadPool(10);

	/********************************** 图片加载 ***************************/
	/**
	 * <加载图片>
	 *
	 * @param url
	 *            图片url
	 * @param iv
	 *            The imv.
	 * @param imageViewTrig
	 * @param isTrig
	 * @param defaultImg
	 *            加载失败使用的默认图片ID
	 */
	public void loadBitmap(String url, ImageView iv, ImageView imageViewTrig, boolean isTrig, int defaultImg,boolean isCache,Context context) {
		// Both views must be non-null even though isTrig picks only one as the target; otherwise
		// the call does nothing.
		if(iv!=null&&imageViewTrig!=null){
			try {
				if(url == null){
					if(isTrig){
						imageViewTrig.setBackgroundColor(0x00000000);
						imageViewTrig.setImageResource(defaultImg);
						return;
					}else{
						iv.setBackgroundColor(0x00000000);
						iv.setImageResource(defaultImg);
						return;
					}
				}
				// The URL is recorded before any lookup so the download callback can tell whether
				// the view has since been asked for a different URL.
				if(isTrig){
					imageMap.put(imageViewTrig, url);
				}else{
					imageMap.put(iv, url);
				}
				Bitmap bitmap = getBitmapFromCache(url);
				// The soft reference may have been cleared or the bitmap recycled; either case
				// falls through to the disk lookup.
				if (bitmap != null&&!bitmap.isRecycled()) {
					if(isTrig){
						imageViewTrig.setBackgroundColor(0x00000000);
						// YDLImageView2.init takes two bitmaps: the existing second bitmap is kept
						// if still usable, otherwise the new bitmap is passed twice.
						if(imageViewTrig instanceof YDLImageView2){
							if(((YDLImageView2) imageViewTrig).getBitmap2()!=null&&!((YDLImageView2) imageViewTrig).getBitmap2().isRecycled()){
								((YDLImageView2) imageViewTrig).init(bitmap, ((YDLImageView2) imageViewTrig).getBitmap2());
							}else{
								((YDLImageView2) imageViewTrig).init(bitmap, bitmap);
							}
						}else{
							imageViewTrig.setImageBitmap(bitmap);
						}
					}else{
						iv.setBackgroundColor(0x00000000);
						if(iv instanceof YDLImageView){
							((YDLImageView) iv).init(bitmap);
						}else{
							iv.setImageBitmap(bitmap);
						}
					}
				} else {
					bitmap = null;
					// Disk files are consulted only when isCache is set; otherwise a memory miss
					// goes straight to download.
					if (isCache) {
						bitmap = getLocalBitmap(url);
					}
					
					if (bitmap != null) {
						if(isTrig){
							imageViewTrig.setBackgroundColor(0x00000000);
							if(imageViewTrig instanceof YDLImageView2){
								if(((YDLImageView2) imageViewTrig).getBitmap2()!=null&&!((YDLImageView2) imageViewTrig).getBitmap2().isRecycled()){
									((YDLImageView2) imageViewTrig).init(bitmap, ((YDLImageView2) imageViewTrig).getBitmap2());
								}else{
									((YDLImageView2) imageViewTrig).init(bitmap, bitmap);
								}
							}else{
								imageViewTrig.setImageBitmap(bitmap);
							}
						}else{
							iv.setBackgroundColor(0x00000000);
							if(iv instanceof YDLImageView){
								((YDLImageView) iv).init(bitmap);
							}else{
								iv.setImageBitmap(bitmap);
							}
						}
						// A disk hit is promoted to memory under the same picName key that
						// getBitmapFromCache reads.
						String localpath = picName(url);
						cache.put(localpath, new SoftReference<Bitmap>(bitmap));
					} else {
						// On a full miss the default image is shown at once, and the queued
						// download replaces it later on success.
						if(isTrig){
							imageViewTrig.setBackgroundColor(0x00000000);
							imageViewTrig.setImageBitmap(FileUtil.readBitMap(context, defaultImg));
							queueJob(url, iv, imageViewTrig, true, defaultImg, isCache,context);
						}else{
							iv.setBackgroundColor(0x00000000);
							iv.setImageBitmap(FileUtil.readBitMap(context, defaultImg));
							queueJob(url, iv, imageViewTrig, false, defaultImg, isCache,context);
						}
					}
				}
			} catch (Exception e) {
				// Any exception is printed and swallowed, leaving the view in whatever state it
				// had reached.
				e.printStackTrace();
			}
		}else{
			return;
		}
	}
	
	/**
	 * <加载图片>
	 *
	 * @param url
	 *            图片url
	 * @param iv
	 *            The imv.
	 */
	public void loadBitmap(String url, ImageView iv,boolean isCache,Context context) {
		// Unlike the other overload, a hit also makes the view VISIBLE, and a miss sets no default
		// image, only a transparent background.
		if(iv!=null){
			try {
				imageMap.put(iv, url);
				Bitmap bitmap = getBitmapFromCache(url);
				if (bitmap != null&&!bitmap.isRecycled()) {
					iv.setBackgroundColor(0x00000000);
					if(iv instanceof YDLImageView){
						((YDLImageView) iv).init(bitmap);
					}else{
						iv.setImageBitmap(bitmap);
					}
					iv.setVisibility(View.VISIBLE);
				} else {
					bitmap = null;
					if (isCache) {
						bitmap = getLocalBitmap(url);
					}
					
					if (bitmap != null) {
						iv.setBackgroundColor(0x00000000);
						if(iv instanceof YDLImageView){
							((YDLImageView) iv).init(bitmap);
						}else{
							iv.setImageBitmap(bitmap);
						}
						iv.setVisibility(View.VISIBLE);
						String localpath = picName(url);
						cache.put(localpath, new SoftReference<Bitmap>(bitmap));
					} else {
						iv.setBackgroundColor(0x00000000);
						queueJob(url, iv, isCache,context);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			return;
		}
	}

	/**
	 * <从缓存中获取Bitmap>
	 *
	 * @param url
	 *            The url.
	 * @return bitmap The bitmap image.
	 */
	public Bitmap getBitmapFromCache(String url) {
		String path = picName(url);
		if (cache.containsKey(path)) {
			// Returns null when the soft reference has been collected, which callers treat as a
			// miss.
			return cache.get(path).get();
		}

		return null;
	}
	
	/**
	 * <从本地加载Bitmap>
	 *
	 * @param url
	 *            The url.
	 * @return bitmap The bitmap image.
	 */
	public Bitmap getLocalBitmap(String url){
		Bitmap bitmap = null;
		String localpath = picName(url);
		// picName returns null for a missing name or a literal "null" segment, so no file is
		// looked up.
		if(localpath!=null     
				&&!localpath.equals("null")){
			try {
				// On disk the name is URL-encoded, matching the name downloadBitmap passes to
				// saveBmpToSd; e.g. "a b.jpg" becomes "a+b.jpg".
				localpath= URLEncoder.encode(localpath);
				if (Exist(localpath)) {
					bitmap = BitmapFactory.decodeFile(Constant.PICPATH+localpath);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return bitmap;
	}

	/**
	 * <加入下载队列，下载完成后显示图片>
	 *
	 * @param url
	 *            The url.
	 * @param iv
	 *            The imv.
	 * @param defaultImg
	 *            加载失败使用的默认图片ID
	 */
	@SuppressLint("HandlerLeak")
	public void queueJob(final String url, final ImageView iv, final ImageView imageViewTrig, final boolean isTrig, final int defaultImg, final boolean isCache,final Context context) {
		
		// A Handler built without a Looper argument binds to the calling thread, so handleMessage
		// runs there; pool threads only post the result.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				if(isTrig){
					String tag = imageMap.get(imageViewTrig);
					// The result is dropped if the view was reassigned to another URL, or if its
					// weak key is gone, after this job was queued.
					if (tag != null && tag.equals(url)) {
						Bitmap bmp = (Bitmap) message.obj;
						if (bmp != null) {
							imageViewTrig.setBackgroundColor(0x00000000);
						if (imageViewTrig instanceof YDLImageView2) {
							if (((YDLImageView2) imageViewTrig).getBitmap2() != null && !((YDLImageView2) imageViewTrig).getBitmap2().isRecycled()) {
								((YDLImageView2) imageViewTrig).init(bmp, ((YDLImageView2) imageViewTrig).getBitmap2());
							} else {
								((YDLImageView2) imageViewTrig).init(bmp, bmp);
							}
						} else {
							imageViewTrig.setImageBitmap(bmp);
						}
						} else {
							imageViewTrig.setBackgroundColor(0x00000000);
							imageViewTrig.setImageBitmap(FileUtil.readBitMap(context, defaultImg));
							if (debug) {
								Log.d(tag, "fail " + url);
							}
						}
					}
				}else{
					String tag = imageMap.get(iv);
					if (tag != null && tag.equals(url)) {
						Bitmap bmp = (Bitmap) message.obj;
						if (bmp != null) {
							iv.setBackgroundColor(0x00000000);
						if(iv instanceof YDLImageView){
							((YDLImageView) iv).init(bmp);
						}else{
							iv.setImageBitmap(bmp);
						}
						} else {
							iv.setBackgroundColor(0x00000000);
							iv.setImageBitmap(FileUtil.readBitMap(context, defaultImg));
							if (debug) {
								Log.d(tag, "fail " + url);
							}
						}
					}
				}
			}
		};
		
		// 线程池
		pool.submit(new Runnable() {
			public void run() {
				// The message is sent even when downloadBitmap throws, leaving obj null, so the
				// handler always hears back.
				final Message message = Message.obtain();
				Bitmap bmp;
				try {
					bmp = downloadBitmap(url,isCache);
					message.obj = bmp;
					if (debug) {
						Log.d(tag, "Item downloaded: " + url);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				handler.sendMessage(message);
			}
		});
	}

	/**
	 * <加入下载队列，下载完成后显示图片>
	 *
	 * @param url
	 *            The url.
	 * @param iv
	 *            The imv.
	 */
	@SuppressLint("HandlerLeak")
	public void queueJob(final String url, final ImageView iv, final boolean isCache,final Context context) {
		
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				String tag = imageMap.get(iv);
				if (tag != null && tag.equals(url)) {
					Bitmap bmp = (Bitmap) message.obj;
					// On failure this overload leaves the view unchanged; no default image is
					// applied.
					if (bmp != null) {
						iv.setBackgroundColor(0x00000000);
						if(iv instanceof YDLImageView){
							((YDLImageView) iv).init(bmp);
						}else{
							iv.setImageBitmap(bmp);
						}
						iv.setVisibility(View.VISIBLE);
					}
				}
			}
		};
		
		// 线程池
		pool.submit(new Runnable() {
			public void run() {
				final Message message = Message.obtain();
				Bitmap bmp;
				try {
					bmp = downloadBitmap(url,isCache);
					message.obj = bmp;
					if (debug) {
						Log.d(tag, "Item downloaded: " + url);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				handler.sendMessage(message);
			}
		});
	}

	/********************** 网络连接 **********************/
	/**
	 * <网络加载图片>
	 *
	 * @param url
	 *            图片url
	 * @return Bitmap 图片
	 */
	private Bitmap downloadBitmap(String url,boolean isCache) {
		try {
			String localpath = picName(url);
			// No network request is made when the URL yields no usable file name.
			if (localpath == null||localpath.equals("null")) {
				return null;
			}
			// If getContent returns something other than an InputStream, the cast throws, and the
			// generic catch below turns that into a null result.
			InputStream in = (InputStream)new URL(url).getContent();
			Bitmap bm = BitmapFactory.decodeStream(in);
			in.close();
			// A failed decode stores a reference to null, which getBitmapFromCache reports as a
			// miss.
			cache.put(localpath, new SoftReference<Bitmap>(bm));
			if(isCache){
				// saveBmpToSd returns early for a null bitmap, so a failed decode writes no file.
				saveBmpToSd(bm, URLEncoder.encode(localpath));
			}

			return bm;
		} catch (IOException e) {
			if (debug) {
				Log.e(tag, "downloadBitmap:IOException");
			}
		} catch (Exception e) {
			if (debug) {
				Log.e(tag, "downloadBitmap:Exception");
			}
		}

		return null;
	}
	
	
	/******************** 图片本地保存SDcard **********************/
	/**
	 * <图片存取:最好不要在UI线程调用>
	 *
	 * @param bm
	 *            The bitmap.
	 * @param url
	 *            The url.
	 */
	@SuppressLint("DefaultLocale")
	public static void saveBmpToSd(Bitmap bm, String url) {
		// Here url is the encoded file name, not the HTTP address.
		if(url != null&& !url.equals("null")){
			if (bm == null){
				if (debug) {
					Log.w(tag, " trying to savenull bitmap");
				}
				return;
			}
			// 判断sdcard上空间是否足够
			if (FREE_SD_SPACE_NEEDED_TO_CACHE > freeSpaceOnSd()) {
				if (debug) {
					Log.w(tag, "Low free space onsd, do not cache");
				}
				return;
			}
			
			/****************图片保存*********************/
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				if (debug) {
					Log.i(tag, "path:"+ Environment.getExternalStorageDirectory().getPath());
				}
				String filename = url;// 获取文件名、这里的url是文件不是http路径，否则有些文件名字不合法（包含特殊字符就会出异常）
				
				// Drops the last character of PICPATH so mkdirs receives the directory path
				// without its trailing character.
				String  dirName  = Constant.PICPATH.substring(0, Constant.PICPATH.length()-1);
				File  dirPath=new  File(dirName);
				if(!dirPath.exists()){
					dirPath.mkdirs();
				}
				File file = new File(Constant.PICPATH+filename);
				try {
					file.createNewFile();// 创建文件
					OutputStream outStream = new FileOutputStream(file);// 图片压缩
					// The format is chosen from the text after the last "_", or from the whole
					// name if there is no "_". E.g. "img_Photo.PNG" is saved as PNG, while
					// "a.png_x.jpg" is saved as JPEG. PNG ignores the quality argument.
					if(url.substring(url.lastIndexOf("_")+1).toLowerCase().indexOf(".png")>-1){
						bm.compress(Bitmap.CompressFormat.PNG, 100, outStream);
					}else{
						bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
					}
					outStream.flush();
					outStream.close();
					if (debug) {
						Log.i(tag, "Image saved tosd");
					}
				} catch (FileNotFoundException e) {
					if (debug) {
						Log.w(tag, "FileNotFoundException");
					}
				} catch (IOException e) {
					if (debug) {
						Log.w(tag, "IOException");
					}
				}
			}
		}
	}

	/**
	 * <sd卡剩余空间>
	 *
	 * @return int
	 */
	private static int freeSpaceOnSd() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
				.getPath());
		// The multiplication is done in double to avoid int overflow. E.g. 1,000,000 blocks of
		// 4096 bytes is 4.096e9 bytes, or about 3906 MB.
		double sdFreeMB = ((double) stat.getAvailableBlocks() * (double) stat
				.getBlockSize()) / MB;
		// The cast truncates toward zero, so any fraction of a megabyte is lost.
		return (int) sdFreeMB;
	}
	
	/******************** 判断图片是否存在SDcard **********************/
	private static boolean Exist(String url) {
		// Expects the encoded name produced in getLocalBitmap.
		File file = new File(Constant.PICPATH+url);
		return file.exists();
	}
	
	/******************** 根据图片url处理图片本地保存的名字 **********************/
	private String picName(String url) {
		if (debug) {
			Log.d(tag, url);
		}

		// Backslashes are normalized so Windows-style paths split the same way; e.g. "x\\y\\c.png"
		// gives "c.png".
		String picName = url.replace("\\", "/");
		// With no slash, lastIndexOf returns -1 and the whole string is kept. A null url throws
		// NullPointerException here, which the callers' catch blocks absorb.
		picName = picName.substring(picName.lastIndexOf("/") + 1);
		// The literal "null", as produced by concatenating a null value, is treated as no name.
		if (picName.equals("null")) {
			picName = null;
		}
		
		return picName;
	}
	
	
	
	/**
	 * 从文件中读取Bitmap
	 * @param pathName  文件路径
	 * @return Bitmap 图片
	 */
	public static Bitmap getGreatBitMap(String pathName){
		Bitmap bm = null;
		try {
			InputStream is = new FileInputStream(pathName);
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// Gives the decoder a 100 KB scratch buffer instead of letting it allocate its own.
			opt.inTempStorage = new byte[100 * 1024];
			// RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha.
			opt.inPreferredConfig = Bitmap.Config.RGB_565;
			opt.inPurgeable = true;
			// Halves each dimension; e.g. a 2000x1000 image decodes to 1000x500, a quarter of the
			// pixels.
			opt.inSampleSize = 2;
			opt.inInputShareable = true;
			bm = BitmapFactory.decodeStream(is, null, opt);
		} catch (FileNotFoundException e) {
			// A missing file yields a null result rather than an exception.
			e.printStackTrace();
		}
		return bm;
	}
	
}

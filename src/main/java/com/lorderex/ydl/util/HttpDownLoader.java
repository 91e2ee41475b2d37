/*
 * Fetches text and files over HTTP with HttpURLConnection, writes downloads under a caller-given
 * directory and reports progress as percentages through an Android Handler. downLoadFile and
 * downLoadApk first compare an existing local copy with an expected MD5. If it does not match,
 * they stream the body through inputSD or inputSDApk and check the result, returning 1 on success
 * and 0 on failure. dowloadSeek resumes a download: it reads the byte offset saved in
 * SharedPreferences under the file name, calls inint to learn the size and preallocate the file,
 * asks for a Range from that offset and writes from there with RandomAccessFile. The static state
 * flag, when set to 1, makes dowloadSeek stop after its current chunk and keep the saved offset
 * for a later resume.
 */
package com.lorderex.ydl.util;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.lorderex.ydl.common.Constant;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import org.apache.commons.lang.StringUtils;

public class HttpDownLoader
{
	/**
	 * Shared by downLoadText, downLoadFile and downLoadApk, each of which overwrites it before
	 * opening its connection.
	 */
	private URL url = null;
	/**
	 * Static, so every instance shares it; dowloadSeek checks it after each chunk and returns when
	 * it is 1, and nothing in this class sets it back to 0.
	 */
	public static int state = 0;
	/**
	 * Joins the body line by line, and readLine drops the line breaks, so a body of "a\nb" comes
	 * back as "ab". Any exception is printed and whatever was read so far is returned, which is an
	 * empty string if the connection failed.
	 */
	public String downLoadText(String urlStr)
	{
		StringBuffer sb = new StringBuffer();
		
		BufferedReader bf = null;
		try
		{
			url = new URL(urlStr);
			HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
			bf = new BufferedReader(new InputStreamReader(urlConn
					.getInputStream()));
			String line = null;
			while ((line = bf.readLine()) != null)
			{
				sb.append(line);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}finally{
			if(bf!=null){
				try
				{
					bf.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * Returns 1 when an existing local copy matches md5, or when a new download finishes and, if
	 * md5 is given, matches it; otherwise 0. Digests are compared case-insensitively through
	 * toUpperCase. With an empty md5, an existing file is not checked: it is downloaded again and
	 * the new copy is accepted without a digest check.
	 */
	public int downLoadFile(String urlStr,String path,String fileName,String md5,Handler doInHandler){
		InputStream inputStream = null;
		//先判断本地－-》 再判断网络，最后判断失败
		if(isFileExist(path+fileName)){
			String md5IsLocal = MD5FileUtil.getFileMD5String(new File(path+fileName));
			if(StringUtils.isNotEmpty(md5)){
				if(md5.toUpperCase().equals(md5IsLocal.toUpperCase())){
					return 1;
				}else{
					//文件校验失败就删除
					File f = new File(path+fileName);
					// deleteOnExit only marks the file for removal when the VM exits; the stale
					// bytes are replaced right after, because inputSD opens the same path with a
					// truncating FileOutputStream.
					f.deleteOnExit();
				}
			}
		}
		try
		{
			url = new URL(urlStr);
			HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
			inputStream = urlConn.getInputStream();
			// The length the server declares is the base for the percentage sent with each chunk.
			File resultFile = inputSD(path,fileName,inputStream,doInHandler,urlConn.getContentLength());
			urlConn.disconnect();
			// inputSD returns null after a read or write error, once it has deleted the partial
			// file.
			if(resultFile==null){
				return 0;
			}
			if(StringUtils.isNotEmpty(md5)){
				String md5Downloaded = MD5FileUtil.getFileMD5String(resultFile);
				// A null digest counts as a mismatch, and the bad copy is deleted at once so that
				// a later call does not find it on disk.
				if(md5Downloaded==null || !md5.toUpperCase().equals(md5Downloaded.toUpperCase())){
					resultFile.delete();
					return 0;
				}
			}
				return 1;
		} catch (Exception e)
		{
			e.printStackTrace();
		}finally{
			if(inputStream!=null){
				try
				{
					inputStream.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return 0;
	}
	
	/**
	 * tag becomes 1 when a non-directory file existed under Constant.PICPATH, whatever delete
	 * itself returns.
	 */
	public int deleteRes(String filename)
	{
		int tag = 0;
		File file = new File(Constant.PICPATH + filename);
		if (!file.isDirectory() && file.exists())
		{
			file.delete();
			tag = 1;
		}
		return tag;
	}

	/**
	 * createNewFile leaves an existing file in place, and the File is returned either way.
	 */
	public File createSDFile(String filename) throws IOException
	{
		File file = new File(filename);
		file.createNewFile();
		return file;
	}

	public File createSDDir(String dirname)
	{
		File dir = new File(dirname);
		dir.mkdirs();
		return dir;
	}

	public boolean isFileExist(String filename)
	{
		File file = new File(filename);
		return file.exists();
	}

	/**
	 * Copies input to path+fileName in 10 KB chunks and sends a what=1 message per chunk with arg1
	 * set to the percent written; for example, 30720 of 102400 bytes gives 30720*100/102400 = 30.
	 * total is a long, so total*100 stays in range for large files. On an IOException the partial
	 * file is deleted and null is returned. The caller keeps ownership of input and closes it.
	 */
	public File inputSD(String path,String fileName, InputStream input,Handler doInHandler,int contentLength)
	{
		File file = null;
		OutputStream output = null;
		try
		{
			
			createSDDir(path);
			file = createSDFile(path+fileName);
			output = new FileOutputStream(file);
			byte[] buffer = new byte[10 * 1024];
			int temp = 0;
			long total = 0;
			while ((temp = input.read(buffer)) != -1)
			{
				output.write(buffer, 0, temp);
				total += temp;
				Message msg = new Message();
				msg.what = 1;
				msg.arg1 = (int)(total*100/contentLength);
				doInHandler.sendMessage(msg);
				output.flush();
			}
		} catch (IOException e)
		{
			e.printStackTrace();
			// a download cut off midway is no file
			if (file != null) {
				file.delete();
				file = null;
			}
		}
		finally{
			if(output!=null){
				 try
				{
					output.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return file;
	}
	
	/**
	 * The same copy as inputSD, except that progress messages carry what=4 instead of 1.
	 */
	public File inputSDApk(String path,String fileName, InputStream input,Handler doInHandler,int contentLength)
	{
		File file = null;
		OutputStream output = null;
		try
		{
			
			createSDDir(path);
			file = createSDFile(path+fileName);
			output = new FileOutputStream(file);
			byte[] buffer = new byte[10 * 1024];
			int temp = 0;
			long total = 0;
			while ((temp = input.read(buffer)) != -1)
			{
				output.write(buffer, 0, temp);
				total += temp;
				Message msg = new Message();
				msg.what = 4;
				msg.arg1 = (int)(total*100/contentLength);
				doInHandler.sendMessage(msg);
				output.flush();
			}
		} catch (IOException e)
		{
			e.printStackTrace();
			// a download cut off midway is no file
			if (file != null) {
				file.delete();
				file = null;
			}
		}
		finally{
			if(output!=null){
				 try
				{
					output.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return file;
	}

	/**
	 * Sends a GET for urlstr+savefilename only to read the declared length, makes sure the parent
	 * directory and the file exist, and sets the file to that length. Returns the size, or 0 after
	 * a URL or I/O error.
	 */
	public int inint(String urlstr, String savefilepath,String savefilename) {
		try {
			URL url = new URL(urlstr + savefilename);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			int filessize = conn.getContentLength();
			File saveFileDir = new File(savefilepath + savefilename); 
			if (!saveFileDir.getParentFile().exists())
				saveFileDir.getParentFile().mkdirs();
			if(!saveFileDir.exists()){
				saveFileDir.createNewFile();
			}
			RandomAccessFile ranf = new RandomAccessFile(saveFileDir, "rwd");
			// setLength truncates or extends the file to the exact size, and any bytes already at
			// the front are kept, so a partial download survives.
			ranf.setLength(filessize);
			ranf.close();
			conn.disconnect();
			return filessize;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ProtocolException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Downloads urlstr+savefilename into savefilepath, resuming from the offset stored in sp under
	 * savefilename. Each 4 KB chunk is written at the current offset, the new offset is committed
	 * to sp, and a what=1 message is sent with obj=urlstr and arg1 as the percent; for example, an
	 * offset of 51200 out of 204800 gives 25. Finishing removes the key, while stopping through
	 * state keeps it; pd is dismissed in the finally block.
	 */
	public void dowloadSeek(ProgressDialog pd,String urlstr, String savefilepath, String savefilename,Handler doInHandler,SharedPreferences sp){
		RandomAccessFile ranf = null;
		try {
			SharedPreferences.Editor editor = sp.edit();
			URL url = new URL(urlstr + savefilename);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			// 获取当前下载的索引
			long downlength = sp.getLong(savefilename, 0);
			File file = new File(savefilepath + savefilename);
			// A saved offset without the file would seek past data that is gone, so the download
			// starts over.
			if (!file.exists()) {
				downlength = 0;
			}
			// 获得下载文件的总长度
			int filessize = inint(urlstr, savefilepath,savefilename);
			Message message = Message.obtain();
			message.what = 1;
			message.obj = urlstr;
			// The first message shows the resumed offset before any new bytes arrive.
			message.arg1 = (int)(downlength*100/filessize);
			doInHandler.sendMessage(message);
			// 告诉服务器，下载字节范围
			conn.setRequestProperty("Range", "bytes=" + downlength + "-"+ filessize);
			File saveFileDir = new File(savefilepath + savefilename); 
			if(!saveFileDir.exists()){
				saveFileDir.createNewFile();
			}
			// 随机访问文件
			ranf = new RandomAccessFile(savefilepath + savefilename, "rwd");
			// The seek puts the ranged body right after the bytes already on disk.
			ranf.seek(downlength);
			InputStream inputStream = conn.getInputStream();
			byte[] b = new byte[4 * 1024];
			int len = 0;
			
			// 将数据存储到文件
			while ((len = inputStream.read(b)) != -1) {
				ranf.write(b, 0, len);
				downlength += len;
				// 更新sp中的文件下载长度
				editor.putLong(savefilename, downlength);
				// commit writes synchronously after every chunk, so the stored offset never trails
				// the file by more than one chunk.
				editor.commit();
				// 发送handler更新ui
				Message msgs = Message.obtain();
				msgs.what = 1;
				msgs.obj = urlstr;
				msgs.arg1 = (int)(downlength*100/filessize);
				doInHandler.sendMessage(msgs);
				// state 为 1 时停止下载，保留已下载的位置
				if (state==1) {
					return;
				}
			}
			// 下载完成删除文件信息
			editor.remove(savefilename);
			editor.commit();

		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				if (ranf != null) {
					ranf.close();
				}
				pd.dismiss();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * True only when md5 is non-empty, the file at Constant.PICPATH + "/" + fileName exists and
	 * its MD5 matches case-insensitively.
	 */
	public static boolean isExist(String fileName,String md5){
		String sql = "SELECT MD5 FROM ResourceFile where Name='"+fileName+"' ";
		if(StringUtils.isNotEmpty(md5)){
			if(new File(Constant.PICPATH + "/" +fileName).exists()){
				String md5IsLocal = MD5FileUtil.getFileMD5String(new File(Constant.PICPATH + "/" +fileName));
				if(md5.toUpperCase().equals(md5IsLocal.toUpperCase())){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Like downLoadFile, but md5 must be non-null, because both the local check and the
	 * post-download check compare against it without testing for empty; progress goes through
	 * inputSDApk with what=4.
	 */
	public int downLoadApk(String urlStr,String path,String fileName,String md5,Handler doInHandler){
		InputStream inputStream = null;
		//先判断本地－-》 再判断网络，最后判断失败
		if(isFileExist(path+fileName)){
			String md5IsLocal = MD5FileUtil.getFileMD5String(new File(path+fileName));
			if(md5.toUpperCase().equals(md5IsLocal.toUpperCase())){
					return 1;
				}else{
					//文件校验失败就删除
					File f = new File(path+fileName);
					f.deleteOnExit();
				}
		}
		try
		{
			url = new URL(urlStr);
			HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
			inputStream = urlConn.getInputStream();
			File resultFile = inputSDApk(path,fileName,inputStream,doInHandler,urlConn.getContentLength());
			urlConn.disconnect();
			if(resultFile==null){
				return 0;
			}
			String md5Downloaded = MD5FileUtil.getFileMD5String(resultFile);
			// Unlike in downLoadFile, this check always runs.
			if(md5Downloaded==null || !md5.toUpperCase().equals(md5Downloaded.toUpperCase())){
				resultFile.delete();
				return 0;
			}
				return 1;
		} catch (Exception e)
		{
			e.printStackTrace();
		}finally{
			if(inputStream!=null){
				try
				{
					inputStream.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return 0;
	}
}

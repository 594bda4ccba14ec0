/*
 * Reads text and property files from the app's assets and offers Bitmap and stream helpers. Area
 * lookup runs getAreaIdByName → getArea2List → getAssetsText2List, splitting asset lines on '|'.
 * getDescProperties2List loads desc.properties through getFileStream into an Illustration list
 * sorted by image path.
 */
package com.talmeto.android.util;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.talmeto.android.App;
import com.talmeto.iLife.jiaogui.model.Illustration;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * asset操作
 * @Title FileUtil.java
 * @Package com.talmeto.android.util
 * 
 */
public class FileUtil {
	/**
	 * 数据文件里的区域定义，返回列表
	 * @return
	 */
	public static List getArea2List() throws IOException {
		String qfile="data/question/city_question.txt";
		List<String> datas=getAssetsText2List(qfile);
		List list=new ArrayList();
		for(String line:datas){
			// Each kept element is one line's fields, e.g. "name|5" becomes {"name","5"}; lines
			// without '|' give one field and are dropped.
			String[] m=line.split("\\|");
			if (m.length>1){
				list.add(m);
			}
		}
		return list;
	}
	/**
	 * 取得区域名代表的ＩＤ
	 * @param name
	 * @return
	 */
	public static int getAreaIdByName(String name) throws IOException{
		List areaList=getArea2List();
		for(Object o:areaList){
			String[] m=(String[])o;
			if (m[0].equals(name)){
				// The first match wins, a non-numeric id throws NumberFormatException, and 0 means
				// no line matched.
				return Integer.valueOf(m[1]);
			}
		}
		return 0;
	}
	/**
	 * 读取分段数据，返回列表
	 * @param fileName
	 * @return
	 */
	public static List getAssetsText2List(String fileName)throws IOException{
		return getAssetsText2List(fileName,null);
	}
	
	public static List getAssetsText2List(String fileName,String startStr)throws IOException{
		AssetManager am=App.get().getAssets();
		InputStream is = am.open(fileName);   
        String line = null;
       
        List<String> datas=new ArrayList<String>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            while((line = reader.readLine()) != null) 
			{ 
				// A null or whitespace-only prefix keeps every line, since isEmpty trims;
				// otherwise only lines starting with startStr are kept.
				if (StringUtil.isEmpty(startStr)){
					datas.add(line);
				}else{
					if (line.startsWith(startStr)){
						datas.add(line);
					}
				}
			}
        }
        return datas;
	}
    /**
     * ROM中的数据文件，通过desc.properties 返回相对应的图示文件
     * @param path
     * @return
     * @throws IOException
     */
    public static List getDescProperties2List(String path,boolean getTitleImage) throws IOException {
		List list=new ArrayList();
    	Properties p=new Properties();
		try (InputStream in = getFileStream(path + "desc.properties")) {
			// getFileStream yields null rather than throwing for a missing asset, so null is
			// turned into an exception here.
			if (in == null)
				throw new FileNotFoundException(path + "desc.properties");
			p.load(in);
		}
		Set<Map.Entry<Object, Object>> set= p.entrySet();
		for(Map.Entry<Object, Object> en:set){
			Illustration il=new Illustration();
			// The title entry gets the fixed path "title" and is skipped when getTitleImage is
			// false.
			if (en.getKey().equals("title")){
				if (getTitleImage){
					il.setDescription(en.getValue().toString());
					il.setImgPath("title");
					il.setTitle(true);
				}else{
					continue;
				}
			}else{
				il.setDescription(en.getValue().toString());
				// Keys are file names relative to path, so path must end with a separator.
				il.setImgPath(path + en.getKey());
				il.setTitle(false);
			}
			list.add(il);
		}
		// Properties iteration order is unspecified, so sorting gives a predictable order.
		Collections.sort(list, new IllustrationPathComparator());
		return list;
    }
	public static Bitmap zoomBitmap(final Activity act,Bitmap bitmap,int newWidth,int newHeight) {  
		// 获得图片的宽高  
		int width = bitmap.getWidth();  
		int height = bitmap.getHeight();  
		// 计算缩放比例  
		float scaleWidth = ((float) newWidth) / width;  
		float scaleHeight = ((float) newHeight) / height;  
		// 取得想要缩放的matrix参数  
		Matrix matrix = new Matrix();  
		matrix.postScale(scaleWidth, scaleHeight);  
		// 得到新的图片  
		Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		return newbm;  
	}
	  
	/**
	 * 读数据文件流（Asset管理器）
	 * @param path
	 * @return
	 */
	public static InputStream getFileStream(String path){  
	    AssetManager am = App.get().getAssets();  
	    InputStream data = null;  
	    try {  
	        data = am.open(path);  
	    } catch (IOException e) {  
	    }  
	    return data;  
	}
	/**
	 * 两张图片横向合并
	 * @param bit1
	 * @param bit2
	 * @return
	 */
	public static Bitmap add2Bitmap(Bitmap bit1,Bitmap bit2){
		//合并图片
		Bitmap bitmap=Bitmap.createBitmap(bit1.getWidth()+bit2.getWidth(),
				Math.max(bit1.getHeight(), bit2.getHeight()),Bitmap.Config.ARGB_8888);
		//画图
		Canvas cvs=new Canvas(bitmap);
		// The result is summed width by max height: 100x50 and 80x70 give 180x70, with bit2 placed
		// at x=100.
		cvs.drawBitmap(bit1, 0, 0,null);
		cvs.drawBitmap(bit2, bit1.getWidth(), 0,null);
		
		return bitmap;
	}
	public static void writeTo(final InputStream inputStream, final OutputStream output){
		// Copies until read returns -1; neither stream is closed, so the caller owns both.
		final byte[] buffer=new byte[8192];
		int n=0;
		try{
			while(-1!=(n=inputStream.read(buffer))){
				output.write(buffer,0,n);
			}
		}catch(Throwable t){
			throw FileUtil.<RuntimeException>rethrow(t);
		}
	}
	// 不声明受检异常而原样抛出
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException and the cast is erased, so any checked exception is
		// thrown as is, without being declared or wrapped.
		throw (T) thrown;
	}
}

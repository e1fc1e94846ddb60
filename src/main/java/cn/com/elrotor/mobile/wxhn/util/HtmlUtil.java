/*
 * Fetches a page over HttpURLConnection and decodes its bytes with the charset named in the
 * Content-Type header or, failing that, in a meta tag. The other methods are regex helpers that
 * pull image sources, the meta charset and the title, strip tags, and check a URL's form.
 * downloadHtml decodes the bytes once with the platform default charset only to find the meta tag,
 * then decodes the same bytes again when a charset is named.
 */
package cn.com.elrotor.mobile.wxhn.util;

import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlUtil {
	
	/**
	 * 获取网页源代码
	 */
	public static String downloadHtml(String path) throws Exception {
		//初始化一个URL对象
		URL url = new URL(path);
		//获得连接
		HttpURLConnection conn = (HttpURLConnection)url.openConnection();
		//设置超时间为5秒
		conn.setConnectTimeout(5 * 1000);
		try {
		String headCharset = "";
		String contentType = conn.getContentType();
		if(!TextUtils.isEmpty(contentType) && contentType.contains("charset=")){
			// "charset=" is 8 characters long, so the name starts 8 past indexOf, and everything
			// after it is kept. For example, "text/html; charset=UTF-8" gives "utf-8".
			headCharset = contentType.substring(contentType.indexOf("charset=")+8, contentType.length()).trim();
			headCharset = headCharset.toLowerCase();
			LogUtil.logInfoAlias("headCharset = " + headCharset);
		}
		//转化为字节数组
		byte[] data = readStream(conn.getInputStream());
		//转化为字符串
		String html = new String(data);
		// html was decoded with the platform default charset; it serves only to find a meta
		// charset and is returned unchanged when neither source names one.
		String htmlCharset = HtmlUtil.extractCharset(html);
		// Stray single and double quotes are removed from the captured name before it is used as a
		// charset.
		htmlCharset = htmlCharset.replaceAll("'", "").replaceAll("\"", "");
		if(!TextUtils.isEmpty(htmlCharset)){
			htmlCharset = htmlCharset.toLowerCase();
		}
		LogUtil.logInfoAlias("htmlCharset = " + htmlCharset);
		String data_ret = html;
		// The header charset comes first; the meta charset is applied only when the header named
		// none. An unsupported name throws UnsupportedEncodingException to the caller.
		if(!TextUtils.isEmpty(headCharset)){
			data_ret = new String(data,headCharset);
		}
		if(TextUtils.isEmpty(headCharset) && !TextUtils.isEmpty(htmlCharset)){
			data_ret = new String(data,htmlCharset);
		}
		return data_ret;
		} finally {
			// disconnect in finally runs on both the normal and the exception path.
			conn.disconnect();
		}
	}
	
	/**
	 * 读取输入流为字节数组
	 */
	public static byte[] readStream(InputStream inputStream) throws Exception {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		try {
			// read returns -1 at end of stream; the data is copied through a 1024-byte buffer.
			while ((len = inputStream.read(buffer)) != -1) {
				bout.write(buffer, 0, len);
			}
		} finally {
			// The stream is closed even if a read throws, so callers must not reuse it.
			inputStream.close();
		}
		return bout.toByteArray();
	}
	
    /**  
     * 获得网页图片列表  
     *   
     * @param html  
     *            网页源代码  
     * @return 图片路径列表  
     */   
    public static List<String> extractImageUrls(String html) {   
    	List<String> ret_list = new ArrayList<String>();
        // Matching is case-insensitive and lazy, so each img tag yields its first quoted src. For
        // example, <img class="a" src='x.png'> gives x.png.
        Pattern pattern = Pattern.compile("<img.*?src=['|\"](.*?)['|\"](.*?)>", Pattern.CASE_INSENSITIVE); 
        Matcher matcher = pattern.matcher(html);  
        String img_str;
          
        while (matcher.find()) {   
        	img_str = matcher.group(1);   
            LogUtil.logInfoAlias(img_str);
            // A tag with an empty src matches but is not added to the list.
            if(!TextUtils.isEmpty(img_str)){
            	ret_list.add(img_str);   
            }
        }   
        return ret_list;   
    }   
    
    /**  
     * 获得网页编码  
     *   
     * @param html  
     *            网页源代码  
     * @return 编码
     */   
    public static String extractCharset(String html) {   
        // Matching is case-sensitive. Group 1 runs from after charset= and an optional quote up to
        // the next quote. For example, content="text/html; charset=gbk" gives gbk.
        Pattern pattern = Pattern.compile("<meta[^>]*charset=['|\"]?(.*?)['|\"](.*?)>");
        Matcher matcher = pattern.matcher(html);  
          
        while (matcher.find()) {   
            // The loop returns on its first pass, so only the first meta charset in the page is
            // used.
            return matcher.group(1);
        }   
        return "";   
    }  
    
    /**  
     * 获得网页标题  
     *   
     * @param html  
     *            网页源代码  
     */   
    public static String extractTitle(String html) {   
    	String ret_str = "";
        // Every title element is collected and concatenated, then tags are stripped, so
        // "<title>Home</title>" gives "Home". Because "." does not match line breaks, a title
        // spanning lines is not found.
        Pattern pattern = Pattern.compile("<title>.*?</title>", Pattern.CASE_INSENSITIVE);  
        Matcher matcher = pattern.matcher(html);  
        List<String> titles = new ArrayList<String>();   
        while (matcher.find()) {   
        	titles.add(matcher.group());
        }   
        for(int i=0; i<titles.size(); i++){
        	ret_str = ret_str + titles.get(i);
        }
        
        return stripTags(ret_str);   
    }  
  
    /**  
     * 去掉网页中的所有html标签(如果需要保留如段落等某些标签,可改写此函数)  
     *   
     * @param html  
     *            网页源代码  
     * @return 去除html标签后的数据  
     */   
    public static String stripTags(String html) {   
        // The lazy match removes each tag on its own and keeps the text between tags, so
        // "<b>a</b>b" gives "ab".
        return html.replaceAll("<.*?>", "");   
    }  
    
    public static boolean isValidUrl(String url){
    	 String regex = "^((https|http|ftp|rtsp|mms)?:\\/\\/)[^\\s]+";
    	 boolean isValid = url.matches(regex);
    	 LogUtil.logInfoAlias(url + "\n" + ((isValid)?"网址合法":"网址不合法"));
    	 return isValid;
    }
}

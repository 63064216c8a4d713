/*
 * Sends this object to the HTTP address in url and turns the reply into a Reponse: execute encodes
 * the object's toString text as UTF-8, post sends it as a POST and returns either the reply text
 * or ERROR_GD followed by a status code, and execute then builds an error Reponse from that code
 * or passes the text to the inherited parse.
 */
package org.briribex.appservice.domain;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

public class Request extends ServicePack {
	
	/**
	 * Marks post's result as a failure instead of a server reply; execute reads the digits after
	 * it as the return code.
	 */
	protected static final String ERROR_GD = "__ERROR__";
	
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	private String post(byte[] data) {
	       
	           try {

	               //创建连接  
	               URL url = new URL(this.url);
	               HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
	               // Output has to be enabled before getOutputStream is called, or the connection
	               // will not accept a request body.
	               httpConn.setDoOutput(true);
	               httpConn.setDoInput(true);
	               httpConn.setUseCaches(false);

	               //设置请求头信息  
	               httpConn.setRequestMethod("POST");
	               // Reads may wait up to 120 × 1000 = 120000 ms.
	               httpConn.setReadTimeout(120*1000);
	               // The length counts encoded bytes, not characters, so it matches exactly what
	               // is written below.
	               httpConn.setRequestProperty("Content-length", "" + data.length);
	               httpConn.setRequestProperty("Content-Type", "text/xml");
	               httpConn.setRequestProperty("Connection", "Keep-Alive");
	               httpConn.setRequestProperty("Charset", "utf-8");


	               //  建立输出流，并写入数据  
	               OutputStream outputStream = httpConn.getOutputStream();
	               // The body is written and the stream closed before getResponseCode, which sends
	               // the request and waits for the status.
	               outputStream.write(data);
	               outputStream.close();
	               //  获得响应状态  
	               int responseCode = httpConn.getResponseCode();

	               if(HttpURLConnection.HTTP_OK == responseCode){//连接成功  

	                   //  当正确响应时处理数据  
	                   StringBuffer sb = new StringBuffer();
	                   String readLine;
	                   BufferedReader responseReader;
	                   //处理响应流，必须与服务器响应流输出的编码一致  
	                   responseReader = new BufferedReader(new InputStreamReader(httpConn.getInputStream(), "utf-8"));
	                   while((readLine = responseReader.readLine()) != null){
	                       // Each line gets a trailing newline, so reply lines "a" and "b" come
	                       // back as "a\nb\n".
	                       sb.append(readLine).append("\n");
	                   }
	                   responseReader.close();

	                   return sb.toString();
	               }else{
	            	  return ERROR_GD + String.valueOf(responseCode);
	               }

	           } catch (Exception e) {
	               e.printStackTrace();
	           }
	       
	           // Any exception, such as an unset url or a read timeout, ends here with code -999.
	           return ERROR_GD + "-999";
	       }
	
	
	public Reponse execute() {
		String resstr = this.post(this.toString().getBytes(Charset.forName("utf-8")));

		Reponse rep = null;
		if(resstr !=null && !resstr.equals("")) {
			if(resstr.indexOf(ERROR_GD)>=0) {
				// For "__ERROR__503" the text after the prefix is "503", giving 503; every such
				// code gets the same timeout message.
				int returncode = new Integer(resstr.substring(ERROR_GD.length()));
				rep = new Reponse();
				rep.setReturncode(returncode);
				rep.setReturnmsg("网络或者服务器连接超时");
			}else {
				rep = (Reponse)parse(resstr,Reponse.class);
			}
		}else {
			// Only a 200 reply with no lines yields empty text, which maps to -999.
			rep = new Reponse();
			rep.setReturncode(-999);
			rep.setReturnmsg("系统错误");
		}
		
		return rep;
	}
}

/*
 * Writes text to standard output only when the running app is debuggable. The flag is checked
 * again on every call through the application's info.
 */
package com.zenbevel.snail.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.zenbevel.snail.activity.MyApplication;

public class SystemUtils {
	
	public static void print(String str){
		if(isApkInDebug(MyApplication.getInstance().getApplicationContext())){
			System.out.println(str);
		}
	}
	
	private static boolean isApkInDebug(Context context) { 
		        try { 
		            ApplicationInfo info = context.getApplicationInfo(); 
		           // FLAG_DEBUGGABLE is one bit of the flags mask. If reading the flags throws,
		           // the method returns false, so nothing is printed.
		           return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0; 
		        } catch (Exception e) { 
		            return false; 
		        } 
		    } 
	
}

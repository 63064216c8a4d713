/*
 * Feature switches fixed in code. Each method returns a literal, so Fregata login, Easy IM and
 * UMPush report enabled and Pandora reports disabled. Changing a switch means editing its literal.
 */
package com.zenbevel.snail.utils;

public class VersionUtil {

	/**Fregata登录
	 */
	public static boolean isFregataLogin(){
		boolean re=true;
		return re;
	}
	/**定制版本：Pandora相关功能
	 */
	public static boolean isPandoraEnable(){
		boolean re=false;
		return re;
	}
	/**定制版本：Easy IM相关功能
	 */
	public static boolean isEIMEnable(){
		boolean re=true;
		return re;
	}
	/**定制版本：UMPush
	 */
	public static boolean isUMPushEnable(){
		boolean re=true;
		return re;
	}

}

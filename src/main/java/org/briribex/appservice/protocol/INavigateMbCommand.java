package org.briribex.appservice.protocol;

/**
 * 导航模块指令集合
 */
public interface INavigateMbCommand {
	/**
	 * 获取首页列表
	 */
	public static final byte CMD_LIST_NAVIGATES = (byte)0x01;
	/**
	 * 获取一级导航下二级列表
	 */
	public static final byte CMD_LIST_NAVIGATEPROJS = (byte)0x02;
}

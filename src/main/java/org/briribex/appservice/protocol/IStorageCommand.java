package org.briribex.appservice.protocol;

/**
 * 储存信息
 *
 */
public interface IStorageCommand {
	/**
	 * 获取储存信息列表
	 */
	public static final byte CMD_LIST_MYSTORAGES = (byte)0x01; 
}

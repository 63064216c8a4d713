package org.briribex.appservice.protocol;

/**
 * 接口服务列表
 */
public interface IService {
	/**
	 * 获取主页信息
	 */
	public final static byte CMD_GET_NAVIGATES = (byte)0x01;
	/**
	 * 获取二级项目数据
	 */
	public final static byte CMD_GET_PROJECTS = (byte)0x02;
	/**
	 * 获取对象存储数据
	 */
	public final static byte CMD_GET_MYSTORAGE = (byte)0x03;
	/**
	 * 获取用户操作信息
	 */
	public final static byte CMD_USER_OPERATE = (byte)0x04;
}

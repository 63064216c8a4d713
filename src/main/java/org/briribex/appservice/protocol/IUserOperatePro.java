/*
 * Declares the one-byte command codes for user operations, such as registration, login, tokens,
 * profile edits, points, VIP, searches and activities. Each code is a compile-time constant, so
 * code that switches on it gets the value fixed when it is built. The 32 values are all different
 * and run from 0x01 to 0x21, with 0x19 unused. They are not declared in numeric order: 0x0A and
 * 0x0B come before 0x09, 0x0D comes before 0x0C, and 0x1B comes before 0x1A. Before adding a code,
 * check the whole list for collisions.
 */
package org.briribex.appservice.protocol;

/**
 * Fields in an interface are implicitly public, static and final, so the repeated modifiers change
 * nothing. The codes are distinct only within this interface, because other command sets such as
 * IService and IStorageCommand also start at 0x01.
 */
public interface IUserOperatePro {
	/**
	 * 用户注册
	 */
	public static final byte CMD_USER_REGISTER = (byte)0x01;
	/**
	 * 获取验证码
	 */
	public static final byte CMD_GET_VALIDCODE = (byte)0x02;
	/**
	 * 获取用户头像
	 */
	public static final byte CMD_OPERATE_ICON = (byte)0x03;
	/**
	 * 检查用户账号
	 */
	public static final byte CMD_OPERATE_LOG = (byte)0x04;
	/**
	 * 产生用户登录的Token并返回登录用户信息
	 */
	public static final byte CMD_PRODUCE_WXTOKEN = (byte)0x05;
	/**
	 * 用户登录
	 * 返回用户登录信息和储存状态
	 */
	public static final byte CMD_OPERATE_LOGIN = (byte)0x06;
	/**
	 * 用户操作版本管理
	 */
	public static final byte CMD_OPERATE_GETVERSION = (byte)0x07;
	/**
	 * 修改用户头像
	 */
	public static final byte CMD_HEADLOG_UP = (byte)0x08;
	/**
	 * 修改用户邮箱
	 */
	public static final byte CMD_EMAILADDR_UPDATE = (byte)0x0A;
	/**
	 * 获取用户token
	 */
	public static final byte CMD_GET_TOKEN = (byte)0x0B;
	/**
	 * 修改用户名
	 */
	public static final byte CMD_USERNAME_UPDATE = (byte)0x09;
	/**
	 * 绑定用户令牌
	 */
	public static final byte CMD_BAND_LUCKYCODE = (byte)0x0D;
	/**
	 * 获取常用专家列表
	 */
	public static final byte CMD_GET_BOOKLIST = (byte)0x0C;
	
	/**
	 * 闪动积分操作
	 */
	public static final byte CMD_OPERATE_SCORE = (byte)0x0E;
	
	/**
	 * 获取版本的积分
	 */
	public static final byte CMD_GETAPP_SCORE = (byte)0x0F;
	/**
	 * 搜索专家条件
	 */
	public static final byte CMD_SEARCH_BOOK = (byte)0x10;
	/**
	 * 搜索项目信息
	 */
	public static final byte CMD_SEARCH_PROJECT = (byte)0x11;
	
	/**
	 * 搜索工厂信息
	 */	
	public static final byte CMD_SEARCH_FACTORY = (byte)0x12;
	/**
	 * 搜索研究机构
	 */
	public static final byte CMD_SEARCH_INSTITUTE = (byte)0x13;
	/**
	 * 积分加收
	 */
	public static final byte CMD_SCORE_VIP = (byte)0x14;
	/**
	 * 积分扣除
	 */
	public static final byte CMD_SCORE_DEDUCT = (byte)0x15;
	/**
	 * 预定功能帮助专家
	 */
	public static final byte CMD_BOOK_HELP = (byte)0x16;
	/**
	 * 积分详情信息
	 */
	public static final byte CMD_SCORE_DETAILS = (byte)0x17;
	/**
	 * 引导页获取用户资料
	 */
	public static final byte CMD_STARTPAGE_INFO = (byte)0x18;
	/**
	 * 兑换VIP
	 */
	public static final byte CMD_EXCHANGE_SUPVIP = (byte)0x1B;
	/**
	 * 用户登录操作
	 */
	public static final byte CMD_OPERATE_LOGINFO = (byte)0x1A;
	/**
	 * 获取应用首页活动标签页
	 */
	public static final byte CMD_APPHOME_ADVS= (byte)0x1C;
	/**
	 * 参与活动
	 */
	public static final byte CMD_TAKEPART_ACTIVITY= (byte)0x1D;
	/**
	 * 获取最新活动
	 */
	public static final byte CMD_GETLAST_ACTIVITY= (byte)0x1E;
	/**
	 * 获取荆溪名人名言
	 */
	public static final byte CMD_GET_JXWORDLIST= (byte)0x1F;
	/**
	 * 获取东莞名人名言
	 */
	public static final byte CMD_GET_DGWORDLIST= (byte)0x20;
	/**
	 *积分VIP 免费专家列表
	 * */
	public static final byte CMD_SCORE_VIP_FREE= (byte)0x21;
}

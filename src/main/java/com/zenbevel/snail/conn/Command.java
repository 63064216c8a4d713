/*
 * Holds the integer command ids and the server URLs used to build requests. Each URL is computed
 * once, when the class is first loaded, by asking ConfigUtil for a base address by a type key,
 * "fregata" or "project", and appending a fixed path. ApplicationBase must therefore already hold
 * an instance with a context before any field here is first read, or class initialization fails.
 * RequestData pairs one id with one URL on each Request it builds.
 */
package com.zenbevel.snail.conn;

import com.briribex.activity.application.ApplicationBase;
import com.zenbevel.snail.utils.xml.ConfigUtil;

public class Command {

    /**
     * Ids 1 to 11 run in sequence; the update command below is 10014, and RequestData's QR login
     * uses the literal 50000, which is not defined in this class.
     */
    public static final int COMMAND_LOGIN = 1;
    public static final int COMMAND_REGISTER = 2;

    //自动登录
    public static final int COMMAND_AUTOLOGIN = 3;

    //企业企业列表
    public static final int COMMAND_PANDORA_ROOT_ENTLIST = 4;
    //与行业相关的图书
    public static final int COMMAND_PANDORA_ROOT_BOOKS = 5;
    //与行业相关的咨询
    public static final int COMMAND_PANDORA_ROOT_INFO = 6;
    //在线客服
    public static final int COMMAND_PANDORA_ONLINE_SERVICE = 7;
    //行业相关新闻条目
    public static final int COMMAND_PANDORA_HOME_LSTNEWS = 8;

    //友盟统计device_tokean
    public static final int COMMAND_UMENG_DEVICE_TOKEN = 9;
    //城市列表
    public static final int COMMAND_GETCITYLIST = 10;
    //工厂列表
    public static final int COMMAND_GETSEARCHINFO = 11;

    //版本更新
    public static final int COMMAND_GETUPDATEURL = 10014;

    /**
     * The base is joined into the format pattern before the path replaces %s, so a base B yields B
     * followed by "/api/user/login.php", and a percent sign inside B would be read as a format
     * specifier.
     */
    public static final String URL_LOGIN = String.format(ConfigUtil.newInstance(ApplicationBase.getInstance().getApplicationContext()).getLinkUrlHeadByType("fregata") + "%s", "/api/user/login.php");
    public static final String URL_AUTOLOGIN = String.format(ConfigUtil.newInstance(ApplicationBase.getInstance().getApplicationContext()).getLinkUrlHeadByType("fregata") + "%s", "/api/user/qlogin.php");
    public static final String URL_REGISTER = String.format(ConfigUtil.newInstance(ApplicationBase.getInstance().getApplicationContext()).getLinkUrlHeadByType("fregata") + "%s", "/api/user/register.php");

    //宝典资料库接口
    public static final String URL_PANDORA_ROOT_ENTLIST = String.format(ConfigUtil.newInstance(ApplicationBase.getInstance().getApplicationContext()).getLinkUrlHeadByType("fregata") + "%s", "/api/repository/enterprises.php");
    public static final String URL_PANDORA_ROOT_BOOKS = String.format(ConfigUtil.newInstance(ApplicationBase.getInstance().getApplicationContext()).getLinkUrlHeadByType("fregata") + "%s", "/api/repository/books.php");
    public static final String URL_PANDORA_ROOT_INFO = String.format(ConfigUtil.newInstance(ApplicationBase.getInstance().getApplicationContext()).getLinkUrlHeadByType("fregata") + "%s", "/api/repository/infos.php");
    public static final String URL_PANDORA_ONLINE_SERVICE = String.format(ConfigUtil.newInstance(ApplicationBase.getInstance().getApplicationContext()).getLinkUrlHeadByType("fregata") + "%s", "/api/user/customer_service.php");
    public static final String URL_PANDORA_HOME_LSTNEWS = String.format(ConfigUtil.newInstance(ApplicationBase.getInstance().getApplicationContext()).getLinkUrlHeadByType("fregata") + "%s", "/api/enterprise/lstnews.php");
    public static final String URL_UMENG_DEVICE_TOKEN = String.format(ConfigUtil.newInstance(ApplicationBase.getInstance().getApplicationContext()).getLinkUrlHeadByType("fregata") + "%s", "/api/user/save_device_token.php");
    public static final String URL_GETCITY_LIST = String.format(ConfigUtil.newInstance(ApplicationBase.getInstance().getApplicationContext()).getLinkUrlHeadByType("fregata") + "%s", "/api/area/cities.php");
    /**
     * RequestData sends this URL with COMMAND_GETSEARCHINFO, since no command id shares its name.
     */
    public static final String URL_QUERYENT_INFO = String.format(ConfigUtil.newInstance(ApplicationBase.getInstance().getApplicationContext()).getLinkUrlHeadByType("fregata") + "%s", "/api/repository/queryent.php");

    // 版本更新
    public static final String FIELD_POPUP = "popup";
    /**
     * Uses the "project" base rather than "fregata", so it can point at a different host from the
     * URLs above.
     */
    public static final String URI_GET_UPDATEAPP = String.format(ConfigUtil.newInstance(ApplicationBase.getInstance().getApplicationContext()).getLinkUrlHeadByType("project") + "%s", "/api/updateapp.php");
    /**
     * Key under which a version code is carried; only the string is defined here.
     */
    public static final String FIELD_version = "versioncode";

    /*扫码授权*/
    public static final String URI_GET_QRAUTHLOGIN = String.format(ConfigUtil.newInstance(ApplicationBase.getInstance().getApplicationContext()).getLinkUrlHeadByType("project") + "%s", "/user/oauthLogin");

}

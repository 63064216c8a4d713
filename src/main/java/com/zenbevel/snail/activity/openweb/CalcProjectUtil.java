/*
 * Holds page addresses on the "project" site, each built by joining the configured head address
 * with a path. Several paths end in an open query key such as "projid=" or "navid=", so callers
 * pass the value to be joined after it.
 */
package com.zenbevel.snail.activity.openweb;

import com.briribex.activity.application.ApplicationBase;
import com.briribex.common.util.StringUtil;
import com.zenbevel.snail.utils.xml.ConfigUtil;

public class CalcProjectUtil {
    /**
     * Evaluated once, when the class is first used, so ApplicationBase must already have an
     * instance by then.
     */
    private static final String URL_HEAD = ConfigUtil.newInstance(ApplicationBase.getInstance().getApplicationContext()).getLinkUrlHeadByType("project");
    public static final String URL_CALC_PROJECT = StringUtil.joinUrl(URL_HEAD,"mobile/corecc?projid=");
    public static final String URL_CALC_PRO_LIST = StringUtil.joinUrl(URL_HEAD,"mobile/list?navid=");
    public static final String URL_CALC_EQUIPMENT_LIST = StringUtil.joinUrl(URL_HEAD,"factory/factorylist?navid=");
    public static final String URL_CALC_DESIGN_LIST = StringUtil.joinUrl(URL_HEAD,"factory/institutelist?attid=");

    public static final String URL_MY_CALC_LIST = StringUtil.joinUrl(URL_HEAD,"mobile/scorelist?");

    public static final String URL_READ_BOOK_LIST = StringUtil.joinUrl(URL_HEAD,"ecbook/viewer?bookid=");

    public static final String URL_SHARE_URL = StringUtil.joinUrl(URL_HEAD,"mobile/share");
}

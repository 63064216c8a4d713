/*
 * Builds enterprise URL templates once, at class load, from the ConfigUtil link head for type
 * entprises; each keeps %s slots to fill, the detail template a path segment then a token, the
 * news list only a token.
 */
package com.zenbevel.snail.activity.pandora.cfg;

import com.briribex.activity.application.ApplicationBase;
import com.briribex.common.util.StringUtil;
import com.zenbevel.snail.utils.xml.ConfigUtil;

public class PandoraEntCfg {
    
    
    public static final String Url_Head 			= ConfigUtil.newInstance(ApplicationBase.getInstance().getApplicationContext()).getLinkUrlHeadByType("entprises");
	
    //企业详情
    public static final String Url_Enterprises_Detail = StringUtil.joinUrl(Url_Head, "appent/index/%s?token=%s");
    
    //企业资讯列表
    public static final String Url_RoomNews_List = StringUtil.joinUrl(Url_Head, "appnews/list?token=%s");
}

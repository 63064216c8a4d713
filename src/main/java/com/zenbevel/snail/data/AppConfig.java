package com.zenbevel.snail.data;

import com.briribex.common.localdata.AppConfigBase;
import com.briribex.common.util.StringUtil;

/**
 * Keeps the home news id list and its unread flag in AppConfigBase storage.
 */
public class AppConfig extends AppConfigBase {

    //海内宝典统计有哪些新闻
    public static final String KEY_LST_HOME_NEWS = "key_lst_home_news";
    //海内宝典是否有新闻未阅读標志
    public static final String KEY_LST_HOME_NEWS_READFLAG = "key_lst_home_news_readflag";

    /**
     * 海内宝典统计有哪些新闻IDs
     * @param strIds
     */
    public static void putLstHomeNews(String strIds) {
        put(KEY_LST_HOME_NEWS, strIds);
    }

    //--------------------------------------------------
    //---行业新闻-------------------------------------------
    //--------------------------------------------------

    /**
     * 判断是否有新闻未阅读
     * @param strNewsIds
     * @return
     */
    public static boolean checkNeweastHomeNews(String strNewsIds){
        // Returns true and saves strNewsIds, with the read flag "0", when nothing is stored yet or
        // any stored id is not found. For example, stored "3,4" and new "4,5" returns true.
        // Whole ids are matched, so stored "1" is not found inside "12".
        boolean result = true;
        String lastNews = get(KEY_LST_HOME_NEWS);
        if(StringUtil.isEmpty(lastNews)) {
            putLstHomeNews(strNewsIds);
            put(KEY_LST_HOME_NEWS_READFLAG, "0");
        } else {
            String[] newsIdArray = lastNews.split(",");
            if(newsIdArray != null) {
                for(String newsId : newsIdArray) {
                    if(("," + strNewsIds + ",").indexOf("," + newsId + ",") < 0) {
                        putLstHomeNews(strNewsIds);
                        put(KEY_LST_HOME_NEWS_READFLAG, "0");
                        return result;
                    }
                }
            }
            // Every stored id was found, so nothing is saved and the flag keeps its value.
            result = false;
        }
        return result;
    }

}

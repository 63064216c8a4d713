/*
 * Keeps a most-recent-first search history for each numeric type in AppConfig, one string per key,
 * such as key_search_his_3 for type 3. Every call rereads and parses the stored string through
 * getHistory, so nothing is cached between calls. addHistory moves a repeated name to the front
 * instead of adding it twice, loadSearchHis wraps the list for display, and clearHistory blanks
 * the key.
 */
package com.zenbevel.snail.activity.pandora.cfg;

import com.briribex.common.conn.JsonTools;
import com.briribex.common.util.StringUtil;
import com.zenbevel.snail.activity.pandora.entity.SearchRecBean;
import com.zenbevel.snail.activity.pandora.entity.SearchRecItemBean;
import com.zenbevel.snail.data.AppConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PandoraSearchCfg {

    private static final String KEY_SEARCH_HIS = "key_search_his_";

    /**
     * Names are matched with case-sensitive equals; when nothing is stored it returns false
     * without parsing.
     */
    public static boolean isRepeat(int inType, String strKey) {
        String historyCatheStr = AppConfig.get(KEY_SEARCH_HIS + inType);
        if (!StringUtil.isEmpty(historyCatheStr)) {
            List<SearchRecItemBean> searchRecList = getHistory(inType);
            for (SearchRecItemBean item : searchRecList) {
                if (item.getRecitemname().equals(strKey)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Gives the position of the first entry with the same name, or -1 when there is none; the
     * history is parsed once inside isRepeat and again here.
     */
    public static int repeatIndex(int inType, String strKey) {
        if (isRepeat(inType, strKey)) {
            List<SearchRecItemBean> searchRecList = getHistory(inType);
            for (int i = 0; i < searchRecList.size(); i++) {
                if (searchRecList.get(i).getRecitemname().equals(strKey))
                    return i;
            }
        }
        return -1;
    }

    public static List<SearchRecItemBean> getHistory(int inType) {
        String historyCatheStr = AppConfig.get(KEY_SEARCH_HIS + inType);
        // A non-empty stored value is parsed back into beans; otherwise a new empty list is
        // returned, which the caller may add to.
        if (!StringUtil.isEmpty(historyCatheStr)) {
            return JsonTools.getBeanList(historyCatheStr, SearchRecItemBean.class);
        } else {
            return new ArrayList<SearchRecItemBean>();
        }
    }

    public static void addHistory(int inType, SearchRecItemBean searchRecItemBean) {
        boolean bool_is_repeat = isRepeat(inType, searchRecItemBean.getRecitemname());
        List<SearchRecItemBean> searchRecList = getHistory(inType);
        if (searchRecList == null) {
            searchRecList = new ArrayList<SearchRecItemBean>();
        }

        // Example: stored [a, b, c], adding b removes the old b and inserts the new one at the
        // front, giving [b, a, c]; the break stops the for-each right after the removal, since
        // going on would throw ConcurrentModificationException.
        if (bool_is_repeat) {
            for (SearchRecItemBean item : searchRecList) {
                if (item.getRecitemname().equals(searchRecItemBean.getRecitemname())) {
                    searchRecList.remove(item);
                    break;
                }
            }
        }

        searchRecList.add(0, searchRecItemBean);
        // The list's string form is written back under the same key, for getHistory to parse.
        AppConfig.put(KEY_SEARCH_HIS + inType, searchRecList.toString());
    }

    public static SearchRecBean loadSearchHis(int inType) {
        SearchRecBean recBean = new SearchRecBean();
        recBean.setRecname("历史搜索");
        recBean.setCanclear(true);
        List<SearchRecItemBean> searchRecList = getHistory(inType);
        recBean.setItemlist(searchRecList);

        return recBean;
    }

    public static void clearHistory(int inType) {
        AppConfig.put(KEY_SEARCH_HIS + inType, "");
    }
}

/*
 * Loads one of the raw XML resources named "hanbar" plus a type number (for example hanbar1 for
 * type 1) and turns each item element into a HanBarBean. Item ids are kept in order for listing,
 * and the beans are kept in a map for lookup by id. newInstance reuses the cached instance until a
 * different type is requested, then parses again. The two types map the same single-letter
 * attributes to different bean fields, so the switch in initConfig decides how a row is read.
 */
package com.zenbevel.snail.utils.xml;

import android.content.Context;

import com.briribex.common.util.ResourcesUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * @类名: HanBarXmlUtil
 * @介绍: 主要解析焊条参数配置文件内容
 */
public class HanBarXmlUtil {

    private Context mContext;
    /**
     * Static, so it holds the type of the most recently constructed instance, and newInstance
     * compares against it to decide whether to rebuild.
     */
    private static int type = 1; //1为铁素体耐热钢  2为奥氏体耐热钢
    /**
     * Keeps ids with their original case, while valueMap keys are lower-cased.
     */
    private List<String> modelList = new ArrayList<String>();
    private Map<String,HanBarBean> valueMap = new HashMap<String, HanBarBean>();
    // 初始化并解析对应类型的配置文件
    public HanBarXmlUtil(Context context,int xmlType) {
        this.mContext = context;
        type = xmlType;
        initConfig();
    }

    public List<String> getModelList() {
        return modelList;
    }

    /**
     * Keys were stored lower-cased, so pass a lower-case name: an item with id AB12 is found with
     * ab12, and AB12 itself returns null.
     */
    public HanBarBean getHanBarBeanByName(String name) {
        return valueMap.get(name);
    }

    // 获取配置文件解析类，类型变化时重新解析
    private static HanBarXmlUtil configUtil;

    /**
     * Rebuilds whenever the requested type differs from the last one: calls with 1, then 2, then 1
     * parse three times. The context of the call that builds is the one kept.
     */
    public static HanBarXmlUtil newInstance(Context context,int xmlType) {
        if (configUtil == null || type != xmlType) {
            configUtil = new HanBarXmlUtil(context,xmlType);
        }
        return configUtil;
    }

    /**
     * @方法名: initConfig
     * @介绍:  对焊条配置文件进行解析，获取型号列表和对应的参数
     */
    private void initConfig() {
        try {
            // If resolving or opening this resource fails, the exception is printed and the new
            // instance keeps empty collections.
            InputStream hbar = mContext.getResources().openRawResource(ResourcesUtil.getRawId(mContext,"hanbar"+type));
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = builderFactory.newDocumentBuilder();
            Document doc = builder.parse(hbar);
            hbar.close();
            Element element = doc.getDocumentElement();// 获取根节点

            NodeList gzList = element.getElementsByTagName("item"); //获取型号节点
            // A type other than 1 or 2 matches no case, so no items are read and both collections
            // stay empty.
            switch (type) {
                case 1: //铁素体耐热钢
                    modelList.clear();
                    valueMap.clear();
                    for(int i = 0; i< gzList.getLength(); i++){
                        Element el = (Element) gzList.item(i);
                        modelList.add(el.getAttribute("id"));
                        HanBarBean bean = new HanBarBean();
                        // In type 1 files, c holds yield strength and e impact energy, and the
                        // chemistry runs from i to r with vanadium at q; copper is not set.
                        bean.setKyqlMPa(el.getAttribute("b")); //抗拉强度
                        bean.setQfqdMPa(el.getAttribute("c"));//屈服强度
                        bean.setDhszlA(el.getAttribute("d")); //断后伸长率
                        bean.setCjsywd(el.getAttribute("e")); //冲击韧性吸收功
                        bean.setYplx(el.getAttribute("f"));
                        bean.setHjwz(el.getAttribute("g")); //焊接位置
                        bean.setDllx(el.getAttribute("h")); //电流
                        bean.setC(el.getAttribute("i")); //碳
                        bean.setId(el.getAttribute("id")); //编号
                        bean.setMn(el.getAttribute("j")); //锰
                        bean.setSi(el.getAttribute("k")); //硅
                        bean.setP(el.getAttribute("l")); //磷
                        bean.setS(el.getAttribute("m")); //硫
                        bean.setNi(el.getAttribute("n")); //镍
                        bean.setCr(el.getAttribute("o")); //铬
                        bean.setMo(el.getAttribute("p")); //钼
                        bean.setV(el.getAttribute("q")); //钒
                        bean.setQt(el.getAttribute("r")); //其他
                        // A repeated id replaces the earlier bean in the map but still appears
                        // twice in modelList.
                        valueMap.put(el.getAttribute("id").toLowerCase(),bean);
                    }
                    break;
                case 2: //奥式体耐热钢
                    modelList.clear();
                    valueMap.clear();
                    for(int i = 0; i< gzList.getLength(); i++){
                        Element el = (Element) gzList.item(i);
                        modelList.add(el.getAttribute("id"));
                        HanBarBean bean = new HanBarBean();
                        // Type 2 rows shift the letters: c is elongation, no yield strength or
                        // impact energy is set, and o is copper instead of vanadium.
                        bean.setKyqlMPa(el.getAttribute("b")); //抗拉强度
                        bean.setDhszlA(el.getAttribute("c")); //断后伸长率
                        bean.setHjwz(el.getAttribute("d")); //焊接位置
                        bean.setYplx(el.getAttribute("e"));
                        bean.setDllx(el.getAttribute("f")); //电流
                        bean.setC(el.getAttribute("g")); //碳
                        bean.setMn(el.getAttribute("h")); //锰
                        bean.setSi(el.getAttribute("i")); //硅
                        bean.setId(el.getAttribute("id")); //编号
                        bean.setP(el.getAttribute("j")); //磷
                        bean.setS(el.getAttribute("k")); //硫
                        bean.setCr(el.getAttribute("l")); //铬
                        bean.setNi(el.getAttribute("m")); //镍
                        bean.setMo(el.getAttribute("n")); //钼
                        bean.setCu(el.getAttribute("o")); //铜
                        bean.setQt(el.getAttribute("p")); //其他
                        valueMap.put(el.getAttribute("id").toLowerCase(),bean);
                    }
                    break;
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }




}

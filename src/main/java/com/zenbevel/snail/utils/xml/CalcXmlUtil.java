/*
 * Parses the raw XML resource named "unit" once, in the constructor, into a list of unit types and
 * a map from each type's name to its units. newInstance caches one shared instance, and the two
 * getters hand out the live collections. Each unittype element becomes a Unittype, and every unit
 * element inside it becomes a UnitBean tagged with that type's id. A parse error is printed, and
 * whatever was built before the failure is kept.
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
 * @类名: CalcXmlUtil
 * @介绍: 主要解析单位配置文件内容
 */
public class CalcXmlUtil {

    private Context mContext;
    /**
     * Holds one entry per unittype element in document order, duplicates included.
     */
    private List<Unittype> listUnittype = new ArrayList<Unittype>();
    /**
     * Keyed by the unittype name attribute; a repeated name replaces the earlier unit list, while
     * listUnittype still holds both types.
     */
    private Map<String,List<UnitBean>> unitMap = new HashMap<String, List<UnitBean>>();
    // 初始化并解析配置文件
    public CalcXmlUtil(Context context) {
        this.mContext = context;
        initConfig();
    }

    public List<Unittype> getListUnittype() {
        return listUnittype;
    }

    public Map<String, List<UnitBean>> getUnitMap() {
        return unitMap;
    }

    // 获取配置文件解析类
    private static CalcXmlUtil configUtil;

    /**
     * The first call builds the instance with its context. Later calls return that instance
     * unchanged and ignore their own context, so the file is parsed only once.
     */
    public static CalcXmlUtil newInstance(Context context) {
        if (configUtil == null) {
            configUtil = new CalcXmlUtil(context);
        }
        return configUtil;
    }

    /**
     * @方法名: initConfig
     * @介绍:  对单位配置文件进行解析，主要是获取类型和里面的单位
     */
    private void initConfig() {
        try {
            InputStream configStream = mContext.getResources().openRawResource(ResourcesUtil.getRawId(mContext,"unit"));
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = builderFactory.newDocumentBuilder();
            Document doc = builder.parse(configStream);
            configStream.close();
            Element element = doc.getDocumentElement();// 获取根节点

            NodeList unitTypeList = element.getElementsByTagName("unittype"); //获取类型节点
            // getElementsByTagName collects matching elements at any depth in document order, so
            // unittype elements nested deeper than the root's children are read too.
            for (int i = 0; i < unitTypeList.getLength(); i++) {
                Element el = (Element) unitTypeList.item(i);
                String name = el.getAttribute("name");
                String international = el.getAttribute("international");
                String visible = el.getAttribute("visible");
                String id = el.getAttribute("id");

                Unittype unittype = new Unittype();
                unittype.setName(name);
                unittype.setInternational(international);
                // Only the exact string true makes the type visible. A missing attribute reads as
                // an empty string under DOM rules and so becomes false.
                unittype.setVisible("true".equals(visible));
                unittype.setId(id);
                listUnittype.add(unittype);

                NodeList unitList = el.getElementsByTagName("unit"); //获取单位节点
                List<UnitBean> listUnit = new ArrayList<UnitBean>();
                for (int j = 0; j < unitList.getLength(); j++) {
                    Element unitEl = (Element) unitList.item(j);
                    String name_unit = unitEl.getAttribute("name");
                    String cname = unitEl.getAttribute("cname");
                    String dynameter = unitEl.getAttribute("dynameter");
                    String visible_unit = unitEl.getAttribute("visible");
                    // The type id comes from the enclosing unittype element, so every unit in this
                    // list carries the same typeid as the Unittype built above.
                    String typeid = el.getAttribute("id");
                    UnitBean unitBean = new UnitBean(name_unit,cname,dynameter,"true".equals(visible_unit),typeid);
                    listUnit.add(unitBean);
                }
                unitMap.put(name,listUnit);

            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }




}

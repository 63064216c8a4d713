/*
 * Parses the raw XML resource named "unit" once, in the constructor, into three maps (server, link
 * and share entries, each keyed by its type attribute) and into single Server holders for the
 * crash handler, shape, database, split signs, heartbeat and channel settings. newInstance caches
 * one instance, and the getters read these fields, some turning strings into numbers, resource ids
 * or a Class. All sections are parsed inside one try block with a silent catch. An exception in
 * one section therefore stops every section after it, and those keep their initial empty Server
 * objects or maps.
 */
package com.zenbevel.snail.utils.xml;

import android.content.Context;

import com.briribex.common.util.ResourcesUtil;
import com.briribex.common.util.StringUtil;
import com.briribex.data.cfg.Server;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * @类名: ConfigUtil
 * @介绍: 主要解析程序配置文件内容
 */
public class ConfigUtil {

    private Context mContext;
    private Map<String, UnitBean> unitMap = new HashMap<String, UnitBean>();
    private Map<String, Server> serverMap = new HashMap<String, Server>();
    /**
     * Each single-value holder starts as an empty Server and is only ever replaced by another new
     * Server, so getters on it never meet a null holder even when the file lacks the section.
     */
    private Server crashServer = new Server();
    private Map<String, Server> linkMap = new HashMap<String, Server>();
    private Server shapeServer = new Server();
    private Server dbServer = new Server();
    private Server splitServer = new Server(); //消息内容分割标志
    private Server shape = new Server();
    private Server msgsplit = new Server(); //单消息内容分割标志
    private Server kxheart = new Server(); //心跳间隔时间
    private Map<String, Server> shareMap = new HashMap<String, Server>();
    private Server channel = new Server(); //渠道id配置信息


    // 初始化并解析配置文件
    public ConfigUtil(Context context) {
        this.mContext = context;
        initConfig();
    }

    // 获取配置文件解析类
    private static ConfigUtil configUtil;

    /**
     * The first call builds the instance with its context. Later calls return that instance and
     * ignore their context, so resource lookups in getShapeBgResid and getDBFileId always use the
     * first context.
     */
    public static ConfigUtil newInstance(Context context) {
        if (configUtil == null) {
            configUtil = new ConfigUtil(context);
        }
        return configUtil;
    }

    /**
     * @方法名: initConfig
     * @介绍:  对配置文件进行解析，获取服务器、链接、分享、渠道等配置信息
     */
    private void initConfig() {
        try {
            // Reads the same raw resource name as CalcXmlUtil, so the unit tables and these
            // program settings come from one XML file.
            InputStream configStream = mContext.getResources().openRawResource(ResourcesUtil.getRawId(mContext,"unit"));
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = builderFactory.newDocumentBuilder();
            Document doc = builder.parse(configStream);
            configStream.close();
            Element element = doc.getDocumentElement();// 获取根节点

            // Each server element is stored under its type attribute; a repeated type keeps the
            // last one in document order.
            NodeList serverList = element.getElementsByTagName("server");
            for (int i = 0; i < serverList.getLength(); i++) {
                Element serverEl = (Element) serverList.item(i);
                String type = serverEl.getAttribute("type");
                String host = serverEl.getAttribute("host");
                String portStr = serverEl.getAttribute("port");
                Server server = new Server();
                server.setHost(host);
                // An empty port falls back to 80. A non-numeric port throws NumberFormatException,
                // which the outer catch swallows, so parsing ends here and no later section is
                // read.
                server.setPort(StringUtil.isEmpty(portStr) ? 80 : Integer.valueOf(portStr));
                server.setType(type);
                serverMap.put(type, server);
            }

            // For one-value sections the loop builds a fresh Server per element, so the last
            // element in document order wins; with none, the field keeps its initial empty Server.
            NodeList crashList = element.getElementsByTagName("crash");
            for(int i = 0; i < crashList.getLength(); i++) {
                Element crashEl = (Element) crashList.item(i);
                String classname = crashEl.getAttribute("classname");
                crashServer = new Server();
                crashServer.setClassName(classname);
            }

            // Link entries follow the server rule: keyed by type, a later duplicate replaces an
            // earlier one.
            NodeList linkList = element.getElementsByTagName("link");
            for(int i = 0; i < linkList.getLength(); i++) {
                Element linkEl = (Element) linkList.item(i);
                String type = linkEl.getAttribute("type");
                String urlhead = linkEl.getAttribute("urlhead");
                Server server = new Server();
                server.setType(type);
                server.setUrlhead(urlhead);
                linkMap.put(type, server);
            }

            NodeList shapeList = element.getElementsByTagName("shape");
            for(int i = 0; i < shapeList.getLength(); i++) {
                Element shapeEl = (Element) shapeList.item(i);
                String shapebgresname = shapeEl.getAttribute("shapebgresname");
                shapeServer = new Server();
                shapeServer.setShapeBgResName(shapebgresname);
            }

            NodeList imageList = element.getElementsByTagName("shapeimage");
            for(int i = 0; i < imageList.getLength(); i++) {
                Element shapeEl = (Element) imageList.item(i);
                String type = shapeEl.getAttribute("shapetype");
                String shaperadius = shapeEl.getAttribute("shaperadius");
                shape = new Server();
                shape.setShapeRadius(shaperadius);
                shape.setShapeType(type);
            }

            // All three database values come from the same dbconfig element, because each element
            // replaces dbServer as a whole.
            NodeList dbconfigList = element.getElementsByTagName("dbconfig");
            for(int i = 0; i < dbconfigList.getLength(); i++) {
                Element dbEl = (Element) dbconfigList.item(i);
                String dbname = dbEl.getAttribute("dbname");
                String appflag = dbEl.getAttribute("appflag");
                String logdir = dbEl.getAttribute("logdir");
                dbServer = new Server();
                dbServer.setDbname(dbname);
                dbServer.setAppflag(appflag);
                dbServer.setLogdir(logdir);
            }

            NodeList kxSplitList = element.getElementsByTagName("kxsplit");
            for(int i = 0; i < kxSplitList.getLength(); i++) {
                Element splitEl = (Element)kxSplitList.item(i);
                String splitSign = splitEl.getAttribute("splitsign");
                splitServer = new Server();
                splitServer.setSplitSign(splitSign);
            }

            NodeList kxMsgSplitList = element.getElementsByTagName("kxmsgsplit");
            for(int i = 0; i < kxMsgSplitList.getLength(); i++) {
                Element splitEl = (Element)kxMsgSplitList.item(i);
                String msgsplit = splitEl.getAttribute("msgsplit");
                this.msgsplit = new Server();
                this.msgsplit.setMsgsplit(msgsplit);
            }

            NodeList kxList = element.getElementsByTagName("kxheart");
            for(int i = 0; i < kxList.getLength(); i++) {
                Element kxEl = (Element)kxList.item(i);
                String secondTime = kxEl.getAttribute("secondtime");
                String cmdid = kxEl.getAttribute("cmdid");
                kxheart = new Server();
                kxheart.setKxhearttime(secondTime);
                kxheart.setKxheartcmdid(cmdid);
            }

            // Each share entry keeps all seven attributes together under its type; a repeated type
            // replaces the earlier entry.
            NodeList shareList = element.getElementsByTagName("share");
            for (int i = 0; i < shareList.getLength(); i++) {
                Element shareEl = (Element) shareList.item(i);
                String type = shareEl.getAttribute("type");
                String appid = shareEl.getAttribute("appid");
                String scope = shareEl.getAttribute("scope");
                String redirecturl = shareEl.getAttribute("redirecturl");
                String parterid = shareEl.getAttribute("parterid");
                String sign = shareEl.getAttribute("sign");
                String secret = shareEl.getAttribute("secret");
                Server server = new Server();
                server.setType(type);
                server.setAppid(appid);
                server.setScope(scope);
                server.setRedirecturl(redirecturl);
                server.setParterid(parterid);
                server.setSign(sign);
                server.setSecret(secret);
                shareMap.put(type, server);
            }

            NodeList channelList = element.getElementsByTagName("channel");
            for (int i = 0; i < channelList.getLength(); i++) {
                Element channelEl = (Element) channelList.item(i);
                String channelid = channelEl.getAttribute("channelid");
                String channelname = channelEl.getAttribute("channelname");
                String channelfirst = channelEl.getAttribute("channelfirst");
                channel = new Server();
                channel.setChannleid(channelid);
                channel.setChannlename(channelname);
                channel.setChannlefirst(channelfirst);
            }
        } catch (Exception e) {

        }
    }

    public Server getServerByType(String type){
        return serverMap.get(type);
    }

    /**
     * Requires type to be configured. For an unknown type, get returns null and this call throws
     * NullPointerException, whereas getLinkByType just returns that null.
     */
    public String getLinkUrlHeadByType(String type) {
        return linkMap.get(type).getUrlhead();
    }

    public Server getLinkByType(String type) {
        return linkMap.get(type);
    }

    public Server getShareByType(String type) {
        return shareMap.get(type);
    }

    /**
     * Loads the class named by the last crash element. If the name is unset or the class cannot be
     * loaded, the exception is swallowed and null is returned.
     */
    public Class<?> getCrashClass() {
        Class<?> c = null;
        if(crashServer != null) {
            try {
                c = Class.forName(crashServer.getClassName());
            } catch (Exception e) {
            }
        }

        return c;
    }


    /**
     * Parses the shapetype attribute of the last shapeimage element. An empty value gives 0; a
     * non-numeric value throws NumberFormatException to the caller, since nothing catches it here.
     */
    public int getShapeType() {
        String shapeType = shape.getShapeType();
        return StringUtil.isEmpty(shapeType) ? 0 : Integer.parseInt(shapeType);
    }

    /**
     * Works like getShapeType with a default of 5: no shaperadius attribute returns 5, and
     * shaperadius="12" returns 12.
     */
    public int getShapeRadius() {
        String shapeRadius = shape.getShapeRadius();
        return StringUtil.isEmpty(shapeRadius) ? 5 : Integer.parseInt(shapeRadius);
    }

    /**
     * Both split strings come from the last kxmsgsplit or kxsplit element; an absent attribute
     * reads as an empty string.
     */
    public String getMsgSplit() {
        return msgsplit.getMsgsplit();
    }

    /**
     * Looks up the drawable whose name is the shapebgresname attribute, resolved against the
     * context kept from the first newInstance call.
     */
    public Integer getShapeBgResid() {
        return ResourcesUtil.getDrawableId(mContext, shapeServer.getShapeBgResName());
    }

    public String getDBName() {
        return dbServer.getDbname();
    }

    /**
     * Uses the dbname attribute as the name of a raw resource, so the database file must ship as a
     * raw resource with exactly that name.
     */
    public Integer getDBFileId() {
        return ResourcesUtil.getRawId(mContext, getDBName());
    }

    public String getAppflag(){
        return dbServer.getAppflag();
    }

    public String getLogdir(){
        if(dbServer==null || dbServer.getLogdir()==null || dbServer.getLogdir().length()<=0){
            // An empty log directory is replaced by "BririBex" plus the current millis, for
            // example "BririBex12345". It is stored, so later calls on this instance return the
            // same name.
            dbServer.setLogdir("BririBex"+System.currentTimeMillis());
        }
        return dbServer.getLogdir();
    }


    public static String getLinkurl(String host,int port,String url){
        return String.format("http://%s:%d/%s", host,port,url);
    }

    public String getSplitSign() {
        return splitServer.getSplitSign();
    }

    /**
     * Returns the heartbeat holder itself; its time and cmdid stay strings, and callers must
     * convert them.
     */
    public Server getKxHeartServer() {
        return kxheart;
    }

    /**
     * Returns the channel holder built from the last channel element, or the initial empty Server
     * if none was read.
     */
    public Server getChannle(){
        return channel;
    }

}

/*
 * Plain holder with one field per configuration attribute, filled through setters and read through
 * getters. Every field starts as null, and port starts as 0, until its setter runs. Nothing checks
 * or converts the values. Port is the only numeric field; every other value is kept as text, so
 * callers parse numbers such as radius or heart time themselves. Fields with a setter but no
 * getter can only be written from outside this class.
 */
package com.briribex.data.cfg;

/**
 * One entry of the program configuration (res/raw/unit.xml): a server, a link head, a share
 * account, the database, shape or channel settings, as ConfigUtil reads them.
 */
public class Server {

	/**
	 * Host and port together name a server entry; port is already parsed to an int by whoever
	 * calls setPort.
	 */
	private String host;
	private int port;
	private String type;
	private String className;
	/**
	 * Link head that callers join with a path to build a full URL.
	 */
	private String urlhead;
	/**
	 * The three shape fields hold a background resource name, a radius and a type, all as given in
	 * the configuration text.
	 */
	private String shapeBgResName;
	private String shapeRadius;
	private String shapeType;
	/**
	 * Database name, application flag and log directory, passed on as given.
	 */
	private String dbname;
	private String appflag;
	private String logdir;
	/**
	 * The two split values are separator strings kept as text; callers split or join message text
	 * with them.
	 */
	private String splitSign;
	private String msgsplit;
	/**
	 * Heart time and command id are numbers held as text; callers parse them.
	 */
	private String kxhearttime;
	private String kxheartcmdid;
	/**
	 * Share account settings, stored only as given.
	 */
	private String appid;
	private String scope;
	private String redirecturl;
	private String parterid;
	private String sign;
	private String secret;
	/**
	 * The three channel values are stored only as given.
	 */
	private String channleid;
	private String channlename;
	private String channlefirst;

	public void setHost(String host) {
		this.host = host;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getUrlhead() {
		return urlhead;
	}

	public void setUrlhead(String urlhead) {
		this.urlhead = urlhead;
	}

	public String getShapeBgResName() {
		return shapeBgResName;
	}

	public void setShapeBgResName(String shapeBgResName) {
		this.shapeBgResName = shapeBgResName;
	}

	public String getShapeRadius() {
		return shapeRadius;
	}

	public void setShapeRadius(String shapeRadius) {
		this.shapeRadius = shapeRadius;
	}

	public String getShapeType() {
		return shapeType;
	}

	public void setShapeType(String shapeType) {
		this.shapeType = shapeType;
	}

	public String getDbname() {
		return dbname;
	}

	public void setDbname(String dbname) {
		this.dbname = dbname;
	}

	public String getAppflag() {
		return appflag;
	}

	public void setAppflag(String appflag) {
		this.appflag = appflag;
	}

	public String getLogdir() {
		return logdir;
	}

	public void setLogdir(String logdir) {
		this.logdir = logdir;
	}

	public String getSplitSign() {
		return splitSign;
	}

	public void setSplitSign(String splitSign) {
		this.splitSign = splitSign;
	}

	public String getMsgsplit() {
		return msgsplit;
	}

	public void setMsgsplit(String msgsplit) {
		this.msgsplit = msgsplit;
	}

	public void setKxhearttime(String kxhearttime) {
		this.kxhearttime = kxhearttime;
	}

	public void setKxheartcmdid(String kxheartcmdid) {
		this.kxheartcmdid = kxheartcmdid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public void setRedirecturl(String redirecturl) {
		this.redirecturl = redirecturl;
	}

	public void setParterid(String parterid) {
		this.parterid = parterid;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public void setChannleid(String channleid) {
		this.channleid = channleid;
	}

	public void setChannlename(String channlename) {
		this.channlename = channlename;
	}

	public void setChannlefirst(String channlefirst) {
		this.channlefirst = channlefirst;
	}
}

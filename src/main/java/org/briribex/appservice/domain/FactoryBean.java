/*
 * Holds one engineering project's record: a string key and number, name, intro text and link,
 * logo, address and date, plus int category, status, city and count values. Every accessor simply
 * stores or returns its field with no checks. There is no equals override, so two instances with
 * the same fid are still different objects to collections.
 */
package org.briribex.appservice.domain;

/**
 * 工程项目信息
 */
public class FactoryBean extends AncObject {
	/**
	 * 主键
	 */
	private String fid;
	
	/**
	 * 工程项目编号
	 */
	private String factno;
	
	/**
	 * 工程项目名称
	 */
	private String factname;
	
	/**
	 * 类别 id
	 */
	private int navid;
	
	/**
	 * 工程项目的 logo
	 */
	private String logourl;
	
	/**
	 * 工程项目介绍
	 */
	private String factintro;
	
	/**
	 * 工程项目介绍的链接
	 */
	private String factintrourl;
	
	/**
	 * 工程项目的状态
	 */
	private int status;
	
	/**
	 * 工程项目地址
	 */
	private String address;
	
	/**
	 * 工程项目所在市
	 */
	private int cityid;
	
	/**
	 * A plain int with no range check; it reads 0 until set.
	 */
	private int nums;
	
	/**
	 * 日期
	 */
	private String actdate;

	/**
	 * 获取工程项目编号
	 * @return
	 */
	public String getFactno() {
		return factno;
	}

	/**
	 * 设置工程项目编号
	 * @param factno
	 */
	public void setFactno(String factno) {
		this.factno = factno;
	}

	/**
	 * 获取工程项目id
	 * @return
	 */
	public String getFid() {
		return fid;
	}

	/**
	 * 设置工程项目id
	 * @param fid
	 */
	public void setFid(String fid) {
		this.fid = fid;
	}

	/**
	 * 获取工程项目名称
	 * @return
	 */
	public String getFactname() {
		return factname;
	}

	/**
	 * 设置工程项目名称
	 * @param factname
	 */
	public void setFactname(String factname) {
		this.factname = factname;
	}

	public int getNavid() {
		return navid;
	}

	public void setNavid(int navid) {
		this.navid = navid;
	}

	public String getLogourl() {
		return logourl;
	}

	public void setLogourl(String logourl) {
		this.logourl = logourl;
	}

	public String getFactintro() {
		return factintro;
	}

	public void setFactintro(String factintro) {
		this.factintro = factintro;
	}

	public String getFactintrourl() {
		return factintrourl;
	}

	public void setFactintrourl(String factintrourl) {
		this.factintrourl = factintrourl;
	}

	/**
	 * An int with no constants defined in this class; unset, it reads 0, so an unset status cannot
	 * be told apart from a real 0.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getCityid() {
		return cityid;
	}

	public void setCityid(int cityid) {
		this.cityid = cityid;
	}

	public int getNums() {
		return nums;
	}

	public void setNums(int nums) {
		this.nums = nums;
	}

	/**
	 * Kept as a String, so no date format is enforced here; parsing it is left to callers.
	 */
	public String getActdate() {
		return actdate;
	}

	public void setActdate(String actdate) {
		this.actdate = actdate;
	}

	
}

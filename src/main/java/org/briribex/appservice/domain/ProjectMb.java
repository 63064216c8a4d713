package org.briribex.appservice.domain;

/**
 * 表示手机端的项目对象
 */
public class ProjectMb extends AncObject {
	
	/**
	 * 项目 id
	 */
	private String projid;
	
	/**
	 * 项目名称
	 */
	private String projname;
	
	/** 
	 * 项目的开发者
	 */
	private String author;
	
	/**
	 * logo图片地址
	 */
	private String logourl;
	
	/**
	 * 版本代码
	 */
	private String versioncode;
	
	/**
	 * A long, unlike lastupdate, which is a String. Nothing here keeps the two in step, so setting
	 * one leaves the other as it was.
	 */
	private long timeline;
	
	/**
	 * 安装文件地址
	 */
	private String projurl;
	
	public long getTimeline() {
		return timeline;
	}

	public void setTimeline(long timeline) {
		this.timeline = timeline;
	}

	/**
	 * 项目最后更新日期
	 */
	private String lastupdate;
	
	/**
	 * 星级评价
	 */
	private String starlevel;
	
	/**
	 * 项目浏览次数
	 */
	private String viewnum;
	
	

	/**
	 * viewnum and calcnum are Strings, so these counts compare as text and need parsing before
	 * arithmetic.
	 */
	public String getViewnum() {
		return viewnum;
	}

	public void setViewnum(String viewnum) {
		this.viewnum = viewnum;
	}

	public String getStarlevel() {
		return starlevel;
	}

	public void setStarlevel(String starlevel) {
		this.starlevel = starlevel;
	}

	public String getLastupdate() {
		return lastupdate;
	}

	public void setLastupdate(String lastupdate) {
		this.lastupdate = lastupdate;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	/**
	 * 项目的计算次数
	 */
	private String calcnum;
	
	

	public String getCalcnum() {
		return calcnum;
	}

	public void setCalcnum(String calcnum) {
		this.calcnum = calcnum;
	}

	/**
	 * 项目状态
	 */
	private String projstat;
	
	public String getProjstat() {
		return projstat;
	}

	public void setProjstat(String projstat) {
		this.projstat = projstat;
	}

	/**
	 * 导航编号
	 */
	private int navid;
	
	/**
	 * 项目图标地址
	 */
	public String getLogourl() {
		return logourl;
	}

	public void setLogourl(String logourl) {
		this.logourl = logourl;
	}

	public String getProjid() {
		return projid;
	}

	public void setProjid(String projid) {
		this.projid = projid;
	}
	
	public int getNavid() {
		return navid;
	}

	public void setNavid(int navid) {
		this.navid = navid;
	}

	public String getCopyright() {
		return copyright;
	}

	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}
	
	/**
	 * 项目的版权信息
	 */
	private String copyright;

	/**
	 * 项目类别
	 */
	private String scope;
	
	

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getVersioncode() {
		return versioncode;
	}

	public void setVersioncode(String versioncode) {
		this.versioncode = versioncode;
	}

	public String getProjurl() {
		return projurl;
	}

	public void setProjurl(String projurl) {
		this.projurl = projurl;
	}

	public String getProjname() {
		return projname;
	}

	public void setProjname(String projname) {
		this.projname = projname;
	}
	
	/**
	 * 项目价格
	 */
	private String price = "免费";
	
	

	/**
	 * Returns the initial text "免费" until setPrice is called. setPrice(null) replaces it with null
	 * rather than restoring that default.
	 */
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	
	
	
}

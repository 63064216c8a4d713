/*
 * Carries one project's descriptive, navigation, versioning, counting and runtime attributes as a
 * mutable bean that callers fill through setters and read through getters. Alongside the fields it
 * defines string trial dates, int platform codes (CPF_*) and int status codes (PROJ_STAT_*). No
 * method here reads those constants, so matching a field against them is up to the caller. equals
 * and hashCode walk the same 38 fields in the same order, so equal objects always get equal
 * hashes. openstat, platform, navparentid, navname, viewbuilder, authurl, smallicon, token,
 * mjspurl and icon take no part in either.
 */
package org.briribex.appservice.domain;

/**
 * 项目的基本属性
 */
public class AppProject extends AncObject {

	/**
	 * 项目试用开始日期
	 */
	public static final String PROJ_START_DATE = "20160201";
	
	/**
	 * 项目试用结束日期
	 */
	public static final String PROJ_END_DATE   = "21160201";
	
	// ************************************************************
	/**
	 * 项目运行环境：PC
	 */
	public static final int CPF_PC     = 0;
	
	/**
	 * 项目运行环境：移动设备
	 */
	public static final int CPF_MOBILE = 1;
	
	/**
	 * 项目运行环境：平板电脑
	 */
	public static final int CPF_PAD    = 2;
	
	// ***************************************************
	/**
	 * 一般状态，即正常状态
	 */
	public static final int PROJ_STAT_NORMAL = 0;
	
	/**
	 * 调试状态
	 */
	public static final int PROJ_STAT_DEBUG = 1;
	
	/**
	 * 申请状态
	 */
	public static final int PROJ_STAT_APPLY = 2;
	
	/**
	 * 稳定状态
	 */
	public static final int PROJ_STAT_SOLID = 9;
	
	/**
	 * A plain int with no range check. It reads 0 until set and takes part in both equals and
	 * hashCode.
	 */
	private int snailbi;
	
	/**
	 * 开放状态
	 */
	private String openstat;

	/**
	 * 项目主键
	 */
	private String projid;
	
	/**
	 * 运行标识
	 */
	private String runid;

	/**
	 * 所属平台
	 */
	private int platform;
	
	/**
	 * 导航类别 id
	 */
	private int navid;
	
	/**
	 * 导航父节点 id
	 */
	private int navparentid;
	
	/**
	 * 导航序号
	 */
	private String navindex;
	
	/**
	 * 导航名称
	 */
	private String navname;
	
	/**
	 * 项目名称
	 */
	private String projname;
	
	/**
	 * 项目名称简写
	 */
	private String projnamestr;
	
	/**
	 * 项目版本号
	 */
	private String versionnum;
	
	/**
	 * 版本代码
	 */
	private String versioncode;
	
	/**
	 * 最后更新时间
	 */
	private String lastupdate;
	
	/**
	 * 项目开发者
	 */
	private String author;
	
	/**
	 * 项目开发者的标识
	 */
	private String authorid;
	
	/**
	 * 开发者名称简写
	 */
	private String authorstr;
	
	/**
	 * 出版商
	 */
	private String publisher;
	
	/**
	 * 出版物
	 */
	private String book;
	
	/**
	 * 项目 logo
	 */
	private String logourl;
	
	/**
	 * 点评星级
	 */
	private String starlevel;
	
	/**
	 * 版权信息
	 */
	private String copyright;
	
	/**
	 * 项目所属类别
	 */
	private String scope;
	
	/**
	 * 项目备注
	 */
	private String remark;
	
	/**
	 * 项目使用数量
	 */
	private String calcnum;
	
	/**
	 * 项目浏览数量
	 */
	private String viewnum;
	
	/**
	 * 项目点评数量
	 */
	private int commentnum;
	
	/**
	 * 项目余额
	 */
	private String calcbal;
	
	/**
	 * 项目运行类型
	 */
	private String runtype;
	
	/**
	 * 项目运行地址
	 */
	private String runurl;
	
	/**
	 * 项目是否专业
	 */
	private int ispro;
	
	/**
	 * 项目状态
	 */
	private String projstat;
	
	/**
	 * 新标记
	 */
	private String newtag;
	
	/**
	 * 显示构建器
	 */
	private int viewbuilder;
	
	/**
	 * A plain int that reads 0 until set. Like snailbi it is one of the compared fields, so
	 * changing it changes both equality and the hash.
	 */
	private int pronum;
	
	/**
	 * 作者认证
	 */
	private int isauthen;
	
	/**
	 * 管理权限
	 */
	private int manageauthen;
	
	/**
	 * 申请状态
	 */
	private int applystatus;
	
	/**
	 * 开发期报表
	 */
	private String reportsheet;
	
	/**
	 * 辅助文档的链接地址
	 */
	private String helpurl;
	
	/**
	 * 调试项目id
	 */
	private String debugprojid;
	
	/**
	 * 界面 js 文件路径
	 */
	private String jsurl;
	
	/**
	 * jspurl is compared in equals and hashCode, whereas mjspurl, declared at the end of the
	 * class, is not. Changing jspurl therefore changes equality, while changing mjspurl does not.
	 */
	private String jspurl;
	
	/**
	 * openstat is left out of equals and hashCode, so two projects that differ only here still
	 * compare equal.
	 */
	public String getOpenstat() {
		return openstat;
	}

	public void setOpenstat(String openstat) {
		this.openstat = openstat;
	}

	/**
	 * 认证地址
	 */
	private String authurl;
	
	/**
	 * authurl is declared between accessors, which Java allows. Like openstat, it is excluded from
	 * equality and the hash.
	 */
	public String getAuthurl() {
		return authurl;
	}

	public void setAuthurl(String authurl) {
		this.authurl = authurl;
	}

	/**
	 * The CPF_ codes 0, 1 and 2 share this int type, but nothing here checks the value. An unset
	 * field reads 0, the same value as CPF_PC, so "never set" and "PC" cannot be told apart.
	 */
	public int getPlatform() {
		return platform;
	}

	/**
	 * Stores any int as given, including values outside the CPF_ codes.
	 */
	public void setPlatform(int platform) {
		this.platform = platform;
	}

	/**
	 * 缩小图标
	 */
	private String smallicon;
	/**
	 * smallicon is not compared in equals, so swapping icons keeps two otherwise equal projects
	 * equal.
	 */
	public String getSmallicon() {
		return smallicon;
	}

	public void setSmallicon(String smallicon) {
		this.smallicon = smallicon;
	}

	/**
	 * navparentid is excluded from equality while navid is included. A project moved under another
	 * parent node keeps the same equality and hash, but a change of navid alters both.
	 */
	public int getNavparentid() {
		return navparentid;
	}

	public void setNavparentid(int navparentid) {
		this.navparentid = navparentid;
	}

	public String getNavname() {
		return navname;
	}

	public void setNavname(String navname) {
		this.navname = navname;
	}

	/**
	 * Reads a field declared at the very end of the class; field declaration order does not matter
	 * to methods in Java.
	 */
	public String getMjspurl() {
		return mjspurl;
	}

	public void setMjspurl(String mjspurl) {
		this.mjspurl = mjspurl;
	}

	public String getJspurl() {
		return jspurl;
	}

	public void setJspurl(String jspurl) {
		this.jspurl = jspurl;
	}

	public String getDebugprojid() {
		return debugprojid;
	}

	public void setDebugprojid(String debugprojid) {
		this.debugprojid = debugprojid;
	}

	public int getManageauthen() {
		return manageauthen;
	}

	public void setManageauthen(int manageauthen) {
		this.manageauthen = manageauthen;
	}

	public int getIsauthen() {
		return isauthen;
	}

	public void setIsauthen(int isauthen) {
		this.isauthen = isauthen;
	}

	/**
	 * applystatus is an int compared with ==. It is separate from the String projstat, and nothing
	 * here keeps the two consistent.
	 */
	public int getApplystatus() {
		return applystatus;
	}

	public void setApplystatus(int applystatus) {
		this.applystatus = applystatus;
	}

	public String getReportsheet() {
		return reportsheet;
	}

	public void setReportsheet(String reportsheet) {
		this.reportsheet = reportsheet;
	}

	public String getAuthorstr() {
		return authorstr;
	}

	public void setAuthorstr(String authorstr) {
		this.authorstr = authorstr;
	}

	public String getProjnamestr() {
		return projnamestr;
	}

	public void setProjnamestr(String projnamestr) {
		this.projnamestr = projnamestr;
	}

	/**
	 * commentnum, unlike the other counts, is an int. It reads 0 rather than null when unset and
	 * is compared numerically.
	 */
	public int getCommentnum() {
		return commentnum;
	}

	public void setCommentnum(int commentnum) {
		this.commentnum = commentnum;
	}

	public int getSnailbi() {
		return snailbi;
	}

	public void setSnailbi(int snailbi) {
		this.snailbi = snailbi;
	}

	public int getIspro() {
		return ispro;
	}

	public void setIspro(int ispro) {
		this.ispro = ispro;
	}

	public int getPronum() {
		return pronum;
	}

	public void setPronum(int pronum) {
		this.pronum = pronum;
	}

	public String getRunid() {
		return runid;
	}

	public void setRunid(String runid) {
		this.runid = runid;
	}

	/**
	 * projstat is a String while the PROJ_STAT_ codes are ints, so comparing them needs a
	 * conversion such as turning "9" into PROJ_STAT_SOLID. The codes run 0, 1, 2, 9, so a range
	 * test of 0 to 3 would miss the solid state.
	 */
	public String getProjstat() {
		return projstat;
	}

	public void setProjstat(String projstat) {
		this.projstat = projstat;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getAuthorid() {
		return authorid;
	}

	public void setAuthorid(String authorid) {
		this.authorid = authorid;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getBook() {
		return book;
	}

	public void setBook(String book) {
		this.book = book;
	}

	public String getRuntype() {
		return runtype;
	}

	public void setRuntype(String runtype) {
		this.runtype = runtype;
	}

	public String getRunurl() {
		return runurl;
	}

	public void setRunurl(String runurl) {
		this.runurl = runurl;
	}

	public String getNavindex() {
		return navindex;
	}

	public void setNavindex(String navindex) {
		this.navindex = navindex;
	}

	public String getHelpurl() {
		return helpurl;
	}

	public void setHelpurl(String helpurl) {
		this.helpurl = helpurl;
	}

	/**
	 * calcnum, viewnum, starlevel and calcbal are held as text, so equals compares them character
	 * by character. "5" and "05" count as different, and any arithmetic on them needs parsing
	 * first.
	 */
	public String getCalcnum() {
		return calcnum;
	}

	public void setCalcnum(String calcnum) {
		this.calcnum = calcnum;
	}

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

	public String getNewtag() {
		return newtag;
	}

	public void setNewtag(String newtag) {
		this.newtag = newtag;
	}

	public String getCalcbal() {
		return calcbal;
	}

	public void setCalcbal(String calcbal) {
		this.calcbal = calcbal;
	}

	public String getLogourl() {
		return logourl;
	}

	public void setLogourl(String logourl) {
		this.logourl = logourl;
	}

	/**
	 * projid is only one of the 38 compared fields. Two objects with the same projid but any other
	 * compared field different are not equal and will usually hash differently.
	 */
	public String getProjid() {
		return projid;
	}

	public void setProjid(String projid) {
		this.projid = projid;
	}

	public String getProjname() {
		return projname;
	}

	public void setProjname(String projname) {
		this.projname = projname;
	}

	public int getNavid() {
		return navid;
	}

	public void setNavid(int navid) {
		this.navid = navid;
	}

	public String getVersionnum() {
		return versionnum;
	}

	public void setVersionnum(String versionnum) {
		this.versionnum = versionnum;
	}

	public String getVersioncode() {
		return versioncode;
	}

	public void setVersioncode(String versioncode) {
		this.versioncode = versioncode;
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

	public String getCopyright() {
		return copyright;
	}

	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	/**
	 * 私密访问凭证
	 */
	private String token;
	
	public String getJsurl() {
		return jsurl;
	}

	public void setJsurl(String jsurl) {
		this.jsurl = jsurl;
	}

	/**
	 * Folds each compared field into result as 31 * result + h, where h is the int itself or the
	 * string's hashCode, and 0 for a null string. Starting from 1 with applystatus = 2 gives 31 +
	 * 2 = 33; a null author then gives 31 * 33 + 0 = 1023, and so on. Int overflow wraps silently.
	 * A field added to equals must be added here too, or equal objects could hash apart.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + applystatus;
		result = prime * result + ((author == null) ? 0 : author.hashCode());
		result = prime * result + ((authorid == null) ? 0 : authorid.hashCode());
		result = prime * result + ((authorstr == null) ? 0 : authorstr.hashCode());
		result = prime * result + ((book == null) ? 0 : book.hashCode());
		result = prime * result + ((calcbal == null) ? 0 : calcbal.hashCode());
		result = prime * result + ((calcnum == null) ? 0 : calcnum.hashCode());
		result = prime * result + commentnum;
		result = prime * result + ((copyright == null) ? 0 : copyright.hashCode());
		result = prime * result + ((debugprojid == null) ? 0 : debugprojid.hashCode());
		result = prime * result + ((helpurl == null) ? 0 : helpurl.hashCode());
		result = prime * result + isauthen;
		result = prime * result + ispro;
		result = prime * result + ((jspurl == null) ? 0 : jspurl.hashCode());
		result = prime * result + ((jsurl == null) ? 0 : jsurl.hashCode());
		result = prime * result + ((lastupdate == null) ? 0 : lastupdate.hashCode());
		result = prime * result + ((logourl == null) ? 0 : logourl.hashCode());
		result = prime * result + manageauthen;
		result = prime * result + navid;
		result = prime * result + ((navindex == null) ? 0 : navindex.hashCode());
		result = prime * result + ((newtag == null) ? 0 : newtag.hashCode());
		result = prime * result + ((projid == null) ? 0 : projid.hashCode());
		result = prime * result + ((projname == null) ? 0 : projname.hashCode());
		result = prime * result + ((projnamestr == null) ? 0 : projnamestr.hashCode());
		result = prime * result + ((projstat == null) ? 0 : projstat.hashCode());
		result = prime * result + pronum;
		result = prime * result + ((publisher == null) ? 0 : publisher.hashCode());
		result = prime * result + ((remark == null) ? 0 : remark.hashCode());
		result = prime * result + ((reportsheet == null) ? 0 : reportsheet.hashCode());
		result = prime * result + ((runid == null) ? 0 : runid.hashCode());
		result = prime * result + ((runtype == null) ? 0 : runtype.hashCode());
		result = prime * result + ((runurl == null) ? 0 : runurl.hashCode());
		result = prime * result + ((scope == null) ? 0 : scope.hashCode());
		result = prime * result + snailbi;
		result = prime * result + ((starlevel == null) ? 0 : starlevel.hashCode());
		result = prime * result + ((versioncode == null) ? 0 : versioncode.hashCode());
		result = prime * result + ((versionnum == null) ? 0 : versionnum.hashCode());
		result = prime * result + ((viewnum == null) ? 0 : viewnum.hashCode());
		return result;
	}

	/**
	 * Returns true only when every compared field matches: ints by ==, strings by String.equals,
	 * with two nulls counting as a match. It stops at the first difference. There is no super
	 * call, so nothing inherited from AncObject is consulted.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Using getClass rather than instanceof means an AppProject never equals an instance of a
		// subclass, even with identical fields. This keeps the relation symmetric.
		if (getClass() != obj.getClass())
			return false;
		// The cast cannot fail here because the classes matched on the line above.
		AppProject other = (AppProject) obj;
		if (applystatus != other.applystatus)
			return false;
		// A null on one side and a value on the other is a mismatch; a null on both sides moves on
		// to the next field.
		if (author == null) {
			if (other.author != null)
				return false;
		} else if (!author.equals(other.author))
			return false;
		if (authorid == null) {
			if (other.authorid != null)
				return false;
		} else if (!authorid.equals(other.authorid))
			return false;
		if (authorstr == null) {
			if (other.authorstr != null)
				return false;
		} else if (!authorstr.equals(other.authorstr))
			return false;
		if (book == null) {
			if (other.book != null)
				return false;
		} else if (!book.equals(other.book))
			return false;
		if (calcbal == null) {
			if (other.calcbal != null)
				return false;
		} else if (!calcbal.equals(other.calcbal))
			return false;
		if (calcnum == null) {
			if (other.calcnum != null)
				return false;
		} else if (!calcnum.equals(other.calcnum))
			return false;
		if (commentnum != other.commentnum)
			return false;
		if (copyright == null) {
			if (other.copyright != null)
				return false;
		} else if (!copyright.equals(other.copyright))
			return false;
		if (debugprojid == null) {
			if (other.debugprojid != null)
				return false;
		} else if (!debugprojid.equals(other.debugprojid))
			return false;
		if (helpurl == null) {
			if (other.helpurl != null)
				return false;
		} else if (!helpurl.equals(other.helpurl))
			return false;
		if (isauthen != other.isauthen)
			return false;
		if (ispro != other.ispro)
			return false;
		if (jspurl == null) {
			if (other.jspurl != null)
				return false;
		} else if (!jspurl.equals(other.jspurl))
			return false;
		if (jsurl == null) {
			if (other.jsurl != null)
				return false;
		} else if (!jsurl.equals(other.jsurl))
			return false;
		if (lastupdate == null) {
			if (other.lastupdate != null)
				return false;
		} else if (!lastupdate.equals(other.lastupdate))
			return false;
		if (logourl == null) {
			if (other.logourl != null)
				return false;
		} else if (!logourl.equals(other.logourl))
			return false;
		if (manageauthen != other.manageauthen)
			return false;
		if (navid != other.navid)
			return false;
		if (navindex == null) {
			if (other.navindex != null)
				return false;
		} else if (!navindex.equals(other.navindex))
			return false;
		if (newtag == null) {
			if (other.newtag != null)
				return false;
		} else if (!newtag.equals(other.newtag))
			return false;
		if (projid == null) {
			if (other.projid != null)
				return false;
		} else if (!projid.equals(other.projid))
			return false;
		if (projname == null) {
			if (other.projname != null)
				return false;
		} else if (!projname.equals(other.projname))
			return false;
		if (projnamestr == null) {
			if (other.projnamestr != null)
				return false;
		} else if (!projnamestr.equals(other.projnamestr))
			return false;
		if (projstat == null) {
			if (other.projstat != null)
				return false;
		} else if (!projstat.equals(other.projstat))
			return false;
		if (pronum != other.pronum)
			return false;
		if (publisher == null) {
			if (other.publisher != null)
				return false;
		} else if (!publisher.equals(other.publisher))
			return false;
		if (remark == null) {
			if (other.remark != null)
				return false;
		} else if (!remark.equals(other.remark))
			return false;
		if (reportsheet == null) {
			if (other.reportsheet != null)
				return false;
		} else if (!reportsheet.equals(other.reportsheet))
			return false;
		if (runid == null) {
			if (other.runid != null)
				return false;
		} else if (!runid.equals(other.runid))
			return false;
		if (runtype == null) {
			if (other.runtype != null)
				return false;
		} else if (!runtype.equals(other.runtype))
			return false;
		if (runurl == null) {
			if (other.runurl != null)
				return false;
		} else if (!runurl.equals(other.runurl))
			return false;
		if (scope == null) {
			if (other.scope != null)
				return false;
		} else if (!scope.equals(other.scope))
			return false;
		if (snailbi != other.snailbi)
			return false;
		if (starlevel == null) {
			if (other.starlevel != null)
				return false;
		} else if (!starlevel.equals(other.starlevel))
			return false;
		if (versioncode == null) {
			if (other.versioncode != null)
				return false;
		} else if (!versioncode.equals(other.versioncode))
			return false;
		if (versionnum == null) {
			if (other.versionnum != null)
				return false;
		} else if (!versionnum.equals(other.versionnum))
			return false;
		if (viewnum == null) {
			if (other.viewnum != null)
				return false;
		} else if (!viewnum.equals(other.viewnum))
			return false;
		// Reached only after all 38 fields matched. Changing a compared field on an object already
		// stored in a hash-based collection leaves it filed under its old hash.
		return true;
	}

	/**
	 * token is excluded from equals and hashCode.
	 */
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * icon is declared last in the class and, like smallicon, is not compared.
	 */
	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * viewbuilder is an int excluded from equality; it reads 0 until set.
	 */
	public int getViewbuilder() {
		return viewbuilder;
	}

	public void setViewbuilder(int viewbuilder) {
		this.viewbuilder = viewbuilder;
	}
	
	/**
	 * Declared after the accessors that use it. It is not part of equals or hashCode.
	 */
	private String mjspurl;
	
	/**
	 * 简单图标
	 */
	private String icon;
}

/*
 * Holds one project record as a flat set of String properties, each reached through a plain getter
 * and setter pair, with everything else inherited from BaseBean. No property is converted, checked
 * or derived from another, so every value comes back exactly as it was set. Any parsing into
 * numbers, flags or URLs is left to whoever reads the bean, and a property that was never set
 * reads as null.
 */
package com.zenbevel.snail.data.bean;

import com.briribex.common.bean.BaseBean;

/**
 * Every field is a String whatever it holds, so setting a value can never fail on format; a reader
 * that needs a number must parse it and handle null or malformed text itself.
 */
public class ProjectBean extends BaseBean {
	/**
	 * Fields carry no defaults, so each starts as null until its setter runs, and nothing in the
	 * bean records whether a setter was ever called.
	 */
	private String applystatus;

	private String author;
    private String authorid;
    private String book;
    private String calcbal;
    private String calcnum;
    private String commentnum;
    private String copyright;
    private String debugprojid;
    private String helpurl;
    private String isauthen;
    private String ispro;
    private String jspurl;
    private String jsurl;
    private String lastupdate;
    private String logourl;

    private String manageauthen;

    private String navid;
    private String navindex;
    private String navparentid;
    private String newtag;
    private String platform;
    
    /**
     * projid is stored like every other field, with no non-null or uniqueness rule enforced here;
     * any identity meaning depends on the code that fills and compares beans.
     */
    private String projid;
    private String projname;
    private String projstat;
    private String pronum;
    
    private String publisher;
    private String remark;
    private String reportsheet;
 
    private String retcode;
    private String runtype;
    private String runurl;
 
    private String scope;
    private String snailbi;

    private String starlevel;
    private String versioncode;
    private String versionnum;
    
    private String viewbuilder;
    private String viewnum;

    
    
	/**
	 * Accessors below follow one pattern: the getter returns the stored reference and the setter
	 * replaces it with no validation, so null and empty strings are both accepted and kept as
	 * given.
	 */
	public String getApplystatus() {
		return applystatus;
	}
	public void setApplystatus(String applystatus) {
		this.applystatus = applystatus;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getAuthorid() {
		return authorid;
	}
	public void setAuthorid(String authorid) {
		this.authorid = authorid;
	}
	public String getBook() {
		return book;
	}
	public void setBook(String book) {
		this.book = book;
	}
	public String getCalcbal() {
		return calcbal;
	}
	public void setCalcbal(String calcbal) {
		this.calcbal = calcbal;
	}
	public String getCalcnum() {
		return calcnum;
	}
	public void setCalcnum(String calcnum) {
		this.calcnum = calcnum;
	}
	public String getCommentnum() {
		return commentnum;
	}
	public void setCommentnum(String commentnum) {
		this.commentnum = commentnum;
	}
	public String getCopyright() {
		return copyright;
	}
	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}
	public String getDebugprojid() {
		return debugprojid;
	}
	public void setDebugprojid(String debugprojid) {
		this.debugprojid = debugprojid;
	}
	public String getHelpurl() {
		return helpurl;
	}
	public void setHelpurl(String helpurl) {
		this.helpurl = helpurl;
	}
	public String getIsauthen() {
		return isauthen;
	}
	public void setIsauthen(String isauthen) {
		this.isauthen = isauthen;
	}
	public String getIspro() {
		return ispro;
	}
	public void setIspro(String ispro) {
		this.ispro = ispro;
	}
	public String getJspurl() {
		return jspurl;
	}
	public void setJspurl(String jspurl) {
		this.jspurl = jspurl;
	}
	public String getJsurl() {
		return jsurl;
	}
	public void setJsurl(String jsurl) {
		this.jsurl = jsurl;
	}
	public String getLastupdate() {
		return lastupdate;
	}
	public void setLastupdate(String lastupdate) {
		this.lastupdate = lastupdate;
	}
	public String getLogourl() {
		return logourl;
	}
	public void setLogourl(String logourl) {
		this.logourl = logourl;
	}
	public String getManageauthen() {
		return manageauthen;
	}
	public void setManageauthen(String manageauthen) {
		this.manageauthen = manageauthen;
	}
	public String getNavid() {
		return navid;
	}
	public void setNavid(String navid) {
		this.navid = navid;
	}
	public String getNavindex() {
		return navindex;
	}
	public void setNavindex(String navindex) {
		this.navindex = navindex;
	}
	public String getNavparentid() {
		return navparentid;
	}
	public void setNavparentid(String navparentid) {
		this.navparentid = navparentid;
	}
	public String getNewtag() {
		return newtag;
	}
	public void setNewtag(String newtag) {
		this.newtag = newtag;
	}
	public String getPlatform() {
		return platform;
	}
	public void setPlatform(String platform) {
		this.platform = platform;
	}
	/**
	 * Changing projid after the bean has been handed elsewhere is not detected; whoever holds the
	 * bean simply sees the new value on the next read.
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
	public String getProjstat() {
		return projstat;
	}
	public void setProjstat(String projstat) {
		this.projstat = projstat;
	}
	public String getPronum() {
		return pronum;
	}
	public void setPronum(String pronum) {
		this.pronum = pronum;
	}
	public String getPublisher() {
		return publisher;
	}
	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getReportsheet() {
		return reportsheet;
	}
	public void setReportsheet(String reportsheet) {
		this.reportsheet = reportsheet;
	}
	public String getRetcode() {
		return retcode;
	}
	public void setRetcode(String retcode) {
		this.retcode = retcode;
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
	public String getScope() {
		return scope;
	}
	public void setScope(String scope) {
		this.scope = scope;
	}
	public String getSnailbi() {
		return snailbi;
	}
	public void setSnailbi(String snailbi) {
		this.snailbi = snailbi;
	}
	public String getStarlevel() {
		return starlevel;
	}
	public void setStarlevel(String starlevel) {
		this.starlevel = starlevel;
	}
	public String getVersioncode() {
		return versioncode;
	}
	public void setVersioncode(String versioncode) {
		this.versioncode = versioncode;
	}
	public String getVersionnum() {
		return versionnum;
	}
	public void setVersionnum(String versionnum) {
		this.versionnum = versionnum;
	}
	public String getViewbuilder() {
		return viewbuilder;
	}
	public void setViewbuilder(String viewbuilder) {
		this.viewbuilder = viewbuilder;
	}
	public String getViewnum() {
		return viewnum;
	}
	/**
	 * Like every other setter, a later call simply overwrites an earlier one; the previous value
	 * is discarded without trace.
	 */
	public void setViewnum(String viewnum) {
		this.viewnum = viewnum;
	}   
	
}

/*
 * Plain holder for one welding-electrode row: every value is kept as the string read from the XML,
 * with no numeric conversion or validation. HanBarXmlUtil creates one bean per item element and
 * fills it through the setters. Which attribute letter lands in which field depends on the file
 * type, so some fields stay null for one type and are filled for the other. Callers get a bean
 * through HanBarXmlUtil.getHanBarBeanByName and read it through the getters.
 */
package com.zenbevel.snail.utils.xml;

/**
 * @类名: HanBarBean
 * @介绍:  焊条对应的参数实体类
 */
public class HanBarBean {

    /**
     * 型号
     */
    private String model;

    /**
     * 抗拉强度（MPa≥
     */
    private String kyqlMPa;

    /**
     * 屈服强度（MPa ≥
     */
    private String qfqdMPa;

    /**
     * 断后伸长率（%≥
     */
    private String dhszlA;

    /**
     * 冲击韧性吸收功（J） ≥
     */
    private String cjsywd;

    /**
     * Filled from attribute f in type 1 files and from attribute e in type 2 files.
     */
    private String yplx;

    /**
     * 焊接位置
     */
    private String hjwz;



    /**
     * 电流
     */
    private String dllx;

    /**
     * 化学成分（%）
     */
    /**
     * 碳
     */
    private String C;

    /**
     * 编号
     */
    private String id;

    /**
     * 锰
     */
    private String Mn;

    /**
     * 硅
     */
    private String Si;

    /**
     * 磷
     */
    private String p;

    /**
     * 硫
     */
    private String s;

    /**
     * 镍
     */
    private String Ni;

    /**
     * 铬
     */
    private String Cr;

    /**
     * 钼
     */
    private String Mo;

    /**
     *钒
     */
    private String V;

    /**
     * 其他
     */
    private String qt;

    /**
     * 铜
     */
    private String Cu;

    /**
     *熔合性能
     */
    private String hhzt;

    /**
     * 残剩吸收能量（J）
     */
    private String cjxsnl;

    /**
     * 扩散氢含量（ml/100g）
     */
    private String ksqhl;


    /**
     * Stays null on beans built by HanBarXmlUtil, which never calls setModel; the item id is
     * stored in id instead.
     */
    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getKyqlMPa() {
        return kyqlMPa;
    }

    public void setKyqlMPa(String kyqlMPa) {
        this.kyqlMPa = kyqlMPa;
    }

    /**
     * Only type 1 files fill this, from attribute c; type 2 beans keep null.
     */
    public String getQfqdMPa() {
        return qfqdMPa;
    }

    public void setQfqdMPa(String qfqdMPa) {
        this.qfqdMPa = qfqdMPa;
    }

    /**
     * Read from attribute d in type 1 files but from attribute c in type 2 files.
     */
    public String getDhszlA() {
        return dhszlA;
    }

    public void setDhszlA(String dhszlA) {
        this.dhszlA = dhszlA;
    }

    /**
     * Only type 1 files fill this, from attribute e.
     */
    public String getCjsywd() {
        return cjsywd;
    }

    public void setCjsywd(String cjsywd) {
        this.cjsywd = cjsywd;
    }

    public String getYplx() {
        return yplx;
    }

    public void setYplx(String yplx) {
        this.yplx = yplx;
    }

    public String getHjwz() {
        return hjwz;
    }

    public void setHjwz(String hjwz) {
        this.hjwz = hjwz;
    }

    public String getDllx() {
        return dllx;
    }

    public void setDllx(String dllx) {
        this.dllx = dllx;
    }

    public String getC() {
        return C;
    }

    public void setC(String c) {
        C = c;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMn() {
        return Mn;
    }

    public void setMn(String mn) {
        Mn = mn;
    }

    public String getSi() {
        return Si;
    }

    public void setSi(String si) {
        Si = si;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public String getNi() {
        return Ni;
    }

    public void setNi(String ni) {
        Ni = ni;
    }

    public String getCr() {
        return Cr;
    }

    public void setCr(String cr) {
        Cr = cr;
    }

    public String getMo() {
        return Mo;
    }

    public void setMo(String mo) {
        Mo = mo;
    }

    /**
     * Only type 1 files set vanadium, from attribute q, so type 2 beans return null here.
     */
    public String getV() {
        return V;
    }

    public void setV(String v) {
        V = v;
    }

    public String getQt() {
        return qt;
    }

    public void setQt(String qt) {
        this.qt = qt;
    }

    /**
     * Only type 2 files set copper, from attribute o, so type 1 beans return null here.
     */
    public String getCu() {
        return Cu;
    }

    public void setCu(String cu) {
        Cu = cu;
    }

    /**
     * None of the fields read by this getter and the two below are set by HanBarXmlUtil, so they
     * stay null on parsed beans.
     */
    public String getHhzt() {
        return hhzt;
    }

    public void setHhzt(String hhzt) {
        this.hhzt = hhzt;
    }

    public String getCjxsnl() {
        return cjxsnl;
    }

    public void setCjxsnl(String cjxsnl) {
        this.cjxsnl = cjxsnl;
    }

    public String getKsqhl() {
        return ksqhl;
    }

    public void setKsqhl(String ksqhl) {
        this.ksqhl = ksqhl;
    }
}

package com.zenbevel.snail.utils.xml;

/**
 * A unit of the unit table. dynameter is how many of this unit make one base unit of its kind,
 * so a value in unit one is value * two.dynameter / one.dynameter in unit two.
 */
public class UnitBean implements Cloneable {

    private String name;
    private String cname;
    private String dynameter;
    private boolean visible;
    private String typeid;

    public UnitBean(String name, String cname, String dynameter, boolean visible, String typeid) {
        this.name = name;
        this.cname = cname;
        this.dynameter = dynameter;
        this.visible = visible;
        this.typeid = typeid;
    }

    public String getName() {
        return name;
    }

    public String getCname() {
        return cname;
    }

    public String getDynameter() {
        return dynameter;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

package com.zenbevel.snail.utils.xml;

/**
 * A kind of quantity in the unit table (length, pressure, ...). international is its base unit,
 * the one every unit's dynameter counts against; id picks its icon.
 */
public class Unittype {

    private String name;
    private String international;
    private boolean visible;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setInternational(String international) {
        this.international = international;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

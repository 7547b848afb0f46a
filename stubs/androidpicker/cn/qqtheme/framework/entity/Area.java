// Stand-in for AndroidPicker (cn.qqtheme.framework), not served by Maven Central, with only the members this app calls.
package cn.qqtheme.framework.entity;

/** Base of Province, City and County: an id and a display name. */
public abstract class Area {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public String toString() {
        return areaName == null ? "" : areaName;
    }
}

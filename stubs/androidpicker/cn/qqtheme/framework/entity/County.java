// Stand-in for AndroidPicker (cn.qqtheme.framework), not served by Maven Central, with only the members this app calls.
package cn.qqtheme.framework.entity;

/** A county (district) of a city. */
public class County extends Area {
    private String cityId;

    public County() {
    }

    public County(String areaName) {
        setAreaName(areaName);
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}

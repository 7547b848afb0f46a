// Stand-in for AndroidPicker (cn.qqtheme.framework), not served by Maven Central, with only the members this app calls.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

/** A city with its counties. */
public class City extends Area {
    private String provinceId;
    private List<County> counties = new ArrayList<County>();

    public City() {
    }

    public City(String areaName) {
        setAreaName(areaName);
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public List<County> getCounties() {
        return counties;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }
}

// Stand-in for AndroidPicker (cn.qqtheme.framework), not served by Maven Central, with only the members this app calls.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

/** A province with its cities. */
public class Province extends Area {
    private List<City> cities = new ArrayList<City>();

    public Province() {
    }

    public Province(String areaName) {
        setAreaName(areaName);
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}

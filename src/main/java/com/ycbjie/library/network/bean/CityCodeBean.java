/*
 * Two-level Serializable tree of region codes. Each province has a code, a name and a list of
 * CityBean entries, and each city carries its own code and name. The list is stored and returned
 * as the same object, with no copy.
 */
package com.ycbjie.library.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 省份及其城市(api/TaoTaoSystem/PostSeachRegionAllDict)
 */
public class CityCodeBean implements Serializable {

    private String code;
    private String name;
    /**
     * Null until set or parsed, so code that walks the cities has to handle a missing list.
     */
    private List<CityBean> city;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    /**
     * 城市
     */
    public static class CityBean implements Serializable {

        /**
         * A city's code is separate from its province's code; nothing here links the two.
         */
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

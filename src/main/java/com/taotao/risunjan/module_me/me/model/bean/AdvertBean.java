/*
 * Holds a seconds value as a string and a list of TaskAd entries, each an ad with a name, URL,
 * sort value, type and creation value, all through plain getters and setters with no logic.
 */
package com.taotao.risunjan.module_me.me.model.bean;

import java.util.List;

public class AdvertBean {

    private String seconds;
    /**
     * Null until setTaskAd is called; the getter returns the same list reference.
     */
    private List<TaskAd> taskAd;

    public List<TaskAd> getTaskAd() {
        return taskAd;
    }

    public void setTaskAd(List<TaskAd> taskAd) {
        this.taskAd = taskAd;
    }

    public String getSeconds() {
        return seconds;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    /**
     * TaskAd is an inner class, not static, so every instance is tied to an enclosing AdvertBean
     * and code outside must create it as advert.new TaskAd().
     */
    public class TaskAd {

        private int rowIndex;
        private String adName;
        private String adUrl;
        private int adSort;
        private int adType;
        private int createOn;

        public int getRowIndex() {
            return rowIndex;
        }

        public void setRowIndex(int rowIndex) {
            this.rowIndex = rowIndex;
        }

        public String getAdName() {
            return adName;
        }

        public void setAdName(String adName) {
            this.adName = adName;
        }

        public String getAdUrl() {
            return adUrl;
        }

        public void setAdUrl(String adUrl) {
            this.adUrl = adUrl;
        }

        public int getAdSort() {
            return adSort;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public void setAdSort(int adSort) {
            this.adSort = adSort;
        }

        public int getCreateOn() {
            return createOn;
        }

        public void setCreateOn(int createOn) {
            this.createOn = createOn;
        }
    }
}

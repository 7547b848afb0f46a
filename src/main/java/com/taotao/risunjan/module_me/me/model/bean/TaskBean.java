/*
 * Plain getter/setter holder for one task with no logic; every string starts null and isComplete
 * false.
 */
package com.taotao.risunjan.module_me.me.model.bean;

import java.io.Serializable;

/**
 * 一条任务：taskCode 001-006 决定点击后的动作，isComplete 决定按钮显示 finishedStatus 还是 unFinishedStatus。
 */
public class TaskBean implements Serializable {
    private String id;
    /**
     * A String code, so it compares as text: "001" and "1" differ.
     */
    private String taskCode;
    private String taskName;
    /**
     * Accessed as isComplete/setComplete, so JavaBeans-style tools see a property named complete;
     * it is false by default, so a new instance shows unFinishedStatus.
     */
    private boolean isComplete;
    /**
     * Both labels are stored ready to show; nothing here chooses between them.
     */
    private String finishedStatus;
    private String unFinishedStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean isComplete) {
        this.isComplete = isComplete;
    }

    public String getFinishedStatus() {
        return finishedStatus;
    }

    public void setFinishedStatus(String finishedStatus) {
        this.finishedStatus = finishedStatus;
    }

    public String getUnFinishedStatus() {
        return unFinishedStatus;
    }

    public void setUnFinishedStatus(String unFinishedStatus) {
        this.unFinishedStatus = unFinishedStatus;
    }
}

/*
 * Pairs public UserID and Type strings, also reachable through accessors; being Serializable, it
 * can go where that interface is required.
 */
package com.ycbjie.library.network.bean;

import java.io.Serializable;

public class MParameter implements Serializable {

    public String UserID;
    public String Type;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}

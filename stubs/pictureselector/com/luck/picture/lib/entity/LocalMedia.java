// Stand-in for PictureSelector 2.x (image picker library; not served by Maven Central), with only the members this app calls.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/** A picked image: path is a file path (a copy of the picked content) or, if it could not be copied, the content URI. */
public class LocalMedia implements Serializable {
    private static final long serialVersionUID = 1L;

    private String path;
    private String compressPath;
    private String androidQToPath;

    public LocalMedia() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }

    public void setAndroidQToPath(String androidQToPath) {
        this.androidQToPath = androidQToPath;
    }
}

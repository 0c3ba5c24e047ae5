/*
 * A plain holder, not Parcelable, for three path or URL strings of one image. Each getter returns
 * an empty string when its field was never set or was set to null.
 */
package com.pellevel.app.lawyer.entity;

public class Entity_Image {

    private String localPath;
    private String cosPath;
    private String loadUrl;

    public String getLocalPath() {
        return localPath == null? "":localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getCosPath() {
        return cosPath == null?"":cosPath;
    }

    public void setCosPath(String cosPath) {
        this.cosPath = cosPath;
    }

    public String getLoadUrl() {
        return loadUrl == null?"":loadUrl;
    }

    public void setLoadUrl(String loadUrl) {
        this.loadUrl = loadUrl;
    }
}

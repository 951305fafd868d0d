/*
 * Describes one APK release entry read from JSON: a version id, a file address and a force-update
 * flag, each bound by Gson to the key in its @SerializedName.
 */
package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class clsApkVersions {

    @Expose
    @SerializedName("VersionID")
    private String VersionID;

    @Expose
    @SerializedName("FileAddress")
    private String FileAddress;

    /**
     * Stored as an int, so the JSON must carry a number here, and a JSON boolean would not parse
     * into it.
     */
    @Expose
    @SerializedName("IsForceUpdate")
    private int IsForceUpdate;

    public String getVersionID() {
        return VersionID;
    }

    public void setVersionID(String versionID) {
        VersionID = versionID;
    }

    public String getFileAddress() {
        return FileAddress;
    }

    public void setFileAddress(String fileAddress) {
        FileAddress = fileAddress;
    }

    public int getIsForceUpdate() {
        return IsForceUpdate;
    }

    public void setIsForceUpdate(int isForceUpdate) {
        IsForceUpdate = isForceUpdate;
    }
}

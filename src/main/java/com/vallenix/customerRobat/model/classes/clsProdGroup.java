/*
 * Represents one product group as an id, a name and an int status, carried in JSON and held in the
 * group list of clsBrand.
 */
package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class clsProdGroup implements Serializable {
    @Expose
    @SerializedName("GroupID")
    private long GroupID;
    @Expose
    @SerializedName("GroupName")
    private String GroupName;

    @Expose
    @SerializedName("Status")
    private int Status;

    /**
     * Sets only the id and name; Status stays 0 until setStatus or deserialization supplies it.
     */
    public clsProdGroup( long groupID, String groupName) {
        GroupID = groupID;
        GroupName = groupName;
    }

    public long getGroupID() {
        return GroupID;
    }

    public void setGroupID(long groupID) {
        GroupID = groupID;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    /**
     * Returns 0 for groups that were built with the constructor and never given a status.
     */
    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}

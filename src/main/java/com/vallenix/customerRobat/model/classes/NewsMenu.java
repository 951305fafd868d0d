package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One tab of the news menu (getNewsMenu); its ID selects the news of the tab.
 */
public class NewsMenu {
    @Expose
    @SerializedName("ID")
    private int ID;
    @Expose
    @SerializedName("Name")
    private String Name;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}

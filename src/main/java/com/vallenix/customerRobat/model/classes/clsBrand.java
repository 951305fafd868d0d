/*
 * Holds one brand record mapped to JSON keys through Gson annotations: an id, a name, a logo path,
 * an int status and a list of product groups, plus a selection flag kept only in memory. The
 * constructor fills only the id, name and logo path. Status therefore starts at 0 and LstGroups at
 * null until a setter or deserialization fills them.
 */
package com.vallenix.customerRobat.model.classes;

import com.vallenix.customerRobat.interfaces.ObjInterfaceClass;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class clsBrand extends ObjInterfaceClass implements Serializable {

    @Expose
    @SerializedName("BrandID")
    private long BrandID;
    @Expose
    @SerializedName("BrandName")
    private String BrandName;
    @Expose
    @SerializedName("BrandLogoPath")
    private String BrandLogoPath;
 @Expose
    @SerializedName("Status")
    private int Status;
    /**
     * Has no Gson annotations, unlike the other fields, so it holds in-memory state only and
     * starts false.
     */
    private boolean Selected;
    @Expose
    @SerializedName("LstGroups")
    private List<clsProdGroup> LstGroups;
    public clsBrand(long brandID, String brandName, String brandLogoPath) {
        BrandID = brandID;
        BrandName = brandName;
        BrandLogoPath = brandLogoPath;
    }



    public List<clsProdGroup> getLstGroups() {
        return LstGroups;
    }

    public void setLstGroups(List<clsProdGroup> lstGroups) {
        LstGroups = lstGroups;
    }

    public long getBrandID() {
        return BrandID;
    }

    public void setBrandID(long brandID) {
        BrandID = brandID;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getBrandLogoPath() {
        return BrandLogoPath;
    }

    public void setBrandLogoPath(String brandLogoPath) {
        BrandLogoPath = brandLogoPath;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public boolean isSelected() {
        return Selected;
    }

    /**
     * Takes no argument and flips the flag, so two calls in a row return it to its starting value.
     */
    public void setSelected() {
        this.Selected =! Selected;
    }
}

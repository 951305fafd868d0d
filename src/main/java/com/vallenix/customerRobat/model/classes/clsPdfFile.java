/*
 * Describes one file by a numeric AID, a file string and an int type, mapped to JSON keys of the
 * same names.
 */
package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class clsPdfFile implements Serializable {
    @Expose
    @SerializedName("AID")
    private int AID;
    @Expose
    @SerializedName("FilePdf")
    private String FilePdf;
    @Expose
    @SerializedName("TypeFile")
    private int TypeFile;

    /**
     * This is the only constructor, so every instance built in code needs all three values, and
     * none of them is checked.
     */
    public clsPdfFile(int AID, String filePdf, int typeFile) {
        this.AID = AID;
        FilePdf = filePdf;
        TypeFile = typeFile;
    }

    public int getAID() {
        return AID;
    }

    public void setAID(int AID) {
        this.AID = AID;
    }

    public String getFilePdf() {
        return FilePdf;
    }

    public void setFilePdf(String filePdf) {
        FilePdf = filePdf;
    }

    public int getTypeFile() {
        return TypeFile;
    }

    public void setTypeFile(int typeFile) {
        TypeFile = typeFile;
    }
}

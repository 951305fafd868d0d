/*
 * Request body whose constructor takes the Base64 file text, its name and its type. CellNo and
 * DeviceID are added afterwards through their setters and stay null until set.
 */
package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of uploadFile: the file as Base64 text with its name and type.
 */
public class clsUploadFile {
    @Expose
    @SerializedName("File")
    private String File;
    @Expose
    @SerializedName("FileName")
    private String FileName;
    @Expose
    @SerializedName("Type")
    private String Type;
    /**
     * With Gson's default settings, a CellNo or DeviceID that is still null is left out of the
     * JSON.
     */
    @Expose
    @SerializedName("CellNo")
    private String CellNo;
    @Expose
    @SerializedName("DeviceID")
    private String DeviceID;

    public clsUploadFile(String file, String fileName, String type) {
        File = file;
        FileName = fileName;
        Type = type;
    }

    public void setCellNo(String cellNo) {
        CellNo = cellNo;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }
}

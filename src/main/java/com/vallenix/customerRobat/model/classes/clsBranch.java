/*
 * Describes one branch for JSON binding: an AID, a branch id, name, description, coordinates,
 * manager, phones and address under Gson keys, plus a public type string with no annotation. The
 * type defaults to "branch", and the one-argument constructor replaces it, so the same class can
 * carry other type labels. Instances come from Gson through the empty constructor, or are built by
 * hand and then filled in with setters.
 */
package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class clsBranch {

    /**
     * The initializer runs before either constructor body, so clsBranch("x") first holds "branch"
     * and then "x", and passing null leaves type null. With no annotations, a default Gson also
     * reads and writes this field under the key type, replacing the default whenever the JSON has
     * that key.
     */
    public String type = "branch";

    @Expose
    @SerializedName("AID")
    private int AID;

    @Expose
    @SerializedName("branchID")
    private long branchID;

    @Expose
    @SerializedName("branchName")
    private String branchName;

    @Expose
    @SerializedName("branchDescription")
    private String branchDescription;

    /**
     * Coordinates are primitive doubles, so keys absent from the JSON leave them at 0.0.
     */
    @Expose
    @SerializedName("branchLatitude")
    private double branchLatitude;

    @Expose
    @SerializedName("branchLongitude")
    private double branchLongitude;

    @Expose
    @SerializedName("branchManager")
    private String branchManager;

    @Expose
    @SerializedName("branchPhones")
    private String branchPhones;

    @Expose
    @SerializedName("branchAddress")
    private String branchAddress;


    public clsBranch() {
        type = "branch";
    }

    public clsBranch(String typr) {
        this.type = typr;

    }

    public String getBranchAddress() {
        return branchAddress;
    }

    public void setBranchAddress(String branchAddress) {
        this.branchAddress = branchAddress;
    }

    public String getBranchPhones() {
        return branchPhones;
    }

    public void setBranchPhones(String branchPhones) {
        this.branchPhones = branchPhones;
    }

    public String getBranchManager() {
        return branchManager;
    }

    public void setBranchManager(String branchManager) {
        this.branchManager = branchManager;
    }

    public double getBranchLongitude() {
        return branchLongitude;
    }

    public void setBranchLongitude(double branchLongitude) {
        this.branchLongitude = branchLongitude;
    }

    public double getBranchLatitude() {
        return branchLatitude;
    }

    public void setBranchLatitude(double branchLatitude) {
        this.branchLatitude = branchLatitude;
    }

    public String getBranchDescription() {
        return branchDescription;
    }

    public void setBranchDescription(String branchDescription) {
        this.branchDescription = branchDescription;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public long getBranchID() {
        return branchID;
    }

    public void setBranchID(long branchID) {
        this.branchID = branchID;
    }

    public int getAID() {
        return AID;
    }

    public void setAID(int AID) {
        this.AID = AID;
    }
}

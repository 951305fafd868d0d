/*
 * Holds one customer's profile as Gson reads it from or writes it to JSON: ids, first and last
 * name, coordinates, state, city, address, phone, store and neighbourhood. It also keeps a lock
 * value and a lock flag that carry no Gson annotations. Several JSON keys differ from the field
 * names, such as FirstName for Name, CustAddress for Address and CustTel for FixedPhone. Callers
 * fill an instance either through the empty constructor and the setters or through the
 * many-argument constructor.
 */
package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PersonalSpecifications {

    @Expose
    @SerializedName("CustID")
    private int CustID;

    @Expose
    @SerializedName("DSID")
    private int DSID;

    @Expose
    @SerializedName("FirstName")
    private String Name;

    @Expose
    @SerializedName("LastName")
    private String LName;

    /**
     * Coordinates are primitive doubles, so a key missing from the JSON leaves 0.0 rather than
     * null, and that 0.0 cannot be told apart from a real zero.
     */
    @Expose
    @SerializedName("Lat")
    private double Lat;

    @Expose
    @SerializedName("Lng")
    private double Lng;

    @Expose
    @SerializedName("StateName")
    private String StateName;

    @Expose
    @SerializedName("CityName")
    private String CityName;

    @Expose
    @SerializedName("Political")
    private String Political;

    @Expose
    @SerializedName("CustAddress")
    private String Address;

    @Expose
    @SerializedName("CustTel")
    private String FixedPhone;

    @Expose
    @SerializedName("StoreCode")
    private String StoreCode;


    @Expose
    @SerializedName("StoreName")
    private String StoreName;


    @Expose
    @SerializedName("TheNeighbourhood")
    private String TheNeighbourhood;

    private String passLock;

    private int LockEnabled;



    /**
     * Leaves every field at its Java default, and Gson calls it to create an instance before
     * filling fields from JSON.
     */
    public PersonalSpecifications() {


    }

    /**
     * StateName ends up holding the last argument, getStateName, because setStateName runs after
     * the plain assignment and overwrites it: passing "A" and then "B" leaves getStateName()
     * returning "B". StoreName, TheNeighbourhood, passLock and LockEnabled are not set here and
     * stay null or 0.
     */
    public PersonalSpecifications(int custID, int DSID, String name, String LName, double lat,
                                  double lng, String StateName, String CityName, String Political,
                                  String Address, String fixedPhone, String StoreCode,
                                  String getStateName) {
        this.CustID = custID;
        this.DSID = DSID;
        this.Name = name;
        this.LName = LName;
        this.Lat = lat;
        this.Lng = lng;
        this.StateName = StateName;
        this.CityName = CityName;
        this.Political = Political;
        this.Address = Address;
        this.FixedPhone = fixedPhone;
        this.setStoreCode(StoreCode);
        setStateName(getStateName);
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getLName() {
        return LName;
    }

    public void setLName(String LName) {
        this.LName = LName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getFixedPhone() {
        return FixedPhone;
    }

    public void setFixedPhone(String fixedPhone) {
        FixedPhone = fixedPhone;
    }

    public int getDSID() {
        return DSID;
    }

    public void setDSID(int DSID) {
        this.DSID = DSID;
    }

    public int getCustID() {
        return CustID;
    }

    public void setCustID(int custID) {
        CustID = custID;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getPolitical() {
        return Political;
    }

    public void setPolitical(String political) {
        Political = political;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public double getLng() {
        return Lng;
    }

    public void setLng(double lng) {
        Lng = lng;
    }

    public String getStoreCode() {
        return StoreCode;
    }

    public void setStoreCode(String storeCode) {
        StoreCode = storeCode;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getTheNeighbourhood() {
        return TheNeighbourhood;
    }

    public void setTheNeighbourhood(String theNeighbourhood) {
        TheNeighbourhood = theNeighbourhood;
    }

    /**
     * setPassWord and getPass both work on passLock, so getPass returns exactly the string last
     * given here.
     */
    public void setPassWord(String passWord) {
        this.passLock=passWord;
    }

    public String getPass() {
        return this.passLock;
    }

    public int getLockEnabled() {
        return LockEnabled;
    }

    public void setLockEnabled(int lockEnabled) {
        LockEnabled = lockEnabled;
    }
}

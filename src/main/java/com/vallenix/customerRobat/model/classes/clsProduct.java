/*
 * Carries one product between the app and a JSON payload through Gson, where each @SerializedName
 * gives the key a field reads and writes, and plain getters and setters expose every field. Beside
 * the payload fields it keeps a local orderAmount that getTxtOrderNumber formats for display. The
 * type string is "prod" unless the one-argument constructor sets another value, and the three- and
 * four-argument constructors fill ID, name and group ID.
 */
package com.vallenix.customerRobat.model.classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of a product also walks its image list, group and brand, so those objects
 * must be Serializable too or writeObject fails with NotSerializableException.
 */
public class clsProduct implements Serializable {

    /**
     * Public and unannotated; it starts as "prod" under every constructor except
     * clsProduct(String), which replaces it.
     */
    public String type="prod";
    @Expose
    @SerializedName("deafaultImage")private String DeafaultImage;
    @Expose
    @SerializedName("ProdID")private long ProdID;
    @Expose
    @SerializedName("ProdName")private String ProdName;
    @Expose
    @SerializedName("ProdDescription")private String ProdDescription;
    @Expose
    @SerializedName("LstProdImage")private List<clsProdImage> LstProdImage;
    @Expose
    @SerializedName("objGroup")private clsProdGroup objGroup;
    @Expose
    @SerializedName("Status")private int Status;
    @Expose
    @SerializedName("objBrand")private clsBrand objBrand;
    /**
     * Prices are long, so they hold whole amounts with no fractional part.
     */
    @Expose
    @SerializedName("NewPrice")private long NewPrice;
    @Expose
    @SerializedName("OldPrice")private long OldPrice;
    @Expose
    @SerializedName("prodGroupID")private long prodGroupID;
    @Expose
    @SerializedName("prodBrandID")private long prodBrandID;
    @Expose
    @SerializedName("unit")private String unit;
    @Expose
    @SerializedName("TypeAward")private long TypeAward;
    @Expose
    @SerializedName("decimalOrder")private int decimalOrder;
    private double orderAmount;
    private String txtOrderNumber;
    @Expose
    @SerializedName("ProdDescription2")private String Description2;
    @Expose
    @SerializedName("ProdIDMap")private long ProdIDMap;
    @Expose
    @SerializedName("ImgUrl")private String ImgUrl;
    @Expose
    @SerializedName("isMojood")private boolean isMojood;
    @Expose
    @SerializedName("disPercent")private long disPercent;
    @Expose
    @SerializedName("isComingSoon")private boolean isCommingSoon;
    /**
     * _max and _min are independent ints; neither setter checks one against the other.
     */
    @Expose
    @SerializedName("_max")private int _max;
    @Expose
    @SerializedName("_min")private int _min;
    /**
     * Three numbered unit slots, each an int ID paired by number with a UnitName field further
     * down.
     */
    @Expose
    @SerializedName("UnitID1")private int UnitID1;
    @Expose
    @SerializedName("UnitID2")private int UnitID2;
    @Expose
    @SerializedName("UnitID3")private int UnitID3;
    @Expose
    @SerializedName("UnitName1")private String UnitName1;
    @Expose
    @SerializedName("UnitName2")private String UnitName2;
    @Expose
    @SerializedName("UnitName3")private String UnitName3;
    /**
     * Package quantities are doubles, unlike the int limits above, so fractional values pass
     * through unchanged.
     */
    @Expose
    @SerializedName("QtyPackage")private double QtyPackage;
    @Expose
    @SerializedName("QtyPackageMain")private double QtyPackageMain;

    /**
     * Every field it does not set keeps its Java default, except type, which stays "prod".
     */
    public clsProduct(long prodID, String prodName, long prodGroupID) {
        ProdID = prodID;
        ProdName = prodName;
        this.prodGroupID = prodGroupID;
    }

    public clsProduct() {
    }

    public clsProduct(long id, String txt, long groupID , String Unit) {
        ProdID=id;
        ProdName=txt;
        prodGroupID=groupID;
    }

    /**
     * Only type is set; numbers stay 0, booleans false, and strings and objects null.
     */
    public clsProduct(String type) {
        this.type=type;
    }

    public String getDeafaultImage() {
        return DeafaultImage;
    }

    public void setDeafaultImage(String deafaultImage) {
        DeafaultImage = deafaultImage;
    }

    public long getProdID() {
        return ProdID;
    }

    public void setProdID(long prodID) {
        ProdID = prodID;
    }

    public String getProdName() {
        return ProdName;
    }

    public void setProdName(String prodName) {
        ProdName = prodName;
    }

    public String getProdDescription() {
        return ProdDescription;
    }

    public void setProdDescription(String prodDescription) {
        ProdDescription = prodDescription;
    }

    public List<clsProdImage> getLstProdImage() {
        return LstProdImage;
    }

    public void setLstProdImage(List<clsProdImage> lstProdImage) {
        LstProdImage = lstProdImage;
    }

    public clsProdGroup getObjGroup() {
        return objGroup;
    }

    public void setObjGroup(clsProdGroup objGroup) {
        this.objGroup = objGroup;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public clsBrand getObjBrand() {
        return objBrand;
    }

    public void setObjBrand(clsBrand objBrand) {
        this.objBrand = objBrand;
    }

    public long getNewPrice() {
        return NewPrice;
    }

    public void setNewPrice(long newPrice) {
        NewPrice = newPrice;
    }

    public long getOldPrice() {
        return OldPrice;
    }

    public void setOldPrice(long oldPrice) {
        OldPrice = oldPrice;
    }

    public long getProdGroupID() {
        return prodGroupID;
    }

    public void setProdGroupID(long prodGroupID) {
        this.prodGroupID = prodGroupID;
    }

    public long getProdBrandID() {
        return prodBrandID;
    }

    public void setProdBrandID(long prodBrandID) {
        this.prodBrandID = prodBrandID;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public long getTypeAward() {
        return TypeAward;
    }

    public void setTypeAward(long typeAward) {
        TypeAward = typeAward;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getDecimalOrder() {
        return decimalOrder;
    }

    public void setDecimalOrder(int decimalOrder) {
        this.decimalOrder = decimalOrder;
    }

    public String getDescription2() {
        return Description2;
    }

    public void setDescription2(String description2) {
        Description2 = description2;
    }

    public long getProdIDMap() {
        return ProdIDMap;
    }

    public void setProdIDMap(long prodIDMap) {
        ProdIDMap = prodIDMap;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    // Drops a trailing ".0" so whole amounts show without decimals
    public String getTxtOrderNumber() {
        // Zero, negative and NaN amounts all fail this test and show as "0".
        if (orderAmount > 0) {
            // For finite positive values Double.toString puts a dot in the text, e.g. "3.0" or
            // "2.5", so the split on the escaped dot gives the whole part and the fractional part.
            String s = Double.toString(orderAmount);
            String[] str = s.split("\\.");
            // 3.0 splits into "3" and "0", so "3" is returned; 2.5 leaves "5" after the dot and
            // falls to the else branch, which returns "2.5".
            if (str[1].equalsIgnoreCase("0"))
                return str[0];
            else
                return orderAmount + "";
        } else
            return "0";
    }

    public void setTxtOrderNumber(String txtOrderNumber) {
        this.txtOrderNumber = txtOrderNumber;
    }

    public boolean getIsMojood() {
        return isMojood;
    }

    public void setIsMojood(boolean mojood) {
        isMojood = mojood;
    }

    public long getDisPercent() {
        return disPercent;
    }

    public void setDisPercent(long disPercent) {
        this.disPercent = disPercent;
    }

    public boolean isCommingSoon() {
        return isCommingSoon;
    }

    public void setCommingSoon(boolean commingSoon) {
        isCommingSoon = commingSoon;
    }

    public int get_max() {
        return _max;
    }

    public void set_max(int _max) {
        this._max = _max;
    }

    public int get_min() {
        return _min;
    }

    public void set_min(int _min) {
        this._min = _min;
    }

    public int getUnitID1() {
        return UnitID1;
    }

    public void setUnitID1(int unitID1) {
        UnitID1 = unitID1;
    }

    public int getUnitID2() {
        return UnitID2;
    }

    public void setUnitID2(int unitID2) {
        UnitID2 = unitID2;
    }

    public int getUnitID3() {
        return UnitID3;
    }

    public void setUnitID3(int unitID3) {
        UnitID3 = unitID3;
    }

    public String getUnitName1() {
        return UnitName1;
    }

    public void setUnitName1(String unitName1) {
        UnitName1 = unitName1;
    }

    public String getUnitName2() {
        return UnitName2;
    }

    public void setUnitName2(String unitName2) {
        UnitName2 = unitName2;
    }

    public String getUnitName3() {
        return UnitName3;
    }

    public void setUnitName3(String unitName3) {
        UnitName3 = unitName3;
    }

    public double getQtyPackage() {
        return QtyPackage;
    }

    public void setQtyPackage(double qtyPackage) {
        QtyPackage = qtyPackage;
    }

    public double getQtyPackageMain() {
        return QtyPackageMain;
    }

    public void setQtyPackageMain(double qtyPackageMain) {
        QtyPackageMain = qtyPackageMain;
    }
}

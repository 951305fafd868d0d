/*
 * Reads and writes brands, product groups and products in the local "db" database, and reports
 * each result through the OnFinishedRequestToDB listener given to the constructor. Each method
 * opens the shared DBConnect, runs its queries or inserts, closes it, and only then calls the
 * listener, so the result arrives on the calling thread before the method returns. The two save
 * methods build ContentValues rows from the given objects, insert them, and then read back from
 * the database. The listener therefore receives what is stored, not the input list.
 * ReadAllGroupToSend and ReadProductToSend also hand over a last-ID value together with the brand
 * and group they were asked about.
 */
package com.vallenix.customerRobat.model;

import android.content.ContentValues;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsProdGroup;
import com.vallenix.customerRobat.model.classes.clsProduct;

import java.util.ArrayList;
import java.util.List;

public class fragActShowProdsIntrImpl implements fragActShowProdsIntr {

    /**
     * Receives every result, and each method calls it only after the database is closed. A null
     * listener makes each method throw at that point, after the work is already done.
     */
    OnFinishedRequestToDB onFin;
    /**
     * One connection object shared by all methods; each method opens it and closes it again around
     * its own work.
     */
    DBConnect db = null;

    public fragActShowProdsIntrImpl(OnFinishedRequestToDB onFin) {
        this.onFin = onFin;
        db = new DBConnect(MyApplication.getAppContext(), "db");
    }

    @Override
    public void ReadAllBransFromDB() {

        db.openDataBase();
        List<clsBrand> lstBrand = db.selectAllBrands();
        db.close();

        onFin.onfinishedReadBrands(lstBrand);
    }

    @Override
    public void ReadAllGroupToSend(clsBrand brand) {

        db.openDataBase();
        List<clsProdGroup> lstGroupProds = db.getListGroups(brand);
        // The table name and key column are passed together with the brand. The value is sent on
        // with the group list and the same brand, so the listener knows which brand both belong
        // to.
        long lastGID = db.getLastIDGroup("tbl_ProdGroup", "GroupID", brand);
        db.close();

        onFin.onFinishedGetGroupsToSend(lstGroupProds, lastGID, brand);
    }

    @Override
    public void ReadProductToSend(clsBrand brand, clsProdGroup group) {

        db.openDataBase();
        // The filter is built by string concatenation. For example, brand 3 and group 12 give "
        // where   ProdBrandID=3  and ProdGroupID=12".
        long lastPID = db.getLastID("tbl_ProductDesc", "ProdID", "  where   ProdBrandID=" + brand.getBrandID() + "  and ProdGroupID=" + group.getGroupID());
        db.close();

        onFin.OnFinishedProductsToSend(brand, group, lastPID);
    }

    @Override
    public void saveLstProductFromServer(List<clsProduct> lstProduct, clsBrand brand, clsProdGroup group) {

        List<ContentValues> list = new ArrayList<ContentValues>();

        ContentValues value;
        for (clsProduct obj : lstProduct) {

            value = new ContentValues();

            value.put("ProdID", obj.getProdID());
            value.put("ProdName", obj.getProdName());
            // The brand and group IDs come from the arguments, not from each product, so every row
            // in this batch gets the same brand and group.
            value.put("ProdBrandID", brand.getBrandID());
            value.put("ProdGroupID", group.getGroupID());
            value.put("ProdDescr", obj.getProdDescription());
            value.put("Description2", obj.getDescription2());

            list.add(value);
        }

        // All rows go to the database in one insert call. An empty product list still opens the
        // database and passes an empty list.
        db.openDataBase();
        db.insert("tbl_ProductDesc", list);
        db.close();

        // Reads back all stored products for this brand and group, so a save is reported through
        // OnFinishedReadProdsToShow rather than a separate save callback.
        SelectAllProductsToShow(brand,group);
    }

    @Override
    public void SelectAllProductsToShow(clsBrand brand, clsProdGroup group) {

        db.openDataBase();
        List<clsProduct> lstProduct = db.getAllProduct(brand, group);
        db.close();

        onFin.OnFinishedReadProdsToShow(lstProduct);
    }

    @Override
    public void SaveGroups(List<clsProdGroup> lstGroups, clsBrand brand) {

        List<ContentValues> lstGroup = new ArrayList<ContentValues>();
        List<ContentValues> lstBG = new ArrayList<ContentValues>();

        //FILL GROUP TABLE
        ContentValues value;
        // The first pass fills the group table with ID and name; the second pass below links each
        // group to the given brand.
        for (clsProdGroup gr : lstGroups) {

            value = new ContentValues();

            value.put("GroupID", gr.getGroupID());
            value.put("GroupName", gr.getGroupName());

            lstGroup.add(value);
        }

        //FILL BRAND GROUPS TABLE
        ContentValues value1;
        for (clsProdGroup gr : lstGroups) {

            value1 = new ContentValues();

            value1.put("GroupID", gr.getGroupID());
            value1.put("BrandID", brand.getBrandID());

            lstBG.add(value1);
        }

        // Both inserts and the following re-read happen within one open/close.
        db.openDataBase();
        db.insert("tbl_ProdGroup", lstGroup);
        db.insert("tbl_BrandGroups", lstBG);

        // Read again for this brand after both inserts, so the listener gets the groups as stored.
        List<clsProdGroup> lstGroupProds = db.getListGroups(brand);
        db.close();

        onFin.OnFinishedGroupsToShow(lstGroupProds);
    }

    @Override
    public void getAllGroups(clsBrand brand) {

        db.openDataBase();
        List<clsProdGroup> lstGroupProds = db.getListGroups(brand);
        db.close();
        // Uses the same callback as SaveGroups, so the listener cannot tell a plain read from a
        // save followed by a read.
        onFin.OnFinishedGroupsToShow(lstGroupProds);
    }

    @Override
    public void ReadAllProducts() {
        db.openDataBase();
        // Unlike SelectAllProductsToShow, there is no brand or group filter, and the result goes
        // to onfinishedReadProds.
        List<clsProduct> lstProduct = db.selectAllProducts();
        db.close();
        onFin.onfinishedReadProds(lstProduct);
    }

}

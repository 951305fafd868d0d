/*
 * Reads and writes product, order and lookup data for a product store screen through the local
 * "db" database. Each method opens the shared DBConnect, does one query or insert, closes it, and
 * then, for most methods, hands the result to the ManagerDB callback given at construction.
 * Products are turned into one ContentValues row each for tbl_ProductDesc. The unread-message
 * count comes from a separate "db_messages" database. All work runs on the calling thread, so each
 * callback fires before the method returns.
 */
package com.vallenix.customerRobat.model;

import android.content.ContentValues;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.DBConnectCartable;
import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProdGroup;
import com.vallenix.customerRobat.model.classes.clsProduct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class fragStoreProdIntrImpl2 implements fragStoreProdIntr2{

    /**
     * Receives every reported result; it is set only in the constructor.
     */
    fragStoreProdIntr2.ManagerDB manager;
    /**
     * Shared by all methods, each of which opens it before its work and closes it afterwards, so
     * no method leaves it open for the next.
     */
    DBConnect db;
    /**
     * These hold the maps from the most recent readAllHash call and are overwritten on each call.
     */
    private HashMap<Integer, clsIDValues> hash1;
    private HashMap<Integer, clsIDValues> hashF;



    public fragStoreProdIntrImpl2(fragStoreProdIntr2.ManagerDB manager) {
        this.manager=manager;
        this.db = new DBConnect(MyApplication.getAppContext(),"db");

    }

    @Override
    public void ReadLastIndexDBProdWithBrand(clsBrand brand) {

        db.openDataBase();
        // The filter is built by joining strings, so brand ID 7 gives the clause "  where
        // ProdBrandID=7".
        long index = db.getLastID("tbl_ProductDesc", "ProdIDMap", "  where ProdBrandID="+brand.getBrandID());
        db.close();
        // Reported only after the database is closed.
        manager.onFinishedReadLastProdIDBrand(index);

    }

    @Override
    public void SaveListProdWithBrand(List<clsProduct> listProduct) {
        // Builds one row per product in list order, so an empty list inserts no rows but still
        // reaches the callback.
        List <ContentValues> values = new ArrayList<ContentValues>();

        for (clsProduct p : listProduct) {
                ContentValues v = new ContentValues();
                v.put("ProdID",p.getProdID());
                v.put("ProdName",p.getProdName());
                v.put("ProdBrandID",p.getProdBrandID());
                v.put("ProdGroupID",p.getProdGroupID());
                v.put("ProdDescr",p.getProdDescription());
                v.put("NewPrice",p.getNewPrice());
                v.put("OldPrice",p.getOldPrice());
                v.put("TypeAward",p.getTypeAward());
                v.put("unit",p.getUnit());
                v.put("decimalOrder",p.getDecimalOrder());
                v.put("Description2",p.getDescription2());
                values.add(v);
            }


        db.openDataBase();
        db.insertProd("tbl_ProductDesc",values);
        db.close();

        // Passes back the list it was given, not rows read back from the table.
        manager.onFinishedSaveProducts(listProduct);

    }

    @Override
    public void ReadOfflineProdWithBrand(clsBrand brand) {

        db.openDataBase();
        List<clsProduct> listProduct = db.selectAllProductsWithBrand(brand);
        db.close();

        manager.onFinishedOfflineReadProduct(listProduct);

    }

    @Override
    public void ReadAllProductWithGroup(clsProdGroup group) {

        db.openDataBase();
        List<clsProduct> listProduct=db.selectAllProductWithGroup(group);
        db.close();

        // Uses the same callback as ReadOfflineProdWithBrand, so the manager handles group and
        // brand results the same way.
        manager.onFinishedOfflineReadProduct(listProduct);

    }

    @Override
    public void ReadLastIndexDBProdWithGroup(clsProdGroup group) {

        db.openDataBase();
        // Same last-ID lookup as the brand version, filtered on ProdGroupID instead.
        long index = db.getLastID("tbl_ProductDesc", "ProdIDMap", "  where ProdGroupID="+group.getGroupID());
        db.close();

        manager.onFinishedReadLastProdIDGroup(index);

    }

    @Override
    public void getCntUnreadMessage() {
        // Opens its own connection to the messages database on each call instead of using the db
        // field.
        DBConnectCartable dbConnectCartable=new DBConnectCartable(MyApplication.getAppContext(),"db_messages");
        dbConnectCartable.openDataBase();
        int cnt=dbConnectCartable.selectCntUnreadMessage();
        dbConnectCartable.close();
        manager.onFinishedCntUnreadMessage(cnt);
    }


    @Override
    public void selectCountOfOrder() {
        db.openDataBase();
        int cnt=db.selectCountOfOrder();
        db.close();
        manager.onFinishedFetchCountOfOrder(cnt);
    }

    @Override
    public void SaveProductsLoadMoreSearch(List<clsProduct> listProduct) {


        List <ContentValues> values = new ArrayList<ContentValues>();

        for (clsProduct p : listProduct) {
            ContentValues v = new ContentValues();
            v.put("ProdID",p.getProdID());
            v.put("ProdName",p.getProdName());
            v.put("ProdBrandID",p.getProdBrandID());
            v.put("ProdGroupID",p.getProdGroupID());
            v.put("ProdDescr",p.getProdDescription());
            v.put("NewPrice",p.getNewPrice());
            v.put("OldPrice",p.getOldPrice());
            v.put("TypeAward",p.getTypeAward());
            v.put("unit",p.getUnit());
            v.put("decimalOrder",p.getDecimalOrder());
            v.put("Description2",p.getDescription2());
            values.add(v);
        }

        db.openDataBase();
        db.insertProd("tbl_ProductDesc", values);
        db.close();

        // The row mapping matches SaveListProdWithBrand; only this callback differs.
        manager.OnFinishedListProducts(listProduct);


    }

    @Override
    public void SaveProductsWithoutBrandGroup(List<clsProduct> listProduct) {

        List <ContentValues> values = new ArrayList<ContentValues>();

        for (clsProduct p : listProduct) {
            ContentValues v = new ContentValues();
            v.put("ProdID",p.getProdID());
            v.put("ProdName",p.getProdName());
            // Brand and group are forced to -1 whatever the product holds, so a product with brand
            // 5 saved here is not counted by the "ProdBrandID=5" filter in
            // ReadLastIndexDBProdWithBrand.
            v.put("ProdBrandID",-1);
            v.put("ProdGroupID",-1);
            v.put("ProdDescr",p.getProdDescription());
            v.put("NewPrice",p.getNewPrice());
            v.put("OldPrice",p.getOldPrice());
            v.put("TypeAward",p.getTypeAward());
            v.put("unit",p.getUnit());
            v.put("decimalOrder",p.getDecimalOrder());
            v.put("Description2",p.getDescription2());
            values.add(v);
        }

        db.openDataBase();
        // Uses insert rather than insertProd, and no callback follows, so the caller gets no
        // notice when it finishes.
        db.insert("tbl_ProductDesc", values);
        db.close();

    }


    @Override
    public void SaveOrder(clsProduct product, double wiCntOrder) {
        db.openDataBase();
        // No callback is made after the order is saved.
        db.SaveOrder(product,wiCntOrder);
        db.close();
    }

    @Override
    public void readAllHash(int FieldID, int FieldID1) {
        db.openDataBase();
        // The second argument fills hash1 and the first fills hashF, and the callback gets hashF
        // first: readAllHash(4, 10) passes the field-4 map and then the field-10 map.
        hash1 = db.getIDValue(FieldID1);
        hashF = db.getIDValue(FieldID);
        db.close();
        manager.onFinishedReadIdVal(hashF, hash1);

    }
}

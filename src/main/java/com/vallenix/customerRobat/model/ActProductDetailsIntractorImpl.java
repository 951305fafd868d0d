/*
 * Serves a product details screen from the local database: images, similar products, order counts,
 * the shopping-list size, access values and ID-value maps, each handed to the onManageInfoFromDB
 * listener. Each method opens and closes the shared DBConnect around its own queries, and any
 * report to the listener happens synchronously afterwards. The constructor already reads the
 * access price and calls SetAccessPrice, so the listener must accept calls when it is passed in.
 * Saving an order writes the order and then replaces the product's tbl_ProductDesc row. Similar
 * products are stored twice: as links from the current product and as full description rows.
 */
package com.vallenix.customerRobat.model;

import android.content.ContentValues;
import android.util.Log;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProdImage;
import com.vallenix.customerRobat.model.classes.clsProduct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActProductDetailsIntractorImpl implements ActProductDetailsIntractor {


    DBConnect db = null;
    onManageInfoFromDB dbmanager;
    /**
     * The product captured at construction is used for image deletion and for similar-product
     * reads and writes; image reads and saves use the product passed in.
     */
    private clsProduct currentProduct;
    /**
     * Filled by readAllHash: hashF holds the map for its first argument and hash1 the map for its
     * second.
     */
    private HashMap<Integer, clsIDValues> hashF;
    private HashMap<Integer, clsIDValues> hash1;

    public ActProductDetailsIntractorImpl(onManageInfoFromDB dbmanager, clsProduct currentProduct) {
        db = new DBConnect(MyApplication.getAppContext(), "db");
        this.dbmanager = dbmanager;
        this.currentProduct = currentProduct;

        // This runs during construction, so SetAccessPrice reaches the listener before the
        // constructor returns.
        db.openDataBase();
        int darsadMarbooteZharib=db.getAccessPriceWithDarsad();
        db.close();
        this.dbmanager.SetAccessPrice(darsadMarbooteZharib);

    }


    public void selectProdImages(clsProduct sProd) {
        db.openDataBase();
        List<clsProdImage> listProdImg = db.selectProdImages(sProd);
        db.close();
        dbmanager.onFinishedFetchingProductPhotos(listProdImg);
    }


    public void getLastProductPhotosID(clsProduct sProd) {
        db.openDataBase();
        // The last ImageID among this product's rows, as computed by getLastID.
        long lastImageID = db.getLastID("tbl_ProdImg", "ImageID", " where ProdID=" + sProd.getProdID());
        db.close();
        dbmanager.onFinishedFetchingLastPhotoID(lastImageID);
    }


    /**
     * Inserts every image under the given product within one open session, then reloads through
     * selectProdImages, so the listener gets the stored list rather than the input. On any
     * exception the database is closed, the message is logged and no callback is made.
     */
    public void saveProdImages(List<clsProdImage> listProdImg, clsProduct sProd) {
        try {
            db.openDataBase();
            for (clsProdImage sProdImg : listProdImg) {
                ContentValues newValues = new ContentValues();
                newValues.put("ProdID", sProd.getProdID());
                newValues.put("ImageID", sProdImg.getImageID());
                newValues.put("ImageUrl", sProdImg.getImageUrl());
                newValues.put("VideoUrl", sProdImg.getVideoUrl());
                db.insert("tbl_ProdImg", newValues);

            }
            db.close();
            selectProdImages(sProd);
        } catch (Exception ex) {
            db.close();
            Log.i("Exception", ex.getMessage());
        }
    }

    /**
     * Rows are matched by ImageID and by the constructor's product rather than a product argument;
     * no callback follows.
     */
    public void deleteInactiveProdImage(List<clsProdImage> listProdImg) {
        db.openDataBase();
        for (clsProdImage sProdImg : listProdImg) {
            db.delete("tbl_ProdImg", "ImageID=" + sProdImg.getImageID() + " and ProdID=" + currentProduct.getProdID());
        }
        db.close();
    }

    @Override
    public void selectSimilarProducts() {
        db.openDataBase();
        List<clsProduct> listProd = db.selectSimilarProducts(currentProduct);
        db.close();
        dbmanager.onFinishedFetchSimilarProducts(listProd);
    }


    public void getlastSimilarProducts() {
        db.openDataBase();
        // The last similarProdIDMap linked to the current product, as computed by getLastID.
        long idMap = db.getLastID("tblSimilarProducts", "similarProdIDMap", " where prodID=" + currentProduct.getProdID());
        db.close();
        dbmanager.onFinishedLastSimilarProductID(idMap);
    }

    /**
     * Writes two batches, each in its own open session: first link rows pairing the current
     * product with each similar product, then full description rows for those products. These rows
     * are inserted without the existence check that SaveProductsTotallOrder performs, and the unit
     * and package columns are not written here.
     */
    @Override
    public void saveSimilarProductID(List<clsProduct> listSimilarProduct) {
        List<ContentValues> acValuesProduct = new ArrayList<>();


    /*dar database tblSimilarProducts*/
        for (clsProduct sProd : listSimilarProduct) {
            ContentValues newValues = new ContentValues();
            newValues.put("prodID", currentProduct.getProdID());
            newValues.put("similarProdID", sProd.getProdID());
            newValues.put("similarProdIDMap", sProd.getProdIDMap());
            acValuesProduct.add(newValues);
        }
        db.openDataBase();
        db.insert("tblSimilarProducts", acValuesProduct);
        db.close();

    /*dar database tbl_ProductDesc*/
        acValuesProduct = new ArrayList<>();
        for (clsProduct sProd : listSimilarProduct) {
            ContentValues newValues = new ContentValues();
            newValues.put("ProdID", sProd.getProdID());
            newValues.put("ProdName", sProd.getProdName());
            newValues.put("ProdBrandID", sProd.getProdBrandID());
            newValues.put("ProdGroupID", sProd.getProdGroupID());
            newValues.put("ProdDescr", sProd.getProdDescription());
            newValues.put("NewPrice", sProd.getNewPrice());
            newValues.put("OldPrice", sProd.getOldPrice());
            newValues.put("TypeAward", sProd.getTypeAward());
            newValues.put("unit", sProd.getUnit());
            newValues.put("decimalOrder", sProd.getDecimalOrder());
            newValues.put("Description2", sProd.getDescription2());
            newValues.put("ProdIDMap", sProd.getProdIDMap());
            newValues.put("ImgUrl", sProd.getImgUrl());

            // A true getIsMojood is stored as 0 and false as 1; isCommingSoon uses the same
            // mapping, as does SaveProductsTotallOrder.
            if (sProd.getIsMojood())
                newValues.put("isMojood", 0);

            else
                newValues.put("isMojood", 1);

            newValues.put("disPercent", sProd.getDisPercent());

            if (sProd.isCommingSoon())
                newValues.put("isCommingSoon", 0);
            else
                newValues.put("isCommingSoon", 1);

            newValues.put("_min", sProd.get_min());
            newValues.put("_max", sProd.get_max());
            acValuesProduct.add(newValues);
        }
        db.openDataBase();
        db.insert("tbl_ProductDesc", acValuesProduct);
        db.close();
    }

    /**
     * Records the order through DBConnect.SaveOrder, refreshes this product's tbl_ProductDesc row
     * from the ordered object, and only then signals onFinishedSaveOrder.
     */
    public void SaveOrder(clsProduct SPorder, double productCount) {
        db.openDataBase();
        db.SaveOrder(SPorder, productCount);
        db.close();

        List<clsProduct> lstSProds = new ArrayList<>();
        lstSProds.add(SPorder);
        // The product is wrapped in a one-element list because SaveProductsTotallOrder takes a
        // list.
        SaveProductsTotallOrder(lstSProds, false, 0);


        dbmanager.onFinishedSaveOrder();
    }


    /**
     * Replaces each product's tbl_ProductDesc row. Any row with the same ProdID is deleted first,
     * leaving at most one row per product. NewPrice and OldPrice are written with the other values.
     */
    private void SaveProductsTotallOrder(List<clsProduct> lstProds, boolean changePrice, int type) {
        List<ContentValues> acValuesProduct = new ArrayList<>();


        // Inserts wait until after the loop, so the existence check only sees rows that were
        // present before this call; a ProdID listed twice is found absent both times and queued
        // twice.
        for (clsProduct SProd : lstProds) {
            // remove an existing row for this product before inserting it again
            db.openDataBase();
            int res = db.selectIfExist(" where ProdID=" + SProd.getProdID(), "tbl_ProductDesc", "ProdID");
            db.close();

            Log.i("sortProductssss", res + " selectIfExist");

            // Any nonzero result from selectIfExist triggers the delete, while 0 goes straight to
            // building the new row.
            if (res != 0) {
                db.openDataBase();
                db.delete("tbl_ProductDesc", "ProdID=" + SProd.getProdID());
                db.close();

                Log.i("sortProductssss", "deleteProd res");
            }


            ContentValues newValues = new ContentValues();
            newValues.put("ProdID", SProd.getProdID());
            newValues.put("ProdName", SProd.getProdName());
            newValues.put("ProdBrandID", SProd.getProdBrandID());
            newValues.put("ProdGroupID", SProd.getProdGroupID());
            newValues.put("ProdDescr", SProd.getProdDescription());
            newValues.put("NewPrice", SProd.getNewPrice());
            newValues.put("OldPrice", SProd.getOldPrice());
            newValues.put("TypeAward", SProd.getTypeAward());
            newValues.put("unit", SProd.getUnit());
            newValues.put("decimalOrder", SProd.getDecimalOrder());
            newValues.put("Description2", SProd.getDescription2());
            newValues.put("ProdIDMap", SProd.getProdIDMap());
            newValues.put("ImgUrl", SProd.getImgUrl());

            newValues.put("_min", SProd.get_min());
            newValues.put("_max", SProd.get_max());
            newValues.put("UnitID1", SProd.getUnitID1());
            newValues.put("UnitID2", SProd.getUnitID2());
            newValues.put("UnitID3", SProd.getUnitID3());
            newValues.put("UnitName1", SProd.getUnitName1());
            newValues.put("UnitName2", SProd.getUnitName2());
            newValues.put("UnitName3", SProd.getUnitName3());
            newValues.put("QtyPackage", SProd.getQtyPackage());
            newValues.put("QtyPackageMain", SProd.getQtyPackageMain());
            // These calls only log; the stored flag is set below.
            if (SProd.getIsMojood()) {
                Log.i("ihijijij","ProdID  "+SProd.getProdID());
                Log.i("ihijijij" ," ProdName   "+SProd.getProdName());
                Log.i("ihijijij" ,"  True Mojoodi  "+SProd.getIsMojood());
            }else{
                Log.i("ihijijij","ProdID  "+SProd.getProdID());
                Log.i("ihijijij" ," ProdName   "+SProd.getProdName());
                Log.i("ihijijij" ,"  False Mojoodi  "+SProd.getIsMojood());
            }

            // The same mapping as in saveSimilarProductID: true is stored as 0 and false as 1.
            if (SProd.getIsMojood())
                newValues.put("isMojood", 0);
            else
                newValues.put("isMojood", 1);

            // comming soon
            if (SProd.isCommingSoon())
                newValues.put("isCommingSoon", 0);
            else
                newValues.put("isCommingSoon", 1);
            newValues.put("disPercent", SProd.getDisPercent());


            acValuesProduct.add(newValues);
        }
        // One open session inserts the whole batch after all the deletes have finished.
        db.openDataBase();
        db.insert("tbl_ProductDesc", acValuesProduct);
        db.close();


    }

    /**
     * Reads the map for i into hash1 and the map for k into hashF, then passes hashF first. For
     * example, readAllHash(7, 10) gives the listener the code-7 map and then the code-10 map.
     */
    @Override
    public void readAllHash(int k, int i) {
        db.openDataBase();
        hash1 = db.getIDValue(i);
        hashF = db.getIDValue(k);
        db.close();
        dbmanager.onFinishedReadIdVal(hashF, hash1);
    }

    /**
     * The amount is reported as a double, matching the double count that SaveOrder accepts.
     */
    @Override
    public void getCountOrderAmountProd(clsProduct SPRod) {
        db.openDataBase();
        double cntPrd = db.getOrderCountProd(SPRod);
        db.close();

        dbmanager.onFinishedReadCntProdOrder(cntPrd);
    }

    @Override
    public void getCountShoppingList() {
        db.openDataBase();
        long CntOrderList = db.selectCntShoppingList();
        db.close();

        dbmanager.onFinishedGetCntOrderList(CntOrderList);
    }


    /**
     * Replies to the listener argument rather than to the constructor's, so a different receiver
     * can be supplied.
     */
    @Override
    public void getAccess(onManageInfoFromDB onManageInfo) {
        db.openDataBase();
        int accessComment = db.getAccessComment();
        db.close();

        onManageInfo.onFinishedReadAccess(accessComment);
    }


}

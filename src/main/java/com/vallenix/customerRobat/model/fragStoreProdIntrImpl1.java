/*
 * Turns the store page's requests into DBConnect calls and listener callbacks. Products, groups,
 * brands and new-offer IDs are packed into ContentValues here: getValues builds the product rows
 * and inline loops build the rest. They are written through db and come back as lists, counts or
 * last IDs for the single OnFinishedManageDB listener. Work runs on the caller's thread and
 * results arrive only through that listener. SaveProductsWithoutGroupBrand, saveOrder and
 * deleteInactiveBrands report nothing. Unread messages are the one read taken from another file,
 * db_messages, through DBConnectCartable.
 */
package com.vallenix.customerRobat.model;

import android.content.ContentValues;
import android.graphics.Bitmap;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.DBConnectCartable;
import com.vallenix.customerRobat.model.classes.Global;
import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProdGroup;
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.presenter.fragStoreProdPrImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads and writes products, groups, brands, new offers and the cart in the "db" database for the
 * store page. Each method opens the connection, does its work and closes it before calling back.
 */
public class fragStoreProdIntrImpl1 implements fragStoreProdIntr1 {

    /**
     * The only listener that callbacks go to; the constructor sets it once.
     */
    fragStoreProdIntr1.OnFinishedManageDB manager;
    /**
     * Built from the application context under the name "db". Which file and tables that reaches
     * is decided inside DBConnect.
     */
    DBConnect db;


    public fragStoreProdIntrImpl1(fragStoreProdIntr1.OnFinishedManageDB manager) {
        this.manager = manager;
        this.db = new DBConnect(MyApplication.getAppContext(), "db");
    }

    @Override
    public void ReadLastIndexProduct() {
        db.openDataBase();
        // getLastID takes a table, a column and an extra where text. An empty text here lets every
        // tbl_ProductDesc row count.
        long index = db.getLastID("tbl_ProductDesc", "ProdIDMap", "");
        db.close();
        manager.OnFinishedGetLastIndexProductTotall(index);
    }

    @Override
    public void ReadLastIndexBrand() {
        db.openDataBase();
        long index = db.getLastID("tbl_Brand", "BrandID", "");
        db.close();
        manager.onFinishedReadLastIndexBrand(index);
    }

    @Override
    public void ReadLastIndexDBProdWithBrand(clsBrand brand) {
        db.openDataBase();
        // The where text is built by concatenation. For example, brand 7 gives "  where
        // ProdBrandID=7". The ID is numeric, so no quoting is added.
        long index = db.getLastID("tbl_ProductDesc", "ProdIDMap", "  where ProdBrandID=" + brand.getBrandID());
        db.close();
        manager.onFinishedReadLastProdIDBrand(index);
    }

    @Override
    public void ReadLastIndexDBProdWithGroup(clsProdGroup group) {
        db.openDataBase();
        // This is the same pattern as the brand query, but filtered on ProdGroupID.
        long index = db.getLastID("tbl_ProductDesc", "ProdIDMap", "  where ProdGroupID=" + group.getGroupID());
        db.close();
        manager.onFinishedReadLastProdIDGroup(index);
    }

    /**
     * This stores the rows like the other save methods, but does not call the listener.
     */
    @Override
    public void SaveProductsWithoutGroupBrand(List<clsProduct> lstProds, int lastProdID) {
        db.openDataBase();
        db.insertProd("tbl_ProductDesc", getValues(lstProds));
        db.close();
    }

    @Override
    public void SaveLoadMoreProducts(List<clsProduct> lstProds, int lastProdID) {
        db.openDataBase();
        db.insertProd("tbl_ProductDesc", getValues(lstProds));
        db.close();
        // The same list that was stored goes to OnFinishedListProducts, the callback the three
        // offline searches also use.
        manager.OnFinishedListProducts(lstProds);
    }

    @Override
    public void SaveProductsTotall(List<clsProduct> lstProds, boolean isFirst, int prodsCnt) {
        db.openDataBase();
        db.insertProd("tbl_ProductDesc", getValues(lstProds));
        db.close();
        // isFirst is handed back unchanged, so the listener can tell which page the list was.
        manager.onFinishedSaveLstProducts(lstProds, isFirst);
    }

    @Override
    public void ReadAllProductWithGroup(clsProdGroup group) {
        db.openDataBase();
        // This is the same query and callback as ReadOfflineProductWithGroup.
        List<clsProduct> lst = db.selectAllProductWithGroup(group);
        db.close();
        manager.onFinishedOfflineReadProduct(lst);
    }

    @Override
    public void searchTotallProductwithGroupOffline(String currentText, clsProdGroup prodGroup) {
        db.openDataBase();
        List<clsProduct> lst = db.searchTotalProductsGrp(currentText, prodGroup);
        db.close();
        manager.OnFinishedListProducts(lst);
    }

    @Override
    public void searchResultTotallProductOffline(String strSearch) {
        db.openDataBase();
        List<clsProduct> lst = db.searchTotalProducts(strSearch);
        db.close();
        manager.OnFinishedListProducts(lst);
    }

    @Override
    public void searchTotallProductwithBrandOffline(String strSearch, clsBrand brand) {
        db.openDataBase();
        List<clsProduct> lst = db.searchTotalProductsBrand(strSearch, brand);
        db.close();
        manager.OnFinishedListProducts(lst);
    }

    @Override
    public void selectCountOfOrder() {
        db.openDataBase();
        int cnt = db.selectCountOfOrder();
        // The order count and the Long-to-Double map come from one open, so both describe the same
        // stored state.
        HashMap<Long, Double> hashOrder = db.getHashOrderProds();
        db.close();
        manager.onFinishedFetchCountOfOrder(cnt, hashOrder);
    }

    @Override
    public void ReadBrands() {
        db.openDataBase();
        List<clsBrand> lst = db.getListBrands();
        db.close();
        manager.onFinishedFetchLstBrands(lst);
    }

    @Override
    public void ReadAllHashes(int sharedFormID, int formID) {
        db.openDataBase();
        // The first form's values come back first (hashF in the presenter), the second's after.
        HashMap<Integer, clsIDValues> hashF = db.getIDValue(sharedFormID);
        HashMap<Integer, clsIDValues> hash1 = db.getIDValue(formID);
        db.close();
        manager.onFinishedReadIdVal(hashF, hash1);
    }

    @Override
    public void SaveListProdWithBrand(List<clsProduct> lstProds, int lastProdID) {
        db.openDataBase();
        db.insertProd("tbl_ProductDesc", getValues(lstProds));
        db.close();
        manager.onFinishedSaveProducts(lstProds);
    }

    /**
     * Only GroupID and GroupName are written. The listener gets back the list it was given, not
     * rows read again from the database.
     */
    @Override
    public void saveAllGroup(List<clsProdGroup> lstGroup) {
        List<ContentValues> values = new ArrayList<ContentValues>();
        for (clsProdGroup gr : lstGroup) {
            ContentValues v = new ContentValues();
            v.put("GroupID", gr.getGroupID());
            v.put("GroupName", gr.getGroupName());
            values.add(v);
        }
        // The ContentValues are built before opening, so the handle is open only for the insert
        // itself.
        db.openDataBase();
        db.insert("tbl_ProdGroup", values);
        db.close();
        manager.OnfinishedSaveAllGroup(lstGroup);
    }

    @Override
    public void ReadOfflineProductWithGroup(clsProdGroup group) {
        db.openDataBase();
        List<clsProduct> lst = db.selectAllProductWithGroup(group);
        db.close();
        manager.onFinishedOfflineReadProduct(lst);
    }

    @Override
    public void ReadOfflineProductWithGroup2(clsProdGroup group) {
        db.openDataBase();
        // This uses selectAllProductsWithGroup, a different DBConnect query from the two group
        // readers above, but reports through the same callback.
        List<clsProduct> lst = db.selectAllProductsWithGroup(group);
        db.close();
        manager.onFinishedOfflineReadProduct(lst);
    }

    @Override
    public void ReadAllProductsFromDBTop() {
        db.openDataBase();
        List<clsProduct> lst = db.selectAllProducts();
        db.close();
        manager.OnFinishedReadAllProductFromDB(lst);
    }

    @Override
    public void ReadAllGroupToSend() {
        db.openDataBase();
        List<clsProdGroup> lst = db.getListGroups();
        // The group list and the last group ID are read in one open, so the ID matches the list
        // sent with it.
        long lastID = db.getLastIDGroup("tbl_ProdGroup", "GroupID");
        db.close();
        manager.onFinishedGetGroupsToSend(lst, lastID);
    }

    @Override
    public void readCountOrderThisProduct(clsProduct prod) {
        db.openDataBase();
        double cnt = db.getOrderCountProd(prod);
        db.close();
        // The product is passed back together with its count.
        manager.onFinishedReadCountOrderProd(cnt, prod);
    }

    @Override
    public void saveOrder(clsProduct prod, double cnt2) {
        // The cart lists only lines whose product row is stored, so the card's product is kept too.
        List<clsProduct> lst = new ArrayList<clsProduct>();
        lst.add(prod);
        db.openDataBase();
        // The quantity is saved first. The product row is then inserted or updated, keyed on
        // ProdID.
        db.SaveOrder(prod, cnt2);
        db.insertOrUpdate("tbl_ProductDesc", getValues(lst), "ProdID");
        db.close();
    }

    @Override
    public void getCountShoppingList() {
        db.openDataBase();
        long cnt = db.selectCntShoppingList();
        db.close();
        manager.onFinishedGetCntOrderList(cnt);
    }

    @Override
    public void ReadOfflineGroups() {
        db.openDataBase();
        List<clsProdGroup> lst = db.getListGroups();
        db.close();
        manager.OnfinishedReadOfflineGroups(lst);
    }

    @Override
    public void ReadOfflineProdWithBrand(clsBrand brand) {
        db.openDataBase();
        List<clsProduct> lst = db.selectAllProductsWithBrand(brand);
        db.close();
        manager.onFinishedOfflineReadProduct(lst);
    }

    @Override
    public void SaveNewOfferProducts(List<clsProduct> lstProds, boolean isLoadMore) {
        List<ContentValues> values = new ArrayList<ContentValues>();
        for (clsProduct p : lstProds) {
            ContentValues cv = new ContentValues();
            cv.put("ProdID", p.getProdID());
            cv.put("ProdIDMap", p.getProdIDMap());
            values.add(cv);
        }

        db.openDataBase();
        // Only ProdID and ProdIDMap go into tblNewOfferProds. The full product rows go to
        // tbl_ProductDesc through insertOrUpdate, keyed on ProdID.
        db.insert("tblNewOfferProds", values);
        db.insertOrUpdate("tbl_ProductDesc", getValues(lstProds), "ProdID");
        // The list is read again after both writes, so it reflects what is stored rather than only
        // this reply.
        List<clsProduct> lst = db.getAllProductsNewOffer();
        db.close();

        // A load-more page is shown by the presenter straight from the reply; a first page is
        // shown from what is now stored.
        if (!isLoadMore)
            manager.onFinishedReadNewOfferProds(lst);
    }

    @Override
    public void getGroupFromSever() {
        // Called when no group is held locally: the known groups and the last group ID go to the
        // presenter, which asks the server for the rest.
        ReadAllGroupToSend();
    }

    @Override
    public void getLastIDNewOfferProds(boolean isLoadMore) {
        db.openDataBase();
        long lastId = db.getLastID("tblNewOfferProds", "ProdIDMap", "");
        db.close();
        // isLoadMore is only carried through to the listener, so it can tell a first page from a
        // further one.
        manager.OnFinishedGetLastIDNewOfferProds(lastId, isLoadMore);
    }

    @Override
    public void ReadAllNewOfferProds() {
        db.openDataBase();
        List<clsProduct> lst = db.getAllProductsNewOffer();
        db.close();
        manager.onFinishedReadNewOfferProds(lst);
    }

    @Override
    public void deleteInActiveProducts(List<clsProduct> inActProdLst) {
        // One pass builds two strings: a where text joining " ProdID=n" terms with " or ", and a
        // comma list of the same IDs. For IDs 5 and 9 they are " ProdID=5 or  ProdID=9" and "5,9".
        // With an empty list, both stay empty and are passed on as they are.
        StringBuilder where = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        for (clsProduct prod : inActProdLst) {
            // Separators go in before every term except the first; where being non-empty marks
            // that a term is already there.
            if (where.length() > 0) {
                where.append(" or ");
                ids.append(",");
            }
            where.append(" ProdID=" + prod.getProdID());
            ids.append(prod.getProdID());
        }

        db.openDataBase();
        db.delete("tbl_ProductDesc", where.toString());
        db.close();

        // The listener gets the comma list of IDs, not the product objects.
        manager.onFinishedDeleteInActiveProducts(ids.toString());
    }

    @Override
    public void saveBrand(List<clsBrand> listBrandPicURL, fragStoreProdPrImpl frg) {
        List<ContentValues> values = new ArrayList<ContentValues>();
        for (clsBrand b : listBrandPicURL) {
            ContentValues v = new ContentValues();
            // Each logo arrives as Base64 and is written to the sd-card as a JPEG. Only its
            // relative path is stored in BrandLogo.
            v.put("BrandLogo", CreatePathInSdCardBrand(b.getBrandLogoPath(), b.getBrandID()));
            v.put("BrandID", b.getBrandID());
            v.put("BrandName", b.getBrandName());
            values.add(v);
        }

        db.openDataBase();
        db.insertBrands(values);
        // The brands are read again after the insert, so the listener gets the stored rows and not
        // the input list.
        List<clsBrand> lst = db.selectAllBrands();
        db.close();
        manager.onFinishedFetchLstBrands(lst);
    }

    @Override
    public void deleteInactiveBrands(List<clsBrand> lstInactiveBrands) {
        // A null list is skipped without opening the database. Otherwise each brand is deleted by
        // its own statement, and no callback follows.
        if (lstInactiveBrands != null) {
            db.openDataBase();
            for (clsBrand b : lstInactiveBrands) {
                db.delete("tbl_Brand", "BrandID=" + b.getBrandID());
            }
            db.close();
        }
    }

    @Override
    public void ReadAllBrandsAndLastID() {
        db.openDataBase();
        List<clsBrand> lst = db.selectAllBrands();
        // The brand list and the last BrandID come from one open, so the ID matches the list sent
        // with it.
        long lastId = db.getLastID("tbl_Brand", "BrandID", "");
        db.close();
        manager.onFinishedGetBrandsToSend(lst, lastId);
    }

    @Override
    public void getCntUnreadMessage() {
        // This opens a short-lived DBConnectCartable on the db_messages file instead of the shared
        // db, and closes it before calling back.
        DBConnectCartable dbConnectCartable = new DBConnectCartable(MyApplication.getAppContext(), "db_messages");
        dbConnectCartable.openDataBase();
        int cnt = dbConnectCartable.selectCntUnreadMessage();
        dbConnectCartable.close();
        manager.onFinishedCntUnreadMessage(cnt);
    }

    /**
     * One tbl_ProductDesc row per product. The stock flags are stored inverted (true as 0), as
     * the readers of these columns expect.
     */
    private List<ContentValues> getValues(List<clsProduct> lstProds) {
        List<ContentValues> values = new ArrayList<ContentValues>();
        for (clsProduct p : lstProds) {
            ContentValues cv = new ContentValues();
            cv.put("ProdID", p.getProdID());
            cv.put("ProdName", p.getProdName());
            cv.put("ProdBrandID", p.getProdBrandID());
            cv.put("ProdGroupID", p.getProdGroupID());
            cv.put("ProdDescr", p.getProdDescription());
            cv.put("NewPrice", p.getNewPrice());
            cv.put("OldPrice", p.getOldPrice());
            cv.put("TypeAward", p.getTypeAward());
            cv.put("unit", p.getUnit());
            cv.put("decimalOrder", p.getDecimalOrder());
            cv.put("Description2", p.getDescription2());
            cv.put("ProdIDMap", p.getProdIDMap());
            cv.put("ImgUrl", p.getImgUrl());
            cv.put("_min", p.get_min());
            cv.put("_max", p.get_max());
            cv.put("UnitID1", p.getUnitID1());
            cv.put("UnitID2", p.getUnitID2());
            cv.put("UnitID3", p.getUnitID3());
            cv.put("UnitName1", p.getUnitName1());
            cv.put("UnitName2", p.getUnitName2());
            cv.put("UnitName3", p.getUnitName3());
            cv.put("QtyPackage", p.getQtyPackage());
            cv.put("QtyPackageMain", p.getQtyPackageMain());
            // For example, a product whose getIsMojood is true stores 0, and one whose getIsMojood
            // is false stores 1; isCommingSoon is packed the same way.
            cv.put("isMojood", p.getIsMojood() ? 0 : 1);
            cv.put("isCommingSoon", p.isCommingSoon() ? 0 : 1);
            cv.put("disPercent", p.getDisPercent());
            values.add(cv);
        }
        return values;
    }

    /**
     * The image is written under the sd-card root at "." + the app folder + "/Brands/b_" + brandID
     * + Global.pasvandImage. The same relative text is returned for the BrandLogo column, so for
     * brand 12 the column holds ".<folder>/Brands/b_12" plus the suffix. If the bytes do not
     * decode to an image, the bitmap is null and nothing is written, but the path is still
     * returned.
     */
    private String CreatePathInSdCardBrand(String photoBase64, long brandID) {
        Bitmap bitImage = externalStorageManager.changeBase64ToBitmap(photoBase64);
        // writePhotoToSdcard creates the Brands folder first. Quality 100 is the JPEG encoder's
        // highest setting.
        externalStorageManager.writePhotoToSdcard(bitImage,
                Bitmap.CompressFormat.JPEG, 100, "." + MyApplication.getInstance().getMyFolder() + "/Brands/",
                "b_" + brandID + Global.pasvandImage);

        // The folder text already ends in "/", so joining it with the file name needs no extra
        // separator.
        return "." + MyApplication.getInstance().getMyFolder() + "/Brands/b_" + brandID + Global.pasvandImage;
    }
}

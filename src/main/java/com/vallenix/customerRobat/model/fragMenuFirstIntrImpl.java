/*
 * Runs each menu-screen operation against one DBConnect to the "db" database and reports the
 * result through callbacks. Each method opens the connection, reads or writes, closes it, and then
 * calls back. Most results go to the dbmanager given to the constructor; getIDValues, saveAccess
 * and savePhotoSlider answer the listener passed into the call instead. Banner and brand images
 * are written, and product and news files deleted, under the app folder named by
 * MyApplication.getMyFolder(). getSummaryProfile stores the profile that DeleteProdImages later
 * hands on, so it must run first; otherwise null is passed.
 */
package com.vallenix.customerRobat.model;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.Access;
import com.vallenix.customerRobat.model.classes.CunditionPay;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.DBConnectCartable;
import com.vallenix.customerRobat.model.classes.Global;
import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsNews;
import com.vallenix.customerRobat.model.classes.clsPhotoSlider;
import com.vallenix.customerRobat.model.classes.clsProdGroup;
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.presenter.fragMenuFirstPr;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class fragMenuFirstIntrImpl implements fragMenuFirstIntr {
    /**
     * Shared by every method, each of which opens it before its own work and closes it afterwards.
     */
    DBConnect db = null;
    onManageInfoFromDB dbmanager;
    /**
     * Set by getSummaryProfile and read by DeleteProdImages; null until getSummaryProfile has run.
     */
    clsProfile profile;

    /**
     * The field gets a new connection to the "db" database, and listener becomes the callback
     * target.
     */
    public fragMenuFirstIntrImpl(onManageInfoFromDB listener) {
        this.db = new DBConnect(MyApplication.getAppContext(), "db");
        this.dbmanager = listener;
    }

    @Override
    public void ReadProductToSend(clsBrand brand, clsProdGroup group) {
        db.openDataBase();


        // The highest ProdIDMap among products of one brand and group, with the filter built as
        // text; brand 5 and group 3 give "  where   ProdBrandID=5  and ProdGroupID=3".
        long lastId = db.getLastID("tbl_ProductDesc", "ProdIDMap"
                , "  where   ProdBrandID=" + brand.getBrandID() + "  and ProdGroupID=" + group.getGroupID() +""
               );


        db.close();

        // Brand and group are passed back with the id, so the receiver knows which pair the id
        // belongs to.
        dbmanager.OnFinishedProductsToSend(brand, group, lastId);


    }


    @Override
    public void ReadAllOfflinePhotoSlider() {

        db.openDataBase();
        List<clsPhotoSlider> lstSlidersDB = db.selectAllPhotoSliders();
        db.close();

        dbmanager.OnFinishedOfflineReadSlider(lstSlidersDB);

    }

    @Override
    public void getCntUnreadMessage() {
        // The unread count comes from a separate "db_messages" database, opened by a new
        // connection on each call.
        DBConnectCartable dbCartable=new DBConnectCartable(MyApplication.getAppContext(), "db_messages");
        dbCartable.openDataBase();
        int unRead=dbCartable.selectCntUnreadMessage();
        dbCartable.close();

        dbmanager.onFinishedCntUnreadMessage(unRead);

    }

    @Override
    public void SelectNewsFromDB() {


        db.openDataBase();
        // Uses the server variant of the active-news query; SelectNewsFromDBSecond runs the plain
        // variant and reports through a different callback.
        List<clsNews> lst = db.selectAllNewsActiveServer();
        db.close();
        dbmanager.onFinishedreadNews(lst);


    }

    @Override
    public void SelectsliderPhotoDB() {
        db.openDataBase();
        List<clsPhotoSlider> lstBanners = db.selectAllPhotoSlidersServer();
        db.close();
        dbmanager.onFinishedreadSliderServer(lstBanners);

    }



    @Override
    public void SelectNewsFromDBSecond() {


        db.openDataBase();
        List<clsNews> lst = db.selectAllNewsActive();
        db.close();
        dbmanager.onFinishedreadNewsSecond(lst);


    }

    @Override
    public void FetchAllBanners() {
        db.openDataBase();
        List<clsNews> lstNews = db.selectAllNewsActive();
        List<clsPhotoSlider> lstSlider = db.selectAllPhotoSliders();
        db.close();
        dbmanager.onFinishedFetchAllBanners(lstNews, lstSlider);

    }

    @Override
    public void saveBrand(List<clsBrand> lstBrands, fragMenuFirstPr pr) {

        // Each brand's logo is decoded and written to a file first, so the row stores the file
        // path instead of the logo data.
        List<ContentValues> values = new ArrayList<ContentValues>();
        for (clsBrand b : lstBrands) {
            ContentValues v = new ContentValues();
            v.put("BrandLogo", CreatePathInSdCardBrand(b.getBrandLogoPath(),b.getBrandID()));
            v.put("BrandID", b.getBrandID());
            v.put("BrandName", b.getBrandName());

            values.add(v);

        }

        db.openDataBase();
        db.insertBrands(values);
        // Reads the whole brand table back after inserting, so the callback receives every stored
        // brand, not only the ones just saved.
        List<clsBrand> lst = db.selectAllBrands();
        db.close();
        dbmanager.onFinishedFetchLstBrands(lst);

    }

    @Override
    public void ReadAllBrandsAndLastID() {

        db.openDataBase();


        // An empty filter makes this the highest BrandID across the whole brand table.
        long lastId = db.getLastID("tbl_Brand", "BrandID"
                , "");



        db.close();

        // No brand list is read here; only the id is meaningful to the receiver.
        dbmanager.onFinishedGetBrandsToSend(null, lastId);



    }

    @Override
    public void deleteInactiveBrands(List<clsBrand> lstDelInActiveBrands) {

        // A null list skips the database entirely; otherwise one delete runs per brand, keyed on
        // BrandID.
        if (lstDelInActiveBrands != null) {
            db.openDataBase();

            for (clsBrand b : lstDelInActiveBrands) {
                db.delete("tbl_Brand", "BrandID=" + b.getBrandID());

            }
            db.close();
        }


    }

    @Override
    public void ReadBrands() {
        db.openDataBase();
        List<clsBrand> lst = db.getListBrands();
        db.close();

        dbmanager.onFinishedFetchLstBrands(lst);

    }

    @Override
    public void SelectsliderPhotoDBSecond() {
        db.openDataBase();
        List<clsPhotoSlider> lstBanners = db.selectAllPhotoSliders();
        db.close();
        dbmanager.onFinishedreadSliderSecond(lstBanners);

    }

    /**
     * Results go to the listener, not to dbmanager.
     */
    @Override
    public void savePhotoSlider(List<clsPhotoSlider> ListUpdatePhoto, onManageInfoFromDB listener) {
        db.openDataBase();
        // The empty filter clears every row of tbl_PhotoSlider before the new banners are written.
        db.delete("tbl_PhotoSlider", "");
        db.close();


        for (clsPhotoSlider b : ListUpdatePhoto) {

            ContentValues v = new ContentValues();

            db.openDataBase();
            // Each banner is looked up by ID: a row that is found is updated in place, and
            // otherwise a new row is inserted.
            long id = db.selectBannerByID(b.getID(), "tbl_PhotoSlider");
            if (id > 0) {
                // Only when statusPhoto is 0 are the photo path and Html written; for ID 12 the
                // path is "." + folder + "/Banners/banner_12" + Global.pasvandImage, and the
                // banner object gets the same path.
                if (b.getStatusPhoto() == 0) {


                    String FilePath1 = "." + MyApplication.getInstance().getMyFolder() +
                            "/Banners/banner_" + b.getID() + Global.pasvandImage;
                    b.setPhoto(FilePath1);
                    v.put("Photo", FilePath1);
                }

                v.put("status", b.getStatus());

                if (b.getStatusPhoto() == 0) {

                    v.put("Html", b.getHtml());
                }

                v.put("statusPhoto", b.getStatusPhoto());
                db.update("tbl_PhotoSlider", v, "ID" + "=" + b.getID());
                // The close has to happen before continue, because the close at the end of the
                // insert branch is skipped.
                db.close();
                continue;
            } else {

                // Only the insert branch writes ID, Descr, Title, Url and RegDate; an update keeps
                // the stored values for these columns.
                v.put("ID", b.getID());
                v.put("Descr", b.getDescr());
                v.put("Title", b.getTitle());
                if (b.getStatusPhoto() == 0) {


                    String FilePath1 = "." + MyApplication.getInstance().getMyFolder() +
                            "/Banners/banner_" + b.getID() + Global.pasvandImage;
                    b.setPhoto(FilePath1);
                    v.put("Photo", FilePath1);
                }
                v.put("status", b.getStatus());
                if (b.getStatusPhoto() == 0) {

                    v.put("Html", b.getHtml());
                }
                v.put("Url", b.getUrl());
                v.put("RegDate", b.getRegDate());
                v.put("statusPhoto", b.getStatusPhoto());
                db.insert("tbl_PhotoSlider", v);
                db.close();
            }
        }
        // The listener receives the input list, which now includes the photo paths set above, not
        // a fresh read from the table.
        listener.onFinishedUpdateBanners(ListUpdatePhoto);
    }

    @Override
    public void saveNewsSlider(List<clsNews> ListUpdateNews, onManageInfoFromDB listener) {

        Iterator<clsNews> BannerIterator = ListUpdateNews.iterator();

        while (BannerIterator.hasNext()) {

            // Get the current object
            clsNews p = BannerIterator.next();

            ContentValues v = new ContentValues();


            this.db.openDataBase();
            long id=this.db.selectnewsByID(p.getAID(),"tbl_News");
            // news already stored
            if( id>0)
            {
                this.db.close();
                continue;
            }

            // Only news whose AID is not yet stored gets this far, so existing rows are never
            // rewritten.
            v.put("AID", p.getAID());
            v.put("NewsTitle", p.getNewsTitle());

            String newsContext = p.getNewsContext();
            v.put("NewsContext", newsContext);
            p.setNewsContext(newsContext);

            v.put("NewsPhotoUrl", p.getNewsPhotoUrl());

            v.put("NewsVideoUrl", p.getNewsVideoUrl());

            // Every newly stored news item is marked with status 1, whatever its own status was.
            v.put("NewsStatus", 1);

            v.put("NewsType", p.getNewsType());

            this.db.insert("tbl_News", v);

            this.db.close();
        }

        // The final list goes to dbmanager through onFinishedreadNewsToShowOnly, not to the
        // listener passed in.
        SelectNewsFromDBToShow();

    }

    /**
     * Runs the same active-news query as SelectNewsFromDBSecond but reports through
     * onFinishedreadNewsToShowOnly.
     */
    private void SelectNewsFromDBToShow() {
Log.i("ssds","SelectNewsFromDBToShow");
        db.openDataBase();
        List<clsNews> lst = db.selectAllNewsActive();
        db.close();
        dbmanager.onFinishedreadNewsToShowOnly(lst);

    }

    /**
     * Decodes the base64 image and writes it as a JPEG at quality 100. It returns the same
     * relative banner path that savePhotoSlider stores.
     */
    private String CreatePathInSdCard(String photoBase64,int bannerId) {

        Bitmap bitImage = externalStorageManager.changeBase64ToBitmap(photoBase64);
        externalStorageManager.writePhotoToSdcard(bitImage,
                Bitmap.CompressFormat.JPEG, 100, "."+MyApplication.getInstance().getMyFolder() + "/Banners/",
                "banner_" + bannerId+Global.pasvandImage);

        String FilePath1 = "."+MyApplication.getInstance().getMyFolder() +
                "/Banners/banner_" +bannerId +Global.pasvandImage;

        return FilePath1;

    }

    private String CreatePathInSdCardBrand(String photoBase64,long brandID) {

        // The random number makes each written logo file name new, even for the same brand; it can
        // be negative, giving names such as "b_7_-123" followed by the suffix.
        int rand = new Random().nextInt();
        Bitmap bitImage = externalStorageManager.changeBase64ToBitmap(photoBase64);
        externalStorageManager.writePhotoToSdcard(bitImage,
                Bitmap.CompressFormat.JPEG, 100, "."+MyApplication.getInstance().getMyFolder() + "/Brands/",
                "b_" + brandID + "_" + rand +Global.pasvandImage);

        // The returned path matches the folder and file name passed to the writer above.
        String FilePath1 = "."+MyApplication.getInstance().getMyFolder() +
                "/Brands/b_" + brandID + "_" + rand +Global.pasvandImage;

        return FilePath1;

    }

    @Override
    public void deleteInactiveNews(List<clsNews> delNews) {
        db.openDataBase();
        // One delete runs per news item, keyed on AID.
        for (clsNews p : delNews) {
            db.delete("tbl_News", "AID" + "=" + p.getAID());
        }
        db.close();

    }

    @Override
    public void getLastNewsBanner() {
        db.openDataBase();
        // Unlike the product lookups, this returns the highest AID as an int.
        int lastId = db.getLastAID("tbl_News", "AID", "");
        db.close();
        dbmanager.onFinishedFetchLastNewsID(lastId);
    }

    @Override
    public void getLastIDNewOfferProds(boolean loadMore) {

        Log.i("OnFinishecDeleteI","OnFinishecDeleteInActiveNewProds2");

        db.openDataBase();
        // The same query as the no-argument variant; the two differ only in which callback
        // receives the id.
        long lastId = db.getLastID("tblNewOfferProds", "ProdIDMap"
                , "");
        db.close();

        Log.i("hhhjj"," intr  getLastIDNewOfferProds  Load more"+lastId);
        dbmanager.OnFinishedGetLastIDNewOfferProds(lastId, loadMore);

    }

    /**
     * Reads all new-offer products, but with loadMore true it returns without a callback, so the
     * rows read are dropped.
     */
    public void getAllProductNewOfferToShow(boolean loadMore) {

        db.openDataBase();
        List<clsProduct> lsNewOfferProducts = db.getAllProductsNewOffer();
        db.close();

        if (loadMore)
            return;

        dbmanager.onFinishedFetchAllNewOfferroducts(lsNewOfferProducts);

    }

    @Override
    public void SaveNewOfferProducts(List<clsProduct> lstNewProducts, boolean loadMore) {


        // The first pass stores only ProdID and ProdIDMap pairs in tblNewOfferProds; the full
        // product rows go to tbl_ProductDesc below.
        List<ContentValues> values = new ArrayList<ContentValues>();
        for (clsProduct i : lstNewProducts) {
            ContentValues cv = new ContentValues();
            cv.put("ProdID", i.getProdID());
            cv.put("ProdIDMap", i.getProdIDMap());
            values.add(cv);
        }

        db.openDataBase();
        // The connection stays open across both writes and is closed once, after the product
        // upsert.
        db.insert("tblNewOfferProds", values);


        values = new ArrayList<ContentValues>();
        for (clsProduct prod : lstNewProducts) {
            ContentValues cv = new ContentValues();
            cv.put("ProdID", prod.getProdID());
            cv.put("ProdName", prod.getProdName());
            cv.put("ProdBrandID", prod.getProdBrandID());
            cv.put("ProdGroupID", prod.getProdGroupID());
            cv.put("ProdDescr", prod.getProdDescription());
            cv.put("NewPrice", prod.getNewPrice());
            cv.put("OldPrice", prod.getOldPrice());
            cv.put("TypeAward", prod.getTypeAward());
            cv.put("unit", prod.getUnit());
            cv.put("decimalOrder", prod.getDecimalOrder());
            cv.put("Description2", prod.getDescription2());
            cv.put("ProdIDMap", prod.getProdIDMap());
            cv.put("ImgUrl", prod.getImgUrl());
            cv.put("_min", prod.get_min());
            cv.put("_max", prod.get_max());
            if(prod.getProdID()==1106001)
            {
                Log.i("uhuhuhuh","SaveProductsWithoutGroupBrand   prod.getProdID()  "+prod.getProdID());
                Log.i("uhuhuhuh","prod.get_min()  "+prod.get_min());
                Log.i("uhuhuhuh","prod.get_max())  "+prod.get_max());
            }
            // The stored flags are the inverse of the object's: isMojood true is stored as 0 and
            // false as 1, and isCommingSoon works the same way.
            if (prod.getIsMojood())
                cv.put("isMojood", 0);
            else
                cv.put("isMojood", 1);

            if (prod.isCommingSoon())
                cv.put("isCommingSoon", 0);
            else
                cv.put("isCommingSoon", 1);

            cv.put("disPercent", prod.getDisPercent());

            values.add(cv);
        }

        // Rows are inserted or updated by ProdID, so a product that is already stored is
        // overwritten rather than duplicated.
        db.insertOrUpdate("tbl_ProductDesc", values, "ProdID");


        db.close();
        // The callback receives the input list, not a re-read of the tables.
        dbmanager.OnFinishedGetNewOfferProducts(lstNewProducts);
    }

    @Override
    public void getLastIDNewOfferProds() {

        db.openDataBase();
        long lastId = db.getLastID("tblNewOfferProds", "ProdIDMap"
                , "");
        db.close();
        Log.i("ProductSSSS"," intr  getLastIDNewOfferProds"+lastId);

        dbmanager.OnFinishedGetLastIDNewOfferProds(lastId);

    }

    @Override
    public void ReadOfflineNewOfferProds() {

        db.openDataBase();
        List<clsProduct> lssProds = db.getAllProductsNewOffer();
        db.close();

        Log.i("ProductSSSS"," intr   lssProds.size"+lssProds.size());

        dbmanager.onFinishedFetchAllNewOfferroducts(lssProds);

    }

    @Override
    public void DeleteNewsOfferInActive(List<clsProduct> lstDelNewOffer) {

        if (lstDelNewOffer != null && lstDelNewOffer.size() > 0) {

            // The filter starts as a single space, so a length above 1 means a term is already
            // present; ids 4 and 9 give "   prodID=4   or   prodID=9".
            String where = " ";
            for (clsProduct prod : lstDelNewOffer) {
                if (where.length() > 1)
                    where += "   or   prodID=" + prod.getProdID();
                else
                    where += "  prodID=" + prod.getProdID();
            }

            db.openDataBase();
            db.Delete("tblNewOfferProds", where);
            db.close();

        }

        // The callback fires even when the list is null or empty and nothing was deleted.
        dbmanager.OnFinishecDeleteInActiveNewProds();

    }

    @Override
    public void deleteInActiveProducts(List<clsProduct> products) {

        if (products != null && products.size() > 0) {

            // The builder starts empty, and the first term " ProdID=5" is longer than 2, so later
            // ids are joined with or; ids 5 and 8 give " ProdID=5 or   ProdID=8".
            StringBuilder where = new StringBuilder();
            for (clsProduct prod : products) {
                if (where.toString().length() > 2)
                    where.append(" or   ProdID=" + prod.getProdID());
                else
                    where.append(" ProdID=" + prod.getProdID());
            }

            db.openDataBase();
            db.delete("tbl_ProductDesc", where.toString());
            db.close();

        }

        // Fires whether or not any product was deleted.
        dbmanager.onFinishedFetchInActiveProducts();



    }

    @Override
    public void getSummaryProfile() {

        Log.i("hgfghyt","getSummaryProfile");

        db.openDataBase();
        clsProfile summaryOfProfile = db.selectSummaryProfile();
        db.close();
        // Kept so that DeleteProdImages can pass the same profile on later.
        profile=summaryOfProfile;

        db.openDataBase();
        // Products stored with a brand or group id of -1 or lower are left out of the highest-id
        // lookup.
        long lastIdProduct = db.getLastID("tbl_ProductDesc", "ProdIDMap"
                , " where ProdBrandID>-1  and  ProdGroupID>-1");
        db.close();

        Log.i("hgfghyt","lastIdProduct "+lastIdProduct);



        dbmanager.onReadyToGetDeleteProdImage(summaryOfProfile, lastIdProduct);

    }

    @Override
    public void DeleteProdImages(List<clsProduct> lstDelProd) {

        for (clsProduct p : lstDelProd) {

            // The image path is the external storage root + "/." + folder + "/PhotoDef/p_<ProdID>"
            // + suffix; a missing file is skipped, and the database rows are left as they are.
            File fileProdImg = new File(Environment.getExternalStorageDirectory() + "/." + MyApplication.getInstance().getMyFolder() + "/PhotoDef/p_" + p.getProdID() + Global.pasvandImage);

            if (fileProdImg.exists()) {
                fileProdImg.delete();
            }

        }

        // Passes the profile stored by getSummaryProfile, which is null if that method has not run
        // yet.
        dbmanager.onReadyToConfirmDeleteProdImage(profile);



    }

    @Override
    public void getIDValues(onManageInfoFromDB listener) {
        db.openDataBase();
        // The screen's labels (form 7), then the shared ones (form 10). The result goes to
        // listener, not dbmanager.
        HashMap<Integer, clsIDValues> hashVal = db.getIDValue(7);
        HashMap<Integer, clsIDValues> hashValDefault = db.getIDValue(10);
        db.close();
        listener.onFinishedGetIDValues(hashVal, hashValDefault);


    }

    @Override
    public void deleteNews() {
        // Delegates to deleteNewsPhoto, which clears both the tables and the media folders.
        deleteNewsPhoto();
    }

    @Override
    public void saveLstCunditionPay(List<CunditionPay> lst) {

        db.openDataBase();
        db.saveLstCunditionPay(lst);
        db.close();

    }

    @Override
    public void saveAccess(Access access, onManageInfoFromDB listener) {
        db.openDataBase();
        db.saveAccess(access);
        db.close();
        listener.onFinishedSaveAccess();


    }

    private void deleteNewsPhoto() {

        // Both news tables are emptied first, then the files in the news and NewsVids folders are
        // removed.
        db.openDataBase();
        db.Delete("tbl_News");
        db.Delete("tbl_NewsPhoto");
        db.close();

        String dirPath = android.os.Environment.getExternalStorageDirectory().toString() + "/."+MyApplication.getInstance().getMyFolder()+"/news";
        File dir = new File(dirPath);
        // listFiles returns null when the folder does not exist, so that case is guarded;
        // subfolders that are not empty stay, since File.delete does not remove them.
        File[] lstFiles = dir.listFiles();
        if (lstFiles != null && lstFiles.length > 0) {
            for (int i = 0; i < lstFiles.length; i++) {
                lstFiles[i].delete();
            }
        }

         dirPath = Environment.getExternalStorageDirectory().toString() + "/."+MyApplication.getInstance().getMyFolder()+"/NewsVids";
        dir = new File(dirPath);
        lstFiles = dir.listFiles();
        if (lstFiles != null && lstFiles.length > 0) {
            for (int i = 0; i < lstFiles.length; i++) {
                lstFiles[i].delete();
            }
        }


    }

    /**
     * This method and the three below it are required by the interface but do nothing here; their
     * results reach dbmanager instead.
     */
    @Override
    public void OnFinishedGetLastIDNewOfferProds(long lastId) {

    }

    @Override
    public void OnFinishedGetLastIDNewOfferProds(long lastId, boolean loadMore) {

    }

    @Override
    public void onFinishedCntUnreadMessage(int res) {

    }

    @Override
    public void onFinishedFetchAllNewOfferroducts(List<clsProduct> lstProducts, boolean loadMore) {

    }



}

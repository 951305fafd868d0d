/*
 * Reads and writes the store screen's local data (brands, news, photo sliders, new-offer products,
 * product rows and the profile summary) through DBConnect, and passes each result to an
 * onManageInfoFromDB listener. Every public operation opens the database, runs its queries, closes
 * it, and only then calls back, so results arrive on the calling thread before the method returns.
 * Brand logos are decoded from Base64 and written as image files under the app folder on external
 * storage, and only their relative paths go into the tables. getSummaryProfile caches the profile
 * that DeleteProdImages later hands back.
 */
package com.vallenix.customerRobat.model;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.Global;
import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsNews;
import com.vallenix.customerRobat.model.classes.clsPhotoSlider;
import com.vallenix.customerRobat.model.classes.clsProdGroup;
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.presenter.fragStorePrImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class fragStoreIntrImpl implements fragStoreIntr {
    /**
     * Created in the constructor, then opened and closed again inside each method, so on normal
     * return no method leaves it open.
     */
    DBConnect db = null;
    /**
     * Receives almost every result; getIDValues and savePhotoSlider call the listener passed to
     * them instead.
     */
    onManageInfoFromDB dbmanager;
    /**
     * Set only by getSummaryProfile and read by DeleteProdImages, so it is null if the deletion
     * runs first.
     */
    clsProfile profile;

    /**
     * Builds the connection for the database named "db" from the application context; nothing is
     * opened until a method runs.
     */
    public fragStoreIntrImpl(onManageInfoFromDB dbmanager) {
        db = new DBConnect(MyApplication.getAppContext(), "db");
        this.dbmanager = dbmanager;
    }


    @Override
    public void ReadProductToSend(clsBrand brand, clsProdGroup group) {


        db.openDataBase();

        // The filter is built by concatenation: brand 3 and group 8 give "  where   ProdBrandID=3
        // and ProdGroupID=8". The last ProdIDMap for that pair goes back together with the same
        // brand and group.
        long lastProdIDMap = db.getLastID("tbl_ProductDesc", "ProdIDMap", "  where   ProdBrandID=" + brand.getBrandID() + "  and ProdGroupID=" + group.getGroupID());

        db.close();
        dbmanager.OnFinishedProductsToSend(brand, group, lastProdIDMap);

    }

    @Override
    public void ReadAllOfflinePhotoSlider() {

        db.openDataBase();

        List<clsPhotoSlider> lstSlider = db.selectAllPhotoSliders();

        db.close();

        dbmanager.OnFinishedOfflineReadSlider(lstSlider);

    }

    @Override
    public void SelectNewsFromDB() {

        db.openDataBase();

        // Uses the Server variant of the active-news query; SelectNewsFromDBSecond uses
        // selectAllNewsActive and reports to a different callback.
        List<clsNews> lstNews = db.selectAllNewsActiveServer();

        db.close();

        dbmanager.onFinishedreadNews(lstNews);
    }

    @Override
    public void SelectsliderPhotoDB() {

        db.openDataBase();

        List<clsPhotoSlider> lstSlider = db.selectAllPhotoSlidersServer();

        db.close();

        dbmanager.onFinishedreadSliderServer(lstSlider);
    }

    @Override
    public void SelectNewsFromDBSecond() {

        db.openDataBase();

        List<clsNews> lstNews = db.selectAllNewsActive();

        db.close();

        dbmanager.onFinishedreadNewsSecond(lstNews);
    }

    @Override
    public void FetchAllBanners() {

        db.openDataBase();

        // Both lists are read in one open session and returned together in a single callback.
        List<clsNews> lstNews = db.selectAllNewsActive();

        List<clsPhotoSlider> lstSlider = db.selectAllPhotoSliders();

        db.close();

        dbmanager.onFinishedFetchAllBanners(lstNews, lstSlider);


    }


    @Override
    public void saveBrand(List<clsBrand> lstBrand, fragStorePrImpl frg) {

        // Builds one row per brand before the database is opened, so the logo files are written
        // first.
        List<ContentValues> lstval = new ArrayList<>();

        for (clsBrand brand : lstBrand) {
            ContentValues val = new ContentValues();
            // The Base64 logo is decoded and saved as a file, and only the relative path returned
            // is stored in BrandLogo.
            val.put("BrandLogo", CreatePathInSdCardBrand(brand.getBrandLogoPath(), brand.getBrandID()));
            val.put("BrandID", brand.getBrandID());
            val.put("BrandName", brand.getBrandName());

            lstval.add(val);

        }

        db.openDataBase();

        db.insertBrands(lstval);

        // The whole brand table is read back after insertion, so the callback gets every stored
        // brand, not only the ones just saved.
        List<clsBrand> listBrands = db.selectAllBrands();

        db.close();

        dbmanager.onFinishedFetchLstBrands(listBrands);
    }

    @Override
    public void ReadAllBrandsAndLastID() {

        db.openDataBase();

        long lastBrandID = db.getLastID("tbl_Brand", "BrandID", "");

        db.close();

        // No brand list is read here; null fills the list slot and only the highest BrandID is
        // reported.
        dbmanager.onFinishedGetBrandsToSend(null, lastBrandID);


    }

    @Override
    public void deleteInactiveBrands(List<clsBrand> brandIdInactiveLst) {

        // A null list does nothing and fires no callback; each brand is removed by its own delete.
        if (brandIdInactiveLst != null) {
            db.openDataBase();

            for (clsBrand item : brandIdInactiveLst) {

                db.delete("tbl_Brand", "BrandID=" + item.getBrandID());


            }

            db.close();

        }


    }

    @Override
    public void ReadBrands() {

        db.openDataBase();

        List<clsBrand> listBrands = db.getListBrands();

        db.close();

        dbmanager.onFinishedFetchLstBrands(listBrands);
    }

    @Override
    public void SelectsliderPhotoDBSecond() {

        db.openDataBase();

        List<clsPhotoSlider> lstSlider = db.selectAllPhotoSliders();

        db.close();

        dbmanager.onFinishedreadSliderSecond(lstSlider);
    }

    @Override
    public void savePhotoSlider(List<clsPhotoSlider> list, onManageInfoFromDB listener) {


        this.db.openDataBase();
        // Every slider row is cleared before the loop, so afterwards the table holds only rows
        // written from this list.
        this.db.delete("tbl_PhotoSlider", "");
        this.db.close();

        for (clsPhotoSlider slider : list) {

            ContentValues val = new ContentValues();
            String photo;

            // The database is opened and closed once per slider, in both branches.
            this.db.openDataBase();


            int id = this.db.selectBannerByID(slider.getID(), "tbl_PhotoSlider");

            if (id > 0) {

                // Only sliders with statusPhoto 0 get a Photo path and Html. For slider 5 the path
                // is "." + folder + "/Banners/banner_5" + Global.pasvandImage, and setPhoto writes
                // it into the caller's object so the listener sees it.
                if (slider.getStatusPhoto() == 0) {
                    photo = "." + MyApplication.getInstance().getMyFolder() + "/Banners/banner_" + slider.getID() + Global.pasvandImage;
                    slider.setPhoto(photo);
                    val.put("Photo", photo);
                }
                val.put("status", slider.getStatus());

                if (slider.getStatusPhoto() == 0) {
                    val.put("Html", slider.getHtml());
                }


                val.put("statusPhoto", slider.getStatusPhoto());

                this.db.update("tbl_PhotoSlider", val, "ID=" + slider.getID());


                this.db.close();
            } else {

                // New rows also carry ID, Descr, Title, Url and RegDate, which the update branch
                // does not write.
                val.put("ID", slider.getID());
                val.put("Descr", slider.getDescr());
                val.put("Title", slider.getTitle());
                if (slider.getStatusPhoto() == 0) {
                    photo = "." + MyApplication.getInstance().getMyFolder() + "/Banners/banner_" + slider.getID() + Global.pasvandImage;
                    slider.setPhoto(photo);
                    val.put("Photo", photo);
                }
                val.put("status", slider.getStatus());

                if (slider.getStatusPhoto() == 0) {
                    val.put("Html", slider.getHtml());
                }
                val.put("Url", slider.getUrl());
                val.put("RegDate", slider.getRegDate());
                val.put("statusPhoto", slider.getStatusPhoto());


                this.db.insert("tbl_PhotoSlider", val);
                this.db.close();
            }
        }

        // Gets the same list objects, now with photo paths filled in for the statusPhoto 0
        // entries.
        listener.onFinishedUpdateBanners(list);


    }

    @Override
    public void saveNewsSlider(List<clsNews> list, onManageInfoFromDB listener) {

        for (clsNews news : list) {


            ContentValues val = new ContentValues();

            this.db.openDataBase();


            // News already stored under this AID is skipped, so its fields are not refreshed.
            int id = this.db.selectnewsByID(news.getAID(), "tbl_News");

            if (id > 0) {

                // already stored, skip
                this.db.close();

            } else {

                val.put("AID", news.getAID());
                val.put("NewsTitle", news.getNewsTitle());

                String des = news.getNewsContext();
                val.put("NewsContext", des);
                news.setNewsContext(des);
                val.put("NewsPhotoUrl", news.getNewsPhotoUrl());
                val.put("NewsVideoUrl", news.getNewsVideoUrl());
                // Newly stored news is always marked active (NewsStatus 1).
                val.put("NewsStatus", 1);
                val.put("NewsType", news.getNewsType());

                this.db.insert("tbl_News", val);
                this.db.close();
            }


        }


        // After the loop the active news is re-read and sent through onFinishedreadNewsToShowOnly
        // on the constructor's listener.
        SelectNewsFromDBToShow();

    }

    private void SelectNewsFromDBToShow() {
        Log.i("ssds", "SelectNewsFromDBToShow");
        db.openDataBase();

        List<clsNews> lstNews = db.selectAllNewsActive();

        db.close();

        dbmanager.onFinishedreadNewsToShowOnly(lstNews);
    }

    /**
     * Decodes the Base64 banner, writes it as a JPEG at quality 100 under Banners, and returns the
     * same relative path it wrote to.
     */
    private String CreatePathInSdCard(String photoBase64, int bannerId) {
        Bitmap bit = externalStorageManager.changeBase64ToBitmap(photoBase64);
        externalStorageManager.writePhotoToSdcard(bit, Bitmap.CompressFormat.JPEG, 100, ("." + MyApplication.getInstance().getMyFolder() + "/Banners/"), "banner_" + bannerId + Global.pasvandImage);

        return ("." + MyApplication.getInstance().getMyFolder() + "/Banners/banner_" + bannerId + Global.pasvandImage);

    }

    private String CreatePathInSdCardBrand(String logoBase64, long brandid) {

        // A fresh random int goes into each logo file name, so saving a brand again normally
        // writes a new file. Brand 7 with random -42 gives "b_7_-42" plus Global.pasvandImage
        // under Brands.
        Random randomGenerator = new Random();
        int randomInt = randomGenerator.nextInt();

        Bitmap bit = externalStorageManager.changeBase64ToBitmap(logoBase64);
        externalStorageManager.writePhotoToSdcard(bit, Bitmap.CompressFormat.JPEG, 100, ("." + MyApplication.getInstance().getMyFolder() + "/Brands/"), "b_" + brandid + "_" + randomInt + Global.pasvandImage);

        return ("." + MyApplication.getInstance().getMyFolder() + "/Brands/b_" + brandid + "_" + randomInt + Global.pasvandImage);

    }

    @Override
    public void deleteInactiveNews(List<clsNews> newsIdInactiveLst) {
        db.openDataBase();

        // One delete per news AID, all inside a single open session.
        for (clsNews item : newsIdInactiveLst) {
            db.delete("tbl_News", "AID=" + item.getAID());

        }
        db.close();

    }

    @Override
    public void getLastNewsBanner() {
        db.openDataBase();

        int lastNewsBanner = db.getLastAID("tbl_News", "AID", "");

        db.close();

        dbmanager.onFinishedFetchLastNewsID(lastNewsBanner);
    }

    @Override
    public void OnFinishedGetLastIDNewOfferProds(long lastNewOFfProds) {

    }

    @Override
    public void getLastIDNewOfferProds(boolean isLoadMore) {
        Log.i("OnFinishecDeleteI", "OnFinishecDeleteInActiveNewProds2");
        db.openDataBase();

        // Same query as the no-argument overload; isLoadMore is passed back so the listener can
        // tell the two cases apart.
        long lastId = db.getLastID("tblNewOfferProds", "ProdIDMap", "");

        db.close();

        Log.i("hhhjj", " intr  getLastIDNewOfferProds  Load more" + lastId);
        dbmanager.OnFinishedGetLastIDNewOfferProds(lastId, isLoadMore);
    }

    public void getAllProductNewOfferToShow(boolean isLoadMore) {
        db.openDataBase();

        List<clsProduct> lstProds = db.getAllProductsNewOffer();
        db.close();
        // On load-more the products are read but no callback fires.
        if (!isLoadMore)
            dbmanager.onFinishedFetchAllNewOfferroducts(lstProds);
    }

    @Override
    public void SaveNewOfferProducts(List<clsProduct> ProdNewOfferProds, boolean isLoadMore) {


        // First pass: link rows holding only ProdID and ProdIDMap go into tblNewOfferProds.
        List<ContentValues> lstVal = new ArrayList<>();

        for (clsProduct prod : ProdNewOfferProds) {

            ContentValues val = new ContentValues();
            val.put("ProdID", prod.getProdID());
            val.put("ProdIDMap", prod.getProdIDMap());


            lstVal.add(val);
        }


        db.openDataBase();
        db.insert("tblNewOfferProds", lstVal);


        // Second pass: full details for the same products, written to tbl_ProductDesc through
        // insertOrUpdate with ProdID as its column argument, all before the single close.
        List<ContentValues> lstValProdDes = new ArrayList<>();
        for (clsProduct prod : ProdNewOfferProds) {

            ContentValues val = new ContentValues();

            val.put("ProdID", prod.getProdID());
            val.put("ProdName", prod.getProdName());
            val.put("ProdBrandID", prod.getProdBrandID());
            val.put("ProdGroupID", prod.getProdGroupID());
            val.put("ProdDescr", prod.getProdDescription());
            val.put("NewPrice", prod.getNewPrice());
            val.put("OldPrice", prod.getOldPrice());
            val.put("TypeAward", prod.getTypeAward());
            val.put("unit", prod.getUnit());
            val.put("decimalOrder", prod.getDecimalOrder());
            val.put("Description2", prod.getDescription2());
            val.put("ProdIDMap", prod.getProdIDMap());
            val.put("ImgUrl", prod.getImgUrl());
            val.put("_min", prod.get_min());
            val.put("_max", prod.get_max());
            if (prod.getProdID() == 1106001) {
                Log.i("uhuhuhuh", "SaveProductsWithoutGroupBrand   prod.getProdID()  " + prod.getProdID());
                Log.i("uhuhuhuh", "prod.get_min()  " + prod.get_min());
                Log.i("uhuhuhuh", "prod.get_max())  " + prod.get_max());
            }

            // Both flags are stored inverted: true becomes 0 and false becomes 1, and readers of
            // isMojood and isCommingSoon must use the same mapping.
            if (prod.getIsMojood())
                val.put("isMojood", 0);
            else
                val.put("isMojood", 1);

            if (prod.isCommingSoon())
                val.put("isCommingSoon", 0);
            else
                val.put("isCommingSoon", 1);

            val.put("disPercent", prod.getDisPercent());

            lstValProdDes.add(val);

        }

        db.insertOrUpdate("tbl_ProductDesc", lstValProdDes, "ProdID");


        db.close();

        dbmanager.OnFinishedGetNewOfferProducts(ProdNewOfferProds);

    }

    @Override
    public void getLastIDNewOfferProds() {
        db.openDataBase();

        long lastId = db.getLastID("tblNewOfferProds", "ProdIDMap", "");

        db.close();
        Log.i("ProductSSSS", " intr  getLastIDNewOfferProds" + lastId);
        dbmanager.OnFinishedGetLastIDNewOfferProds(lastId);
    }

    @Override
    public void ReadOfflineNewOfferProds() {
        db.openDataBase();

        List<clsProduct> lssProds = db.getAllProductsNewOffer();


        db.close();

        Log.i("ProductSSSS", " intr   lssProds.size" + lssProds.size());

        dbmanager.onFinishedFetchAllNewOfferroducts(lssProds);
    }

    @Override
    public void DeleteNewsOfferInActive(List<clsProduct> InActiveProdNewOffer) {

        // Builds one OR-joined filter. Because the seed " " has length 1, only later items get the
        // or prefix, so ids 10 and 12 give "   prodID=10   or   prodID=12".
        if (InActiveProdNewOffer != null && InActiveProdNewOffer.size() > 0) {

            String Where = " ";
            for (clsProduct prod : InActiveProdNewOffer) {
                if (Where.length() > 1) {
                    Where = Where + "   or   prodID=" + prod.getProdID();
                } else
                    Where = Where + "  prodID=" + prod.getProdID();
            }


            db.openDataBase();

            db.Delete("tblNewOfferProds", Where);

            db.close();
        }

        // Called even when the list is null or empty, so the caller always gets a completion.
        dbmanager.OnFinishecDeleteInActiveNewProds();
    }

    @Override
    public void getSummaryProfile() {
        Log.i("hgfghyt", "getSummaryProfile");
        db.openDataBase();
        clsProfile prof = db.selectSummaryProfile();
        db.close();
        // Cached for DeleteProdImages.
        profile = prof;
        dbmanager.onFinishedReadProfile(prof);


    }

    @Override
    public void OnFinishedGetLastIDNewOfferProds(long lastNewOFfProds, boolean isLoadMore) {

    }

    @Override
    public void getCntUnreadMessage() {

    }

    @Override
    public void onFinishedCntUnreadMessage(int cntUnreadMessage) {

    }

    @Override
    public void onFinishedFetchAllNewOfferroducts(List<clsProduct> lstProds, boolean isLoadMore) {

    }

    @Override
    public void deleteInActiveProducts(List<clsProduct> inActProdLst) {


        // Same OR-join starting from an empty builder. The first term is already longer than 2, so
        // each later one gets the or prefix: ids 10 and 12 give " ProdID=10 or   ProdID=12".
        if (inActProdLst!=null&&inActProdLst.size() > 0) {

            StringBuilder builWhere = new StringBuilder();
            for (clsProduct item : inActProdLst) {
                if (builWhere.toString().length() > 2) {
                    builWhere.append(" or   " + "ProdID=" + item.getProdID());
                } else {
                    builWhere.append(" " + "ProdID=" + item.getProdID());
                }

            }
            db.openDataBase();

            db.delete("tbl_ProductDesc", builWhere.toString());

            db.close();
        }

        // Fires whether or not anything was deleted.
        dbmanager.onFinishedFetchInActiveProducts();

    }

    @Override
    public void DeleteProdImages(List<clsProduct> inActProdLst) {

        for (clsProduct prod : inActProdLst) {
            // Each product's photo is at external storage + "/." + folder + "/PhotoDef/p_" +
            // ProdID + Global.pasvandImage; files that are absent are skipped.
            File photoFile = new File(Environment.getExternalStorageDirectory() + "/." + MyApplication.getInstance().getMyFolder() + "/PhotoDef/p_" + prod.getProdID() + Global.pasvandImage);
            if (photoFile.exists()) {
                photoFile.delete();
            }

        }
        // Hands back the profile cached by getSummaryProfile, which is null if that has not run.
        dbmanager.onReadyToConfirmDeleteProdImage(profile);

    }

    @Override
    public void getIDValues(onManageInfoFromDB dbmanager) {
        // Reads two maps from getIDValue with arguments 7 and 10 and hands them to the listener
        // parameter, which shadows the field of the same name.
        HashMap<Integer, clsIDValues> hashVal = null;
        HashMap<Integer, clsIDValues> hashValDefault = null;


        db.openDataBase();

        hashVal = db.getIDValue(7);
        hashValDefault = db.getIDValue(10);

        db.close();

        dbmanager.onFinishedGetIDValues(hashVal, hashValDefault);


    }

    @Override
    public void deleteNews() {

        deleteNewsPhoto();


    }

    private void deleteNewsPhoto() {
        // Both news tables are emptied before any files are touched.
        db.openDataBase();

        db.Delete("tbl_News");

        db.Delete("tbl_NewsPhoto");

        db.close();


        /*delete news photo*/
        String ExternalStorageDirectoryPath =
                Environment.getExternalStorageDirectory().toString();
        String targetPath = ExternalStorageDirectoryPath + "/." + MyApplication.getInstance().getMyFolder() + "/news";

        File targetDirector = new File(targetPath);

        File[] files = targetDirector.listFiles();
        // listFiles returns null when the folder is missing, hence the check. File.delete removes
        // only files and empty folders, so non-empty subfolders stay.
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                files[i].delete();
            }

        }
        /*delete news video*/

        String ExternalStorageDirectoryVid =
                Environment.getExternalStorageDirectory().toString();
        String targetPathVideo = ExternalStorageDirectoryVid + "/." + MyApplication.getInstance().getMyFolder() + "/NewsVids";

        File targetDirectorVid = new File(targetPathVideo);

        File[] filesNewsVid = targetDirectorVid.listFiles();
        // Same removal for stored news videos.
        if (filesNewsVid != null && filesNewsVid.length > 0) {
            for (int i = 0; i < filesNewsVid.length; i++) {
                filesNewsVid[i].delete();
            }

        }
    }

}

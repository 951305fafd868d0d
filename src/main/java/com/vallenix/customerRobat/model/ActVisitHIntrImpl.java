/*
 * Brand and profile data operations built on one DBConnect for the local "db" database. Each
 * public method except deleteInactiveBrands opens the database, runs its query or insert, closes
 * it, and only then calls the matching onEditListener method on the caller's thread. saveBrand and
 * ReadBrands both report through onFinishedFetchLstBrands. ReadAllBrandsAndLastID sends only a
 * last ID. deleteInactiveBrands reports nothing.
 */
package com.vallenix.customerRobat.model;

import android.content.ContentValues;
import android.graphics.Bitmap;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsBrand;
import com.vallenix.customerRobat.model.classes.clsIDValues;
import com.vallenix.customerRobat.model.classes.clsProfile;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.presenter.ActVisitHPrImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class ActVisitHIntrImpl implements ActVisitHIntr {
    private final onEditListener onFinner;
    /**
     * Every method shares this one connection object and brackets its own work with openDataBase
     * and close.
     */
    private final DBConnect db = new DBConnect(MyApplication.getAppContext(), "db");

    public ActVisitHIntrImpl(ActVisitHIntr.onEditListener onFinner) {
        this.onFinner = onFinner;
    }

    @Override
    public void ReadAllBrands() {
        db.openDataBase();
        final List<clsBrand> list = db.selectAllBrands();
        db.close();
        onFinner.FinishedReadAllBrands(list);
    }

    @Override
    public void ReadProfileSummary() {
        db.openDataBase();
        clsProfile profile = db.selectSummaryProfile();
        db.close();
        onFinner.OnFinishReadProfile(profile);
    }

    @Override
    public void ReadAllBrandsAndLastID() {
        db.openDataBase();
        long LastID = db.getLastID("tbl_Brand", "BrandID", "");
        db.close();
        // The list argument is null because this path reports only the last brand ID, so the
        // listener must not iterate it.
        onFinner.onFinishedGetBrandsToSend(null,LastID);
    }

    @Override
    public void saveBrand(final List<clsBrand> lstBrand, final ActVisitHPrImpl actVisitHPr) {
        // Each brand becomes one row with logo path, ID and name. The rows are built before the
        // database is opened, so it stays open only for the insert and the re-read.
        List<ContentValues> lst = new ArrayList<>();
        for (clsBrand row : lstBrand) {
            ContentValues values = new ContentValues();
            values.put("BrandLogo", row.getBrandLogoPath());
            values.put("BrandID", row.getBrandID());
            values.put("BrandName", row.getBrandName());
            lst.add(values);
        }
        db.openDataBase();
        db.insertBrands(lst);
        // The whole table is re-read after the insert, so the listener gets what is stored rather
        // than the input list.
        final List<clsBrand> list = db.selectAllBrands();
        db.close();
        onFinner.onFinishedFetchLstBrands(list);
    }

    @Override
    public void deleteInactiveBrands(List<clsBrand> lstBrands) {
        // A null list does nothing: the database is not opened and no callback fires.
        if(lstBrands!=null) {
            db.openDataBase();
            for (clsBrand row : lstBrands) {
                // Each brand is deleted by matching on BrandID. An empty list opens and closes the
                // database without deleting anything.
                db.delete("tbl_Brand", "BrandID=" + row.getBrandID());
            }
            db.close();
        }
    }

    @Override
    public void ReadBrands() {
        db.openDataBase();
        // Reports through the same callback as saveBrand, so the listener cannot tell which call
        // produced the list.
        final List<clsBrand> list = db.getListBrands();
        db.close();
        onFinner.onFinishedFetchLstBrands(list);
    }

    @Override
    public void readAllHashVal(int id1, int id2) {
        db.openDataBase();
        // The map for id1 goes first and the map for id2 second, matching the hashFix and hashVal
        // parameter order of FinishedReadIdValues.
        HashMap<Integer, clsIDValues> hash1 = db.getIDValue(id1);
        HashMap<Integer, clsIDValues> hash2 = db.getIDValue(id2);
        db.close();
        onFinner.FinishedReadIdValues(hash1,hash2);
    }

    private String CreatePathInSdCardBrand(String imgStr,long brandID) {
        Random rand = new Random();
        int Rand = rand.nextInt();
        Bitmap bitmap = externalStorageManager.changeBase64ToBitmap(imgStr);
        externalStorageManager.writePhotoToSdcard(bitmap, Bitmap.CompressFormat.PNG, 100, ".ACE_Seed/Brands/", "b_" + brandID + "_" + Rand + ".png");
        return "." + MyApplication.getInstance().getMyFolder() + "/Brands/b_" + brandID + "_" + Rand + ".png";
    }
}

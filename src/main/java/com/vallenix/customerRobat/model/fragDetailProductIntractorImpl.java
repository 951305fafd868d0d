/*
 * Reads a product's images from the local "db" database and inserts new image rows for it.
 * getLatestProdImage returns its list through the listener, while saveProdImages writes without
 * any callback. A private helper writes a base64 image as a JPEG under the app folder and returns
 * its relative path.
 */
package com.vallenix.customerRobat.model;

import android.content.ContentValues;
import android.graphics.Bitmap;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsProdImage;
import com.vallenix.customerRobat.model.classes.clsProduct;
import com.vallenix.customerRobat.model.classes.externalStorageManager;

import java.util.ArrayList;
import java.util.List;

public class fragDetailProductIntractorImpl implements fragDetailProductIntractor {

    DBConnect db = null;

    public fragDetailProductIntractorImpl() {
        db = new DBConnect(MyApplication.getAppContext(), "db");
    }

    @Override
    public void getLatestProdImage(clsProduct product,
                                   onDetailsProductListener onDetailsProductListener) {

        // The empty list is replaced by the database result, so the listener receives whatever
        // selectProdImages returns.
        List<clsProdImage> lstProdImage = new ArrayList<clsProdImage>();

        db.openDataBase();
        lstProdImage = db.selectProdImages(product);
        db.close();

        onDetailsProductListener.onFinishedFetchProductImage(lstProdImage);

    }



    /**
     * Decodes the base64 text to a bitmap, saves it as a JPEG at quality 100, and returns the same
     * relative path it wrote; for product 5 and image 3 the file name is prod_5_3.jpg under the
     * Prod folder.
     */
    private String CreatePathInSdCard(String imageBase64, long prodID,
                                      long imageID) {

        Bitmap bmp = externalStorageManager.changeBase64ToBitmap(imageBase64);

        externalStorageManager.writePhotoToSdcard(bmp,
                Bitmap.CompressFormat.JPEG, 100,
                "." + MyApplication.getInstance().getMyFolder() + "/Prod/",
                "prod_" + prodID + "_" + imageID + ".jpg");

        return "." + MyApplication.getInstance().getMyFolder() + "/Prod/" + "prod_"
                + prodID + "_" + imageID + ".jpg";

    }

    @Override
    public void saveProdImages(List<clsProdImage> lstProdImage,
                               clsProduct selecedProduct) {

        ContentValues cv = new ContentValues();

        db.openDataBase();

        // One ContentValues is refilled on each pass; all four keys are overwritten every time, so
        // each insert carries only the current image's values plus the selected product's ID.
        for (clsProdImage item : lstProdImage) {

            cv.put("ProdID", selecedProduct.getProdID());

            cv.put("ImageID", item.getImageID());

            cv.put("ImageUrl", item.getImageUrl());

            cv.put("VideoUrl", item.getVideoUrl());

            db.insert("tbl_ProdImg", cv);

        }
        db.close();

    }


}

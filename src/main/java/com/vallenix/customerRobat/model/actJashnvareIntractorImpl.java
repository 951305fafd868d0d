/*
 * Implements the festival contract against the local SQLite tables through a single DBConnect.
 * Every step opens the connection, runs one query and closes it again. Festival rows from the
 * server are inserted or updated by AID. Base64 images and PDFs are written to files on external
 * storage, and only the relative file path is saved in tbl_FestivalDesc. Each public method
 * finishes by calling the matching listener callback synchronously, except deleteFestivalInActive.
 */
package com.vallenix.customerRobat.model;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.util.Base64;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsFestivalDesc;
import com.vallenix.customerRobat.model.classes.clsPdfFile;
import com.vallenix.customerRobat.model.classes.externalStorageManager;
import com.vallenix.customerRobat.presenter.actJashnvarePresenterImpl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class actJashnvareIntractorImpl implements actJashnvareIntractor {
    /**
     * This connection is shared by every method, and each one opens and closes it around its own
     * query, so no connection stays open between calls.
     */
    private final DBConnect db = new DBConnect(MyApplication.getAppContext(), "db");

    @Override
    public void getJashnvareFromServer(onJashnvareListener listener) {
        long MaxID;
        db.openDataBase();
        // The highest AID is read with an empty where clause, so it covers all rows. It is
        // narrowed to int when it is passed to the listener.
        MaxID = db.getLastID("tbl_FestivalDesc", "AID", "");
        List<Integer> lstFestvalAID = db.selectFestivalNoPhotos();
        db.close();
        listener.onFinishedFetchJashnvareNoPhotos(lstFestvalAID, (int) MaxID);
    }

    @Override
    public void getJashnvare(onJashnvareListener listener) {
        db.openDataBase();
        List<clsFestivalDesc> lstFestival = db.selectFestival();
        db.close();
        listener.onFinishedFetchJashnvare(lstFestival);
    }

    @Override
    public void deleteFestivalInActive(List<clsFestivalDesc> lst) {
        // Each festival becomes its own "AID=<id>" condition; for example, AIDs 4 and 9 give the
        // list ["AID=4", "AID=9"], which DBConnect.delete receives as one list.
        List<String> whereArgs = new ArrayList<>();
        for (clsFestivalDesc objFest : lst) {
            whereArgs.add("AID=" + objFest.getAID());
        }
        db.openDataBase();
        db.delete("tbl_FestivalDesc", whereArgs);
        db.close();
    }

    @Override
    public void getClubScoreFromServer(actJashnvarePresenterImpl actJashnvarePresenter) {

    }

    @Override
    public void saveFestivalFromServer(List<clsFestivalDesc> lstFestivalDesc, onJashnvareListener listener) {
        for (clsFestivalDesc objFest : lstFestivalDesc) {
            int idVal = 0;
            db.openDataBase();
            // The connection is reopened for every festival, so n festivals cost up to 2n open and
            // close cycles.
            idVal = db.selectIfExist(" where AID= " + objFest.getAID(), "tbl_FestivalDesc", "AID");
            db.close();
            // A festival that already exists gets only its FestivalImage column rewritten. Its
            // title, description and status keep their stored values.
            if (idVal > 0) {
                ContentValues cv = new ContentValues();
                // A null or empty image string stores "" rather than a path, and no file is
                // written.
                if (objFest.getFestivalImage() != null && objFest.getFestivalImage().length() > 0) {
                    cv.put("FestivalImage", CreatePathInSdCard(objFest.getFestivalImage(), objFest.getAID(), 0));
                } else {
                    cv.put("FestivalImage", "");
                }
                db.openDataBase();
                db.update("tbl_FestivalDesc", cv, "AID=" + objFest.getAID());
                db.close();
            } else {
                ContentValues cv = new ContentValues();
                cv.put("AID", objFest.getAID());
                cv.put("FestivalTitle", objFest.getFestivalTitle());
                cv.put("FestivalDesc", objFest.getFestivalDescription());
                if (objFest.getFestivalImage() != null && objFest.getFestivalImage().length() > 0) {
                    cv.put("FestivalImage", CreatePathInSdCard(objFest.getFestivalImage(), objFest.getAID(), 0));
                } else {
                    cv.put("FestivalImage", "");
                }
                // Newly inserted festivals always start with FestivalStatus 1.
                cv.put("FestivalStatus", 1);
                db.openDataBase();
                db.insert("tbl_FestivalDesc", cv);
                db.close();
            }
        }
        listener.onFinishedUpdateFestivalFromServer();
    }

    @Override
    public void saveFestivalPDFFromServer(clsPdfFile objPdfFile, onJashnvareListener listener) {
        // An empty PDF string skips the file write and the update, but the listener is still
        // called with the unchanged object.
        if (!objPdfFile.getFilePdf().equalsIgnoreCase("")) {
            // The Base64 content held in the object is replaced by the file path that
            // CreatePathInSdCard returns. That path is "" if the file could not be opened.
            objPdfFile.setFilePdf(CreatePathInSdCard(objPdfFile.getFilePdf(), objPdfFile.getAID(), 1));
            db.openDataBase();
            ContentValues cv = new ContentValues();
            cv.put("FestivalPdf", objPdfFile.getFilePdf());
            long x = db.update("tbl_FestivalDesc", cv, "AID=" + objPdfFile.getAID());
            db.close();
            // The listener is called only when the update touched a row. If no row has this AID,
            // no callback follows.
            if (x > 0) listener.OnFinishedSavePdf(objPdfFile);

        } else listener.OnFinishedSavePdf(objPdfFile);

    }

    /**
     * Writes Base64 content to a file named after aid and returns its path relative to storage.
     * Type 0 writes a JPEG under Festivals, and any other value writes a PDF under Pdfs. For
     * example, image content with aid 12 returns ".<folder>/Festivals/festival_12.jpg".
     */
    private String CreatePathInSdCard(String FileImage, int aid, int Type) {
        if (Type == 0) {
            // The Base64 string is first decoded to a Bitmap and then re-encoded as JPEG at
            // quality 100. The returned path is built separately and does not depend on whether
            // the write succeeded.
            externalStorageManager.writePhotoToSdcard(externalStorageManager.changeBase64ToBitmap(FileImage)
                    , Bitmap.CompressFormat.JPEG, 100
                    , "." + MyApplication.getInstance().getMyFolder() + "/Festivals/"
                    , "festival_" + aid + ".jpg");
            return "." + MyApplication.getInstance().getMyFolder() + "/Festivals/festival_" + aid + ".jpg";

        } else {
            // PDF bytes are decoded straight from Base64 and written unchanged.
            byte[] decodedString = Base64.decode(FileImage, Base64.DEFAULT);
            File myFile = new File("/mnt/sdcard/." + MyApplication.getInstance().getMyFolder() + "/Pdfs/"
                    , "festival_pdf" + aid + ".pdf");
            try {
                // Passing false for append overwrites any earlier PDF that has the same aid.
                FileOutputStream fos = new FileOutputStream(myFile, false);
                try {
                    // Write, flush and close each catch their own IOException. A failed write
                    // therefore still reaches the close call and still returns the path.
                    fos.write(decodedString);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Only a failure to open the file returns "", which callers then store as
                // FestivalPdf.
                return "";
            }
            // This PDF path starts with "/." while the image path starts with ".", so the two are
            // joined to a base directory differently.
            return "/." + MyApplication.getInstance().getMyFolder() + "/Pdfs/festival_pdf" + aid + ".pdf";
        }
    }
}

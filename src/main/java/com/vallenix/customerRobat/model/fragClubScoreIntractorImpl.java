/*
 * Reads and stores club score data and PDF files in the local "db" database, and passes results to
 * the listener supplied with each call. The score, registration date and customer type fields are
 * written into the profile row with ID 1. A PDF arrives as Base64 text and is decoded to a file
 * under the app folder on external storage. Only the resulting path is stored in tbl_PdfFiles,
 * after any earlier row with the same AID is deleted. getClubScoreFromServer only reads the cell
 * number from the database.
 */
package com.vallenix.customerRobat.model;

import android.content.ContentValues;
import android.util.Base64;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsPdfFile;
import com.vallenix.customerRobat.model.classes.clsProfile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class fragClubScoreIntractorImpl implements fragClubScoreIntractor {

    private final DBConnect db = new DBConnect(MyApplication.getAppContext(), "db");

    @Override
    public void getClubScore(onClubScoreListener listener) {

        db.openDataBase();
        clsProfile profile = db.selectSumScoreRegDate();
        db.close();
        listener.onFinishedFetchClubScoreRegDate(profile);

    }

    @Override
    public void getClubScoreFromServer(onClubScoreListener listener) {

        db.openDataBase();
        String cellNo = db.selectCellNO();
        db.close();
        listener.onFinishedFetchCellNo(cellNo);
    }

    @Override
    public void saveSumScoreRegDate(clsProfile profile) {

        ContentValues value = new ContentValues();
        value.put("SumScore", profile.getSumScore());
        value.put("RegDate", profile.getRegDate());
        value.put("typeCust", profile.getTypeCust());
        value.put("picTypeCust", profile.getPicTypeCust());

        db.openDataBase();
        // Writes only the row whose ID is 1, and no callback follows.
        db.update("Tbl_Profile", value, "ID=1");
        db.close();

    }

    @Override
    public void saveClubPDFFromServer(clsPdfFile clsClubPDF, onClubScoreListener listener) {

        // An empty Base64 string skips both the file and the database steps, and the object is
        // reported back unchanged. A null string throws here.
        if (!clsClubPDF.getFilePdf().equalsIgnoreCase("")) {

            String pdfLocation = CreatePathInSdCard(clsClubPDF.getFilePdf(), clsClubPDF.getAID(), clsClubPDF.getTypeFile());
            // A null path means the file could not be written. The listener then gets null, and
            // the database is left untouched.
            if (pdfLocation == null) {
                listener.OnFinishedSavePdf(null);
                return;
            }
            // From here on, the object holds the stored path instead of the Base64 content.
            clsClubPDF.setFilePdf(pdfLocation);

            db.openDataBase();
            // delete previous records
            db.delete("tbl_PdfFiles", "AID=" + clsClubPDF.getAID());


            ContentValues value = new ContentValues();
            value.put("AID", clsClubPDF.getAID());
            value.put("PdfFile", clsClubPDF.getFilePdf());
            value.put("TypeFile", clsClubPDF.getTypeFile());

            List<ContentValues> lst = new ArrayList<>();
            lst.add(value);

            //SAVE PDF
            long rowM = db.insert("tbl_PdfFiles", lst);
            db.close();
            // If the insert returns 0 or less, the listener is not called, unlike in the other
            // branches.
            if (rowM > 0)
                listener.OnFinishedSavePdf(clsClubPDF);
        }
        else
         listener.OnFinishedSavePdf(clsClubPDF);


    }

    @Override
    public void getClubPDf(int typeFile, onClubScoreListener listener) {

        db.openDataBase();
        clsPdfFile clsClubPDf = db.selectClubPdf(typeFile);
        db.close();
        listener.OnFinishedFestchPdf(clsClubPDf);

    }


    // writes the Base64 content to the pdf folder and returns its relative path
    private String CreatePathInSdCard(String pdfBase64, int aid, int typeFile) {

        // Android's Base64.decode throws IllegalArgumentException on malformed input, and it is
        // not caught here.
        byte[] data = Base64.decode(pdfBase64, Base64.DEFAULT);

        // The absolute directory includes the /mnt/sdcard prefix, which the returned path leaves
        // out.
        String pdfDir = "/mnt/sdcard/." + MyApplication.getInstance().getMyFolder() + "/Pdfs/";
        String pdfName = "pdf" + aid + ".pdf";
        // For aid 7 the file is named pdf7.pdf and the returned path is /.<folder>/Pdfs/pdf7.pdf.
        String pdfPath = "/." + MyApplication.getInstance().getMyFolder() + "/Pdfs/" + pdfName;

        FileOutputStream fileOutputStream;
        // The Pdfs directory is not created here; if it is missing, null is returned.
        File pdfFile = new File(pdfDir, pdfName);
        // Write, flush and close errors are printed and null is returned instead of the path.
        try {
            // false means a file with the same name is overwritten, so a later PDF for the same
            // AID replaces the earlier file.
            fileOutputStream = new FileOutputStream(pdfFile, false);

            try {
                fileOutputStream.write(data);

            } catch (IOException e) {
                e.printStackTrace();
                pdfPath = null;
            }
            // Flush and close still run after a failed write, and each failure sets the path to
            // null on its own.
            try {
                fileOutputStream.flush();

            } catch (IOException e) {
                e.printStackTrace();
                pdfPath = null;
            }
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                pdfPath = null;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            pdfPath = null;
        }

        return pdfPath;

    }
}

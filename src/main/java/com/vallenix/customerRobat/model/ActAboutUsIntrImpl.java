/*
 * Stores one PDF per file type and reads it back, reporting each result to the OnFinishedFetchDB
 * listener given to the constructor. Saving decodes the Base64 content into a file under
 * /mnt/sdcard, replaces the content with that file's relative path, and then replaces the database
 * row for that type. Each public method opens the shared DBConnect, runs its query, closes it, and
 * then calls the listener synchronously on the caller's thread.
 */
package com.vallenix.customerRobat.model;

import android.content.ContentValues;
import android.util.Base64;

import com.vallenix.customerRobat.application.MyApplication;
import com.vallenix.customerRobat.model.classes.DBConnect;
import com.vallenix.customerRobat.model.classes.clsPdfFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ActAboutUsIntrImpl implements ActAboutUsIntr {


    /**
     * Each method opens it before its queries and closes it before calling the listener.
     */
    DBConnect db = null;
    OnFinishedFetchDB Finner;

    public ActAboutUsIntrImpl(OnFinishedFetchDB Fin)
    {

this.Finner=Fin;
db=new DBConnect(MyApplication.getAppContext(), "db");

    }

    @Override
    public void ReadCurrentTypePdfTosend(int typeFile)
    {
        db.openDataBase();
        clsPdfFile clsPdf= db.getCurrentPdfType(typeFile);

        db.close();
        // A missing row becomes a placeholder carrying the requested type, so the listener never
        // receives null.
        if(clsPdf==null)
        {
            clsPdf=new clsPdfFile(0,"",typeFile);
        }
        Finner.OnFinishedFetchPdfToSend(clsPdf);

    }

    @Override
    public void savePdfInSdCardAndDB(clsPdfFile clsPdf) {


            // Replaces the Base64 content with the written file's path, so the database row holds
            // a path rather than the PDF bytes.
            String strPathInSdCard = CreatePathInSdCard(clsPdf.getFilePdf(), clsPdf.getAID());
            clsPdf.setFilePdf(strPathInSdCard);


            // Deleting by TypeFile before inserting leaves exactly one row per type; saving type 2
            // twice keeps only the second row.
            db.openDataBase();

            //delete type pdf from db
            db.delete("tbl_PdfFiles", "TypeFile=" + clsPdf.getTypeFile());
            //inserting pdf info in db
            ContentValues newValues = new ContentValues();
            List<ContentValues> acValuesPdf = new ArrayList<>();
            newValues.put("AID", clsPdf.getAID());
            newValues.put("PdfFile", clsPdf.getFilePdf());
            newValues.put("TypeFile", clsPdf.getTypeFile());
            acValuesPdf.add(newValues);
            db.insert("tbl_PdfFiles", acValuesPdf);
            db.close();

            Finner.OnFinishedSavePdf(clsPdf);


    }

    @Override
    public void ReadCurrentPdfToShow(int typeFile) {
        db.openDataBase();
        clsPdfFile clsPdf= db.getCurrentPdfType(typeFile);

        db.close();

        //no pdf
        if(clsPdf==null)
        {
            clsPdf=new clsPdfFile(0,"",typeFile);
        }
            Finner.OnFinishedFetchPdfToShow(clsPdf);

    }



    /**
     * Decodes the Base64 text and overwrites pdf<AID>.pdf in the app folder's Pdfs directory; for
     * example, AID 12 gives /.<folder>/Pdfs/pdf12.pdf. Each IO failure is only printed, so the
     * same relative path is returned whether or not the write succeeded.
     */
    private String CreatePathInSdCard(String pdfBase64,int AID)
    {

        byte[] decodedString = Base64.decode(pdfBase64, Base64.DEFAULT);

        //save in sd card
        File mediaFileOption = new File("/mnt/sdcard/"+"."+ MyApplication.getInstance().getMyFolder()+"/Pdfs/", "pdf"+AID+".pdf");

            FileOutputStream fos = null;

        try
        {
            fos = new FileOutputStream(mediaFileOption, false);

            try
            {
                fos.write(decodedString);
            } catch (IOException ex)
            {
                ex.printStackTrace();
            }


            try
            {
                fos.flush();
            } catch (IOException ex)
            {
                ex.printStackTrace();
            }
            try
            {
                fos.close();
            } catch (IOException ex)
            {
                ex.printStackTrace();
            }

        } catch (FileNotFoundException ex)
        {
            ex.printStackTrace();
        }
            return "/."+ MyApplication.getInstance().getMyFolder()+"/Pdfs/pdf"+AID+".pdf";


    }

}

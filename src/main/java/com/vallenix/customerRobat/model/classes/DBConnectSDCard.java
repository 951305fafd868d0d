/*
 * Opens a SQLite file in a backup folder on external storage and copies rows from it into the main
 * app database. The constructor builds the folder path, then calls createDataBase, which copies
 * the same-named asset file there only when checkDataBase cannot open an existing one. It then
 * calls openDataBase, which stores the open handle in db. The query, insert, update and delete
 * methods all work on that shared db field, so they depend on the constructor's open having
 * succeeded. copyTablesValue reads a fixed set of tables through db and writes each non-empty one
 * to a DBConnect on Global.DB_MAIN.
 */
package com.vallenix.customerRobat.model.classes;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.vallenix.customerRobat.application.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DBConnectSDCard extends SQLiteOpenHelper {
    /**
     * Folder of the backup file, ending in a slash so DB_NAME can be appended directly; set once
     * in the constructor.
     */
    public String DB_PATH;
    private static final int DATABASE_VERSION = 1;
    /**
     * Used three ways: as the helper's own database name, as the file name under DB_PATH, and as
     * the asset name copied there unless it matches DB_PART1_NAME.
     */
    public String DB_NAME;
    /**
     * Asset that is read whenever DB_NAME equals this text ignoring case; see copyDataBase.
     */
    public final String DB_PART1_NAME = "backupDB";


    private final Context myContext;

    /**
     * Handle set by openDataBase on DB_PATH + DB_NAME, and used by every query, insert, update and
     * delete here and by copyTablesValue. It stays null if opening failed.
     */
    public SQLiteDatabase db;


    public DBConnectSDCard(Context context, String DB_NAME) {
        // The helper is registered under DB_NAME with version 1, but SQLiteOpenHelper keeps its
        // own file in the context's default database folder, separate from the file under DB_PATH.
        super(context, DB_NAME, null, DATABASE_VERSION);

        this.myContext = context;
        // The leading dot makes the folder hidden by Unix convention. With getMyFolder() returning
        // shop, the path is /mnt/sdcard/.shop/BackUp/.
        DB_PATH = "/mnt/sdcard/." + MyApplication.getInstance().getMyFolder() + "/BackUp/";
        this.DB_NAME = DB_NAME;
        try {

            // Must run before openDataBase, because openDataBase opens without the create flag and
            // fails if no file has been copied yet.
            createDataBase();
            openDataBase();
        } catch (IOException e) {
            // Failures are only printed, so the object is still built, and db is left null if
            // openDataBase did not complete.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private final String TAG = "DBConnect";

    /**
     * Copies each entry listed at the asset root into the app's external files folder under the
     * same name. An entry that fails to open or copy is logged and skipped, so the remaining
     * entries still run.
     */
    private void copyAssets() {
        AssetManager assetManager = myContext.getAssets();
        String[] files = null;
        try {
            files = assetManager.list("");
        } catch (IOException e) {
            Log.e("tag", "Failed to get asset file list.", e);
        }
        for (String filename : files) {
            InputStream in = null;
            OutputStream out = null;
            try {
                in = assetManager.open(filename);
                File outFile = new File(myContext.getExternalFilesDir(null), filename);
                out = new FileOutputStream(outFile);
                copyFile(in, out);
                in.close();
                out.flush();
                out.close();
            } catch (IOException e) {
                Log.e("tag", "Failed to copy asset file: " + filename, e);
            }
        }
    }

    /**
     * Streams in 1 KB chunks until read returns -1. It neither flushes nor closes, so the caller
     * owns both streams.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }


    /*
     * ****************** DB Functions
     * **************************************************
     */

    /**
     * Creates a empty database on the system and rewrites it with your own
     * database.
     */
    public void createDataBase() throws Exception {
        // A file that already opens read-write at DB_PATH + DB_NAME is kept as is; otherwise the
        // asset copy is written there.
        boolean dbExist = checkDataBase();
        if (dbExist) {
            System.out.println("Database Exist");

        } else {
            // Opens, creating if needed, the helper's own database under DB_NAME in the default
            // folder. onCreate runs for a new file and adds nothing.
            this.getWritableDatabase();
            try {

                // A copy failure propagates up to the constructor, which prints it.
                copyDataBase();
            } catch (Exception e) {
                throw e;
            }
        }

    }

    /**
     * Check if the database already exist to avoid re-copying the file each
     * time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {

            // OPEN_READWRITE without CREATE_IF_NECESSARY throws when the file is missing, so
            // reaching the catch means the copy is still needed.
            checkDB = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);

        } catch (Exception e) {
            System.out.println("database does't exist yet.");
        }
        if (checkDB != null) {
            // The handle only tests that the file opens, so it is closed at once, and the printed
            // isOpen is then false.
            checkDB.close();
            System.out.println("My db is:- " + checkDB.isOpen());
        }
        return checkDB != null;
    }

    /**
     * Copies your database from your local assets-folder to the backup
     * folder, from where it can be accessed and handled. This is done by
     * transferring bytestream.
     */
    private void copyDataBase() throws Exception {

        InputStream myInput = null;
        OutputStream myOutput = null;
        try {
            // Example: for DB_NAME BACKUPDB the asset backupDB is read, but the output is still
            // DB_PATH + BACKUPDB. Any other name reads the asset of exactly that name.
            if (DB_NAME.equalsIgnoreCase(DB_PART1_NAME)) {
                // Open your local db as the input stream
                myInput = myContext.getAssets().open(DB_PART1_NAME);

                // Path to the just created empty db
                String outFileName = DB_PATH + DB_NAME;
                // Open the empty db as the output stream
                myOutput = new FileOutputStream(outFileName);

                // Transfer bytes from the input file to the output file
                byte[] buffer = new byte[1024];
                int length;
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }

                // Close the streams
                myInput.close();
                myOutput.flush();
                myOutput.close();
            } else {
                // Open your local db as the input stream
                myInput = myContext.getAssets().open(
                        DB_NAME);
                // Path to the just created empty db
                String outFileName = DB_PATH + DB_NAME;

                // Open the empty db as the output stream
                myOutput = new FileOutputStream(outFileName);

                // transfer bytes from the input file to the output file
                byte[] buffer = new byte[1024];
                int length;
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }

                // Close the streams
                myInput.close();
                myOutput.flush();
                myOutput.close();
            }
            System.out.println(DB_NAME + "Database Copied !");
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Closing streams already closed in the try has no effect. This block matters when a
            // read or write throws midway, and the exception is rethrown after it.
            if (myOutput != null) myOutput.close();
            if (myInput != null) myInput.close();
        }
    }

    /**
     * Opens the database
     */
    public void openDataBase() {

        // Throws SQLiteException if the file is absent or cannot be opened; the constructor
        // catches it, and db stays null.
        db = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
                SQLiteDatabase.OPEN_READWRITE);

    }

    /*
     * ************* Life Cycle Triggers
     * ********************************************
     */


    @Override
    public synchronized void close() {

        // Closes the backup handle first, then super.close closes the helper's own database opened
        // by getWritableDatabase.
        if (db != null) {
            db.close();
            System.out.println("My db is:- " + db.isOpen());
        }

        super.close();

    }


    /*
     * ************* Statements Queries
     * *********************************************
     */

    public synchronized void execNonQuery(String statement) {
        // Runs a statement that returns no rows. The statement is logged only after it succeeds; a
        // failure is logged and rethrown to the caller.
        try {
            db.execSQL(statement);
            Log.d("SQL", statement);
        } catch (Exception e) {
            Log.e("Err", "execNonQuery failed", e);
            throw e;
        }

    }

    /**
     * execNonQuery, both execQuery forms and close lock on this object, so they never overlap;
     * insert, update and the Delete methods take no lock.
     */
    public synchronized Cursor execQuery(String statement) {
        return execQuery(statement, null);

    }

    public synchronized Cursor execQuery(String statement, String[] params) {
        Cursor cursor = null;
        try {

            // params bind in order to the ? placeholders. On failure the error is logged and null
            // is returned, so callers must null-check, and they own and must close a returned
            // cursor.
            cursor = db.rawQuery(statement, params);
            Log.d("SQL", statement);

        } catch (Exception e) {
            Log.e("Err", e.getMessage());

        }

        return cursor;

    }

    /*
     * ********************** Generic Functions
     * ********************************************
     */

    public long insert(String TableName, ContentValues CV) {
        // Returns the new row ID, or -1: SQLiteDatabase.insert returns -1 on a conflict, and an
        // exception thrown here is logged and also leaves -1.
        long l = -1;
        try {
            l = db.insert(TableName, null, CV);
        } catch (Exception e) {
            Log.i("exception", "   " + e.toString());
        }
        return l;
    }

    public long insert(String TableName, List<ContentValues> CV) {
        long l = -1;
        // Inserts rows one at a time with no transaction and no catch, so an exception stops the
        // loop with earlier rows kept. Only the last result is returned: for results 5, 6 and -1
        // the method gives -1, and an empty list gives -1.
        for (ContentValues contentValues : CV) {
            l = db.insert(TableName, null, contentValues);
        }

        return l;
    }


    public long update(String TableName, ContentValues CV, String where) {
        long l = -1;
        try {
            // where is raw SQL text with no bind arguments, and null updates every row. Returns
            // the count of changed rows, or -1 if the update threw.
            l = db.update(TableName, CV, where, null);
        } catch (Exception e) {
            Log.i("exceptionDB", "   " + e.toString());
        }
        return l;
    }

    // DELETE ROWS MATCHING WHERE
    public void Delete(String TableName, String where) {
        // Unlike insert and update, exceptions here are not caught and reach the caller; the
        // deleted-row count is not returned.
        db.delete(TableName, where, null);
    }

    // DELETE ALL ROW IN TABLE
    public void Delete(String TableName) {
        db.delete(TableName, null, null);
    }


    /**
     * Copies ten tables from the backup handle into the main database, one table at a time. Each
     * table is read in full into a list and its cursor closed before the main database is opened,
     * written and closed again.
     */
    public void copyTablesValue() {
        DBConnect objDB = null;
        try {

            // backup tbl_Brand

            objDB = new DBConnect(MyApplication.getAppContext(), Global.DB_MAIN);

            List<ContentValues> CVList = new ArrayList<>();
            String COMMAND = "Select BrandID,BrandName,BrandLogo from tbl_Brand ";
            // Reads through this object's db, so the constructor must have opened the backup file.
            // A null db throws here, and the catch below then ends the whole copy.
            Cursor cr = db.rawQuery(COMMAND, null);

            while (cr.moveToNext()) {

                ContentValues CV = new ContentValues();
                // Getter indexes follow the SELECT list order: 0 is BrandID, 1 BrandName, 2
                // BrandLogo. Each value is put under the same column name it was selected by.
                CV.put("BrandID", cr.getLong(0));
                CV.put("BrandName", cr.getString(1));
                CV.put("BrandLogo", cr.getString(2));

                CVList.add(CV);
            }
            cr.close();
            // An empty source table skips the open, insert and close on the main database
            // entirely.
            if (CVList.size() > 0) {
                objDB.openDataBase();
                objDB.insert("tbl_Brand", CVList);
                objDB.close();

            }


            // backup tbl_ProdGroup
            CVList = new ArrayList<>();
            COMMAND = "Select GroupID,GroupName from tbl_ProdGroup ";
            cr = db.rawQuery(COMMAND, null);

            while (cr.moveToNext()) {

                ContentValues CV = new ContentValues();
                CV.put("GroupID", cr.getLong(0));
                CV.put("GroupName", cr.getString(1));
                CVList.add(CV);
            }
            cr.close();
            if (CVList.size() > 0) {
                objDB.openDataBase();
                objDB.insert("tbl_ProdGroup", CVList);
                objDB.close();

            }


            // backup tbl_BrandGroups
            CVList = new ArrayList<>();
            COMMAND = "Select BrandID,GroupID from tbl_BrandGroups ";
            cr = db.rawQuery(COMMAND, null);

            while (cr.moveToNext()) {

                ContentValues CV = new ContentValues();
                CV.put("BrandID", cr.getLong(0));
                CV.put("GroupID", cr.getLong(1));

                CVList.add(CV);
            }
            cr.close();
            if (CVList.size() > 0) {
                objDB.openDataBase();
                objDB.insert("tbl_BrandGroups", CVList);
                objDB.close();

            }

            // backup tbl_FestivalDesc
            CVList = new ArrayList<>();
            COMMAND = "Select AID,FestivalTitle,FestivalDesc,FestivalImage,FestivalPdf,FestivalStatus  from tbl_FestivalDesc";
            cr = db.rawQuery(COMMAND, null);

            while (cr.moveToNext()) {

                ContentValues CV = new ContentValues();
                // The getter chosen per column (int, long, double or string) sets the type of the
                // value handed to the main database.
                CV.put("AID", cr.getInt(0));
                CV.put("FestivalTitle", cr.getString(1));
                CV.put("FestivalDesc", cr.getString(2));
                CV.put("FestivalImage", cr.getString(3));
                CV.put("FestivalPdf", cr.getString(4));
                CV.put("FestivalStatus", cr.getInt(5));
                CVList.add(CV);
            }
            cr.close();
            if (CVList.size() > 0) {
                objDB.openDataBase();
                objDB.insert("tbl_FestivalDesc", CVList);
                objDB.close();

            }

            // backup tbl_News
            CVList = new ArrayList<>();
            COMMAND = "select ID,Title,Date,Photo,Html,Url,Status from  tbl_News ";
            cr = db.rawQuery(COMMAND, null);

            while (cr.moveToNext()) {

                ContentValues CV = new ContentValues();
                CV.put("ID", cr.getInt(0));
                CV.put("Title", cr.getString(1));
                CV.put("Date", cr.getString(2));
                CV.put("Photo", cr.getString(3));
                CV.put("Html", cr.getString(4));
                CV.put("Url", cr.getString(5));
                CV.put("Status", cr.getInt(6));

                CVList.add(CV);
            }
            cr.close();
            if (CVList.size() > 0) {
                objDB.openDataBase();
                objDB.insert("tbl_News", CVList);
                objDB.close();

            }

            // backup tbl_PdfFiles
            CVList = new ArrayList<>();
            COMMAND = "select AID,PdfFile,TypeFile from tbl_PdfFiles ";
            cr = db.rawQuery(COMMAND, null);

            while (cr.moveToNext()) {

                ContentValues CV = new ContentValues();
                CV.put("AID", cr.getInt(0));
                CV.put("PdfFile", cr.getString(1));
                CV.put("TypeFile", cr.getInt(2));

                CVList.add(CV);
            }
            cr.close();
            if (CVList.size() > 0) {
                objDB.openDataBase();
                objDB.insert("tbl_PdfFiles", CVList);
                objDB.close();

            }


            // backup tbl_PhotoSlider
            CVList = new ArrayList<>();
            COMMAND = "select ID,Descr,Title,Photo,Html,Url,RegDate,Status from  tbl_PhotoSlider  ";
            cr = db.rawQuery(COMMAND, null);

            while (cr.moveToNext()) {

                ContentValues CV = new ContentValues();
                CV.put("ID", cr.getInt(0));
                CV.put("Descr", cr.getString(1));
                CV.put("Title", cr.getString(2));
                CV.put("Photo", cr.getString(3));
                CV.put("Html", cr.getString(4));
                CV.put("Url", cr.getString(5));
                CV.put("RegDate", cr.getString(6));
                CV.put("Status", cr.getInt(7));
                CVList.add(CV);
            }
            cr.close();
            if (CVList.size() > 0) {
                objDB.openDataBase();
                objDB.insert("tbl_PhotoSlider", CVList);
                objDB.close();

            }


            // backup tbl_ProductDesc
            CVList = new ArrayList<>();
            COMMAND = "select ProdID,ProdName,ProdBrandID,ProdGroupID,ProdDescr from  tbl_ProductDesc  ";
            cr = db.rawQuery(COMMAND, null);

            while (cr.moveToNext()) {

                ContentValues CV = new ContentValues();
                CV.put("ProdID", cr.getLong(0));
                CV.put("ProdName", cr.getString(1));
                CV.put("ProdBrandID", cr.getLong(2));
                CV.put("ProdGroupID", cr.getLong(3));
                CV.put("ProdDescr", cr.getString(4));
                CVList.add(CV);
            }
            cr.close();
            if (CVList.size() > 0) {
                objDB.openDataBase();
                objDB.insert("tbl_ProductDesc", CVList);
                objDB.close();

            }


            // backup tbl_ProdImg
            CVList = new ArrayList<>();
            COMMAND = "select ProdID,ImageID,Image,IsDefault from  tbl_ProdImg  ";
            cr = db.rawQuery(COMMAND, null);

            while (cr.moveToNext()) {

                ContentValues CV = new ContentValues();
                CV.put("ProdID", cr.getLong(0));
                CV.put("ImageID", cr.getLong(1));
                CV.put("Image", cr.getString(2));
                CV.put("IsDefault", cr.getInt(3));
                CVList.add(CV);
            }
            cr.close();
            if (CVList.size() > 0) {
                objDB.openDataBase();
                objDB.insert("tbl_ProdImg", CVList);
                objDB.close();

            }

            // backup Tbl_Profile
            CVList = new ArrayList<>();
            // Twenty-nine columns, indexes 0 to 28. Each getter index below must stay in step with
            // this list when a column is added or removed.
            COMMAND = "select ID,cellNo,deviceID,activateCode,CustID,DSID,FirstName,LastName,Lat,Lng,StateName,CityName,Political,CustAddress,CustTel,StoreCode,StoreName,TheNeighbourhood,Photo,SumScore,RegDate,typeCust,picTypeCust,StateFirstName,StateLastName,StateLatLng,stateAddress,StateTel,StatePic  from  Tbl_Profile  ";
            cr = db.rawQuery(COMMAND, null);

            while (cr.moveToNext()) {

                ContentValues CV = new ContentValues();
                CV.put("ID", cr.getInt(0));
                CV.put("cellNo", cr.getString(1));
                CV.put("deviceID", cr.getString(2));
                CV.put("activateCode", cr.getString(3));
                CV.put("CustID", cr.getInt(4));
                CV.put("DSID", cr.getInt(5));
                CV.put("FirstName", cr.getString(6));
                CV.put("LastName", cr.getString(7));
                CV.put("Lat", cr.getDouble(8));
                CV.put("Lng", cr.getDouble(9));
                CV.put("StateName", cr.getString(10));
                CV.put("CityName", cr.getString(11));
                CV.put("Political", cr.getString(12));
                CV.put("CustAddress", cr.getString(13));
                CV.put("CustTel", cr.getString(14));
                CV.put("StoreCode", cr.getString(15));
                CV.put("StoreName", cr.getString(16));
                CV.put("TheNeighbourhood", cr.getString(17));
                CV.put("Photo", cr.getString(18));
                CV.put("SumScore", cr.getLong(19));
                CV.put("RegDate", cr.getString(20));
                CV.put("typeCust", cr.getString(21));
                CV.put("picTypeCust", cr.getString(22));
                CV.put("StateFirstName", cr.getInt(23));
                CV.put("StateLastName", cr.getInt(24));
                CV.put("StateLatLng", cr.getInt(25));
                CV.put("stateAddress", cr.getInt(26));
                CV.put("StateTel", cr.getInt(27));
                CV.put("StatePic", cr.getInt(28));
                CVList.add(CV);
            }
            cr.close();
            if (CVList.size() > 0) {
                objDB.openDataBase();
                objDB.insert("Tbl_Profile", CVList);
                objDB.close();

            }
        } catch (Exception e) {
            // A failure stops the remaining tables, and tables copied before it are not undone
            // here. The main connection is closed in this path too.
            Log.i("ddd", "copyTablesValue failed", e);
            if (objDB != null) objDB.close();
        }


    }

    /**
     * No schema is built, so the helper's own database stays empty; the tables read by this class
     * come from the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
    }

    /**
     * DATABASE_VERSION applies only to the helper's own database, not to the file under DB_PATH,
     * which openDataBase opens directly.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

}

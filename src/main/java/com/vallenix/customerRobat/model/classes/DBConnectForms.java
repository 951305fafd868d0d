/*
 * Manages one SQLite database file per instance, named by the constructor argument and seeded from
 * the bundled asset of the same name. The constructor checks whether the file under DB_PATH opens.
 * If it does not, the helper creates an empty database and copyDataBase writes the asset over it.
 * openDataBase then keeps a read-write handle in db, which every query and insert method uses.
 * close shuts both this handle and the helper's own. Forms are stored in tblForm, and item values
 * per form in tblIDValues.
 */
package com.vallenix.customerRobat.model.classes;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DBConnectForms extends SQLiteOpenHelper {
	
	private final Context myContext;
	public String DB_PATH;
	public String DB_NAME;
	public final String DB_PART1_NAME = "db_yyyyyy"; 
	public SQLiteDatabase db;
	private int _DSID;
	private final String TAG = "DBConnect";
	private Long cachedId;
	private int result;
	private int status;
	private Handler handler;
	 
	String SalesType="";
	private static final int DATABASE_VERSION = 1;	
	public DBConnectForms(Context context, String serverDBName) {
		  
		super(context, serverDBName, null, DATABASE_VERSION);
		this.myContext = context;
		DB_PATH = "data/data/com.vallenix.customeratrodco/databases/";
		DB_NAME = serverDBName;		
		// IOException and other exceptions are only printed, which leaves db null for every later
		// call.
		try {
			createDataBase();
			openDataBase();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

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
              // Each top-level asset is copied under the same name into the app's external files
              // folder, and a failure on one file is logged before moving to the next.
              File outFile = new File(myContext.getExternalFilesDir(null), filename);
              out = new FileOutputStream(outFile);
              copyFile(in, out);
              in.close();
              in = null;
              out.flush();
              out.close();
              out = null;
            } catch(IOException e) {
                Log.e("tag", "Failed to copy asset file: " + filename, e);
            }       
        } 
    }
	
	private void copyFile(InputStream in, OutputStream out) throws IOException {
	    byte[] buffer = new byte[1024];
	    int read;
	    while((read = in.read(buffer)) != -1){
	      out.write(buffer, 0, read);
	    }
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		 
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		 
	}
	
	public void createDataBase() throws Exception {
		boolean dbExist = checkDataBase();
		if(dbExist) {
			System.out.println("Database Exist");
		}
		else {
			// Opening the helper's writable database first creates an empty database before
			// copyDataBase writes the asset over it.
			this.getWritableDatabase();			 
			try {
				copyDataBase();				 
			} catch (Exception e) {				 
				// Copy failures become an Error, which the constructor's catch blocks for
				// Exception do not catch, so it escapes the constructor.
				throw new Error(e.getMessage());			}
		}	
	}
	
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = DB_PATH + DB_NAME;

			// A successful read-write open is the existence test; any failure, such as a missing
			// file, counts as not existing.
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		} catch (Exception e) {
				System.out.println("database does't exist yet.");
			}
		if(checkDB != null)
		{
			checkDB.close();
			System.out.println("My db is:- " + checkDB.isOpen());
		}
		return checkDB != null ? true : false;
	}
	public HashMap<Integer, clsIDValues> getIDValue(int formID) { 
		 HashMap<Integer, clsIDValues> hash = new HashMap<Integer, clsIDValues>(); 
		Cursor cursor=db.rawQuery("Select * from   tblIDValues  where FormID="+formID, null);
		while (cursor.moveToNext()) {
	 	    // Columns are read by table position, so the first three columns of tblIDValues must
	 	    // follow the constructor's int, int, String order; a later row with the same item id
	 	    // replaces an earlier one in the map.
	 	    clsIDValues obj = new clsIDValues(cursor.getInt(0),cursor.getInt(1),cursor.getString(2));
			hash.put(obj.getItemID(), obj);
		}
		cursor.close();
		return hash;
	}	
	private void copyDataBase() throws Exception {
		InputStream myInput = null;
		OutputStream myOutput = null;
		try {
			String outFileName;
			// Both branches copy the same way; the first reads the asset under the constant's
			// exact spelling, so a DB_NAME differing only in letter case still finds it.
			if(DB_NAME.equalsIgnoreCase(DB_PART1_NAME))
			{
				myInput = myContext.getAssets().open(DB_PART1_NAME);					 
				outFileName = DB_PATH + DB_NAME;
				myOutput = new FileOutputStream(outFileName);
				 
				byte[] buffer = new byte[1024];
				int length;
				while ((length = myInput.read(buffer)) > 0) {
					myOutput.write(buffer, 0, length);

				}
				myInput.close();
				myOutput.flush();
				myOutput.close();
				System.out.println(DB_NAME + "Database Copied !");
			}
			else 
			{
				myInput = myContext.getAssets().open(DB_NAME);
				outFileName = DB_PATH + DB_NAME;
				myOutput = new FileOutputStream(outFileName);
				 
				byte[] buffer = new byte[1024];
				int length;
				while ((length = myInput.read(buffer)) > 0) {
					myOutput.write(buffer, 0, length);

				}
				myInput.close();
				myOutput.flush();
				myOutput.close();
				System.out.println(DB_NAME + "Database Copied !");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// A partly written file is deleted so the next start does not find it and take it for
			// a complete database; the exception is then rethrown.
			new File(DB_PATH + DB_NAME).delete();
			throw ex;
		} finally {
			if (myOutput != null) try { myOutput.close(); } catch (IOException e) { }
			if (myInput != null) try { myInput.close(); } catch (IOException e) { }
		}	
	}
	
	public void openDataBase() throws SQLException {
		String myPath = DB_PATH + DB_NAME;
		// This handle is opened directly rather than through the helper, so it is separate from
		// the one getWritableDatabase made, and close releases both.
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
	}
	@Override
	public synchronized void close() {

	    if(db != null) {
	    	db.close();
	    	System.out.println("My db is:- " + db.isOpen());
	    }
	    super.close();
	} 

	/**
	 * Errors are logged, not thrown, so callers cannot tell whether the statement ran.
	 */
	public synchronized void execNonQuery(String sql) {
		try {
			db.execSQL(sql);
			Log.d("SQL", sql);
		} catch (Exception ex) {			 
			Log.e("Err", ex.getMessage());
		}
	}	 

	public synchronized Cursor execQuery(String sql)
	{
		Cursor cursor=null;
		 
		try
		{ 
			// Returns null if the query fails; on success the caller must close the cursor.
			cursor=db.rawQuery(sql,null );
			Log.d("SQL",sql);
		}
		catch (Exception ex) {			 
			Log.e("Err", ex.getMessage());
		}
		 
		return cursor;
	}

	public synchronized Cursor execQuery(String sql,String[] ids)
	{
		Cursor cursor=null;
		 
		try
		{
			// ids bind in order to the ? placeholders in sql, e.g. "select * from tblForm where
			// ID=?" with {"3"}.
			cursor=db.rawQuery(sql,ids);
			Log.d("SQL",sql);
		}
		catch (Exception ex) {			 
			Log.e("Err", ex.getMessage());
		}
		 
		return cursor;
	} 
	

public List<clsForm> getForms(){
	
	List<clsForm> listForm = new ArrayList<clsForm>(); 
	 
	
	Cursor cursor=db.rawQuery("Select ID,FormName  from tblForm  ", null);
		while (cursor.moveToNext()) {
	 	    clsForm frm=new clsForm(cursor.getInt(0),cursor.getString(1));
	 	    listForm.add(frm);
		}
    cursor.close();
    return listForm;
}

public void InsertForms(List<clsForm> listforms) {
	  
	for (clsForm obj : listforms) {
		ContentValues Values = new ContentValues();
		// db.insert reports a failed row, such as a duplicate key, by returning -1 rather than
		// throwing, and the loop goes on with the next form.
		Values.put("ID",obj.getID());
		Values.put("FormName",obj.getFormName());
		db.insert("tblForm", null, Values);
	}
	  

}
public List<clsIDValues> getIDVal(int formID) {
	 
List<clsIDValues> list = new ArrayList<clsIDValues>();
// Unlike getIDValue, this returns a list in cursor order and sets FormID from the argument rather
// than from the row.
Cursor cursor=db.rawQuery("Select ItemID,Value  from tblIDValues   where   FormID= "+formID, null);
while (cursor.moveToNext()) {
	clsIDValues obj=new clsIDValues(cursor.getInt(0),cursor.getString(1));
	obj.setFormID(formID);
	list.add(obj);
}
cursor.close();
return list;
}

public void InsertValues(List<clsIDValues> listval) {
	 
	for (clsIDValues obj : listval) {
		ContentValues Values = new ContentValues();
		Values.put("ItemID",obj.getItemID());
		Values.put("FormID",obj.getFormID());
		Values.put("Value",obj.getValue());
		db.insert("tblIDValues", null, Values);
	}
	 

}
	
	
	
	
}

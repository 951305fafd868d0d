/*
 * Gives the app read and write access to a local SQLite message database that is copied from a
 * bundled asset. The constructor copies the asset into the app's database folder when no file of
 * that name is there yet, then builds the open helper. openDataBase must be called before any
 * query or write, since every data method uses the handle it stores. The reading methods turn
 * tbl_Messages and tbl_Profile rows into clsMessage and clsProfile objects.
 */
package com.vallenix.customerRobat.model.classes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DBConnectCartable {		 
		private Context _context;
		private DataBaseOpenHelper _helper;
		private SQLiteDatabase  db1;
	    private String _dBName;

	public DBConnectCartable(Context context,String name)
	{
		_context = context;
		// _dBName has to be set before CreateDatabase runs, because that method uses it both to
		// find the database folder and to name the copied file.
		_dBName = "db_messages";
		CreateDatabase();
	    // The helper is built after the copy so that it opens the file taken from the asset; its
	    // empty onCreate adds no tables of its own.
	    _helper = new DataBaseOpenHelper(_context, _dBName);
	}
	
	 
	
	//........................................open,close
	public void openDataBase(){
	    // Every query and write below goes through db1, which stays null until this runs.
	    db1 =_helper.getWritableDatabase();
    }
	public void close() {
		_helper.close();
	}
	 
		//............................................CreateDatabase,CopyDB
		public void CreateDatabase() { 
			try {
				InputStream myInput = _context.getAssets().open("db_messages");
				String databaseDir = _context.getDatabasePath(_dBName).getParent();
				File f = new File(databaseDir);
				if(!f.exists())	 f.mkdirs();
				FilenameFilter filenameFilter = new FilenameFilter(){
					@Override
					public boolean accept(File dir, String name) {
						return name.equals(_dBName);
					}						
				};
				String[] lists = f.list(filenameFilter);
				// The copy only happens when no file with exactly this name is in the folder, so
				// an existing database and its data are not overwritten.
				if(lists.length==0){
					OutputStream myOutput = new FileOutputStream(databaseDir + "/"+ _dBName);
					CopyDB(myInput, myOutput) ;
				}
			}
			catch (FileNotFoundException e1) { 
				e1.printStackTrace();
			}
			catch (IOException e) { 
				e.printStackTrace();
			}	 		
		}		 
		private void CopyDB(InputStream inputStream,
				OutputStream outputStream) throws IOException {
			byte[] buffer = new byte[1024];
			int length;
			while ((length = inputStream.read(buffer)) > 0) {
				outputStream.write(buffer, 0, length);
			}
			inputStream.close();
			outputStream.close();
		}

	public long insert(String tblName, ContentValues values)
	{
		// -1 is returned when the insert throws; db1.insert itself also returns -1 when the row
		// cannot be added, and otherwise the new row id.
		long initVal=-1;
		try
		{
		  initVal= db1.insert(tblName, null, values);
		}
		catch(Exception e)
       {  Log.i("exception", "   "+e.toString()); }
		return initVal;
	}
	public long insert(String tblName, List<ContentValues> values)
	{
		long initVal = -1;
		// Rows are inserted one at a time without a transaction, and only the last row's id is
		// returned; an exception on any row stops the loop and reaches the caller.
		for (ContentValues value : values)
			initVal= db1.insert(tblName, null, value);
		return initVal;
	}
	public long update(String tblName, ContentValues values,String where)
	{
		long i=-1;
		try
		{
			i=db1.update(tblName, values, where, null); 
		}
		catch(Exception e)
		{  Log.i("exceptionDB", "   "+e.toString()); }
		return i;
	}
	public void Delete(String tblName, String where){
		db1.delete(tblName, where, null);
	}
	public void Delete(String tblName){
		db1.delete(tblName, null, null);
	}
	public List<clsMessage> selectMessages(int vType) {
		List<clsMessage> list =null;
		try
		{
			// Unread ids are gathered first, then each row is marked read by its own update, and
			// only then is the full list loaded.
			Cursor cursor = db1.rawQuery("select MessageID  from tbl_Messages where statusRead=0", null);
			   List<clsMessage> list2=new ArrayList<clsMessage>();	
			   while(cursor.moveToNext()) {
				   clsMessage obj=new clsMessage();
				   obj.setMessageID(cursor.getLong(0));
				   list2.add(obj);
			   }
			   for(clsMessage m:list2){
				   ContentValues values = new ContentValues();
				   values.put("statusRead", 1);
				   this.update("tbl_Messages", values, " MessageID="+m.getMessageID());
			   }
    		list=selectTotalMessages();
		}
		catch (Exception e) { }
		return list;
	}

	public List<clsMessage> selectTotalMessages()
	{
		List<clsMessage> list =new ArrayList<clsMessage>();
			  Cursor cursor = db1.rawQuery("select MessageID,MessageTxt,MessageType,MessageDate,MessageTime,MessageStatus,MessageImagePath,MessageUrl   from tbl_Messages  order by  MessageID  ASC",null);
			   while(cursor.moveToNext())
			   {
		 	      // Columns are read by position in the select order: 0 id, 1 text, 2 type, 3
		 	      // date, 4 time, with 7 the URL and 6 the image path set below.
		 	      clsMessage obj=new clsMessage(cursor.getLong(0),cursor.getString(1),cursor.getInt(2),cursor.getString(3),
		 	    		  cursor.getString(4));
		 	      
		 	      obj.setImgUrl(cursor.getString(7));
		 	      // MessageStatus 0 maps to not sent; any other value maps to sent.
		 	      if(cursor.getInt(5)==0)
		 		     obj.setStatusSend(false);
		 	      else 
		 		     obj.setStatusSend(true);
		 	     obj.setMessageFile(cursor.getString(6));
		 	     list.add(obj);
			   }
		return list;
	}	
	
	public int selectIfExist(String tblName,String where)
	{
		int cnt = -1;
		// where is appended directly, so it must begin with a space: tblName "tbl_Profile" with
		// where " where ID=1" gives "select * from  tbl_Profile where ID=1", and the row count is
		// returned.
		Cursor cursor = db1.rawQuery("select * from  "+tblName+where, null);
		if(cursor!=null)
			cnt = cursor.getCount();
		return cnt;
	}
	public long selectMaxValueOfField(String tblName,String fieldName,String where)
	{
		long cnt = -1;
		Cursor cursor = db1.rawQuery("select max("+fieldName+")  from  "+tblName+where, null);
		if((cursor!=null) && (cursor.getCount()>0))
		{
			while(cursor.moveToNext())
				cnt = cursor.getLong(0);
		}
		return cnt;
	}
	public clsProfile selectUserPhoto() {
		clsProfile obj=null;
		// Only the profile row with ID=1 is read; null is returned when it is missing.
		Cursor cursor = db1.rawQuery("select cellNo,Photo  from  tbl_Profile where ID=1", null);
		if(cursor.getCount()>0)
		{
			while(cursor.moveToNext()) {
				obj=new clsProfile();
				obj.setCellNo(cursor.getString(0)); 
				obj.setPhotoProfile(cursor.getString(1)); 
			}
		}
	 	    
		return obj;
	}
	public String selectCellNo() {
		String cellNo="";
	    	Cursor cursor = db1.rawQuery("select cellNo  from  tbl_Profile where ID=1", null);
		if(cursor.getCount()>0)
		{
			while(cursor.moveToNext()) 
				cellNo=cursor.getString(0);  
		} 
		return cellNo;
	}
	
	public int selectCntUnreadMessage()
	{ 		
	int	cnt=0;
		try
		{
			// Counts unread messages of type 1 only; 0 is returned if the query fails.
			Cursor cursor = db1.rawQuery("select MessageID from tbl_Messages where statusRead=0  and  MessageType==1", null);
			cnt=cursor.getCount(); 
		}
		catch (Exception e) { }
		return cnt; 
	}
	/**
	 * Opens the copied file at schema version 1; onCreate and onUpgrade are empty because the
	 * tables come from the asset.
	 */
	public class DataBaseOpenHelper extends SQLiteOpenHelper {
		public DataBaseOpenHelper(Context context, String name )	{
			super(context, name, null, 1);
		}
		public void onCreate(SQLiteDatabase db) {}
		public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion) {}		
	}
}

/*
 * Wraps one SQLite database, copied on first use from the app's bundled asset named "db". It
 * offers one method for each read or write the app needs: catalogue products, brands and groups,
 * the open shopping order, the customer profile, news, sliders, surveys, access flags and small
 * settings tables. The constructor copies the asset if needed and builds the open helper, but the
 * shared db field stays null until openDataBase (or isTableExists with openDb true) assigns it, so
 * one of those must run before any query. Many product queries first call getCurrentOrder so they
 * can join each product with its quantity in the open order, the tbl_Order row with Status=0.
 * Settings and profile values come from the single row whose ID is 1.
 */
package com.vallenix.customerRobat.model.classes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.vallenix.customerRobat.model.clsOrder;
import com.vallenix.customerRobat.model.clsOrderDetail;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * An instance owns one open helper and the one connection held in db. close releases the helper's
 * connection, so openDataBase must run again before further queries on the same instance.
 */
public class DBConnect {	
	
	/**
	 * Created once in the constructor, after the asset copy, and used by openDataBase, close and
	 * isTableExists to obtain or release the connection.
	 */
	private DataBaseOpenHelper _helper;
	private Context _context;
	/**
	 * Set to the fixed name "db" in the constructor and used both as the copy target in
	 * CreateDatabase and as the helper's file name, so the helper opens the file that was copied.
	 */
	private String _dBName;
	/**
	 * Shared connection behind every query and update in this class; it is null until openDataBase
	 * or isTableExists assigns it, and isTableExists may swap it for another connection.
	 */
	private SQLiteDatabase db;
	
   /**
    * CreateDatabase runs before the helper is built so that, on first launch, the populated asset
    * is already in place when the helper first opens the file, rather than the helper creating an
    * empty database with that name.
    */
   public DBConnect(Context context,String dbName)
    {
	    this._context = context;
	    this._dBName = "db";	    
		CreateDatabase();		
		_helper = new DataBaseOpenHelper(_context, _dBName);	
    }   
    
   /**
    * Must be called before any query method, because every reader and writer dereferences db
    * directly. Calling it again just fetches the helper's writable connection again.
    */
   public void openDataBase()
    {
		 db = _helper.getWritableDatabase();
    }
	
    /**
     * Closes through the helper, which closes the connection it handed out, so the db field then
     * refers to a closed database until openDataBase runs again.
     */
    public void close()
    {					
		_helper.close();		
	}
  
 	/**
 	 * The asset stream is opened before the existence check, so each path through the method must
 	 * close it: the found branch closes it directly and the copy branch hands it to CopyDB, which
 	 * closes it. IO errors are only printed, so construction continues even when the copy fails.
 	 */
 	public void CreateDatabase()
    {
	 		try
	 		{
	 	     InputStream assetStream = _context.getAssets().open("db");
	
	 	    // The parent of the database file path is the app's database directory; it is created
	 	    // if missing because the copied file is written straight into it.
	 	    String databasePath = _context.getDatabasePath(_dBName).getParent();
	 	    File f = new File(databasePath);
	 	    if (!f.exists()) {
	 	        f.mkdirs();
	 	    }
	 	    
	 	  File directory = new File(databasePath);
	 	  // The filter matches only the exact file name, so an empty result means no database has
	 	  // been copied yet and a non-empty one means an earlier run already placed it.
	 	  String[] fList = directory.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name)
                {
                    return name.equals(_dBName);
                }
            });
	 	  // copy the bundled database from assets only on first run
	 	  if(fList.length!=0)
	 		 assetStream.close();
	 	  if(fList.length==0)
	 	  {
	 		 // The target path is built from the same directory and _dBName the helper uses, so
	 		 // the copy lands exactly where the helper will look.
	 		 f = new File(databasePath +"/"+ _dBName);
		 	 try {
		 		 CopyDB(assetStream, new FileOutputStream(f));
		 	 } catch (IOException e) {
		 		 // On a copy failure the partial file is deleted so the next launch sees no file
		 		 // and copies again instead of opening a truncated database. The exception is then
		 		 // rethrown to the outer handler below.
		 		 assetStream.close();
		 		 f.delete();
		 		 throw e;
		 	 }
	 	  }	    
	 	    
	 		}
			catch (FileNotFoundException e ) {
			  // Errors reach here only as printed stack traces; the constructor still goes on to
			  // build the helper, which then opens whatever file exists at that path.
			  e.printStackTrace();
			} 
	 		catch (IOException e) {				
	 				e.printStackTrace();
	 		}
    }
 	
    /**
     * Takes ownership of both streams and closes them in the finally block, so callers must not
     * reuse either one after this returns or throws.
     */
    private void CopyDB(InputStream inputStream, 
            OutputStream outputStream) throws IOException {
		 byte[] buffer = new byte[1024];
		 int length;
		 try {
			 // Copies in 1024-byte chunks until read reports end of stream; a 5000-byte asset
			 // takes five chunks, the last one 904 bytes long.
			 while ((length = inputStream.read(buffer)) > 0) {
			   outputStream.write(buffer, 0, length);
			  }
		 } finally {
			  //Close the streams
			  inputStream.close();
			  outputStream.close();
		 }
	}

    /**
     * Returns the CompanyID of row ID=1, or an empty string when that row is absent; a null column
     * yields null.
     */
    public String getCompanyID()
    {
		Cursor c=this.db.rawQuery("Select CompanyID from  tbl_RecieveLanguage  where ID=1 ", null);
		String companyID="";		
		while(c.moveToNext()) {
		 companyID=c.getString(0);
		}
		return companyID;
    }

    /**
     * Uses the column count of tbl_ProductDesc as a schema check. It returns -1 when the table has
     * fewer than 17 columns or the query throws (for example when the table is missing), and 10
     * otherwise; a table with 16 columns gives -1 and one with 20 gives 10.
     */
    public long checkChangesIn_DB()
    {
		try
		{
			Cursor c=this.db.query("tbl_ProductDesc", null, null, null, null, null, null);
			String str[]= c.getColumnNames();
			if(str.length<17)
				return -1;
			else
				return 10;
		}
		catch (Exception e) {
			return -1;
		}
    }
    
    
    /**
     * Writes each product's NewPrice and disPercent back to its catalogue row, matched by ProdID.
     * A product with no matching row updates nothing and the loop moves on.
     */
    public void UpdateProdChangesOrder(List<clsProduct> lstProducts)
    {
	        for(int i=0;i<lstProducts.size();i++)
	        {
	      	       ContentValues values=new ContentValues();
	      	       values.put("NewPrice", lstProducts.get(i).getNewPrice());
	      	       values.put("disPercent", lstProducts.get(i).getDisPercent());	      	        
	      	       // The row count returned by update is only logged, so callers get no result
	      	       // telling them which products were found.
	      	       int res=db.update("tbl_ProductDesc", values, "ProdID="+lstProducts.get(i).getProdID(), null);
	      	       Log.i("ijijijij", "Res  "+res);
	        }
    }

    /**
     * Returns the quantity of this product in the open order. It returns 0 when there is no open
     * order or the product is not in it; if several detail rows match, the last one read wins.
     */
    public double getOrderCountProd(clsProduct objProd)
    {		
		double qty=0;
		clsOrder objOrder=getCurrentOrder();
		if(objOrder!=null)
		{
			Cursor c=this.db.rawQuery("Select Qty  from tbl_Order_Details "+
					                  " where ProdID="+objProd.getProdID()+"  "+
					                  " and   OrderIDOffline="+objOrder.getOrderID(), null);		
			
			while(c.moveToNext()) {
				qty=c.getDouble(0);
			}
		}
		return qty;
	}

    /**
     * Builds a ProdID-to-Qty map for the open order so callers can look up ordered quantities
     * without one query per product. It is empty when no order is open, and a duplicate ProdID
     * keeps the quantity of the last row read.
     */
    public HashMap<Long, Double> getHashOrderProds()
    {
		HashMap<Long, Double> hshOrderProds=new HashMap<Long, Double>();
		clsOrder objOrder=getCurrentOrder();
		if(objOrder!=null)
		{
			Cursor c=this.db.rawQuery("Select ProdID,Qty  from tbl_Order_Details "+					                 
					                  " where OrderIDOffline="+objOrder.getOrderID(), null);
			while(c.moveToNext()) {
				hshOrderProds.put(c.getLong(0), c.getDouble(1));
			}
		}
		return  hshOrderProds;
    }
    
	/**
	 * Reads Password from profile row ID=1. It returns an empty string when the row is absent and
	 * null when the column itself is null.
	 */
	public String getPass()
	{
		Cursor cu=db.rawQuery("Select Password from Tbl_Profile where ID=1", null);
		String pass="";
		if(cu.getCount()>0)
		{
			while (cu.moveToNext()) {
				pass=cu.getString(0);
			}
		}
		return pass;
	}
	
	/**
	 * Clears the Selected flag on every answer of every sub-question belonging to AppID; it leaves
	 * the sub-question and answer rows in place. Passing an AppID with no sub-questions changes
	 * nothing.
	 */
	public void deleteSubQuestion(long AppID)
	{
		// The IDs are collected into a list first, so all updates run after the reading loop has
		// finished with the cursor.
		List<clsSubQuestion> lstSubQuestion=new ArrayList<clsSubQuestion>();
		Cursor cu=db.rawQuery("Select IDSubQuestion  from  "+
						   " tblSubQuestion  where   AppID="+AppID, null); 
		while (cu.moveToNext()) {
			clsSubQuestion item=new clsSubQuestion();
			item.setIDSubQuestion(cu.getLong(0));
			lstSubQuestion.add(item);
		}
		
		for(clsSubQuestion subQuestion:lstSubQuestion)
		{
			 ContentValues values=new ContentValues();
			 values.put("Selected",0);
			 String where="SubQuestionID="+subQuestion.getIDSubQuestion()+"  ";
			 // Goes through the class's update wrapper, so a failing statement is logged and the
			 // loop continues with the next sub-question.
			 update("tblSubQuestionAnswer", values, where);
			 Log.i("dfdf", "dfdf");
		}
	}

    /**
     * Replaces the whole table: every existing row is deleted first, so an empty list leaves
     * tbl_conditionPay empty.
     */
    public void saveLstCunditionPay(List<CunditionPay> lstCunditionPay)
    {
	     db.delete("tbl_conditionPay", null, null);
	     for(CunditionPay objCunditionPay:lstCunditionPay)
	     {
	    	 ContentValues values=new ContentValues();
	    	 values.put("IDCondition", objCunditionPay.getID());
	    	 values.put("NameCondition", objCunditionPay.getName());
	    	 Long c=this.db.insert("tbl_conditionPay", null, values);	
	    	 Log.i("saveLstCunditionPay", "c   "+c);
	     }
    }

    /**
     * Select * means the first two table columns are read as ID and name, so the mapping depends
     * on the column order in tbl_conditionPay.
     */
    public List<CunditionPay> getAllConditions()
    {
		List<CunditionPay> lstCunditionPay= new ArrayList<CunditionPay>();
		Cursor c=this.db.rawQuery("Select * from tbl_conditionPay ", null);	
		while(c.moveToNext()) {
			CunditionPay objCunditionPay=new CunditionPay();
			objCunditionPay.setID(c.getInt(0));
			objCunditionPay.setName(c.getString(1));
			lstCunditionPay.add(objCunditionPay);
		}
		return lstCunditionPay;
    }

    /**
     * Counts the detail rows of open orders whose ProdID still exists in tbl_ProductDesc; three
     * detail lines with one product missing from the catalogue give 2. Any SQL error returns 0.
     */
    public long selectCntShoppingList()
    {
		try {
			Cursor c=this.db.rawQuery("Select tbl_Order.orderIDOffline  from " +
									  "   (Select tbl_Order_Details.OrderIDOffline " +
									  "  from  tbl_ProductDesc  inner join  tbl_Order_Details "+
									  "  on tbl_ProductDesc.ProdID=tbl_Order_Details.ProdID) as a "+
									  "  inner join tbl_Order  on tbl_Order.orderIDOffline=a.orderIDOffline "+
		                              "  where    tbl_Order.Status=0",null);
			return c.getCount();
		}
		catch (Exception e) {
			Log.i("sdsd", "ex"+e.toString());
			return 0;
		}
    }

    /**
     * Returns the new row id, or -1 when SQLite rejects the row or an exception is caught and
     * logged.
     */
    public long insert (String tableName,ContentValues values){
	      long res=-1;
 			try {
 				res=db.insert(tableName,null,values);
 			} catch (Exception e) {
 				Log.i("exception","   "+e.toString());
 			}
			return res;
	}

    /**
     * Unlike the single-row version it has no exception handling. It returns the row id from the
     * last insert only, or -1 for an empty list, so an earlier failed row is not reported.
     */
    public long insert (String tableName,List<ContentValues> lstValues){
    	 long res=-1;
    	 for(ContentValues values: lstValues)
    	 {
      	      res=db.insert(tableName,null,values);
    	 }
    	 return res;
	}

    /**
     * The where clause is used verbatim with no bound arguments; the result is the number of rows
     * changed, or -1 after an exception is logged.
     */
    public long update(String tableName,ContentValues values,String where)
 	{
    	long res=-1;
 		try
 		{
 			res=db.update(tableName, values, where,null);	
 		}
 		catch (Exception e) {
 			Log.i("exceptionDB","   "+e.toString());
 			res=-1;
 		}
 		return res;
 	}

	 /**
	  * The where clause is passed as-is; a null where clause deletes every row, as the next
	  * overload does.
	  */
	 public void Delete(String tableName,String where)
     {
        db.delete(tableName,where,null);
     }

	 public void Delete(String tableName)
     {
        db.delete(tableName,null,null);
     }

	 /**
	  * Returns null when profile row ID=1 does not exist; otherwise only cell number, device ID
	  * and activation code are filled.
	  */
	 public clsProfile selectSummaryProfile()
	 {
		 clsProfile objProfile=null;
		 Cursor c=this.db.rawQuery("Select cellNo,deviceID,activateCode  from Tbl_Profile where ID=1", null);			 
		 while(c.moveToNext()) {
			objProfile=new clsProfile();
			objProfile.setCellNo(c.getString(0)); 
			objProfile.setDeviceID(c.getString(1));						
			objProfile.setActivateCode(c.getString(2));
			 
		 }
		 return objProfile;		 
	 }

	 /**
	  * Reads every profile column by position, so the column order of Tbl_Profile is part of this
	  * method's contract; column 0 is skipped. Any exception, including a bad photo string, makes
	  * the whole method return null.
	  */
	 public clsProfile selectProfileInfo()
	 {
		clsProfile pro=null;
		try {
			Cursor cu=this.db.rawQuery("Select *  from Tbl_Profile where ID=1", null);
		while(cu.moveToNext()){
			 pro=new clsProfile();				 	
			 pro.setCellNo(cu.getString(1));
			 pro.setDeviceID(cu.getString(2));
			 pro.setActivateCode(cu.getString(3));
			 
			 // Columns 4 to 16 go to the PersonalSpecifications constructor in table order; adding
			 // or moving a column in Tbl_Profile shifts every one of these values.
			 pro.setPersonalProfile(new PersonalSpecifications(cu.getInt(4),cu.getInt(5),
						 cu.getString(6), 
						 cu.getString(7), 
						 cu.getDouble(8), 
						 cu.getDouble(9), 
						 cu.getString(10), 
						 cu.getString(11),
						 cu.getString(12),
						 cu.getString(13),
						 cu.getString(14),
						 cu.getString(15),
						 cu.getString(16)));
			 
			 pro.getPersonalProfile().setTheNeighbourhood(cu.getString(17));
			 String pic =cu.getString(18);// base64 photo
			 if(pic!=null)
			 {
				 pro.setPhotoProfile(cu.getString(18));
				 // Base64.decode throws on malformed input, which lands in the catch below and
				 // discards the whole profile; bytes that BitmapFactory cannot decode give a null
				 // bitmap instead.
				 byte[] decode = Base64.decode(pic,Base64.DEFAULT);
				 pro.setBmpImag(BitmapFactory.decodeByteArray(decode, 0,decode.length));				
			 }			
		} 		
		return pro;
		} 
		catch (Exception e) {
			return null;
		}
	 }

	 /**
	  * Lighter version of selectProfileInfo: it names its columns, so it does not depend on table
	  * order, and fills only name, surname, fixed phone, photo, device ID and cell number. It
	  * returns null when the row is absent or any step throws.
	  */
	 public clsProfile selectSummaryProfileInfo()
	 {
		 clsProfile pro=null;

		 try {
		 Cursor cu=this.db.rawQuery("Select FirstName,LastName,CustTel,Photo,deviceID,cellNo from Tbl_Profile where ID=1", null);
		 while(cu.moveToNext()){
			 pro=new clsProfile();			
			 pro.setDeviceID(cu.getString(4));
			 pro.setCellNo(cu.getString(5));
			 PersonalSpecifications personalSpecifications=new PersonalSpecifications();
			 personalSpecifications.setName(cu.getString(0));
			 personalSpecifications.setLName(cu.getString(1));
			 personalSpecifications.setFixedPhone(cu.getString(2));
			 pro.setPersonalProfile(personalSpecifications);
			 String pic =cu.getString(3);
			 if(pic!=null)
			 {
				 pro.setPhotoProfile(cu.getString(3));
				 byte[] decode = Base64.decode(pic,Base64.DEFAULT);
				 pro.setBmpImag(BitmapFactory.decodeByteArray(decode, 0,decode.length));	 
			 }		 
		 } 		
		 return pro;
		 } catch (Exception e) {
			return null;
		 }
  }

	 /**
	  * Returns 3 when both cellNo and activateCode are non-empty, 2 when only cellNo is, and 1
	  * otherwise. A row with cellNo "0912" and an empty activation code gives 2; a missing row, an
	  * empty table or an exception all give 1.
	  */
	 public int selectActivation()
	 {
		try {
			Cursor cu=this.db.rawQuery("Select cellNo,activateCode from Tbl_Profile where ID=1", null);
		 if(cu.getCount()>0)
		 {

		 while(cu.moveToNext()){				 
			 // These two reads discard their results; the checks below read the columns again.
			 cu.getString(0);
			 cu.getString(1);
			 if( cu.getString(0)!=null &&
				 cu.getString(0).toString().length()>0 && 
				 cu.getString(1)!=null && 
				 cu.getString(1).toString().length()>0)
				 return 3;
			 if( cu.getString(0)!=null && 
				 cu.getString(0).toString().length()>0)
				 return 2;
			 if( cu.getString(1)!=null && 
				 cu.getString(1).toString().length()>0)
				 return 1;
		} 
		 }
		 return 1;
		} catch (Exception e) {
			return 1;
		}	 
	 }

	 /**
	  * Makes no query and returns a new empty list on every call.
	  */
	 public List<clsNews> selectAllNewsActiveServer()
	 {
		 return new ArrayList<clsNews>();
	 }

	 /**
	  * Returns every slider whatever its Status, and marks each with statusPhoto 1 when its photo
	  * file exists under /mnt/sdcard/, else 0.
	  */
	 public List<clsPhotoSlider> selectAllPhotoSlidersServer()
     {
		 List<clsPhotoSlider> lstPhotoSlider= new ArrayList<clsPhotoSlider>();
		 final Cursor cu=this.db.rawQuery("select ID,Status,Photo,Url from  tbl_PhotoSlider  ", null);			 			
		 while (cu.moveToNext()) {					
				clsPhotoSlider sl = new clsPhotoSlider(cu.getInt(0));
				sl.setPhoto(cu.getString(2));
				sl.setUrl(cu.getString(3));
				sl.setStatus(cu.getInt(1));
				// The photo column is treated as a path relative to /mnt/sdcard/; a value of
				// "slider/a.jpg" is checked at /mnt/sdcard/slider/a.jpg.
				File f= new File("/mnt/sdcard/"+sl.getPhoto());
				if(f.exists())
				    	sl.setStatusPhoto(1);
				else    				
			    	sl.setStatusPhoto(0);
				lstPhotoSlider.add(sl);
			}	
		 return lstPhotoSlider;
	  }

	 /**
	  * Returns how many rows of tableName have this ID (0 means absent) and -1 only when the
	  * cursor is null. The table name is concatenated into the SQL, so it must be a literal table
	  * name.
	  */
	 public int selectBannerByID(int id,String tableName)
	 {
		 String query="select ID from  "+tableName+" where  ID="+id;
		 Cursor cu = this.db.rawQuery(query, null);
		 if(cu!=null )
		    return cu.getCount();
		 else
			 return -1;
	 }

	 /**
	  * Same query and result as selectBannerByID; callers can use either.
	  */
	 public int selectnewsBannerByID(int id,String tableName)
	 {
		 String query="select ID from  "+tableName+" where  ID="+id;
		 Cursor cu = this.db.rawQuery(query, null);
		 if(cu!=null )
		    return cu.getCount();
		 else 
			 return -1;
	 }

	 /**
	  * Same as selectnewsByID's siblings, but it matches on the AID column instead of ID.
	  */
	 public int selectnewsByID(int id,String tableName)
	 {
		 String query="select AID from  "+tableName+" where  AID="+id;
		 Cursor cu = this.db.rawQuery(query, null);
		 if(cu!=null )
		    return cu.getCount();
		 else 
			 return -1;
	 }

	 /**
	  * Only sliders with status=1 whose photo file exists under /mnt/sdcard/ are returned; the
	  * others are built, marked statusPhoto 0 and then dropped, so a slider whose image has not
	  * been downloaded is left out.
	  */
	 public List<clsPhotoSlider> selectAllPhotoSliders()
     {
		 Log.i("selectAllPhotoSliders", "1");
		 List<clsPhotoSlider> lstPhotoSlider= new ArrayList<clsPhotoSlider>();
		 Log.i("selectAllPhotoSliders", "2");
		 final Cursor cu=this.db.rawQuery("select ID,Descr,Title,Photo,Html,Url,RegDate,Status from  tbl_PhotoSlider  where status=1 ", null);			 			
		 Log.i("selectAllPhotoSliders", "3");
		 while (cu.moveToNext()) {					
			 Log.i("selectAllPhotoSliders", "4");
			 clsPhotoSlider sl = new clsPhotoSlider(cu.getInt(0),cu.getString(1),cu.getString(2),cu.getString(3),cu.getString(4),cu.getString(5),cu.getString(6));   			    
			    sl.setStatus(cu.getInt(7));
			    File f= new File("/mnt/sdcard/"+sl.getPhoto());
			    if(f.exists())
			    {
			    	Log.i("selectAllPhotoSliders", "6");
			    	sl.setStatusPhoto(1);
			    	lstPhotoSlider.add(sl);
			    	
			    }
				else
				{
					Log.i("selectAllPhotoSliders", "61");	 
			    	sl.setStatusPhoto(0);
				}
				Log.i("selectAllPhotoSliders", "7");	 
			}	
		 return lstPhotoSlider;
    }

	 /**
	  * Returns all news rows, newest AID first, with no filter on any active flag despite the
	  * method name.
	  */
	 public List<clsNews> selectAllNewsActive()
	 {
		 List<clsNews> lstNewsActive= new ArrayList<clsNews>();
		 Cursor c=this.db.rawQuery("select AID,NewsTitle,NewsContext,NewsPhotoUrl,NewsVideoUrl,NewsType from  tbl_News  order by AID  DESC  ", null);			 			
		 while(c.moveToNext()) 
		 {	
			clsNews objNews=new clsNews();
			objNews.setAID(c.getInt(0)); 
			objNews.setNewsTitle(c.getString(1));
			objNews.setNewsContext(c.getString(2));
			objNews.setNewsPhotoUrl(c.getString(3));
			objNews.setNewsVideoUrl(c.getString(4));
			objNews.setNewsType(c.getInt(5));
		    lstNewsActive.add(objNews);
		 }
		 return lstNewsActive;
	 }

	 /**
	  * Replace-all load: the brand table is emptied first, and insert failures are not checked, so
	  * a rejected row just goes missing.
	  */
	 public void insertBrands(List<ContentValues> lstValues )
	 {
			db.delete("tbl_Brand", null, null);   
			for(ContentValues values: lstValues)
		    {	      	    	
			     db.insert("tbl_Brand",null,values);
			}
	 }

	 /**
	  * Reads every brand in table order; getListBrands runs the same query.
	  */
	 public List<clsBrand> selectAllBrands()
	 {			 	 
		 final List<clsBrand> lstBrand= new ArrayList<clsBrand>();
		 final Cursor cu=this.db.rawQuery("Select BrandID,BrandName,BrandLogo "+  
										  "  from tbl_Brand ", null);	
		 while(cu.moveToNext()) {
			 lstBrand.add(new clsBrand(cu.getLong(0),cu.getString(1),cu.getString(2)));
		}
		 return lstBrand;
	 }

	 /**
	  * When no order is open, the literal 0 fills column 16; otherwise the LEFT OUTER JOIN puts
	  * the open order's Qty there, and products not in the order get NULL, which the cursor reads
	  * as 0. Either way every catalogue product is returned once per matching order line.
	  */
	 public List<clsProduct> selectAllProducts(){
			
			List<clsProduct> lstProduct=new ArrayList<clsProduct>();
			final 	Cursor cu;
			clsOrder objOrder=getCurrentOrder();
			if(objOrder==null)
				cu=this.db.rawQuery("Select ProdID,ProdName,ProdDescr,NewPrice,OldPrice,TypeAward,unit,decimalOrder,Description2,ProdIDMap,ImgUrl ,isMojood, disPercent ,isCommingSoon ,_min,_max ,0  "+
					    "  from tbl_ProductDesc ", null);		
			else
			{	cu=this.db.rawQuery(" select a.*,b.qty from  "+ 
			           " (Select ProdID,ProdName,ProdDescr,NewPrice,OldPrice,TypeAward,unit,decimalOrder,Description2,ProdIDMap,ImgUrl ,isMojood, disPercent,isCommingSoon,_min,_max "+ 
			           "   from tbl_ProductDesc   " +
			           "  )as a  LEFT OUTER JOIN " +
			           " (select tbl_Order_Details.ProdID,tbl_Order_Details.Qty from tbl_Order_Details "+
			           " inner join tbl_Order   on tbl_Order.orderIDOffline=tbl_Order_Details.OrderIDOffline "+
			           " where tbl_Order.orderIDOffline="+objOrder.getOrderID()+")as b  " +
			           " on a.ProdID=b.ProdID", null);
			}		
			while(cu.moveToNext()) {
				clsProduct objProd=new clsProduct(cu.getLong(0),cu.getString(1),1);
				objProd.setProdDescription(cu.getString(2));
				objProd.setOldPrice(cu.getLong(4));				
				objProd.setNewPrice(cu.getLong(3));	
				objProd.setDescription2(cu.getString(8));
				objProd.setProdIDMap(cu.getLong(9));
				objProd.setTypeAward(cu.getInt(5));
				objProd.setUnit(cu.getString(6));
				objProd.setDecimalOrder(cu.getInt(7));
				objProd.setImgUrl(cu.getString(10));
				// isMojood is set true when the column holds 0 and false for any other value;
				// isCommingSoon below follows the same inverted mapping.
				if(cu.getInt(11)==0) objProd.setIsMojood(true); else objProd.setIsMojood(false);
				objProd.setDisPercent(cu.getLong(12));
				if(cu.getInt(13)==0) objProd.setCommingSoon(true); else objProd.setCommingSoon(false);
				objProd.set_min(cu.getInt(14));
				objProd.set_max(cu.getInt(15));
				objProd.setOrderAmount(cu.getDouble(16));
				lstProduct.add(objProd);
			}			
			return lstProduct;
	 } 

	 /**
	  * Like selectAllProducts but limited to one brand and one group, and with TypeAward moved to
	  * column 15, so the index mapping in the loop below differs from selectAllProducts and must
	  * be kept in step with this column list.
	  */
	 public List<clsProduct> getAllProduct(clsBrand objBrand,clsProdGroup objProdGroup){
			
			List<clsProduct> lstProduct=new ArrayList<clsProduct>();
			final 	Cursor cu;
			clsOrder objOrder=getCurrentOrder();
			if(objOrder==null)
				cu=this.db.rawQuery("Select ProdID,ProdName,ProdDescr,NewPrice,OldPrice,unit,decimalOrder,Description2,ProdIDMap,ImgUrl ,isMojood, disPercent ,isCommingSoon,_min,_max,TypeAward,0 "+
					                "from tbl_ProductDesc  where  ProdBrandID="+objBrand.getBrandID()+"  and  ProdGroupID="+objProdGroup.getGroupID(), null);		
			else
			{	cu=this.db.rawQuery(" select a.*,b.Qty from   "+ 
					                " (Select ProdID,ProdName,ProdDescr,NewPrice,OldPrice,unit,decimalOrder,Description2,ProdIDMap,ImgUrl ,isMojood, disPercent,isCommingSoon,_min,_max,TypeAward   "+ 
					                " from tbl_ProductDesc    where  ProdBrandID="+objBrand.getBrandID()+
					                "  and  ProdGroupID="+objProdGroup.getGroupID()+" )as a  LEFT OUTER JOIN " +
			                        " (select tbl_Order_Details.ProdID,tbl_Order_Details.Qty from tbl_Order_Details "+
			                        " inner join tbl_Order   on tbl_Order.orderIDOffline=tbl_Order_Details.OrderIDOffline "+
			                        " where tbl_Order.orderIDOffline="+objOrder.getOrderID()+")as b  " +
			                        " on a.ProdID=b.ProdID", null);
			}		
			while(cu.moveToNext()) {
				clsProduct objProd=new clsProduct(cu.getLong(0),cu.getString(1),1);
				objProd.setProdDescription(cu.getString(2));
				objProd.setOldPrice(cu.getLong(4));				
				objProd.setNewPrice(cu.getLong(3));				
				objProd.setOrderAmount(cu.getDouble(16));
				objProd.setDescription2(cu.getString(7));
				objProd.setProdIDMap(cu.getLong(8));
				objProd.setUnit(cu.getString(5));
				objProd.setDecimalOrder(cu.getInt(6));
				objProd.setImgUrl(cu.getString(9));
				if(cu.getInt(10)==0) objProd.setIsMojood(true); else objProd.setIsMojood(false);
				objProd.setDisPercent(cu.getLong(11));
				if(cu.getInt(12)==0) objProd.setCommingSoon(true); else objProd.setCommingSoon(false);
				objProd.set_min(cu.getInt(13));
				objProd.set_max(cu.getInt(14));
				objProd.setTypeAward(cu.getInt(15));
				lstProduct.add(objProd);
			}			
			return lstProduct;
	 }


	 /**
	  * Returns every image row of the product, each tagged with the product's ID. If a query error
	  * occurs, it is logged and the rows read so far are returned.
	  */
	 public List<clsProdImage> selectProdImages(clsProduct objProduct)
	 {
		  List<clsProdImage> lstProdImg=new ArrayList<clsProdImage>();
		     try {
				Cursor cu=this.db.rawQuery("select ImageID,ImageUrl,VideoUrl from  tbl_ProdImg "+ 
						                 " where ProdID="+objProduct.getProdID()+" ", null);	
												
				while (cu.moveToNext()) {
					clsProdImage objProdImg=new clsProdImage(cu.getLong(0),cu.getString(1),cu.getString(2));    					    
					objProdImg.setProdID(objProduct.getProdID());
					lstProdImg.add(objProdImg);
					}		
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("ex", "ex "+e.getMessage());
			}
		     return lstProdImg;			    		           
		}

	 /**
	  * The where string is appended directly after the table name, so it must start with a space
	  * and include the keyword, e.g. " where ID=3"; an empty string counts every row. It returns
	  * the row count, or -1 when the cursor is null.
	  */
	 public int selectIfExist(String where,String tableName){
			int cou=-1;
			
			Cursor cu=this.db.rawQuery("select * from  "+tableName+where, null);
			if(cu!=null)
				cou=cu.getCount();
			else
				cou=-1;
			return cou;
	 }

	 /**
	  * Same as the two-argument form but selects only columnName, which changes nothing about the
	  * count returned.
	  */
	 public int selectIfExist(String where,String tableName,String columnName){
		int cou=-1;
		 Cursor cu=this.db.rawQuery("select "+columnName+" from  "+tableName+where, null);
		 if(cu!=null)
			cou=cu.getCount();
		 else 
			cou=-1;
		 return cou;
 }	 

	 /**
	  * Same query and result as selectAllBrands.
	  */
	 public List<clsBrand> getListBrands()
	 {
		 final List<clsBrand> lstBrand= new ArrayList<clsBrand>();
		 final Cursor cu=this.db.rawQuery("Select BrandID,BrandName,BrandLogo from tbl_Brand ", null);	
		 while(cu.moveToNext()) {
			 lstBrand.add(new clsBrand(cu.getLong(0),cu.getString(1),cu.getString(2)));
		}
		 return lstBrand;
	 }
	 
	 
	 /**
	  * Returns MAX(columnName) for rows matching the where text, which must include its own
	  * "where" keyword or be empty. An empty match yields a NULL maximum, read as 0, so callers
	  * get 0 when there are no rows.
	  */
	 public long getLastID(String tableName,String columnName,String where){
		 long intResult=0;					
			Cursor cu=this.db.rawQuery("select Max("+columnName+") "+  
									   "  from  "+tableName+"   "+where, null);
			while (cu.moveToNext()) {					
				intResult=cu.getLong(0);					 
			}		 			
		 return intResult;
	 }
	 
	 /**
	  * Int-valued twin of getLastID; maxima beyond the int range do not fit this return type.
	  */
	 public int getLastAID(String tableName,String columnName,String where){
		 int intResult=0;					
			Cursor cu=this.db.rawQuery("select Max("+columnName+") "+  
									   "  from  "+tableName+"   "+where, null);
			while (cu.moveToNext()) {					
				intResult=cu.getInt(0);					 
			}		 			
		 return intResult;
	 }

	 /**
	  * Returns only the groups linked to the brand through tbl_BrandGroups; a group linked twice
	  * appears twice.
	  */
	 public List<clsProdGroup> getListGroups(clsBrand objBrand)
	 {
		 List<clsProdGroup> lstProdGroup=new ArrayList<clsProdGroup>();
		 final Cursor cu=this.db.rawQuery("Select tbl_ProdGroup.GroupID,tbl_ProdGroup.GroupName "+ 
			     								  "  from   tbl_ProdGroup  inner join  tbl_BrandGroups "+
				     							  "  on tbl_BrandGroups.GroupID=tbl_ProdGroup.GroupID "+
				     							  "   "+
				     						   "  where     tbl_BrandGroups.BrandID="+objBrand.getBrandID(), null);
		 while(cu.moveToNext()) {
			 lstProdGroup.add(new clsProdGroup(cu.getLong(0),cu.getString(1)));
		 }
		 
		 return lstProdGroup;
	 }

	 /**
	  * Lighter product list with only ID and name; brand and group IDs are bound as arguments
	  * rather than concatenated.
	  */
	 public List<clsProduct> getListProducts(clsBrand objBrand,clsProdGroup objProdGroup)
	 {
		 List<clsProduct> lstProduct=new ArrayList<clsProduct>();
		 final Cursor cu=this.db.rawQuery("Select ProdID,ProdName "+  
									      "  from   tbl_ProductDesc  where  ProdBrandID=?  and  ProdGroupID=?", new String[]{String.valueOf(objBrand.getBrandID()), String.valueOf(objProdGroup.getGroupID())});
		 while(cu.moveToNext()) {
			 lstProduct.add(new clsProduct(cu.getLong(0),cu.getString(1),1));
		 }
		return lstProduct;
	 }

	 /**
	  * Returns the number of rows removed; a null where clause removes all rows.
	  */
	 public int delete(String tableName,String where)
	 {
	    return	db.delete(tableName, where, null);			
	 }
	 
	 /**
	  * Runs one delete per where string, in list order, and discards the counts.
	  */
	 public void delete(String tableName,List<String> where)
	 {
		 for(String str:where){
			     db.delete(tableName, str, null);
		 }
	 }
	 	 
	 /**
	  * Returns the last row of the given TypeFile, or null when none exists.
	  */
	 public clsPdfFile getCurrentPdfType(int TypeFile){
			clsPdfFile objClubPdfFile = null;
			String query="Select AID,PdfFile,TypeFile  from tbl_PdfFiles  where TypeFile="+TypeFile;
			Cursor cur = this.db.rawQuery(query, null);			
			while(cur.moveToNext()) {
				objClubPdfFile=new clsPdfFile(cur.getInt(0),cur.getString(1),cur.getInt(2));
		 }
			
	    	
			return  objClubPdfFile;
	 }
	 
	 /**
	  * Returns null when the tblApkVersions row ID=1 is absent.
	  */
	 public clsApkVersions selectStatusAutoUpdate(){
			clsApkVersions objApkVersions = null;
			String query="Select VersionID,FileAddress,IsForceUpdate  from tblApkVersions  where ID=1";
			Cursor cur = this.db.rawQuery(query, null);			
			while(cur.moveToNext()) {
				objApkVersions = new clsApkVersions();				
				objApkVersions.setVersionID(cur.getString(0));
				objApkVersions.setFileAddress(cur.getString(1));
				objApkVersions.setIsForceUpdate(cur.getInt(2));				
		    }
			return  objApkVersions;
	 }

	 /**
	  * Returns all festivals, newest AID first. A PDF path is kept only when
	  * externalStorageManager.checkIfPathExist accepts it; otherwise the field is set to an empty
	  * string, so callers can test for "" to know whether the file is present.
	  */
	 public List<clsFestivalDesc> selectFestival(){
	    	
	    	List<clsFestivalDesc> lstFestival=new ArrayList<clsFestivalDesc>();
			Cursor cur = this.db.rawQuery("Select AID,FestivalTitle,FestivalDesc"+
												 ",FestivalImage,FestivalPdf  "+ 
			   									 " from tbl_FestivalDesc ORDER BY AID DESC", null);			
			while(cur.moveToNext()) {
				clsFestivalDesc objFestivalDesc=new clsFestivalDesc();
				objFestivalDesc.setAID(cur.getInt(0));
				objFestivalDesc.setFestivalTitle(cur.getString(1));
				objFestivalDesc.setFestivalDescription(cur.getString(2));
				objFestivalDesc.setFestivalImage(cur.getString(3));
				if(cur.getString(4)!=null && cur.getString(4).toString().length()>0){
					if(externalStorageManager.checkIfPathExist(cur.getString(4)))
						objFestivalDesc.setFestivalPdf(cur.getString(4));
					else
						objFestivalDesc.setFestivalPdf("");
				}else{
					objFestivalDesc.setFestivalPdf("");
				}
				lstFestival.add(objFestivalDesc);
		 }
			
	    	
			return  lstFestival;
	    }  
	    
	 /**
	  * Collects the AIDs of festivals whose image is null, empty or rejected by checkIfPathExist,
	  * i.e. the entries whose pictures still need fetching.
	  */
	 public List<Integer> selectFestivalNoPhotos(){
	    	
	    	List<Integer> lstFestivalNoPhoto=new ArrayList<Integer>();
			Cursor cur = this.db.rawQuery("Select AID,FestivalImage from "+ 
			   				              " tbl_FestivalDesc", null);			
			while(cur.moveToNext()) {
				if(cur.getString(1)==null || cur.getString(1).toString().length()==0){
					Log.i("stringBuilder",""+cur.getInt(0));
					lstFestivalNoPhoto.add(cur.getInt(0));
				}
				else{					
							if(!externalStorageManager.checkIfPathExist(cur.getString(1)))
							{
								Log.i("stringBuilder",""+cur.getInt(0));
								lstFestivalNoPhoto.add(cur.getInt(0));
							}
				}
		 }
			
	    	
			return  lstFestivalNoPhoto;
	    } 
	 /**
	  * Returns an empty string when the profile row is absent and null when the column is null.
	  */
	 public String selectCellNO()
	 {
		 String CellNo="";
		 final Cursor c=this.db.rawQuery("Select cellNo  from Tbl_Profile  where ID=1", null);
		 while(c.moveToNext()) {
			 CellNo=c.getString(0);
		 }
		return CellNo;
	 }

	 /**
	  * Returns a clsPdfFile only when the stored path passes checkIfPathExist, passing the AID as
	  * both its first and third constructor arguments; otherwise it returns null, including when
	  * no row matches.
	  */
	 public clsPdfFile selectClubPdf(int AID){
			clsPdfFile objClubPdfFile=null;
			Cursor c=this.db.rawQuery("Select PdfFile  from tbl_PdfFiles  where AID="+AID, null);			
			while(c.moveToNext()) {
				if(externalStorageManager.checkIfPathExist(c.getString(0)))
				{
					objClubPdfFile =new clsPdfFile(AID,c.getString(0),AID);
				}
				else
				{
					objClubPdfFile=null;
				}
			}			
			return objClubPdfFile;
	 }

	 /**
	  * Unlike the other profile readers, this one returns a profile object even when row ID=1 is
	  * absent: score 0 and empty strings. A null RegDate becomes an empty string, while typeCust
	  * and picTypeCust stay null if their columns are null.
	  */
	 public clsProfile selectSumScoreRegDate()
	 {
		 long score = 0;
		 String RegDate = "";
		 String typeCust ="";
		 String picTypeCust ="";
		 final Cursor c=this.db.rawQuery("Select SumScore,RegDate,typeCust,picTypeCust  from Tbl_Profile  where ID=1", null);
		
		while(c.moveToNext()) {
			score=c.getLong(0);				   	
			RegDate =c.getString(1);
			typeCust =c.getString(2);
			picTypeCust =c.getString(3);
		 }
		
		clsProfile pro = new clsProfile();
		if(RegDate!=null){
			pro.setRegDate(RegDate);
		}
		else pro.setRegDate("");
		pro.setSumScore(score);
		pro.setPicTypeCust(picTypeCust);
		pro.setTypeCust(typeCust);
	     return pro;
	 }

	 /**
	  * The maximum is taken only over IDs that appear as GroupID for this brand in
	  * tbl_BrandGroups, so columnName must hold group IDs. It returns 0 when the brand has no
	  * groups.
	  */
	 public long getLastIDGroup(String tableName,String columnName,clsBrand objBrand){
		 long intResult=0;					
			Cursor cu=this.db.rawQuery("select Max("+columnName+") "+  
									   "  from  "+tableName+
					                   "  where    "+columnName+
					                   "  in(Select  GroupID  from  tbl_BrandGroups "+
					                   "  where BrandID="+objBrand.getBrandID()+" )", null);
			while (cu.moveToNext()) {					
				intResult=cu.getLong(0);					 
			}		 			
		 return intResult;
	 }
	 

	 /**
	  * Builds a profile holding only the fields whose State column is 1, plus the photo and the
	  * cell number, for sending. When StateTel alone is 1, the result carries just the fixed phone
	  * and cell number. It returns null when no State flag is set or the profile row is absent.
	  */
	 public clsProfile getProfileItemsToUpdate()
	 {
		clsProfile objProfileSend=null;			
		int statePic=0;
		boolean flagNeedToSend=false;
		Cursor cp=this.db.rawQuery("Select FirstName,LastName,Lat,Lng,"+
				                   "CustAddress,CustTel,StateFirstName,"+
				                   "StateLastName,"+
				                   "StateLatLng,stateAddress,StateTel,StatePic  "+
	                               "from Tbl_Profile where ID=1", null);
		Log.i("LogService", "getProfileItemsToUpdate");
		Log.i("LogService", "c.getCount()"+cp.getCount());
		while(cp.moveToNext())
		{
			objProfileSend=new clsProfile();
			objProfileSend.setPersonalProfile(new PersonalSpecifications());
			if(cp.getInt(6)==1)// 'StateFirstName 
			{
				Log.i("LogService", "c.getInt(6)"+cp.getInt(6));  
				objProfileSend.getPersonalProfile().setName(cp.getString(0));
				flagNeedToSend=true;
			}
			if (cp.getInt(7)==1)// 'StateLastName 
			{
				Log.i("LogService", "c.getInt(7)"+cp.getInt(7));
				objProfileSend.getPersonalProfile().setLName(cp.getString(1));
				flagNeedToSend=true;
			}
			if(cp.getInt(8)==1)//'StateLatLng 
			{
				Log.i("LogService", "c.getInt(8)"+cp.getInt(8));
				objProfileSend.getPersonalProfile().setLat(cp.getDouble(2));
				objProfileSend.getPersonalProfile().setLng(cp.getDouble(3));
				flagNeedToSend=true;
			}
			if(cp.getInt(9)==1)//'stateAddress 
			{
				Log.i("LogService", "c.getInt(9)"+cp.getInt(9));
				objProfileSend.getPersonalProfile().setAddress(cp.getString(4));
				flagNeedToSend=true;
			}
			if(cp.getInt(10)==1)//'StateTel'
			{
				Log.i("LogService", "c.getInt(10)"+cp.getInt(10));
				objProfileSend.getPersonalProfile().setFixedPhone(cp.getString(5));
				flagNeedToSend=true;
			}
			if (cp.getInt(11)==1)// 'StatePic
			{
				Log.i("LogService", "c.getInt(11)"+cp.getInt(11));
				statePic=1;
				flagNeedToSend=true;
			}
		}
		// statePic can only be 1 after the loop created objProfileSend, so the photo is always
		// written into an existing object.
		if (statePic==1)// 'StatePic
		{
			Cursor c=this.db.rawQuery(" Select  Photo  from  Tbl_Profile  where ID=1 ", null);
			while (c.moveToNext()) {
				objProfileSend.setPhotoProfile(c.getString(0));
			}				
		}
		// The flag is only set inside the loop over row ID=1, so selectSummaryProfile finds that
		// same row here and pro is non-null.
		if (flagNeedToSend==true)
		{
			clsProfile pro=this.selectSummaryProfile();				
			Log.i("LogService", "selectSummaryProfile pro.getCellNo()  "+pro.getCellNo());
			if(objProfileSend!=null)
			objProfileSend.setCellNo(pro.getCellNo());
		}
		else
		{
			objProfileSend=null;
			Log.i("LogService", "flagNeedToSend!=true");
		}
		return objProfileSend;
	 }

	 /**
	  * Returns null when the profile row is absent; otherwise it fills contact, address, location,
	  * password and lock fields but leaves the photo undecoded.
	  */
	 public clsProfile getProfileFardi()
	 {
		  clsProfile pro=null;	
			Cursor cu=this.db.rawQuery("Select cellNo,FirstName,LastName,CustTel,CustAddress,Photo," +
					                 "Lat,Lng,Password,LockEnabled   from Tbl_Profile where ID=1", null);
			while(cu.moveToNext()) {
				 pro=new clsProfile();
				 pro.setCellNo(cu.getString(0));					 
				 pro.setPersonalProfile(new PersonalSpecifications());
				 pro.getPersonalProfile().setName(cu.getString(1));
				 pro.getPersonalProfile().setLName(cu.getString(2));
				 pro.getPersonalProfile().setFixedPhone(cu.getString(3));
				 pro.getPersonalProfile().setAddress(cu.getString(4));	 
				 pro.setPhotoProfile(cu.getString(5));
				 pro.getPersonalProfile().setLat(cu.getDouble(6));
				 pro.getPersonalProfile().setLng(cu.getDouble(7));
				 pro.getPersonalProfile().setPassWord(cu.getString(8));
				 pro.getPersonalProfile().setLockEnabled(cu.getInt(9));			
			}		
				 
		  return  pro;
	 }

	 /**
	  * Returns the raw stored photo string, or null when the row is absent, the column is null or
	  * the query throws.
	  */
	 public String getProfilePhoto()
	 {
		  String str=null;
		  try {
			  Cursor cu=this.db.rawQuery("Select  Photo  from Tbl_Profile where ID=1", null);				
				if(cu==null)
					Log.i("asas", "c==null");
				Log.i("asas", "count "+cu.getCount());
				while(cu.moveToNext()) {
						str=cu.getString(0);
						Log.i("asas", "pic "+str);
				}
		} catch (Exception e) {
			 Log.i("asas", "Exception "+e.getMessage());
		}
			
		  
		  
		  return str;  		 
	 }

	 /**
	  * Returns the gallery rows whose NewsAID equals the news item's AID.
	  */
	 public List<clsNewsPhoto> selectNewsPhotos(clsNews objNews)
     {
		 clsNewsPhoto photo;
		 List<clsNewsPhoto> lstNewsPhoto=new ArrayList<clsNewsPhoto>();
		 String sql="select AID,NewsPhotoUrl,NewsPhotoTitle from  tbl_NewsPhoto "+
		 		    	   " where NewsAID="+objNews.getAID();
		 final 	Cursor cu= this.db.rawQuery(sql, null);
		 while (cu.moveToNext()) {
			  photo= new clsNewsPhoto();
			  photo.setAID(cu.getInt(0));								  
			  photo.setNewsPhotoUrl(cu.getString(1));
			  photo.setNewsPhotoTitle(cu.getString(2));								 
     		  lstNewsPhoto.add(photo);				    	 
		 }		
		 return lstNewsPhoto;
	 }

	 /**
	  * Restricts the catalogue to products listed in tblNewOfferProds. The product columns keep
	  * the same positions as in selectAllProducts, so the loop uses the same indexes, with the
	  * open order's Qty (or 0) in column 16.
	  */
	 public List<clsProduct> getAllProductsNewOffer(){
			
			List<clsProduct> lstProduct=new ArrayList<clsProduct>();
			final 	Cursor cu;
			clsOrder objOrder=getCurrentOrder();
			if(objOrder==null)
				cu=this.db.rawQuery("Select tblNewOfferProds.ProdID,ProdName,ProdDescr"+
						            ",NewPrice,OldPrice,TypeAward,unit,decimalOrder,Description2"+
						            ",tbl_ProductDesc.ProdIDMap,ImgUrl,isMojood, disPercent"+
						            " ,isCommingSoon,_min,_max "+
						            " ,0  from  tbl_ProductDesc  "+
						            " inner join tblNewOfferProds  "+
						            " on tblNewOfferProds.ProdID=tbl_ProductDesc.ProdID  ", null);		
			else
			{	cu=this.db.rawQuery(" select a.*,b.Qty from  "+ 
					                " (Select tblNewOfferProds.ProdID,ProdName,ProdDescr,NewPrice,OldPrice,TypeAward,unit,decimalOrder,Description2,tbl_ProductDesc.ProdIDMap,ImgUrl,isMojood, disPercent "+ 
					                " ,isCommingSoon,_min,_max  from  "+
					                " tbl_ProductDesc   inner join tblNewOfferProds "+ 
					                " on tblNewOfferProds.ProdID=tbl_ProductDesc.ProdID)as a  LEFT OUTER JOIN " +
			                        " (select tbl_Order_Details.ProdID,tbl_Order_Details.Qty from tbl_Order_Details "+
			                        " inner join tbl_Order   on tbl_Order.orderIDOffline=tbl_Order_Details.OrderIDOffline "+
			                        " where tbl_Order.orderIDOffline="+objOrder.getOrderID()+")as b  " +
			                        " on a.ProdID=b.ProdID", null);
			}		
			while(cu.moveToNext()) {
				clsProduct objProd=new clsProduct(cu.getLong(0),cu.getString(1),1);
				objProd.setProdDescription(cu.getString(2));				
				objProd.setNewPrice(cu.getLong(3));				
				objProd.setOldPrice(cu.getLong(4));
				objProd.setDescription2(cu.getString(8));
				objProd.setProdIDMap(cu.getLong(9));
				objProd.setOrderAmount(cu.getDouble(16));
				if(cu.getInt(11)==0) objProd.setIsMojood(true); else objProd.setIsMojood(false);
				objProd.setDisPercent(cu.getLong(12));
				if(cu.getInt(13)==0) objProd.setCommingSoon(true); else objProd.setCommingSoon(false);
				objProd.set_min(cu.getInt(14));
				objProd.set_max(cu.getInt(15));
				objProd.setTypeAward(cu.getInt(5));
				objProd.setUnit(cu.getString(6));
				objProd.setDecimalOrder(cu.getInt(7));
				objProd.setImgUrl(cu.getString(10));
				lstProduct.add(objProd);
			}			
			return lstProduct;
	 }

	 /**
	  * Returns every About tab regardless of Status; Status is copied so callers can filter.
	  */
	 public List<clsAbout> readAllTabsAboutOffline()
	 {
		List<clsAbout> lstAboutTabs=new ArrayList<clsAbout>();
		 Cursor c=this.db.rawQuery("Select ID,Title,Description,PhotoUrl,VideoUrl,Status  from  tblAboutTabs ", null);			 			
		 while(c.moveToNext()) {	
			clsAbout objAboutTab=new clsAbout(c.getInt(0),c.getString(1));          
			objAboutTab.setPhotoUrl(c.getString(3));
			objAboutTab.setVideoUrl(c.getString(4));
			objAboutTab.setDescription(c.getString(2));				
			objAboutTab.setStatus(c.getInt(5));
			lstAboutTabs.add(objAboutTab);
		}	
		return lstAboutTabs;
	 }

	 /**
	  * Fills the given object in place from the tab with the same ID and returns that same object;
	  * when no row matches, it is returned unchanged.
	  */
	 public clsAbout getDetailAbout(clsAbout objAbout)
	 {
		Cursor c=this.db.rawQuery("Select ID,Title,Description,PhotoUrl,VideoUrl,Status " +
								  " from  tblAboutTabs  where ID="+objAbout.getID(), null);
		
		while(c.moveToNext())
		{			
			objAbout.setPhotoUrl(c.getString(3));
			objAbout.setVideoUrl(c.getString(4));
			objAbout.setDescription(c.getString(2));
			objAbout.setStatus(c.getInt(5));				
		}
		
		return objAbout;
	 }

	 /**
	  * Returns every product group, with no brand filter.
	  */
	 public List<clsProdGroup> getListGroups()
	 {
		 List<clsProdGroup> lstProdGroup=new ArrayList<clsProdGroup>();
		 final Cursor cu=this.db.rawQuery("Select tbl_ProdGroup.GroupID,tbl_ProdGroup.GroupName "+ 
			     								  "  from   tbl_ProdGroup  ", null);
		 while(cu.moveToNext()) {
			 lstProdGroup.add(new clsProdGroup(cu.getLong(0),cu.getString(1)));
		 }				
		 return lstProdGroup;
	 }

	 /**
	  * Returns the maximum over the whole table, or 0 when it is empty.
	  */
	 public long getLastIDGroup(String tableName,String columnName){
		 long intResult=0;					
			Cursor cu=this.db.rawQuery("select Max("+columnName+") "+  
									   "  from  "+tableName+
					                   "  ", null);
			while (cu.moveToNext()) {					
				intResult=cu.getLong(0);					 
			}		 			
		 return intResult;
	 }



	 /**
	  * Matches forms whose Status is neither -1 nor 1, plus every form with RepeatQ=1. A form with
	  * Status=1 and RepeatQ=1 therefore appears here and in GetAllSurveyFormSent.
	  */
	 public List<clsSurveyForm> GetAllSurveyFormsNotSend()
	 {
	    	 List<clsSurveyForm> lstSurveyForm=new ArrayList<clsSurveyForm>();	    	 
	    	
	    	 Cursor cu=this.db.rawQuery("Select IDSurveyForm,Title,Photo,RepeatQ,Status " +
	    	 							   " from  tblSurveyForms  where (Status!=-1  and Status!=1) or  RepeatQ=1", null);
			 while (cu.moveToNext()) {
				 clsSurveyForm f= new clsSurveyForm();
				 f.setSurveyID(cu.getLong(0));				
				 f.setTitle(cu.getString(1));
				 f.setPhoto(cu.getString(2));	
				 f.setRepeatQ(cu.getInt(3));
				 f.setSurveyStatus(cu.getInt(4));
				 lstSurveyForm.add(f);
			}
			 
	    	
			return  lstSurveyForm;
	    } 
	 
	 /**
	  * Returns the products linked to objProd through tblSimilarProducts. Order quantity is not
	  * joined, so the order amount stays at its default. An error is logged and returns whatever
	  * was collected.
	  */
	 public List<clsProduct> selectSimilarProducts(clsProduct objProd)
	 {
		 List<clsProduct> lstProduct=new ArrayList<clsProduct>();
		 try
		 {		     
			   Cursor cur=this.db.rawQuery("Select tbl_ProductDesc.ProdID,ProdName,ProdDescr,NewPrice,OldPrice,unit,decimalOrder,Description2,tbl_ProductDesc.ProdIDMap,ImgUrl,isMojood, disPercent ,isCommingSoon,_min,_max,TypeAward  "+
					   					   "from   tbl_ProductDesc  inner join  tblSimilarProducts " +
					   					   " on tblSimilarProducts.similarProdID=tbl_ProductDesc.ProdID "+   
					   					   "   where    tblSimilarProducts.ProdID="+objProd.getProdID(), null);
				  while(cur.moveToNext())
				  {					  
		      	     clsProduct p= new clsProduct();
		      	     p.setProdID(cur.getLong(0));
		      	     p.setProdName(cur.getString(1));
		      	     p.setProdDescription(cur.getString(2));
		      	     p.setOldPrice(cur.getLong(4));
		      	     p.setNewPrice(cur.getLong(3));
		      	     p.setUnit(cur.getString(5));
		      	     p.setDecimalOrder(cur.getInt(6));
		      	     p.setDescription2(cur.getString(7));
		      	     p.setProdIDMap(cur.getLong(8));
		      	     p.setImgUrl(cur.getString(9));
		      	     if(cur.getInt(10)==0) p.setIsMojood(true); else p.setIsMojood(false);
		      	     p.setDisPercent(cur.getLong(11));
		      	     if(cur.getInt(12)==0) p.setCommingSoon(true); else p.setCommingSoon(false);
		      	     p.set_min(cur.getInt(13));
		      	     p.set_max(cur.getInt(14));
		      	     p.setTypeAward(cur.getInt(15));
		      	     lstProduct.add(p);
		      	     
				  }
		}
		 catch (Exception e) {
			 Log.i("sdsd", "ex"+e.toString());
		}	 
		return lstProduct;
	 }

	 /**
	  * Returns every branch, ordered by branchID.
	  */
	 public List<clsBranch> selectBranches()
	 {
		 List<clsBranch> lstBranch=new ArrayList<clsBranch>();
		 Cursor cur=this.db.rawQuery("Select AID,branchID,branchName,branchDescription" +
				                        ",branchLatitude,branchLongitude,branchManager,branchPhones" +
				                        ",branchAddress from  tblBranch ORDER BY branchID ASC", null);			 			
		while(cur.moveToNext())
		{			
			 clsBranch objBranch=new clsBranch();	
			 objBranch.setAID(cur.getInt(0));
			 objBranch.setBranchID(cur.getLong(1));
			 objBranch.setBranchName(cur.getString(2));
			 objBranch.setBranchDescription(cur.getString(3));
			 objBranch.setBranchLatitude(cur.getDouble(4));
			 objBranch.setBranchLongitude(cur.getDouble(5));
			 objBranch.setBranchManager(cur.getString(6));
			 objBranch.setBranchPhones(cur.getString(7));
			 objBranch.setBranchAddress(cur.getString(8));		      
			 lstBranch.add(objBranch);
		}
		return  lstBranch;
	 }


	 
	 /**
	  * Matches forms with Status -1 or 1; RepeatQ is read but not filtered on, and unlike the
	  * not-sent list, Status is not copied onto the objects.
	  */
	 public List<clsSurveyForm> GetAllSurveyFormSent()
	 {
	    	 List<clsSurveyForm> lstSurveyForm=new ArrayList<clsSurveyForm>();	    	 
	    	 Cursor cu=this.db.rawQuery("Select IDSurveyForm,Title,Photo,RepeatQ" +
	    	 							" from  tblSurveyForms  where " +
	    	 							" (Status=-1 or Status=1)  ", null);
			 while (cu.moveToNext()) {
				 clsSurveyForm f= new clsSurveyForm();
				 f.setSurveyID(cu.getLong(0));				
				 f.setTitle(cu.getString(1));
				 f.setPhoto(cu.getString(2));
				 f.setRepeatQ(cu.getInt(3));
				 lstSurveyForm.add(f);
			}
			 
	    	
			return  lstSurveyForm;
	    }

	 /**
	  * Returns the questions of one form in table order.
	  */
	 public List<clsSurveyQuestion> selectQuestionList(clsSurveyForm objForm)
	 {
		 List<clsSurveyQuestion> lstQuestion= new ArrayList<clsSurveyQuestion>();
		 String query="Select IDSurveyQuestion,QuestionTitle,QuestionType"+
				 			  " from  tblSurveyQuestions where IDSurveyForm="+objForm.getSurveyID();
		 Cursor cu=this.db.rawQuery(query, null);			
		 while (cu.moveToNext()) {
			 clsSurveyQuestion objQuestion= new clsSurveyQuestion();
			 objQuestion.setQuestionID(cu.getLong(0));  
			 objQuestion.setQuestionTitle(cu.getString(1));			
			 objQuestion.setQuestionType(cu.getInt(2));
			 lstQuestion.add(objQuestion);
		}			
		return lstQuestion;
	 }

	 /**
	  * Each stored photo response is returned with selected set to false, so any selection starts
	  * cleared.
	  */
	 public List<clsSurveyQuestionPhotoAnswer> selectSurveyQuestionPhoto(clsSurveyForm objForm,clsSurveyQuestion objQuestion)
     {
		 List<clsSurveyQuestionPhotoAnswer> lstSurveyQuestionPhotoAnswer = new ArrayList<clsSurveyQuestionPhotoAnswer>();		
		 String query="Select ResponseAID,ImageFileName from  tblSurveyPhotoResponse"+
						  " where IDSurveyForm="+objForm.getSurveyID()+
						  " and IDSurveyQuestion="+objQuestion.getQuestionID();
		 final Cursor cu=this.db.rawQuery(query, null);	   	
		 while (cu.moveToNext()) {		   			
			clsSurveyQuestionPhotoAnswer photo= new clsSurveyQuestionPhotoAnswer();
			photo.setAID(cu.getInt(0));
			photo.setImageFileName(cu.getString(1));
			photo.setSelected(false);
			lstSurveyQuestionPhotoAnswer.add(photo);
		}
		return lstSurveyQuestionPhotoAnswer;
	 }

	 /**
	  * Returns every rate response of the question with its stored rate, including rates of 0;
	  * SelectCustAnswersOfSurvey keeps only those above 0.
	  */
	 public List<clsSurveyQuestionRateAnswer> SelectRateResponseList(clsSurveyForm objForm,clsSurveyQuestion objQuestion)
     {
		 List<clsSurveyQuestionRateAnswer> lstSurveyQuestionRateAnswer = new ArrayList<clsSurveyQuestionRateAnswer>();		
		 String query="Select ResponseAID,ResponseTitle,ResponseImageUrl,ResponseRate" +
				  	  " from  tblSurveyRateResponse"+
				  	  " where IDSurveyForm="+objForm.getSurveyID()+
				  	  " and IDSurveyQuestion="+objQuestion.getQuestionID();
		 final Cursor cu=this.db.rawQuery(query, null);
		 while (cu.moveToNext()) {
			clsSurveyQuestionRateAnswer response = new clsSurveyQuestionRateAnswer();
			response.setAID(cu.getLong(0));				
			response.setTitle(cu.getString(1));
			response.setImageUrl(cu.getString(2));
			response.setRate(cu.getDouble(3));
			lstSurveyQuestionRateAnswer.add(response);
		}
		return lstSurveyQuestionRateAnswer;
	 }

	 /**
	  * isSelected 0 maps to false and any other value to true.
	  */
	 public List<clsSurveyQuestionMultiAnswer> SelectMultiResponseList(clsSurveyForm objForm,clsSurveyQuestion objQuestion)
	 {
		 List<clsSurveyQuestionMultiAnswer> lstSurveyQuestionMultiAnswer = new ArrayList<clsSurveyQuestionMultiAnswer>();		
		 String query="Select ResponseAID,ResponseTitle,ResponseImageUrl,isSelected"+ 
 				   " from  tblSurveyMultiResponse"+
 				   " where IDSurveyForm="+objForm.getSurveyID()+
 				   " and IDSurveyQuestion="+objQuestion.getQuestionID();
		 final Cursor cu=this.db.rawQuery(query, null);
		 while (cu.moveToNext()) {
			clsSurveyQuestionMultiAnswer objObject=new clsSurveyQuestionMultiAnswer();
			objObject.setAID(cu.getLong(0));				
			objObject.setTitle(cu.getString(1));
			objObject.setImageUrl(cu.getString(2));
			if(cu.getInt(3)==0)
				objObject.setSelected(false);
			else
				objObject.setSelected(true);
			lstSurveyQuestionMultiAnswer.add(objObject);
         }
		 return lstSurveyQuestionMultiAnswer;
	 }

	 /**
	  * Each row is inserted into tbl_ProductDesc; when insert returns 0 or less, the same values
	  * are applied as an update to the row whose fieldName column equals this row's fieldName
	  * value. The values must contain fieldName, because its value is used as the bound update
	  * argument.
	  */
	 public void insertOrUpdate(String tableName,
			 					List<ContentValues> lstValues,
			 					String fieldName)
	 {
			for(ContentValues values: lstValues)
		    {	      	    	
				 Log.i("ContentValues", values.getAsString(fieldName)+"**************");
			     long res=db.insert("tbl_ProductDesc",null,values);
			     if(res<=0)
			     {		   	    
			    	 db.update("tbl_ProductDesc", values,""+fieldName+"=?",new String[]{values.getAsString(fieldName)});
			     }
			}
	 }
	 
	 /**
	  * This column list has ProdBrandID and ProdGroupID at positions 3 and 4, which pushes every
	  * later column two places right, so the Qty (or 0) is at 18 and the loop indexes differ from
	  * selectAllProducts.
	  */
	 public List<clsProduct> selectAllProductsWithBrand(clsBrand objBrand)
	 {
		 List<clsProduct> lstProduct=new ArrayList<clsProduct>();
		 final 	Cursor cu;
			clsOrder objOrder=getCurrentOrder();
			if(objOrder==null)
				cu=this.db.rawQuery("Select ProdID,ProdName,ProdDescr,ProdBrandID,ProdGroupID,NewPrice,OldPrice" +
					                ",TypeAward,unit,decimalOrder,Description2,ProdIDMap,ImgUrl,isMojood, disPercent " +
					                ",isCommingSoon,_min,_max" +
					                ",0 " +
					                " from tbl_ProductDesc   where ProdBrandID="+objBrand.getBrandID(), null);		
			else
			{	cu=this.db.rawQuery(" select a.*,b.Qty from   "+ 
					                " (Select ProdID,ProdName,ProdDescr,ProdBrandID,ProdGroupID,NewPrice,OldPrice,TypeAward,unit,decimalOrder,Description2,ProdIDMap,ImgUrl" +
			                        ",isMojood, disPercent,isCommingSoon,_min,_max "+ 
			                        "  from tbl_ProductDesc  where ProdBrandID="+objBrand.getBrandID()+")as a  " +
			                        "LEFT OUTER JOIN " +
			                        " (select tbl_Order_Details.ProdID,tbl_Order_Details.Qty from tbl_Order_Details "+
			                        " inner join tbl_Order   on tbl_Order.orderIDOffline=tbl_Order_Details.OrderIDOffline "+
			                        " where tbl_Order.orderIDOffline="+objOrder.getOrderID()+")as b  " +
			                        " on a.ProdID=b.ProdID", null);
			}		
			while(cu.moveToNext()) {
				clsProduct objProd=new clsProduct(cu.getLong(0),cu.getString(1),1);
				objProd.setProdDescription(cu.getString(2));
				objProd.setOldPrice(cu.getLong(6));				
				objProd.setNewPrice(cu.getLong(5));	
				objProd.setProdBrandID(cu.getLong(3));				
				objProd.setProdGroupID(cu.getLong(4));
				// Column 18 is the literal 0 when no order is open, or the joined quantity (NULL,
				// read as 0, for products not in the order).
				objProd.setOrderAmount(cu.getDouble(18));
				if(cu.getInt(13)==0) objProd.setIsMojood(true); else objProd.setIsMojood(false);
				objProd.setDisPercent(cu.getLong(14));
				if(cu.getInt(15)==0) objProd.setCommingSoon(true); else objProd.setCommingSoon(false);
				objProd.set_min(cu.getInt(16));
				objProd.set_max(cu.getInt(17));
				objProd.setDescription2(cu.getString(10));		
				objProd.setProdIDMap(cu.getLong(11));
				objProd.setTypeAward(cu.getInt(7));
				objProd.setUnit(cu.getString(8));
				objProd.setDecimalOrder(cu.getInt(9));
				objProd.setImgUrl(cu.getString(12));
				lstProduct.add(objProd);
			}			
			return lstProduct;
	 }
	 
	 /**
	  * Filters by group with the same column layout as selectAllProductsWithBrand;
	  * selectAllProductsWithGroup below runs the same queries.
	  */
	 public List<clsProduct> selectAllProductWithGroup(clsProdGroup objGroup)
	 {
		 List<clsProduct> lstProduct=new ArrayList<clsProduct>();
		 final 	Cursor cu;
			clsOrder objOrder=getCurrentOrder();
			if(objOrder==null)
				cu=this.db.rawQuery("Select ProdID,ProdName,ProdDescr" +
									",ProdBrandID,ProdGroupID,NewPrice,OldPrice,TypeAward,unit" +
									",decimalOrder,Description2,ProdIDMap,ImgUrl ,isMojood, " +
									" disPercent" +
									",isCommingSoon " +
									",_min,_max " +
									",0" +
									" from tbl_ProductDesc   " +
									" where ProdGroupID="+objGroup.getGroupID(), null);		
			else
			{	cu=this.db.rawQuery(" select a.*,b.Qty from   "+ 
					                " (Select ProdID,ProdName,ProdDescr,ProdBrandID,ProdGroupID,NewPrice,OldPrice,TypeAward,unit,decimalOrder,Description2,ProdIDMap,ImgUrl" +
					                ",isMojood, disPercent,isCommingSoon,_min,_max "+ 
			                        " from tbl_ProductDesc  where ProdGroupID="+objGroup.getGroupID()+")as a  " +
			                        "LEFT OUTER JOIN " +
			                        " (select tbl_Order_Details.ProdID,tbl_Order_Details.Qty from tbl_Order_Details "+
			                        " inner join tbl_Order   on tbl_Order.orderIDOffline=tbl_Order_Details.OrderIDOffline "+
			                        " where tbl_Order.orderIDOffline="+objOrder.getOrderID()+")as b  " +
			                        " on a.ProdID=b.ProdID", null);
			}		
			while(cu.moveToNext()) {
				clsProduct objProd=new clsProduct(cu.getLong(0),cu.getString(1),1);
				objProd.setProdDescription(cu.getString(2));
				objProd.setOldPrice(cu.getLong(6));				
				objProd.setNewPrice(cu.getLong(5));	
				objProd.setProdBrandID(cu.getLong(3));				
				objProd.setProdGroupID(cu.getLong(4));
				objProd.setOrderAmount(cu.getDouble(18));
				objProd.setDescription2(cu.getString(10));		
				objProd.setProdIDMap(cu.getLong(11));
				objProd.setTypeAward(cu.getInt(7));
				objProd.setUnit(cu.getString(8));
				objProd.setDecimalOrder(cu.getInt(9));
				objProd.setImgUrl(cu.getString(12));
				if(cu.getInt(13)==0) objProd.setIsMojood(true); else objProd.setIsMojood(false);
				objProd.setDisPercent(cu.getLong(14));
				if(cu.getInt(15)==0) objProd.setCommingSoon(true); else objProd.setCommingSoon(false);
				objProd.set_min(cu.getInt(16));
				objProd.set_max(cu.getInt(17));
				lstProduct.add(objProd);
			}				
			return lstProduct;
	 }

	 /**
	  * Returns the last stored text answer for the form and question, or an empty string when
	  * there is none.
	  */
	 public String ReadResponseTxt(clsSurveyForm objForm,clsSurveyQuestion objQuestion)
	 {
		 String txt="";
		 Cursor c=this.db.rawQuery("Select ResponseTxt  from tblTxtQuestionAnswer  where AppID="+objForm.getSurveyID()+
				 				   "  and  QuestionID="+objQuestion.getQuestionID(), null);
		 while(c.moveToNext()) {
			 txt=c.getString(0);
		 }
		 return txt;
	 }

	 /**
	  * First reads the sub-questions, then runs one answer query per sub-question, closing each
	  * answer cursor as it goes.
	  */
	 public List<clsSubQuestion> getListSubQuestions(clsSurveyForm objForm,clsSurveyQuestion objQuestion)
	 {
		 List<clsSubQuestion> lstSubQuestion=new ArrayList<clsSubQuestion>();
		 Cursor cu=this.db.rawQuery("Select IDSubQuestion,AppID,QuestionID,SubText  from  tblSubQuestion  where   AppID="+objForm.getSurveyID()+
				 					"   and QuestionID="+objQuestion.getQuestionID(), null);
		 while(cu.moveToNext()) {
			 clsSubQuestion objSubQuestion=new clsSubQuestion();
			 objSubQuestion.setAppID(objForm.getSurveyID());
			 objSubQuestion.setQuestionID(objQuestion.getQuestionID());
			 objSubQuestion.setIDSubQuestion(cu.getLong(0));
			 objSubQuestion.setSubText(cu.getString(3));
			 lstSubQuestion.add(objSubQuestion);
		 }
		 for(clsSubQuestion objSubQuestion:lstSubQuestion)
		 {
			 Cursor c=this.db.rawQuery("select ResponseID,SubQuestionID,ResponseText,Selected  from tblSubQuestionAnswer "+
					 				   " where  SubQuestionID="+objSubQuestion.getIDSubQuestion(), null);
			 List<clsSubQuestionAnswer> lstAnswers=new ArrayList<clsSubQuestionAnswer>();
			 while(c.moveToNext()) {
				 clsSubQuestionAnswer objAnswer=new clsSubQuestionAnswer();
				 objAnswer.setResponseID(c.getLong(0));
				 objAnswer.setSubQuestionID(c.getLong(1));
				 objAnswer.setResponseText(c.getString(2));
				 objAnswer.setIsSelected(c.getInt(3));
				 lstAnswers.add(objAnswer);
				 // The answer list is attached only once a first answer row exists, so a
				 // sub-question with no answers keeps its default list.
				 objSubQuestion.setLstSubAnswers(lstAnswers);
			 }
			 c.close();
		 }
		 return lstSubQuestion;
	 }

	 /**
	  * Returns every answer of one sub-question with its Selected value.
	  */
	 public List<clsSubQuestionAnswer> getListAnswer(clsSubQuestion objSubQuestion)
	 {
		 List<clsSubQuestionAnswer> lstAnswers=new ArrayList<clsSubQuestionAnswer>();
		 Cursor c=this.db.rawQuery("  select ResponseID,SubQuestionID,ResponseText,Selected   from tblSubQuestionAnswer "+
				 				   "  where SubQuestionID="+objSubQuestion.getIDSubQuestion(), null);
		 while(c.moveToNext()) {
			 clsSubQuestionAnswer objAnswer=new clsSubQuestionAnswer();
			 objAnswer.setIsSelected(c.getInt(3));
			 objAnswer.setResponseText(c.getString(2));
			 objAnswer.setResponseID(c.getLong(0));
			 objAnswer.setSubQuestionID(c.getLong(1));
			 lstAnswers.add(objAnswer);
		 }
		 return lstAnswers;
	 }

	 /**
	  * Returns the last Txt for the ID, or an empty string when there is no such row.
	  */
	 public String ReadMessageSurvey(int ID)
	 {
		 String txt="";
		 Cursor c=this.db.rawQuery("select Txt  from tblMessagesTxt  where  ID="+ID, null);
		 while(c.moveToNext()) {
			 txt=c.getString(0);
		 }
		 return txt;
	 }

	 /**
	  * The open order is the tbl_Order row with Status=0. Many methods call this before every
	  * query. It returns null when none exists and, if several are open, the last one read.
	  */
	 public clsOrder getCurrentOrder()
	 {
		 clsOrder objOrder=null;
		 Cursor c=this.db.rawQuery("Select orderIDOffline   from tbl_Order  where Status=0", null);
		 while(c.moveToNext()) {
			 objOrder=new clsOrder();
			 objOrder.setOrderID(c.getInt(0));
		 }
		 c.close();
		 return objOrder;
	 }

	 /**
	  * Adds, changes or removes one product line in the open order, creating the order first when
	  * none exists. A qty above 0 inserts or updates the line, while 0 or less deletes it, so
	  * SaveOrder(p, 0) removes p from the cart.
	  */
	 public void SaveOrder(clsProduct objProduct,double qty)
	 {
		 clsOrder objOrder=getCurrentOrder();
		 if(objOrder==null)
		 {
			 // The order date is the value of Utilities.getCurrentShamsidate, a dash, then the
			 // local time as HH:mm:ss.
			 String strDate=Utilities.getCurrentShamsidate()+"-"+Convert_To_Persian_Time(new Date());
			 ContentValues values=new ContentValues();
			 values.put("Status", 0);
			 values.put("orderDate", strDate);
			 db.insert("tbl_Order", "", values);
			 // The order is read back after the insert so its generated orderIDOffline is
			 // available for the detail row.
			 objOrder=getCurrentOrder();
			 Log.i("SaveOrder", "DateStr  "+strDate+"   ProdID "+objProduct.getProdID());
		 }
		 if(qty>0)
		 {
			 ContentValues values=new ContentValues();
			 values.put("OrderIDOffline", Long.valueOf(objOrder.getOrderID()));
			 values.put("ProdID", Long.valueOf(objProduct.getProdID()));
			 values.put("Qty", qty);
			 long res=db.insert("tbl_Order_Details", "", values);
			 Log.i("SaveOrder", "res   insert "+res+"   ProdID "+objProduct.getProdID());
			 Log.i("SaveOrder", "res   insert "+res+"   Qty "+qty);
			 // row already exists for this product, so update its quantity instead
			 if(res<=0)
			 {
				 ContentValues valuesUpdate=new ContentValues();
				 valuesUpdate.put("OrderIDOffline", Long.valueOf(objOrder.getOrderID()));
				 valuesUpdate.put("ProdID", Long.valueOf(objProduct.getProdID()));
				 valuesUpdate.put("Qty", qty);
				 long resUpdate=db.update("tbl_Order_Details", valuesUpdate,
						 "OrderIDOffline="+objOrder.getOrderID()+"  and ProdID="+objProduct.getProdID(), null);
				 Log.i("SaveOrder", "res   update "+resUpdate+"   ProdID "+objProduct.getProdID());
				 Log.i("SaveOrder", "res   update "+resUpdate+"   Qty "+qty);
			 }
		 }
		 else
		 {
			 // The order row itself remains even when its last line is removed, so an empty open
			 // order can exist.
			 db.delete("tbl_Order_Details",
					 "OrderIDOffline="+objOrder.getOrderID()+"  and ProdID="+objProduct.getProdID(), null);
		 }
	 }

	 /**
	  * Formats the time of day only, as HH:mm:ss in the device's default time zone; any formatting
	  * error returns an empty string.
	  */
	 private String Convert_To_Persian_Time(Date date)
	 {
		 try {
			 String formattedDate=new SimpleDateFormat("HH:mm:ss").format(date);
			 Log.i("LocalTime", "---------------formattedDate"+formattedDate);
			 return formattedDate;
		 } catch (Exception e) {
			 return "";
		 }
	 }

	 /**
	  * Always returns an order object. Its lines are the open orders' details joined with their
	  * catalogue rows, so lines whose product is missing from tbl_ProductDesc are skipped. With no
	  * lines, the order ID stays at its default and the list is empty.
	  */
	 public clsOrder selectShoppingList()
	 {
		 clsOrder objOrder=new clsOrder();
		 List<clsOrderDetail> lstOrderDetail=new ArrayList<clsOrderDetail>();
		 try {
			 Cursor cu=this.db.rawQuery("Select tbl_Order.orderIDOffline,a.ProdID,a.Qty,a.ProdName,a.NewPrice,a.ProdDescr,a.unit,a.decimalOrder" +
					 					",a.Description2,a.OldPrice,a.ImgUrl,a.isMojood,a.disPercent,a.isCommingSoon,a._min,a._max,a.TypeAward from " +
					 					"  (Select tbl_Order_Details.OrderIDOffline,tbl_Order_Details.ProdID,tbl_Order_Details.Qty,ProdName,NewPrice,ProdDescr,unit,decimalOrder" +
					 					",Description2,OldPrice,ImgUrl,isMojood,disPercent,isCommingSoon,_min,_max,TypeAward " +
					 					" from  tbl_ProductDesc  inner join  tbl_Order_Details "+
					 					" on tbl_ProductDesc.ProdID=tbl_Order_Details.ProdID) as a "+
					 					" inner join tbl_Order  on tbl_Order.orderIDOffline=a.orderIDOffline "+
					 					" where    tbl_Order.Status=0", null);
			 while(cu.moveToNext()) {
				 objOrder.setOrderID((int)cu.getLong(0));
				 clsProduct objProd=new clsProduct();
				 objProd.setProdID(cu.getLong(1));
				 // Runs a separate query per line to fill the unit IDs, names and package
				 // quantities, before the joined columns below are copied on.
				 SelectProductUnits(objProd);
				 objProd.setProdName(cu.getString(3));
				 objProd.setNewPrice(cu.getLong(4));
				 objProd.setProdDescription(cu.getString(5));
				 objProd.setUnit(cu.getString(6));
				 objProd.setDecimalOrder(cu.getInt(7));
				 objProd.setDescription2(cu.getString(8));
				 objProd.setOldPrice(cu.getLong(9));
				 objProd.setImgUrl(cu.getString(10));
				 if(cu.getInt(11)==0) objProd.setIsMojood(true); else objProd.setIsMojood(false);
				 objProd.setDisPercent(cu.getLong(12));
				 if(cu.getInt(13)==0) objProd.setCommingSoon(true); else objProd.setCommingSoon(false);
				 objProd.set_min(cu.getInt(14));
				 objProd.set_max(cu.getInt(15));
				 objProd.setTypeAward(cu.getInt(16));
				 clsOrderDetail objDetail=new clsOrderDetail();
				 objDetail.setObjProduct(objProd);
				 objDetail.setQty(cu.getDouble(2));
				 lstOrderDetail.add(objDetail);
			 }
		 }
		 catch (Exception e) {
			 Log.i("sdsd", "ex"+e.toString());
		 }
		 objOrder.setLstDet(lstOrderDetail);
		 return objOrder;
	 }

	 /**
	  * Counts detail rows of open orders without checking the catalogue, so it can exceed
	  * selectCntShoppingList when a product has been removed from tbl_ProductDesc.
	  */
	 public int selectCountOfOrder()
	 {
		 Cursor cu=this.db.rawQuery("Select tbl_Order_Details.ProdID from  tbl_Order_Details "+
				 					"  inner join tbl_Order  on tbl_Order.orderIDOffline=tbl_Order_Details.orderIDOffline "+
				 					" where    tbl_Order.Status=0", null);
		 if(cu!=null)
			 return cu.getCount();
		 else
			 return 0;
	 }

	 /**
	  * Records the online ID, date, time and the peigiri number on the offline order row; it
	  * returns the number of rows updated, 0 if the offline ID is unknown.
	  */
	 public long SaveOrderFinalSpec(clsOrder objOrder)
	 {
		 ContentValues values=new ContentValues();
		 values.put("orderIDOnLine", Long.valueOf(objOrder.getOrderIDOnLine()));
		 values.put("orderDate", objOrder.getOrderDate());
		 values.put("orderTime", objOrder.getOrderTime());
		 values.put("orderPeigiri", objOrder.getPeigiriNo());
		 return db.update("tbl_Order", values, "orderIDOffline="+objOrder.getOrderID(), null);
	 }

	 /**
	  * Sets Status to 1, then deletes the order's details and the order row. It returns the number
	  * of order rows deleted, 1 when the order existed and 0 otherwise.
	  */
	 public long UpdateStatusOrder(clsOrder objOrder)
	 {
		 ContentValues values=new ContentValues();
		 values.put("Status", 1);
		 db.update("tbl_Order", values, "orderIDOffline="+objOrder.getOrderID(), null);
		 db.delete("tbl_Order_Details", "OrderIDOffline="+objOrder.getOrderID(), null);
		 return db.delete("tbl_Order", "orderIDOffline="+objOrder.getOrderID(), null);
	 }

	 /**
	  * Loads each question of the form with only the customer's answers: photos taken, rates above
	  * 0, selected multi-choice items, selected sub-question answers or text. The results are
	  * attached to the questions, and the same form object is returned.
	  */
	 public clsSurveyForm SelectCustAnswersOfSurvey(clsSurveyForm objForm)
	 {
		 List<clsSurveyQuestion> lstQuestion=new ArrayList<clsSurveyQuestion>();
		 List<clsSurveyQuestionPhotoAnswer> lstPhotoAnswer=new ArrayList<clsSurveyQuestionPhotoAnswer>();
		 List<clsSurveyQuestionRateAnswer> lstRateAnswer=new ArrayList<clsSurveyQuestionRateAnswer>();
		 List<clsSurveyQuestionMultiAnswer> lstMultiAnswer=new ArrayList<clsSurveyQuestionMultiAnswer>();
		 List<clsSubQuestionAnswer> lstSubQuestionAnswer=new ArrayList<clsSubQuestionAnswer>();
		 Cursor cu=this.db.rawQuery("Select IDSurveyQuestion,QuestionType from  tblSurveyQuestions where IDSurveyForm="+objForm.getSurveyID(), null);
		 while(cu.moveToNext()) {
			 clsSurveyQuestion objQuestion=new clsSurveyQuestion();
			 objQuestion.setQuestionID(cu.getLong(0));
			 objQuestion.setQuestionType(cu.getInt(1));
			 lstQuestion.add(objQuestion);
		 }
		 for(clsSurveyQuestion objQuestion:lstQuestion)
		 {
			 Cursor c=null;
			 clsSurveyQuestionAnswer objAnswer;
			 // Fresh lists are created for each question, so no two questions share an answer
			 // list.
			 lstPhotoAnswer=new ArrayList<clsSurveyQuestionPhotoAnswer>();
			 lstRateAnswer=new ArrayList<clsSurveyQuestionRateAnswer>();
			 lstMultiAnswer=new ArrayList<clsSurveyQuestionMultiAnswer>();
			 lstSubQuestionAnswer=new ArrayList<clsSubQuestionAnswer>();
			 switch(objQuestion.getQuestionType())
			 {
			 case 1:// photo
				 c=this.db.rawQuery("Select ImageFileName from  tblSurveyPhotoResponse where  IDSurveyForm="+objForm.getSurveyID()+
						 			" and IDSurveyQuestion="+objQuestion.getQuestionID(), null);
				 while(c.moveToNext()) {
					 clsSurveyQuestionPhotoAnswer photo=new clsSurveyQuestionPhotoAnswer();
					 photo.setImageFileName(c.getString(0));
					 lstPhotoAnswer.add(photo);
				 }
				 // Photo, rate, multi-choice and sub-question types get an answer object even when
				 // no row matched, holding an empty list.
				 objAnswer=new clsSurveyQuestionAnswer();
				 objAnswer.setLstQuestionPhotoTaken(lstPhotoAnswer);
				 objQuestion.setSurveyQuestionAnswer(objAnswer);
				 break;
			 case 2:// rate
				 c=this.db.rawQuery("Select ResponseAID,ResponseRate from  tblSurveyRateResponse where  IDSurveyForm="+objForm.getSurveyID()+
						 			" and IDSurveyQuestion="+objQuestion.getQuestionID()+" and ResponseRate>0", null);
				 while(c.moveToNext()) {
					 clsSurveyQuestionRateAnswer response=new clsSurveyQuestionRateAnswer();
					 response.setAID(c.getLong(0));
					 response.setRate(c.getDouble(1));
					 lstRateAnswer.add(response);
				 }
				 objAnswer=new clsSurveyQuestionAnswer();
				 objAnswer.setLstQuestionRate(lstRateAnswer);
				 objQuestion.setSurveyQuestionAnswer(objAnswer);
				 break;
			 case 3:// multi choice
				 c=this.db.rawQuery("Select ResponseAID,isSelected from  tblSurveyMultiResponse where  IDSurveyForm="+objForm.getSurveyID()+
						 			" and IDSurveyQuestion="+objQuestion.getQuestionID()+" and isSelected=1", null);
				 while(c.moveToNext()) {
					 clsSurveyQuestionMultiAnswer objObject=new clsSurveyQuestionMultiAnswer();
					 objObject.setAID(c.getLong(0));
					 objObject.setSelected(true);
					 lstMultiAnswer.add(objObject);
				 }
				 objAnswer=new clsSurveyQuestionAnswer();
				 objAnswer.setLstQuestionMulti(lstMultiAnswer);
				 objQuestion.setSurveyQuestionAnswer(objAnswer);
				 break;
			 case 4:// sub questions
				 c=this.db.rawQuery("Select tblSubQuestionAnswer.ResponseID,tblSubQuestionAnswer.SubQuestionID   from  tblSubQuestionAnswer "+
						 			"   inner join  tblSubQuestion  on tblSubQuestion.IDSubQuestion=tblSubQuestionAnswer.SubQuestionID "+
						 			"  where  tblSubQuestion.AppID="+objForm.getSurveyID()+
						 			" and tblSubQuestion.QuestionID="+objQuestion.getQuestionID()+" and Selected=1", null);
				 while(c.moveToNext()) {
					 clsSubQuestionAnswer objSubAnswer=new clsSubQuestionAnswer();
					 objSubAnswer.setResponseID(c.getLong(0));
					 objSubAnswer.setSubQuestionID(c.getLong(1));
					 lstSubQuestionAnswer.add(objSubAnswer);
				 }
				 objAnswer=new clsSurveyQuestionAnswer();
				 objAnswer.setLstSubQuestionAnswer(lstSubQuestionAnswer);
				 objQuestion.setSurveyQuestionAnswer(objAnswer);
				 break;
			 case 5:// text
				 c=this.db.rawQuery("Select ResponseTxt from  tblTxtQuestionAnswer where  AppID="+objForm.getSurveyID()+
						 			" and QuestionID="+objQuestion.getQuestionID(), null);
				 // Text answers are attached only when a row exists, so a question without one
				 // keeps its default answer, and if several rows exist the last one wins.
				 while(c.moveToNext()) {
					 objAnswer=new clsSurveyQuestionAnswer();
					 objAnswer.setTextQuestion(c.getString(0));
					 objQuestion.setSurveyQuestionAnswer(objAnswer);
				 }
				 break;
			 // Question types other than 1 to 5 get no answer object.
			 default:
				 break;
			 }
			 // c stays null when the question type matched no case, hence the check before
			 // closing.
			 if(c!=null) c.close();
		 }
		 objForm.setLstSurveyQuestion(lstQuestion);
		 return objForm;
	 }

	 /**
	  * Inserts each row; when insert returns 0 or less, the existing row with the same ProdID is
	  * deleted and the row inserted again, so the stored product fully matches the new values,
	  * including columns the new values leave out.
	  */
	 public void insertProd(String tableName,List<ContentValues> lstValues)
	 {
		 Log.i("insertProd", "1");
		 for(ContentValues values: lstValues)
		 {
			 long c=db.insert(tableName,null,values);
			 Log.i("insertProd", " c   "+c);
			 if(c>0)
			 {
				 Log.i("insertProd", " c>0   "+c);
				 Log.i("insertProd", " ProdID  "+values.getAsLong("ProdID"));
			 }
			 else
			 {
				 // insert failed, so replace the existing row
				 Log.i("insertProd", " c <0  "+c);
				 Log.i("insertProd", " ProdID  "+values.getAsLong("ProdID"));
				 Log.i("insertProd", " Brand  "+values.getAsLong("ProdBrandID"));
				 Log.i("insertProd", " Group  "+values.getAsLong("ProdGroupID"));
				 long d=db.delete(tableName, " ProdID="+values.getAsLong("ProdID"), null);
				 Log.i("insertProd", " d  "+d);
				 Log.i("insertProd", " c  "+db.insert(tableName,null,values));
			 }
		 }
	 }

	 /**
	  * Same result as selectAllProductWithGroup, with the same column layout and Qty at column 18.
	  */
	 public List<clsProduct> selectAllProductsWithGroup(clsProdGroup objGroup)
	 {
		 List<clsProduct> lstProduct=new ArrayList<clsProduct>();
		 final 	Cursor cu;
			clsOrder objOrder=getCurrentOrder();
			if(objOrder==null)
				cu=this.db.rawQuery("Select ProdID,ProdName,ProdDescr,ProdBrandID,ProdGroupID,NewPrice,OldPrice" +
									",TypeAward,unit,decimalOrder,Description2,ProdIDMap,ImgUrl,isMojood,disPercent " +
									",isCommingSoon,_min,_max,0 " +
									"  from tbl_ProductDesc   where ProdGroupID="+objGroup.getGroupID(), null);
			else
			{	cu=this.db.rawQuery(" select a.*,b.Qty from   "+ 
					                " (Select ProdID,ProdName,ProdDescr,ProdBrandID,ProdGroupID,NewPrice,OldPrice,TypeAward,unit,decimalOrder,Description2,ProdIDMap,ImgUrl" +
					                " ,isMojood, disPercent,isCommingSoon,_min,_max "+ 
			                        "  from tbl_ProductDesc  where ProdGroupID="+objGroup.getGroupID()+")as a  " +
			                        "LEFT OUTER JOIN " +
			                        " (select tbl_Order_Details.ProdID,tbl_Order_Details.Qty from tbl_Order_Details "+
			                        " inner join tbl_Order   on tbl_Order.orderIDOffline=tbl_Order_Details.OrderIDOffline "+
			                        " where tbl_Order.orderIDOffline="+objOrder.getOrderID()+")as b  " +
			                        " on a.ProdID=b.ProdID", null);
			}
			while(cu.moveToNext()) {
				clsProduct objProd=new clsProduct(cu.getLong(0),cu.getString(1),1);
				objProd.setProdDescription(cu.getString(2));
				objProd.setOldPrice(cu.getLong(6));
				objProd.setNewPrice(cu.getLong(5));
				objProd.setProdBrandID(cu.getLong(3));
				objProd.setProdGroupID(cu.getLong(4));
				objProd.setOrderAmount(cu.getDouble(18));
				if(cu.getInt(13)==0) objProd.setIsMojood(true); else objProd.setIsMojood(false);
				objProd.setDisPercent(cu.getLong(14));
				if(cu.getInt(15)==0) objProd.setCommingSoon(true); else objProd.setCommingSoon(false);
				objProd.set_min(cu.getInt(16));
				objProd.set_max(cu.getInt(17));
				objProd.setProdIDMap(cu.getLong(11));
				objProd.setDescription2(cu.getString(10));
				objProd.setTypeAward(cu.getInt(7));
				objProd.setUnit(cu.getString(8));
				objProd.setDecimalOrder(cu.getInt(9));
				objProd.setImgUrl(cu.getString(12));
				lstProduct.add(objProd);
			}
			return lstProduct;
	 }
	 
	 /**
	  * Matches the keyword anywhere in ProdName or in ProdID compared as text, so "12" finds
	  * ProdID 3120. Any % or _ in the keyword act as LIKE wildcards. The order amount comes from
	  * the literal 0 in column 10, so no cart quantities are shown.
	  */
	 public List<clsProduct> searchTotalProducts(String strKeyWord){
			
			List<clsProduct> lstProduct=new ArrayList<clsProduct>();
			final 	Cursor cu;
				cu=this.db.rawQuery(" Select ProdID,ProdName,ProdDescr,NewPrice,OldPrice,unit,decimalOrder" +
						            ",Description2,ProdIDMap,ImgUrl,0,isMojood, disPercent" +
						            ",isCommingSoon " +
						            ",_min,_max,TypeAward "+ 
	        	                      " from tbl_ProductDesc  where  ProdName  like  ?"+ 
			                        "  or  ProdID  like  ?",
			                        new String[]{"%"+strKeyWord+"%","%"+strKeyWord+"%"});
			
			while(cu.moveToNext()) {
				clsProduct objProd=new clsProduct(cu.getLong(0),cu.getString(1),1);
				objProd.setProdDescription(cu.getString(2));
				objProd.setOldPrice(cu.getLong(4));				
				objProd.setNewPrice(cu.getLong(3));
				objProd.setOrderAmount(cu.getDouble(10));
				if(cu.getInt(11)==0) objProd.setIsMojood(true); else objProd.setIsMojood(false);
				objProd.setDisPercent(cu.getLong(12));
				if(cu.getInt(13)==0) objProd.setCommingSoon(true); else objProd.setCommingSoon(false);
				objProd.set_min(cu.getInt(14));
				objProd.set_max(cu.getInt(15));
				objProd.setDescription2(cu.getString(7));		
				objProd.setProdIDMap(cu.getLong(8));
				objProd.setUnit(cu.getString(5));
				objProd.setDecimalOrder(cu.getInt(6));
				objProd.setImgUrl(cu.getString(9));	
				objProd.setTypeAward(cu.getInt(16));
				lstProduct.add(objProd);
			}			
			return lstProduct;
	 } 
	 
	 /**
	  * Like searchTotalProducts but limited to one group; here the literal 0 sits at column 7,
	  * shifting the later indexes.
	  */
	 public List<clsProduct> searchTotalProductsGrp(String strKeyWord,clsProdGroup objGroup){
			
			List<clsProduct> lstProduct=new ArrayList<clsProduct>();
			final 	Cursor cu;
				cu=this.db.rawQuery(" Select ProdID,ProdName,ProdDescr,NewPrice,OldPrice" +
						            ",unit,decimalOrder,0,Description2,ProdIDMap,ImgUrl" +
						            " ,isMojood, disPercent,isCommingSoon ,_min,_max" +
						            ",TypeAward   "+ 
	        	                      " from tbl_ProductDesc  where ( ProdName  like  ?"+ 
			                          "  or  ProdID  like  ? ) "+ 
			                          "  and ProdGroupID="+objGroup.getGroupID(),
			                          new String[]{"%"+strKeyWord+"%","%"+strKeyWord+"%"});
			
			while(cu.moveToNext()) {
				clsProduct objProd=new clsProduct(cu.getLong(0),cu.getString(1),1);
				objProd.setProdDescription(cu.getString(2));
				objProd.setOldPrice(cu.getLong(4));				
				objProd.setNewPrice(cu.getLong(3));
				objProd.setOrderAmount(cu.getDouble(7));
				objProd.setDescription2(cu.getString(8));		
				objProd.setProdIDMap(cu.getLong(9));
				objProd.setUnit(cu.getString(5));
				objProd.setDecimalOrder(cu.getInt(6));
				objProd.setImgUrl(cu.getString(10));
				if(cu.getInt(11)==0) objProd.setIsMojood(true); else objProd.setIsMojood(false);
				objProd.setDisPercent(cu.getLong(12));
				if(cu.getInt(13)==0) objProd.setCommingSoon(true); else objProd.setCommingSoon(false);
				objProd.set_min(cu.getInt(14));
				objProd.set_max(cu.getInt(15));
				objProd.setTypeAward(cu.getInt(16)); 
				lstProduct.add(objProd);
			}			
			return lstProduct;
	 } 
	 
	 /**
	  * Brand-limited search with the same column layout as searchTotalProductsGrp.
	  */
	 public List<clsProduct> searchTotalProductsBrand(String strKeyWord,clsBrand objBrand){
			
			List<clsProduct> lstProduct=new ArrayList<clsProduct>();
			final 	Cursor cu;
				cu=this.db.rawQuery(" Select ProdID,ProdName,ProdDescr,NewPrice,OldPrice,unit" +
			                        ",decimalOrder,0,Description2,ProdIDMap,ImgUrl,isMojood" +
			                        ",disPercent,isCommingSoon " +
			                        ",_min,_max,TypeAward  "+ 
	        	                      " from tbl_ProductDesc  where  (ProdName  like ?"+ 
			                          "  or  ProdID  like ?)  "+ 
			                          "  and ProdBrandID="+objBrand.getBrandID(),
			                          new String[]{"%"+strKeyWord+"%","%"+strKeyWord+"%"});
			
			while(cu.moveToNext()) {
				clsProduct objProd=new clsProduct(cu.getLong(0),cu.getString(1),1);
				objProd.setProdDescription(cu.getString(2));
				objProd.setOldPrice(cu.getLong(4));				
				objProd.setNewPrice(cu.getLong(3));
				objProd.setOrderAmount(cu.getDouble(7));
				objProd.setDescription2(cu.getString(8));		
				objProd.setProdIDMap(cu.getLong(9));
				objProd.setUnit(cu.getString(5));
				objProd.setDecimalOrder(cu.getInt(6));
				objProd.setImgUrl(cu.getString(10));				
				if(cu.getInt(11)==0) objProd.setIsMojood(true); else objProd.setIsMojood(false);
				objProd.setDisPercent(cu.getLong(12));
				if(cu.getInt(13)==0) objProd.setCommingSoon(true); else objProd.setCommingSoon(false);
				objProd.set_min(cu.getInt(14));
				objProd.set_max(cu.getInt(15));
				objProd.setTypeAward(cu.getInt(16));  
				lstProduct.add(objProd);
			}			
			return lstProduct;
	 } 
	 
	 /**
	  * Returns an empty string when row ID=1 is absent.
	  */
	 public String SelectUrlContactUs()
	 {
		String url="";
		Cursor c=this.db.rawQuery("Select  url  from tblUrlContactUs   where  ID=1  ", null);			 			
		 while(c.moveToNext()) {	
			 url=c.getString(0);
		}				
		return  url;
	 }
	 
	 /**
	  * Only updates row ID=1 and never inserts, so it returns 0 and stores nothing when that row
	  * does not exist.
	  */
	 public long saveUrlContactUs(String strUrl)
	 {
			ContentValues values=new ContentValues();
			values.put("url", strUrl);
			return db.update("tblUrlContactUs", values, "ID=1", null);
	 }

	 /**
	  * Returns an empty string when row ID=1 is absent.
	  */
	 public String getUrlBranchBackImage()
	 {
		String urlImage="";
		Cursor c=this.db.rawQuery("Select urlImage   from tblBranchBackImage   where  ID=1  ", null);			 			
		 while(c.moveToNext()) {	
			 urlImage=c.getString(0);
		}				
		return  urlImage;
	 }


	 /**
	  * When openDb is true, it ensures db is open and, if the connection is not read-only, closes
	  * it and takes the helper's readable connection instead. This replaces the shared connection
	  * used by every other method.
	  */
	 public boolean isTableExists(String tableName, boolean openDb)
 	{
                if(openDb) 
                {
                        if(db == null || !db.isOpen()) 
                        {
                        	db = _helper.getReadableDatabase();
                        }
 
                        // The check runs after db has been (re)opened above, so it never calls
                        // isReadOnly on a null reference in this branch.
                        if(!db.isReadOnly()) 
                        {
                        	db.close();                       	
                        	db = _helper.getReadableDatabase();

                        }
                }
 
                // sqlite_master lists every table, index, view and trigger; matching on tbl_name
                // makes an index on the table also count, and the name is compared exactly as
                // given.
                Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '"+tableName+"'", null);
                if(cursor!=null) {
                        if(cursor.getCount()>0) {
                                cursor.close();
                                return true;
                        }
                        cursor.close();
                }
 
                return false;
 	}
 
	 /**
	  * Runs the statement as-is, so it can execute any SQL that execSQL accepts, not only CREATE
	  * TABLE.
	  */
	 public void createTable(String sql)
 	 {
 		db.execSQL(sql);
 	}

	 /**
	  * Select * maps the first three columns to the clsIDValues constructor, so the column order
	  * of tblIDValues matters. Entries are keyed by item ID, so a repeated ItemID keeps the last
	  * row.
	  */
	 public HashMap<Integer, clsIDValues> getIDValue(int FormID)
     {
    	HashMap<Integer, clsIDValues> lstIDValues=new HashMap<Integer, clsIDValues> ();
    	
		Cursor cu= db.rawQuery("Select * from   tblIDValues  where FormID="+FormID, null);
		while(cu.moveToNext()) {
			clsIDValues objValues= new clsIDValues(cu.getInt(0),cu.getInt(1),cu.getString(2));
			lstIDValues.put(Integer.valueOf(objValues.getItemID()), objValues);
		}
		
		return lstIDValues;
	}
    
    /**
     * One insert per form; rejected rows are not reported.
     */
    public void InsertForms(List<clsForm> convList)
    {
	    	    	   
	     for(clsForm objForm:convList)
	     {
	    	 ContentValues values=new ContentValues();
	    	 values.put("ID",objForm.getID());
	    	 values.put("FormName",objForm.getFormName());
	    	 db.insert("tblForm", null, values);	
	     }    	   
	}
    
    /**
     * Returns item ID and value pairs for one form, in table order, keeping duplicates.
     */
    public List<clsIDValues> getIDVal(int FormID)
    {
 		List<clsIDValues> lstIDValues=new ArrayList<clsIDValues>();
     	
 		Cursor cu= db.rawQuery("Select ItemID,Value  from tblIDValues   where   FormID= "+FormID, null);
 		while(cu.moveToNext()) {
 			lstIDValues .add(new clsIDValues(cu.getInt(0),cu.getString(1)));
 		}			
 		return lstIDValues;
 	}
    
    /**
     * One insert per value; rejected rows are not reported.
     */
    public void InsertValues(List<clsIDValues> valList)
    {
    	  for(clsIDValues val:valList)
     	  {
      	  	 ContentValues values=new ContentValues();
      	  	 values.put("ItemID", val.getItemID());
      	  	 values.put("FormID", val.getFormID());
      	  	 values.put("Value", val.getValue());
      	  	db.insert("tblIDValues", null, values);			      	  
      	  }     	
 	}

    /**
     * Returns the Recieved column of row ID=1, or 0 when that row is absent.
     */
    public int  ReadLangRecived()
    {
    	int r=0;
         Cursor c=this.db.rawQuery("Select ID,Recieved  from tbl_RecieveLanguage  where ID=1", null);
		
         while(c.moveToNext()) {
		     r=c.getInt(1);		
		}
		return r;
    }
    
    /**
     * Fills the unit and package fields of the passed product in place and returns the same
     * object; with no matching ProdID, it comes back unchanged.
     */
    public clsProduct SelectProductUnits(clsProduct objProduct)
    {
            Cursor c=this.db.rawQuery("Select UnitID1,UnitID2,UnitID3" +
                                    ",UnitName1,UnitName2,UnitName3,QtyPackage,QtyPackageMain " +
                                    "from tbl_ProductDesc  where  ProdID="+objProduct.getProdID(), null);					 
            while(c.moveToNext()) {
                objProduct.setUnitID1(c.getInt(0));
                objProduct.setUnitID2(c.getInt(1));
                objProduct.setUnitID3(c.getInt(2));
                objProduct.setUnitName1(c.getString(3));
                objProduct.setUnitName2(c.getString(4));
                objProduct.setUnitName3(c.getString(5));
                objProduct.setQtyPackage(c.getDouble(6));		
                objProduct.setQtyPackageMain(c.getDouble(7));
            }
            c.close();
            return objProduct;
    }
    
	/**
	 * Returns LockEnabled from the first matching row, or 1 when the profile row is absent.
	 */
	public int getLockedEnabled() {
		int lockEnabled =1;
		Cursor c;
		c=db.rawQuery("Select LockEnabled  from Tbl_Profile where ID=1", null);
		if(c.moveToNext()){
			lockEnabled = c.getInt(0);
		}
		return lockEnabled;
	}
	
	/**
	 * Returns Type03 of access row ID=1, or 1 when the row is absent.
	 */
	public int getAccessPriceWithDarsad() {
		int access =1;
		Cursor c=db.rawQuery("Select Type03 from tblAccess where ID=1", null);
		while(c.moveToNext()){
			access =c.getInt(0);
		}
		
		return access ;
	}

	/**
	 * Writes all thirty Type columns to row ID=1 in one update; if the row is missing, nothing is
	 * stored. Exceptions are caught and nothing is reported to the caller.
	 */
	public void saveAccess(Access objAccess) 
	{
		try
		{
			ContentValues values=new ContentValues();
	    	values.put("Type01", objAccess.getType01());
	    	values.put("Type02", objAccess.getType02());
	    	values.put("Type03", objAccess.getType03());
	    	values.put("Type04", objAccess.getType04()); 
	    	values.put("Type05", objAccess.getType05());
	    	values.put("Type06", objAccess.getType06());
	    	values.put("Type07", objAccess.getType07());
	    	values.put("Type08", objAccess.getType08());
	    	values.put("Type09", objAccess.getType09());
	    	values.put("Type10", objAccess.getType10());
	    	values.put("Type11", objAccess.getType11());
	    	values.put("Type12", objAccess.getType12());
	    	values.put("Type13", objAccess.getType13());
	    	values.put("Type14", objAccess.getType14());
	    	values.put("Type15", objAccess.getType15());
	    	values.put("Type16", objAccess.getType16());
	    	values.put("Type17", objAccess.getType17());
	    	values.put("Type18", objAccess.getType18());
	    	values.put("Type19", objAccess.getType19());
	    	values.put("Type20", objAccess.getType20());
	    	values.put("Type21", objAccess.getType21());
	    	values.put("Type22", objAccess.getType22());
	    	values.put("Type23", objAccess.getType23());
	    	values.put("Type24", objAccess.getType24());
	    	values.put("Type25", objAccess.getType25()); 
	    	values.put("Type26", objAccess.getType26()); 
	    	values.put("Type27", objAccess.getType27()); 
	    	values.put("Type28", objAccess.getType28()); 
	    	values.put("Type29", objAccess.getType29());
	    	values.put("Type30", objAccess.getType30()); 
	    	// The update count is only logged; 0 means row ID=1 did not exist.
	    	long count=db.update("tblAccess", values,"ID="+1,null);
	    	Log.i("jkjoioi", "ccc"+count);
		}
		catch (Exception e) {
			
		}
	}
	
/**
 * Returns Type01 of access row ID=1, or 1 when the row is absent.
 */
public int getAccess() {
		int access =1;
		Cursor c=db.rawQuery("Select Type01 from tblAccess where ID=1", null);
		if(c.moveToNext()){
			access =c.getInt(0);			
		}
		return access;
	}
	
	/**
	 * Returns Type02 of access row ID=1, or 1 when the row is absent.
	 */
	public int getAccessComment() {
		int access =1;
		Cursor c=db.rawQuery("Select Type02 from tblAccess where ID=1", null);
		if(c.moveToNext()){
			access =c.getInt(0);
		}
		return access;
	}

	/**
	 * Inner helper bound to this instance. Its create and upgrade hooks are empty, so all tables
	 * must already exist in the file CreateDatabase copied.
	 */
	public class DataBaseOpenHelper extends SQLiteOpenHelper
      {
          /**
           * The schema version is fixed at 1, so onUpgrade only runs if an existing file reports
           * an older version, and then it changes nothing.
           */
          public DataBaseOpenHelper(Context context,String dbName)
          {
	            super(context,dbName,null,1);				            
          }
		 /**
		  * Runs only when the opened file reports version 0. Because it does nothing, a database
		  * that failed to copy stays without tables and later queries fail.
		  */
		 @Override
		 public void onCreate(SQLiteDatabase db) {
	 		
		 }
	 	
	 	@Override
	 	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	 	{
	 		
	 	}	
    }
 }

package com.galretia.iGenericfree;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DBHelper extends SQLiteOpenHelper{ 
 
    //The Android's default system path of your application database. 
    public static String DB_PATH = "/data/data/com.galretia.iGenericfree/databases/";
 
    public static String DB_NAME = "drug.db";
 
    private final Context myContext;
 
    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     * @param context
     */
    public DBHelper(Context context) {
    	// Version 1 with empty onCreate and onUpgrade: schema changes here do nothing to the
    	// copied file.
    	super(context, DB_NAME, null, 1);
        this.myContext = context;
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }	
  
  /**
    * Creates a empty database on the system and rewrites it with your own database.
    * */
  public void createDataBase() {
    	// The copy runs only when the file cannot be opened, so a stale but openable file is never
    	// replaced by newer raw parts.
    	boolean dbExist = checkDataBase();
 
    	if(!dbExist){
    		try {
    			copyDataBase();	
    		} catch (Exception e) {
    			// A partly written file would open later as if whole, so it goes.
    			myContext.deleteDatabase(DB_NAME);
    			throw new SQLException("Cannot copy the database", e);
          }
      } 
    }
 
    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase(){
 
    	SQLiteDatabase checkDB = null;
    	try{
    		String myPath = DB_PATH + DB_NAME;
    		// Any SQLiteException, including a corrupt or partly copied file, counts as no
    		// database.
    		checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    	}catch(SQLiteException e){
    		//database does't exist yet.
    	}
    	if(checkDB != null){
    		checkDB.close();
    	}
    	return checkDB != null ? true : false;
    }
 
    /**
     * Copies your database from the raw resource parts to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transfering bytestream.
     * */
    private void copyDataBase() throws IOException{
    	String path = DB_PATH + DB_NAME;

    	//Let the helper create the empty database file, then close it.
    	SQLiteDatabase db = super.getReadableDatabase();
    	db.close();
    	
    	OutputStream myOutput = new FileOutputStream(path);
    	Log.d("TA_", "copying db");
    	try {
    		// The six raw parts are appended in this order into one file; they form a single database
    		// only when written in sequence, so reordering or dropping one corrupts it.
    		writeToFile(myOutput, R.raw.drug00);
    		writeToFile(myOutput, R.raw.drug01);
    		writeToFile(myOutput, R.raw.drug02);
    		writeToFile(myOutput, R.raw.drug03);
    		writeToFile(myOutput, R.raw.drug04);
    		writeToFile(myOutput, R.raw.drug05);
    		myOutput.flush();
    	} finally {
    		//Close the stream, also when a part fails
    		myOutput.close();
    	}
    	
    }

    /**
     * Streams one raw resource into the shared output in 1024-byte chunks; the output stays open
     * so further parts can follow.
     */
    void writeToFile(OutputStream dbFile, int res_id) throws IOException{
        //Open your local db as the input stream
        byte[] buffer = new byte[1024];
    	InputStream myInput = myContext.getResources().openRawResource(res_id);
        int length;
        try {
        	while ((length = myInput.read(buffer))>0){
        		dbFile.write(buffer, 0, length);
        	}
        } finally {
        	myInput.close();
        }

    }
    /**
     * Always returns a read-only handle; writes through it will fail.
     */
    public SQLiteDatabase openDataBase() throws SQLException{
    	createDataBase(); //just to be sure
    	//Open the database
         String myPath = DB_PATH + DB_NAME;
     	return SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }
 
	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
 

}

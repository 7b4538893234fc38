package com.jalderen.myazan.app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serves a prebuilt COUNTRIES.db shipped in assets. The file is copied into the app's databases
 * directory on first use and again on a version change.
 */
public class CountriesDbHelper extends SQLiteOpenHelper
{
	public static final String TAG = CountriesDbHelper.class.getSimpleName();
	
	public static final String[] countryDisplayColumns = new String[] {"country"};
    public static final String[] countryColumns = new String[] {"country", "_id", "iso1_code", "iso3_code"};
	
	public static final String[] cityDisplayColumns = new String[] {"city"};
    public static final String[] cityColumns = new String[] {"city", "_id", "latitude", "longitude", "altitude"};
    
    /**
     * Static, so databaseExists uses the path set by the most recently constructed helper.
     */
    private static String databasePath;
    private final Context context;
    private SQLiteDatabase database;
    private static final int VERSION = 4;
    
    
    public CountriesDbHelper(Context context) {
		// Version 4. Raising it makes the constructor copy the asset over an older file before
		// anything opens it.
		super(context, "COUNTRIES.db", null, VERSION);
		this.context = context;
		databasePath = context.getDatabasePath("COUNTRIES.db").getParent() + "/";
		
		// Copy db if not exists or older
		if (!this.databaseExists()) {
			try {
				// An older file goes first, so it is never opened for an upgrade.
				context.deleteDatabase("COUNTRIES.db");
				// getReadableDatabase first creates the databases directory and an empty file, so
				// copyDatabase has a place to write. close releases that file before it is
				// overwritten.
				this.getReadableDatabase();
				this.close();
				copyDatabase();
			} 
			catch (IOException e) {
				// A failed copy is fatal, and the Error leaves the constructor.
				throw new Error("Error copying database");
			}
		}			
	}

	/**
	 * Left empty because the schema and data come from the copied asset.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {		
		if (oldVersion != newVersion) {
			// Recopy db
			try {
				copyDatabase();
			}
			catch (IOException e) {
				throw new Error("Error recopying database when upgrading from " + oldVersion + " to " + newVersion);
			}
		}
	}
	
	/**
     * Returns true if database file exists at the current version, false otherwise.
     */
    private static boolean databaseExists() {
        SQLiteDatabase db = null;
        try {
        	// Any failure to open, not only a missing file, counts as absent and triggers a copy.
        	db = SQLiteDatabase.openDatabase(databasePath + "COUNTRIES.db", null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
        	// database doesn't exist yet.
        }
        boolean current = false;
        if (db != null) {
            current = db.getVersion() == VERSION;
            db.close();
        }
        return current;
    }
    
    /**
     * Copies the database from the assets directory to 
     * the default database location on the phone, effectively 
     * persisting a pre-built database with the application.
     */
  	private void copyDatabase() throws IOException{			

  		InputStream myInput = this.context.getAssets().open("COUNTRIES.db");
  		String myOutput = databasePath + "COUNTRIES.db";		

  		OutputStream myOutputStream = new FileOutputStream(myOutput);
  		byte[] buffer = new byte[1024];
  		int length;
  		// read returns -1 at end of stream, which stops the loop. Chunks are at most 1024 bytes.
  		while ((length = myInput.read(buffer))>0){
  			myOutputStream.write(buffer, 0, length);
  		}

  		myOutputStream.flush();
  		myOutputStream.close();
  		myInput.close();
  	}
  	
  	@Override
    public synchronized void close() {
  		if ( database != null) {
  			database.close();
  		}
	    super.close();
    }
  		
}

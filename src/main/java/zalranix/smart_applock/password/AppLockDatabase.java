/*
 * Stores one SQLite row per app chosen for locking, in table LockAppList with columns id, AppName,
 * PackageName, LastDateUpdate and LockState. Rows are added and removed from the list screens. The
 * foreground checker reads the package list each tick, tests LockState and refreshes
 * LastDateUpdate with touchPackage; unlockExpired resets LockState once a row's timestamp is older
 * than the timeout. Timestamps are stored as formatted text, so every comparison between them is a
 * string comparison.
 */
package zalranix.smart_applock.password;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AppLockDatabase extends SQLiteOpenHelper {

        /**
         * Fixed-width, zero-padded fields ordered from year down to second make text order match
         * time order, which the LastDateUpdate < comparison in unlockExpired depends on.
         */
        private SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        private Date date = new Date();

        public AppLockDatabase(Context context) {
                super(context, "AppLock.db", null, 1);
        }

        /**
         * Sets LastDateUpdate of every row with this package to the current time and returns how
         * many rows changed, which is zero if the package has no row.
         */
        public int touchPackage(String packageName) {
                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                Date dt = new Date();
                values.put("LastDateUpdate", dateFormat.format(dt));
                return db.update("LockAppList", values, "PackageName = ?",
                                new String[] { String.valueOf(packageName) });
        }

        /**
         * Writes 1 for true and 0 for false into LockState inside a transaction, then closes the
         * connection; the return value is always 0, not the row count.
         */
        public int setLockState(String packageName, Boolean lockState) {
                SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("LockState", lockState? 1 : 0);
        db.update("LockAppList", values, "PackageName = ?",
                new String[]{String.valueOf(packageName)});

        db.setTransactionSuccessful();
        db.endTransaction();

        // Closing database connection
        db.close();

                return 0;
        }

        /**
         * Adds a row with LockState 0 and returns the new row id, or -1 when the insert fails.
         */
        public long insertApp(String appName, String packageName) {

                Calendar c = Calendar.getInstance();
                // LastDateUpdate starts seven days in the past, so the row is already older than
                // any cutoff unlockExpired computes for a timeout under seven days.
                c.add(Calendar.DAY_OF_MONTH, -7);

                long newRowId;
                SQLiteDatabase db = this.getWritableDatabase();
                // Create a new map of values, where column names are the keys
                ContentValues values = new ContentValues();
                values.put("AppName", appName);
                values.put("PackageName", packageName);
                values.put("LastDateUpdate",
                                dateFormat.format(c.getTime()));
                values.put("LockState", 0);
                // Insert the new row, returning the primary key value of the new
                // row
                newRowId = db.insert("LockAppList", null, values);
                return newRowId;
        }

        /**
         * Returns the PackageName, column 2, of every row whatever its LockState; an empty table
         * gives an empty list.
         */
        public ArrayList<String> getLockedPackages() {

                String packageName = "";
                ArrayList<String> arr = new ArrayList<String>();
                String selectQuery = "SELECT * FROM LockAppList";
                SQLiteDatabase db = this.getWritableDatabase();
                Cursor cursor = db.rawQuery(selectQuery, null);
                if (cursor.moveToFirst()) {
                        do {
                                packageName = cursor.getString(2);
                                arr.add(packageName);

                        } while (cursor.moveToNext());
                }
                cursor.close();
                return arr;
        }

        /**
         * Resets LockState to 0 on each row whose LockState is 1 and whose LastDateUpdate is more
         * than n seconds before now. For n = 30, a row touched 45 seconds ago matches and is
         * reset, while one touched 10 seconds ago keeps LockState 1.
         */
        public void unlockExpired(int n) {                  
                ContentValues cv = new ContentValues();
                Calendar c = Calendar.getInstance(); 
                c.add(Calendar.SECOND, -n);
                String selectQuery ="SELECT * FROM LockAppList WHERE LastDateUpdate < '" + dateFormat.format(c.getTime())
                + "' AND LockState = 1";

              SQLiteDatabase db = this.getWritableDatabase();
              Cursor cursor = db.rawQuery(selectQuery, null);
              if (cursor.moveToFirst()) {
                  do {         
                          // The same values object is reused for every row; each update targets a
                          // single row by its id, column 0.
                          cv.put("LockState", 0);
                          db.update("LockAppList", cv, "id = ?",new String[] {String.valueOf(Integer.parseInt(cursor.getString(0)))});
                  } while (cursor.moveToNext());
              }
              cursor.close();    
          }

          /**
           * Expects a stored row for the package, as the checker only asks about names taken from
           * getLockedPackages; the result is whether LockState, column 4, of the first match is
           * nonzero.
           */
          public Boolean isLocked(String packageName) {
            Boolean b = false;
            String selectQuery ="SELECT * FROM LockAppList WHERE PackageName = ?";

              SQLiteDatabase db = this.getWritableDatabase();
              Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(packageName) });
              cursor.moveToFirst();       
                 b = (Integer.parseInt(cursor.getString(4)) != 0);

              cursor.close();   
              return b;
          }
          
          /**
           * Returns AppName, column 1, of the first row for the package, or null when no row
           * matches.
           */
          public String getAppName(String packageName) {  	
	          String str = null;
	          String selectQuery ="SELECT * FROM LockAppList WHERE PackageName = ?";
	
	          SQLiteDatabase db = this.getWritableDatabase();
	          Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(packageName) });
	          if(cursor.getCount() != 0) {
		          cursor.moveToFirst();       
		          str = cursor.getString(1);
	          }            
	          cursor.close();
	          return str;
          }
    
          /**
           * Deletes every row for the package and closes the connection; a later
           * getWritableDatabase call opens it again.
           */
          public void removePackage(String packageName) {

                SQLiteDatabase db = this.getWritableDatabase();
            db.delete("LockAppList", "PackageName = ?", new String[] { String.valueOf(packageName) });
                db.close();
        }
        
        
        // Creating Tables
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Column order here fixes the indices the read methods use: 0 id, 1 AppName, 2
            // PackageName, 3 LastDateUpdate, 4 LockState.
            db.execSQL("CREATE TABLE LockAppList(id INTEGER PRIMARY KEY,AppName TEXT,PackageName TEXT,LastDateUpdate DATETIME,LockState INTEGER)");
              }


        @Override
        public void onUpgrade(SQLiteDatabase db,
                        int oldVersion, int newVersion) {
                // A schema version change drops the table, so every stored row is lost before the
                // empty table is recreated.
                db.execSQL("DROP TABLE IF EXISTS LockAppList");

                // Create tables again
                onCreate(db);
        }

}

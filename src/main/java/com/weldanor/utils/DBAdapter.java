/*
 * Wraps a bundled SQLite recipe database: initDatabase copies the asset file into the app's
 * database path when none exists yet, and the other methods read or write rows of the recipe table
 * through DatabaseHelper. Query results are mapped to RecipeDetailInfo by column position: 0 id, 1
 * category, 2 title, 3 description, 4 image, 5 favourite flag. favourite, isFavourite and
 * getRecipe work on the favourite flag of one row matched by rid. insertNewRecipes bulk-inserts a
 * list with ids numbered above MAX_RID, and deleteNewRecipes removes rows whose cid is 0.
 * initDatabase has to run before the queries, because the helper itself creates no tables.
 */
package com.weldanor.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.weldanor.model.RecipeDetailInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBAdapter {
    private static final String DATABASE_TABLE = "recipe";
    private static final String DATABASE_NAME = "nonvegrecipe.db";
    private static final String TABLE_CATEGORY = "category";
    private static final int DATABASE_VERSION = 1;
    private final Context context;
    private DatabaseHelper DBHelper;
    /**
     * Static, so one handle is shared by every DBAdapter instance; open and insertNewRecipes
     * assign it, while most query methods use a local handle from the helper.
     */
    private static SQLiteDatabase db;
    /**
     * Base for the ids that insertNewRecipes assigns: the item at list index i gets MAX_RID + i +
     * 1, so index 0 gets 173 and index 2 gets 175.
     */
    int MAX_RID = 172;

    public DBAdapter(Context ctx) {
        this.context = ctx;
        DBHelper = new DatabaseHelper(context);
    }

    /**
     * onCreate creates no tables, so the recipe and category tables exist only if they are in the
     * file that initDatabase copies in.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Delegates to the empty onCreate, so raising DATABASE_VERSION leaves the stored
            // tables unchanged.
            onCreate(db);
        }
    }

    //---opens the database---
    public DBAdapter open() throws SQLException {
        // Also stores the handle in the static db field shared across instances.
        db = DBHelper.getWritableDatabase();
        return this;
    }

    //---closes the database---
    public void close() {
        DBHelper.close();
    }

    /**
     * Copies only when no file exists at the database path, so an existing file is kept as it is.
     * Any exception is printed and swallowed, and the method returns normally even when the copy
     * fails.
     */
    public void initDatabase() {
        try {
            String DATABSE_PATH = context.getDatabasePath(DATABASE_NAME).getPath();
            Debug.e("Database Path", DATABSE_PATH);
            File f = new File(DATABSE_PATH);
            //Check if the Database Exists or not
            if (!f.exists()) {
                //If it doesn't exist then,
                //Open your local DB as the input stream
                InputStream databaseInputStream = context.getAssets().open("databases/" + DATABASE_NAME);
                //Now create an object of our database and call the
                //creation of app-referenced database after closing
                //the object
                DBAdapter db = new DBAdapter(context);
                // Opening and closing a helper makes SQLite create the database file and its
                // directory, so the FileOutputStream below has a path to write over.
                db.open();
                db.close();
                //Now create an output stream to the created database
                OutputStream databaseOutputStream = new FileOutputStream(DATABSE_PATH);
                //Using byte[] to transfer bytes from I/P to O/P Stream
                byte[] buffer = new byte[1024];
                int length;
                //Just write data to output stream
                while ((length = databaseInputStream.read(buffer)) > 0) {
                    databaseOutputStream.write(buffer, 0, length);
                }
                //Just close streams to free resources
                databaseInputStream.close();
                databaseOutputStream.flush();
                databaseOutputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The argument is matched against the cid column as a bound string parameter; no matching rows
     * gives an empty list.
     */
    public ArrayList<RecipeDetailInfo> getDishes(String tableName) {
        final ArrayList<RecipeDetailInfo> listRecipes = new ArrayList<>();
        SQLiteDatabase db = DBHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + DATABASE_TABLE + " WHERE cid = ?", new String[]{tableName});
        Debug.e("getDishes ", "CID=" + tableName + " Result=" + cursor.getCount());
        // moveToFirst is false for an empty result, so the do-while body never runs on zero rows.
        if (cursor.moveToFirst()) {
            do {
                RecipeDetailInfo recipeDetailInfo = new RecipeDetailInfo();
                recipeDetailInfo.dishId = cursor.getString(0);
                recipeDetailInfo.catId = cursor.getString(1);
                recipeDetailInfo.dishTitle = cursor.getString(2);
                recipeDetailInfo.dishDesc = cursor.getString(3);
                recipeDetailInfo.dishImg = cursor.getString(4);
                // Column 5 holds the favourite flag; isFavourite treats only the value 1 as
                // favourite.
                recipeDetailInfo.is_favourite = cursor.getInt(5);
                Debug.e("dish " + recipeDetailInfo.dishId, "" + recipeDetailInfo.dishTitle);
                listRecipes.add(recipeDetailInfo);
            } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();
        return listRecipes;
    }

    /**
     * The parameter is not used; the method returns every row whose is_favourite equals "1".
     */
    public ArrayList<RecipeDetailInfo> getFavouriteDishes(String tableName) {
        final ArrayList<RecipeDetailInfo> listRecipes = new ArrayList<>();
        SQLiteDatabase db = DBHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + DATABASE_TABLE + " WHERE is_favourite = ?", new String[]{"1"});
        if (cursor.moveToFirst()) {
            do {
                RecipeDetailInfo recipeDetailInfo = new RecipeDetailInfo();
                recipeDetailInfo.dishId = cursor.getString(0);
                recipeDetailInfo.catId = cursor.getString(1);
                recipeDetailInfo.dishTitle = cursor.getString(2);
                recipeDetailInfo.dishDesc = cursor.getString(3);
                recipeDetailInfo.dishImg = cursor.getString(4);
                recipeDetailInfo.is_favourite = cursor.getInt(5);
                Debug.e("dish " + recipeDetailInfo.dishId, "" + recipeDetailInfo.dishTitle);
                listRecipes.add(recipeDetailInfo);
            } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();
        return listRecipes;
    }

    public void favourite(RecipeDetailInfo recipeDetailInfo, boolean isFavourite) {
        SQLiteDatabase db = DBHelper.getWritableDatabase();
        ContentValues newValues = new ContentValues();
        // The flag is inverted before storing: passing true writes 0 and passing false writes 1,
        // so callers pass the state being toggled away from.
        newValues.put("is_favourite", isFavourite ? 0 : 1);
        // Rows are matched by rid against dishId; the number of updated rows is only logged and is
        // not returned.
        long result = db.update(DATABASE_TABLE, newValues,
                "rid=?", new String[]{recipeDetailInfo.dishId});
        Debug.e("update count", result + "-");
    }

    /**
     * Returns false when no row has this rid; otherwise it is true only when column 5 is exactly
     * 1.
     */
    public boolean isFavourite(RecipeDetailInfo recipeDetailInfo) {
        boolean isFavourite = true;
        SQLiteDatabase db = DBHelper.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM " + DATABASE_TABLE + " WHERE rid = ?", new String[]{recipeDetailInfo.dishId});
        if (c.moveToFirst() && c.getCount() > 0) {
            isFavourite = c.getInt(5) == 1;
        } else {
            isFavourite = false;
        }
        if (c != null)
            c.close();
        return isFavourite;
    }

    /**
     * Mutates and returns the same object, refreshing only is_favourite; if no row matches, the
     * object comes back unchanged.
     */
    public RecipeDetailInfo getRecipe(RecipeDetailInfo recipeDetailInfo) {
        SQLiteDatabase db = DBHelper.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM " + DATABASE_TABLE + " WHERE rid = ?", new String[]{recipeDetailInfo.dishId});
        if (c.moveToFirst() && c.getCount() > 0) {
            recipeDetailInfo.is_favourite = c.getInt(5);
        }
        if (c != null)
            c.close();
        return recipeDetailInfo;
    }

    /**
     * A null list does nothing, and the method returns 0 in every case. All rows go in one
     * transaction, so an exception from any execute skips setTransactionSuccessful and
     * endTransaction rolls back the whole batch.
     */
    public long insertNewRecipes(ArrayList<RecipeDetailInfo> listRecipes) {

        if (listRecipes != null) {
            db = DBHelper.getWritableDatabase();
            db.beginTransaction();
            String sql = "Insert into " + DATABASE_TABLE + " (rid, cid,name,desc,image,is_favourite) values(?,?,?,?,?,?)";
            SQLiteStatement insert = db.compileStatement(sql);
            try {
                for (int i = 0; i < listRecipes.size(); i++) {
                    RecipeDetailInfo item = listRecipes.get(i);
                    // Needed because title, description and image are bound only when non-empty;
                    // without clearing, an empty field would reuse the previous item's value
                    // instead of being NULL.
                    insert.clearBindings();
                    insert.bindLong(1, MAX_RID + i + 1);
                    insert.bindString(2, item.catId);
                    if (Utils.isNotEmpty(item.dishTitle))
                        insert.bindString(3, item.dishTitle);
                    if (Utils.isNotEmpty(item.dishDesc))
                        insert.bindString(4, item.dishDesc);
                    if (Utils.isNotEmpty(item.dishImg)) {
                        insert.bindString(5, item.dishImg);
                    }
                    insert.bindString(6, "" + item.is_favourite);
                    insert.execute();
                }
                db.setTransactionSuccessful();
            } finally {
                insert.close();
                db.endTransaction();
            }

            // Only logs the first row with cid 0, if there is one, and has no effect on the
            // result.
            Cursor c = db.rawQuery("SELECT * FROM " + DATABASE_TABLE + " WHERE cid = ?", new String[]{"0"});
            if (c.moveToFirst() && c.getCount() > 0) {
                Debug.e("RId=" + c.getInt(0), " " + c.getString(2));
            }
            c.close();
        }
        return 0;
    }

    private int getMaxID() {
        SQLiteDatabase db = DBHelper.getWritableDatabase();
        int max_id = -1;
        Cursor c = db.rawQuery("SELECT MAX(rid) FROM " + DATABASE_TABLE, null);
        // max_id stays -1 only when the cursor has no row at all.
        if (c.moveToFirst() && c.getCount() > 0) {
            max_id = c.getInt(0);
        }
        if (c != null)
            c.close();
        Debug.e("Max", max_id + "-");
        return max_id;
    }

    public int deleteNewRecipes() {
        // Returns the number of rows removed whose cid is 0.
        return DBHelper.getWritableDatabase().delete(DATABASE_TABLE, "cid=0", null);
    }

    public int getMaxColumnData() {
        final String MY_QUERY_MAX_ID = "SELECT MAX(rid) FROM " + DATABASE_TABLE;
        final String MY_QUERY_MAX_CATID = "SELECT MAX(cid) FROM " + DATABASE_TABLE;
        int max = -1;
        SQLiteDatabase db = DBHelper.getWritableDatabase();
        SQLiteStatement stmt = db.compileStatement(MY_QUERY_MAX_ID);
        SQLiteStatement stmt1 = db.compileStatement(MY_QUERY_MAX_CATID);
        // Only the maximum rid is returned; the maximum cid is computed just to be logged.
        max = (int) stmt.simpleQueryForLong();
        Debug.e("Max RID", max + "-");
        Debug.e("Max CID", stmt1.simpleQueryForLong() + "-");
        return max;
    }
}

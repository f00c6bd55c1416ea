/*
 * SQLiteOpenHelper for version 1 of the passwords database, which holds a single PassTable with an
 * integer id and text columns for title, pass and date.
 */
package app.passwords.actions;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import util.Checks;

public final class PassDatabaseHelper extends SQLiteOpenHelper {

    public PassDatabaseHelper(Context context) {
        super(context, "sql_eu.example.passwordGenerator", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (db == null) {
            return;
        }
        db.execSQL("CREATE TABLE PassTable(_id INTEGER PRIMARY KEY,title TEXT,pass TEXT,date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Checks.requireNotNull(db);
        // An upgrade drops PassTable along with every stored row and recreates it empty through
        // onCreate.
        db.execSQL("DROP TABLE IF EXISTS " + "PassTable");
        onCreate(db);
    }
}

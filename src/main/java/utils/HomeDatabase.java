package utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's SQLite database: the table "home" holds the home tiles of the last configuration. */
public final class HomeDatabase extends SQLiteOpenHelper {

    public HomeDatabase(Context context) {
        super(context, "home.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE home (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, offer_title TEXT, offer_icon TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

/*
 * Keeps an SQLite full-text table FTS with one row per distinct knot preference key and that
 * knot's description text. The table is created when the database is first opened and is then
 * filled on a separate thread by populateSearchIndex, which reads the database field that onCreate
 * sets. A version change drops the table and rebuilds it the same way.
 */
package app.knots.ui;

import android.content.ContentValues;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

import androidx.appcompat.app.AppCompatActivity;

public final class SearchDatabase extends SQLiteOpenHelper {
    public final AppCompatActivity context;

    public SQLiteDatabase database;

    public SearchDatabase(AppCompatActivity c) {
        // Raising the version number 5 makes SQLite call onUpgrade on the next open, and that
        // rebuilds the index.
        super(c, "USEFULFISHINGKNOTSDB", null, 5);

        context = c;
    }

    public static void populateSearchIndex(SearchDatabase database) {
        AppCompatActivity context = database.context;
        Resources resources = context.getResources();

        try {
            Set<String> identifiers = new HashSet<String>();

            for(Knot knot : KnotRegistry.knots) {
                final String identifier = knot.prefKey;
                // Knots that share a prefKey are indexed once, and the first one in registry order
                // supplies the description.
                if(!identifiers.contains(identifier)) {
                    final String description = resources.getString(knot.description);

                    ContentValues values = new ContentValues();
                    values.put("KNOT_NAME", identifier);
                    values.put("KNOT_DESCRIPTION", description);
                    // insert returns -1 on failure, which is only logged; the key is still
                    // recorded and the loop goes on.
                    if(database.database.insert("FTS", null, values) < 0L) {
                        Log.e("SearchDatabse", "unable to add knot: " + identifier);
                    }

                    identifiers.add(identifier);
                }
            }
        } finally {

            // Because this runs in finally, the message is logged even when a resource lookup or
            // an insert throws.
            Log.d("SearchDatabse", "LoadUsefulFishingKnotsIntoSearchDB finished!");
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        database = db;

        database.execSQL("CREATE VIRTUAL TABLE FTS USING fts3 (KNOT_NAME, KNOT_DESCRIPTION)");

        Log.d("SearchDatabse", "LoadUsefulFishingKnotsIntoSearchDB");

        // Load the search index on a background thread.
        new Thread(() -> populateSearchIndex(this)).start();
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w("SearchDatabse", "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS FTS");
        onCreate(db);
    }
}

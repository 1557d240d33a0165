/*
 * Opens the app's SQLite database with foreign keys switched on and hands out ORMLite DAOs over
 * it. connectionSource wraps this helper and is shared by getDao and the create and upgrade
 * callbacks. When SQLiteOpenHelper calls onCreate or onUpgrade with the database it is building,
 * that handle is saved as the source's special connection, unless one is already saved. It stays
 * saved while the subclass hooks onCreate() and onUpgrade(int, int) run, and is then cleared, so
 * DAO work inside those hooks runs on the same handle.
 */
package android.senkron.DataLayer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.android.DatabaseTableConfigUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.DatabaseConnection;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper compares this with the version stored in the file. A higher value makes it
     * call onUpgrade with the stored and new numbers, for example 212 and 213.
     */
    public static final int DATABASE_VERSION = 213;

    private static final String DATABASE_NAME = "SenkronSFMMobile.db";
    /**
     * Built from this helper, so ORMLite reaches the database through this helper. getDao and both
     * special-connection blocks use this one instance.
     */
    protected AndroidConnectionSource connectionSource = new AndroidConnectionSource(this);

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        // enable foreign key support
        if (Build.VERSION.SDK_INT >= 16) {
            db.setForeignKeyConstraintsEnabled(true);
        } else {
            db.execSQL("PRAGMA foreign_keys=ON");
        }
    }

    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            // Enable foreign key constraints
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Inside onCreate the helper is still opening the database, so DAOs must use the handle
        // passed in. Asking the helper for the database again from here would recurse into the
        // open that is in progress.
        DatabaseConnection _cs = connectionSource.getSpecialConnection("");
        boolean clearSpecial = false;
        if (_cs == null) {
            clearSpecial = true;
            // The second argument opens the connection read-write.
            _cs = new AndroidDatabaseConnection(sqLiteDatabase, true);
            try {
                connectionSource.saveSpecialConnection(_cs);
                String sql = "PRAGMA foreign_keys=ON;";
                sqLiteDatabase.execSQL(sql);
            } catch (SQLException e) {
                throw new IllegalStateException("Could not save special connection", e);
            }
        }
        try {
            onCreate();
        } finally {
            // Clears only a connection this call saved itself, so a special connection saved by an
            // outer caller is left in place.
            if (clearSpecial) {
                connectionSource.clearSpecialConnection(_cs);
            }
        }
    }

    /**
     * Hook for subclasses to create tables; it runs while the special connection is set.
     */
    public void onCreate() {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        DatabaseConnection _cs = connectionSource.getSpecialConnection("");
        boolean clearSpecial = false;
        if (_cs == null) {
            clearSpecial = true;
            _cs = new AndroidDatabaseConnection(sqLiteDatabase, true);
            try {
                connectionSource.saveSpecialConnection(_cs);
                String sql = "PRAGMA foreign_keys=ON;";
                sqLiteDatabase.execSQL(sql);
            } catch (SQLException e) {
                throw new IllegalStateException("Could not save special connection", e);
            }
        }
        try {
            onUpgrade(oldVersion, newVersion);
        } finally {
            if (clearSpecial) {
                connectionSource.clearSpecialConnection(_cs);
            }
        }
    }

    /**
     * Hook for subclasses, called with the stored and target versions; it is empty here.
     */
    public void onUpgrade(int oldVersion, int newVersion) {
    }

    @Override
    public void close() {
        super.close();
    }

    /**
     * DaoManager caches DAOs, so a DAO is only built on the first request for a class. A table
     * config from the class is used when one is found; otherwise the DAO is built from the class's
     * annotations. The cast to D is unchecked, so a mismatched D fails where the caller uses the
     * result.
     */
    public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
        Dao<?, ?> dao = DaoManager.lookupDao(connectionSource, clazz);
        if (dao == null) {
            DatabaseTableConfig<T> tableConfig = DatabaseTableConfigUtil.fromClass(connectionSource, clazz);
            if (tableConfig == null) {
                dao = DaoManager.createDao(connectionSource, clazz);
            } else {
                dao = DaoManager.createDao(connectionSource, tableConfig);
            }
        }
        @SuppressWarnings("unchecked")
        D castDao = (D) dao;
        return castDao;
    }
}

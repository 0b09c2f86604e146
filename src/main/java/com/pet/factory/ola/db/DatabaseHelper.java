/*
 * Defines the schema of the local pet database and the single SQLiteOpenHelper that both
 * DataCenter and DBUtil share. Column and table names are public constants used by those classes.
 * openDatabase and closeDatabase count opens so one writable connection is shared and closed only
 * when the count returns to zero.
 */
package com.pet.factory.ola.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "petDB.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which drops and recreates every
     * table.
     */
    public static final int DATABASE_VERSION = 2;
    public static final String HEALTH_TABLE = "health_table";
    public static final String MEDICAL_TREATMENT_TABLE = "medical_treatment_table";
    public static final String HISTORY_TABLE = "history_table";

    /**
     * Primary key name shared by all three tables.
     */
    public static final String KEY_ID = "_id";
    public static final String KEY_NAME = "name";
    public static final String KEY_DATE = "date";
    public static final String KEY_PROJECTS = "projects";
    public static final String KEY_COMPLATE = "complate";
    public static final String KEY_WEIGHT = "weight";
    public static final String KEY_REMARK = "remark";

    public static final String KEY_HAVE_BATH = "have_bath";
    public static final String KEY_BODY_CHECK = "body_check";
    public static final String KEY_IN_BODY = "in_body";
    public static final String KEY_OUT_BODY = "out_body";
    public static final String KEY_EXPARASITE = "exparasite";//体内虫

    public static final String KEY_ASC = "asc";//是否合格
    public static final String KEY_DESC = "desc";//是否合格

    /**
     * In the treatment table, links a row to the _id of a health record.
     */
    public static final String KEY_HEALTH_ID = "healthid";
    public static final String KEY_SYMPTOM = "symptom";
    public static final String KEY_RESULT = "result";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_IMAGE = "image";

    private static DatabaseHelper instance;
    private SQLiteDatabase mDatabase;
    /**
     * Counts outstanding openDatabase calls that have no matching closeDatabase yet.
     */
    private AtomicInteger mOpenCounter = new AtomicInteger();//防止出现多线程且线程不安全情况

    /**
     * Lazily creates the single instance using the first Context passed; later contexts are
     * ignored.
     */
    public static DatabaseHelper get(Context context) {
        if (instance == null)
            instance = new DatabaseHelper(context);
        return instance;
    }

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The first open (count 0 to 1) fetches the writable database and later calls return the same
     * object. Two opens then one close leave the count at 1 and the connection open; the second
     * close brings it to 0 and closes it.
     */
    public synchronized SQLiteDatabase openDatabase(Context context) {
        if (mOpenCounter.incrementAndGet() == 1)
            mDatabase = DatabaseHelper.get(context)
                    .getWritableDatabase();
        return mDatabase;
    }

    public synchronized void closeDatabase() {
        if (mOpenCounter.decrementAndGet() == 0)
            mDatabase.close();
    }

    /**
     * SQLiteOpenHelper calls this when the database file does not yet exist, creating all three
     * tables.
     */
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + HEALTH_TABLE + " ( " + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                KEY_NAME + " TEXT, "
                + KEY_DATE + " TEXT, "
                + KEY_PROJECTS + " TEXT, "
                + KEY_COMPLATE + " INTEGER, "
                + KEY_EXPARASITE + " INTEGER, "
                + KEY_HAVE_BATH + " TEXT, "
                + KEY_BODY_CHECK + " TEXT, "
                + KEY_WEIGHT + " TEXT, "
                + KEY_REMARK + " TEXT )");


        // Treatment rows refer to health records only through healthid; there is no foreign key
        // constraint.
        db.execSQL("CREATE TABLE " + MEDICAL_TREATMENT_TABLE + " ( " + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                KEY_DATE + " TEXT, "
                + KEY_HEALTH_ID + " INTEGER, "
                + KEY_IMAGE + " TEXT, "
                + KEY_SYMPTOM + " TEXT, "
                + KEY_RESULT + " TEXT, "
                + KEY_DESCRIPTION + " TEXT )");

        db.execSQL("CREATE TABLE " + HISTORY_TABLE + " ( " + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                KEY_NAME + " TEXT )");
    }

    /**
     * Any version increase deletes all stored records and search history before rebuilding the
     * empty tables.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + HEALTH_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + MEDICAL_TREATMENT_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + HISTORY_TABLE);

        // Create tables again
        onCreate(db);
    }
}

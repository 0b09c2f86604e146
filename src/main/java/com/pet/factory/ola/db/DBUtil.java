/*
 * Singleton access layer for two SQLite tables: medical treatment records and search history. init
 * must run first to capture a Context and the shared DatabaseHelper; every other method then opens
 * the database through that helper. Treatment rows are mapped to and from MedicalTreatment
 * objects, and linked to a health record by the healthid column; history rows hold one keyword
 * each, kept without duplicates.
 */
package com.pet.factory.ola.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.pet.factory.ola.entities.HealthBean;
import com.pet.factory.ola.entities.MedicalTreatment;

import java.util.ArrayList;
import java.util.List;

public class DBUtil {

    private static DBUtil instance = new DBUtil();

    private DatabaseHelper mHelper = null;

    private Context sContext = null;

    public static DBUtil get() {
        return instance;
    }

    /**
     * Must be called before any other method; until then mHelper is null and every query throws a
     * NullPointerException.
     */
    public void init(Context context) {
        sContext = context;
        mHelper = DatabaseHelper.get(sContext);
    }

    /**
     * selection and selectionArgs are passed straight to SQLiteDatabase.query; a null selection
     * returns every row. Each row becomes one MedicalTreatment with all seven columns copied.
     */
    public List<MedicalTreatment> query(String selection, String[] selectionArgs) {
        List<MedicalTreatment> contacts = new ArrayList<>();
        SQLiteDatabase localSQLiteDatabase = mHelper.openDatabase(sContext);

        // Any exception is swallowed, so a failure returns the rows collected so far, possibly an
        // empty list.
        try {
            Cursor cursor = localSQLiteDatabase.query(DatabaseHelper.MEDICAL_TREATMENT_TABLE, null, selection, selectionArgs, null, null, null);
            // moveToFirst is false for an empty result, which leaves the list empty.
            if (cursor.moveToFirst()) {
                do {
                    int _id = cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHelper.KEY_ID));
                    String date = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHelper.KEY_DATE));
                    String symptom = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHelper.KEY_SYMPTOM));
                    int healthid = cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHelper.KEY_HEALTH_ID));
                    String result = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHelper.KEY_RESULT));
                    String description = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHelper.KEY_DESCRIPTION));
                    String image = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHelper.KEY_IMAGE));

                    MedicalTreatment medical = new MedicalTreatment();
                    medical.set_id(_id);
                    medical.setDate(date);
                    medical.setHealthid(healthid);
                    medical.setSymptom(symptom);
                    medical.setResult(result);
                    medical.setDescription(description);
                    medical.setImage(image);
                    contacts.add(medical);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
        }

        return contacts;
    }

    public int queryLastId() {
        SQLiteDatabase localSQLiteDatabase = mHelper.openDatabase(sContext);

        // last_insert_rowid() reports the rowid of the latest insert on this connection, for any
        // table, once per row of the table named here; an empty table gives no row and the method
        // returns -1.
        Cursor cursor = localSQLiteDatabase.rawQuery("select last_insert_rowid() from " + DatabaseHelper.MEDICAL_TREATMENT_TABLE, null);
        int id = -1;
        if (cursor.moveToFirst()) {
            id = cursor.getInt(0);
        }
        cursor.close();
        return id;
    }

    /**
     * An id above zero updates the row with that _id; zero or less inserts a new row and lets
     * AUTOINCREMENT assign the id. The toast shows after either path, but not when an exception is
     * thrown.
     */
    public void addOrUpdate(MedicalTreatment medicalTreatment) {
        try {
            SQLiteDatabase localSQLiteDatabase = mHelper.openDatabase(sContext);
            ContentValues newValues = new ContentValues();
            newValues.put(DatabaseHelper.KEY_HEALTH_ID, medicalTreatment.getHealthid());
            newValues.put(DatabaseHelper.KEY_DATE, medicalTreatment.getDate());
            newValues.put(DatabaseHelper.KEY_SYMPTOM, medicalTreatment.getSymptom());
            newValues.put(DatabaseHelper.KEY_RESULT, medicalTreatment.getResult());
            newValues.put(DatabaseHelper.KEY_DESCRIPTION, medicalTreatment.getDescription());
            newValues.put(DatabaseHelper.KEY_IMAGE, medicalTreatment.getImage());
            if (medicalTreatment.get_id() > 0) {
                newValues.put(DatabaseHelper.KEY_ID, medicalTreatment.get_id());
                localSQLiteDatabase.update(DatabaseHelper.MEDICAL_TREATMENT_TABLE, newValues, DatabaseHelper.KEY_ID + " = ?", new String[]{String.valueOf(medicalTreatment.get_id())});
            } else {
                localSQLiteDatabase.insert(DatabaseHelper.MEDICAL_TREATMENT_TABLE, null, newValues);
            }
            Toast.makeText(sContext, "添加成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    public void deleteAll() {
        SQLiteDatabase localSQLiteDatabase = mHelper.openDatabase(sContext);
        localSQLiteDatabase.delete(DatabaseHelper.MEDICAL_TREATMENT_TABLE, null, null);
    }

    /**
     * Removes every treatment whose healthid equals the given health record's _id, so all
     * treatments of that record go together.
     */
    public void delete(HealthBean healthBean) {
        SQLiteDatabase localSQLiteDatabase = mHelper.openDatabase(sContext);
        localSQLiteDatabase.delete(DatabaseHelper.MEDICAL_TREATMENT_TABLE, DatabaseHelper.KEY_HEALTH_ID + " = '" + healthBean.get_id() + "'", null);

    }

    //查询搜索历史记录
    public List<String> queryHistory() {
        List<String> contacts = new ArrayList<>();
        SQLiteDatabase localSQLiteDatabase = mHelper.openDatabase(sContext);

        try {
            Cursor cursor = localSQLiteDatabase.query(DatabaseHelper.HISTORY_TABLE, null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    // The id is read but not kept; only the keyword goes into the list.
                    cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHelper.KEY_ID));
                    String result = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHelper.KEY_NAME));
                    contacts.add(result);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
        }

        return contacts;
    }

    //删除所有搜索历史记录
    public void deleteHistory() {
        SQLiteDatabase localSQLiteDatabase = mHelper.openDatabase(sContext);
        localSQLiteDatabase.delete(DatabaseHelper.HISTORY_TABLE, null, null);
    }

    //添加搜索关键字
    public void addHistory(String name) {
        SQLiteDatabase localSQLiteDatabase = mHelper.openDatabase(sContext);
        Cursor queryCur = localSQLiteDatabase.query(DatabaseHelper.HISTORY_TABLE, null, DatabaseHelper.KEY_NAME + "=?", new String[]{String.valueOf(name)}, null, null, null);
        int count = queryCur.getCount();
        queryCur.close();
        if (count > 0) {
            return;
        }

        ContentValues newValues = new ContentValues();
        newValues.put(DatabaseHelper.KEY_NAME, name);
        localSQLiteDatabase.insert(DatabaseHelper.HISTORY_TABLE, null, newValues);
    }

}

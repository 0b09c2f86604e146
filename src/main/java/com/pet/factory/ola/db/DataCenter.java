/*
 * Singleton access layer for the health record table. After init supplies a Context and the shared
 * DatabaseHelper, query maps rows into HealthBean objects, addOrUpdate writes one bean by insert
 * or update depending on its id, and the delete methods remove rows. Records removed here keep
 * their treatment rows, which DBUtil.delete removes by healthid.
 */
package com.pet.factory.ola.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.pet.factory.ola.entities.HealthBean;

import java.util.ArrayList;
import java.util.List;

public class DataCenter {

    private static DataCenter instance = new DataCenter();

    private DatabaseHelper mHelper = null;

    private Context sContext = null;

    public static DataCenter get() {
        return instance;
    }

    /**
     * Must run before any other method, as mHelper stays null until then.
     */
    public void init(Context context) {
        sContext = context;
        mHelper = DatabaseHelper.get(sContext);
    }

    /**
     * Selection and arguments go straight to SQLiteDatabase.query; a null selection returns all
     * health records. Each row is copied into one HealthBean, with exparasite, have_bath and
     * body_check read as ints.
     */
    public List<HealthBean> query(String selection, String[] selectionArgs) {
        List<HealthBean> contacts = new ArrayList<>();
        SQLiteDatabase localSQLiteDatabase = mHelper.openDatabase(sContext);

        // Exceptions are swallowed, so on failure the caller gets the beans built so far, possibly
        // none.
        try {
            Cursor cursor = localSQLiteDatabase.query(DatabaseHelper.HEALTH_TABLE, null, selection, selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    int _id = cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHelper.KEY_ID));
                    String name = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHelper.KEY_NAME));
                    String date = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHelper.KEY_DATE));
                    String projects = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHelper.KEY_PROJECTS));
                    int complate = cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHelper.KEY_COMPLATE));
                    String weight = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHelper.KEY_WEIGHT));
                    String remark = cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHelper.KEY_REMARK));
                    int exparasite = cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHelper.KEY_EXPARASITE));
                    int have_bath = cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHelper.KEY_HAVE_BATH));
                    int body_check = cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseHelper.KEY_BODY_CHECK));
                    HealthBean healthBean = new HealthBean();
                    healthBean.set_id(_id);
                    healthBean.setDate(date);
                    healthBean.setProjects(projects);
                    healthBean.setName(name);
                    healthBean.setComplate(complate);
                    healthBean.setWeight(weight);
                    healthBean.setRemark(remark);
                    healthBean.setExparasite(exparasite);
                    healthBean.setHave_bath(have_bath);
                    healthBean.setBody_check(body_check);
                    contacts.add(healthBean);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
        }

        return contacts;
    }

    public int queryLastId() {
        SQLiteDatabase localSQLiteDatabase = mHelper.openDatabase(sContext);

        // Returns the rowid of this connection's latest insert into any table, or -1 when
        // health_table has no rows and so the query yields nothing.
        Cursor cursor = localSQLiteDatabase.rawQuery("select last_insert_rowid() from " + DatabaseHelper.HEALTH_TABLE, null);
        int id = -1;
        if (cursor.moveToFirst()) {
            id = cursor.getInt(0);
        }
        cursor.close();
        return id;
    }

    /**
     * A bean with an id above zero overwrites the row with that _id; any other id inserts a new
     * row whose _id SQLite assigns, which the bean does not receive. The toast appears only when
     * no exception was thrown.
     */
    public void addOrUpdate(HealthBean healthBean) {
        try {
            SQLiteDatabase localSQLiteDatabase = mHelper.openDatabase(sContext);
            ContentValues newValues = new ContentValues();
            newValues.put(DatabaseHelper.KEY_NAME, healthBean.getName());
            newValues.put(DatabaseHelper.KEY_DATE, healthBean.getDate());
            newValues.put(DatabaseHelper.KEY_PROJECTS, healthBean.getProjects());
            newValues.put(DatabaseHelper.KEY_COMPLATE, healthBean.getComplate());
            newValues.put(DatabaseHelper.KEY_WEIGHT, healthBean.getWeight());
            newValues.put(DatabaseHelper.KEY_REMARK, healthBean.getRemark());
            newValues.put(DatabaseHelper.KEY_EXPARASITE, healthBean.getExparasite());
            newValues.put(DatabaseHelper.KEY_HAVE_BATH, healthBean.getHave_bath());
            newValues.put(DatabaseHelper.KEY_BODY_CHECK, healthBean.getBody_check());
            if (healthBean.get_id() > 0) {
                newValues.put(DatabaseHelper.KEY_ID, healthBean.get_id());
                localSQLiteDatabase.update(DatabaseHelper.HEALTH_TABLE, newValues, DatabaseHelper.KEY_ID + " = ?", new String[]{String.valueOf(healthBean.get_id())});
            } else {
                localSQLiteDatabase.insert(DatabaseHelper.HEALTH_TABLE, null, newValues);
            }
            Toast.makeText(sContext, "添加成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    public void deleteAll() {
        SQLiteDatabase localSQLiteDatabase = mHelper.openDatabase(sContext);
        localSQLiteDatabase.delete(DatabaseHelper.HEALTH_TABLE, null, null);
    }

    /**
     * Deletes by the bean's _id only; treatment rows that point to it through healthid stay until
     * DBUtil.delete is called.
     */
    public void delete(HealthBean healthBean) {
        SQLiteDatabase localSQLiteDatabase = mHelper.openDatabase(sContext);
        localSQLiteDatabase.delete(DatabaseHelper.HEALTH_TABLE, DatabaseHelper.KEY_ID + " = '" + healthBean.get_id() + "'", null);

    }

}

/*
 * All columns are TEXT and field annotations are ignored; each value is stored as its
 * String.valueOf text and parsed back on read, unlike xUtils 2, which picks a column type per
 * field type and reads annotations such as its id and column ones.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Replaces xUtils 2's DbUtils: a small ORM over Android's own SQLite. One table per entity class
 * (class name with '.' → '_'), one TEXT column per non-static field, the field `id` is the primary key.
 */
public class DbUtils {

    private static final Map<String, DbUtils> instances = new HashMap<>();
    private final SQLiteDatabase db;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    /** One cached instance per database file ("xUtils.db"). */
    public static synchronized DbUtils create(Context context) {
        String path = context.getDatabasePath("xUtils.db").getPath();
        DbUtils utils = instances.get(path);
        if (utils == null || !utils.db.isOpen()) {
            utils = new DbUtils(context.getApplicationContext().openOrCreateDatabase("xUtils.db", Context.MODE_PRIVATE, null));
            instances.put(path, utils);
        }
        return utils;
    }

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table(entityType)).append("\" (");
        for (Field f : fields(entityType)) {
            // The id column is TEXT with no autoincrement, so the database never fills in an int
            // or long id, unlike xUtils 2, which makes such an id INTEGER AUTOINCREMENT and writes
            // the new value back on save.
            sql.append('"').append(f.getName()).append("\" TEXT").append("id".equals(f.getName()) ? " PRIMARY KEY," : ",");
        }
        sql.setCharAt(sql.length() - 1, ')');
        try {
            db.execSQL(sql.toString());
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Inserts the entity, or replaces the row with the same id. */
    public void saveOrUpdate(Object entity) throws DbException {
        createTableIfNotExist(entity.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(entity.getClass())) {
                Object v = f.get(entity);
                values.put('"' + f.getName() + '"', v == null ? null : String.valueOf(v));
            }
            db.insertWithOnConflict('"' + table(entity.getClass()) + '"', null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                saveOrUpdate(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** First matching row, or null. */
    public <T> T findFirst(Selector selector) throws DbException {
        List<T> list = findAll(selector);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /** Matching rows; null when the table does not exist. */
    public <T> List<T> findAll(Selector selector) throws DbException {
        return query(selector.getEntityType(), selector.toString(), selector.args());
    }

    /** All rows; null when the table does not exist. */
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return query(entityType, "", null);
    }

    public void delete(Class<?> entityType, WhereBuilder where) throws DbException {
        try {
            if (exists(entityType)) {
                db.delete('"' + table(entityType) + '"', where.toString(), where.args());
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(Class<?> type, String tail, String[] args) throws DbException {
        try {
            if (!exists(type)) {
                return null;
            }
            List<T> list = new ArrayList<>();
            List<Field> fields = fields(type);
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            try (Cursor c = db.rawQuery("SELECT * FROM \"" + table(type) + '"' + tail, args)) {
                while (c.moveToNext()) {
                    Object entity = constructor.newInstance();
                    for (Field f : fields) {
                        int i = c.getColumnIndex(f.getName());
                        if (i >= 0 && !c.isNull(i)) {
                            f.set(entity, value(f.getType(), c.getString(i)));
                        }
                    }
                    list.add((T) entity);
                }
            }
            return list;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private boolean exists(Class<?> type) {
        return DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?",
                new String[]{table(type)}) > 0;
    }

    /**
     * Only int, long, boolean, double and float fields, boxed or not, are parsed back; a field of
     * any other type is handed the stored string, unlike xUtils 2, whose column converters cover
     * more types.
     */
    private static Object value(Class<?> type, String s) {
        if (type == int.class || type == Integer.class) return Integer.valueOf(s);
        if (type == long.class || type == Long.class) return Long.valueOf(s);
        if (type == boolean.class || type == Boolean.class) return Boolean.valueOf(s);
        if (type == double.class || type == Double.class) return Double.valueOf(s);
        if (type == float.class || type == Float.class) return Float.valueOf(s);
        return s;
    }

    private static String table(Class<?> type) {
        return type.getName().replace('.', '_');
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }
}

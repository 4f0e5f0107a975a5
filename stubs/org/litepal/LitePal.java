// Stand-in for LitePal (no registry here serves it): a small mapping of models onto Android's
// SQLite, with only the calls this app makes. A table per model class, named after it, with an
// "id" row key, filled into the model's own id field, and a TEXT column per other field (the
// models here hold only strings).
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class LitePal {
    private static SQLiteDatabase database;
    private static final Set<Class<?>> tables = new HashSet<>();

    private LitePal() {
    }

    public static void initialize(Context context) {
        database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        tables.clear();
    }

    /** conditions[0] is the where clause with ? marks; the rest are its values. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return where().find(modelClass);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        FluentQuery query = where(conditions);
        return db(modelClass).delete(modelClass.getSimpleName(), query.clause(), query.values());
    }

    /** The model's instance fields, "id" (the row key) among them where the model has one. */
    public static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** The database, with the model's table created on first use. */
    public static SQLiteDatabase db(Class<?> modelClass) {
        // Tables are created on first use of a model here, whereas LitePal creates them from the
        // litepal.xml mapping list when it opens the database.
        if (!tables.add(modelClass)) {
            return database;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName()
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(modelClass)) {
            if (!field.getName().equals("id")) {
                // Every column but id is TEXT, and find reads it back with getString, so a model
                // with an int or boolean field fails; LitePal itself maps such fields to their own
                // column types.
                sql.append(", ").append(field.getName()).append(" TEXT");
            }
        }
        database.execSQL(sql.append(")").toString());
        return database;
    }

    public static final class FluentQuery {
        private final String[] conditions;

        FluentQuery(String[] conditions) {
            this.conditions = conditions;
        }

        String clause() {
            return conditions.length == 0 ? null : conditions[0];
        }

        String[] values() {
            return conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
        }

        public <T> List<T> find(Class<T> modelClass) {
            List<T> models = new ArrayList<>();
            List<Field> fields = fields(modelClass);
            try (Cursor cursor = db(modelClass).query(modelClass.getSimpleName(), null, clause(), values(), null,
                    null, "id")) {
                while (cursor.moveToNext()) {
                    T model = modelClass.getDeclaredConstructor().newInstance();
                    for (Field field : fields) {
                        int column = cursor.getColumnIndexOrThrow(field.getName());
                        field.set(model, field.getName().equals("id") ? cursor.getLong(column) : cursor.getString(column));
                    }
                    models.add(model);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return models;
        }
    }
}

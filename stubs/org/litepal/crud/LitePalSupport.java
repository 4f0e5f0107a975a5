// Stand-in for LitePal's model base class (see org.litepal.LitePal): save() inserts the model as
// a new row and fills in its id, which is all this app asks of it.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    public boolean save() {
        try {
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field field : LitePal.fields(getClass())) {
                if (field.getName().equals("id")) {
                    idField = field;
                } else {
                    values.put(field.getName(), (String) field.get(this));
                }
            }
            // Always inserts, even for a model saved before, whereas LitePal's save updates its
            // existing row.
            long id = LitePal.db(getClass()).insert(getClass().getSimpleName(), null, values);
            if (idField != null) {
                idField.setLong(this, id);
            }
            return id > 0;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

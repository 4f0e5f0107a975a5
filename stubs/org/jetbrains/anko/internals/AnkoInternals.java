// Stand-in for Anko's startActivity helper (no registry here serves Anko): starts the activity
// with each pair as an extra, put with its value's own type.
package org.jetbrains.anko.internals;

import android.content.Context;
import android.content.Intent;

import kotlin.Pair;

public final class AnkoInternals {
    private AnkoInternals() {
    }

    /**
     * Only Integer, Long and String values work here; Anko also puts booleans, floats and
     * Parcelables.
     */
    public static void internalStartActivity(Context context, Class<?> activity, Pair[] params) {
        Intent intent = new Intent(context, activity);
        for (Pair param : params) {
            String name = (String) param.getFirst();
            Object value = param.getSecond();
            if (value instanceof Integer) {
                intent.putExtra(name, (int) (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(name, (long) (Long) value);
            } else {
                intent.putExtra(name, (String) value);
            }
        }
        context.startActivity(intent);
    }
}

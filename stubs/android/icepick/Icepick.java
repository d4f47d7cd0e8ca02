// Stand-in for Icepick (not served by any registry): saves the target's @State fields into the
// instance-state Bundle and restores them, by reflection instead of generated helpers.
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Field;

public final class Icepick {

    private Icepick() {
    }

    public static void saveInstanceState(Object target, Bundle state) {
        if (state == null) return;
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.isAnnotationPresent(State.class)) continue;
                Object value = get(field, target);
                String key = key(field);
                if (value instanceof Parcelable) {
                    state.putParcelable(key, (Parcelable) value);
                } else if (value == null || value instanceof Serializable) {
                    state.putSerializable(key, (Serializable) value);
                }
            }
        }
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        if (state == null) return;
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(State.class) && state.containsKey(key(field))) {
                    try {
                        field.setAccessible(true);
                        field.set(target, state.get(key(field)));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    private static String key(Field field) {
        return field.getDeclaringClass().getName() + "." + field.getName();
    }

    private static Object get(Field field, Object target) {
        try {
            // Private @State fields are saved and restored here because setAccessible opens them,
            // while Icepick's generated helpers read and write the fields directly and so reject
            // private ones.
            field.setAccessible(true);
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

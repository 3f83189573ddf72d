// Stand-in for com.google.firebase.database.DataSnapshot (firebase-database is not served): the
// data of one node of the stand-in database's JSON document (null where the node holds nothing).
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The nodes under this one, in the document's order (an array's entries in turn). */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                children.add(new DataSnapshot(((JSONObject) value).opt(keys.next())));
            }
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                children.add(new DataSnapshot(((JSONArray) value).opt(i)));
            }
        }
        return children;
    }

    /**
     * The node's value as the given class. An object node fills a class the way Firebase maps
     * classes: a key names a property that the class has a public getter for, and the value goes
     * into the field of that name.
     */
    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(convert(value, valueType));
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == Integer.class || type == int.class) {
                return number.intValue();
            }
            if (type == Long.class || type == long.class) {
                return number.longValue();
            }
            if (type == Double.class || type == double.class) {
                return number.doubleValue();
            }
        }
        if (value instanceof JSONObject && !type.isInstance(value)) {
            return toBean((JSONObject) value, type);
        }
        if (!type.isInstance(value)) {
            throw new DatabaseException("Can't convert object of type " + value.getClass().getName()
                    + " to type " + type.getName());
        }
        return value;
    }

    private static Object toBean(JSONObject object, Class<?> type) {
        try {
            Object bean = type.getDeclaredConstructor().newInstance();
            // Firebase's mapper writes values through setters or public fields and needs no
            // getter. This stub fills only fields named after a public getter, private fields
            // included, and only fields declared on the class itself. A getter with no matching
            // field makes the whole mapping fail with a DatabaseException.
            for (Method method : type.getMethods()) {
                String property = propertyName(method);
                if (property == null || !object.has(property)) {
                    continue;
                }
                Field field = type.getDeclaredField(property);
                field.setAccessible(true);
                field.set(bean, convert(object.get(property), field.getType()));
            }
            return bean;
        } catch (ReflectiveOperationException | org.json.JSONException e) {
            throw new DatabaseException("Can't map to " + type.getName() + ": " + e);
        }
    }

    // "getName" -> "name", "isEnabled" -> "enabled"; null for other methods.
    private static String propertyName(Method method) {
        String name = method.getName();
        if (method.getParameterCount() != 0 || method.getDeclaringClass() == Object.class) {
            return null;
        }
        String rest = name.startsWith("get") ? name.substring(3) : name.startsWith("is") ? name.substring(2) : null;
        if (rest == null || rest.isEmpty()) {
            return null;
        }
        return rest.substring(0, 1).toLowerCase(Locale.ROOT) + rest.substring(1);
    }
}

/*
 * Thin wrappers over Java reflection that turn lookup, access and invocation failures into null
 * results or silent no-ops instead of exceptions.
 */
package com.quarobex.android;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectionUtils {

    public static Object getFieldValue(Field field, Object instance) {
        try {
            return field.get(instance);
        } catch (IllegalAccessException e) {
            // This null cannot be told apart from a field whose value is null.
            return null;
        }
    }

    public static Field getField(Class clazz, String fieldName) {
        try {
            // Looks only at fields declared by this class itself, not inherited ones.
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    public static void invokeMethod(Object instance, Method method, Object... parameters) {
        if (method == null) return;
        try {
            method.invoke(instance, parameters);
        } catch (Exception e) {
            // no-op
        }
    }

    public static void setFieldValue(Field field, Object instance, Object value) {
        try {
            field.set(instance, value);
        } catch (IllegalAccessException e) {
            // no-op
        }
    }

    public static Method findMethod(Class instanceClass, String methodName) {
        // Searches public methods, inherited ones included. The first with a matching name is
        // returned whatever its parameters, so overloads are not told apart.
        Method[] methods = instanceClass.getMethods();
        for (Method method : methods) {
            if (method.getName().equals(methodName)) {
                method.setAccessible(true);
                return method;
            }
        }
        return null;
    }

}

/*
 * Package-private reflection helpers that look up classes by name. One calls a public static
 * method, and two read or write a declared field after making it accessible. Any lookup or access
 * failure is thrown to the caller.
 */
package com.bririnix.baselibrary.reflection;

import java.lang.reflect.Field;

/**
 * 反射调用工具
 */
class RefInvoke {

    /**
     * getMethod finds public methods only, including inherited ones; the null receiver works only
     * because the target is static.
     */
    static Object invokeStaticMethod(String className, String methodName, Class[] pareTypes, Object[] pareValues) throws Exception {
        return Class.forName(className).getMethod(methodName, pareTypes).invoke(null, pareValues);
    }

    static Object getFieldOjbect(String className, Object obj, String fieldName) throws Exception {
        return field(className, fieldName).get(obj);
    }

    static void setFieldOjbect(String className, String fieldName, Object obj, Object fieldValue) throws Exception {
        field(className, fieldName).set(obj, fieldValue);
    }

    /**
     * getDeclaredField sees fields of any visibility but only those declared on that exact class,
     * not inherited ones; setAccessible(true) lets get and set reach private fields.
     */
    private static Field field(String className, String fieldName) throws Exception {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        return field;
    }
}

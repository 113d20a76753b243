package com.raltelin.up.ua.common.util;

/**
 * Returns the simple class name of a given class.
 */
public final class ClassUtil {

    public static String getSimpleName(Class clazz) {
        if (clazz == null) {
            throw new IllegalArgumentException();
        }
        String className = citrix.java.lang.Class.getName(clazz);
        // "a.b.C" yields "C". A name without a dot is returned whole, because lastIndexOf returns
        // -1 and the substring starts at 0.
        return className.substring(1 + className.lastIndexOf('.'));
    }
}

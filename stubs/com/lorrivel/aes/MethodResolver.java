// Compile-only stand-in for the string-hiding runtime (see MethodCache): no decoder and no plain text;
// lookups find nothing and every resolve fails.
package com.lorrivel.aes;

public final class MethodResolver {
    private MethodResolver() {
    }

    public static Object lookup(int id) {
        return null;
    }

    public static Object valueOf(int id) {
        return null;
    }

    public static Object resolve(int key, int offset, int size, int id, boolean isStatic, String name, Class[] types) {
        throw MethodCache.missing();
    }

    public static Object valueOf(int key, int offset, int size, int id, boolean isStatic, String name, Class[] types) {
        throw MethodCache.missing();
    }
}

// Compile-only stand-in for the string-hiding runtime (see com.lorrivel.aes.MethodCache): no decoder and no plain text;
// lookups find nothing and every resolve fails.
package com.runtime.reflect;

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
        throw new UnsupportedOperationException("the string-hiding runtime is not in this build");
    }

    public static Object valueOf(int key, int offset, int size, int id, boolean isStatic, String name, Class[] types) {
        throw new UnsupportedOperationException("the string-hiding runtime is not in this build");
    }
}

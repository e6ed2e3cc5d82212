// Compile-only stand-in for the string-hiding runtime's method cache (see com.lorrivel.aes.MethodCache):
// it caches nothing and holds no decoder.
package com.shield.runtime;

public final class ReflectCache {
    private ReflectCache() {
    }

    public static Object get(int id) {
        return null;
    }

    public static Object load(int key, int offset, int size, int id, boolean isStatic, String name, Class[] types) {
        throw new UnsupportedOperationException("the string-hiding runtime is not in this build");
    }
}

// Compile-only stand-in for the string-hiding runtime that the SDK calls. The real runtime resolves the
// methods that decode the SDK's hidden strings; this class holds no decoder and no plain text. Its lookups
// find nothing cached and every resolve fails, so a path that needs a hidden string fails the way the code
// fails when its runtime is missing.
package com.lorrivel.aes;

public final class MethodCache {
    private MethodCache() {
    }

    public static Object valueOf(int id) {
        return null;
    }

    public static Object get(int id) {
        return null;
    }

    public static Object lookup(int id) {
        return null;
    }

    public static Object find(int id) {
        return null;
    }

    public static Object cached(int id) {
        return null;
    }

    public static Object getCached(int id) {
        return null;
    }

    public static Object valueOf(int key, int offset, int size, int id, boolean isStatic, String name, Class[] types) {
        throw missing();
    }

    public static Object load(int key, int offset, int size, int id, boolean isStatic, String name, Class[] types) {
        throw missing();
    }

    public static Object resolve(int key, int offset, int size, int id, boolean isStatic, String name, Class[] types) {
        throw missing();
    }

    public static Object lookupMethod(int key, int offset, int size, int id, boolean isStatic, String name, Class[] types) {
        throw missing();
    }

    public static Object loadClass(int key, int offset, int size) {
        throw missing();
    }

    static UnsupportedOperationException missing() {
        return new UnsupportedOperationException("the string-hiding runtime is not in this build");
    }
}

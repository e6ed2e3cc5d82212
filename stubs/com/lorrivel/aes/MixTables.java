// Compile-only stand-in: the string-hiding runtime's shared mixing tables. The real tables come with that
// runtime; this build has none, so instance stays null.
package com.lorrivel.aes;

public final class MixTables {
    public static MixTables instance;
    public int[][] tables;
}

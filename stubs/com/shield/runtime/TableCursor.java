// Compile-only stand-in: a plain state holder of the string-hiding runtime; it decodes nothing.
package com.shield.runtime;

public class TableCursor {
    public int index, first, second, row1, row2, col1, col2;
}

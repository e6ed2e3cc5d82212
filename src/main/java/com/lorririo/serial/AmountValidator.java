package com.lorririo.serial;

/**
 * Text checks of the SDK: a value that is null or has no characters counts as empty.
 */
public final class AmountValidator {
    private AmountValidator() {
    }

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence value) {
        return !isEmpty(value);
    }
}

package com.lorririo.state;

/**
 * The SDK's state that an attack wipes. This project holds none of it: reset() has nothing to clear
 * (the plainest body that lets SoftposApp's attack handling go on).
 */
public final class AppState {
    private AppState() {
    }

    public static void reset() {
    }
}

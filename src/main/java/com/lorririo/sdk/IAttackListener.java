package com.lorririo.sdk;

/**
 * Listener interface for attack detection callbacks.
 */
public interface IAttackListener {
    /**
     * Called when an attack is detected.
     */
    void onAttackDetected();
}

/*
 * Declares callbacks an implementer receives: string, event-with-reason and progress
 * notifications, a final state, and a nested pair of flag constants, zero and one.
 */
package com.lorririo.branch;

public interface SoftposCallback {
    void Currency();

    String onSoftposInitialized(String forLogMessage);

    void setStyle(BranchEvent status, String withReason);

    void setPaymentOptions();

    boolean setCurrency();

    void valueOf(int progress, String progressStatus);

    void valueOf(BranchState result);

    class Flags {
        public static final int FLAG_NONE = 0;
        public static final int FLAG_SET = 1;
    }
}

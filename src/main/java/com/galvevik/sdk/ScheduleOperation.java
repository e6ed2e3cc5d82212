package com.galvevik.sdk;

import android.content.Context;

/**
 * A regular payment: its steps are asked from the server and confirmed by the user before the
 * card is read. The payment API has no way yet to order one, so the steps come from a subclass.
 */
abstract class ScheduleOperation extends AbstractOperation {
    private boolean stepsConfirmed;

    ScheduleOperation(SessionData sessionData) {
        super(sessionData);
    }

    abstract APIClient.APIScheduleStepResult requestSteps(Context context);

    boolean isPrepared() {
        return stepsConfirmed;
    }

    boolean isStepsConfirmed() {
        return stepsConfirmed;
    }

    void setStepsConfirmed(boolean stepsConfirmed) {
        this.stepsConfirmed = stepsConfirmed;
    }
}

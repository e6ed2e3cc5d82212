package com.lorririo.sdk.core;

import com.lorririo.sdk.json.ApiResponse;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/** Hands the outcome of a renewal that a payment activity waits for back to its thread. */
final class AttackCallbackListener implements SoftposTask.ResultListener<ApiResponse> {
    private final AtomicBoolean isSuccess;
    private final CountDownLatch latch;

    AttackCallbackListener(PaymentActivity activity, AtomicBoolean isSuccess, CountDownLatch latch) {
        this.isSuccess = isSuccess;
        this.latch = latch;
    }

    /** A failed renewal: the waiting thread goes on. */
    @Override
    public void onSuccess(ApiResponse result) {
        latch.countDown();
    }

    /** A successful renewal. */
    @Override
    public void onSoftposInitFailed(ApiResponse result) {
        isSuccess.set(true);
        latch.countDown();
    }

    @Override
    public void onAccount() {
    }

    @Override
    public void onAmountFormat() {
    }
}

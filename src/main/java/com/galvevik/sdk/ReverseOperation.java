/*
 * Carries one cancel or return from its ReversePaymentContext to the server. The transaction to
 * reverse is set after construction. Until it is set, no input types are allowed, so the operation
 * counts as CNP and needs no reader. Input types, reader need and amount are all derived from
 * tran2cancel when asked. submit then picks the API call, the mode and any partial amount from
 * them.
 */
package com.galvevik.sdk;

import android.content.Context;
import com.galvevik.sdk.PaymentController.Currency;
import com.galvevik.sdk.PaymentController.PaymentInputType;
import com.galvevik.sdk.PaymentController.ReverseAction;
import com.galvevik.sdk.entities.APIPaymentActionResult;
import com.galvevik.sdk.entities.TransactionItem;
import com.galvevik.sdk.hardware.reader.IReaderHandler;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

/**
 * A cancel or return of a transaction. Where the transaction names card input types for its
 * reverse, the card is presented again; where it names none, the reverse goes without the card (CNP).
 */
class ReverseOperation extends AbstractOperation {
    private final ReversePaymentContext reverse;
    /**
     * Set through setTran2cancel after construction; every derived value below reads it at call
     * time.
     */
    private TransactionItem tran2cancel;
    private ReverseAction action;

    ReverseOperation(SessionData sessionData, ReversePaymentContext reverse) {
        super(sessionData);
        this.reverse = reverse;
        // Copied once from the context; setAction can replace it without touching the context.
        this.action = reverse.getAction();
        setTransactionID(reverse.getTransactionID());
    }

    @Override
    Serializable getOperationContext() {
        return reverse;
    }

    TransactionItem getTran2Cancel() {
        return tran2cancel;
    }

    void setTran2cancel(TransactionItem tran2cancel) {
        this.tran2cancel = tran2cancel;
    }

    ReverseAction getAction() {
        return action;
    }

    void setAction(ReverseAction action) {
        this.action = action;
    }

    Set<PaymentInputType> getAllowedInputTypes() {
        // A new set is built on each call, so callers may change it; it is empty when tran2cancel
        // is unset or lists no ReverseCPInputTypes.
        Set<PaymentInputType> types = new HashSet<>();
        if (tran2cancel != null && tran2cancel.getCancelReturnTypes() != null)
            types.addAll(tran2cancel.getCancelReturnTypes());
        return types;
    }

    boolean isCNP() {
        return getAllowedInputTypes().isEmpty();
    }

    /** The card itself tells its input type when it is presented. */
    boolean onlyCardInputAllowed() {
        // True only when at least one type is listed and each is a card type. No types gives false
        // through the isCNP check, and a list holding any non-card type gives false in the loop.
        for (PaymentInputType t : getAllowedInputTypes())
            if (!t.isCard())
                return false;
        return !isCNP();
    }

    @Override
    boolean requireReader() {
        return !isCNP();
    }

    /**
     * Uses the return amount if one is given, else the amount left on the transaction (AmountEff),
     * else 0; e.g. no return amount and AmountEff 60 gives 60.
     */
    @Override
    double getAmount() {
        return reverse.getReturnAmount() != null ? reverse.getReturnAmount() : tran2cancel == null ? 0 : tran2cancel.getAmountEff();
    }

    @Override
    Currency getCurrency() {
        return reverse.getCurrency();
    }

    @Override
    String getAcquirerCode() {
        return reverse.getAcquirerCode();
    }

    @Override
    String getExtID() {
        return reverse.getExtID();
    }

    /**
     * Any action but CANCEL, null included, maps to RETURN.
     */
    @Override
    IReaderHandler.TransactionType getChipTransactionType() {
        return action == ReverseAction.CANCEL ? IReaderHandler.TransactionType.CANCEL : IReaderHandler.TransactionType.RETURN;
    }

    @Override
    APIPaymentActionResult submit(Context context) {
        // A transaction whose ID equals the empty string goes through submitOrphan, which takes
        // the action and amount but no transaction id; an absent ID reads as null and takes the
        // normal path.
        if (tran2cancel != null && "".equals(tran2cancel.getID()))
            return APIClient.Reverse.submitOrphan(context, sessionData, getReaderTypeName(), getReaderData(), getReaderInfo(),
                    isAllowSwipeOverChip(), getInputType(), action, BigDecimal.valueOf(getAmount()), reverse.getAcquirerCode(),
                    reverse.getAuxData(), reverse.getReceiptEmail(), reverse.getReceiptPhone(), reverse.getExtID(), null, false, reverse.getSkipFiscalization(), null);
        // CNP sends a fixed mode name chosen by the action; with a card, the action's own value is
        // sent.
        String mode = isCNP() ? (action == ReverseAction.CANCEL ? "CancelCNP" : "ReturnCNP") : action.getValue();
        // Partial only when the amount is below AmountEff: AmountEff 100 and a return of 40 send
        // partial with 40, while a return of 100 sends no amount.
        boolean partial = tran2cancel != null && getAmount() < tran2cancel.getAmountEff();
        return APIClient.Reverse.submit(context, sessionData, tran2cancel == null ? null : tran2cancel.getID(), getReaderTypeName(),
                getReaderData(), getReaderInfo(), isAllowSwipeOverChip(), getInputType(), mode, partial,
                partial ? BigDecimal.valueOf(getAmount()) : null, reverse.getAuxData(), reverse.getReceiptEmail(),
                reverse.getReceiptPhone(), reverse.getExtID(), null, false, reverse.getSkipFiscalization(), null);
    }
}

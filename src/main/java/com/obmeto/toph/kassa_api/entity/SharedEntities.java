/*
 * Groups value types that cross process boundaries in Android Parcels. These are enums that map
 * wire codes or strings to constants, and Parcelable classes for a transaction, a page of
 * transactions and an activation token. Each enum builds an unmodifiable lookup map from all its
 * constants when the class loads and resolves codes through find. Transaction writes a fixed run
 * of fields followed by an optional versioned block via ParcelVersioning, and its Parcel
 * constructor must read the same fields in the same order. PagedTransactions nests Transaction
 * objects as a typed array inside its own versioned block.
 */
package com.obmeto.toph.kassa_api.entity;

import support.parcel.versioning.core.util.ParcelVersioning;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Map;
import java.util.stream.Collectors;

@SuppressWarnings({"unused", "WeakerAccess"})
public final class SharedEntities {
    // Константы
    public static final int ISO_RUB = 643;

    // Типы
    public enum ResultCode {
        SUCCESS(200),
        BAD_REQUEST(400),
        UNAUTHORISED(401),
        FORBIDDEN(403),
        NOT_FOUND(404),
        CONFLICT(409),
        CANCELED(410),
        ACTIVATION_REQUIRED(412),
        PAYMENT_IN_CLOSED_BATCH(430),
        SERVER_ERROR(500),
        INCOMPATIBLE_VERSION(2020),
        APPLICATION_NOT_FOUND(9000),
        UNKNOWN_RESULT(9001),
        /**
         * These two use 0 and -1 rather than HTTP-style codes, so find(0) yields
         * POS_PROCESS_FAILED and find(-1) yields POS_PROCESS_OK.
         */
        POS_PROCESS_FAILED(0),
        POS_PROCESS_OK(-1),
        BAD_STATE_CREATE_TRANSACTION(4040);

        /**
         * Built once from every constant; Collectors.toMap throws on a duplicate key, so each code
         * must stay distinct or the enum fails to load.
         */
        public static final Map<Integer, ResultCode> valuesByCode = Collections.unmodifiableMap(EnumSet.allOf(ResultCode.class).stream().collect(Collectors.toMap(ResultCode::getValue, v -> v)));
        /**
         * Public and non-final, but valuesByCode keeps the value each constant had at class load,
         * so reassigning it does not change lookups.
         */
        public int value;

        ResultCode(int value) {
            this.value = value;
        }

        public static ResultCode find(int value) {
            // Any code missing from the map, such as 418, resolves to UNKNOWN_RESULT instead of
            // null.
            return valuesByCode.getOrDefault(value, ResultCode.UNKNOWN_RESULT);
        }

        public int getValue() {
            return value;
        }
    }

    public enum TransactionType {
        PAYMENT("payment"),
        REFUND("refund");

        /**
         * Keys are the lowercase wire strings, not the constant names.
         */
        public static final Map<String, TransactionType> valuesByCode = Collections.unmodifiableMap(EnumSet.allOf(TransactionType.class).stream().collect(Collectors.toMap(TransactionType::getValue, v -> v)));
        public String value;

        TransactionType(String value) {
            this.value = value;
        }

        public static TransactionType find(String value) {
            // Returns null for null or unknown strings, unlike ResultCode.find, which has a
            // fallback.
            return valuesByCode.get(value);
        }

        public String getValue() {
            return value;
        }
    }

    public enum TransactionStatus {
        NEW("new"),
        APPROVED("approved"),
        DECLINED("declined"),
        CANCELED("canceled"),
        FAILED("failed"),
        PARTIALLY_CANCELED("partiallyCanceled");

        public static final Map<String, TransactionStatus> valuesByCode = Collections.unmodifiableMap(EnumSet.allOf(TransactionStatus.class).stream().collect(Collectors.toMap(TransactionStatus::getValue, v -> v)));
        public String value;

        TransactionStatus(String value) {
            this.value = value;
        }

        public static TransactionStatus find(String value) {
            // Matching is case-sensitive, so "partiallycanceled" finds nothing and yields null.
            return valuesByCode.get(value);
        }

        public String getValue() {
            return value;
        }
    }

    public static class Transaction implements Parcelable {
        public static final int VERSIONING_MIN_LIBRARY_VERSION = 63;
        public static final Parcelable.Creator<Transaction> CREATOR = new Parcelable.Creator<Transaction>() {
            @Override
            public Transaction createFromParcel(Parcel in) {
                return new Transaction(in);
            }

            @Override
            public Transaction[] newArray(int size) {
                return new Transaction[size];
            }
        };
        public String uuid;
        /**
         * Boxed so that an absent time can be null; in a Parcel it travels as -1.
         */
        public Long timestamp;
        public Long cancelled;
        public TransactionType type;
        public long amount;
        public String stringifiedAmount;
        public String maskedPan;
        public int currencyCode;
        public TransactionStatus status;
        public long sequenceNumber;
        public String responseCode;
        public String message;
        public String authCode;
        public String referenceNumber;
        public String externalId;
        public String terminalId;
        public long canceledAmount;
        public long availableAmount;
        public String receiptLink;
        public boolean currentBatch;
        public boolean confirmed;
        /**
         * Null or true lets writeToParcel append the versioned block; false writes only the fixed
         * fields.
         */
        public Boolean versioned;

        public Transaction() {
        }

        public Transaction(Parcel in) {
            uuid = in.readString();
            long timestamp = in.readLong();
            // Any negative long becomes null, not only the -1 that writeToParcel uses for null.
            this.timestamp = timestamp < 0 ? null : timestamp;
            long cancelled = in.readLong();
            this.cancelled = cancelled < 0 ? null : cancelled;
            // An unknown or null string leaves type, and likewise status, null; writeToParcel
            // reads type.value and status.value, so both must be set before writing.
            type = TransactionType.find(in.readString());
            this.amount = in.readLong();
            stringifiedAmount = in.readString();
            maskedPan = in.readString();
            currencyCode = in.readInt();
            status = TransactionStatus.find(in.readString());
            this.sequenceNumber = in.readLong();
            responseCode = in.readString();
            message = in.readString();
            authCode = in.readString();
            referenceNumber = in.readString();
            externalId = in.readString();
            // Saves the offset before the TID so the read can be undone.
            int oldPos = in.dataPosition();
            terminalId = in.readString();

            // A string that is not an 8-digit TID belongs to the next block, so rewind.
            if (terminalId != null && !terminalId.matches("^[0-9]{8}$")) {
                // Only exactly eight ASCII digits pass: "12345678" is kept, while "1234567" or
                // "A2345678" is dropped; a null read skips this branch and stays null without
                // rewinding.
                Log.d("SharedEntities", "Transaction: wrong TID" + terminalId);
                terminalId = null;
                in.setDataPosition(oldPos);
            } else {
                Log.d("SharedEntities", "Transaction: good TID" + terminalId);
            }

            // Fields are read by the block's version: 1 adds receiptLink and canceledAmount, and 2
            // adds the rest, so a lower version leaves the later fields at their defaults.
            ParcelVersioning.readVersioned(in, 2, version -> {
                if (version >= 1) {
                    receiptLink = in.readString();
                    canceledAmount = in.readLong();
                }
                if (version >= 2) {
                    availableAmount = in.readLong();
                    // Booleans travel as one byte each, and any nonzero byte reads as true.
                    currentBatch = in.readByte() != 0;
                    confirmed = in.readByte() != 0;
                }
            });
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uuid);
            // Null times are written as -1, which the Parcel constructor turns back into null.
            dest.writeLong(timestamp == null ? -1 : timestamp);
            dest.writeLong(cancelled == null ? -1 : cancelled);
            dest.writeString(type.value);
            dest.writeLong(amount);
            dest.writeString(stringifiedAmount);
            dest.writeString(maskedPan);
            dest.writeInt(currencyCode);
            dest.writeString(status.value);
            dest.writeLong(sequenceNumber);
            dest.writeString(responseCode);
            dest.writeString(message);
            dest.writeString(authCode);
            dest.writeString(referenceNumber);
            dest.writeString(externalId);
            // Written even when null; the reader then reads back null and keeps it.
            dest.writeString(terminalId);
            if (versioned == null || versioned) {
                // Writing order must match the reader: the version-1 fields first, then the
                // version-2 fields, all under version 2.
                ParcelVersioning.writeVersioned(dest, 2,
                        () -> {
                            dest.writeString(receiptLink);
                            dest.writeLong(canceledAmount);
                            dest.writeLong(availableAmount);
                            dest.writeByte((byte) (currentBatch ? 1 : 0));
                            dest.writeByte((byte) (confirmed ? 1 : 0));
                        }
                );
            }
        }

        /**
         * false drops the versioned block from writeToParcel; null and true both keep it.
         */
        public void setIsVersioned(Boolean versioned) {
            this.versioned = versioned;
        }

        @Override
        public String toString() {
            // Example: an approved transaction prints as APPROVED: followed by its uuid, and one
            // with no status falls back to the default Object form.
            if (status != null) {
                return status.name() + ":" + uuid;
            } else {
                return super.toString();
            }
        }
    }

    public static class PagedTransactions implements Parcelable {
        public static final Parcelable.Creator<PagedTransactions> CREATOR = new Parcelable.Creator<PagedTransactions>() {
            @Override
            public PagedTransactions createFromParcel(Parcel in) {
                return new PagedTransactions(in);
            }

            @Override
            public PagedTransactions[] newArray(int size) {
                return new PagedTransactions[size];
            }
        };
        /**
         * The paging counters are copied as they are; nothing checks that they agree with each
         * other or with the array length.
         */
        public int pageIndex;
        public int totalPages;
        public int itemsCount;
        public int totalItemsCount;
        public int pageSize;
        public int firstItemOffset;

        public Transaction[] transactions;

        public PagedTransactions() {
        }

        public PagedTransactions(Parcel in) {
            // All six counters and the array sit in one version-1 block and must be read in the
            // order they were written.
            ParcelVersioning.readVersioned(in, 1, version -> {
                pageIndex = in.readInt();
                totalPages = in.readInt();
                itemsCount = in.readInt();
                totalItemsCount = in.readInt();
                pageSize = in.readInt();
                firstItemOffset = in.readInt();

                // createTypedArray rebuilds each element with Transaction.CREATOR, so every
                // element goes through the TID check and its own versioned read.
                transactions = in.createTypedArray(Transaction.CREATOR);
            });
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            ParcelVersioning.writeVersioned(dest, 1, () -> {
                dest.writeInt(pageIndex);
                dest.writeInt(totalPages);
                dest.writeInt(itemsCount);
                dest.writeInt(totalItemsCount);
                dest.writeInt(pageSize);
                dest.writeInt(firstItemOffset);

                // A null array is written as a length of -1 and comes back as null.
                dest.writeTypedArray(transactions, flags);
            });
        }

        @Override
        public String toString() {
            // Leaves out the transactions array, so only the paging counters appear.
            return "PagedTransactions{" +
                    "pageIndex=" + pageIndex +
                    ", totalPages=" + totalPages +
                    ", itemsCount=" + itemsCount +
                    ", totalItemsCount=" + totalItemsCount +
                    ", pageSize=" + pageSize +
                    ", firstItemOffset=" + firstItemOffset +
                    '}';
        }
    }

    public static class Activation implements Parcelable {
        public static final Parcelable.Creator<Activation> CREATOR = new Parcelable.Creator<Activation>() {
            @Override
            public Activation createFromParcel(Parcel in) {
                return new Activation(in);
            }

            @Override
            public Activation[] newArray(int size) {
                return new Activation[size];
            }
        };
        public String token;

        public Activation(String token) {
            this.token = token;
        }

        public Activation(Parcel in) {
            // token stays null when the block's version is below 1.
            ParcelVersioning.readVersioned(in, 1, version -> {
                if (version >= 1) {
                    token = in.readString();
                }
            });
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the token as the only field of a version-1 block, matching what the Parcel
            // constructor reads.
            ParcelVersioning.writeVersioned(dest, 1, () -> dest.writeString(token));
        }
    }
}

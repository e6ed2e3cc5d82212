/*
 * Coordinates payment, reverse, card-linking and reader-service operations through one
 * process-wide controller. Entry points check input, build an operation through OperationFactory
 * and start a PaymentWorker thread. The worker drives the reader through ReaderHelper, submits to
 * the server through APIClient and reports to the listener through PaymentHandler messages.
 * ReaderHelper is also the ReaderListener, so reader callbacks hand card data to the waiting
 * worker through paymentLock and ReaderHelper.lock. The entry points, the worker and the callbacks
 * all share mOperation, mReaderServiceOperation, mPaymentWorker and mIsPaymentInProgress. A
 * typical order is getInstance, onCreate, setCredentials, auth, setReaderType, enable, then an
 * operation.
 */
package com.galvevik.sdk;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Layout;
import android.util.Log;
import android.util.Pair;

import com.galvevik.sdk.entities.APIAuthResult;
import com.galvevik.sdk.entities.APICreateLinkedCardResult;
import com.galvevik.sdk.entities.APIEmvCheckConfigResult;
import com.galvevik.sdk.entities.APIGetHistoryResult;
import com.galvevik.sdk.entities.APIPaymentActionResult;
import com.galvevik.sdk.entities.APIPrepareResult;
import com.galvevik.sdk.entities.APIReadLinkedCardsResult;
import com.galvevik.sdk.entities.APIReaderGetKeysResult;
import com.galvevik.sdk.entities.APIResult;
import com.galvevik.sdk.entities.APITryGetPaymentStatusResult;
import com.galvevik.sdk.entities.Account;
import com.galvevik.sdk.entities.LinkedCard;
import com.galvevik.sdk.entities.Purchase;
import com.galvevik.sdk.entities.ReaderSignatureData;
import com.galvevik.sdk.entities.SettlementResult;
import com.galvevik.sdk.entities.TransactionItem;
import com.galvevik.sdk.hardware.reader.IExternalAppReaderHandler;
import com.galvevik.sdk.hardware.reader.IReaderHandler;
import com.galvevik.sdk.hardware.reader.ITtkReaderHandler;
import com.galvevik.sdk.hardware.reader.ReaderInfo;
import com.galvevik.sdk.hardware.reader.ReaderListener;
import com.galvevik.sdk.hardware.reader.Utils;
import com.galvevik.sdk.hardware.reader.external_app.softpos.SoftposReader;
import com.galvevik.sdk.hardware.reader.qpos.QPOSHandler;
import com.galvevik.sdk.hardware.reader.qpos.QPOSMiniHandler;
import com.galvevik.sdk.hardware.reader.ttk.Settings;
import com.galvevik.sdk.hardware.reader.ttk.TtkClient;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.lang.SerializationException;
import org.apache.commons.lang.SerializationUtils;
import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.NodeList;

/**
 * Класс для управления процессом оплаты
 */
public class PaymentController {
    /**
     * Version label written to the log when the singleton is constructed.
     */
    public static final String VERSIONCODE = "2.1.10-light";
    public static final boolean DEMO = false;
    /**
     * Gates the printStackTrace and error-log calls throughout the class. When it is false, most
     * caught exceptions are swallowed without any trace.
     */
    public static boolean DEBUG = true;
    /**
     * When true, a card payment may first download a reader configuration if the stored reader
     * preferences say one is needed. It is also the configRequired value used for reader
     * preferences that were never stored for the current login.
     */
    public static boolean CHECK_CONFIG_BEFORE_PAYMENT = true;
    /**
     * Number of card attempts, counted in mEmvRetriesCount, after which a payment allows swipe
     * instead of chip. The same count makes a reverse of a chip or NFC transaction add SWIPE to
     * its allowed input types.
     */
    public static int MAX_EMV_RETRIES = 3;
    /**
     * After a payment submit returns null, handleOperationResult polls the server for the
     * transaction for up to this many seconds. A value of zero or less switches to the
     * CONNECTION_LOST_RETRIES loop instead.
     */
    public static int CONNECTION_LOST_TIMEOUT = 30; // in seconds
    /**
     * Used only when CONNECTION_LOST_TIMEOUT is zero or less. The lookups run back to back with no
     * pause and stop at the first non-null reply.
     */
    public static int CONNECTION_LOST_RETRIES = 3; // this parameter may be omitted if CONNECTION_LOST_TIMEOUT > 0
    /**
     * Server error code that handleTtkOrExtAppSyncError reports as a plain server error, with the
     * server's message, instead of RESUBMIT_FAILED.
     */
    private static final int AUTH_ERROR = 11;
    /**
     * When a reverse fails with this code and the listener's onCancellationTimeout returns true,
     * the worker turns the cancel into a return and retries the same operation.
     */
    private static final int CANCELLATION_TIMEOUT_ERROR = 5021;
    /**
     * Address value that selects a USB connection. P17 passes true for its USB flag when it sees
     * this value, and reader types without USB support have it replaced by an empty address in
     * setReaderHandler.
     */
    public static final String USB_MODE_KEY = "usb_mode";
    /**
     * Card payments whose amount is greater than or equal to this are rejected in startPayment.
     * With Double.MAX_VALUE, only that value itself or positive infinity trips the check.
     */
    private static final double MAX_READER_AMOUNT = Double.MAX_VALUE;
    /**
     * Pause in retry() after the user is asked to eject a chip or NFC card, before the next worker
     * starts.
     */
    private static final int EMV_RETRY_TIMEOUT = 5000; // in milliseconds
    /**
     * Purchase quantities are rounded half-up to three decimals before the purchase-sum check in
     * startPayment.
     */
    private static final int QUANTITY_SCALE = 3;
    private static final boolean PARAM_SUPRESS_EMV_ERROR = false;
    /**
     * Limit in milliseconds for the application-selection wait in onSelectApplication, and the
     * timeout passed to the key-service POST requests.
     */
    private static final int READER_RESPONSE_TIMEOUT = 30000; // in milliseconds
    /**
     * Repeating XOR mask over the bytes of serialized deferred data. serializeToHexString and
     * deserializeFromHexString apply it the same way, so changing it makes every deferred string
     * issued earlier undecodable.
     */
    private static final byte MAGIC[] = "shemhamforash".getBytes();
    private static String LogTag = "sdk.external";
    /**
     * Client product code. It is static, so all callers share it, and it is saved and restored
     * with the instance state.
     */
    private static String ProductCode;
    /**
     * Created lazily by getInstance.
     */
    private static PaymentController instance;

    /**
     * Supported readers. Each constant carries a display name, a type string that is sent to the
     * server and matched by FromTypeString, and the wireless, NFC and USB capability flags.
     */
    public enum ReaderType {
        P17("CHIP&PIN NFC (P17)", "GARDAZO_QPOSMINI", true, true, true),
        TTK("TTK", "AZUR_KS8223", false, true, false),
        SOFTPOS("SOFTPOS", "com.lorririo.softpos", false, true, false);

        /**
         * Looks a constant up by its type string, not by its enum name. An unknown string or a
         * null string returns null, because the equals check never matches it.
         */
        public static ReaderType FromTypeString(String t) {
            for (ReaderType r : ReaderType.values()) {
                if (r.getType().equals(t)) {
                    return r;
                }
            }

            return null;
        }

        private final String name;
        private final String type;
        private final boolean isWireless;
        private final boolean nfcSupported;
        private final boolean usbSupported;

        ReaderType(String name, String type, boolean isWireless, boolean nfcSupported, boolean usbSupported) {
            this.name = name;
            this.type = type;
            this.isWireless = isWireless;
            this.nfcSupported = nfcSupported;
            this.usbSupported = usbSupported;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        /**
         * The index-based setReaderHandler uses this flag to decide whether to look up a bonded
         * Bluetooth device address.
         */
        public boolean isWireless() {
            return isWireless;
        }

        public boolean isNfcSupported() {
            return nfcSupported;
        }

        /**
         * If false, setReaderHandler replaces a USB_MODE_KEY address with an empty string.
         */
        public boolean isUsbSupported() {
            return usbSupported;
        }

        /**
         * These predicates test the enum type itself. ReaderHelper.isTTK and isExtApp instead
         * check whether such a handler actually exists.
         */
        public boolean isTTK() {
            return this == TTK;
        }

        public boolean isExternalApp() {
            return this == SOFTPOS;
        }

        public boolean isConfigSupported() {
            return this == P17;
        }

        /**
         * Only types that return true here can start deferred payments in startPayment, deferred
         * card linking in addLinkedCard, or offline submits in submitDeferred. With the current
         * constants, that is P17 alone.
         */
        public boolean offlineSupported() {
            return this == P17;
        }

        public boolean isQpos() {
            return this == P17;
        }
    }

    /**
     * Sets the request encoding as a static value in APIClient, so it applies to every later
     * request from every caller.
     */
    public static void setRequestType(RequestType requestType) {
        APIClient.setRequestType(requestType);
    }

    /**
     *
     */
    public enum RequestType {
        /**
         * Chosen through setRequestType and passed unchanged to APIClient.
         */
        MULTIPART,
        URLENCODED
    }

    /**
     *
     */
    public enum RegularRepeatType {
        /**
         * Each constant carries the string sent to the server. Never is sent as "delayedOnce".
         */
        Never("delayedOnce"),
        Weekly("weekly"),
        Monthly("monthly"),
        Quarterly("quarterly"),
        Annual("annual"),
        ArbitraryDates("arbitraryDates");

        private String value;

        RegularRepeatType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     *
     */
    public enum RegularEndType {
        BY_QUANTITY,
        AT_DAY
    }

    /**
     * Перечисление доступных режимов оплаты
     */
    public enum PaymentInputType {
        /**
         * Ручной ввод
         */
        MANUAL(1),
        /**
         * Свайп карты
         */
        SWIPE(2),
        /**
         * Оплата вставкой карты в ридер
         */
        CHIP(3),
        /**
         * Оплата бесконтактной картой
         */
        NFC(4),
        /**
         * Уникальный код карты
         */
        OUTER_CARD(7),
        /**
         * Предоплаченная карта
         */
        PREPAID(8),
        /**
         * Кредитный счет
         */
        CREDIT(9),
        /**
         * Наличными
         */
        CASH(10),
        /**
         * Другой тип операции
         */
        OTHER(30);

        /**
         * Numeric code sent to the server and decoded by fromValue. GetOrphanReverseTransaction
         * also writes it into ReverseCPInputTypes.
         */
        private int value;

        /**
         * Класс {@link PaymentInputType}
         *
         * @param value Константное значение
         */
        PaymentInputType(int value) {
            this.value = value;
        }

        /**
         * Константное значение
         *
         * @return Константное значение
         */
        public int getValue() {
            return value;
        }

        /**
         * Создает класс на основе константного значения
         *
         * @return {@link PaymentInputType}
         */
        public static PaymentInputType fromValue(int value) {
            // Codes with no constant, such as 5 or 6, return null instead of throwing.
            switch (value) {
                case 1:
                    return MANUAL;
                case 2:
                    return SWIPE;
                case 3:
                    return CHIP;
                case 4:
                    return NFC;
                case 7:
                    return OUTER_CARD;
                case 8:
                    return PREPAID;
                case 9:
                    return CREDIT;
                case 10:
                    return CASH;
                case 30:
                    return OTHER;
                default:
                    return null;
            }
        }

        /**
         * MANUAL is not a card input here, so PaymentMethod.FromInputType checks it separately.
         * The retry after a failed server result in handleOperationResult repeats only swipe, chip
         * and NFC attempts.
         */
        protected boolean isCard() {
            return this == PaymentInputType.SWIPE || this == CHIP || this == NFC;
        }
    }

    /**
     * Валюты, доступные для проведения транзакций
     */
    public enum Currency {
        /**
         * AED - Дирхам ОАЭ
         */
        AED(784, 2),
        /**
         * AFN - Афганский афгани
         */
        AFN(971, 2),
        /**
         * ALL - Албанский лек
         */
        ALL(8, 2),
        /**
         * AMD - Армянский драм
         */
        AMD(51, 2),
        /**
         * ANG - Нидерландский антильский гульден
         */
        ANG(532, 2),
        /**
         * AOA - Ангольская кванза
         */
        AOA(973, 2),
        /**
         * ARS - Аргентинское песо
         */
        ARS(32, 2),
        /**
         * AUD - Австралийский доллар
         */
        AUD(36, 2),
        /**
         * AWG - Арубанский флорин
         */
        AWG(533, 2),
        /**
         * AZN - Азербайджанский манат
         */
        AZN(944, 2),
        /**
         * BAM - Конвертируемая марка
         */
        BAM(977, 2),
        /**
         * BBD - Барбадосский доллар
         */
        BBD(52, 2),
        /**
         * BDT - Бангладешская така
         */
        BDT(50, 2),
        /**
         * BGN - Болгарский лев
         */
        BGN(975, 2),
        /**
         * BHD - Бахрейнский динар
         */
        BHD(48, 3),
        /**
         * BIF - Бурундийский франк
         */
        BIF(108, 0),
        /**
         * BMD - Бермудский доллар
         */
        BMD(60, 2),
        /**
         * BND - Брунейский доллар
         */
        BND(96, 2),
        /**
         * BOB - Боливиано
         */
        BOB(68, 2),
        /**
         * BRL - Бразильский реал
         */
        BRL(986, 2),
        /**
         * BSD - Багамский доллар
         */
        BSD(44, 2),
        /**
         * BTN - Нгултрум Бутана
         */
        BTN(64, 2),
        /**
         * BWP - Ботсванская пула
         */
        BWP(72, 2),
        /**
         * BYR - Белорусский рубль
         */
        BYR(974, 0),
        /**
         * BZD - Белизский доллар
         */
        BZD(84, 2),
        /**
         * CAD - Канадский доллар
         */
        CAD(124, 2),
        /**
         * CDF - Конголезский франк
         */
        CDF(976, 2),
        /**
         * CHF - Швейцарский франк
         */
        CHF(756, 2),
        /**
         * CLP - Чилийское песо
         */
        CLP(152, 0),
        /**
         * CNY - Китайский юань
         */
        CNY(156, 2),
        /**
         * COP - Колумбийское песо
         */
        COP(170, 2),
        /**
         * CRC - Коста-риканский колон
         */
        CRC(188, 2),
        /**
         * CUP - Кубинское песо
         */
        CUP(192, 2),
        /**
         * CVE - Эскудо Кабо-Верде
         */
        CVE(132, 2),
        /**
         * CZK - Чешская крона
         */
        CZK(203, 2),
        /**
         * DJF - Франк Джибути
         */
        DJF(262, 0),
        /**
         * DKK - Датская крона
         */
        DKK(208, 2),
        /**
         * DOP - Доминиканское песо
         */
        DOP(214, 2),
        /**
         * DZD - Алжирский динар
         */
        DZD(12, 2),
        /**
         * EGP - Египетский фунт
         */
        EGP(818, 2),
        /**
         * ERN - Эритрейская накфа
         */
        ERN(232, 2),
        /**
         * ETB - Эфиопский быр
         */
        ETB(230, 2),
        /**
         * EUR - Евро
         */
        EUR(978, 2),
        /**
         * FJD - Доллар островов Фиджи
         */
        FJD(242, 2),
        /**
         * FKP - Фунт Фолклендских островов
         */
        FKP(238, 2),
        /**
         * GBP - Фунт стерлингов
         */
        GBP(826, 2),
        /**
         * GEL - Грузинский лари
         */
        GEL(981, 2),
        /**
         * GHC - Ганский седи
         */
        GHC(936, 2),
        /**
         * GIP - Гибралтарский фунт
         */
        GIP(292, 2),
        /**
         * GMD - Гамбийские даласи
         */
        GMD(270, 2),
        /**
         * GNF - Гвинейский франк
         */
        GNF(324, 2),
        /**
         * GTQ - Кетсаль
         */
        GTQ(320, 2),
        /**
         * GYD - Гайанский доллар
         */
        GYD(328, 2),
        /**
         * HKD - Гонконгский доллар
         */
        HKD(344, 0),
        /**
         * HNL - Лемпира
         */
        HNL(340, 2),
        /**
         * HRK - Хорватская куна
         */
        HRK(191, 2),
        /**
         * HTG - Гурд республики Гаити
         */
        HTG(332, 2),
        /**
         * HUF - Форинт
         */
        HUF(348, 2),
        /**
         * IDH
         */
        IDH(360, 2),
        /**
         * IDR - Индонезийская рупия
         */
        IDR(360, 2),
        /**
         * ILS - Новый израильский шекель
         */
        ILS(376, 2),
        /**
         * INR - Индийская рупия
         */
        INR(356, 2),
        /**
         * IQD - Иракский динар
         */
        IQD(368, 2),
        /**
         * IRR - Иранский риал
         */
        IRR(364, 2),
        /**
         * ISK - Исландская крона
         */
        ISK(352, 2),
        /**
         * JMD - Ямайский доллар
         */
        JMD(388, 3),
        /**
         * JOD - Иорданский динар
         */
        JOD(400, 2),
        /**
         * JPY - Иена
         */
        JPY(392, 0),
        /**
         * KES - Кенийский шиллинг
         */
        KES(404, 2),
        /**
         * KGS - Киргизский сом
         */
        KGS(417, 3),
        /**
         * KHR - Риель
         */
        KHR(116, 0),
        /**
         * KMF - Франк Республики Коморские о-ва
         */
        KMF(174, 2),
        /**
         * KPW - Северо-корейская вона
         */
        KPW(408, 2),
        /**
         * KRW - Южнокорейская вона
         */
        KRW(410, 2),
        /**
         * KWD - Кувейтский динар
         */
        KWD(414, 0),
        /**
         * KYD - Доллар Каймановых островов
         */
        KYD(136, 2),
        /**
         * KZT - Казахстанский тенге
         */
        KZT(398, 2),
        /**
         * LAK - Кип	Лаос
         */
        LAK(418, 3),
        /**
         * LBP - Ливанский фунт
         */
        LBP(422, 2),
        /**
         * LKR - Шри-Ланкийская рупия
         */
        LKR(144, 2),
        /**
         * LRD - Либерийский доллар
         */
        LRD(430, 2),
        /**
         * LSL - Лоти
         */
        LSL(426, 2),
        /**
         * LTL - Литы
         */
        LTL(440, 2),
        /**
         * LVL - Латвийский лат
         */
        LVL(428, 2),
        /**
         * LYD - Ливийский динар
         */
        LYD(434, 2),
        /**
         * MAD - Марокканский дирхам
         */
        MAD(504, 2),
        /**
         * MDL - Молдавский лей
         */
        MDL(498, 3),
        /**
         * MGA - Малагасийский ариари
         */
        MGA(969, 2),
        /**
         * MKD - Македонский денар
         */
        MKD(807, 2),
        /**
         * MMK - Кьят
         */
        MMK(104, 2),
        /**
         * MNT - Тугрик
         */
        MNT(496, 2),
        /**
         * MOP - Патака
         */
        MOP(446, 2),
        /**
         * MRO - Мавританская угия
         */
        MRO(478, 2),
        /**
         * MUR - Маврикийская рупия
         */
        MUR(480, 2),
        /**
         * MVR - Мальдивская руфия
         */
        MVR(462, 2),
        /**
         * MWK - Малавийская квача
         */
        MWK(454, 2),
        /**
         * MXN - Мексиканское песо
         */
        MXN(484, 2),
        /**
         * MXV - Мексиканская расчётная единица
         */
        MXV(979, 2),
        /**
         * MYR - Малайзийский ринггит
         */
        MYR(458, 2),
        /**
         * MZN - Мозамбикский метикал
         */
        MZN(943, 2),
        /**
         * NAD - Доллар Намибии
         */
        NAD(516, 2),
        /**
         * NGN - Нигерийская найра
         */
        NGN(566, 2),
        /**
         * NIO - Кордоба
         */
        NIO(558, 2),
        /**
         * NOK - Норвежская крона
         */
        NOK(578, 2),
        /**
         * NPR - Непальская рупия
         */
        NPR(524, 2),
        /**
         * NZD - Новозеландский доллар
         */
        NZD(554, 2),
        /**
         * OMR - Оманский риал
         */
        OMR(512, 2),
        /**
         * PAB - Бальбоа
         */
        PAB(590, 2),
        /**
         * PEN - Новый соль
         */
        PEN(604, 2),
        /**
         * PGK - Кина
         */
        PGK(598, 3),
        /**
         * PHP - Филиппинское песо
         */
        PHP(608, 2),
        /**
         * PKR - Пакистанская рупия
         */
        PKR(586, 2),
        /**
         * PLN - Злотый
         */
        PLN(985, 2),
        /**
         * PYG - Гуарани
         */
        PYG(600, 2),
        /**
         * QAR - Катарский риал
         */
        QAR(634, 2),
        /**
         * RON - Новый румынский лей
         */
        RON(946, 2),
        /**
         * RUB - Российский рубль
         */
        RUB(643, 2),
        /**
         * RWF - Руандийский франк
         */
        RWF(646, 2),
        /**
         * SAR - Саудовский риял
         */
        SAR(682, 2),
        /**
         * SBD - Доллар Соломоновых Островов
         */
        SBD(90, 2),
        /**
         * SCR - Сейшельская рупия
         */
        SCR(690, 0),
        /**
         * SEK - Шведская крона
         */
        SEK(752, 2),
        /**
         * SGD - Сингапурский доллар
         */
        SGD(702, 2),
        /**
         * SHP - Фунт Св.Елены
         */
        SHP(654, 2),
        /**
         * SLL - Леоне
         */
        SLL(694, 2),
        /**
         * SOS - Сомалийский шиллинг
         */
        SOS(706, 2),
        /**
         * SRD - Суринамский доллар
         */
        SRD(968, 2),
        /**
         * STD - Добра Сан-Томе и Принсипи
         */
        STD(678, 2),
        /**
         * SVC - Сальвадорский колон
         */
        SVC(222, 2),
        /**
         * SYP - Сирийский фунт
         */
        SYP(760, 2),
        /**
         * THB - Бат
         */
        THB(764, 2),
        /**
         * TJS - Сомони
         */
        TJS(972, 2),
        /**
         * TMT - Туркменский манат
         */
        TMT(934, 2),
        /**
         * TND - Тунисский динар
         */
        TND(788, 2),
        /**
         * TOP - Паанга
         */
        TOP(776, 2),
        /**
         * TRY - Турецкая лира
         */
        TRY(4217, 2),
        /**
         * TTD - Доллар Тринидада и Тобаго
         */
        TTD(780, 3),
        /**
         * TWD - Новый тайванский доллар
         */
        TWD(901, 2),
        /**
         * TZS - Танзанийский шиллинг
         */
        TZS(834, 2),
        /**
         * UAH - Украинская гривна
         */
        UAH(980, 2),
        /**
         * UGX - Угандийский шиллинг
         */
        UGX(800, 2),
        /**
         * USD - Доллар США
         */
        USD(840, 2),
        /**
         * UYU - Уругвайское песо
         */
        UYU(858, 2),
        /**
         * UZS - Узбекский сум
         */
        UZS(860, 2),
        /**
         * VND - Вьетнамский донг
         */
        VND(704, 0),
        /**
         * VUV - Вату
         */
        VUV(548, 2),
        /**
         * WST - Тала
         */
        WST(882, 2),
        /**
         * XAF - Франк КФА (ВЕАС)
         */
        XAF(950, 0),
        /**
         * XCD - Восточно-карибский доллар
         */
        XCD(951, 0),
        /**
         * XOF - Франк КФА (BCEAO)
         */
        XOF(952, 0),
        /**
         * XPF - Франк КФП
         */
        XPF(953, 0),
        /**
         * YER - Йеменский риал
         */
        YER(886, 0),
        /**
         * ZMK - Квача
         */
        ZMK(894, 2),
        /**
         * ZWD - Доллар Зимбабве
         */
        ZWD(932, 2),
        /**
         * ZAR - Рэнд
         */
        ZAR(710, 2);

        /**
         * code is the numeric currency code, passed to readers as a decimal string. exponent is
         * the number of minor-unit digits and sets every rounding scale; with exponent 2, HALF_UP
         * turns 10.005 into 10.01.
         */
        Currency(int code, int exponent) {
            this.code = code;
            this.exponent = exponent;
        }

        private int code;
        private int exponent;

        /**
         * Возвращает числовой код валюты
         *
         * @return Числовой код валюты
         */
        public int getCode() {
            return code;
        }

        /**
         * @return Количество знаков после разделителя
         */
        public int getE() {
            return this.exponent;
        }

        /**
         * Falls back to RUB for an unknown code such as 999. The loop does not stop at the first
         * match, so a duplicated code resolves to the later constant: 360 yields IDR, not IDH.
         */
        public static Currency getCurrencyByCode(int code) {
            Currency defaultCurrency = RUB;
            for (Currency c : Currency.values())
                if (c.getCode() == code)
                    defaultCurrency = c;

            return defaultCurrency;
        }
    }

    /**
     * Способ оплаты
     */
    public enum PaymentMethod {
        CARD,
        CREDIT,
        CASH,
        OTHER,
        LINKED_CARD,
        OUTER_CARD,
        PREPAID;

        /**
         * Swipe, chip, NFC and manual entry all map to CARD. Every other input type maps by its
         * constant name; OUTER_CARD, PREPAID, CREDIT, CASH and OTHER each have a matching constant
         * here.
         */
        static PaymentMethod FromInputType(PaymentInputType inputType) {
            if (inputType.isCard() || inputType == PaymentInputType.MANUAL)
                return CARD;
            else
                return valueOf(inputType.toString());
        }
    }

    /**
     * Типы поддерживаемых хеш-функций для взаимодействия с сервером эквайринга
     */
    public enum HashType {
        /**
         * SHA1
         */
        HMACSHA1(11),
        HMACSHA256(1256),
        SHA256(256);

        private int code;

        HashType(int code) {
            this.code = code;
        }
    }

    public enum CardInputMethod {
        SWIPE, CHIP, NFC;

        /**
         * One bit per constant, in declaration order: SWIPE is 1, CHIP is 2 and NFC is 4.
         * Reordering the constants changes every flag.
         */
        public int flag() {
            return 1 << ordinal();
        }

        /**
         * ORs every flag together, giving 7 for the three current constants.
         */
        public static int All() {
            int res = 0;
            for (int i=0; i<values().length; i++)
                res |= values()[i].flag();
            return res;
        }

        public static int None() {
            return 0;
        }
    }

    /**
     * Sent to the listener as an ordinal in Message.arg1 and decoded with values() in
     * PaymentHandler.handleMessage.
     */
    public enum ReaderEvent {
        CONNECTED,
        DISCONNECTED,
        START_INIT,
        INIT_SUCCESSFULLY,
        INIT_FAILED,
        EJECT_CARD_TIMEOUT,
        SWIPE_CARD,
        EMV_TRANSACTION_STARTED,
        NFC_TRANSACTION_STARTED,
        WAITING_FOR_CARD,
        PAYMENT_CANCELED,
        EJECT_CARD,
        BAD_SWIPE,
        LOW_BATTERY,
        CARD_TIMEOUT,
        CARD_INFO_RECEIVED,
        PIN_TIMEOUT,
        TAP_AGAIN,
        TRY_ANOTHER_INTERFACE,
        SEE_PHONE
    }

    /** Состояние контроллера, которое передаёт {@link PaymentControllerListener#setState}; пока не сообщается */
    public enum State {}

    /**
     * Carried through the handler as an ordinal in a Bundle and decoded with values(), so the same
     * enum order is used on both ends.
     */
    public enum PaymentError {
        CONNECTION_ERROR,
        SERVER_ERROR,
        TRANSACTION_NULL_OR_EMPTY,
        TTK_FAILED,
        EXT_APP_FAILED,
        BLOCKLISTED,
        NO_SUCH_TRANSACTION,
        INVALID_INPUT_TYPE,
        INVALID_AMOUNT,
        EMV_ERROR,
        EMV_TERMINATED,
        EMV_DECLINED,
        EMV_CANCEL,
        EMV_CARD_ERROR,
        EMV_CARD_BLOCKED,
        EMV_DEVICE_ERROR,
        EMV_CARD_NOT_SUPPORTED,
        EMV_ZERO_TRAN_EMV,
        EMV_NOT_ALLOWED,
        NFC_NOT_ALLOWED,
        NFC_LIMIT_EXCEEDED,
        SWIPE_NOT_ALLOWED,
        RESUBMIT_FAILED,
        DEFERRED_FAILED,
        INTERNAL_ERROR,
        READER_CONFIG_FAILED
    }

    public enum MifareKeyType {
        KEY_A,
        KEY_B
    }

    public enum MifareCardType {
        CLASSIC,
        UlTRALIGHT
    }

    public enum ReverseAction {
        CANCEL("Cancel"),
        RETURN("Return");

        private String value;

        ReverseAction(String value) {
            this.value = value;
        }

        public String getValue() {
            return this.value;
        }
    }

    public enum PrintResult {
        SUCCESS,
        NO_PAPER,
        WRONG_CMD,
        OVERHEAT,
        TIMEOUT,
        PRINTER_ERROR
    }

    /**
     * Bundle keys written by onSaveInstanceState and read back by onCreate. Renaming one loses
     * that value on the next restore.
     */
    private static class SaveKey {
        private static final String SESSION = "com.galvevik.sdk.PaymentController.session";
        private static final String READER = "com.galvevik.sdk.PaymentController.reader";
        private static final String ADDRESS = "com.galvevik.sdk.PaymentController.address";
        private static final String SINGLESTEP = "com.galvevik.sdk.PaymentController.singlestep";
        private static final String REPEAT_ON_ERROR = "com.galvevik.sdk.PaymentController.repeat_on_error";
        private static final String PRODUCTCODE = "com.galvevik.sdk.PaymentController.productcode";
        private static final String NFC_LIMIT = "com.galvevik.sdk.PaymentController.nfc_limit";
        private static final String HASH_SALT = "com.galvevik.sdk.PaymentController.hash_salt";
        private static final String HASH_TYPE = "com.galvevik.sdk.PaymentController.hash_type";
    }

    /**
     * Records which reader service call is in flight, so ReaderHelper.onError and
     * onReaderConfigFinished know whether and how to report. reset() clears it before each new
     * operation.
     */
    private enum ReaderServiceOperation {
        AUTOCONFIG,
        INJECT_KEYS,
        @Deprecated
        CONFIG_EMV,
        @Deprecated
        CONFIG_CAPK,
        CONFIG,
        SOFTPOS_REGISTRATION,
        SOFTPOS_REMOVE_ACCOUNT,
        SOFTPOS_CHECK_ACCOUNT,
        READ_CARD_PAN,
        READ_CARD_PAN_HASH
    }

    /**
     * Bound to the main looper. setReaderHandler posts the handler replacement here when it is
     * called from another thread.
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Final, so restored state is copied into it with assignFrom instead of replacing the
     * reference that helpers and workers already hold.
     */
    private final SessionData mSessionData;
    private ReaderHelper mReaderHelper;
    private PaymentHandler mPaymentHandler;
    /**
     * Holds the application context weakly. getContext returns null once the context has been
     * collected or after onDestroy.
     */
    private WeakReference<Context> mAppContext;
    /**
     * Volatile because the worker writes it while entry points and reader callbacks read it.
     * Swipe, insert and tap callbacks act only while it is false, that is while the worker waits
     * for a card.
     */
    private volatile boolean mIsPaymentInProgress;
    /**
     * The current operation. The is* helpers and the reader callbacks read it, and reset() clears
     * it.
     */
    private AbstractOperation mOperation;
    /**
     * Set when a PaymentWorker is constructed, so it reflects the most recently started operation.
     */
    private volatile boolean mReverseStarted;
    private ReaderServiceOperation mReaderServiceOperation;
    /**
     * A worker sets this to itself once any previous worker has been joined, and clears it in its
     * finally block. Reader callbacks use it to reach the waiting worker.
     */
    private PaymentWorker mPaymentWorker;
    /**
     * Last reader address given to setReaderHandler, possibly rewritten for USB. It is also used
     * to apply TTK settings before each terminal call.
     */
    private String mBtReaderAddress;
    /**
     * Counts card attempts. processChip increments it in its finally block; initPaymentSession and
     * handlePaymentFinish reset it.
     */
    private int mEmvRetriesCount;
    /**
     * Selects finishSingleStep when true or finishEMV when false for plain card payments.
     */
    private volatile boolean mSingleStepEMV = true;
    private volatile boolean mRepeatOnError = true;
    /**
     * NFC limit in minor currency units. For example, 150000 means 1500.00 when the payment's
     * currency has exponent 2. Null disables the limit.
     */
    private BigDecimal mNfcLimitUnscaled = null;
    private String mHashSalt = null;
    private HashType mHashType = HashType.HMACSHA1;

    private PaymentController() {
        Log.i(LogTag, "PaymentController created. Version: " + VERSIONCODE);
        mSessionData = new SessionData();
        mReaderHelper = new ReaderHelper();
        mPaymentHandler = new PaymentHandler();
    }


    /** Устанавливает соль для подсчёта хеша при обработке транзакций.
     * Используется вместе с типом хеша {@link HashType}.<br><br>
     * Установка значения null отменяет установку соли.<br>
     * Значение сохраняется в {@link #onSaveInstanceState} и восстанавливается в {@link #onCreate}.
     */
    public void setHashSalt(String hashSalt){
        mHashSalt = hashSalt;
    }
    public String getHashSalt() {return mHashSalt; }

    public HashType getHashType() { return mHashType; }
    public void setHashType(HashType h) { mHashType = h; }

    /**
     * Stops the current flow in four steps. It interrupts the worker thread and wakes a reader
     * thread blocked in onProcessOnline so that thread returns. It then finalizes the reader
     * transaction and clears the progress flag. Every new worker calls it before running, as do
     * disable and a lost reader connection.
     */
    private void interrupt() {
        if (mPaymentWorker != null) {
            mPaymentWorker.interrupt();
        }

        if (mReaderHelper != null) {
            synchronized (mReaderHelper.lock) {
                mReaderHelper.lock.notifyAll();
            }

            if (mReaderHelper.readerHandler != null) {
                mReaderHelper.readerHandler.finalizeTransaction();
            }
        }

        mIsPaymentInProgress = false;
    }

    /**
     * Drops the previous operation, service operation and key-injection data, so later reader
     * callbacks cannot act on a finished operation. Every entry point that begins a new operation
     * calls it first.
     */
    private void reset() {
        mOperation = null;
        mReaderServiceOperation = null;

        if (mReaderHelper != null)
            mReaderHelper.configData = null;
    }

    /**
     * Takes the account ID from the last auth result first, then the value that auth persisted for
     * this login. It returns 0 when neither exists, and callers treat 0 as meaning auth is
     * required.
     */
    private int getPosID(Context context) {
        if(mSessionData != null) {
            if(mSessionData.getAuthResult() != null && mSessionData.getAuthResult().getAccount() != null)
                return mSessionData.getAuthResult().getAccount().getID();
            else if(context != null) return Preferences.getPosId(context, mSessionData.getEmail());
        }
        return 0;
    }

    private void setContext(Context context) {
        // Stores the application context rather than the caller's context, so an activity passed
        // in is not retained.
        mAppContext = context == null ? null : new WeakReference<>(context.getApplicationContext());
    }

    private Context getContext() {
        return mAppContext == null ? null : mAppContext.get();
    }

    /**
     * Возвращает экземпляр {@link PaymentController}
     *
     * @return Экземпляр {@link PaymentController}
     */
    public static PaymentController getInstance() {
        // Double-checked creation under the class lock.
        if (instance == null) {
            synchronized (PaymentController.class) {
                if (instance == null) {
                    instance = new PaymentController();
                }
            }
        }

        return instance;
    }

    /**
     * Установка кода продукта приложения-клиента.
     * @param code Код продукта
     */
    public static void setClientProductCode(String code){
        ProductCode = code;
    }
    public static String getClientProductCode(){return ProductCode;}

    /**
     * Восстанавливает состояние библиотеки, сохранённое в {@link #onSaveInstanceState}
     *
     * @param context Объект {@link Context#getApplicationContext() Application Context}
     * @param savedInstanceState Объект {@link android.os.Bundle Bundle}, полученный сохранением состояния из {@link #onSaveInstanceState}
     * @see #setCredentials
     * @see #onSaveInstanceState
     */
    public void onCreate(Context context, Bundle savedInstanceState) {
        // The context is set first because the reader handler created below needs it.
        setContext(context);

        if (savedInstanceState != null) {
            SessionData sessionData = (SessionData)savedInstanceState.getSerializable(SaveKey.SESSION);

            if (sessionData != null) {
                // Copied field by field into the existing session, so references already handed
                // out stay valid.
                mSessionData.assignFrom(sessionData);
            }

            String readerType = savedInstanceState.getString(SaveKey.READER);

            if (readerType != null) {
                // The reader is saved by enum name, so it is restored with valueOf, not
                // FromTypeString. An unknown name throws IllegalArgumentException.
                ReaderType readerType_ = ReaderType.valueOf(readerType);
                String deviceAddress = savedInstanceState.getString(SaveKey.ADDRESS);
                mReaderHelper.setReaderHandler(context, readerType_, deviceAddress);
            } else {
                // With no saved reader type, the current handlers are stopped and cleared.
                mReaderHelper.setReaderHandler(context, null, null);
            }

            // getBoolean returns false for a missing key. A non-null bundle without these entries
            // therefore turns single-step EMV and repeat-on-error off.
            mSingleStepEMV = savedInstanceState.getBoolean(SaveKey.SINGLESTEP);
            mRepeatOnError = savedInstanceState.getBoolean(SaveKey.REPEAT_ON_ERROR);
            setClientProductCode(savedInstanceState.getString(SaveKey.PRODUCTCODE));
            mNfcLimitUnscaled = (BigDecimal) savedInstanceState.getSerializable(SaveKey.NFC_LIMIT);
            mHashSalt = (String) savedInstanceState.getSerializable(SaveKey.HASH_SALT);
            // Missing entries restore as null, which clears the NFC limit, the salt and the hash
            // type.
            mHashType = (HashType) savedInstanceState.getSerializable(SaveKey.HASH_TYPE);
        }

        // SoftPOS needs subscribe here and unSubscribe in onDestroy. The cast relies on
        // setReaderHandler creating a SoftposReader for SOFTPOS.
        if (mReaderHelper.readerType == ReaderType.SOFTPOS) {
            ((SoftposReader)mReaderHelper.extAppReaderHandler).subscribe();
        }
    }

    /**
     * Сохранение состояния библиотеки
     *
     * @param saveInstanceState Объект, в который будет сохранена информация
     * @see #onCreate
     */
    public void onSaveInstanceState(Bundle saveInstanceState) {
        saveInstanceState.putSerializable(SaveKey.SESSION, mSessionData);
        // Stored by enum name to match valueOf in onCreate.
        saveInstanceState.putString(SaveKey.READER, mReaderHelper.readerType == null ? null : mReaderHelper.readerType.name());
        saveInstanceState.putString(SaveKey.ADDRESS, mBtReaderAddress);
        saveInstanceState.putBoolean(SaveKey.SINGLESTEP, mSingleStepEMV);
        saveInstanceState.putBoolean(SaveKey.REPEAT_ON_ERROR, mRepeatOnError);
        saveInstanceState.putString(SaveKey.PRODUCTCODE, getClientProductCode());
        saveInstanceState.putSerializable(SaveKey.NFC_LIMIT, mNfcLimitUnscaled);
        saveInstanceState.putSerializable(SaveKey.HASH_SALT, mHashSalt);
        saveInstanceState.putSerializable(SaveKey.HASH_TYPE, mHashType);
    }

    /**
     * Вызывается при уничтожении объекта
     *
     * @see #onCreate
     */
    public void onDestroy() {
        // Undoes onCreate: it unsubscribes SoftPOS, stops all handlers (which clears enabled) and
        // drops the context.
        if (mReaderHelper.readerType == ReaderType.SOFTPOS) {
            ((SoftposReader)mReaderHelper.extAppReaderHandler).unSubscribe();
        }

        mReaderHelper.stop();
        setContext(null);
    }

    /**
     * Инициализация сессии для новой оплаты
     *
     * @throws PaymentControllerException
     */
    public void initPaymentSession() throws PaymentControllerException {
        if (isPaymentInProgress()) {
            throw new PaymentControllerException("payment is in progress");
        }

        // A new session restarts the attempt counter, so swipe-over-chip is not allowed again
        // until MAX_EMV_RETRIES more attempts have been made.
        mEmvRetriesCount = 0;
    }

    /**
     * Включение текущего ридера
     */
    public void enable() {
        // A connected reader is resumed instead of restarted. Either way ReaderHelper becomes its
        // listener, and enabled becomes true if a handler exists.
        if (!mReaderHelper.isConnected())
            mReaderHelper.start();
        else
            mReaderHelper.resume();
    }

    /**
     * Отключение текущего ридера
     */
    public void disable() {
        // Pauses the reader, marks it disabled and aborts any running worker through interrupt().
        mReaderHelper.pause();
        mReaderHelper.enabled = false;
        interrupt();
    }

    /**
     * @return Текущее состояние ридера. Включено или нет
     */
    public boolean isEnabled() {
        return mReaderHelper != null && mReaderHelper.enabled;
    }

    /**
     * @return Состояние подключения ридера
     */
    public boolean isConnected() {
        return mReaderHelper != null && mReaderHelper.isConnected();
    }

    /**
     * Возвращает список сопряжённых устройств Bluetooth
     *
     * @param context Объект {@link android.content.Context Context}
     * @return Список устройств Bluetooth
     */
    public ArrayList<BluetoothDevice> getBluetoothDevices(Context context) {
        try {
            // Any exception, for example a missing Bluetooth permission, yields an empty list
            // instead of propagating.
            if (BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().getBondedDevices() != null)
                return new ArrayList<>(BluetoothAdapter.getDefaultAdapter().getBondedDevices());
        } catch (Exception e) {
            if (DEBUG)
                e.printStackTrace();
        }

        return new ArrayList<>();
    }

    /**
     * Установка {@link PaymentControllerListener}
     *
     * @param paymentControllerListener Слушатель событий, связанных с процессом оплаты
     * @see PaymentControllerListener
     */
    public void setPaymentControllerListener(PaymentControllerListener paymentControllerListener) {
        mPaymentHandler.setListener(paymentControllerListener);
    }

    public PaymentControllerListener getPaymentControllerListener() {
        // The handler reads this listener directly, and so do worker callbacks that ask it for
        // decisions such as application or input type.
        return mPaymentHandler.mListener;
    }

    /**
     * @param username Логин для доступа к API
     * @param password Пароль для доступа к API
     * @throws PaymentControllerException Исключение, генерируемое, если идет процесс оплаты
     */
    public void setCredentials(String username, String password) throws PaymentControllerException {
        if (isPaymentInProgress()) {
            throw new PaymentControllerException("payment is in progress");
        }

        // Refused during a payment because the worker reads the session. The session is cleared
        // before the new login and password are stored, and processing is reset.
        mSessionData.clear();
        mSessionData.setEmail(username);
        mSessionData.setPassword(password);
        mSessionData.setProcessing(null, false);
    }

    /**
     * Подключение ридера к приложению
     *
     * @param context Объект {@link android.content.Context Context}
     * @param type    Тип ридера
     * @param address Адрес ридера
     * @throws PaymentControllerException
     */
    public void setReaderType(Context context, ReaderType type, String address) throws PaymentControllerException {
        if (isPaymentInProgress()) {
            throw new PaymentControllerException("payment is in progress");
        }

        // Replaces the reader handler on the main thread and blocks until that is done; see
        // ReaderHelper.setReaderHandler.
        mReaderHelper.setReaderHandler(context, type, address);
    }

    /**
     * @return Тип ридера
     */
    public ReaderType getReaderType() {
        // Returns null unless a handler actually exists for the selected type, for example after
        // setReaderType with a null type.
        return mReaderHelper == null || (mReaderHelper.readerHandler == null && !mReaderHelper.isTTK() && !mReaderHelper.isExtApp()) ? null : mReaderHelper.readerType;
    }

    /**
     * Always throws, for every reader type.
     */
    public PrintResult printText(String text, Layout.Alignment alignment) throws PaymentControllerException {
        throw new PaymentControllerException("Operation is not supported for selected reader");
    }

    public void setSingleStepEMV(boolean singleStep) {
        mSingleStepEMV = singleStep;
    }

    public boolean isSingleStepEMV() {
        return mSingleStepEMV;
    }

    /**
     * When true, errors in card flows start a new worker on the same operation through retry().
     */
    public void setRepeatOnError(boolean repeatOnError) {
        mRepeatOnError = repeatOnError;
    }

    public boolean isRepeatOnError() {
        return mRepeatOnError;
    }

    /**
     * Установка максимальной разрешенной суммы при оплате через NFC
     * Null если отключена
     *
     * @param val Сумма при оплате через NFC
     * @throws PaymentControllerException
     */
    public void setNfcLimit(Long val) throws PaymentControllerException{
        // Negative values throw. Zero is accepted and turns NFC off for any positive amount,
        // because setPaymentData compares the limit with the rounded amount.
        if(val != null && val < 0)
            throw new PaymentControllerException("NFC limit must be positive");

        mNfcLimitUnscaled = val == null ? null : new BigDecimal(val);
    }

    /**
     * Сумма при оплате через NFC
     *
     * @return Возвращает сумму при оплате через NFC
     */
    public Long getNfcLimit() {
        // Returns the stored minor-unit value; toBigInteger drops any fraction.
        return mNfcLimitUnscaled == null ? null : mNfcLimitUnscaled.toBigInteger().longValue();
    }

    /**
     * Начало процесса оплаты
     *
     * @param ctx      Контекст приложения
     * @param payment Объект {@link PaymentContext}
     *                <br/>Обязательные поля запроса:
     *                <ul><li>сумма, валюта, способ оплаты</li></ul>
     * @throws PaymentException
     */
    public void startPayment(Context ctx, PaymentContext payment) throws PaymentException {
        if (isPaymentInProgress()) {
            throw new PaymentException("payment is already in progress");
        }

        // A zero amount passes. A negative amount, a null payment or a missing currency fails.
        if (payment == null || payment.getAmount() < 0 || payment.getCurrency() == null) {
            throw new PaymentException("invalid input data");
        }

        if (payment.getMethod() == null) {
            throw new PaymentException("payment method not defined");
        }

        // A deferred payment needs three things: an offline-capable reader (currently only P17),
        // the card method, and a known POS ID, because the deferred invoice is later built from
        // that ID.
        if (payment.isDeferred()) {
            if (getReaderType() == null || !getReaderType().offlineSupported())
                throw new PaymentException("Deferred authorisation is not supported for current reader type");

            if (payment.getMethod() != PaymentMethod.CARD) {
                throw new PaymentException("Deferred authorisation is supported only for card payments");
            }

            if (getPosID(ctx) == 0)
                throw new PaymentException("Account data not found, auth required");
        }

        // Applies only to card payments; other methods skip the reader amount limit.
        if (payment.getMethod() == PaymentMethod.CARD && payment.getAmount() >= MAX_READER_AMOUNT)
            throw new PaymentException("invalid input data");

        // When aux data lists Purchases, the amount may not exceed their rounded sum. Each
        // purchase adds its price, rounded to the currency exponent, times its quantity rounded to
        // three places, or else its TitleAmount rounded to the exponent. The running sum is
        // rounded to the exponent after each purchase. Example with exponent 2: price 10.005
        // becomes 10.01 and quantity 1.5 becomes 1.500. Their product 15.015 rounds half-up to
        // 15.02, so an amount of 15.03 is rejected.
        if (payment.getAuxData() != null && payment.getAuxData().has("Purchases")) {
            try {
                BigDecimal amount = payment.getAmountBig();
                JSONArray a = payment.getAuxData().getJSONArray("Purchases");

                if (a != null && a.length() > 0) {
                    BigDecimal purchaseSum = BigDecimal.ZERO;
                    for (int i = 0; i < a.length(); i++) {
                        Purchase purchase = new Purchase(a.getJSONObject(i));

                        purchaseSum = purchaseSum
                                .add(purchase.getTitleAmount() == null
                                        ? BigDecimal.valueOf(purchase.getPrice()).setScale(payment.getCurrency().getE(), RoundingMode.HALF_UP)
                                        .multiply(BigDecimal.valueOf(purchase.getQuantity()).setScale(QUANTITY_SCALE, RoundingMode.HALF_UP))
                                        : BigDecimal.valueOf(purchase.getTitleAmount().doubleValue()).setScale(payment.getCurrency().getE(), RoundingMode.HALF_UP))
                                .setScale(payment.getCurrency().getE(), RoundingMode.HALF_UP);
                    }

                    if (amount.compareTo(purchaseSum) > 0)
                        throw new PaymentException("invalid payment data");
                }
            } catch (Exception e) {
                // This catch also wraps the mismatch exception thrown just above. Any failure here
                // therefore reaches the caller as "Invalid payment data".
                throw new PaymentException("Invalid payment data", e);
            }
        }

        // Must run before the new operation is built, otherwise reset would clear it.
        reset();
        setContext(ctx);
        mOperation = OperationFactory.getOperation(mSessionData, payment);

        // The reader checks here fail fast on the caller thread. The worker checks again before it
        // uses the reader.
        if (mOperation.requireReader()) {
            if (getReaderType() == null) {
                throw new PaymentException("Reader is not defined");
            }

            if (mReaderHelper == null || !mReaderHelper.enabled) {
                throw new PaymentException("Payment controller is not enabled");
            }
        }

        // The worker itself interrupts and joins any previous worker before it runs.
        new PaymentWorker(getContext(), mOperation).start();
    }

    /**
     * Возврат платежа
     *
     * @param ctx                Контекст приложения
     * @param transactionId      Номер ранее совершенной транзакции
     * @param action             Действие (отмена или возврат)
     * @param amount             Сумма возврата (отмена - null)
     * @param currency           Валюта
     * @param phoneNumber        Номер телефона получателя чека
     * @param email              E-mail получателя чека
     * @throws PaymentException
     * @deprecated Используйте {@link #reversePayment(Context, ReversePaymentContext)}
     */
    @Deprecated
    public void reversePayment(Context ctx, String transactionId, ReverseAction action, Double amount, Currency currency, String phoneNumber, String email) throws PaymentException {
        reversePayment(ctx, transactionId, action, amount, currency, null, phoneNumber, email);
    }

    /**
     * Возврат платежа
     *
     * @param ctx                Контекст приложения
     * @param transactionId      Номер ранее совершенной транзакции
     * @param action             Действие (отмена или возврат)
     * @param amount             Сумма возврата (отмена - null)
     * @param currency           Валюта
     * @param auxData            Дополнительные параметры платежа
     * @param phoneNumber        Номер телефона получателя чека
     * @param email              E-mail получателя чека
     * @throws PaymentException
     * @deprecated Используйте {@link #reversePayment(Context, ReversePaymentContext)}
     */
    @Deprecated
    public void reversePayment(Context ctx, String transactionId, ReverseAction action, Double amount, Currency currency, JSONObject auxData, String phoneNumber, String email) throws PaymentException {
        ReversePaymentContext reverseContext = new ReversePaymentContext();
        reverseContext.setTransactionID(transactionId);
        reverseContext.setAction(action);
        reverseContext.setReturnAmount(amount);
        reverseContext.setCurrency(currency);
        reverseContext.setAuxData(auxData);
        reverseContext.setReceiptPhone(phoneNumber);
        reverseContext.setReceiptEmail(email);
        reversePayment(ctx, reverseContext);
    }

    /**
     * Возврат платежа
     *
     * @param ctx                Контекст приложения
     * @param reverseContext     Объект {@link ReversePaymentContext}
     *                           <br/>Обязательные поля запроса:
     *                           <ul><li>действие</li></ul>
     * @throws PaymentException
     */
    public void reversePayment(Context ctx, ReversePaymentContext reverseContext) throws PaymentException {
        if (isPaymentInProgress()) {
            throw new PaymentException("payment is already in progress");
        }

        if (reverseContext == null || reverseContext.getAction() == null)
            throw new PaymentException("invalid input data");

        // A null return amount is allowed, which is what the deprecated overloads pass for a
        // cancel. Zero or negative is rejected.
        if (reverseContext.getReturnAmount() != null && reverseContext.getReturnAmount() <= 0) {
            throw new PaymentException("invalid amount");
        }

        reset();
        setContext(ctx);
        ReverseOperation reverseOperation = (ReverseOperation) OperationFactory.getOperation(mSessionData, reverseContext);
        mOperation = reverseOperation;

        // When no original transaction ID is given, a synthetic transaction built from the context
        // and the account's payment options is used as the transaction to reverse.
        if (reverseContext.getTransactionID() == null)
            reverseOperation.setTran2cancel(GetOrphanReverseTransaction(reverseContext));
        // Clears any online result left in ReaderHelper by a previous card flow.
        mReaderHelper.reset();
        new PaymentWorker(getContext(), mOperation).start();
    }

    /**
     * Корректировка произведенного платежа
     *
     * @param ctx                Контекст приложения
     * @param tranID          Id транзакции
     * @param invoice         Счет, прикрепленный к транзакции
     * @param personalData       Комментарий к корректировке
     * @param newData       JSON строка со списком новых значений
     * @return Результат выполнения операции {@link com.galvevik.sdk.entities.APIResult}
     */
    public APIResult adjust(Context ctx, String tranID, String invoice, String personalData, byte[] newData) {
        // APIClient receives personalData before invoice, the reverse of this method's parameter
        // order.
        return APIClient.Payment.adjust(ctx, mSessionData, tranID, personalData, invoice, newData);
    }

    /**
     * Корректировка произведенного регулярного или отложено-разового платежа
     *
     * @param ctx                Контекст приложения
     * @param ScheduleId       Id платежа
     * @param newData       JSON строка со списком новых значений
     * @return Результат выполнения операции {@link com.galvevik.sdk.entities.APIResult}
     */
    public APIResult adjust(Context ctx, int ScheduleId, byte[] newData) {
        return APIClient.Schedule.adjust(ctx, mSessionData, ScheduleId, newData);
    }

    /**
     * Корректировка произведенной операции возврата/отмены
     *
     * @param ctx                Контекст приложения
     * @param reverseTransID          Id транзакции операции возврата/отмены
     * @param reverseInvoice         Счет, прикрепленный к транзакции операции возврата/отмены
     * @param personalData       Комментарий к корректировке
     * @param newData       JSON строка со списком новых значений
     * @return Результат выполнения операции {@link com.galvevik.sdk.entities.APIResult}
     */
    public APIResult adjustReverse(Context ctx, String reverseTransID, String reverseInvoice, String personalData, byte[] newData) {
        return APIClient.Reverse.adjust(ctx, mSessionData, reverseTransID, personalData, reverseInvoice, newData);
    }

    /**
     * История отдельных оплат
     *
     * @param ctx   Контекст приложения
     * @param batchId Идентификатор пакета
     * @return Результат выполнения операции {@link APIGetHistoryResult}
     */
    public APIGetHistoryResult getHistory(Context ctx, int batchId) {
        // Returns the history of one batch. The last filter argument is passed as null.
        return APIClient.Report.getHistory(ctx, mSessionData, batchId, null);
    }

    /**
     * Получение информации о транзакции
     *
     * @param ctx   Контекст приложения
     * @param transactionId Искомая транзакция
     * @return Результат выполнения операции {@link APIGetHistoryResult}
     */
    public APIGetHistoryResult getTransactionByID(Context ctx, String transactionId) {
        return APIClient.Report.getTransactionByID(ctx, mSessionData, transactionId);
    }

    /**
     * Получение информации о транзакции
     *
     * @param ctx   Контекст приложения
     * @param invoice Искомая транзакция
     * @return Результат выполнения операции {@link APIGetHistoryResult}
     */
    public APIGetHistoryResult getTransactionByInvoice(Context ctx, String invoice) {
        return APIClient.Report.getTransactionByInvoice(ctx, mSessionData, invoice);
    }

    /**
     * Получение информации о транзакции по RRN
     *
     * @param ctx   Контекст приложения
     * @param rrn Искомая транзакция
     * @return Результат выполнения операции {@link APIGetHistoryResult}
     */
    public APIGetHistoryResult getTransactionByRRN(Context ctx, String rrn) {
        return APIClient.Report.getTransactionByRRN(ctx, mSessionData, rrn);
    }

    /**
     * Получение информации о транзакции по ID внешней платежной системы
     *
     * @param ctx   Контекст приложения
     * @param externalID Искомая транзакция
     * @return Результат выполнения операции {@link APIGetHistoryResult}
     */
    public APIGetHistoryResult getTransactionByExtID(Context ctx, String externalID) {
        return APIClient.Report.getTransactionByExtID(ctx, mSessionData, externalID);
    }

    /**
     * Получение и постановка в очередь фискального чека
     *
     * @param ctx       Контекст приложения
     * @param transactionId     Искомая транзакция
     * @param invoice   Счет, прикрепленный к транзакции
     * @return Результат выполнения операции {@link com.galvevik.sdk.entities.APIResult}
     */
    public APIResult submitFiscal(Context ctx, String transactionId, String invoice, int email, int mail, int format) {
        // The flags are passed to APIClient as format, mail, email, the reverse of this method's
        // parameter order.
        return APIClient.Payment.submitFiscal(ctx, mSessionData, transactionId, invoice, format, mail, email);
    }

    /**
     * Получение и постановка в очередь фискального чека
     *
     * @param ctx       Контекст приложения
     * @param transactionId     Искомая транзакция
     * @param invoice   Счет, прикрепленный к транзакции
     * @param customerName     Имя покупателя
     * @param customerPhone  Номер телефона
     * @param customerEMail     E-mail покупателя
     * @param printDate     Дата, которая будет сохранена в чеке
     * @return Результат выполнения операции {@link com.galvevik.sdk.entities.APIResult}
     */
    public APIResult submitFiscal(Context ctx, String transactionId, String invoice, int email, int mail,
                                  String customerName, String customerPhone, String customerEMail, Date printDate) {
        return APIClient.Payment.submitFiscal(ctx, mSessionData, transactionId, invoice, email, mail, customerName, customerPhone, customerEMail, printDate);
    }

    /**
     * Постановка в очередь письма c вложениями
     *
     * @param ctx       Контекст приложения
     * @param to        Адрес получателя
     * @param subject   Тема письма
     * @param body      Тело письма
     * @param attach    Список файлов для отправки
     * @return Результат выполнения операции {@link com.galvevik.sdk.entities.APIResult}
     */
    public APIResult submitEmailNotification(Context ctx, String to, String subject, String body, Map<String, byte[]> attach) {
        return APIClient.Notification.sendEmail(ctx, mSessionData, to, subject, body, attach);
    }

    /**
     * Аутентификация на сервере
     *
     * @param ctx Контекст приложения
     * @return Результат выполнения операции {@link APIAuthResult}
     * @throws PaymentControllerException
     */
    public APIAuthResult auth(Context ctx) throws PaymentControllerException {
        // Refused during a payment. The result is stored in the session even when it is invalid or
        // null. Only a valid result with an account persists its POS ID for this login, which lets
        // getPosID work before the next auth.
        if (isPaymentInProgress()) {
            throw new PaymentControllerException("payment is in progress");
        }

        setContext(ctx);
        APIAuthResult r = APIClient.Account.AuthAccount(ctx, mSessionData);

        if (mSessionData != null) {
            mSessionData.setAuthResult(r);
            if(r != null && r.isValid() && r.getAccount() != null) {
                Preferences.setPosId(ctx, mSessionData.getEmail(), r.getAccount().getID());
            }
        }

        // Afterwards, the new credentials are pushed to a TTK terminal (always forced) or to the
        // external app. A failure there is only logged, and the auth result is still returned.
        try {
            if (mReaderHelper != null && mReaderHelper.isTTK())
                mReaderHelper.applyTtkSettings(mBtReaderAddress, true);

            if (mReaderHelper != null && mReaderHelper.isExtApp())
                mReaderHelper.applyExtAppSettings();
        } catch (PaymentControllerException e) {
            if (DEBUG)
                e.printStackTrace();
        }

        return r;
    }

    /**
     * Проведение транзакции наличными
     *
     * @param context Контекст приложения
     * @param cash Объект {@link PaymentContext}
     * @return Результат проведения операции {@link PaymentResultContext}
     */
    public PaymentResultContext submitCash(Context context, PaymentContext cash) throws ProcessingException {
        // Runs synchronously on the caller thread, with no worker and no progress flag. The
        // generated uppercase UUID is also written into the passed context, so the caller can see
        // it.
        String tranId = UUID.randomUUID().toString().toUpperCase(Locale.ENGLISH);
        cash.setTransactionID(tranId);

        APIPaymentActionResult r = APIClient.Payment.submit(context, mSessionData,
                tranId,
                cash.getCurrency().name(),
                cash.getDescription(),
                cash.getAmountBig(),
                cash.getAmountCashGotBig(),
                null, null, null, null, PaymentInputType.CASH,
                false, cash.getImagePath(), cash.getPaymentProductCode(), cash.getPaymentProductTextData(),
                cash.getPaymentProductImageData(), false, cash.getAuxData(), cash.getAcquirerCode(),
                cash.getReceiptEmail(), cash.getReceiptPhone(), cash.getExtID(), cash.getExtTranData(),
                cash.isSuppressSignatureWaiting(), cash.isSkipFiscalization(), cash.getFiscalRouteProfile());

        // A null reply means no connection. An invalid reply carries the server's code and
        // message, and a valid reply without a transaction ID is a data error.
        if (r == null) {
            throw new ProcessingException("Connection error");
        } else if (!r.isValid()) {
            throw new ProcessingException(r.getErrorCode(), r.getErrorMessage());
        } else if (r.getTransaction() == null || !StringUtils.isNotEmpty(r.getTransaction().getID())) {
            throw new ProcessingException("Data error");
        }

        TransactionItem t = r.getTransaction();
        PaymentResultContext result = new PaymentResultContext();
        result.setTransactionItem(t);

        return result;
    }

    /**
     * Проверка статуса операции
     *
     * @param context Контекст приложения
     * @param tranId Id транзакции
     * @return Результат выполнения операции {@link APITryGetPaymentStatusResult}
     */
    public APITryGetPaymentStatusResult tryGetPaymentStatus(Context context, String tranId) {
        // This and the following status and fiscal calls are synchronous pass-throughs to
        // APIClient with the current session. They ignore the payment-in-progress flag.
        return APIClient.Payment.tryGetPaymentStatus(context, mSessionData, tranId);
    }

    /**
     * Получение фискальных данных от сервера
     *
     * @param context Контекст приложения
     * @param tranId Id транзакции
     * @return Результат выполнения операции {@link APITryGetPaymentStatusResult}
     */
    public APITryGetPaymentStatusResult tryGetFiscalInfo(Context context, String tranId) {
        return APIClient.Payment.tryGetFiscalInfo(context, mSessionData, tranId);
    }

    /**
     * Фискализация транзакции
     *
     * @param context Контекст приложения
     * @param tranId Id транзакции
     * @return Результат выполнения операции {@link APITryGetPaymentStatusResult}
     */
    public APITryGetPaymentStatusResult fiscalize(Context context, String tranId) {
        return APIClient.Payment.fiscalize(context, mSessionData, tranId);
    }

    /**
     * Получение хостов серверов ключей
     *
     * @param context Контекст приложения
     * @param subHost Параметр запроса хостов
     * @return Коллекция хостов в формате ключ-значение, null при ошибке
     */
    public Map<String, String> getKeysHosts(Context context, String subHost) {
        // Any exception yields null instead of propagating.
        try {
            return APIClient.Flasher.GetHosts(context, subHost);
        } catch (Exception e) {
            if (DEBUG)
                e.printStackTrace();

            return null;
        }
    }

    /**
     * Подготовка платежа по продукту
     *
     * @param context Контекст приложения
     * @param productCode Код продукта
     * @param product     Параметры продукта
     * @return Результат выполнения операции {@link APIPrepareResult}
     */
    public APIPrepareResult prepareProduct(Context context, String productCode, Map<String, String> product) {
        return APIClient.Payment.prepare(context, mSessionData, productCode, product);
    }

    /**
     * Обработка отложенной оплаты или привязки карты
     *
     * @param context Контекст приложения
     * @param deferredData Строка с данными, полученная ранее в результате отложенной операции
     * @return Результат выполнения операции {@link PaymentResultContext}
     * @throws PaymentException
     * @throws ProcessingException
     */
    public PaymentResultContext submitDeferred(Context context, String deferredData) throws PaymentException, ProcessingException {
        // Decodes a string produced by a deferred operation's result, then submits it. Payments go
        // to the offline submit with their recorded invoice and creation time; linked cards go to
        // card creation. The reader type and input type are checked before any network call.
        try {
            Object obj = deserializeFromHexString(deferredData);

            // Payment data is stored as a JSON string whose CLASS field names PaymentContext. Any
            // parse failure leaves obj as a String, which later fails with "invalid data".
            if (obj instanceof String) {
                try {
                    JSONObject j = new JSONObject((String) obj);
                    if (j.has("CLASS") && Class.forName(j.getString("CLASS")).equals(PaymentContext.class)) {
                        PaymentContext p = new PaymentContext();
                        p.fromJSON((String) obj);
                        obj = p;
                    }
                } catch (Exception e) {
                }
            }

            APIPaymentActionResult r = null;
            if (obj instanceof PaymentContext) {
                PaymentContext paymentContext = (PaymentContext) obj;
                // Data without a recorded reader type is treated as P17.
                ReaderType readerType = paymentContext.getDeferredReaderType() == null ? ReaderType.P17 : paymentContext.getDeferredReaderType();
                if (!readerType.offlineSupported())
                    throw new PaymentException("invalid reader");

                // Only NFC card data is accepted for deferred payments. Other card types fail at
                // the next check, and non-card types fail here.
                if (paymentContext.getInputType() == null || !paymentContext.getInputType().isCard())
                    throw new PaymentException("Deferred authorisation is supported only for card payments");

                if (paymentContext.getInputType() != PaymentInputType.NFC)
                    throw new PaymentException("Deferred authorisation is not supported for current input type");

                r = APIClient.Payment.submitOffline(context, mSessionData,
                        paymentContext.getTransactionID(),
                        paymentContext.getDeferredInvoice(),
                        paymentContext.getCurrency().name(),
                        paymentContext.getDescription(),
                        paymentContext.getAmountBig(),
                        paymentContext.getAmountCashGotBig(),
                        readerType.getType(),
                        paymentContext.getReaderData(),
                        paymentContext.getReaderInfo(),
                        paymentContext.getInputType(), true,
                        paymentContext.getImagePath(),
                        paymentContext.getPaymentProductCode(), paymentContext.getPaymentProductTextData(),
                        paymentContext.getPaymentProductImageData(), true,
                        paymentContext.getAuxData(), paymentContext.getAcquirerCode(), paymentContext.getReceiptEmail(),
                        paymentContext.getReceiptPhone(),
                        paymentContext.getExtID(), paymentContext.getExtTranData(),
                        paymentContext.isSuppressSignatureWaiting(), paymentContext.isSkipFiscalization(),
                        paymentContext.getFiscalRouteProfile(),
                        paymentContext.getCreated());
            } else if (obj instanceof AttachCardContext) {
                AttachCardContext attachCardContext = (AttachCardContext)obj;
                // The POS ID comes from the last auth or the persisted value, and is 0 if neither
                // is known.
                int posId = getPosID(context);
                ReaderType readerType = attachCardContext.getDeferredReaderType() == null ? ReaderType.P17 : attachCardContext.getDeferredReaderType();

                if (readerType.offlineSupported()) {
                    r = APIClient.LinkedCard.Create(context,
                            mSessionData,
                            posId,
                            readerType.getType(),
                            attachCardContext.getReaderData(),
                            attachCardContext.getReaderInfo(),
                            attachCardContext.getInputType(),
                            attachCardContext.getAcquirerCode());
                } else {
                    throw new PaymentException("invalid reader");
                }
            } else {
                throw new PaymentException("invalid data");
            }

            if (r == null) {
                throw new ProcessingException("Connection error");
            } else if (!r.isValid()) {
                throw new ProcessingException(r.getErrorCode(), r.getErrorMessage());
            }

            if (obj instanceof PaymentContext) {
                TransactionItem t = r.getTransaction();

                PaymentResultContext result = new PaymentResultContext();
                result.setTransactionItem(t);
                return result;
            } else {
                // The cast relies on LinkedCard.Create returning an APICreateLinkedCardResult.
                // Only the first created card is placed in the result.
                APICreateLinkedCardResult r2 = (APICreateLinkedCardResult)r;

                PaymentResultContext result = new PaymentResultContext();

                if (r2.getCreatedCards() != null && r2.getCreatedCards().size() > 0)
                    result.setAttachedCard(r2.getCreatedCards().get(0));

                return result;
            }
        } catch (IllegalArgumentException | ClassCastException e) {
            // IllegalArgumentException and ClassCastException become "Invalid data". A
            // SerializationException from deserializeFromHexString is not among them and reaches
            // the caller.
            throw new PaymentException("Invalid data");
        }
    }

    /**
     * Привязка карты для последующей оплаты
     *
     * @param context Контекст приложения
     * @param currency Валюта
     * @throws PaymentException
     * @deprecated Используйте метод {@link #addLinkedCard(Context context, AttachCardContext attachCardContext)}
     */
    @Deprecated
    public void addLinkedCard(Context context, Currency currency) throws PaymentException {
        addLinkedCard(context, currency, null);
    }

    /**
     * Привязка карты для последующей оплаты
     *
     * @param context Контекст приложения
     * @param currency Валюта
     * @param acquirerCode Код эквайера
     * @throws PaymentException
     * @deprecated Используйте метод {@link #addLinkedCard(Context context, AttachCardContext attachCardContext)}
     */
    @Deprecated
    public void addLinkedCard(Context context, Currency currency, String acquirerCode) throws PaymentException {
        addLinkedCard(context, new AttachCardContext().setCurrency(currency).setAcquirerCode(acquirerCode));
    }

    /**
     * Привязка карты для последующей оплаты
     *
     * @param context Контекст приложения
     * @param attachCardContext Объект {@link AttachCardContext}
     * @throws PaymentException
     */
    public void addLinkedCard(Context context, AttachCardContext attachCardContext) throws PaymentException {
        if (isPaymentInProgress()) {
            throw new PaymentException("payment is already in progress");
        }

        // Deferred card linking needs an offline-capable reader. Reader presence and enabled state
        // are otherwise checked by the worker, not here.
        if (attachCardContext.isDeferred() && (getReaderType() == null || !getReaderType().offlineSupported()))
            throw new PaymentException("Deferred authorisation is not supported for current reader type");

        reset();

        setContext(context);
        mOperation = OperationFactory.getOperation(mSessionData, attachCardContext);
        new PaymentWorker(getContext(), mOperation).start();
    }

    /**
     * Удаление карты, ранее привязанной для последующей оплаты
     *
     * @param context Контекст приложения
     * @param linkedCardID Идентификатор привязанной карты для последующей оплаты
     * @return Результат выполнения операции {@link APIResult}
     */
    public APIResult removeLinkedCard(Context context, int linkedCardID) {
        return APIClient.LinkedCard.Delete(context, mSessionData, linkedCardID);
    }

    /**
     * Запрос привязанных карт для последующей оплаты
     *
     * @param context Контекст приложения
     * @return Результат, содержащий данные привязанных карт {@link LinkedCard}
     */
    public APIReadLinkedCardsResult getLinkedCards(Context context) {
        int posId = getPosID(context);

        return APIClient.LinkedCard.Read(context, mSessionData, posId);
    }

    /**
     * Получение изображения с сервера
     *
     * @param context Контекст приложения
     * @param imgUrl URL
     * @return InputStream
     */
    public InputStream getImage(Context context, String imgUrl)
    {
        return APIClient.GetImage(context, mSessionData, imgUrl);
    }

    /**
     * Запрос баланса карты
     *
     * @param context Контекст приложения
     * @param currency Валюта
     * @throws PaymentException
     * @deprecated Используйте метод {@link #balanceInquiry(Context context, Currency currency, String acquirerCode)}
     */
    @Deprecated
    public void balanceInquiry(Context context, Currency currency) throws PaymentException {
        balanceInquiry(context, currency, null);
    }

    /**
     * Запрос баланса карты
     *
     * @param context Контекст приложения
     * @param currency Валюта
     * @param acquirerCode Код эквайера
     * @throws PaymentException
     */
    public void balanceInquiry(Context context, Currency currency, String acquirerCode) throws PaymentException {
        if (isPaymentInProgress()) {
            throw new PaymentException("payment is already in progress");
        }

        reset();
        setContext(context);
        BalanceInquiryContext balanceInquiryContext = new BalanceInquiryContext().setCurrency(currency).setAcquirerCode(acquirerCode);
        mOperation = OperationFactory.getOperation(mSessionData, balanceInquiryContext);
        new PaymentWorker(getContext(), mOperation).start();
    }

    /**
     * Активация карты
     *
     * @param context Контекст приложения
     * @param giftCardActivationContext Объект {@link GiftCardActivationContext}
     * @throws PaymentException
     */
    public void giftCardActivate(Context context, GiftCardActivationContext giftCardActivationContext) throws PaymentException {
        if (isPaymentInProgress()) {
            throw new PaymentException("payment is already in progress");
        }

        reset();

        setContext(context);
        mOperation = OperationFactory.getOperation(mSessionData, giftCardActivationContext);
        new PaymentWorker(getContext(), mOperation).start();
    }

    /**
     * Проведение сверки с эквайером (обработчиком)
     */
    public SettlementResult settlement() throws PaymentControllerException {
        // Only TTK terminals perform settlement. For other readers, or when every attempt returns
        // null, the default SettlementResult comes back unchanged.
        if (isPaymentInProgress()) {
            throw new PaymentException("payment is already in progress");
        }

        SettlementResult result = new SettlementResult();
        if (mReaderHelper != null && mReaderHelper.isTTK()) {
            String posID = String.valueOf(getPosID(getContext()));
            ITtkReaderHandler.Result res = mReaderHelper.ttkSettlement(posID);

            if (res != null) {
                result.setSuccess(res.isSuccess());
                result.setErrorCode(res.getErrorCode());
                result.setErrorMessage(res.getErrorMsg());
            }
        }
        return result;
    }

    /**
     * Запуск автоматической настройки ридера
     */
    public void startAutoConfig() throws PaymentControllerException {
        // The outcome arrives through AUTOCONFIG_FINISHED. Without a card reader or a SoftPOS
        // handler it fails immediately.
        if (isPaymentInProgress()) {
            throw new PaymentControllerException("payment is in progress");
        }

        reset();
        this.mReaderServiceOperation = ReaderServiceOperation.AUTOCONFIG;
        mReaderHelper.autoConfig();
    }

    /**
     * Запрос регистрации телефона в SoftPOS
     * @param login Логин
     * @param force true для принудительной регистрации
     * @throws PaymentControllerException
     */
    public void startSoftposRegistration(String login, boolean force, RegistrationCallback callback) throws PaymentControllerException {
        // The registration result goes to the callback. A non-SoftPOS reader gets onFailed(null)
        // at once.
        if (isPaymentInProgress()) {
            throw new PaymentControllerException("payment is in progress");
        }

        reset();
        this.mReaderServiceOperation = ReaderServiceOperation.SOFTPOS_REGISTRATION;
        mReaderHelper.requestSoftposRegistration(login, force, callback);
    }

    /**
     * Удаление аккаунта
     * @param callback
     */
    public void removeSoftposAccount(SoftposActionCallback callback) throws PaymentControllerException {
        if (isPaymentInProgress()) {
            throw new PaymentControllerException("payment is in progress");
        }

        reset();
        this.mReaderServiceOperation = ReaderServiceOperation.SOFTPOS_REMOVE_ACCOUNT;
        mReaderHelper.removeSoftposAccount(callback);
    }

    /**
     * Получение информации по аккаунту
     * @param callback
     */
    public void checkSoftposAccount(SoftposActionCallback callback) throws PaymentControllerException {
        if (isPaymentInProgress()) {
            throw new PaymentControllerException("payment is in progress");
        }

        reset();
        this.mReaderServiceOperation = ReaderServiceOperation.SOFTPOS_CHECK_ACCOUNT;
        mReaderHelper.checkSoftposAccount(callback);
    }


    /**
     * Генерация ключей ридера
     *
     * @param serverUrl Адрес сервиса ключей
     * @throws PaymentControllerException
     */
    public void readerInjectKeys(String serverUrl) throws PaymentControllerException {
        if (isPaymentInProgress()) {
            throw new PaymentControllerException("payment is in progress");
        }

        reset();
        mReaderServiceOperation = ReaderServiceOperation.INJECT_KEYS;
        mReaderHelper.generateKeys(serverUrl);
    }


    /**
     * Запрос ключей и их установка в ридер
     * @param context Контекст приложения
     * @throws PaymentControllerException
     * @throws InterruptedException
     * @return true - настройка завершена успешно, false иначе
     */
    public boolean injectKeys(Application context) throws PaymentControllerException, InterruptedException {
        // Fetches a key packet from the server for the reader's signature. The packet is handed to
        // ReaderHelper.injectKeys only if it has exactly 11 '|'-separated fields. The first field
        // must equal the reader serial and the second the signature's timestamp salt. Every other
        // outcome returns false.
        if (isPaymentInProgress()) {
            throw new PaymentControllerException("payment is in progress");
        }

        reset();
        if(mReaderHelper != null) {
            ReaderSignatureData signature = mReaderHelper.getSignature();
            if(signature != null) {
                APIReaderGetKeysResult res = APIClient.Reader.getReaderKeys(context, mSessionData, signature);
                if(res != null && res.isValid() && StringUtils.isNotEmpty(res.getReaderKeysPacket())) {
                    // split takes a regular expression, hence the escaped bar.
                    String[] raw = res.getReaderKeysPacket().split("\\|");
                    if( raw.length == 11) {
                        String sign = raw[0],
                                tokenSalt = raw[1];
                        if(Objects.equals(sign, signature.getReaderSerial()) && Objects.equals(tokenSalt, signature.getTimestampStringSalt()))
                            return mReaderHelper.injectKeys(raw);
                        else if (DEBUG)
                            Log.e(LogTag, "Invalid keys content");
                    }
                } else {
                    if (DEBUG)
                        Log.e(LogTag, String.format("Invalid keys response (%s)", res == null ? "null" : res.getErrorMessage()));
                }
            }
            else if (DEBUG)
                Log.e(LogTag, "Failed to get signature");
        }

        return false;
    }


    /**
     * Отправка настроечного пакета для ридера
     *
     * @param terminalType Код настроечного пакета
     * @throws PaymentControllerException
     */
    public void readerSetConfig(String terminalType) throws PaymentControllerException {
        if (isPaymentInProgress()) {
            throw new PaymentControllerException("payment is in progress");
        }

        reset();
        this.mReaderServiceOperation = ReaderServiceOperation.CONFIG;
        if(mReaderHelper != null)
            mReaderHelper.setConfig(terminalType);
    }

    /**
     * Checks for and installs a reader configuration. Called from a payment, it runs inline and
     * returns its own success. Otherwise it marks a CONFIG service operation, runs on a new
     * thread, returns true at once and reports through onReaderConfigFinished. withDelay adds a
     * 2-second pause before installing, and force is passed to the server check.
     */
    private boolean readerDownloadAndSetConfigInternal(boolean fromPayment, boolean withDelay, boolean force) throws PaymentControllerException {

        final ReaderType rt = getReaderType();

        if (!fromPayment) {
            if (isPaymentInProgress()) {
                throw new PaymentControllerException("payment is in progress");
            }

            if (rt != null) {
                reset();
                this.mReaderServiceOperation = ReaderServiceOperation.CONFIG;
            }
        }

        // Without a reader, only a call that is not part of a payment reports the failure.
        if (rt == null) {
            if (!fromPayment) {
                mReaderHelper.onReaderConfigFinished(false, null);
            }
            return false;
        }

        Callable<Boolean> c = () -> {
            try {
                // Takes a copy of the session, so the background thread is not affected by later
                // credential changes.
                SessionData sd = new SessionData().assignFrom(mSessionData);
                final String readerType = rt.getType();
                // The serial is captured before the check, so the confirmation reports the reader
                // that was configured.
                final String serialNumber = mReaderHelper.readerInfo == null? null : mReaderHelper.readerInfo.getSerialNumber();

                APIEmvCheckConfigResult result = APIClient.EmvConfig.checkEmvConfigUpdate(getContext(), sd, readerType, mReaderHelper.readerInfo, force);

                // Any of these failures returns false. A call outside a payment reports it:
                // "Connection lost" for a null reply, the server message for an invalid reply, or
                // success with no message when a valid reply carries no usable configuration.
                if (result == null || !result.isValid() || result.getEmvConfig() == null || !result.getEmvConfig().isValid()) {
                    if (!fromPayment) {
                        mReaderHelper.onReaderConfigFinished(result != null && result.isValid(), result == null ? "Connection lost" : !result.isValid() ? result.getErrorMessage() : null);
                    }

                    return false;
                }


                if(withDelay) {
                    Thread.sleep(2000);
                }

                // From a payment, the stored preferences are marked as not needing configuration
                // for this reader type before the install. The next payment therefore skips the
                // check even if the install fails.
                if (fromPayment)
                    Preferences.setReaderPreferences(getContext(), sd.getEmail(), new Preferences.ReaderPreferences(rt, false));

                final String config = result.getEmvConfig().getValue();

                // The listener receives the raw configuration through CONFIG_UPDATE before it is
                // sent to the reader.
                Message msg = mPaymentHandler.obtainMessage(PaymentHandler.CONFIG_UPDATE);
                Bundle b = new Bundle();
                b.putString(PaymentHandler.ReaderConfig, config);

                try {
                    Hashtable<String, Object> readerConfigParams = new Hashtable<>();
                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    dbf.setIgnoringComments(true);
                    dbf.setIgnoringElementContentWhitespace(true);
                    DocumentBuilder builder = dbf.newDocumentBuilder();
                    byte[] ReaderConfigBuffer = config.getBytes(StandardCharsets.UTF_8);
                    // Reads only the first ttk_terminal_limit element, as a Long. If parsing fails
                    // at any point, the message goes out without ConfigParams.
                    NodeList nodeList = builder.parse(new ByteArrayInputStream(ReaderConfigBuffer)).getElementsByTagName("ttk_terminal_limit");
                    if (nodeList != null && nodeList.getLength() > 0 && nodeList.item(0).getLastChild() != null) {
                        String terminalLimit = nodeList.item(0).getLastChild().getNodeValue();
                        if (StringUtils.isNotEmpty(terminalLimit))
                            readerConfigParams.put("terminalLimit", Long.parseLong(terminalLimit));
                    }
                    b.putSerializable(PaymentHandler.ConfigParams, readerConfigParams);
                }catch (Exception e){
                    if (DEBUG) e.printStackTrace();
                }

                msg.setData(b);

                mPaymentHandler.sendMessage(msg);

                // Blocks until the reader reports through onReaderConfigFinished. It returns
                // (false, null) immediately when there is no card reader or the type does not
                // support configuration.
                Pair<Boolean, String> res = mReaderHelper.setConfigSync(config);

                // Reports the install result to the server from a separate thread. It makes up to
                // three calls, stops at the first non-null reply, and pauses one second after each
                // call.
                Runnable r = () -> {
                        int retries = 0;
                        APIResult confirmResult = null;

                        while (confirmResult == null) {
                            if (retries++ >= 3) {
                                break;
                            }

                            confirmResult = APIClient.EmvConfig.confirmEmvConfigDownload(getContext(), sd, readerType, serialNumber, res.first, res.second);

                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                            }
                        }
                };

                new Thread(r, "EmvConfigUpdateResultSender").start();

                // True means a configuration was sent, whatever the reader reported.
                return true;

            } catch (InterruptedException e) {
                if (DEBUG) e.printStackTrace();
                // Restores the interrupt flag for the caller.
                Thread.currentThread().interrupt();
            } catch (Exception e) {
                if (DEBUG) e.printStackTrace();
            }

            return false;
        };

        // From a payment, the callable runs on the worker thread, and any exception counts as
        // failure.
        if (fromPayment) {
            try {
                return c.call();
            } catch (Exception e) {
                return false;
            }
        } else {
            // Outside a payment, the callable runs on a new thread and its exceptions are dropped.
            Thread t = new Thread(() -> {
                try {
                    c.call();
                } catch (Exception e) {}
            });

            t.start();
        }

        return true;
    }


    /**
     * Получение с сервера и установка конфигурации ридера
     *
     * @param force Принудительная проверка обновления конфигурации
     * @throws PaymentControllerException

     */
    public void readerDownloadAndSetConfig(boolean force) throws PaymentControllerException {
         readerDownloadAndSetConfigInternal(false, false, force);
    }


    /**
     * Запись кастомных параметров для ридера.
     *
     * @param params Hashtable параметров, в зависимости от ридера.
     * @throws PaymentControllerException
     */
    public void setCustomReaderParams(Hashtable<String, Object> params) throws PaymentControllerException {
        if (isPaymentInProgress()) {
            throw new PaymentControllerException("payment is in progress");
        }
        reset();
        mReaderHelper.setCustomReaderParams(params);
    }

    /**
     * Only QPOS handlers beep; any other reader ignores the call.
     */
    public void readerBeep(int code) {
        if(mReaderHelper != null)
            mReaderHelper.beep(code);
    }

    public void setSoundEnabled(boolean enabled) {
        if(mReaderHelper != null && mReaderHelper.readerHandler != null)
            mReaderHelper.readerHandler.setSoundEnabled(enabled);
    }

    public void readCardPan(Currency currency) throws PaymentException{
        if (isPaymentInProgress()) {
            throw new PaymentException("payment is already in progress");
        }

        reset();
        // Marking the service operation routes reader errors to EMV_ERROR through onError. The
        // reader is set for swipe only, as a 1.0 sale.
        this.mReaderServiceOperation = ReaderServiceOperation.READ_CARD_PAN;
        mReaderHelper.readCardPan(currency);
    }

    public void readCardPanHash(Currency currency) throws PaymentException{
        if (isPaymentInProgress()) {
            throw new PaymentException("payment is already in progress");
        }

        reset();
        // Like readCardPan, but all three interfaces are enabled and the reader returns a PAN
        // hash.
        this.mReaderServiceOperation = ReaderServiceOperation.READ_CARD_PAN_HASH;
        mReaderHelper.readCardPanHash(currency);
    }

    /**
     * Начало поиска карты Mifare. Должно быть вызвано до начала всех других операций с картой Mifare.
     * @return true если карта найдена, false иначе
     */
    public boolean startMifare() {
        // Waits up to 60 seconds.
        return startMifare(60);
    }

    /**
     * Начало поиска карты Mifare. Должно быть вызвано до начала всех других операций с картой Mifare.
     * @param timeout таймаут, в секундах.
     * @return true если карта найдена, false иначе
     */
    public boolean startMifare(int timeout) {
        // Mifare calls go only to the card-reader handler. With TTK, SoftPOS or no reader, they
        // return false or null.
        if(mReaderHelper != null && mReaderHelper.readerHandler != null)
            return mReaderHelper.readerHandler.startMifare(timeout);
        return false;
    }


    /**
     * return get mifare uid
     * @return
     */
    public byte[] getMifareUID() {
        if(mReaderHelper != null && mReaderHelper.readerHandler != null)
            return mReaderHelper.readerHandler.getMifareUID();
        return null;
    }

    /**
     * authentication to sector
     * @param sector
     * @param authData
     * @param type
     * @return
     */
    public boolean authenticateMifare(int sector, byte[] authData, MifareKeyType type) {
        if(mReaderHelper != null && mReaderHelper.readerHandler != null)
            return mReaderHelper.readerHandler.authenticateMifare(sector, authData, type);
        return false;
    }


    /**
     * read mifare data block
     * @param block
     * @return
     */
    public byte[] readMifareData(int block) {
        if(mReaderHelper != null && mReaderHelper.readerHandler != null)
            return mReaderHelper.readerHandler.readMifareData(block);
        return null;
    }

    /**
     * write mifare data block
     * @param block
     * @param data
     * @return
     */
    public boolean writeMifareData(int block, byte[] data) {
        if(mReaderHelper != null && mReaderHelper.readerHandler != null)
            return mReaderHelper.readerHandler.writeMifareData(block, data);
        return false;
    }

    /**
     * Завершение работы с картой Mifare. Должно быть вызвано после завершения всех операций с картой Mifare
     */
    public void finishMifare() {
        if(mReaderHelper != null && mReaderHelper.readerHandler != null)
            mReaderHelper.readerHandler.finishMifare();
    }

    /**
     * Показывает, идет ли процесс платежа
     *
     * @return Идет ли процесс платежа
     */
    public boolean isPaymentInProgress() {
        return mIsPaymentInProgress;
    }

    /**
     * @return Была ли последняя начатая операция отменой или возвратом
     */
    public boolean isReverseStarted() {
        return mReverseStarted;
    }

    /**
     * These read the shared mOperation, not a worker's own operation. After reset() clears it, for
     * example in handlePaymentFinish, they all return false.
     */
    private boolean isPayment() {
        return mOperation instanceof PaymentOperation;
    }

    private boolean isRegularPayment() {
        return mOperation instanceof ScheduleOperation;
    }

    private boolean isPaymentReverse() {
        return mOperation instanceof ReverseOperation;
    }

    private boolean isAttach() {
        return mOperation instanceof AttachCardOperation;
    }

    private boolean isBalanceInquiry() {
        return mOperation instanceof BalanceOperation;
    }

    private boolean isGiftCardActivation() {
        return mOperation instanceof GiftCardActivationOperation;
    }

    private boolean isServiceOperation() {
        return mReaderServiceOperation != null;
    }

    private boolean isDeferred() {
        return mOperation != null && mOperation.isDeferred();
    }

    /**
     * Sets the progress flag before the listener hears about the start.
     */
    private void handleTransactionStarted(String transactionId) {
        mIsPaymentInProgress = true;
        mPaymentHandler.sendMessage(mPaymentHandler.obtainMessage(PaymentHandler.STARTED, transactionId));
    }

    private boolean handleError(PaymentError error) {
        return handleError(error, null, 0);
    }

    /**
     * Posts ERROR to the listener with the error ordinal, message and code, then finalizes the
     * reader transaction. Clearing the progress flag is left to the worker's finally block.
     * Returns whether the message was queued.
     */
    private boolean handleError(PaymentError error, String message, int errorCode) {
        Message msg = mPaymentHandler.obtainMessage(PaymentHandler.ERROR);
        Bundle b = new Bundle();
        b.putInt(PaymentHandler.ErrorOrdinal, error.ordinal());
        b.putString(PaymentHandler.ErrorMessage, message);
        b.putInt(PaymentHandler.ErrorCode, errorCode);
        msg.setData(b);

        if (mReaderHelper != null && mReaderHelper.readerHandler != null)
            mReaderHelper.readerHandler.finalizeTransaction();

        return mPaymentHandler.sendMessage(msg);
    }

    /**
     * A null result is a connection error and returns null. Otherwise the message is the server
     * text followed by each validation message, each one ending in ';'. For example, "Bad value"
     * with validations "a" and "b" gives "Bad value;a;b;". The composed text is also returned, so
     * callers can pass it on.
     */
    private String handleServerError(APIResult res) {
        if (res == null) {
            handleError(PaymentError.CONNECTION_ERROR);
            return null;
        }

        StringBuilder ss = new StringBuilder(res.getErrorMessage());
        if (res.getValidation() != null && res.getValidation().size() > 0) {
            ss.append(";");
            for (APIResult.Validation x : res.getValidation()) {
                ss.append(x.getMessage()).append(";");
            }
        }

        String errorMsg = ss.toString();
        handleError(PaymentError.SERVER_ERROR, errorMsg, res.getErrorCode());
        return errorMsg;
    }

    private void handleReaderEvent(ReaderEvent event) {
        handleReaderEvent(event, null);
    }

    private void handleReaderEvent(ReaderEvent event, Map<String, String> params) {
        // While a payment is in progress, only connection changes reach the listener; other events
        // are dropped.
        if (!isPaymentInProgress() || event == ReaderEvent.CONNECTED || event == ReaderEvent.DISCONNECTED) {
            Message msg = mPaymentHandler.obtainMessage(PaymentHandler.READER_EVENT, event.ordinal(), 0, params);
            mPaymentHandler.sendMessage(msg);
        }
    }

    /**
     * Clears the operation and the retry counter, pauses the reader, posts FINISHED with the
     * result and finalizes the reader transaction.
     */
    private boolean handlePaymentFinish(PaymentResultContext result) {
        reset();
        mEmvRetriesCount = 0;
        mReaderHelper.pause();

        Message msg = mPaymentHandler.obtainMessage(PaymentHandler.FINISHED);
        Bundle b = new Bundle();
        b.putSerializable(PaymentHandler.PaymentResult, result);
        msg.setData(b);

        if (mReaderHelper != null && mReaderHelper.readerHandler != null)
            mReaderHelper.readerHandler.finalizeTransaction();

        return mPaymentHandler.sendMessage(msg);
    }

    /**
     * Returns the listener's decision whether to retry; with no listener it is false.
     */
    private boolean handleScheduleCreationFailed(PaymentError error, String errorMessage, int errorCode) {
        return mPaymentHandler.mListener != null && mPaymentHandler.mListener.onScheduleCreationFailed(error, errorMessage, errorCode);
    }

    /**
     * Without a listener, the schedule counts as not confirmed.
     */
    private boolean handleConfirmSchedule(List<Map.Entry<Date, Double>> date, double totalSum) {
        if (mPaymentHandler.mListener == null)
            return false;

        return mPaymentHandler.mListener.onConfirmSchedule(date, totalSum);
    }

    /**
     * Chooses an EMV application; a single application is index 0. If any name starts with "mir"
     * in any case, only those names are offered, and the listener's choice is mapped back to the
     * original index. Example: ["app1", "MIR debit", "mir credit"] offers the last two, and a
     * choice of 1 returns 2. With exactly one such name, the listener is not asked. Without a
     * listener the first offered item is used, and an out-of-range choice is returned unchanged.
     */
    private int handleSelectApplication(List<String> applist) {
        if (applist.size() == 1) {
            return 0;
        }

        Map<Integer, String> mirApps = new LinkedHashMap<>();

        for (int i = 0; i < applist.size(); i++) {
            String app = applist.get(i);

            if (app.toLowerCase().startsWith("mir")) {
                mirApps.put(i, app);
            }
        }

        List<String> filteredApplist;

        if (mirApps.size() > 0)
            filteredApplist = new ArrayList<>(mirApps.values());
        else
            filteredApplist = applist;

        int index = 0;

        if (filteredApplist.size() != 1 && mPaymentHandler.mListener != null) {
            index = mPaymentHandler.mListener.onSelectApplication(filteredApplist);
        }

        if (filteredApplist != applist && index >= 0 && index < filteredApplist.size()) {
            // The map keeps insertion order, so a position in the filtered list matches the same
            // position in keySet.
            return mirApps.keySet().toArray(new Integer[0])[index];
        }

        return index;
    }

    private boolean handleCancellationTimeout() {
        if (mPaymentHandler.mListener == null)
            return false;
        return mPaymentHandler.mListener.onCancellationTimeout();
    }

    /**
     * With no listener, nothing is posted and the reader transaction is not finalized.
     */
    private boolean handleTtkFailed(ITtkReaderHandler.PaymentOperationResult result) {
        if (mPaymentHandler.mListener == null)
            return false;

        return handleError(PaymentError.TTK_FAILED, result == null ? null : result.getErrorMsg(), result == null ? 0 : result.getErrorCode());
    }

    private boolean handleExtAppFailed(IExternalAppReaderHandler.PaymentOperationResult result) {
        if (mPaymentHandler.mListener == null)
            return false;

        return handleError(PaymentError.EXT_APP_FAILED, result == null ? null : result.getErrorMsg(), result == null ? 0 : result.getErrorCode());
    }

    /**
     * Reports the key-injection outcome to the listener, then pauses the reader.
     */
    private void onInjectionFinished(boolean success) {
        Message msg = mPaymentHandler.obtainMessage(PaymentHandler.INJECTION_FINISHED);
        msg.obj = success;
        mPaymentHandler.sendMessage(msg);

        mReaderHelper.pause();
    }

    /**
     * Java-serializes the object and XORs each byte with MAGIC, repeated over the buffer's length.
     * The result is hex-encoded in lower case without spaces; deserializeFromHexString reverses
     * these steps.
     */
    private String serializeToHexString(Serializable o) {
        byte[] buf = SerializationUtils.serialize(o);

        for (int i = 0; i < buf.length; i++) {
            buf[i] ^= MAGIC[i % MAGIC.length];
        }

        return Utils.byteArrayToHexString(buf).replaceAll(" ", "").toLowerCase(Locale.ENGLISH);
    }

    private Object deserializeFromHexString(String s) {
        byte[] buf = Utils.hexStringToByteArray(s);

        for (int i = 0; i < buf.length; i++) {
            buf[i] ^= MAGIC[i % MAGIC.length];
        }

        // resolveClass limits the classes the stream may load to the names allowed by
        // isDeferredClassAllowed, and dynamic proxies are refused outright. Failures are rethrown
        // as SerializationException.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(buf)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (!isDeferredClassAllowed(desc.getName()))
                    throw new InvalidClassException(desc.getName(), "class is not allowed");
                return super.resolveClass(desc);
            }

            @Override
            protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                throw new InvalidClassException("proxy classes are not allowed");
            }
        }) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new SerializationException(e);
        }
    }

    /**
     * Array descriptors are unwrapped first. The leading '[' characters are removed; a single
     * remaining character is a primitive array and is allowed, and an "L...;" form becomes its
     * element class. So "[[Ljava.lang.String;" becomes "java.lang.String", and "[I" is allowed.
     * Any other name passes only if it is under java.lang, java.util, java.math or the SDK
     * package.
     */
    private static boolean isDeferredClassAllowed(String name) {
        String n = name;
        if (n.startsWith("[")) {
            n = n.replaceFirst("^\\[+", "");
            if (n.length() == 1)
                return true;
            if (n.startsWith("L") && n.endsWith(";"))
                n = n.substring(1, n.length() - 1);
        }
        return n.startsWith("java.lang.") || n.startsWith("java.util.") || n.startsWith("java.math.") || n.startsWith("com.galvevik.sdk.");
    }


    /**
     * Builds the transaction to reverse when no original ID is given. It has an empty ID, the
     * return amount, the aux data, and a CanCancel or CanReturn flag set by the action. Any
     * failure returns null, and prepareReverse then looks the transaction up by ID.
     */
    private final TransactionItem GetOrphanReverseTransaction(ReversePaymentContext reverseContext) {
        try {
            JSONObject data = new JSONObject();
            data.put("ID", "");
            data.put("Amount", reverseContext.getReturnAmount());
            if (reverseContext.getAuxData() != null)
                data.put("AuxData", reverseContext.getAuxData());
            if (reverseContext.getAction() == ReverseAction.CANCEL)
                data.put("CanCancel", true);
            else if (reverseContext.getAction() == ReverseAction.RETURN)
                data.put("CanReturn", true);

            if (mSessionData != null && mSessionData.getAuthResult() != null && mSessionData.getAuthResult().getAccount() != null) {
                Account account = mSessionData.getAuthResult().getAccount();
                Set<PaymentInputType> allowedInputTypes = new HashSet<>();
                // Input types come from the account's payment options, limited to the context's
                // acquirer code when one is set. NFC is always kept; SWIPE and CHIP are kept only
                // when the context is not marked NFC.
                for (Account.PaymentOption paymentOption : account.getPaymentOptions()) {
                    if (reverseContext.getAcquirerCode() != null && !reverseContext.getAcquirerCode().equals(paymentOption.getCode()))
                        continue;
                    if (paymentOption.getInputType() == PaymentInputType.NFC || !reverseContext.getNFC() && (paymentOption.getInputType() == PaymentInputType.SWIPE || paymentOption.getInputType() == PaymentInputType.CHIP))
                        allowedInputTypes.add(paymentOption.getInputType());
                }
                JSONArray allowed = new JSONArray();
                for (PaymentInputType inputType : allowedInputTypes) {
                    allowed.put(inputType.value);
                }
                // Without an authenticated account, this key is omitted.
                data.put("ReverseCPInputTypes", allowed);

            }

            return new TransactionItem(data);
        } catch (Exception e) {
            if (DEBUG) e.printStackTrace();

            return null;
        }
    }

    /**
     * Builds a 12-character invoice for deferred payments from the creation time and the POS ID,
     * written in the 32-character alphabet below.
     */
    private static class InvoiceBuilder {
        private static final String baseChars = "ABCDEFGHKLMNOPQRSTUVXYZ123456789";
        /**
         * Fixed UTC origin, set in the static block. Calendar months count from zero, so the month
         * argument 1 is the second month.
         */
        private static final Calendar m_dtOrigin = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        static {
            m_dtOrigin.clear();
            m_dtOrigin.set(2012, 1, 1);
        }

        // encodes the value with baseChars digits, left-padded with the first char to the given length
        private static String numToString(long value, int length) {
            // Writes value in base 32 with baseChars as digits, pads on the left with 'A' and
            // keeps the last length characters, so an overlong value loses its high digits.
            // Example: 33 with length 3 gives digits "BB", padded to "ABB".
            long base = baseChars.length();
            String digits = "";
            do {
                digits = baseChars.charAt((int) (value % base)) + digits;
                value /= base;
            } while (value > 0);

            char[] padding = new char[length];
            Arrays.fill(padding, baseChars.charAt(0));
            String padded = new String(padding) + digits;
            return padded.substring(padded.length() - length, padded.length());
        }

        private static String build(int posId, Date created) {
            // Seven digits of whole seconds since the origin, followed by five digits of posId XOR
            // 5. Example: POS ID 100 gives 97, which is 3*32+1 and so "DB", padded to "AAADB".
            return numToString((created.getTime() - m_dtOrigin.getTimeInMillis()) / 1000, 7)
                    + numToString(posId ^ 5, 5);
        }
    }

    /**
     * One worker thread runs one attempt of an operation; retry() starts a fresh worker on the
     * same operation. Reader callbacks record results on the worker under paymentLock and notify
     * it, which wakes the waits in run and processChip.
     */
    private class PaymentWorker extends Thread {
        private final Context appContext;
        private final AbstractOperation operation;
        private final Object paymentLock = new Object();
        /**
         * Set by notifyEmvFinished. A non-null value means the reader finished EMV processing,
         * whatever the outcome.
         */
        private ReaderListener.TransactionResult trResult;
        private String batchData;
        /**
         * Result of the online submit made during processChip; finishEMV and finishSingleStep read
         * it.
         */
        private APIPaymentActionResult emvSubmitResult;

        public PaymentWorker(Context context, AbstractOperation operation) {
            this.setName("PaymentWorker");
            this.appContext = context;
            this.operation = operation;
            // Written on the calling thread during construction, before the worker starts.
            mReverseStarted = operation instanceof ReverseOperation;
        }

        public void setReaderData(String readerData) {
            operation.setReaderData(mReaderHelper.readerType, mReaderHelper.readerInfo, readerData);
        }

        public void setInputType(PaymentInputType inputType) {
            this.operation.setInputType(inputType);
        }

        /**
         * A confirm result is acceptable when it is valid. If the server flagged criticality, it
         * is acceptable when not critical and not code -1. Otherwise only codes 0, 5028, 5006 and
         * 5000 are accepted.
         */
        private boolean isEMVConfirmValid(APIClient.APISendMessageResult result) {
            if (result == null) {
                return false;
            }

            if (result.isValid()) {
                return true;
            } else if (result.isCritical() != null) {
                return !result.isCritical() && result.getErrorCode() != -1;
            } else {
                return result.getErrorCode() == 0 || result.getErrorCode() == 5028 || result.getErrorCode() == 5006 || result.getErrorCode() == 5000;
            }
        }

        /**
         * Maps the reader's result to a PaymentError and posts it; a null result is a generic
         * EMV_ERROR. With repeat-on-error set, a new attempt follows whatever the input type.
         */
        private void handleEMVError() {
            if (trResult == null)
                handleError(PaymentError.EMV_ERROR);
            else {
                switch (trResult) {
                    case CARD_BLOCKED:
                    case APPLICATION_BLOCKED:
                        handleError(PaymentError.EMV_CARD_BLOCKED);
                        break;
                    case TERMINATED:
                        handleError(PaymentError.EMV_TERMINATED);
                        break;
                    case DEVICE_ERROR:
                        handleError(PaymentError.EMV_DEVICE_ERROR);
                        break;
                    case CARD_NOT_SUPPORTED:
                        handleError(PaymentError.EMV_CARD_NOT_SUPPORTED);
                        break;
                    case DECLINED:
                    case CONDITION_NOT_SATISFIED:
                        handleError(PaymentError.EMV_DECLINED);
                        break;
                    case ZERO_TRAN_EMV:
                        handleError(PaymentError.EMV_ZERO_TRAN_EMV);
                        break;
                    case EMV_NOT_ALLOWED:
                        handleError(PaymentError.EMV_NOT_ALLOWED);
                        break;
                    case NFC_LIMIT_EXCEEDED:
                        handleError(PaymentError.NFC_LIMIT_EXCEEDED);
                        break;
                    case CAPK_FAIL:
                    case NOT_ICC:
                    case MISSING_MANDATORY_DATA:
                    case INVALID_ICC_DATA:
                    case NO_EMV_APPS:
                        handleError(PaymentError.EMV_CARD_ERROR);
                        break;
                    case CANCEL:
                        handleError(PaymentError.EMV_CANCEL);
                        break;
                    case BLOCKLISTED:
                        handleError(PaymentError.BLOCKLISTED);
                        break;
                    default:
                        handleError(PaymentError.EMV_ERROR);
                        break;
                }
            }

            if (isRepeatOnError()) {
                retry();
            }
        }

        public void notifyEmvFinished(ReaderListener.TransactionResult trResult, String batchData) {
            synchronized (paymentLock) {
                // A failed EMV result with no input type recorded is treated as a chip attempt, so
                // retry() asks for the card to be ejected and waits.
                if (operation.getInputType() == null && trResult != ReaderListener.TransactionResult.APPROVED)
                    setInputType(PaymentInputType.CHIP);

                this.trResult = trResult;
                this.batchData = batchData;
                paymentLock.notifyAll();
            }
        }

        /**
         * Records the swipe data and wakes run(), which is waiting for a card.
         */
        public void notifyCardSwiped(String readerData) {
            synchronized (paymentLock) {
                setInputType(PaymentInputType.SWIPE);
                setReaderData(readerData);
                paymentLock.notifyAll();
            }
        }

        public void notifyCardInserted() {
            synchronized (paymentLock) {
                setInputType(PaymentInputType.CHIP);
                paymentLock.notifyAll();
            }
        }

        public void notifyCardTapped() {
            synchronized (paymentLock) {
                setInputType(PaymentInputType.NFC);
                paymentLock.notifyAll();
            }
        }

        /**
         * Asks the server for the schedule's steps, then asks the listener to confirm them as
         * date-amount pairs plus the total. On a null reply or a server error, the listener's
         * onScheduleCreationFailed decides whether to retry. An invalid reply is first reported
         * through handleServerError. Returns true only when the steps are confirmed.
         */
        private boolean prepareSchedule() {
            ScheduleOperation o = (ScheduleOperation) operation;

            APIClient.APIScheduleStepResult result = o.requestSteps(appContext);

            if (result == null) {
                if (handleScheduleCreationFailed(PaymentError.CONNECTION_ERROR, null, 0))
                    retry();
            } else if (!result.isValid()) {
                String errorMsg = handleServerError(result);

                if (handleScheduleCreationFailed(PaymentError.SERVER_ERROR, errorMsg, result.getErrorCode()))
                    retry();
            } else {
                List<APIClient.ScheduleStep> s = result.getSteps();
                List<Map.Entry<Date, Double>> j = new ArrayList<>(s.size());

                for (int i = 0; i < s.size(); i++) {
                    j.add(new AbstractMap.SimpleEntry<>(s.get(i).getDateTry(), Double.valueOf(s.get(i).getAmount())));
                }

                o.setStepsConfirmed(handleConfirmSchedule(j, result.getAmount()));

                if (o.isStepsConfirmed())
                    return true;
            }

            return false;
        }

        /**
         * Loads the original transaction if it is not already set, using it only when exactly one
         * matches. The reverse amount may not exceed the original's effective amount. SWIPE is
         * added when the original allows chip or NFC reverses and either card attempts are
         * exhausted or no type is allowed. No type, outside card-not-present, is an error; one
         * type is chosen directly; several go to the listener. Otherwise it returns true and the
         * card decides the type.
         */
        private boolean prepareReverse() {
            ReverseOperation r = (ReverseOperation)operation;
            TransactionItem tran2cancel;

            if (r.getTran2Cancel() == null) {
                APIGetHistoryResult result = APIClient.Report.getTransactionByID(appContext, mSessionData, r.getTransactionID());
                // A null reply here posts CONNECTION_ERROR through handleServerError.
                if (result == null || !result.isValid()) {
                    handleServerError(result);
                    return false;
                } else if (result.getTransactions() != null && result.getTransactions().size() == 1)
                    r.setTran2cancel(result.getTransactions().get(0));
            }

            tran2cancel = r.getTran2Cancel();

            if (tran2cancel != null) {
                if (r.getAmount() > tran2cancel.getAmountEff()) {
                    handleError(PaymentError.INVALID_AMOUNT);
                } else {
                    Set<PaymentInputType> t = r.getAllowedInputTypes();
                    if (tran2cancel.getCancelReturnTypes() != null && (tran2cancel.getCancelReturnTypes().contains(PaymentInputType.CHIP) || tran2cancel.getCancelReturnTypes().contains(PaymentInputType.NFC))
                            && (mEmvRetriesCount >= MAX_EMV_RETRIES || t.isEmpty()) && !t.contains(PaymentInputType.SWIPE))
                        t.add(PaymentInputType.SWIPE);

                    if (t.size() == 0 && !r.isCNP()) {
                        handleError(PaymentError.INVALID_INPUT_TYPE);
                        return false;
                    } else if(t.size() == 1 && !r.onlyCardInputAllowed()) {
                        setInputType(t.iterator().next());
                        return true;
                    }
                    else if(t.size() > 1 && !r.onlyCardInputAllowed() && mPaymentHandler.mListener != null) {
                        PaymentInputType inputType = mPaymentHandler.mListener.onSelectInputType(new ArrayList<>(t));

                        if (inputType != null && t.contains(inputType))
                            setInputType(inputType);
                        else {
                            handleError(PaymentError.INVALID_INPUT_TYPE);
                            return false;
                        }
                    }
                    return true;
                }
            } else {
                handleError(PaymentError.NO_SUCH_TRANSACTION);
            }

            return false;
        }

        /**
         * Stops any previous flow and joins the previous worker before becoming mPaymentWorker.
         * Only one worker then runs the flow, and the old worker's finally block cannot clear the
         * new reference.
         */
        public void run() {
            PaymentController.this.interrupt();

            if (mPaymentWorker != null) {
                try {
                    mPaymentWorker.join();
                } catch (InterruptedException e) {
                    if (DEBUG) e.printStackTrace();
                    return;
                }
            }

            mPaymentWorker = this;

            try {
                // A schedule is prepared only once (isPrepared), while a reverse is prepared on
                // every attempt. If preparation fails, the error has already been reported.
                if ((isRegularPayment() && !((ScheduleOperation) this.operation).isPrepared() && !prepareSchedule()) || isPaymentReverse() && !prepareReverse())
                    return;

                if (this.operation.requireReader()) {
                    if (getReaderType() == null) {
                        throw new PaymentException("Reader is not defined");
                    }

                    if (!isEnabled()) {
                        throw new PaymentException("Payment controller is not enabled");
                    }

                    // TTK and external-app operations run synchronously and return here. Their
                    // progress flag is set first, because no card callbacks are expected for them.
                    if (mReaderHelper.isTTK()) {
                        mIsPaymentInProgress = true;
                        mReaderHelper.setPaymentData(this.operation);
                        processTtk();
                        return;
                    }

                    if (mReaderHelper.isExtApp()) {
                        mIsPaymentInProgress = true;
                        mReaderHelper.setPaymentData(this.operation);
                        processExtApp();
                        return;
                    }

                    synchronized (this.paymentLock) {
                        // For reader types that support configuration and are not QPOS,
                        // configuration is checked before the card wait when the stored
                        // preferences require it. A failure aborts with READER_CONFIG_FAILED.
                        if (CHECK_CONFIG_BEFORE_PAYMENT && getReaderType().isConfigSupported() && !getReaderType().isQpos()
                                && Preferences.getReaderPreferences(appContext, mSessionData.getEmail()).isConfigRequired()
                                && !readerDownloadAndSetConfigInternal(true, false, true)) {
                                    handleError(PaymentError.READER_CONFIG_FAILED);
                                    return;
                        }

                        try {

                            // After MAX_EMV_RETRIES card attempts, the operation allows swipe
                            // instead of chip.
                            this.operation.setAllowSwipeOwerChip(mEmvRetriesCount >= MAX_EMV_RETRIES);
                            mReaderHelper.reset();
                            // The accept flags and amount are set before the card is requested.
                            // startEMVonInsert lets insert and tap callbacks notify this worker.
                            mReaderHelper.startEMVonInsert = true;
                            mReaderHelper.setPaymentData(this.operation);
                            mReaderHelper.requestInsertCard();

                            // A single wait without a loop, so any notify wakes it: a swipe,
                            // insert, tap, online data or EMV finish. An interrupt from a newer
                            // worker ends the attempt.
                            if (this.trResult == null) {
                                this.paymentLock.wait();
                            }
                        } catch (InterruptedException e) {
                            if (DEBUG) e.printStackTrace();
                            return;
                        }
                    }
                }

                mIsPaymentInProgress = true;

                // Each non-reverse attempt gets a new uppercase UUID; a reverse keeps the ID of
                // its original.
                if (!isPaymentReverse())
                    this.operation.setTransactionID(UUID.randomUUID().toString().toUpperCase(Locale.ENGLISH));

                // Deferred operations continue only with NFC or a non-card input. A missing input
                // type, a swipe or a chip fails here.
                if (isDeferred() && (this.operation.getInputType() == null || this.operation.getInputType().isCard() && this.operation.getInputType() != PaymentInputType.NFC))
                    throw new PaymentException("Deferred authorisation is not supported for current input type");

                // Chip and NFC need the online handshake with the reader. Swipe, manual and
                // non-card types are submitted directly.
                if (this.operation.getInputType() == PaymentInputType.NFC || this.operation.getInputType() == PaymentInputType.CHIP) {
                    processChip();
                } else {
                    handleTransactionStarted(this.operation.getTransactionID());
                    // A card-not-present reverse of a card transaction, or of one with unknown
                    // input type, tells the listener it switched to CNP.
                    if (isPaymentReverse() && ((ReverseOperation)this.operation).isCNP()) {
                        TransactionItem t = ((ReverseOperation)this.operation).getTran2Cancel();
                        if (t.getInputType() == null || t.getInputType().isCard())
                            mPaymentHandler.sendMessage(mPaymentHandler.obtainMessage(PaymentHandler.SWITCH_TO_CNP));
                    }
                    handleOperationResult(this.operation.submit(getContext()));
                }

            } catch (PaymentControllerException e) {
                // A PaymentException that carries a PaymentError reports that error. Any other
                // controller exception becomes INTERNAL_ERROR with its message.
                if (e instanceof PaymentException && ((PaymentException) e).getPaymentError() != null)
                    handleError(((PaymentException) e).getPaymentError());
                else {
                    if (DEBUG) e.printStackTrace();
                    handleError(PaymentError.INTERNAL_ERROR, e.getMessage(), 0);
                }
            } finally {
                // A retry's worker joins this thread before assigning itself, so clearing
                // mPaymentWorker here cannot overwrite the successor.
                mIsPaymentInProgress = false;
                mPaymentWorker = null;
            }
        }

        /**
         * Drives the online part of an EMV transaction. For chip, EMV is started here; an NFC
         * transaction is already running in the reader. The worker waits until the reader supplies
         * online data or finishes. With data, it submits to the server and passes the result to
         * the reader through ReaderHelper.lock. It then waits for the final EMV result before
         * finishing.
         */
        private void processChip() {
            boolean interrupted = false;

            try {
                IReaderHandler.TransactionType transactionType = this.operation.getChipTransactionType();
                if (this.trResult == null) {
                    synchronized (this.paymentLock) {
                        try {
                            if(this.operation.getInputType() == PaymentInputType.CHIP)
                                mReaderHelper.startEMV(transactionType, this.operation.getAmount(), String.valueOf(this.operation.getCurrency().getCode()), this.operation.getCurrency().getE());
                            // Loops so that unrelated wakeups do not end the wait early.
                            while (this.operation.getReaderData() == null && this.trResult == null) {
                                this.paymentLock.wait();
                            }
                        } catch (InterruptedException e) {
                            if (DEBUG) e.printStackTrace();
                            interrupted = true;
                        }
                    }
                }

                if (!interrupted && this.operation.getReaderData() != null && this.trResult == null) {
                    synchronized (this.paymentLock) {
                        synchronized (mReaderHelper.lock) {
                            // processOnlineResult is written under ReaderHelper.lock. The reader
                            // thread releases that lock only while waiting in onProcessOnline, so
                            // this notify cannot be missed.
                            mReaderHelper.processOnlineResult = processOnline();
                            mReaderHelper.lock.notifyAll();
                        }

                        try {
                            // Waits for notifyEmvFinished to deliver the reader's final result.
                            this.paymentLock.wait();
                        } catch (InterruptedException e) {
                            if (DEBUG) e.printStackTrace();
                        }
                    }
                }

                if (!isDeferred()) {
                    // Single-step finishing is also forced for card linking, schedules and
                    // reverses.
                    if (isSingleStepEMV() || isAttach() || isRegularPayment() || isPaymentReverse())
                        finishSingleStep();
                    else
                        finishEMV();
                }else {
                    // For a deferred operation without reader data, the attempt failed. With data,
                    // handleOperationResult builds the deferred result without any server
                    // confirmation.
                    if(this.operation.getReaderData() == null)
                        handleEMVError();
                    else
                        handleOperationResult(null);
                }
            }
            finally {
                // Every attempt counts, successful or not, and startEMVonInsert is restored for
                // the next card.
                mEmvRetriesCount++;
                mReaderHelper.startEMVonInsert = true;
            }
        }

        /**
         * Marks the transaction started and submits the reader data. It returns the server's
         * processing result for the reader, or null on failure. The server's transaction ID
         * replaces the local UUID. Deferred operations skip the server and return a fixed
         * response.
         */
        private String processOnline() {
            handleTransactionStarted(this.operation.getTransactionID());

            if (isDeferred())
                return "8A023030";

            this.emvSubmitResult = this.operation.submit(getContext());

            if (this.emvSubmitResult != null) {
                if (this.emvSubmitResult.isValid()) {
                    String ret = this.emvSubmitResult.getProcessingResult();

                    if (emvSubmitResult.getTransaction() != null) {
                        TransactionItem t = emvSubmitResult.getTransaction();
                        this.operation.setTransactionID(t.getID());
                    }

                    return ret;
                }
            }

            return null;
        }

        /**
         * Sends the final EMV result and batch data at most three times, one second apart,
         * stopping at the first reply whose code is not -1. A -1 reply is still returned if the
         * attempts run out. An interrupt ends the loop early.
         */
        private APIClient.APISendMessageResult emvConfirm() {
            APIClient.APISendMessageResult confirmResult = null;
            int retries = 0;
            while (confirmResult == null) {
                if (retries++ >= 3)
                    break;

                confirmResult = APIClient.Payment.emvConfirm(getContext(), mSessionData, this.operation.getTransactionID(), trResult, this.batchData);

                if (confirmResult != null && confirmResult.getErrorCode() != -1) {
                    break;
                }

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    break;
                }
            }

            return confirmResult;
        }

        /**
         * Confirms synchronously, then decides the outcome. A failed submit reports an EMV error
         * if there is no reader data, or else the submit result. A non-approved reader result
         * reports the confirm error and may retry. An approved result is judged by the confirm
         * reply through isEMVConfirmValid.
         */
        private void finishEMV() {
            APIClient.APISendMessageResult r = emvConfirm();

            if (this.emvSubmitResult == null || !this.emvSubmitResult.isValid()) {
                if (this.operation.getReaderData() == null)
                    handleEMVError();
                else {
                    handleOperationResult(this.emvSubmitResult);
                }
                return;
            }

            if (this.trResult != ReaderListener.TransactionResult.APPROVED) {
                if (r != null) {
                    handleServerError(r);

                    if (isRepeatOnError()) {
                        retry();
                    }
                } else
                    this.handleEMVError();

                return;
            }

            handleOperationResult(r);
        }

        /**
         * The confirm runs on its own thread and its reply is ignored; the submit result decides
         * the outcome.
         */
        private void finishSingleStep() {
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    emvConfirm();
                }
            }, "SingleStepFinalizeThread");

            t.start();

            if (this.emvSubmitResult == null && this.operation.getReaderData() == null) {
                handleEMVError();
            } else {
                handleOperationResult(this.emvSubmitResult);
            }
        }

        /**
         * Runs a sale, void or refund on the TTK terminal. It then submits the operation to the
         * server with the terminal's RRN as external ID, so both sides record the same
         * transaction. A result without a non-blank RRN reports TTK_FAILED, and other operation
         * kinds fail at once.
         */
        private void processTtk() throws PaymentControllerException {
            if (isPayment() || isPaymentReverse()) {
                try {
                    // STARTED carries no transaction ID for terminal operations.
                    mPaymentHandler.sendMessage(mPaymentHandler.obtainMessage(PaymentHandler.STARTED));
                    ITtkReaderHandler.PaymentOperationResult result;

                    if (isPaymentReverse()) {
                        if (((ReverseOperation) operation).getAction() == ReverseAction.CANCEL)
                            result = mReaderHelper.ttkVoid();
                        else
                            result = mReaderHelper.ttkRefund();
                    } else
                        result = mReaderHelper.ttkSale();

                    if (result != null && result.isSuccess() && result.getRrn() != null && result.getRrn().trim().length() > 0) {
                        operation.setExtOperationID(result.getRrn());
                        handleOperationResult(operation.submit(appContext));
                        return;
                    }

                    handleTtkFailed(result);

                    return;

                } catch (PaymentControllerException e) {
                    throw e;
                } catch (Exception e) {
                    // Unexpected exceptions are wrapped, so run() reports them as INTERNAL_ERROR.
                    throw new PaymentException(e);
                }
            }

            handleTtkFailed(null);
        }

        /**
         * Works like processTtk for the external payment app, which also supports card linking.
         * The app's transaction ID becomes the external ID, and its PAN hash is kept for the
         * result.
         */
        private void processExtApp() {
            if (isAttach()) {
                IExternalAppReaderHandler.PaymentOperationResult r = mReaderHelper.extAppCreateLinkedCard((AttachCardContext)operation.getOperationContext());
                if (r != null && r.isSuccess())
                    handleOperationResult(APICreateLinkedCardResult.FromExtApp(r));
                else
                    handleExtAppFailed(r);
                return;
            } else if (isPayment() || isPaymentReverse()) {
                mPaymentHandler.sendMessage(mPaymentHandler.obtainMessage(PaymentHandler.STARTED));
                IExternalAppReaderHandler.PaymentOperationResult result;

                if (isPaymentReverse()) {
                    if (((ReverseOperation) operation).getAction() == ReverseAction.CANCEL)
                        result = mReaderHelper.extAppVoid((ReversePaymentContext)operation.getOperationContext());
                    else
                        result = mReaderHelper.extAppRefund((ReversePaymentContext)operation.getOperationContext());
                } else
                    result = mReaderHelper.extAppSale((PaymentContext)operation.getOperationContext());

                if (result != null && result.isSuccess() && StringUtils.isNotEmpty(result.getResultTranID())) {
                    operation.setExtOperationID(result.getResultTranID());
                    operation.setHashPan(result.getPanHash());
                    handleOperationResult(operation.submit(appContext));
                    return;
                }

                handleExtAppFailed(result);

                return;
            }

            handleExtAppFailed(null);
        }

        /**
         * A null reply is a connection error, and code 0 means no transaction was found.
         * AUTH_ERROR is a server error, and any other code is RESUBMIT_FAILED with the external ID
         * as message.
         */
        private void handleTtkOrExtAppSyncError(APIPaymentActionResult res) {
            if (res == null) {
                handleError(PaymentError.CONNECTION_ERROR);
                return;
            }

            switch (res.getErrorCode()) {
                case 0:
                    handleError(PaymentError.TRANSACTION_NULL_OR_EMPTY);
                    break;
                case AUTH_ERROR:
                    handleServerError(res);
                    break;
                default:
                    handleError(PaymentError.RESUBMIT_FAILED, operation.getExtOperationID(), res.getErrorCode());
                    break;
            }
        }

        /**
         * Turns a server result into the listener's outcome. It covers deferred data, recovery
         * after a lost reply, reader configuration refresh, checks of the result, and retries.
         */
        private void handleOperationResult(APIPaymentActionResult r) {
            // Deferred operations finish without a server reply. The result carries the card hash,
            // transaction ID and a hex string from serializeToHexString. A payment context gets an
            // invoice built from the POS ID and creation time and is stored as JSON, which
            // submitDeferred recognises by its CLASS field. Other contexts are serialized as
            // objects.
            if (isDeferred()) {
                PaymentResultContext result = new PaymentResultContext()
                        .setCardHash(operation.getHashPan())
                        .setTranId(operation.getTransactionID());
                Serializable serializedData = null;

                if (operation.getOperationContext() instanceof PaymentContext) {
                    try {
                        PaymentContext paymentContext = (PaymentContext) operation.getOperationContext();
                        Date dtCreated = paymentContext.getCreated();
                        int posId = getPosID(getContext());

                        if (dtCreated != null && posId > 0) {
                            String deferredInvoice = InvoiceBuilder.build(posId, dtCreated);
                            paymentContext.setDeferredInvoice(deferredInvoice);

                            JSONObject json = paymentContext.toJSON();
                            if (json != null)
                                serializedData = json.toString();

                        } else
                            throw new ProcessingException("Account data not found, auth required");
                    } catch (Exception e) {
                        handleError(PaymentError.DEFERRED_FAILED, e.getMessage(), 0);
                        return;
                    }
                }
                result.setDeferredData(serializeToHexString(serializedData == null ? operation.getOperationContext() : serializedData));
                handlePaymentFinish(result);
                return;
            }

            ReaderType readerType = getReaderType();

            // Terminal and external-app results are matched by external ID, not by the local
            // transaction ID.
            boolean isExtTran = operation.requireReader() && (readerType.isTTK() || readerType.isExternalApp());

            // A lost reply on a payment is recovered by looking the transaction up, every 500 ms,
            // until a reply arrives with no in-process transactions. CONNECTION_LOST_TIMEOUT
            // bounds the polling on a single-thread executor. TTK looks up by RRN, the others by
            // ID. On timeout or error, r stays null and is later reported as a connection error.
            if (r == null && isPayment() && !StringUtils.isEmpty(isExtTran ? operation.getExtOperationID() : operation.getTransactionID())) {
                if (CONNECTION_LOST_TIMEOUT > 0) {
                    ExecutorService executor = null;
                    FutureTask<APIGetHistoryResult> future = null;

                    try {
                        future = new FutureTask<>(new Callable<APIGetHistoryResult>() {
                            @Override
                            public APIGetHistoryResult call() throws Exception {
                                APIGetHistoryResult _r;

                                while (true) {
                                    if (isExtTran && readerType.isTTK()) {
                                        _r = APIClient.Report.getTransactionByRRN(appContext, mSessionData, operation.getExtOperationID());
                                    } else {
                                        _r = APIClient.Report.getTransactionByID(appContext, mSessionData, isExtTran ? operation.getExtOperationID() : operation.getTransactionID());
                                    }

                                    if (_r == null || (_r.getInProcessTransactions() != null && _r.getInProcessTransactions().size() != 0)) {
                                        Thread.sleep(500);
                                    } else {
                                        return _r;
                                    }
                                }
                            }
                        });

                        executor = Executors.newFixedThreadPool(1);
                        executor.execute(future);

                        APIGetHistoryResult _r = future.get(CONNECTION_LOST_TIMEOUT, TimeUnit.SECONDS);
                        if (_r != null) {
                            r = APIPaymentActionResult.FromGetHistory(_r);
                        }

                    } catch (Exception e) {
                        if (DEBUG)
                            e.printStackTrace();
                    } finally {
                        // The polling task loops forever on its own, so it is cancelled with an
                        // interrupt once the wait ends.
                        if (future != null && !future.isDone())
                            future.cancel(true);
                        if (executor != null) executor.shutdown();
                    }
                } else if (CONNECTION_LOST_RETRIES > 0) {
                    int retries = 0;
                    // Makes up to CONNECTION_LOST_RETRIES lookups by the local transaction ID, one
                    // after another.
                    while (retries++ < CONNECTION_LOST_RETRIES) {
                        APIGetHistoryResult _r = APIClient.Report.getTransactionByID(appContext, mSessionData, this.operation.getTransactionID());
                        if (_r != null) {
                            r = APIPaymentActionResult.FromGetHistory(_r);
                            break;
                        }
                    }
                }

                // A recovered reply without a transaction ends here with a sync error or a
                // connection error.
                if (r != null && r.getTransaction() == null) {
                    if (isExtTran) {
                        handleTtkOrExtAppSyncError(r);
                    } else {
                        handleError(PaymentError.CONNECTION_ERROR);
                    }

                    return;
                }
            }

            try {
                // When the server says the reader configuration is out of date, it is downloaded
                // inline. The 2-second delay applies only to chip payments on QPOS readers.
                if (r != null && this.operation.requireReader() && r.isEmvConfigUpdateRequired())
                    readerDownloadAndSetConfigInternal(true, this.operation.getInputType() == PaymentInputType.CHIP && readerType.isQpos(), false);
            } catch (PaymentControllerException e) {
                if (DEBUG)
                    e.printStackTrace();
            }

            boolean isValid = false;
            if (r != null)
                isValid = r.isValid();

            // Confirm replies are judged by isEMVConfirmValid and all other replies by isValid.
            if ((r instanceof APIClient.APISendMessageResult) ? isEMVConfirmValid((APIClient.APISendMessageResult) r) : isValid) {
                PaymentResultContext result = new PaymentResultContext();

                if (isAttach()) {
                    APICreateLinkedCardResult r2 = (APICreateLinkedCardResult) r;

                    if (r2.getCreatedCards() != null && r2.getCreatedCards().size() > 0)
                        result.setAttachedCard(r2.getCreatedCards().get(0));
                } else if (isRegularPayment()) {
                    APIClient.APIScheduleSubmitResult r2 = (APIClient.APIScheduleSubmitResult) r;

                    result.setScheduleItem(r2.getSchedule());
                    // Schedule results always ask for a signature.
                    result.setRequiresSignature(true);
                } else {
                    TransactionItem t = r.getTransaction();
                    if (t == null || StringUtils.isEmpty(t.getID())) {
                        handleError(PaymentError.TRANSACTION_NULL_OR_EMPTY);
                        return;
                    }

                    // With an external ID, the server transaction must match it: by RRN for TTK
                    // and by ID for an external app. Any other reader with an external ID is
                    // rejected.
                    if (operation.getExtOperationID() != null) {
                        if (mReaderHelper.isTTK()) {
                            if (!operation.getExtOperationID().equals(t.getRRN())) {
                                handleError(PaymentError.TRANSACTION_NULL_OR_EMPTY);
                                return;
                            }
                        } else if (mReaderHelper.isExtApp()) {
                            if (!operation.getExtOperationID().equals(t.getID())) {
                                handleError(PaymentError.TRANSACTION_NULL_OR_EMPTY);
                                return;
                            }
                        } else {
                            handleError(PaymentError.TRANSACTION_NULL_OR_EMPTY);
                            return;
                        }
                    }

                    result.setTransactionItem(t);

                    if (operation.getReaderType() == ReaderType.SOFTPOS)
                        result.setCardHash(operation.getHashPan());
                }

                handlePaymentFinish(result);
            } else if (isPaymentReverse() && r != null && r.getErrorCode() == CANCELLATION_TIMEOUT_ERROR && handleCancellationTimeout()) {
                ((ReverseOperation) operation).setAction(ReverseAction.RETURN);
                // The listener agreed to turn a timed-out cancel into a return, so the same
                // operation is retried as a return.
                retry();
            } else {
                // External transactions are reported through the sync-error mapping, the others
                // through handleServerError.
                if (isExtTran) handleTtkOrExtAppSyncError(r);
                else handleServerError(r);

                // repeat only for card input types
                if (isRepeatOnError() && (operation.getInputType() != null && operation.getInputType().isCard())) {
                    retry();
                }
            }
        }

        /**
         * For chip and NFC, the user is told to eject the card and given EMV_RETRY_TIMEOUT before
         * the next attempt; an interrupt during the pause cancels the retry. The operation then
         * resets itself, and a new worker takes over after joining this one.
         */
        private void retry() {
            if (operation.getInputType() == PaymentInputType.CHIP || operation.getInputType() == PaymentInputType.NFC) {
                // Sent straight to the handler, so it reaches the listener even though
                // handleReaderEvent would drop it during a payment.
                mPaymentHandler.sendMessage(mPaymentHandler.obtainMessage(PaymentHandler.READER_EVENT, ReaderEvent.EJECT_CARD.ordinal(), 0));
                try {
                    Thread.sleep(EMV_RETRY_TIMEOUT);
                } catch (InterruptedException e) {
                    if (DEBUG) e.printStackTrace();
                    return;
                }
            }

            operation.prepareRetry();
            new PaymentWorker(appContext, operation).start();
        }
    }

    /**
     * Stores per-login values in one private SharedPreferences file named after the controller
     * class. Each key is the login followed by "/posID" or "/reader".
     */
    private static class Preferences {
        private static void setString(Context context, String key, String value) {
            // commit writes synchronously on the calling thread.
            context.getSharedPreferences(PaymentController.class.getCanonicalName(), Context.MODE_PRIVATE).edit().putString(key, value).commit();
        }

        private static String getString(Context context, String key) {
            return context.getSharedPreferences(PaymentController.class.getCanonicalName(), Context.MODE_PRIVATE).getString(key, "");
        }

        /**
         * Java-serializes and hex-encodes the object. If serialization fails, a null value is
         * written, which removes the key.
         */
        private static void setSerializable(Context context, String key, Serializable object) {
            String value = null;

            try (ByteArrayOutputStream b = new ByteArrayOutputStream()) {
                try (ObjectOutputStream o = new ObjectOutputStream(b)) {
                    o.writeObject(object);
                }
                value = Utils.byteArrayToHexString(b.toByteArray());
            } catch (Exception e) {
                if (DEBUG) e.printStackTrace();
            }

            context.getSharedPreferences(PaymentController.class.getCanonicalName(), Context.MODE_PRIVATE).edit().putString(key, value).commit();
        }

        /**
         * An absent or empty key returns null, while an unreadable value returns defaultValue.
         * getReaderPreferences turns both cases into a fresh default.
         */
        private static <T extends Serializable> T getSerializable(Context context, String key, T defaultValue) {
            String value = context.getSharedPreferences(PaymentController.class.getCanonicalName(), Context.MODE_PRIVATE).getString(key, null);
            if (StringUtils.isNotEmpty(value)) {
                try (ByteArrayInputStream b = new ByteArrayInputStream(Utils.hexStringToByteArray(value));
                     ObjectInputStream o = new ObjectInputStream(b)) {
                    return (T) o.readObject();
                } catch (Exception e) {
                    if (DEBUG) e.printStackTrace();
                }
                return defaultValue;
            }
            return null;
        }

        static void setPosId(Context context, String login, int posId) {
            setString(context, login + "/posID", String.valueOf(posId));
        }

        static Integer getPosId(Context context, String login) {
            // A missing key reads as "", which fails parsing and yields 0.
            String result = getString(context, login + "/posID");

            try {
                return Integer.parseInt(result);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        static void setReaderPreferences(Context context, String login, ReaderPreferences rp) {
            setSerializable(context, login + "/reader", rp);
        }

        static ReaderPreferences getReaderPreferences(Context context, String login) {
            ReaderPreferences rp = getSerializable(context, login + "/reader", new ReaderPreferences(getInstance().getReaderType(), CHECK_CONFIG_BEFORE_PAYMENT));
            return rp == null ? new ReaderPreferences(getInstance().getReaderType(), CHECK_CONFIG_BEFORE_PAYMENT) : rp;
        }

        /**
         * Serialized into preferences, so changing its fields makes stored values unreadable, and
         * they fall back to the default.
         */
        private static class ReaderPreferences implements Serializable {
            private final ReaderType readerType;
            private final boolean configRequired;

            private ReaderPreferences(ReaderType readerType, boolean configRequired) {
                this.readerType = readerType;
                this.configRequired  = configRequired;
            }

            boolean isConfigRequired()
            {
                // Configuration is required when flagged, or when the reader type has changed
                // since the preferences were saved. For example, a stored (P17, false) with TTK
                // now selected returns true.
                return configRequired || readerType != getInstance().getReaderType();
            }
        }
    }

    /**
     * Delivers controller events to the listener on the looper of the thread that first created
     * the controller. Messages are built on worker and reader threads and sent here. A message is
     * dropped if no listener is set when it is delivered.
     */
    private static class PaymentHandler extends Handler {
        public static final int ERROR = 1;
        public static final int READER_EVENT = 2;
        public static final int FINISHED = 3;
        public static final int STARTED = 4;
        public static final int PIN_REQUEST = 5;
        public static final int PIN_ENTERED = 6;
        public static final int CHARGE_LEVEL = 9;
        public static final int INJECTION_FINISHED = 11;
        public static final int SWITCH_TO_CNP = 10;
        public static final int AUTOCONFIG_FINISHED = 8;
        public static final int BARCODE_SCANNED = 14;
        public static final int CONFIG_FINISHED = 15;
        public static final int CONFIG_UPDATE = 16;
        public static final int CARDINFORECEIVED = 60;
        /**
         * arg1 values of CARDINFORECEIVED that tell a PAN hash apart from a plaintext PAN.
         */
        public static final int CARDINFORECEIVED_ARG_PAN_HASH = 1;
        public static final int CARDINFORECEIVED_ARG_PAN_PLAINTEXT = 2;

        /**
         * Bundle keys for messages that carry their data in getData().
         */
        public static final String ErrorOrdinal = "errorOrdinal";
        public static final String ErrorMessage = "errorMessage";
        public static final String ErrorCode = "errorCode";
        public static final String PaymentResult = "paymentResult";
        public static final String AutoconfigSuccess = "autoconfigSuccess";
        public static final String AutoconfigString = "autoconfigString";
        public static final String AutoconfigDefault = "autoconfigDefault";
        public final static String ReaderConfig = "readerConfig";
        public final static String ConfigParams = "configParams";
        private PaymentControllerListener mListener;

        public void setListener(PaymentControllerListener listener) {
            mListener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            if (mListener == null)
                return;

            if (msg.what == ERROR) {
                Bundle b = msg.getData();
                // The ordinals come from handleError in the same process.
                PaymentError err = PaymentError.values()[b.getInt(ErrorOrdinal)];
                String errMsg = b.getString(ErrorMessage);
                int errCode = b.getInt(ErrorCode, 0);
                mListener.onError(err, errMsg, errCode);
            } else if (msg.what == READER_EVENT) {
                ReaderEvent evt = ReaderEvent.values()[msg.arg1];
                Map<String, String> params = (Map<String, String>) msg.obj;
                mListener.onReaderEvent(evt, params);
            } else if (msg.what == FINISHED) {
                Bundle b = msg.getData();
                // The result travels as a Serializable inside the Bundle.
                PaymentResultContext r = (PaymentResultContext) b.getSerializable(PaymentResult);
                mListener.onFinished(r);
            } else if (msg.what == STARTED) {
                String transactionId = (String) msg.obj;
                mListener.onTransactionStarted(transactionId);
            } else if (msg.what == PIN_REQUEST) {
                mListener.onPinRequest();
            } else if (msg.what == PIN_ENTERED) {
                mListener.onPinEntered();
            } else if (msg.what == AUTOCONFIG_FINISHED) {
                Bundle b = msg.getData();
                mListener.onAutoConfigFinished(b.getBoolean(AutoconfigSuccess), b.getString(AutoconfigString), b.getBoolean(AutoconfigDefault));
            } else if (msg.what == CHARGE_LEVEL) {
                // onBatteryStatus boxes the level as a Double for this cast.
                mListener.onBatteryState((Double) msg.obj);
            } else if (msg.what == SWITCH_TO_CNP) {
                mListener.onSwitchedToCNP();
            } else if (msg.what == INJECTION_FINISHED) {
                mListener.onInjectFinished((Boolean) msg.obj);
            } else if (msg.what == BARCODE_SCANNED) {
                mListener.onBarcodeScanned((String) msg.obj);
            } else if (msg.what == CONFIG_FINISHED) {
                mListener.onReaderConfigFinished((Boolean) msg.obj);
            }else if (msg.what == CONFIG_UPDATE) {
                    Bundle b = msg.getData();
                    mListener.onReaderConfigUpdate( b.getString(ReaderConfig), (Hashtable<String, Object>)b.getSerializable(ConfigParams));
            }else if (msg.what == CARDINFORECEIVED) {
                Map<String, String> params = new HashMap<>();

                // A PAN hash comes with its last four digits from the data bundle. An unknown arg1
                // sends null params.
                switch(msg.arg1){
                    case CARDINFORECEIVED_ARG_PAN_HASH:
                        params.put("panHash", (String)msg.obj);
                        params.put("last4digits", msg.getData().getString("last4digits"));
                        break;
                    case CARDINFORECEIVED_ARG_PAN_PLAINTEXT:
                        params.put("pan", (String)msg.obj);
                        break;
                    default:
                        params = null;
                        break;
                }

                mListener.onReaderEvent(ReaderEvent.CARD_INFO_RECEIVED, params);
            }
        }
    }

    /**
     * Owns the active reader handler and is its ReaderListener; setReaderHandler leaves at most
     * one of the card reader, the TTK terminal or the external app. Callbacks turn reader events
     * into handler messages or wake the worker. lock pairs onProcessOnline with processChip, and
     * configSyncLatch pairs setConfigSync with onReaderConfigFinished.
     */
    private class ReaderHelper implements ReaderListener {
        /**
         * When true, insert and tap callbacks notify the worker. startEMV clears it when the
         * worker starts EMV itself, and processChip and run set it back.
         */
        private boolean startEMVonInsert = true;
        /**
         * Monitor for the online handshake between the reader thread in onProcessOnline and the
         * worker in processChip. interrupt() also notifies it.
         */
        private final Object lock = new Object();
        private final AtomicReference<Pair<Boolean,String>> configSyncResult = new AtomicReference<>();
        /**
         * Non-null only while setConfigSync is waiting.
         */
        private CountDownLatch configSyncLatch;
        private IReaderHandler readerHandler;
        private ITtkReaderHandler ttkReaderHandler;
        private IExternalAppReaderHandler extAppReaderHandler;
        private ConfigData configData;
        private boolean enabled;
        private ReaderType readerType;
        private ReaderInfo readerInfo;
        /**
         * Online result handed from the worker to the reader; reset() clears it.
         */
        private String processOnlineResult;

        /**
         * Replaces the handlers on the main thread and blocks the caller until done. The same type
         * with the same non-null address keeps everything. Otherwise all handlers are unhooked and
         * stopped, enabled is cleared, reader info is dropped and a handler for the new type is
         * created. start or enable must then be called again.
         */
        private synchronized void setReaderHandler(Context context, final ReaderType readerType, final String deviceAddress) {
            Object wait = new Object();

            final Runnable job = () -> {
                if (this.readerType == readerType && deviceAddress != null && deviceAddress.equals(mBtReaderAddress)) {
                    if (this.readerType.isTTK()) {
                        // update property only
                        mBtReaderAddress = deviceAddress;
                    }
                    return;
                }

                ReaderHelper.this.enabled = false;

                if (readerHandler != null) {
                    readerHandler.setListener(null);
                    readerHandler.stop();
                }

                if (ttkReaderHandler != null) {
                    ttkReaderHandler.setListener(null);
                    ttkReaderHandler.stop();
                }

                if (extAppReaderHandler != null) {
                    extAppReaderHandler.setListener(null);
                    extAppReaderHandler.stop();
                }

                ReaderHelper.this.readerType = readerType;
                readerHandler = null;
                ttkReaderHandler = null;
                extAppReaderHandler = null;
                readerInfo = null;
                mBtReaderAddress = deviceAddress;

                // A USB key for a type without USB support becomes an empty address.
                if (readerType != null && !readerType.isUsbSupported() && mBtReaderAddress != null && mBtReaderAddress.equalsIgnoreCase(USB_MODE_KEY))
                    mBtReaderAddress = "";

                if (readerType == null)
                    readerHandler = null;
                else
                    switch (readerType) {
                        case P17:
                            readerHandler = new QPOSMiniHandler(context, mBtReaderAddress, ReaderHelper.this, mBtReaderAddress != null && mBtReaderAddress.equalsIgnoreCase(USB_MODE_KEY));
                            break;
                        case TTK:
                            ttkReaderHandler = TtkClient.getInstance(context, ReaderHelper.this);
                            // An unparseable TTK address leaves the terminal client without a new
                            // address.
                            try {
                                Pair<String, Integer> a = TtkClient.TryParseAddress(deviceAddress);
                                if (a != null) {
                                    ((TtkClient)ttkReaderHandler).setAddress(a.first, a.second);
                                }
                            } catch (Exception e) {
                                break;
                            }
                            break;
                        case SOFTPOS:
                            extAppReaderHandler = SoftposReader.getInstance(context);
                        break;
                    }
            };

            // On the main thread the job runs directly, because posting to the main thread and
            // waiting there would never finish.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                job.run();
            } else {
                // The caller holds wait while it posts, and the posted job must take wait before
                // running. It can only do so once the caller is inside wait(), so notifyAll cannot
                // come before the wait. Exceptions in the job are logged and still notify.
                synchronized (wait) {
                    try {
                        mainThreadHandler.post(() -> {
                            synchronized (wait) {
                                try {
                                    job.run();
                                } catch (Exception e) {
                                    if (DEBUG) e.printStackTrace();
                                } finally {
                                    wait.notifyAll();
                                }
                            }
                        });

                        wait.wait();
                    } catch (Exception e) {
                        if (DEBUG) e.printStackTrace();
                    }
                }
            }
        }

        public void setReaderHandler(Context context, ReaderType readerType, int index, String driver) {
            // Wireless types take the bonded device at index, which throws if the index is out of
            // range; other types get a null address.
            if (readerType != null)
                setReaderHandler(context, readerType, readerType.isWireless() ? getBluetoothDevices(context).get(index).getAddress() : null);
        }

        /**
         * Checks whether a TTK handler exists, not the value of readerType.
         */
        public boolean isTTK() {
            return ttkReaderHandler != null;
        }

        public boolean isExtApp() { return extAppReaderHandler != null; }

        public boolean applyTtkSettings(String address) throws PaymentControllerException {
            return applyTtkSettings(address, false);
        }

        /**
         * Builds terminal settings from the session, the POS ID, and the host and port parsed from
         * the address. The login gets ":" and the instance appended when an instance is set, as in
         * "login:inst". The settings are applied only when they differ from the current ones or
         * force is set; otherwise it returns true. An invalid address throws
         * PaymentControllerException.
         */
        public boolean applyTtkSettings(String address, boolean force) throws PaymentControllerException {
            String email = mSessionData == null ? "" : mSessionData.getInstance() == null ? mSessionData.getEmail() : mSessionData.getEmail() + ":" + mSessionData.getInstance();
            String password = mSessionData == null ? "" : mSessionData.getPassword();
            String posId = String.valueOf(getPosID(getContext()));

            Settings s = new Settings()
                    .setEmail(email)
                    .setPassword(password)
                    .setPosID(posId);
            try {
                Pair<String, Integer> a = TtkClient.TryParseAddress(address);

                if (a != null) {
                    s.setHost(a.first);
                    s.setPort(a.second);
                }
            } catch (IllegalArgumentException e) {
                throw new PaymentControllerException(e.getMessage());
            }

            return !s.equals(ttkReaderHandler.getSettings()) || force ? ttkReaderHandler.setSettings(s) : true;
        }

        /**
         * Only SoftPOS accepts settings. For any other type, false makes the external-app
         * operations return null.
         */
        public boolean applyExtAppSettings() {
            if (readerType == ReaderType.SOFTPOS) {
                String email = mSessionData == null ? "" : mSessionData.getInstance() == null ? mSessionData.getEmail() : mSessionData.getEmail() + ":" + mSessionData.getInstance();
                String password = mSessionData == null ? null : mSessionData.getPassword();

                com.galvevik.sdk.hardware.reader.external_app.softpos.Settings s = new com.galvevik.sdk.hardware.reader.external_app.softpos.Settings().setLogin(email).setSecretKey(password);
                return extAppReaderHandler.setSettings(s);
            }
            return false;
        }

        public boolean isConnected() {
            // Handler types are checked in this order: external app, TTK, card reader.
            if (isExtApp())
                return extAppReaderHandler.isConnected();
            if (isTTK())
                return ttkReaderHandler.isConnected();
            return readerHandler != null && readerHandler.isConnected();
        }

        /**
         * Configures the active handler for an operation. External apps get nothing here, since
         * their calls take the context directly. TTK gets the amount truncated to the currency
         * exponent (10.239 with exponent 2 becomes 10.23), the POS ID, the ERN and, for reverses,
         * the original RRN. Card readers get accept flags, amount and currency.
         */
        public void setPaymentData(AbstractOperation operation) throws PaymentException {
            if (operation == null)
                return;

            boolean accept, acceptEMV, acceptNFC, acceptSwipe;

            double amount = operation.getAmount();
            // Without a currency, two decimals are assumed.
            int exponent = operation.getCurrency() == null ? 2 : operation.getCurrency().getE();
            String currencyCode = operation.getCurrency() == null ? null : String.valueOf(operation.getCurrency().getCode());
            String currencyName = operation.getCurrency() == null ? null : operation.getCurrency().name();
            int ern = operation.getERN();
            String description = operation.getDescription();
            String rrn = isPaymentReverse() ? ((ReverseOperation) operation).getTran2Cancel().getRRN() : null;
            String extID = operation.getExtID();
            String extTranData = operation.getExtTranData();

            if (isExtApp()) {
                return;
            } else if (isTTK()) {
                String posId = String.valueOf(getPosID(getContext()));
                ttkReaderHandler.setTransactionData(posId, ern, rrn, extID, extTranData, BigDecimal.valueOf(amount).setScale(exponent, RoundingMode.DOWN), currencyCode, description);
            } else if (readerHandler != null) {
                acceptEMV = operation.acceptEMV();
                acceptNFC = operation.acceptNFC();
                acceptSwipe = operation.acceptSwipe();
                String acquirerCode = operation.getAcquirerCode();
                // With an acquirer code, an interface stays accepted only if the account lists a
                // payment option with that code and that input type. Balance inquiries and gift
                // card activation skip this filter. An exception while reading the options leaves
                // the flags as they were.
                if (StringUtils.isNotEmpty(acquirerCode) && !isBalanceInquiry() && !isGiftCardActivation() && mSessionData != null && mSessionData.getAuthResult() != null) {
                    try {
                        List<Account.PaymentOption> allowedMethods = mSessionData.getAuthResult().getAccount().getPaymentOptions();
                        if (allowedMethods != null) {
                            Set<PaymentInputType> allowedTypes = new HashSet<>();
                            for (Account.PaymentOption paymentOption : allowedMethods)
                                if (paymentOption.getCode().equals(acquirerCode))
                                    allowedTypes.add(paymentOption.getInputType());
                            acceptNFC &= allowedTypes.contains(PaymentInputType.NFC);
                            acceptEMV &= allowedTypes.contains(PaymentInputType.CHIP);
                            acceptSwipe &= allowedTypes.contains(PaymentInputType.SWIPE);
                        }
                    } catch (Exception e) {
                        if (DEBUG) e.printStackTrace();
                    }
                }

                // The limit, in minor units, is scaled to major units and compared with the amount
                // rounded to the exponent. A limit of 150000 with exponent 2 is 1500.00, so
                // 1500.00 still allows NFC and 1500.01 turns it off.
                if (mNfcLimitUnscaled != null) {
                    BigDecimal nfcLimitScaled = mNfcLimitUnscaled.setScale(exponent, RoundingMode.HALF_UP).scaleByPowerOfTen(exponent * -1);
                    if (nfcLimitScaled.compareTo(BigDecimal.valueOf(amount).setScale(exponent, RoundingMode.HALF_UP)) < 0)
                        acceptNFC = false;
                }

                accept = acceptSwipe || acceptEMV || acceptNFC;
                // When no interface remains, it throws INVALID_INPUT_TYPE, which run() reports.
                if (!accept)
                    throw new PaymentException(PaymentError.INVALID_INPUT_TYPE);

                readerHandler.setAcceptChip(acceptEMV);
                readerHandler.setAcceptNFC(acceptNFC);
                readerHandler.setAcceptSwipe(acceptSwipe);
                readerHandler.setAmount(operation.getChipTransactionType(), amount, currencyCode, exponent);
                readerHandler.setCurrencyName(currencyName);
            }
        }

        public void reset() {
            processOnlineResult = null;
        }

        /**
         * Attaches itself as listener and starts whichever handler exists. If none exists, enabled
         * stays unchanged.
         */
        public void start() {
            if (readerHandler != null) {
                readerHandler.setListener(this);
                readerHandler.start();
                enabled = true;
            } else if (ttkReaderHandler != null) {
                ttkReaderHandler.setListener(this);
                ttkReaderHandler.start();
                enabled = true;
            } else if (extAppReaderHandler != null) {
                extAppReaderHandler.setListener(this);
                extAppReaderHandler.start();
                enabled = true;
            }
        }

        public void stop() {
            if (readerHandler != null)
                readerHandler.stop();
            if (isTTK())
                ttkReaderHandler.stop();
            if (isExtApp())
                extAppReaderHandler.stop();
            enabled = false;
        }

        /**
         * TTK and the external app have no resume, so they are started again.
         */
        public void resume() {
            if (readerHandler != null) {
                readerHandler.setListener(this);
                readerHandler.resume();
                enabled = true;
            } else if (isTTK()) {
                ttkReaderHandler.setListener(this);
                ttkReaderHandler.start();
                enabled = true;
            } else if (isExtApp()) {
                extAppReaderHandler.setListener(this);
                extAppReaderHandler.start();
                enabled = true;
            }
        }

        /**
         * TTK and the external app also lose their listener here; the card reader keeps its
         * listener.
         */
        public void pause() {
            if (readerHandler != null)
                readerHandler.pause();
            else if (isTTK()) {
                ttkReaderHandler.setListener(null);
                ttkReaderHandler.pause();
            }
            else if (isExtApp()) {
                extAppReaderHandler.setListener(null);
                extAppReaderHandler.pause();
            }
        }

        /**
         * Pushes the current settings first. Without a TTK handler, or if the settings are not
         * applied, it returns null and processTtk reports TTK_FAILED.
         */
        public ITtkReaderHandler.PaymentOperationResult ttkSale() throws PaymentControllerException {
            if (isTTK() && applyTtkSettings(mBtReaderAddress))
                return ttkReaderHandler.sale();
            else
                return null;
        }

        public ITtkReaderHandler.PaymentOperationResult ttkVoid() throws PaymentControllerException {
            if (isTTK() && applyTtkSettings(mBtReaderAddress))
                return ttkReaderHandler.void_();
            else
                return null;
        }

        public ITtkReaderHandler.PaymentOperationResult ttkRefund() throws PaymentControllerException {
            if (isTTK() && applyTtkSettings(mBtReaderAddress))
                return ttkReaderHandler.refund();
            else
                return null;
        }

        /**
         * Makes up to three attempts, waiting three seconds after each null result. An interrupt
         * or a settings failure stops it early.
         */
        public ITtkReaderHandler.Result ttkSettlement(String posID) throws PaymentControllerException {
            ITtkReaderHandler.Result result = null;
            int retries = 0;
            while (result == null && retries++ < 3 && isTTK() && applyTtkSettings(mBtReaderAddress)) {
                result = ttkReaderHandler.settlement(posID);
                if (result == null) {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        if (DEBUG)
                            e.printStackTrace();

                        break;
                    }
                }
            }

            return result;
        }

        /**
         * Each external-app call applies its settings first and returns null when there is no
         * SoftPOS handler.
         */
        public IExternalAppReaderHandler.PaymentOperationResult extAppSale(PaymentContext paymentContext) {
            if (isExtApp() && applyExtAppSettings())
                return extAppReaderHandler.sale(paymentContext);
            else
                return null;
        }

        public IExternalAppReaderHandler.PaymentOperationResult extAppVoid(ReversePaymentContext reverseContext) {
            if (isExtApp() && applyExtAppSettings())
                return extAppReaderHandler.void_(reverseContext);
            else
                return null;
        }

        public IExternalAppReaderHandler.PaymentOperationResult extAppRefund(ReversePaymentContext reverseContext) {
            if (isExtApp() && applyExtAppSettings())
                return extAppReaderHandler.refund(reverseContext);
            else
                return null;
        }

        public IExternalAppReaderHandler.PaymentOperationResult extAppCreateLinkedCard(AttachCardContext attachContext) {
            if (isExtApp() && applyExtAppSettings())
                return extAppReaderHandler.createLinkedCard(attachContext);
            else
                return null;
        }


        public void beep(int code) {
            if (readerHandler != null && readerHandler instanceof QPOSHandler)
                 ((QPOSHandler)readerHandler).beep(code);
        }

        /**
         * A lost connection aborts the current flow. Insert and tap notifications are allowed only
         * while the reader is connected.
         */
        public void onConnectionChanged(final boolean connected) {
            if (!connected)
                interrupt();

            handleReaderEvent(connected ? PaymentController.ReaderEvent.CONNECTED : PaymentController.ReaderEvent.DISCONNECTED);
            startEMVonInsert = connected;
        }

        /**
         * Acted on only before the payment is marked in progress, which is while run() waits for a
         * card. A disallowed swipe is reported, and the worker keeps waiting.
         */
        public void onCardSwiped(String readerData) {
            if (!isPaymentInProgress()) {
                if (mOperation != null && !mOperation.acceptSwipe()) {
                    handleError(PaymentError.SWIPE_NOT_ALLOWED);
                    return;
                }

                handleReaderEvent(PaymentController.ReaderEvent.SWIPE_CARD);

                if (mPaymentWorker != null)
                    mPaymentWorker.notifyCardSwiped(readerData);
            }
        }

        public void onEMVInserted() {
            if (!isPaymentInProgress()) {
                if (mOperation != null && !mOperation.acceptEMV()) {
                    handleError(PaymentError.EMV_NOT_ALLOWED);
                    return;
                }

                // Notifies only when the worker did not start EMV itself and a worker exists.
                if (startEMVonInsert && mPaymentWorker != null) {
                    handleReaderEvent(PaymentController.ReaderEvent.EMV_TRANSACTION_STARTED);
                    mPaymentWorker.notifyCardInserted();
                }
            }
        }

        public void onNFCDetected() {
            if (!isPaymentInProgress()) {
                if (mOperation != null && !mOperation.acceptNFC()) {
                    handleError(PaymentError.NFC_NOT_ALLOWED);
                    return;
                }

                if (startEMVonInsert && mPaymentWorker != null) {
                    handleReaderEvent(PaymentController.ReaderEvent.NFC_TRANSACTION_STARTED);
                    mPaymentWorker.notifyCardTapped();
                }
            }
        }

        /**
         * Forwarded even during a payment, because processChip is waiting for it.
         */
        public void onEMVFinished(TransactionResult result, String batchData) {
            if (mPaymentWorker != null)
                mPaymentWorker.notifyEmvFinished(result, batchData);
        }

        /**
         * With several applications, the listener is asked on a separate thread so that it may
         * block. The reader thread waits at most READER_RESPONSE_TIMEOUT and then returns whatever
         * index is set, which is -1 if no answer came.
         */
        public int onSelectApplication(final List<String> apps) {
            class ResultWrapper {
                Integer index = -1;
            }

            if (apps.size() <= 1)
                return 0;
            else {
                final ResultWrapper resultWrapper = new ResultWrapper();
                final CountDownLatch userOutputFinished = new CountDownLatch(1);

                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        resultWrapper.index = handleSelectApplication(apps);
                        userOutputFinished.countDown();
                    }
                }, "SelectAppThread");
                t.start();

                try {
                    userOutputFinished.await(READER_RESPONSE_TIMEOUT, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    if (DEBUG) e.printStackTrace();
                }

                return resultWrapper.index;
            }
        }

        public void onBatteryStatus(int chargeLevel) {
            // Boxed as a Double because PaymentHandler casts msg.obj to Double.
            mPaymentHandler.sendMessage(mPaymentHandler.obtainMessage(PaymentHandler.CHARGE_LEVEL, new Double(chargeLevel)));
        }

        /**
         * Only reader service operations react to errors here. Key injection and configuration
         * report failure, and PAN reads post EMV_ERROR; payment errors arrive through other
         * callbacks.
         */
        public void onError() {
            if (isServiceOperation()) {
                switch (mReaderServiceOperation) {
                    case INJECT_KEYS:
                        onInjectionFinished(false);
                        break;
                    case CONFIG:
                        onReaderConfigFinished(false, null);
                        break;
                    case READ_CARD_PAN:
                    case READ_CARD_PAN_HASH:
                        handleError(PaymentError.EMV_ERROR);
                        break;
                    default:
                        break;
                }
            }
        }

        public void onPinRequest() {
            if (mPaymentHandler != null)
                mPaymentHandler.sendMessage(mPaymentHandler.obtainMessage(PaymentHandler.PIN_REQUEST));
        }

        /**
         * Six reader events are forwarded to the listener by the controller's own ordinals; any
         * other event is ignored.
         */
        public void onEvent(ReaderListener.ReaderEvent event) {
            if (mPaymentHandler != null) {
                if (event == ReaderListener.ReaderEvent.BAD_SWIPE) {
                    mPaymentHandler.sendMessage(mPaymentHandler.obtainMessage(PaymentHandler.READER_EVENT, PaymentController.ReaderEvent.BAD_SWIPE.ordinal(), 0));
                } else if (event == ReaderListener.ReaderEvent.LOW_BATTERY) {
                    mPaymentHandler.sendMessage(mPaymentHandler.obtainMessage(PaymentHandler.READER_EVENT, PaymentController.ReaderEvent.LOW_BATTERY.ordinal(), 0));
                } else if (event == ReaderListener.ReaderEvent.CARD_TIMEOUT) {
                    mPaymentHandler.sendMessage(mPaymentHandler.obtainMessage(PaymentHandler.READER_EVENT, PaymentController.ReaderEvent.CARD_TIMEOUT.ordinal(), 0));
                }else if (event == ReaderListener.ReaderEvent.TAP_AGAIN) {
                    mPaymentHandler.sendMessage(mPaymentHandler.obtainMessage(PaymentHandler.READER_EVENT, PaymentController.ReaderEvent.TAP_AGAIN.ordinal(), 0));
                }else if (event == ReaderListener.ReaderEvent.TRY_ANOTHER_INTERFACE) {
                    mPaymentHandler.sendMessage(mPaymentHandler.obtainMessage(PaymentHandler.READER_EVENT, PaymentController.ReaderEvent.TRY_ANOTHER_INTERFACE.ordinal(), 0));
                }else if (event == ReaderListener.ReaderEvent.SEE_PHONE) {
                    mPaymentHandler.sendMessage(mPaymentHandler.obtainMessage(PaymentHandler.READER_EVENT, PaymentController.ReaderEvent.SEE_PHONE.ordinal(), 0));
                }
            }
        }

        public void onPinEntered(String pin) {
            if (mPaymentHandler != null) {
                mPaymentHandler.sendMessage(mPaymentHandler.obtainMessage(PaymentHandler.PIN_ENTERED));
            }
        }

        public void onPinPadPressed(PinPadKeyCode keyCode) {
            // The cancel key finalizes the reader transaction and reports PAYMENT_CANCELED.
            if (keyCode == PinPadKeyCode.KEY_CANCEL) {
                mReaderHelper.readerHandler.finalizeTransaction();
                mPaymentHandler.sendMessage(mPaymentHandler.obtainMessage(PaymentHandler.READER_EVENT, PaymentController.ReaderEvent.PAYMENT_CANCELED.ordinal(), 0));
            }
        }

        public void onPinTimeout() {
            mReaderHelper.readerHandler.finalizeTransaction();
            mPaymentHandler.sendMessage(mPaymentHandler.obtainMessage(PaymentHandler.READER_EVENT, PaymentController.ReaderEvent.PIN_TIMEOUT.ordinal(), 0));
        }

        /**
         * Runs on the reader thread with the card's online data. It stores the data on the worker,
         * wakes it, then waits on lock until processChip publishes processOnlineResult or
         * interrupt() wakes it. Holding lock across the handoff means the worker cannot publish
         * before this thread waits. The result is null if this thread is interrupted, or if
         * interrupt() wakes it before a result exists.
         */
        public String onProcessOnline(String readerResponse) {
            synchronized (lock) {
                synchronized (mPaymentWorker.paymentLock) {
                    mPaymentWorker.setReaderData(readerResponse);
                    mPaymentWorker.paymentLock.notifyAll();
                    if(mPaymentWorker.operation.getInputType() == PaymentInputType.NFC)
                        mPaymentWorker.paymentLock.notifyAll();
                }

                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    if (DEBUG) e.printStackTrace();
                    return null;
                }
            }

            return processOnlineResult;
        }

        public void onStartInit() {
            if (!isPaymentInProgress()) {
                handleReaderEvent(PaymentController.ReaderEvent.START_INIT);
            }
        }

        /**
         * Reader info is recorded only outside a payment, and its values go to the listener as
         * event params.
         */
        public void onStopInit(boolean success, ReaderInfo readerInfo) {
            if (!isPaymentInProgress()) {
                handleReaderEvent(success ? PaymentController.ReaderEvent.INIT_SUCCESSFULLY : PaymentController.ReaderEvent.INIT_FAILED, readerInfo == null ? null : readerInfo.values());
                this.readerInfo = readerInfo;
            }
        }

        public void onWaitingForCard() {
            if (!isPaymentInProgress()) {
                mPaymentHandler.sendMessage(mPaymentHandler.obtainMessage(PaymentHandler.READER_EVENT, PaymentController.ReaderEvent.WAITING_FOR_CARD.ordinal(), 0));
            }
        }

        public void onWaitingForCardCanceled() {
            mReaderHelper.readerHandler.finalizeTransaction();
            mPaymentHandler.sendMessage(mPaymentHandler.obtainMessage(PaymentHandler.READER_EVENT, PaymentController.ReaderEvent.PAYMENT_CANCELED.ordinal(), 0));
        }

        /**
         * Clearing startEMVonInsert keeps the reader's insert callback from notifying the worker a
         * second time for a transaction the worker started.
         */
        public void startEMV(IReaderHandler.TransactionType transactionType, double amount, String currencyCode, int currencyExponent) {
            startEMVonInsert = false;
            if(this.readerHandler != null)
                this.readerHandler.startEMVTransaction(transactionType, amount, currencyCode, currencyExponent);
        }

        public void requestInsertCard() {
            if (this.readerHandler != null)
                this.readerHandler.requestInsertCard();
        }

        /**
         * Uses the card reader if there is one, otherwise SoftPOS once its settings are applied.
         * Without either, it reports an autoconfig failure at once.
         */
        public void autoConfig() {
            if (readerHandler != null)
                readerHandler.startAutoConfig();
            else if (extAppReaderHandler instanceof SoftposReader && mReaderHelper.applyExtAppSettings())
                ((SoftposReader)extAppReaderHandler).startAutoConfig();
            else
                onAutoConfigError();
        }

        public void requestSoftposRegistration(String login, boolean force, RegistrationCallback callback) {
            if (extAppReaderHandler instanceof SoftposReader && mReaderHelper.applyExtAppSettings()) {
                ((SoftposReader)extAppReaderHandler).startRegistration(login, force, callback);
            } else if (callback != null)
                callback.onFailed(null);
        }

        public void removeSoftposAccount(SoftposActionCallback callback) {
            if (extAppReaderHandler instanceof SoftposReader && mReaderHelper.applyExtAppSettings()) {
                ((SoftposReader)extAppReaderHandler).removeAccount(callback);
            } else if (callback != null)
                callback.onFailed(null);
        }

        public void checkSoftposAccount(SoftposActionCallback callback) {
            if (extAppReaderHandler instanceof SoftposReader && mReaderHelper.applyExtAppSettings()) {
                ((SoftposReader)extAppReaderHandler).checkAccount(callback);
            } else if (callback != null)
                callback.onFailed(null);
        }

        /**
         * Swipe only, as a 1.0 sale in the given currency.
         */
        public void readCardPan(Currency currency) {
            if (readerHandler != null) {
                readerHandler.setAcceptSwipe(true);
                readerHandler.setAcceptChip(false);
                readerHandler.setAcceptNFC(false);
                readerHandler.setAmount(IReaderHandler.TransactionType.SALE, 1.0, String.valueOf(currency.code), currency.exponent);
                readerHandler.setCurrencyName(currency.name());
                readerHandler.readCardPan();
            }
        }

        public void readCardPanHash(Currency currency) {
            if (readerHandler != null) {
                readerHandler.setAcceptSwipe(true);
                readerHandler.setAcceptChip(true);
                readerHandler.setAcceptNFC(true);
                readerHandler.setAmount(IReaderHandler.TransactionType.SALE, 1.0, String.valueOf(currency.code), currency.exponent);

                readerHandler.setCurrencyName(currency.name());
                readerHandler.readCardPanHash();
            }
        }

        public void onAutoConfigFinished(String terminalParam, boolean isDefault) {
            Bundle b = new Bundle();
            b.putBoolean(PaymentHandler.AutoconfigSuccess, true);
            b.putString(PaymentHandler.AutoconfigString, terminalParam);
            b.putBoolean(PaymentHandler.AutoconfigDefault, isDefault);

            Message msg = mPaymentHandler.obtainMessage(PaymentHandler.AUTOCONFIG_FINISHED);
            msg.setData(b);

            mPaymentHandler.sendMessage(msg);
        }

        public void onAutoConfigError() {
            Bundle b = new Bundle();
            b.putBoolean(PaymentHandler.AutoconfigSuccess, false);
            b.putString(PaymentHandler.AutoconfigString, null);
            b.putBoolean(PaymentHandler.AutoconfigDefault, false);

            Message msg = mPaymentHandler.obtainMessage(PaymentHandler.AUTOCONFIG_FINISHED);
            msg.setData(b);

            mPaymentHandler.sendMessage(msg);
        }

        public boolean injectKeys(String[] raw) throws InterruptedException {
            return false;
        }

        /**
         * Asynchronous: the reader replies through onReaderConfigFinished. Unsupported types, or
         * no card reader, report failure at once.
         */
        public void setConfig(String terminalType) {
            if (readerHandler != null) {
                if (readerType.isConfigSupported())
                    readerHandler.setConfig(terminalType);
                else
                    onReaderConfigFinished(false, null);
            } else
                onReaderConfigFinished(false, null);
        }

        /**
         * Starts with (false, null). For a supported reader it waits, without a timeout, until
         * onReaderConfigFinished stores (success, version) and counts the latch down. The latch is
         * cleared in every case.
         */
        public Pair<Boolean, String> setConfigSync(String terminalType) throws InterruptedException {
            try {
                configSyncResult.set(new Pair<>(false, null));
                if (readerHandler != null && readerType.isConfigSupported()) {
                    configSyncLatch = new CountDownLatch(1);
                    readerHandler.setConfig(terminalType);
                    configSyncLatch.await();
                }

            } finally {
                configSyncLatch = null;
            }

            return configSyncResult.get();
        }

        // key generation is not supported
        public void generateKeys(String injectURL) {
            if (readerHandler != null) {
                onInjectionFinished(false);
            } else
                onInjectionFinished(false);
        }

        // key injection is not supported
        public void injectKeys(Hashtable<String, String> keysData) {
            if (readerHandler != null) {
                onInjectionFinished(false);
            } else
                onInjectionFinished(false);
        }

        /**
         * A public key, when received, goes to the key service on a background task; any failure
         * reports that injection failed.
         */
        public void onReturnGetRsaPkResult(boolean success, String publicKeyOut) {
            if (success) {
                UpdateKeysTask t = new UpdateKeysTask();
                t.execute(publicKeyOut, configData.host);
            } else
                onInjectionFinished(false);
        }

        /**
         * A successful key injection is confirmed with the service on a background task; a failure
         * ends injection at once.
         */
        public void onReturnInjectSessionKeyResult(boolean success) {
            if (success) {
                ConfirmUpdateKeysTask t = new ConfirmUpdateKeysTask();
                t.execute(configData.readerInjectId, configData.host);
            } else
                onInjectionFinished(false);
        }

        /**
         * Parameters go to both the card reader and SoftPOS, when each is present.
         */
        public void setCustomReaderParams(Hashtable<String, Object> params) {
            if (readerHandler != null) {
                readerHandler.setCustomReaderParams(params);
            }

            if (extAppReaderHandler != null && extAppReaderHandler instanceof SoftposReader) {
                ((SoftposReader)extAppReaderHandler).setCustomReaderParams(params);
            }
        }

        /**
         * Completes a pending setConfigSync. It posts CONFIG_FINISHED only during a service
         * operation, so configuration done inside a payment is not announced.
         */
        public void onReaderConfigFinished(boolean success, String version) {
            if (configSyncLatch != null) {
                configSyncResult.set(new Pair<>(success, version));
                configSyncLatch.countDown();
            }

            if (isServiceOperation()) {
                Message msg = mPaymentHandler.obtainMessage(PaymentHandler.CONFIG_FINISHED);
                msg.obj = success;
                mPaymentHandler.sendMessage(msg);
            }
        }

        public void onScanned(String result) {
            Message msg = mPaymentHandler.obtainMessage(PaymentHandler.BARCODE_SCANNED);
            msg.obj = result;
            mPaymentHandler.sendMessage(msg);
        }

        /**
         * Logs the PAN hash and info. Without a listener, the check returns false.
         */
        public boolean onBLCheck(String hashPan, String blInfo) {
            Log.i("onBLCheck", "hashPan: " + hashPan + " last4digits: " + blInfo);

            if (mPaymentHandler.mListener == null)
                return false;

            return mPaymentHandler.mListener.onBLCheck(hashPan, blInfo);
        }

        /**
         * For deferred operations, the PAN hash and last four digits are also stored on the
         * operation for the deferred result. The listener receives CARD_INFO_RECEIVED in every
         * case.
         */
        public void onHashPanReceived(String panHash, String last4digits){
            if (isDeferred()) {
                mOperation.setHashPan(panHash);
                mOperation.setLast4digits(last4digits);
            }
            Message msg = mPaymentHandler.obtainMessage(PaymentHandler.CARDINFORECEIVED);
            msg.arg1 = PaymentHandler.CARDINFORECEIVED_ARG_PAN_HASH;
            msg.obj = panHash;
            msg.getData().putString("last4digits", last4digits);
            mPaymentHandler.sendMessage(msg);
        }

        /**
         * The plaintext PAN is posted to the listener under the "pan" key.
         */
        public void onPanReceived(String pan) {
            Message msg = mPaymentHandler.obtainMessage(PaymentHandler.CARDINFORECEIVED);
            msg.arg1 = PaymentHandler.CARDINFORECEIVED_ARG_PAN_PLAINTEXT;
            msg.obj = pan;
            mPaymentHandler.sendMessage(msg);
        }

        public ReaderSignatureData getSignature() throws InterruptedException {
            return null;
        }

        /**
         * Posts the reader type and public key to the key service's generate page, off the main
         * thread. The reply has the form "id|key" and is split once: the ID is kept for
         * confirmation and the key is injected as a DUKPT session key. A reply without '|' fails
         * with an index exception and reports failure.
         */
        private class UpdateKeysTask extends AsyncTask<String, Void, String> {
            protected String doInBackground(String... keys) {
                String publicKey = keys[0];
                String injectURL = keys[1];

                try {
                    Map<String, String> args = new HashMap<>();
                    args.put("readerType", getReaderType().getType());
                    args.put("readerPublicKey", publicKey);

                    return APIClient.sendPostRequest(injectURL + "/generate.aspx", args, READER_RESPONSE_TIMEOUT);
                } catch (Exception e) {
                    if (DEBUG)
                        e.printStackTrace();

                    return null;
                }
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (result != null && result.length() > 0) {
                    try {
                        String[] a = result.split(Pattern.quote("|"), 2);
                        configData.readerInjectId = a[0];
                        String key = a[1];
                        Hashtable<String, String> keysData = new Hashtable<>();
                        keysData.put("KeyType", "DUKPT");
                        keysData.put("encSK", key);
                        injectKeys(keysData);
                    } catch (Exception e) {
                        if (DEBUG)
                            e.printStackTrace();

                        onInjectionFinished(false);
                    }
                } else
                    onInjectionFinished(false);
            }
        }

        /**
         * Posts the inject ID to the confirm page. Only a reply of "ok", in any case, counts as
         * success; a null reply becomes "null" and fails.
         */
        private class ConfirmUpdateKeysTask extends AsyncTask<String, Void, String> {
            protected String doInBackground(String... keys) {
                String injectId = keys[0];
                String injectURL = keys[1];
                try {
                    Map<String, String> args = new HashMap<>();
                    args.put("readerType", getReaderType().getType());
                    args.put("readerId", injectId);

                    return APIClient.sendPostRequest(injectURL + "/confirm.aspx", args, READER_RESPONSE_TIMEOUT);
                } catch (Exception e) {
                    if (DEBUG)
                        e.printStackTrace();

                    return null;
                }
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                onInjectionFinished(String.valueOf(result).equalsIgnoreCase("ok"));
            }
        }

        /**
         * Carries data between the key-service steps; reset() clears it.
         */
        private class ConfigData {
            String readerInjectId;
            Hashtable<String, String> keysData;
            String host;
            Hashtable<String, Object> configData;
        }
    }
}

// Stand-in for the smart POS terminal service of the card reader maker (the device behind
// EmvTradeHandler): no such terminal is here, so it holds only the calls and callbacks that the
// wrapper uses and does nothing on its own.
package com.gardazo.sdkdevservice.aidl.constant;

public class SDKDevConstant {
    public enum EmvMessageType {
        REMOVE_CARD(1), CARD_READ_OK(2), PROCESSING(3), PIN_SUCCESS(4), TERMINATE(5), Enter_PIN(6), CLEAR_DISPLAY(7),
        PRESENT_CARD_AGAIN(8), MULTIPLE_CARD(9), SEE_PHONE(10), LAST_TRY_TO_ENTER_PIN(11), TRY_ANOTHER_FACE(12);

        private final int code;

        EmvMessageType(int code) { this.code = code; }

        public int getCode() { return code; }
    }
}

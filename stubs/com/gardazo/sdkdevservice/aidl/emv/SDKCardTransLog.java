// Stand-in for the smart POS terminal service of the card reader maker (the device behind
// EmvTradeHandler): no such terminal is here, so it holds only the calls and callbacks that the
// wrapper uses and does nothing on its own.
package com.gardazo.sdkdevservice.aidl.emv;

public class SDKCardTransLog {
}

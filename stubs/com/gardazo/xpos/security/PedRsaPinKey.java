// Stand-in for the smart POS terminal service of the card reader maker (the device behind
// EMVCoreManager): no such terminal is here, so it holds only the calls and callbacks that the
// wrapper uses and does nothing on its own.
package com.gardazo.xpos.security;

public class PedRsaPinKey {
    public PedRsaPinKey(byte[] modulus, byte[] exponent, byte[] cardData) {}
}

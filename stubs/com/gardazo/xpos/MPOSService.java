// Stand-in for the card reader maker's device SDK (see QPOSService): the modes that the reader's
// commands take.
package com.gardazo.xpos;

public class MPOSService {
    public enum AnalyseDigEnvelopMode {
        SIGNATURE_ENV
    }

    public enum PanStatus {
        DEFAULT,
        PLAINTEXT
    }
}

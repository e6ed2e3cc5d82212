// Stand-in for the smart POS terminal service of the card reader maker (the device behind the
// xcSmartPOSServiceWrapper and gardazoSmartPOSServiceWrapper classes): no such terminal is here,
// so it holds only the calls and callbacks that the wrappers use and does nothing on its own.
package com.gardazo.xpos.xcSmartPOSServiceWrapper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncExecutor {
    private static final AsyncExecutor instance = new AsyncExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static AsyncExecutor getInstance() { return instance; }

    public ExecutorService getExecutor() { return executor; }
}

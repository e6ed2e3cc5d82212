package expo.modules.timeouttimers;

public final class R {
    private R() {}
}

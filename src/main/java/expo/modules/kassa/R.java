package expo.modules.kassa;

public final class R {
    private R() {}
}

package expo.modules.iboxpro;

public final class R {
    private R() {}
}

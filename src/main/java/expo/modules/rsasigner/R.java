package expo.modules.rsasigner;

public final class R {
    private R() {}
}

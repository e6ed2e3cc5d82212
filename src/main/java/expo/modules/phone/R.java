package expo.modules.phone;

public final class R {
    private R() {}
}

package expo.modules.backgroundlocation;

public final class R {
    private R() {}
}

package expo.modules.dgissdk;

public final class R {
    private R() {}

    public static final class id {
        private id() {}

        public static int compasControl = 0x7f0a00a2;

        public static int content = 0x7f0a00a8;

        public static int controls = 0x7f0a00ac;

        public static int locationControl = 0x7f0a01a8;

        public static int mapView = 0x7f0a01ab;

        public static int trafficControl = 0x7f0a02f9;

        public static int zoomControl = 0x7f0a032d;
    }

    public static final class layout {
        private layout() {}

        public static int map_generic=0x7f0d0057;
    }
}

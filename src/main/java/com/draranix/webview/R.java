package com.draranix.webview;

public final class R {
    public static final class drawable {
        public static final int ic = 0x7f020000;
    }
    public static final class id {
        public static final int textview = 0x7f050001;
        public static final int webView = 0x7f050000;
    }
    public static final class layout {
        public static final int main = 0x7f030000;
    }
    public static final class string {
        public static final int app_name = 0x7f040005;
        public static final int app_url = 0x7f040006;
        public static final int loading = 0x7f040002;
        public static final int mob_core = 0x7f040004;
        public static final int no_url = 0x7f040003;
        public static final int offline = 0x7f040001;
        public static final int test_devices = 0x7f040000;
    }
}

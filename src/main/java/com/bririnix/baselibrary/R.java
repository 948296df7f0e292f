package com.bririnix.baselibrary;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int qk_game_load01 = 0x7f060060;
        public static final int qk_game_load02 = 0x7f060061;
        public static final int qk_game_load03 = 0x7f060062;
        public static final int qk_game_load04 = 0x7f060063;
        public static final int qk_game_load05 = 0x7f060064;
        public static final int qk_game_load06 = 0x7f060065;
        public static final int qk_game_load07 = 0x7f060066;
        public static final int qk_game_load08 = 0x7f060067;
        public static final int qk_game_loadbg = 0x7f060068;
        public static final int qk_game_loading = 0x7f060069;
        public static final int splash_landscape = 0x7f06006c;
        public static final int splash_portrait = 0x7f06006d;

        private drawable() {
        }
    }

    public static final class id {
        public static final int qk_img_loading = 0x7f070055;

        private id() {
        }
    }

    public static final class layout {
        public static final int qk_game_view_loading = 0x7f090023;

        private layout() {
        }
    }

    public static final class string {
        public static final int networkError = 0x7f0b002f;
        public static final int parseError = 0x7f0b0030;
        public static final int serverError = 0x7f0b0032;
        public static final int timeoutError = 0x7f0b0034;

        private string() {
        }
    }

    public static final class style {
        public static final int qk_game_style_loading = 0x7f0c015c;

        private style() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 0x7f0e0000;

        private xml() {
        }
    }
}

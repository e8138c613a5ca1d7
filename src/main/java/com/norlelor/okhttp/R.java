package com.norlelor.okhttp;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int emojiFilterable = 2130903317;
        public static final int filterSpace = 2130903342;
        public static final int inputLength = 2130903415;
        public static final int inputTypeEnum = 2130903416;
        public static final int maxNum = 2130903537;

        private attr() {
        }
    }

    public static final class color {
        public static final int colorTransparent = 2131034167;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_music_close_gray_36dp = 2131165356;
        public static final int ic_music_next_gray_36dp = 2131165357;
        public static final int ic_music_pause_gray_36dp = 2131165358;
        public static final int ic_music_play_gray_36dp = 2131165359;
        public static final int ic_music_prev_gray_36dp = 2131165360;
        public static final int roundshape = 2131165401;

        private drawable() {
        }
    }

    public static final class id {
        public static final int close = 2131230859;
        public static final int pic = 2131231052;
        public static final int vp = 2131231224;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_pinchimage = 2131427357;
        public static final int photo_item = 2131427420;

        private layout() {
        }
    }

    public static final class string {
        public static final int gala_network_error = 2131689592;
        public static final int gala_network_failed = 2131689593;
        public static final int gala_network_frequent = 2131689594;
        public static final int gala_network_timeout = 2131689595;
        public static final int gala_notification_download_fail = 2131689596;
        public static final int gala_notification_download_progress = 2131689597;
        public static final int gala_notification_download_start = 2131689598;
        public static final int gala_notification_download_success = 2131689599;

        private string() {
        }
    }

    public static final class styleable {
        public static final int GalaBaseEmojiFilterEditText_emojiFilterable = 0;
        public static final int GalaBaseEmojiFilterEditText_filterSpace = 1;
        public static final int GalaBaseEmojiFilterEditText_inputLength = 2;
        public static final int GalaBaseEmojiFilterEditText_inputTypeEnum = 3;
        public static final int GalaBaseEmojiFilterEditText_maxNum = 4;
        public static final int[] GalaBaseEmojiFilterEditText = new int[]{2130903317, 2130903342, 2130903415, 2130903416, 2130903537};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int gala_file_provider_paths = 2131886082;

        private xml() {
        }
    }
}

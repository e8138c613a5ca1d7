package com.seldavel.floatball;

public final class R {
    private R() {}
    public static final class dimen {
        private dimen() {}

        public static final int activity_horizontal_margin = 2131099729;
        public static final int activity_vertical_margin = 2131099730;
    }
    public static final class id {
        private id() {}

        public static final int btn_suspend_remind_cancel = 2131230829;
        public static final int btn_suspend_remind_hide = 2131230830;
        public static final int cb_suspend_remindwindow = 2131230844;
        public static final int iv_suspend = 2131230976;
        public static final int iv_suspend_remind = 2131230977;
        public static final int ll_suspend = 2131230993;
        public static final int ll_suspend_remind = 2131230994;
        public static final int ll_suspend_remind_btn = 2131230995;
        public static final int ll_suspend_remindwindow = 2131230996;
        public static final int rl_suspend_hide = 2131231075;
        public static final int tv_suspend_hide = 2131231189;
        public static final int tv_suspend_remind = 2131231190;
        public static final int tv_suspend_remindwindow = 2131231191;
    }

    public static final class layout {
        private layout() {}

        public static final int view_game_suspend_hide = 2131427431;
        public static final int view_game_suspend_menu = 2131427432;
        public static final int view_game_suspend_remind = 2131427433;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 2131558403;
        public static final int icon_suspend_hide_off = 2131558404;
        public static final int icon_suspend_hide_on = 2131558405;
    }
}

package com.rendario.galabasesdk.twitter;

public final class R {
  private R() {}

  public static final class attr {
    public static final int alpha = 0x7f03002b;
    public static final int emojiFilterable = 0x7f030115;
    public static final int filterSpace = 0x7f03012e;
    /**
     * The resource identifier of the font to display in the TextView. The
     * provision of this parameter is used in preference to the "fontFamily"
     * tag parameter.
     */
    public static final int font = 0x7f030144;
    /**
     * The authority of the Font Provider to be used for the request.
     *
     * <p>May be a string value, such as "<code>serif</code>".
     */
    public static final int fontProviderAuthority = 0x7f030146;
    /**
     * The sets of hashes for the Font Provider to use when checking the
     * integrity of the returned data. Refer to the font provider documentation
     * for more information.
     */
    public static final int fontProviderCerts = 0x7f030147;
    /**
     * Strategy to use for fetching downloadable fonts.
     */
    public static final int fontProviderFetchStrategy = 0x7f030148;
    /**
     * The maximum amount of time in milliseconds for the font provider to
     * download the requested font. Only applies to the
     * {@link android R.attr#fontProviderFetchStrategy} blocking mode.
     */
    public static final int fontProviderFetchTimeout = 0x7f030149;
    /**
     * The package of the Font Provider to be used for the request.
     *
     * <p>May be a string value, such as "<code>serif</code>".
     */
    public static final int fontProviderPackage = 0x7f03014a;
    /**
     * The query to be sent over to the Font Provider.
     *
     * <p>May be a string value, such as "<code>serif</code>".
     */
    public static final int fontProviderQuery = 0x7f03014b;
    public static final int fontStyle = 0x7f03014d;
    /**
     * The variation settings to be applied to the font's variable font
     * instance.
     * <p>The syntax of the settings string is a comma-delimited string of
     * key-value pairs. Each key must be a four character string, and value a
     * float.
     *
     * <p>May be a string value, such as "<code>serif</code>".
     */
    public static final int fontVariationSettings = 0x7f03014e;
    /**
     * The desired weight for the given Font family. Also used to resolve the
     * font when multiple fonts match to the given Font family.
     *
     * <p>May be an integer value, such as "<code>100</code>".
     */
    public static final int fontWeight = 0x7f03014f;
    public static final int inputLength = 0x7f030177;
    public static final int inputTypeEnum = 0x7f030178;
    public static final int maxNum = 0x7f0301f1;
    /**
     * The index of the font in the tt/ttc file to be used.
     * Note that the various subfaces within a ttc file are each individually
     * indexed according to position within the file, starting with index 0.
     * For example: 1 selects the second subface.
     *
     * <p>May be an integer value, such as "<code>100</code>".
     */
    public static final int ttcIndex = 0x7f030304;
    public static final int tw__twitter_logo = 0x7f030305;

    private attr() {}
  }

  public static final class color {
    public static final int colorTransparent = 0x7f050037;
    public static final int notification_action_color_filter = 0x7f05009b;
    public static final int notification_icon_bg_color = 0x7f05009c;
    public static final int ripple_material_light = 0x7f0500b4;
    public static final int secondary_text_default_material_light = 0x7f0500b6;
    public static final int tw__blue_default = 0x7f0500cf;
    public static final int tw__blue_pressed = 0x7f0500d0;
    public static final int tw__composer_black = 0x7f0500d1;
    public static final int tw__composer_blue = 0x7f0500d2;
    public static final int tw__composer_blue_text = 0x7f0500d3;
    public static final int tw__composer_deep_gray = 0x7f0500d4;
    public static final int tw__composer_light_gray = 0x7f0500d5;
    public static final int tw__composer_red = 0x7f0500d6;
    public static final int tw__composer_white = 0x7f0500d7;
    public static final int tw__light_gray = 0x7f0500d8;
    public static final int tw__solid_white = 0x7f0500d9;

    private color() {}
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 0x7f06006a;
    public static final int compat_button_inset_vertical_material = 0x7f06006b;
    public static final int compat_button_padding_horizontal_material = 0x7f06006c;
    public static final int compat_button_padding_vertical_material = 0x7f06006d;
    public static final int compat_control_corner_material = 0x7f06006e;
    public static final int compat_notification_large_icon_max_height = 0x7f06006f;
    public static final int compat_notification_large_icon_max_width = 0x7f060070;
    public static final int notification_action_icon_size = 0x7f0600dd;
    public static final int notification_action_text_size = 0x7f0600de;
    public static final int notification_big_circle_margin = 0x7f0600df;
    public static final int notification_content_margin_start = 0x7f0600e0;
    public static final int notification_large_icon_height = 0x7f0600e1;
    public static final int notification_large_icon_width = 0x7f0600e2;
    public static final int notification_main_column_padding_top = 0x7f0600e3;
    public static final int notification_media_narrow_margin = 0x7f0600e4;
    public static final int notification_right_icon_size = 0x7f0600e5;
    public static final int notification_right_side_padding_top = 0x7f0600e6;
    public static final int notification_small_icon_background_padding = 0x7f0600e7;
    public static final int notification_small_icon_size_as_large = 0x7f0600e8;
    public static final int notification_subtext_size = 0x7f0600e9;
    public static final int notification_top_pad = 0x7f0600ea;
    public static final int notification_top_pad_large_text = 0x7f0600eb;
    public static final int tw__composer_avatar_size = 0x7f0600fa;
    public static final int tw__composer_char_count_height = 0x7f0600fb;
    public static final int tw__composer_close_size = 0x7f0600fc;
    public static final int tw__composer_divider_height = 0x7f0600fd;
    public static final int tw__composer_font_size_small = 0x7f0600fe;
    public static final int tw__composer_logo_height = 0x7f0600ff;
    public static final int tw__composer_logo_width = 0x7f060100;
    public static final int tw__composer_spacing_large = 0x7f060101;
    public static final int tw__composer_spacing_medium = 0x7f060102;
    public static final int tw__composer_spacing_small = 0x7f060103;
    public static final int tw__composer_tweet_btn_height = 0x7f060104;
    public static final int tw__composer_tweet_btn_radius = 0x7f060105;
    public static final int tw__login_btn_drawable_padding = 0x7f060106;
    public static final int tw__login_btn_height = 0x7f060107;
    public static final int tw__login_btn_left_padding = 0x7f060108;
    public static final int tw__login_btn_radius = 0x7f060109;
    public static final int tw__login_btn_right_padding = 0x7f06010a;
    public static final int tw__login_btn_text_size = 0x7f06010b;

    private dimen() {}
  }

  public static final class drawable {
    public static final int ic_music_close_gray_36dp = 0x7f0700ac;
    public static final int ic_music_next_gray_36dp = 0x7f0700ad;
    public static final int ic_music_pause_gray_36dp = 0x7f0700ae;
    public static final int ic_music_play_gray_36dp = 0x7f0700af;
    public static final int ic_music_prev_gray_36dp = 0x7f0700b0;
    public static final int notification_action_background = 0x7f0700c6;
    public static final int notification_bg = 0x7f0700c7;
    public static final int notification_bg_low = 0x7f0700c8;
    public static final int notification_bg_low_normal = 0x7f0700c9;
    public static final int notification_bg_low_pressed = 0x7f0700ca;
    public static final int notification_bg_normal = 0x7f0700cb;
    public static final int notification_bg_normal_pressed = 0x7f0700cc;
    public static final int notification_icon_background = 0x7f0700cd;
    public static final int notification_template_icon_bg = 0x7f0700ce;
    public static final int notification_template_icon_low_bg = 0x7f0700cf;
    public static final int notification_tile_bg = 0x7f0700d0;
    public static final int notify_panel_notification_icon_bg = 0x7f0700d1;
    public static final int roundshape = 0x7f0700d9;
    public static final int tw__btn_composer_tweet = 0x7f0700df;
    public static final int tw__composer_close = 0x7f0700e0;
    public static final int tw__composer_logo_blue = 0x7f0700e1;
    public static final int tw__composer_logo_white = 0x7f0700e2;
    public static final int tw__ic_logo_default = 0x7f0700e3;
    public static final int tw__login_btn = 0x7f0700e4;
    public static final int tw__login_btn_default = 0x7f0700e5;
    public static final int tw__login_btn_disabled = 0x7f0700e6;
    public static final int tw__login_btn_pressed = 0x7f0700e7;
    public static final int video_view_close = 0x7f0700e8;

    private drawable() {}
  }

  public static final class id {
    public static final int action_container = 0x7f080037;
    public static final int action_divider = 0x7f080039;
    public static final int action_image = 0x7f08003a;
    public static final int action_text = 0x7f080040;
    public static final int actions = 0x7f080041;
    public static final int async = 0x7f080054;
    public static final int blocking = 0x7f080060;
    public static final int chronometer = 0x7f080087;
    public static final int close = 0x7f08008b;
    public static final int close_button = 0x7f08008d;
    public static final int forever = 0x7f0800de;
    public static final int icon = 0x7f0800ee;
    public static final int icon_group = 0x7f0800ef;
    public static final int info = 0x7f0800fa;
    public static final int italic = 0x7f0800fd;
    public static final int line1 = 0x7f08010b;
    public static final int line3 = 0x7f08010c;
    public static final int normal = 0x7f080131;
    public static final int notification_background = 0x7f080133;
    public static final int notification_main_column = 0x7f080134;
    public static final int notification_main_column_container = 0x7f080135;
    public static final int pic = 0x7f08014c;
    public static final int right_icon = 0x7f080161;
    public static final int right_side = 0x7f080162;
    public static final int root_fl = 0x7f080164;
    public static final int tag_transition_group = 0x7f0801b3;
    public static final int tag_unhandled_key_event_manager = 0x7f0801b4;
    public static final int tag_unhandled_key_listeners = 0x7f0801b5;
    public static final int text = 0x7f0801b7;
    public static final int text2 = 0x7f0801b8;
    public static final int time = 0x7f0801c3;
    public static final int title = 0x7f0801c4;
    public static final int tw__author_avatar = 0x7f0801d8;
    public static final int tw__char_count = 0x7f0801d9;
    public static final int tw__composer_close = 0x7f0801da;
    public static final int tw__composer_header = 0x7f0801db;
    public static final int tw__composer_profile_divider = 0x7f0801dc;
    public static final int tw__composer_scroll_view = 0x7f0801dd;
    public static final int tw__composer_toolbar = 0x7f0801de;
    public static final int tw__composer_toolbar_divider = 0x7f0801df;
    public static final int tw__composer_view = 0x7f0801e0;
    public static final int tw__edit_tweet = 0x7f0801e1;
    public static final int tw__image_view = 0x7f0801e2;
    public static final int tw__post_tweet = 0x7f0801e3;
    public static final int tw__spinner = 0x7f0801e4;
    public static final int tw__twitter_logo = 0x7f0801e5;
    public static final int tw__web_view = 0x7f0801e6;
    public static final int video = 0x7f0801ef;
    public static final int vp = 0x7f0801f8;

    private id() {}
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 0x7f090012;

    private integer() {}
  }

  public static final class layout {
    public static final int activity_pinchimage = 0x7f0b001d;
    public static final int gala_video_view_layout = 0x7f0b003d;
    public static final int notification_action = 0x7f0b004a;
    public static final int notification_action_tombstone = 0x7f0b004b;
    public static final int notification_template_custom_big = 0x7f0b0052;
    public static final int notification_template_icon_group = 0x7f0b0053;
    public static final int notification_template_part_chronometer = 0x7f0b0057;
    public static final int notification_template_part_time = 0x7f0b0058;
    public static final int photo_item = 0x7f0b005c;
    public static final int tw__activity_composer = 0x7f0b0064;
    public static final int tw__activity_oauth = 0x7f0b0065;
    public static final int tw__composer_view = 0x7f0b0066;

    private layout() {}
  }

  public static final class string {
    public static final int status_bar_notification_info_overflow = 0x7f0f00df;
    public static final int tw__composer_hint = 0x7f0f00e0;
    public static final int tw__login_btn_txt = 0x7f0f00e1;
    public static final int tw__max_tweet_chars = 0x7f0f00e2;
    public static final int tw__post_tweet = 0x7f0f00e3;

    private string() {}
  }

  public static final class style {
    public static final int ComposerDark = 0x7f1000cb;
    public static final int ComposerLight = 0x7f1000cc;
    public static final int TextAppearance_Compat_Notification = 0x7f100132;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f100133;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f100135;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f100138;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f10013a;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f1001e8;
    public static final int Widget_Compat_NotificationActionText = 0x7f1001e9;
    public static final int tw__ComposerAvatar = 0x7f100222;
    public static final int tw__ComposerCharCount = 0x7f100223;
    public static final int tw__ComposerCharCountOverflow = 0x7f100224;
    public static final int tw__ComposerClose = 0x7f100225;
    public static final int tw__ComposerDivider = 0x7f100226;
    public static final int tw__ComposerToolbar = 0x7f100227;
    public static final int tw__ComposerTweetButton = 0x7f100228;
    public static final int tw__EditTweet = 0x7f100229;

    private style() {}
  }

  public static final class styleable {
    public static final int[] ColorStateListItem = { 0x010101a5, 0x0101031f, 0x01010647, 0x7f03002b, 0x7f03018a };
    public static final int ColorStateListItem_alpha = 3;
    public static final int ColorStateListItem_android_alpha = 1;
    public static final int ColorStateListItem_android_color = 0;
    public static final int ColorStateListItem_android_lStar = 2;
    public static final int ColorStateListItem_lStar = 4;
    public static final int[] FontFamily = {
        0x7f030146, 0x7f030147, 0x7f030148, 0x7f030149,
        0x7f03014a, 0x7f03014b, 0x7f03014c
    };
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
    public static final int FontFamily_fontProviderSystemFontFamily = 6;
    public static final int[] FontFamilyFont = {
        0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
        0x01010570, 0x7f030144, 0x7f03014d, 0x7f03014e,
        0x7f03014f, 0x7f030304
    };
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_android_ttcIndex = 3;
    public static final int FontFamilyFont_font = 5;
    public static final int FontFamilyFont_fontStyle = 6;
    public static final int FontFamilyFont_fontVariationSettings = 7;
    public static final int FontFamilyFont_fontWeight = 8;
    public static final int FontFamilyFont_ttcIndex = 9;
    public static final int[] GalaBaseEmojiFilterEditText = {
        0x7f030115, 0x7f03012e, 0x7f030177, 0x7f030178,
        0x7f0301f1
    };
    public static final int GalaBaseEmojiFilterEditText_emojiFilterable = 0;
    public static final int GalaBaseEmojiFilterEditText_filterSpace = 1;
    public static final int GalaBaseEmojiFilterEditText_inputLength = 2;
    public static final int GalaBaseEmojiFilterEditText_inputTypeEnum = 3;
    public static final int GalaBaseEmojiFilterEditText_maxNum = 4;
    public static final int[] GradientColor = {
        0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2,
        0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
        0x01010510, 0x01010511, 0x01010512, 0x01010513
    };
    public static final int GradientColor_android_centerColor = 7;
    /**
     * Defines the center x coordinate of the gradient used in a radial
     * gradient. If this value is a floating point value, it is a percentage of
     * the width; for example, 0.5 indicates 50% of the width. Otherwise this
     * is considered to be an absolute value.
     */
    public static final int GradientColor_android_centerX = 3;
    /**
     * Defines the center y coordinate of the gradient used in a radial
     * gradient. If this value is a floating point value, it is a percentage of
     * the height; for example, 0.5 indicates 50% of the height. Otherwise this
     * is considered to be an absolute value.
     */
    public static final int GradientColor_android_centerY = 4;
    public static final int GradientColor_android_endColor = 1;
    public static final int GradientColor_android_endX = 10;
    public static final int GradientColor_android_endY = 11;
    public static final int GradientColor_android_gradientRadius = 5;
    public static final int GradientColor_android_startColor = 0;
    public static final int GradientColor_android_startX = 8;
    public static final int GradientColor_android_startY = 9;
    public static final int GradientColor_android_tileMode = 6;
    public static final int GradientColor_android_type = 2;
    public static final int[] GradientColorItem = { 0x010101a5, 0x01010514 };
    public static final int GradientColorItem_android_color = 0;
    public static final int GradientColorItem_android_offset = 1;

    private styleable() {}
  }

  public static final class xml {
    public static final int gala_file_provider_paths = 0x7f120002;

    private xml() {}
  }
}

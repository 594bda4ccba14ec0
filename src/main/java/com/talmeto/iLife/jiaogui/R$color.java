package com.talmeto.iLife.jiaogui;

/**
 * Color ids have the form 0x7f package, 0x06 type, then a 16-bit entry. The 40 entries fill 0x00
 * to 0x27, but not in name order, so never work out one id from its neighbour.
 */
public final class R$color {
    public static final int bg=0x7f060017;
    public static final int black=0x7f060003;
    public static final int black2=0x7f060016;
    public static final int exam_ready=0x7f06000a;
    public static final int exam_result=0x7f060009;
    public static final int exam_summary_grid_error_text_color=0x7f06001f;
    public static final int exam_summary_grid_text_color=0x7f060020;
    public static final int explain_detail=0x7f060012;
    public static final int finish=0x7f06001c;
    public static final int gray=0x7f060015;
    public static final int light=0x7f060014;
    public static final int line_q=0x7f060008;
    public static final int line_s=0x7f060007;
    public static final int list_background=0x7f06001a;
    public static final int ltgray=0x7f060018;
    public static final int ltyellow=0x7f060019;
    public static final int mark_photo_count=0x7f06000d;
    public static final int normal_color=0x7f060005;
    public static final int question_radio_text=0x7f060021;
    public static final int question_radio_text_right=0x7f060022;
    public static final int question_radio_text_wrong=0x7f060023;
    /**
     * Shares its name with drawable radio_select, but the values differ (0x7f06001e vs 0x7f020083)
     * and the two are not interchangeable.
     */
    public static final int radio_select=0x7f06001e;
    public static final int red=0x7f060013;
    public static final int selector_color_black=0x7f060024;
    public static final int selector_color_gray=0x7f060025;
    public static final int selector_color_light=0x7f060026;
    public static final int selector_color_red=0x7f060027;
    public static final int share_title=0x7f06000b;
    public static final int share_word=0x7f06000c;
    public static final int statistics_right=0x7f060010;
    public static final int statistics_total=0x7f06000f;
    public static final int statistics_wrong=0x7f060011;
    public static final int text_s=0x7f06000e;
    public static final int topic_bg=0x7f060004;
    public static final int topic_count=0x7f060006;
    public static final int translucent=0x7f060002;
    public static final int unfinish=0x7f06001d;
    public static final int white=0x7f060000;
    public static final int wrong=0x7f06001b;
    public static final int yellow=0x7f060001;
}

package com.talmeto.iLife.jiaogui;

/**
 * Dimension ids with type byte 0x07; the 17 entries fill 0x00 to 0x10. Each is an id to resolve,
 * not a size in pixels or dip.
 */
public final class R$dimen {
    public static final int dimen_120_dip=0x7f07000c;
    public static final int dimen_14_dip=0x7f070008;
    public static final int dimen_245_dip=0x7f07000f;
    public static final int dimen_25_dip=0x7f070009;
    public static final int dimen_264_dip=0x7f070010;
    public static final int dimen_300_dip=0x7f07000a;
    public static final int dimen_30_dip=0x7f07000d;
    public static final int dimen_354_dip=0x7f07000b;
    public static final int dimen_82_dip=0x7f07000e;
    public static final int exam2_timer_txt_size=0x7f070006;
    public static final int illustration_image_max_width=0x7f070000;
    public static final int illustration_scroll_padding=0x7f070005;
    public static final int main_exercise_margin_top=0x7f070007;
    public static final int qestion_radio_draw_padding=0x7f070003;
    public static final int question_radio_padding=0x7f070002;
    public static final int question_radio_text_size=0x7f070001;
    public static final int question_text_size=0x7f070004;
}

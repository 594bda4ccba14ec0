package com.talmeto.iLife.jiaogui;

/**
 * Style ids with type byte 0x09; the five entries fill 0x00 to 0x04.
 */
public final class R$style {
    public static final int InfoPopAnimation=0x7f090003;
    public static final int Theme_IOSched=0x7f090004;
    public static final int dialog=0x7f090001;
    public static final int menu_item=0x7f090000;
    public static final int my_radio_button=0x7f090002;
}

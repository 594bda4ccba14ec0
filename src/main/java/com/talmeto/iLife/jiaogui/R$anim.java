package com.talmeto.iLife.jiaogui;

/**
 * Shares the name capture with R$raw; the type byte (0x04 here, 0x05 there) keeps the two ids
 * apart.
 */
public final class R$anim {
    public static final int capture=0x7f040000;
    public static final int cycle=0x7f040001;
    public static final int shake_x=0x7f040002;
    public static final int shake_y=0x7f040003;
    public static final int umeng_share_popup_enter=0x7f040004;
    public static final int umeng_share_popup_exit=0x7f040005;
}

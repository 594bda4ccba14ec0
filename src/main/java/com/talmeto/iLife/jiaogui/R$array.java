package com.talmeto.iLife.jiaogui;

/**
 * Array resource ids with type byte 0x0a; there are two entries, 0x0000 and 0x0001.
 */
public final class R$array {
    public static final int UMageList=0x7f0a0000;
    public static final int UMgenderList=0x7f0a0001;
}

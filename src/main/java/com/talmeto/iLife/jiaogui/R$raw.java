package com.talmeto.iLife.jiaogui;

/**
 * Raw resource; capture in R$anim is a separate id (0x7f040000).
 */
public final class R$raw {
    public static final int capture=0x7f050000;
}

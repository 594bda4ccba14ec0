package com.talmeto.iLife.jiaogui;

/** 自动生成,每次编译后更新,因此不要手工修改 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
}

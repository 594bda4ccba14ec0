package com.talmeto.iLife.jiaogui;

public final class R {
}

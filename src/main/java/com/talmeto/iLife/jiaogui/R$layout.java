package com.talmeto.iLife.jiaogui;

/**
 * Layout ids with type byte 0x03; the 39 entries fill 0x00 to 0x26. Names shared with R$id or
 * R$drawable (main, select_city, splash) carry different numbers, and only these inflate a layout.
 */
public final class R$layout {
    public static final int about=0x7f030000;
    public static final int base_layout=0x7f030001;
    public static final int common_header=0x7f030002;
    public static final int common_list=0x7f030003;
    public static final int common_list_item=0x7f030004;
    public static final int exam_main=0x7f030005;
    public static final int exam_result=0x7f030006;
    public static final int exam_summary=0x7f030007;
    public static final int exam_summary_grid_item=0x7f030008;
    public static final int illustraion=0x7f030009;
    public static final int illustraion_panel=0x7f03000a;
    public static final int item_exercise_menu=0x7f03000b;
    public static final int main=0x7f03000c;
    public static final int panel_exercise=0x7f03000d;
    public static final int panel_mark=0x7f03000e;
    public static final int panel_more_option=0x7f03000f;
    public static final int panel_skill=0x7f030010;
    public static final int practice=0x7f030011;
    public static final int question_panel=0x7f030012;
    public static final int select_area=0x7f030013;
    public static final int select_car_style=0x7f030014;
    public static final int select_city=0x7f030015;
    public static final int select_city_item=0x7f030016;
    public static final int share=0x7f030017;
    public static final int show_text_content=0x7f030018;
    public static final int skill_grid_item=0x7f030019;
    public static final int splash=0x7f03001a;
    /**
     * The umeng_fb_ layouts run from 0x1b to 0x23, and umeng_share_ from 0x24 to 0x26, at the end
     * of the range.
     */
    public static final int umeng_fb_atom=0x7f03001b;
    public static final int umeng_fb_conversation=0x7f03001c;
    public static final int umeng_fb_conversation_item=0x7f03001d;
    public static final int umeng_fb_conversations=0x7f03001e;
    public static final int umeng_fb_conversations_item=0x7f03001f;
    public static final int umeng_fb_download_notification=0x7f030020;
    public static final int umeng_fb_list_item=0x7f030021;
    public static final int umeng_fb_new_reply_alert_dialog=0x7f030022;
    public static final int umeng_fb_send_feedback=0x7f030023;
    public static final int umeng_share_shareto=0x7f030024;
    public static final int umeng_share_topics=0x7f030025;
    public static final int umeng_share_update=0x7f030026;
}

package com.talmeto.iLife.jiaogui;

/**
 * Drawable ids take the form 0xPPTTEEEE: 0x7f is the app package, 0x02 is the type and the low 16
 * bits are the entry. The 228 entries fill 0x0000 to 0x00e3 with no gap (0xe3 + 1 = 228). These
 * are compile-time constants, so Java copies each value into every class that uses it. A changed
 * value only takes effect once those classes are rebuilt, and it must still match the packaged
 * resource table.
 */
public final class R$drawable {
    public static final int area_bg=0x7f020000;
    public static final int arrow_right=0x7f020001;
    public static final int arrow_right_red=0x7f020002;
    public static final int back=0x7f020003;
    public static final int bg_common_list_item=0x7f020004;
    public static final int bg_main_panel=0x7f020005;
    public static final int bg_point=0x7f020006;
    public static final int bg_radio_button=0x7f020007;
    public static final int bg_round_corner_panel=0x7f020008;
    public static final int blank=0x7f020009;
    public static final int bottom_bg=0x7f02000a;
    public static final int bottom_bg_down=0x7f02000b;
    public static final int btn_ad_close=0x7f02000c;
    public static final int btn_bg=0x7f02000d;
    public static final int btn_bg_b=0x7f02000e;
    public static final int btn_bg_b_pressed=0x7f02000f;
    public static final int btn_bg_pressed=0x7f020010;
    /**
     * The btn_share_ qq, sina, renren and other sets each have a plain id plus _n and _s ids. Keep
     * all three together when renaming one set. R$id reuses the btn_share_ names for views with
     * different values.
     */
    public static final int btn_share_other=0x7f020011;
    public static final int btn_share_other_n=0x7f020012;
    public static final int btn_share_other_s=0x7f020013;
    public static final int btn_share_qq=0x7f020014;
    public static final int btn_share_qq_n=0x7f020015;
    public static final int btn_share_qq_s=0x7f020016;
    public static final int btn_share_renren=0x7f020017;
    public static final int btn_share_renren_n=0x7f020018;
    public static final int btn_share_renren_s=0x7f020019;
    public static final int btn_share_sina=0x7f02001a;
    public static final int btn_share_sina_n=0x7f02001b;
    public static final int btn_share_sina_s=0x7f02001c;
    /**
     * button_down and button_up are two separate ids. Any int is accepted where a drawable id is
     * expected, so swapping them still compiles.
     */
    public static final int button_down=0x7f02001d;
    public static final int button_up=0x7f02001e;
    public static final int exam_grid_view_selector=0x7f02001f;
    public static final int exam_summary_textview_done=0x7f020020;
    public static final int exam_summary_textview_notdo=0x7f020021;
    public static final int exam_summary_textview_wrong=0x7f020022;
    public static final int exercise_ad_close_n=0x7f020023;
    public static final int exercise_ad_close_s=0x7f020024;
    public static final int exercise_bg_a=0x7f020025;
    public static final int exercise_bg_c=0x7f020026;
    public static final int exercise_bg_n=0x7f020027;
    public static final int exercise_bg_w=0x7f020028;
    public static final int exercise_option=0x7f020029;
    public static final int exercise_option_f=0x7f02002a;
    public static final int exercise_option_n=0x7f02002b;
    public static final int exercise_option_s=0x7f02002c;
    public static final int exercise_option_t=0x7f02002d;
    public static final int exercise_particular_bg=0x7f02002e;
    public static final int failed_exam=0x7f02002f;
    public static final int go_back_down=0x7f020030;
    public static final int go_back_up=0x7f020031;
    /**
     * grid_menu_ and home_ below use the same eight suffixes, but each pairing has its own id. A
     * lookup keyed by suffix must pick the right prefix.
     */
    public static final int grid_menu_hyfx=0x7f020032;
    public static final int grid_menu_jptj=0x7f020033;
    public static final int grid_menu_mnks=0x7f020034;
    public static final int grid_menu_sjlx=0x7f020035;
    public static final int grid_menu_sxlx=0x7f020036;
    public static final int grid_menu_wdct=0x7f020037;
    public static final int grid_menu_wdsc=0x7f020038;
    public static final int grid_menu_zjlx=0x7f020039;
    public static final int home_hyfx=0x7f02003a;
    public static final int home_jptj=0x7f02003b;
    public static final int home_mnks=0x7f02003c;
    public static final int home_sjlx=0x7f02003d;
    public static final int home_sxlx=0x7f02003e;
    public static final int home_wdct=0x7f02003f;
    public static final int home_wdsc=0x7f020040;
    public static final int home_zjlx=0x7f020041;
    /**
     * A plain icon name and its _n or _pressed variants are unrelated ints; nothing here links a
     * variant back to its base.
     */
    public static final int icon_accident=0x7f020042;
    public static final int icon_cancel=0x7f020043;
    public static final int icon_cancel_n=0x7f020044;
    public static final int icon_cancel_pressed=0x7f020045;
    public static final int icon_chart=0x7f020046;
    public static final int icon_favor=0x7f020047;
    public static final int icon_favor_pressed=0x7f020048;
    public static final int icon_finish=0x7f020049;
    public static final int icon_finish_n=0x7f02004a;
    public static final int icon_finish_pressed=0x7f02004b;
    public static final int icon_gesture=0x7f02004c;
    public static final int icon_imglist=0x7f02004d;
    public static final int icon_lawlist=0x7f02004e;
    public static final int icon_list=0x7f02004f;
    public static final int icon_main_exercise=0x7f020050;
    public static final int icon_main_law=0x7f020051;
    public static final int icon_main_mark=0x7f020052;
    public static final int icon_main_more=0x7f020053;
    public static final int icon_main_skill=0x7f020054;
    public static final int icon_mode=0x7f020055;
    public static final int icon_mode_answer=0x7f020056;
    public static final int icon_mode_answer_n=0x7f020057;
    public static final int icon_mode_answer_pressed=0x7f020058;
    public static final int icon_mode_normal=0x7f020059;
    public static final int icon_mode_pressed=0x7f02005a;
    public static final int icon_more=0x7f02005b;
    public static final int icon_more_pressed=0x7f02005c;
    public static final int icon_next=0x7f02005d;
    public static final int icon_next_n=0x7f02005e;
    public static final int icon_next_n_pressed=0x7f02005f;
    public static final int icon_ok=0x7f020060;
    public static final int icon_ok_pressed=0x7f020061;
    public static final int icon_practise=0x7f020062;
    public static final int icon_practise_pressed=0x7f020063;
    public static final int icon_pre=0x7f020064;
    public static final int icon_previous=0x7f020065;
    public static final int icon_previous_pressed=0x7f020066;
    public static final int icon_remove=0x7f020067;
    public static final int icon_remove_pressd=0x7f020068;
    public static final int icon_rule=0x7f020069;
    public static final int icon_rule_pressed=0x7f02006a;
    public static final int icon_share=0x7f02006b;
    public static final int icon_share_n=0x7f02006c;
    public static final int icon_share_pressed=0x7f02006d;
    public static final int icon_sign=0x7f02006e;
    public static final int icon_sign_pressed=0x7f02006f;
    public static final int icon_skill=0x7f020070;
    public static final int icon_skill_pressed=0x7f020071;
    public static final int icon_skilllist=0x7f020072;
    public static final int icon_unfinished=0x7f020073;
    public static final int icon_unfinished_n=0x7f020074;
    public static final int icon_unfinished_pressed=0x7f020075;
    public static final int line=0x7f020076;
    public static final int list_item_cover_bottom=0x7f020077;
    public static final int list_item_cover_bottom2=0x7f020078;
    public static final int list_item_cover_center=0x7f020079;
    public static final int list_item_cover_center2=0x7f02007a;
    public static final int list_item_cover_top=0x7f02007b;
    public static final int list_item_cover_top2=0x7f02007c;
    public static final int list_selected=0x7f02007d;
    public static final int logo=0x7f02007e;
    public static final int mark_bg=0x7f02007f;
    public static final int merit_bad=0x7f020080;
    public static final int merit_good=0x7f020081;
    public static final int passed_exam=0x7f020082;
    /**
     * Also a name in R$color with a different value. The compiler will not catch the color id
     * passed where a drawable id belongs.
     */
    public static final int radio_select=0x7f020083;
    public static final int red_car=0x7f020084;
    public static final int selector_arrow_right=0x7f020085;
    public static final int selector_bg_bottom_btn=0x7f020086;
    public static final int selector_btn_red=0x7f020087;
    public static final int selector_common_btn=0x7f020088;
    public static final int selector_favor_btn=0x7f020089;
    /**
     * Same name as layout splash (0x7f03001a); the type byte decides which resource is loaded.
     */
    public static final int splash=0x7f02008a;
    public static final int top_bg=0x7f02008b;
    public static final int top_left=0x7f02008c;
    public static final int top_left_area_n=0x7f02008d;
    public static final int top_left_area_s=0x7f02008e;
    public static final int top_left_btn_down=0x7f02008f;
    public static final int top_left_btn_up=0x7f020090;
    public static final int top_logo=0x7f020091;
    public static final int top_right=0x7f020092;
    public static final int top_right_carstyle_n=0x7f020093;
    public static final int top_right_carstyle_s=0x7f020094;
    public static final int touxiang=0x7f020095;
    /**
     * The umeng_analyse_ entries and the umeng_fb_ entries starting at 0x7f0200ac have mostly
     * matching suffixes. They are distinct ids, so switching prefixes changes which image is used.
     */
    public static final int umeng_analyse_blank_selector=0x7f020096;
    public static final int umeng_analyse_bottom_banner=0x7f020097;
    public static final int umeng_analyse_dev_bubble=0x7f020098;
    public static final int umeng_analyse_feedback_bar_bg=0x7f020099;
    public static final int umeng_analyse_feedback_list_item=0x7f02009a;
    public static final int umeng_analyse_feedback_list_item_pressed=0x7f02009b;
    public static final int umeng_analyse_feedback_list_item_selector=0x7f02009c;
    public static final int umeng_analyse_feedback_statusbar_icon=0x7f02009d;
    public static final int umeng_analyse_gradient_green=0x7f02009e;
    public static final int umeng_analyse_gradient_orange=0x7f02009f;
    public static final int umeng_analyse_gray_frame=0x7f0200a0;
    public static final int umeng_analyse_point_new=0x7f0200a1;
    public static final int umeng_analyse_point_normal=0x7f0200a2;
    public static final int umeng_analyse_see_list_normal=0x7f0200a3;
    public static final int umeng_analyse_see_list_pressed=0x7f0200a4;
    public static final int umeng_analyse_see_list_selector=0x7f0200a5;
    public static final int umeng_analyse_submit_selector=0x7f0200a6;
    public static final int umeng_analyse_top_banner=0x7f0200a7;
    public static final int umeng_analyse_user_bubble=0x7f0200a8;
    public static final int umeng_analyse_write_feedback_normal=0x7f0200a9;
    public static final int umeng_analyse_write_feedback_pressed=0x7f0200aa;
    public static final int umeng_analyse_write_feedback_selector=0x7f0200ab;
    public static final int umeng_fb_bar_bg=0x7f0200ac;
    public static final int umeng_fb_blank_selector=0x7f0200ad;
    public static final int umeng_fb_bottom_banner=0x7f0200ae;
    public static final int umeng_fb_dev_bubble=0x7f0200af;
    public static final int umeng_fb_gradient_green=0x7f0200b0;
    public static final int umeng_fb_gradient_orange=0x7f0200b1;
    public static final int umeng_fb_gray_frame=0x7f0200b2;
    public static final int umeng_fb_list_item=0x7f0200b3;
    public static final int umeng_fb_list_item_pressed=0x7f0200b4;
    public static final int umeng_fb_list_item_selector=0x7f0200b5;
    public static final int umeng_fb_point_new=0x7f0200b6;
    public static final int umeng_fb_point_normal=0x7f0200b7;
    public static final int umeng_fb_see_list_normal=0x7f0200b8;
    public static final int umeng_fb_see_list_pressed=0x7f0200b9;
    public static final int umeng_fb_see_list_selector=0x7f0200ba;
    public static final int umeng_fb_statusbar_icon=0x7f0200bb;
    public static final int umeng_fb_submit_selector=0x7f0200bc;
    public static final int umeng_fb_top_banner=0x7f0200bd;
    public static final int umeng_fb_user_bubble=0x7f0200be;
    public static final int umeng_fb_write_normal=0x7f0200bf;
    public static final int umeng_fb_write_pressed=0x7f0200c0;
    public static final int umeng_fb_write_selector=0x7f0200c1;
    public static final int umeng_share_bg_gridview=0x7f0200c2;
    public static final int umeng_share_bg_shareitem_nor=0x7f0200c3;
    public static final int umeng_share_bg_shareitem_sel=0x7f0200c4;
    /**
     * face_01 to face_12 are consecutive (0xc5 to 0xd0), but list them by name rather than adding
     * an offset to face_01.
     */
    public static final int umeng_share_face_01=0x7f0200c5;
    public static final int umeng_share_face_02=0x7f0200c6;
    public static final int umeng_share_face_03=0x7f0200c7;
    public static final int umeng_share_face_04=0x7f0200c8;
    public static final int umeng_share_face_05=0x7f0200c9;
    public static final int umeng_share_face_06=0x7f0200ca;
    public static final int umeng_share_face_07=0x7f0200cb;
    public static final int umeng_share_face_08=0x7f0200cc;
    public static final int umeng_share_face_09=0x7f0200cd;
    public static final int umeng_share_face_10=0x7f0200ce;
    public static final int umeng_share_face_11=0x7f0200cf;
    public static final int umeng_share_face_12=0x7f0200d0;
    public static final int umeng_share_gridview_item=0x7f0200d1;
    public static final int umeng_share_gridview_item_sel=0x7f0200d2;
    public static final int umeng_share_logo_doub=0x7f0200d3;
    public static final int umeng_share_logo_renren=0x7f0200d4;
    public static final int umeng_share_logo_sina=0x7f0200d5;
    public static final int umeng_share_logo_tenc=0x7f0200d6;
    public static final int umeng_share_send=0x7f0200d7;
    public static final int umeng_share_send_button_nor=0x7f0200d8;
    public static final int umeng_share_send_button_sel=0x7f0200d9;
    public static final int umeng_share_shareitem=0x7f0200da;
    public static final int umeng_share_shareto=0x7f0200db;
    public static final int umeng_share_shareto_stroke=0x7f0200dc;
    public static final int umeng_share_shareto_title=0x7f0200dd;
    public static final int umeng_share_update_bottom=0x7f0200de;
    public static final int umeng_share_update_button=0x7f0200df;
    public static final int umeng_share_update_button_nor=0x7f0200e0;
    public static final int umeng_share_update_button_sel=0x7f0200e1;
    public static final int umeng_share_update_main=0x7f0200e2;
    /**
     * Highest entry: 0x7f0200e3 - 0x7f020000 = 227, the 228th slot.
     */
    public static final int view_bg=0x7f0200e3;
}

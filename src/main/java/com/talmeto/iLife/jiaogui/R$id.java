package com.talmeto.iLife.jiaogui;

/**
 * View ids with type byte 0x0b; the 146 entries fill 0x0000 to 0x0091. One id can appear in
 * several layouts, so a lookup only finds the view in the hierarchy it is run on.
 */
public final class R$id {
    /**
     * The leading underscore is part of the name; main_panel below is a separate id (0x7f0b001a).
     */
    public static final int _main_panel=0x7f0b0004;
    public static final int ad_content_view=0x7f0b0053;
    public static final int ad_exercise=0x7f0b0028;
    public static final int ad_illustraion=0x7f0b0019;
    public static final int ad_practice=0x7f0b0034;
    public static final int background=0x7f0b0083;
    public static final int bottom=0x7f0b0089;
    public static final int bottom_panel=0x7f0b000e;
    public static final int btn=0x7f0b007d;
    public static final int btnFaces=0x7f0b008e;
    public static final int btnFrom=0x7f0b0090;
    public static final int btnSend=0x7f0b0091;
    public static final int btnToRenR=0x7f0b0081;
    public static final int btnToSina=0x7f0b007f;
    public static final int btnToTenc=0x7f0b007c;
    public static final int btnTopic=0x7f0b008f;
    public static final int btn_close_ad=0x7f0b0038;
    public static final int btn_exam=0x7f0b000d;
    public static final int btn_exit=0x7f0b0010;
    public static final int btn_next=0x7f0b0018;
    public static final int btn_previous=0x7f0b0016;
    public static final int btn_second=0x7f0b0032;
    /**
     * These names match drawables in R$drawable, but the values differ. Passing a view id as an
     * image id, or the reverse, still compiles.
     */
    public static final int btn_share_other=0x7f0b004f;
    public static final int btn_share_qq=0x7f0b004c;
    public static final int btn_share_renren=0x7f0b004e;
    public static final int btn_share_sina=0x7f0b004d;
    public static final int btn_third=0x7f0b0033;
    public static final int btn_view_answer=0x7f0b000f;
    public static final int cancel=0x7f0b0047;
    public static final int container=0x7f0b0045;
    public static final int content_bg=0x7f0b0039;
    public static final int copy_right=0x7f0b0003;
    public static final int edit=0x7f0b008a;
    public static final int exam_area=0x7f0b0044;
    public static final int exam_result_bg=0x7f0b0011;
    public static final int exam_result_image=0x7f0b0012;
    public static final int exam_result_mark=0x7f0b0013;
    public static final int exam_result_time=0x7f0b0014;
    public static final int exam_summary_grid=0x7f0b0015;
    public static final int explain_content=0x7f0b0043;
    public static final int explain_detail=0x7f0b0041;
    public static final int footer=0x7f0b0021;
    public static final int gridMenu=0x7f0b0029;
    public static final int gridView=0x7f0b008d;
    public static final int header=0x7f0b001e;
    public static final int image=0x7f0b008b;
    public static final int image_view=0x7f0b0009;
    public static final int list_view=0x7f0b004a;
    public static final int logoView=0x7f0b0058;
    /**
     * main also names a layout (0x7f03000c); this one is a view id.
     */
    public static final int main=0x7f0b0088;
    public static final int main_left=0x7f0b001f;
    public static final int main_panel=0x7f0b001a;
    public static final int main_right=0x7f0b0020;
    public static final int menuIcon=0x7f0b001c;
    public static final int menuTitle=0x7f0b001d;
    public static final int my_list=0x7f0b0008;
    public static final int nickName=0x7f0b008c;
    public static final int ok=0x7f0b0046;
    public static final int option_about=0x7f0b0030;
    public static final int option_check_update=0x7f0b002f;
    public static final int option_feedback=0x7f0b002e;
    public static final int option_jptj=0x7f0b002d;
    public static final int panel1=0x7f0b0000;
    public static final int panel2=0x7f0b0001;
    public static final int questionViewPager=0x7f0b0035;
    public static final int question_content=0x7f0b003a;
    public static final int question_image=0x7f0b003b;
    public static final int question_panel_ad_top_panel=0x7f0b0036;
    public static final int question_panel_bottom_webview=0x7f0b0042;
    public static final int question_panel_top_webview=0x7f0b0037;
    /**
     * radio1 to radio4 hold consecutive values, 0x3d to 0x40, just after radio_group at 0x3c.
     * Nothing here keeps that order, so map answers to ids by name rather than adding to radio1.
     */
    public static final int radio1=0x7f0b003d;
    public static final int radio2=0x7f0b003e;
    public static final int radio3=0x7f0b003f;
    public static final int radio4=0x7f0b0040;
    public static final int radio_group=0x7f0b003c;
    /**
     * These values run radio_practice 0x23, radio_mark, radio_skill, radio_law, radio_more 0x27,
     * which is not the alphabetical order listed here.
     */
    public static final int radio_law=0x7f0b0026;
    public static final int radio_mark=0x7f0b0024;
    public static final int radio_more=0x7f0b0027;
    public static final int radio_practice=0x7f0b0023;
    public static final int radio_skill=0x7f0b0025;
    public static final int rg=0x7f0b0022;
    /**
     * select_city is also a layout name (0x7f030015); this field is the view id.
     */
    public static final int select_city=0x7f0b0049;
    public static final int select_city_selected_city=0x7f0b0048;
    public static final int share_edit_text=0x7f0b0052;
    public static final int share_image1=0x7f0b0050;
    public static final int share_image2=0x7f0b0051;
    public static final int shareto=0x7f0b007a;
    public static final int shareto_top=0x7f0b007b;
    public static final int show_html=0x7f0b0056;
    public static final int show_text=0x7f0b0054;
    public static final int skill_btn=0x7f0b0057;
    public static final int skill_grid=0x7f0b0031;
    public static final int text_city=0x7f0b004b;
    public static final int text_content=0x7f0b0055;
    public static final int text_sub_title=0x7f0b000b;
    public static final int text_title=0x7f0b000a;
    public static final int text_view=0x7f0b001b;
    public static final int title=0x7f0b0085;
    public static final int title_bar=0x7f0b0084;
    public static final int top_back=0x7f0b0005;
    public static final int top_btn=0x7f0b0007;
    public static final int top_title=0x7f0b0006;
    public static final int topic_listview=0x7f0b0086;
    public static final int traffic_accident=0x7f0b002c;
    public static final int traffic_gesture=0x7f0b002b;
    public static final int traffic_mark=0x7f0b002a;
    public static final int tvrenr=0x7f0b0082;
    public static final int tvsina=0x7f0b0080;
    public static final int tvtenc=0x7f0b007e;
    public static final int txt_car_style=0x7f0b000c;
    public static final int txt_label=0x7f0b0017;
    public static final int txt_version=0x7f0b0002;
    /**
     * The 33 umeng_fb_ ids fill 0x59 to 0x79 with no gap (0x79 - 0x59 + 1 = 33).
     */
    public static final int umeng_fb_age_spinner=0x7f0b0077;
    public static final int umeng_fb_app=0x7f0b0068;
    public static final int umeng_fb_appIcon=0x7f0b0069;
    public static final int umeng_fb_atomLinearLayout=0x7f0b0059;
    public static final int umeng_fb_atom_left_margin=0x7f0b005a;
    public static final int umeng_fb_atom_right_margin=0x7f0b005e;
    public static final int umeng_fb_atomtxt=0x7f0b005c;
    public static final int umeng_fb_bottom_sub=0x7f0b0060;
    public static final int umeng_fb_btnSendFb=0x7f0b0062;
    public static final int umeng_fb_bubble=0x7f0b005b;
    public static final int umeng_fb_content=0x7f0b0076;
    public static final int umeng_fb_conversation_title=0x7f0b005f;
    public static final int umeng_fb_description=0x7f0b006d;
    public static final int umeng_fb_dev_reply=0x7f0b0066;
    public static final int umeng_fb_editTxtFb=0x7f0b0061;
    public static final int umeng_fb_exitBtn=0x7f0b0071;
    public static final int umeng_fb_feedbackpreview=0x7f0b0065;
    public static final int umeng_fb_gender_spinner=0x7f0b0078;
    public static final int umeng_fb_goback_btn=0x7f0b0074;
    public static final int umeng_fb_imgBtn_submitFb=0x7f0b0063;
    public static final int umeng_fb_new_dev_reply_box=0x7f0b0070;
    public static final int umeng_fb_new_reply_alert_title=0x7f0b006f;
    public static final int umeng_fb_new_reply_notifier=0x7f0b0064;
    public static final int umeng_fb_notification=0x7f0b006b;
    public static final int umeng_fb_progress_bar=0x7f0b006e;
    public static final int umeng_fb_progress_text=0x7f0b006a;
    public static final int umeng_fb_rootId=0x7f0b0073;
    public static final int umeng_fb_see_detail_btn=0x7f0b0072;
    public static final int umeng_fb_see_list_btn=0x7f0b0075;
    public static final int umeng_fb_state_or_date=0x7f0b0067;
    public static final int umeng_fb_stateOrTime=0x7f0b005d;
    public static final int umeng_fb_submit=0x7f0b0079;
    public static final int umeng_fb_title=0x7f0b006c;
    public static final int wordCount=0x7f0b0087;
}

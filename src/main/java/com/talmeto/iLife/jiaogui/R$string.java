package com.talmeto.iLife.jiaogui;

/**
 * String ids with type byte 0x08; the 74 entries fill 0x00 to 0x49. They are listed by name but
 * numbered in a different order: app_name is 0x0000, while the UM entries start at 0x000a. An id
 * is not the text, so resolve it before comparing or joining strings.
 */
public final class R$string {
    public static final int UMAppUpdate=0x7f08002b;
    public static final int UMBreak_Network=0x7f080026;
    public static final int UMContentTooLong=0x7f08000b;
    public static final int UMDeleteFeedback=0x7f080020;
    public static final int UMDeleteMsg=0x7f080022;
    public static final int UMDeleteThread=0x7f08001e;
    public static final int UMDialog_InstallAPK=0x7f08002f;
    public static final int UMEmptyFbNotAllowed=0x7f08000a;
    public static final int UMFbList_ListItem_State_Fail=0x7f08000e;
    public static final int UMFbList_ListItem_State_ReSend=0x7f08000c;
    public static final int UMFbList_ListItem_State_Resending=0x7f080012;
    public static final int UMFbList_ListItem_State_Sending=0x7f08000d;
    public static final int UMFb_Atom_State_Fail=0x7f08000f;
    public static final int UMFb_Atom_State_Resend=0x7f080011;
    public static final int UMFb_Atom_State_Sending=0x7f080010;
    public static final int UMFeedbackContent=0x7f080017;
    public static final int UMFeedbackConversationTitle=0x7f080015;
    public static final int UMFeedbackGoBack=0x7f080019;
    public static final int UMFeedbackGotIt=0x7f08001a;
    public static final int UMFeedbackListTitle=0x7f080014;
    public static final int UMFeedbackSeeDetail=0x7f08001b;
    public static final int UMFeedbackSummit=0x7f080018;
    public static final int UMFeedbackTitle=0x7f080016;
    public static final int UMFeedbackUmengTitle=0x7f080013;
    public static final int UMGprsCondition=0x7f080029;
    public static final int UMNewReplyAlertTitle=0x7f08001d;
    public static final int UMNewReplyFlick=0x7f080023;
    public static final int UMNewReplyHint=0x7f080025;
    public static final int UMNewReplyTitle=0x7f080024;
    public static final int UMNewVersion=0x7f080028;
    public static final int UMNotNow=0x7f08002d;
    public static final int UMResendFeedback=0x7f080021;
    public static final int UMToast_IsUpdating=0x7f08002e;
    public static final int UMUpdateNow=0x7f08002a;
    public static final int UMUpdateTitle=0x7f080027;
    public static final int UMUpdatingNow=0x7f08002c;
    public static final int UMViewFeedback=0x7f08001f;
    public static final int UMViewThread=0x7f08001c;
    public static final int app_name=0x7f080000;
    public static final int exam_area_default=0x7f080003;
    public static final int exam_area_setting_remind=0x7f080002;
    public static final int exam_car_default=0x7f080004;
    public static final int exam_library_desc=0x7f080005;
    public static final int product=0x7f080001;
    /**
     * select_car_radio1 to select_car_radio3 are consecutive (0x06 to 0x08). Still treat them as
     * three names, not a base plus an offset.
     */
    public static final int select_car_radio1=0x7f080006;
    public static final int select_car_radio2=0x7f080007;
    public static final int select_car_radio3=0x7f080008;
    public static final int share_sns_content=0x7f080009;
    /**
     * The umeng_share_ group closes the table at 0x30 to 0x49, listed out of value order. The
     * umeng_share_update_ entries run from 0x34 to 0x41.
     */
    public static final int umeng_share_oauth_linkserver=0x7f080042;
    public static final int umeng_share_renr=0x7f080047;
    public static final int umeng_share_shareto_renr=0x7f080031;
    public static final int umeng_share_shareto_sina=0x7f080032;
    public static final int umeng_share_shareto_tenc=0x7f080033;
    public static final int umeng_share_shareto_top=0x7f080030;
    public static final int umeng_share_sina=0x7f080048;
    public static final int umeng_share_snsservice_linkServer=0x7f080043;
    public static final int umeng_share_snsservice_oauthFailed=0x7f080045;
    public static final int umeng_share_snsservice_oauthSuccessed=0x7f080044;
    public static final int umeng_share_snsservice_noNetwork=0x7f080046;
    public static final int umeng_share_tenc=0x7f080049;
    public static final int umeng_share_update_appBlocked=0x7f080041;
    public static final int umeng_share_update_edittext_hint=0x7f080034;
    public static final int umeng_share_update_send=0x7f080035;
    public static final int umeng_share_update_contentEmpty=0x7f080037;
    public static final int umeng_share_update_imgLoadFailed=0x7f080036;
    public static final int umeng_share_update_uneditTopic=0x7f080038;
    public static final int umeng_share_update_updated=0x7f080039;
    public static final int umeng_share_update_repeated=0x7f08003a;
    public static final int umeng_share_update_fileToLarge=0x7f08003b;
    public static final int umeng_share_update_fileNotExist=0x7f08003c;
    public static final int umeng_share_update_msgLengthExtendsLimit=0x7f08003d;
    public static final int umeng_share_update_networkUnavailable=0x7f08003e;
    public static final int umeng_share_update_extendsSendLimit=0x7f08003f;
    public static final int umeng_share_update_uidNotExist=0x7f080040;
}

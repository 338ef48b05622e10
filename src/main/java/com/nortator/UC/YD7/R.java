package com.nortator.UC.YD7;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int gc_black=0x7f050004;
        public static final int gc_gray=0x7f050003;
        public static final int gc_green=0x7f050000;
        public static final int gc_light_green=0x7f050001;
        public static final int gc_white=0x7f050002;
    }
    public static final class drawable {
        public static final int gc_anim_title=0x7f020000;
        public static final int gc_arrow_big=0x7f020001;
        public static final int gc_arrow_little=0x7f020002;
        public static final int gc_arrow_text=0x7f020003;
        public static final int gc_bg_small=0x7f020004;
        public static final int gc_billing_blue=0x7f020005;
        public static final int gc_billing_blue_selector=0x7f020006;
        public static final int gc_billing_cancel=0x7f020007;
        public static final int gc_billing_cancel_hl=0x7f020008;
        public static final int gc_billing_cancel_selector=0x7f020009;
        public static final int gc_billing_cancel_unenabled=0x7f02000a;
        public static final int gc_billing_divider_line=0x7f02000b;
        public static final int gc_billing_green=0x7f02000c;
        public static final int gc_billing_green_selector=0x7f02000d;
        public static final int gc_billing_hl=0x7f02000e;
        public static final int gc_billing_red=0x7f02000f;
        public static final int gc_billing_red_selector=0x7f020010;
        public static final int gc_billing_unenabled=0x7f020011;
        public static final int gc_center_about=0x7f020012;
        public static final int gc_center_edit=0x7f020013;
        public static final int gc_center_gameshare=0x7f020014;
        public static final int gc_center_help=0x7f020015;
        public static final int gc_center_look=0x7f020016;
        public static final int gc_center_online_service=0x7f020017;
        public static final int gc_center_recharge=0x7f020018;
        public static final int gc_center_safely=0x7f020019;
        public static final int gc_center_save=0x7f02001a;
        public static final int gc_center_transaction_details=0x7f02001b;
        public static final int gc_cmgc_logo_s=0x7f02001c;
        public static final int gc_contract_press=0x7f02001d;
        public static final int gc_default_icon=0x7f02001e;
        public static final int gc_drag_hide=0x7f02001f;
        public static final int gc_edit_del=0x7f020020;
        public static final int gc_exit_share=0x7f020021;
        public static final int gc_game_service_tel=0x7f020022;
        public static final int gc_gamehall=0x7f020023;
        public static final int gc_icon_extend=0x7f020024;
        public static final int gc_icon_shrink=0x7f020025;
        public static final int gc_logo=0x7f020026;
        public static final int gc_member_green=0x7f020027;
        public static final int gc_member_logo=0x7f020028;
        public static final int gc_member_yellow=0x7f020029;
        public static final int gc_more_game=0x7f02002a;
        public static final int gc_net_bg=0x7f02002b;
        public static final int gc_net_black=0x7f02002c;
        public static final int gc_net_no=0x7f02002d;
        public static final int gc_net_no_selector=0x7f02002e;
        public static final int gc_net_yes=0x7f02002f;
        public static final int gc_net_yes_selector=0x7f020030;
        public static final int gc_notification_icon=0x7f020031;
        public static final int gc_online_service_logo=0x7f020032;
        public static final int gc_pay_background=0x7f020033;
        public static final int gc_piccode=0x7f020034;
        public static final int gc_piccode_refresh=0x7f020035;
        public static final int gc_recharge_sale=0x7f020036;
        public static final int gc_recommend_flow_two=0x7f020037;
        public static final int gc_recommend_hall=0x7f020038;
        public static final int gc_share_qq=0x7f020039;
        public static final int gc_share_sina=0x7f02003a;
        public static final int gc_share_sms=0x7f02003b;
        public static final int gc_share_weixin_timeline=0x7f02003c;
        public static final int gc_share_weixinfriend=0x7f02003d;
        public static final int gc_sound_off=0x7f02003e;
        public static final int gc_sound_on=0x7f02003f;
        public static final int gc_start_cmcc=0x7f020040;
        public static final int gc_start_game=0x7f020041;
        public static final int gc_start_login=0x7f020042;
        public static final int gc_start_logo=0x7f020043;
        public static final int gc_step_focused=0x7f020044;
        public static final int gc_step_unfocus=0x7f020045;
        public static final int gc_title_arrow=0x7f020046;
        public static final int gc_title_exit=0x7f020047;
        public static final int gc_title_logo=0x7f020048;
        public static final int gc_user_center=0x7f020049;
        public static final int gc_window=0x7f02004a;
        public static final int ic_launcher=0x7f02004b;
        public static final int icon=0x7f02004c;
        public static final int icon_right=0x7f02004d;
        public static final int pkgame_btn_bg_b=0x7f02004e;
        public static final int pkgame_btn_bg_r=0x7f02004f;
        public static final int pkgame_layout_bg=0x7f020050;
        public static final int pkgame_layout_bg_down=0x7f020051;
        public static final int pkgame_layout_bg_head=0x7f020052;
        public static final int pkgame_layout_bg_up=0x7f020053;
        public static final int pkgame_notify_icon=0x7f020054;
        public static final int tompay_bg_bottom=0x7f020055;
        public static final int tompay_bg_top=0x7f020056;
        public static final int tompay_btn_cancel=0x7f020057;
        public static final int tompay_btn_cl_focus=0x7f020058;
        public static final int tompay_btn_ok_focus=0x7f020059;
        public static final int tompay_btn_pk=0x7f02005a;
        public static final int tompay_divider=0x7f02005b;
        public static final int tompay_icon_title=0x7f02005c;
        public static final int tompay_list_focus=0x7f02005d;
        public static final int tompay_list_icon=0x7f02005e;
        public static final int tompay_list_press=0x7f02005f;
        public static final int tompay_notify_icon=0x7f020060;
        public static final int tompay_pay_focus=0x7f020061;
        public static final int tompay_pay_press=0x7f020062;
    }
    public static final class id {
        public static final int tompay_notify_content=0x7f080002;
        public static final int tompay_notify_image=0x7f080000;
        public static final int tompay_notify_title=0x7f080001;
    }
    public static final class layout {
        public static final int tompay_layout_notification=0x7f030000;
    }
    public static final class raw {
        public static final int opening_sound=0x7f040000;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int g_class_name=0x7f060000;
    }
    public static final class style {
        public static final int Theme_billing_dialog=0x7f070000;
        public static final int tompaystyledialog=0x7f070001;
    }
}

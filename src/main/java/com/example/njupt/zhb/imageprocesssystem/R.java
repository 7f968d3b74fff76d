package com.example.njupt.zhb.imageprocesssystem;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f040002;
        public static final int black_1=0x7f040003;
        public static final int gray=0x7f040004;
        public static final int green=0x7f040000;
        public static final int pink=	0x7f040006;
        public static final int red=	0x7f040005;
        public static final int white=0x7f040001;
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int i_shade=0x7f020001;
        public static final int ic_action_search=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int logo=0x7f020004;
        public static final int message_left_button_normal=0x7f020005;
        public static final int message_left_button_pressed=0x7f020006;
        public static final int message_middle_button_normal=0x7f020007;
        public static final int message_middle_button_pressed=0x7f020008;
        public static final int message_right_button_normal=0x7f020009;
        public static final int message_right_button_pressed=0x7f02000a;
        public static final int nav_menu_bg=0x7f02000b;
        public static final int nav_menu_category=0x7f02000c;
        public static final int nav_menu_category_active=0x7f02000d;
        public static final int nav_menu_home=0x7f02000e;
        public static final int nav_menu_home_selected=0x7f02000f;
        public static final int nav_menu_hot=0x7f020010;
        public static final int nav_menu_hot_selected=0x7f020011;
        public static final int nav_menu_like=0x7f020012;
        public static final int nav_menu_like_active=0x7f020013;
        public static final int nav_menu_me=0x7f020014;
        public static final int nav_menu_me_selected=0x7f020015;
        public static final int palm=0x7f020016;
        public static final int sina=0x7f020017;
        public static final int star1=0x7f020018;
        public static final int star2=0x7f020019;
        public static final int star3=0x7f02001a;
        public static final int star4=0x7f02001b;
        public static final int star5=0x7f02001c;
        public static final int welcome=0x7f02001d;
        public static final int zhb_l=0x7f02001e;
    }
    public static final class id {
        public static final int ImagePath=0x7f080004;
        public static final int LivelineStringtext1=0x7f08000d;
        public static final int LovelineStringtext2=0x7f080010;
        public static final int MyLayout_bottom=0x7f080005;
        public static final int MyLayout_bottom1=0x7f080006;
        public static final int MyLayout_bottom2=0x7f080007;
        public static final int MyLayout_top=0x7f080003;
        public static final int RelativeLayout_bg=0x7f080002;
        public static final int WorklineStringtext3=0x7f080013;
        public static final int abouttext=0x7f080000;
        public static final int allGradeText=0x7f080016;
        public static final int image_view=0x7f080017;
        public static final int imageshow=0x7f080009;
        public static final int lineStar1=0x7f08000e;
        public static final int lineStar2=0x7f080011;
        public static final int lineStar3=0x7f080014;
        public static final int lineString1Content=0x7f08000c;
        public static final int lineString2Content=0x7f08000f;
        public static final int lineString3Content=0x7f080012;
        public static final int llToast=0x7f08000a;
        public static final int llToastContent=0x7f080015;
        public static final int menu_settings=0x7f08001e;
        public static final int photo1=0x7f080001;
        public static final int shareToWeiboBtn=0x7f08001d;
        public static final int show=0x7f08001a;
        public static final int text_weibo_grade=0x7f08001b;
        public static final int title_view=0x7f080018;
        public static final int tvTextToast=0x7f080019;
        public static final int tvTitleToast=0x7f08000b;
        public static final int uiademo_ui_RollNavigationBar=0x7f080008;
        public static final int weibo_text=0x7f08001c;
    }
    public static final class layout {
        public static final int about_activity=0x7f030000;
        public static final int activity_system_main=0x7f030001;
        public static final int activity_welcome=0x7f030002;
        public static final int custom=0x7f030003;
        public static final int item=0x7f030004;
        public static final int screenshotdlg=0x7f030005;
        public static final int share_finished_dlg=0x7f030006;
        public static final int share_to_sina_weibo=0x7f030007;
    }
    public static final class menu {
        public static final int activity_system_main=0x7f070000;
    }
    public static final class string {
        public static final int Introduction=0x7f050004;
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
        public static final int menu_settings=0x7f050002;
        public static final int title_activity_system_main=0x7f050003;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
    }
}

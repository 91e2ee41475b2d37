package com.lorderex.ydl;

public final class R {

    public static final class anim {
        /**动画-底部view-进入*/
        public static final int bottomview_anim_enter=0x7f040000;
        /**动画-底部view-退出*/
        
        public static final int bottomview_anim_exit=0x7f040001;
        /**动画-弹出框-进入*/
        
        public static final int dialog_enter=0x7f040002;
        /**动画-弹出框-退出*/
        
        public static final int dialog_exit=0x7f040003;
        
        public static final int my_loading_dialog=0x7f040004;
        
        public static final int slide_in_from_bottom=0x7f040005;
        
        public static final int slide_in_from_top=0x7f040006;
        
        public static final int slide_out_to_bottom=0x7f040007;
        
        public static final int slide_out_to_top=0x7f040008;
        
        public static final int umeng_fb_slide_in_from_left=0x7f040009;
        
        public static final int umeng_fb_slide_in_from_right=0x7f04000a;
        
        public static final int umeng_fb_slide_out_from_left=0x7f04000b;
        
        public static final int umeng_fb_slide_out_from_right=0x7f04000c;
        
        public static final int umeng_socialize_fade_in=0x7f04000d;
        
        public static final int umeng_socialize_fade_out=0x7f04000e;
        
        public static final int umeng_socialize_shareboard_animation_in=0x7f04000f;
        
        public static final int umeng_socialize_shareboard_animation_out=0x7f040010;
        
        public static final int umeng_socialize_slide_in_from_bottom=0x7f040011;
        
        public static final int umeng_socialize_slide_out_from_bottom=0x7f040012;
    }


    public static final class attr {

        public static final int borderRadius=0x7f010021;

        public static final int borderRadius2=0x7f010027;

        public static final int border_inside_color=0x7f01001f;

        public static final int border_outside_color=0x7f010020;

        public static final int border_thickness=0x7f01001e;

        public static final int cardBackgroundColor=0x7f010000;

        public static final int cardCornerRadius=0x7f010001;

        public static final int cardElevation=0x7f010002;

        public static final int cardMaxElevation=0x7f010003;

        public static final int cardPreventCornerOverlap=0x7f010005;

        public static final int cardUseCompatPadding=0x7f010004;

        public static final int contentPadding=0x7f010006;

        public static final int contentPaddingBottom=0x7f01000a;

        public static final int contentPaddingLeft=0x7f010007;

        public static final int contentPaddingRight=0x7f010008;

        public static final int contentPaddingTop=0x7f010009;

        public static final int flowDirection=0x7f010026;

        public static final int ptrAdapterViewBackground=0x7f01001b;

        public static final int ptrAnimationStyle=0x7f010017;

        public static final int ptrDrawable=0x7f010011;

        public static final int ptrDrawableBottom=0x7f01001d;

        public static final int ptrDrawableEnd=0x7f010013;

        public static final int ptrDrawableStart=0x7f010012;

        public static final int ptrDrawableTop=0x7f01001c;

        public static final int ptrHeaderBackground=0x7f01000c;

        public static final int ptrHeaderSubTextColor=0x7f01000e;

        public static final int ptrHeaderTextAppearance=0x7f010015;

        public static final int ptrHeaderTextColor=0x7f01000d;

        public static final int ptrListViewExtrasEnabled=0x7f010019;

        public static final int ptrMode=0x7f01000f;

        public static final int ptrOverScroll=0x7f010014;

        public static final int ptrRefreshableViewBackground=0x7f01000b;

        public static final int ptrRotateDrawableWhilePulling=0x7f01001a;

        public static final int ptrScrollingWhileRefreshingEnabled=0x7f010018;

        public static final int ptrShowIndicator=0x7f010010;

        public static final int ptrSubHeaderTextAppearance=0x7f010016;

        public static final int roundHeight=0x7f010025;

        public static final int roundWidth=0x7f010024;

        public static final int src=0x7f010023;

        public static final int type=0x7f010022;

        public static final int type2=0x7f010028;
    }


    public static final class color {

        public static final int address=0x7f060124;

        public static final int addresslist=0x7f060127;

        public static final int addresslist_textcolor=0x7f060141;

        public static final int aliceblue=0x7f0600c7;

        public static final int antiquewhite=0x7f0600bd;

        public static final int app_blue=0x7f060150;

        public static final int app_bt_gray=0x7f06014e;

        public static final int app_divid=0x7f06014f;

        public static final int aqua=0x7f060114;

        public static final int aquamarine=0x7f0600f9;

        public static final int azure=0x7f0600c5;

        public static final int background_black=0x7f060036;

        public static final int background_black1=0x7f060037;

        public static final int background_black2=0x7f060038;

        public static final int background_black3=0x7f060039;

        public static final int background_blue1=0x7f060034;

        public static final int background_bottom=0x7f060025;

        public static final int background_grey=0x7f060027;

        public static final int background_grey0=0x7f060028;

        public static final int background_grey1=0x7f060029;

        public static final int background_grey10=0x7f060030;

        public static final int background_grey11=0x7f06002f;

        public static final int background_grey2=0x7f06002a;

        public static final int background_grey3=0x7f06002b;

        public static final int background_grey4=0x7f06002c;

        public static final int background_grey5=0x7f06002d;

        public static final int background_grey6=0x7f06002e;

        public static final int background_grey7=0x7f060031;

        public static final int background_grey8=0x7f060032;

        public static final int background_grey9=0x7f060033;

        public static final int background_main=0x7f060024;

        public static final int background_translucent=0x7f06003a;

        public static final int background_translucent1=0x7f06003b;

        public static final int background_white=0x7f060026;

        public static final int background_yellow1=0x7f060035;

        public static final int beige=0x7f0600c2;

        public static final int bg01=0x7f06003d;

        public static final int bg02=0x7f06003e;

        public static final int bg03=0x7f06003f;

        public static final int bg04=0x7f060040;

        public static final int bg_address=0x7f060125;

        public static final int bg_dark_color=0x7f060081;

        public static final int bg_red_color=0x7f060079;

        public static final int bisque=0x7f0600a6;

        public static final int black=0x7f060122;

        public static final int black_need=0x7f060072;

        public static final int blanchedalmond=0x7f0600a4;

        public static final int blue=0x7f06011f;

        public static final int blue_color=0x7f060077;

        public static final int blue_color1=0x7f060078;

        public static final int blue_gary=0x7f060162;

        public static final int blueviolet=0x7f0600f5;

        public static final int bottom_bar_color=0x7f06004c;

        public static final int bottom_bar_normal_bg=0x7f060060;

        public static final int bottom_text_color_normal=0x7f060061;

        public static final int brown=0x7f0600e9;

        public static final int btn_0=0x7f060005;

        public static final int btn_1=0x7f060006;

        public static final int btn_2=0x7f060007;

        public static final int btn_blue_normal=0x7f060069;

        public static final int btn_blue_pressed=0x7f06006a;

        public static final int btn_gray_font1=0x7f060070;

        public static final int btn_gray_normal=0x7f060066;

        public static final int btn_gray_pressed=0x7f060068;

        public static final int btn_gray_pressed_status=0x7f060067;

        public static final int btn_green_noraml=0x7f060064;

        public static final int btn_green_pressed=0x7f060065;

        public static final int btn_login_normal=0x7f060052;

        public static final int btn_login_pressed=0x7f060053;

        public static final int btn_logout_normal=0x7f060054;

        public static final int btn_logout_pressed=0x7f060055;

        public static final int btn_pressed_green_solid=0x7f06005c;

        public static final int btn_register_normal=0x7f060056;

        public static final int btn_register_pressed=0x7f060057;

        public static final int btn_white_normal=0x7f060062;

        public static final int btn_white_pressed=0x7f060063;

        public static final int burlywood=0x7f0600cf;

        public static final int c333=0x7f06014a;

        public static final int c666=0x7f060149;

        public static final int c999=0x7f06014b;

        public static final int cadetblue=0x7f060104;

        public static final int canlendar_text_color=0x7f060008;

        public static final int cannot_particate_bg=0x7f06007b;

        public static final int cannot_particate_text=0x7f06007c;

        public static final int carService_color=0x7f06007a;

        public static final int car_select_second_child=0x7f060142;

        public static final int car_select_second_group_child_bg=0x7f060143;

        public static final int carchoice_second_bg=0x7f060084;

        public static final int cardview_dark_background=0x7f060001;

        public static final int cardview_light_background=0x7f060000;

        public static final int cardview_shadow_end_color=0x7f060003;

        public static final int cardview_shadow_start_color=0x7f060002;

        public static final int cblack=0x7f060092;

        public static final int chartreuse=0x7f0600fa;

        public static final int chat_bg_color2=0x7f060050;

        public static final int chocolate=0x7f0600da;

        public static final int common_bg=0x7f06005b;

        public static final int common_bottom_bar_normal_bg=0x7f060058;

        public static final int common_bottom_bar_selected_bg=0x7f060059;

        public static final int common_botton_bar_blue=0x7f06005a;

        public static final int common_enable_color=0x7f06008c;

        public static final int common_top_bar_blue=0x7f060051;

        public static final int common_unenable_color=0x7f06008b;

        public static final int coner_border_1=0x7f060163;

        public static final int contents_text=0x7f060128;

        public static final int convert_btn_text_color=0x7f060164;

        public static final int coral=0x7f0600b0;

        public static final int cornflowerblue=0x7f060103;

        public static final int cornsilk=0x7f0600a0;

        public static final int crimson=0x7f0600d2;

        public static final int cyan=0x7f060115;

        public static final int darkblue=0x7f060120;

        public static final int darkcyan=0x7f06011c;

        public static final int darkgoldenrod=0x7f0600e1;

        public static final int darkgray=0x7f0600e8;

        public static final int darkgreen=0x7f060097;

        public static final int darkkhaki=0x7f06009a;

        public static final int darkmagenta=0x7f0600f3;

        public static final int darkolivegreen=0x7f060105;

        public static final int darkorange=0x7f0600af;

        public static final int darkorchid=0x7f0600ea;

        public static final int darkred=0x7f0600f4;

        public static final int darksalmon=0x7f0600cc;

        public static final int darkseagreen=0x7f0600f1;

        public static final int darkslateblue=0x7f060108;

        public static final int darkslategray=0x7f06010e;

        public static final int darkturquoise=0x7f060119;

        public static final int darkviolet=0x7f0600ee;

        public static final int deeppink=0x7f0600b4;

        public static final int deepskyblue=0x7f06011b;

        public static final int dialog_content_textcolor=0x7f060075;

        public static final int didi_express_color=0x7f060087;

        public static final int dimgray=0x7f060101;

        public static final int divider_list=0x7f06005d;

        public static final int dodgerblue=0x7f060112;

        public static final int draw_line_color=0x7f060140;

        public static final int edit_message_text=0x7f06007d;

        public static final int encode_view=0x7f060129;

        public static final int error_item_color=0x7f06005f;

        public static final int ex_tv=0x7f060151;

        public static final int ex_tv_blue=0x7f060153;

        public static final int ex_tv_grey=0x7f060152;

        public static final int find_bg_color=0x7f060146;

        public static final int find_line_separate=0x7f060147;

        public static final int find_text_color=0x7f060148;

        public static final int firebrick=0x7f0600e2;

        public static final int floralwhite=0x7f06009e;

        public static final int font_333=0x7f06000b;

        public static final int font_666=0x7f06000c;

        public static final int font_888=0x7f06000d;

        public static final int font_black=0x7f060014;

        public static final int font_blue=0x7f060011;

        public static final int font_blue2=0x7f060012;

        public static final int font_blue3=0x7f060013;

        public static final int font_ccc=0x7f06000e;

        public static final int font_circle0=0x7f060021;

        public static final int font_circle1=0x7f060022;

        public static final int font_grey2=0x7f060015;

        public static final int font_grey3=0x7f06001a;

        public static final int font_grey4=0x7f06001b;

        public static final int font_grey5=0x7f06001c;

        public static final int font_grey6=0x7f06001d;

        public static final int font_grey7=0x7f06001e;

        public static final int font_grey8=0x7f06001f;

        public static final int font_grey9=0x7f060020;

        public static final int font_hint=0x7f06000a;

        public static final int font_hint2=0x7f06000f;

        public static final int font_qi=0x7f060019;

        public static final int font_red=0x7f060023;

        public static final int font_se1=0x7f060016;

        public static final int font_se2=0x7f060017;

        public static final int font_se3=0x7f060018;

        public static final int font_white=0x7f060009;

        public static final int font_white2=0x7f060010;

        public static final int forestgreen=0x7f060110;

        public static final int ft01=0x7f060041;

        public static final int ft02=0x7f060042;

        public static final int ft03=0x7f060043;

        public static final int ft04=0x7f060044;

        public static final int ft05=0x7f060045;

        public static final int ft06=0x7f060046;

        public static final int ft07=0x7f060047;

        public static final int fuchsia=0x7f0600b5;

        public static final int gainsboro=0x7f0600d1;

        public static final int ghostwhite=0x7f0600bf;

        public static final int giv=0x7f06007e;

        public static final int gold=0x7f0600aa;

        public static final int goldenrod=0x7f0600d4;

        public static final int gray_color=0x7f060082;

        public static final int gray_need=0x7f060074;

        public static final int gray_normal=0x7f06004a;

        public static final int gray_pressed=0x7f06006c;

        public static final int green=0x7f06011e;

        public static final int greenyellow=0x7f0600e6;

        public static final int grey1=0x7f060004;

        public static final int grid_state_focused=0x7f06006e;

        public static final int grid_state_pressed=0x7f06006d;

        public static final int help_button_view=0x7f06012a;

        public static final int help_view=0x7f06012b;

        public static final int hint_normal=0x7f06004b;

        public static final int honeydew=0x7f0600c6;

        public static final int hotpink=0x7f0600b1;

        public static final int indianred=0x7f0600dc;

        public static final int indigo=0x7f060106;

        public static final int ivory=0x7f060093;

        public static final int juhuang=0x7f060085;

        public static final int khaki=0x7f0600c8;

        public static final int lavender=0x7f0600cd;

        public static final int lavenderblush=0x7f0600a2;

        public static final int lawngreen=0x7f0600fb;

        public static final int lemonchiffon=0x7f06009f;

        public static final int lightblue=0x7f0600e7;

        public static final int lightcoral=0x7f0600c9;

        public static final int lightcyan=0x7f0600ce;

        public static final int lightgoldenrodyellow=0x7f0600bb;

        public static final int lightgray=0x7f0600d7;

        public static final int lightgreen=0x7f0600f0;

        public static final int lightpink=0x7f0600ac;

        public static final int lightsalmon=0x7f0600ae;

        public static final int lightseagreen=0x7f060111;

        public static final int lightskyblue=0x7f0600f6;

        public static final int lightslategray=0x7f0600fd;

        public static final int lightsteelblue=0x7f0600e4;

        public static final int lightyellow=0x7f06009c;

        public static final int lime=0x7f060117;

        public static final int limegreen=0x7f06010d;

        public static final int line_color=0x7f06007f;

        public static final int linen=0x7f0600bc;

        public static final int list_font_grey=0x7f060048;

        public static final int lv_item_line_gray=0x7f060123;

        public static final int magenta=0x7f0600b6;

        public static final int main_font_color=0x7f060049;

        public static final int main_menua_color=0x7f06004e;

        public static final int main_menub_color=0x7f06004f;

        public static final int main_tab_bg=0x7f060071;

        public static final int map_poi_list_bg=0x7f060144;

        public static final int maroon=0x7f060096;

        public static final int mediumaquamarine=0x7f060102;

        public static final int mediumblue=0x7f060098;

        public static final int mediumorchid=0x7f0600e0;

        public static final int mediumpurple=0x7f0600ef;

        public static final int mediumseagreen=0x7f06010c;

        public static final int mediumslateblue=0x7f0600fc;

        public static final int mediumspringgreen=0x7f060118;

        public static final int mediumturquoise=0x7f060107;

        public static final int mediumvioletred=0x7f0600dd;

        public static final int middleblue=0x7f06011a;

        public static final int middlegreen=0x7f0600eb;

        public static final int middlegreensec=0x7f0600ec;

        public static final int middleorange=0x7f0600ad;

        public static final int middlered=0x7f060095;

        public static final int midnightblue=0x7f060113;

        public static final int mintcream=0x7f0600c0;

        public static final int mistyrose=0x7f0600a5;

        public static final int moccasin=0x7f0600a7;

        public static final int navajowhite=0x7f0600a8;

        public static final int navy=0x7f060121;

        public static final int now_login_text_color=0x7f060165;

        public static final int oldlace=0x7f0600ba;

        public static final int olive=0x7f06009b;

        public static final int olivedrab=0x7f0600ff;

        public static final int orange=0x7f06006b;

        public static final int orange_need=0x7f060073;

        public static final int orangeneed=0x7f0600b8;

        public static final int orangered=0x7f0600b3;

        public static final int orchid=0x7f0600d5;

        public static final int palegoldenrod=0x7f0600ca;

        public static final int palegreen=0x7f0600ed;

        public static final int paleturquoise=0x7f0600e5;

        public static final int palevioletred=0x7f0600d3;

        public static final int papayawhip=0x7f0600a3;

        public static final int peachpuff=0x7f0600a9;

        public static final int peru=0x7f0600db;

        public static final int pink=0x7f0600ab;

        public static final int plum=0x7f0600d0;

        public static final int possible_result_points=0x7f06012c;

        public static final int powderblue=0x7f0600e3;

        public static final int province_line_border=0x7f06014d;

        public static final int publish_cerdialog_bgcolor=0x7f06008e;

        public static final int publish_cerdialog_cancletextcolor=0x7f06008f;

        public static final int publish_cerdialog_titlecolor=0x7f06008d;

        public static final int publish_hasrenzheng_textcolor=0x7f060090;

        public static final int publish_norenzheng_textcolor=0x7f060091;

        public static final int pulldown_popupwindow_bg=0x7f060145;

        public static final int purple=0x7f0600f8;

        public static final int qiangray=0x7f0600d8;

        public static final int red=0x7f0600b7;

        public static final int red1=0x7f0600b9;

        public static final int reply_text_color=0x7f060076;

        public static final int result_image_border=0x7f06012d;

        public static final int result_minor_text=0x7f06012e;

        public static final int result_points=0x7f06012f;

        public static final int result_text=0x7f060130;

        public static final int result_view=0x7f060131;

        public static final int right_textcolor=0x7f060086;

        public static final int rosybrown=0x7f0600df;

        public static final int royalblue=0x7f06010a;

        public static final int saddlebrown=0x7f0600f2;

        public static final int salmon=0x7f0600be;

        public static final int sandybrown=0x7f0600c4;

        public static final int sbc_header_text=0x7f060132;

        public static final int sbc_header_view=0x7f060133;

        public static final int sbc_layout_view=0x7f060135;

        public static final int sbc_list_item=0x7f060134;

        public static final int sbc_page_number_text=0x7f060136;

        public static final int sbc_snippet_text=0x7f060137;

        public static final int seaShell=0x7f0600a1;

        public static final int seagreen=0x7f06010f;

        public static final int selector_black_white_textcolor=0x7f060166;

        public static final int selector_tab_menu_textcolor=0x7f060167;

        public static final int shadow_black=0x7f060089;

        public static final int share_text=0x7f060138;

        public static final int share_view=0x7f060139;

        public static final int sienna=0x7f060099;

        public static final int silver=0x7f0600de;

        public static final int skyblue=0x7f0600f7;

        public static final int slateblue=0x7f060100;

        public static final int slategray=0x7f0600fe;

        public static final int snow=0x7f060094;

        public static final int solid_red=0x7f06006f;

        public static final int springgreen=0x7f060116;

        public static final int status_text=0x7f06013b;

        public static final int status_view=0x7f06013a;

        public static final int steelblue=0x7f060109;

        public static final int tan=0x7f0600d9;

        public static final int teal=0x7f06011d;

        public static final int thin_gray_color=0x7f060083;

        public static final int thistle=0x7f0600d6;

        public static final int tomato=0x7f0600b2;

        public static final int top_bar_color=0x7f06004d;

        public static final int top_bar_normal_bg=0x7f06005e;

        public static final int topbar=0x7f06003c;

        public static final int translucence=0x7f060088;

        public static final int transparent=0x7f06013c;

        public static final int transparent_white=0x7f060154;

        public static final int turquoise=0x7f06010b;

        public static final int tv_name=0x7f060126;

        public static final int umeng_socialize_color_group=0x7f060156;

        public static final int umeng_socialize_comments_bg=0x7f060155;

        public static final int umeng_socialize_divider=0x7f060159;

        public static final int umeng_socialize_edit_bg=0x7f060160;

        public static final int umeng_socialize_grid_divider_line=0x7f060161;

        public static final int umeng_socialize_list_item_bgcolor=0x7f060158;

        public static final int umeng_socialize_list_item_textcolor=0x7f060157;

        public static final int umeng_socialize_text_friends_list=0x7f06015c;

        public static final int umeng_socialize_text_share_content=0x7f06015d;

        public static final int umeng_socialize_text_time=0x7f06015a;

        public static final int umeng_socialize_text_title=0x7f06015b;

        public static final int umeng_socialize_text_ucenter=0x7f06015f;

        public static final int umeng_socialize_ucenter_bg=0x7f06015e;

        public static final int viewfinder_frame=0x7f06013d;

        public static final int viewfinder_laser=0x7f06013e;

        public static final int viewfinder_mask=0x7f06013f;

        public static final int violet=0x7f0600cb;

        public static final int wheat=0x7f0600c3;

        public static final int white=0x7f06008a;

        public static final int white_color=0x7f060080;

        public static final int whitesmoke=0x7f0600c1;

        public static final int yellow=0x7f06009d;

        public static final int yellow_text_color=0x7f06014c;
    }


    public static final class dimen {

        public static final int activity_horizontal_margin=0x7f070024;

        public static final int activity_vertical_margin=0x7f070025;

        public static final int alphabet_size=0x7f0701ab;

        public static final int bottom_tab_font_size=0x7f07000a;

        public static final int bottom_tab_padding_drawable=0x7f070008;

        public static final int bottom_tab_padding_up=0x7f070009;

        public static final int call_button_padding_left=0x7f070021;

        public static final int call_button_padding_right=0x7f070022;

        public static final int call_button_padding_vertical=0x7f070020;

        public static final int cardview_compat_inset_shadow=0x7f070002;

        public static final int cardview_default_elevation=0x7f070001;

        public static final int cardview_default_radius=0x7f070000;

        public static final int field_margin_right=0x7f07001f;

        public static final int field_textsize=0x7f07001e;

        public static final int font10=0x7f07000b;

        public static final int font11=0x7f07000c;

        public static final int font12=0x7f07000d;

        public static final int font13=0x7f07000e;

        public static final int font14=0x7f07000f;

        public static final int font15=0x7f070010;

        public static final int font16=0x7f070011;

        public static final int font18=0x7f070012;

        public static final int font20=0x7f070013;

        public static final int font22=0x7f070014;

        public static final int font24=0x7f070015;

        public static final int font28=0x7f070016;

        public static final int font40=0x7f070017;

        public static final int font74=0x7f070018;

        public static final int header_footer_left_right_padding=0x7f070006;

        public static final int header_footer_top_bottom_padding=0x7f070007;

        public static final int height_row_weixin=0x7f07001b;

        public static final int height_top_bar=0x7f070019;

        public static final int image_thumbnail_size=0x7f070026;

        public static final int image_thumbnail_spacing=0x7f070027;

        public static final int img_size_10=0x7f070197;

        public static final int img_size_1047=0x7f07012e;

        public static final int img_size_11=0x7f070196;

        public static final int img_size_110=0x7f0701a5;

        public static final int img_size_111=0x7f070143;

        public static final int img_size_1125=0x7f070123;

        public static final int img_size_116=0x7f070142;

        public static final int img_size_117=0x7f070141;

        public static final int img_size_12=0x7f070195;

        public static final int img_size_120=0x7f070140;

        public static final int img_size_123=0x7f07013f;

        public static final int img_size_1257=0x7f0701aa;

        public static final int img_size_13=0x7f070194;

        public static final int img_size_132=0x7f0701a1;

        public static final int img_size_134=0x7f0701a0;

        public static final int img_size_137=0x7f07013e;

        public static final int img_size_14=0x7f070193;

        public static final int img_size_140=0x7f07013d;

        public static final int img_size_144=0x7f07013c;

        public static final int img_size_15=0x7f070192;

        public static final int img_size_150=0x7f07013b;

        public static final int img_size_154=0x7f0701a8;

        public static final int img_size_158=0x7f0701a7;

        public static final int img_size_16=0x7f070191;

        public static final int img_size_1641=0x7f07011d;

        public static final int img_size_165=0x7f0701a6;

        public static final int img_size_17=0x7f070190;

        public static final int img_size_170=0x7f070126;

        public static final int img_size_172=0x7f0701a2;

        public static final int img_size_18=0x7f07018f;

        public static final int img_size_180=0x7f07013a;

        public static final int img_size_1800=0x7f070120;

        public static final int img_size_1841=0x7f070121;

        public static final int img_size_19=0x7f07018e;

        public static final int img_size_190=0x7f070139;

        public static final int img_size_198=0x7f070136;

        public static final int img_size_2=0x7f07019f;

        public static final int img_size_20=0x7f07018d;

        public static final int img_size_2001=0x7f070122;

        public static final int img_size_202=0x7f070135;

        public static final int img_size_21=0x7f07018c;

        public static final int img_size_22=0x7f07018b;

        public static final int img_size_23=0x7f07018a;

        public static final int img_size_231=0x7f070138;

        public static final int img_size_237=0x7f070137;

        public static final int img_size_24=0x7f070189;

        public static final int img_size_240=0x7f070134;

        public static final int img_size_25=0x7f070188;

        public static final int img_size_258=0x7f07011e;

        public static final int img_size_26=0x7f070187;

        public static final int img_size_27=0x7f070186;

        public static final int img_size_28=0x7f070185;

        public static final int img_size_29=0x7f070184;

        public static final int img_size_3=0x7f07019e;

        public static final int img_size_30=0x7f070183;

        public static final int img_size_31=0x7f070182;

        public static final int img_size_32=0x7f070181;

        public static final int img_size_33=0x7f070180;

        public static final int img_size_34=0x7f07017f;

        public static final int img_size_347=0x7f07012c;

        public static final int img_size_35=0x7f07017e;

        public static final int img_size_358=0x7f0701a3;

        public static final int img_size_36=0x7f07017d;

        public static final int img_size_37=0x7f07017c;

        public static final int img_size_38=0x7f07017b;

        public static final int img_size_383=0x7f070128;

        public static final int img_size_39=0x7f07017a;

        public static final int img_size_4=0x7f07019d;

        public static final int img_size_40=0x7f070179;

        public static final int img_size_41=0x7f070178;

        public static final int img_size_415=0x7f070132;

        public static final int img_size_42=0x7f070177;

        public static final int img_size_43=0x7f070176;

        public static final int img_size_44=0x7f070175;

        public static final int img_size_45=0x7f070174;

        public static final int img_size_46=0x7f070173;

        public static final int img_size_47=0x7f070172;

        public static final int img_size_476=0x7f070125;

        public static final int img_size_477=0x7f07012d;

        public static final int img_size_48=0x7f070171;

        public static final int img_size_486=0x7f0701a4;

        public static final int img_size_49=0x7f070170;

        public static final int img_size_5=0x7f07019c;

        public static final int img_size_50=0x7f07016f;

        public static final int img_size_51=0x7f07016e;

        public static final int img_size_52=0x7f07016d;

        public static final int img_size_53=0x7f07016c;

        public static final int img_size_54=0x7f07016b;

        public static final int img_size_55=0x7f07016a;

        public static final int img_size_56=0x7f070169;

        public static final int img_size_57=0x7f070168;

        public static final int img_size_58=0x7f070167;

        public static final int img_size_583=0x7f070131;

        public static final int img_size_59=0x7f070166;

        public static final int img_size_6=0x7f07019b;

        public static final int img_size_60=0x7f070165;

        public static final int img_size_61=0x7f070164;

        public static final int img_size_62=0x7f070163;

        public static final int img_size_63=0x7f070162;

        public static final int img_size_64=0x7f070161;

        public static final int img_size_648=0x7f070130;

        public static final int img_size_65=0x7f070160;

        public static final int img_size_655=0x7f070127;

        public static final int img_size_66=0x7f07015f;

        public static final int img_size_67=0x7f07015e;

        public static final int img_size_68=0x7f07015d;

        public static final int img_size_69=0x7f07015c;

        public static final int img_size_697=0x7f070124;

        public static final int img_size_699=0x7f07012a;

        public static final int img_size_7=0x7f07019a;

        public static final int img_size_70=0x7f07015b;

        public static final int img_size_71=0x7f07015a;

        public static final int img_size_713=0x7f07012f;

        public static final int img_size_715=0x7f07012b;

        public static final int img_size_716=0x7f070129;

        public static final int img_size_72=0x7f070159;

        public static final int img_size_73=0x7f070158;

        public static final int img_size_74=0x7f070157;

        public static final int img_size_75=0x7f070156;

        public static final int img_size_750=0x7f0701a9;

        public static final int img_size_76=0x7f070155;

        public static final int img_size_77=0x7f070154;

        public static final int img_size_78=0x7f070153;

        public static final int img_size_79=0x7f070152;

        public static final int img_size_8=0x7f070199;

        public static final int img_size_80=0x7f070151;

        public static final int img_size_81=0x7f070150;

        public static final int img_size_82=0x7f07014f;

        public static final int img_size_83=0x7f07014e;

        public static final int img_size_84=0x7f07014d;

        public static final int img_size_843=0x7f07011f;

        public static final int img_size_85=0x7f07014c;

        public static final int img_size_86=0x7f07014b;

        public static final int img_size_87=0x7f07014a;

        public static final int img_size_88=0x7f070149;

        public static final int img_size_89=0x7f070148;

        public static final int img_size_9=0x7f070198;

        public static final int img_size_90=0x7f070147;

        public static final int img_size_92=0x7f070146;

        public static final int img_size_93=0x7f070145;

        public static final int img_size_96=0x7f070133;

        public static final int img_size_99=0x7f070144;

        public static final int indicator_corner_radius=0x7f070004;

        public static final int indicator_internal_padding=0x7f070005;

        public static final int indicator_right_padding=0x7f070003;

        public static final int margin_chat_activity=0x7f07001d;

        public static final int padding_search_bar=0x7f07001a;

        public static final int sidebar_text_size=0x7f070023;

        public static final int size_avatar=0x7f07001c;

        public static final int space_10=0x7f0700af;

        public static final int space_100=0x7f070061;

        public static final int space_102=0x7f07005f;

        public static final int space_104=0x7f070060;

        public static final int space_106=0x7f07005e;

        public static final int space_108=0x7f07005d;

        public static final int space_11=0x7f0700ae;

        public static final int space_110=0x7f07005c;

        public static final int space_12=0x7f0700ad;

        public static final int space_120=0x7f07005a;

        public static final int space_124=0x7f070054;

        public static final int space_126=0x7f07005b;

        public static final int space_128=0x7f070059;

        public static final int space_13=0x7f0700ac;

        public static final int space_130=0x7f070030;

        public static final int space_132=0x7f070058;

        public static final int space_134=0x7f070057;

        public static final int space_136=0x7f070053;

        public static final int space_138=0x7f0700ba;

        public static final int space_14=0x7f0700ab;

        public static final int space_140=0x7f07002f;

        public static final int space_145=0x7f070052;

        public static final int space_15=0x7f0700aa;

        public static final int space_150=0x7f070051;

        public static final int space_154=0x7f070031;

        public static final int space_158=0x7f070034;

        public static final int space_16=0x7f0700a9;

        public static final int space_160=0x7f070050;

        public static final int space_166=0x7f070056;

        public static final int space_17=0x7f0700a8;

        public static final int space_170=0x7f0700c3;

        public static final int space_172=0x7f070055;

        public static final int space_174=0x7f070032;

        public static final int space_18=0x7f0700a7;

        public static final int space_180=0x7f07004e;

        public static final int space_182=0x7f07004d;

        public static final int space_186=0x7f0700bb;

        public static final int space_19=0x7f0700a6;

        public static final int space_190=0x7f07004f;

        public static final int space_194=0x7f070033;

        public static final int space_2=0x7f0700b7;

        public static final int space_20=0x7f070029;

        public static final int space_202=0x7f070043;

        public static final int space_206=0x7f070041;

        public static final int space_21=0x7f0700a5;

        public static final int space_210=0x7f070045;

        public static final int space_214=0x7f070044;

        public static final int space_218=0x7f070042;

        public static final int space_22=0x7f07002a;

        public static final int space_220=0x7f0700c2;

        public static final int space_228=0x7f07004c;

        public static final int space_23=0x7f0700a4;

        public static final int space_230=0x7f07004a;

        public static final int space_236=0x7f070035;

        public static final int space_24=0x7f07002b;

        public static final int space_240=0x7f07004b;

        public static final int space_25=0x7f0700a3;

        public static final int space_252=0x7f070049;

        public static final int space_254=0x7f070048;

        public static final int space_256=0x7f0700bd;

        public static final int space_26=0x7f07002c;

        public static final int space_27=0x7f0700a2;

        public static final int space_28=0x7f0700a1;

        public static final int space_280=0x7f070047;

        public static final int space_29=0x7f0700a0;

        public static final int space_290=0x7f070046;

        public static final int space_3=0x7f0700b6;

        public static final int space_30=0x7f07009f;

        public static final int space_31=0x7f07009e;

        public static final int space_32=0x7f07009d;

        public static final int space_33=0x7f07009c;

        public static final int space_330=0x7f070040;

        public static final int space_34=0x7f07009b;

        public static final int space_346=0x7f07003f;

        public static final int space_35=0x7f07009a;

        public static final int space_350=0x7f0700be;

        public static final int space_36=0x7f070099;

        public static final int space_364=0x7f07003e;

        public static final int space_366=0x7f07003d;

        public static final int space_37=0x7f070098;

        public static final int space_38=0x7f070097;

        public static final int space_380=0x7f07003c;

        public static final int space_39=0x7f070096;

        public static final int space_4=0x7f0700b5;

        public static final int space_40=0x7f070095;

        public static final int space_400=0x7f0700b8;

        public static final int space_402=0x7f0700c0;

        public static final int space_41=0x7f070094;

        public static final int space_419=0x7f070036;

        public static final int space_42=0x7f070093;

        public static final int space_43=0x7f070092;

        public static final int space_432=0x7f07003b;

        public static final int space_44=0x7f07002d;

        public static final int space_45=0x7f070091;

        public static final int space_454=0x7f0700bc;

        public static final int space_46=0x7f070090;

        public static final int space_47=0x7f07008f;

        public static final int space_48=0x7f07008e;

        public static final int space_484=0x7f07003a;

        public static final int space_49=0x7f07008d;

        public static final int space_5=0x7f0700b4;

        public static final int space_50=0x7f07008c;

        public static final int space_500=0x7f0700c1;

        public static final int space_51=0x7f07008b;

        public static final int space_52=0x7f07008a;

        public static final int space_520=0x7f0700b9;

        public static final int space_522=0x7f070039;

        public static final int space_53=0x7f070089;

        public static final int space_54=0x7f070088;

        public static final int space_55=0x7f070087;

        public static final int space_56=0x7f070086;

        public static final int space_57=0x7f070085;

        public static final int space_58=0x7f070084;

        public static final int space_59=0x7f070083;

        public static final int space_6=0x7f0700b3;

        public static final int space_60=0x7f070082;

        public static final int space_600=0x7f0700bf;

        public static final int space_61=0x7f070081;

        public static final int space_62=0x7f070080;

        public static final int space_63=0x7f07007f;

        public static final int space_64=0x7f07002e;

        public static final int space_65=0x7f07007e;

        public static final int space_66=0x7f07007d;

        public static final int space_67=0x7f07007c;

        public static final int space_68=0x7f07007b;

        public static final int space_684=0x7f070038;

        public static final int space_69=0x7f07007a;

        public static final int space_7=0x7f0700b2;

        public static final int space_70=0x7f070079;

        public static final int space_706=0x7f070037;

        public static final int space_71=0x7f070078;

        public static final int space_72=0x7f070077;

        public static final int space_73=0x7f070076;

        public static final int space_74=0x7f070075;

        public static final int space_75=0x7f070074;

        public static final int space_76=0x7f070073;

        public static final int space_77=0x7f070072;

        public static final int space_78=0x7f070071;

        public static final int space_79=0x7f070070;

        public static final int space_8=0x7f0700b1;

        public static final int space_80=0x7f07006f;

        public static final int space_81=0x7f07006e;

        public static final int space_82=0x7f07006d;

        public static final int space_83=0x7f07006c;

        public static final int space_84=0x7f07006b;

        public static final int space_85=0x7f07006a;

        public static final int space_86=0x7f070069;

        public static final int space_87=0x7f070068;

        public static final int space_88=0x7f070067;

        public static final int space_89=0x7f070066;

        public static final int space_9=0x7f0700b0;

        public static final int space_90=0x7f070065;

        public static final int space_93=0x7f070064;

        public static final int space_95=0x7f070063;

        public static final int space_98=0x7f070062;

        public static final int space_line=0x7f070028;

        public static final int text_10=0x7f070114;

        public static final int text_11=0x7f070113;

        public static final int text_12=0x7f070112;

        public static final int text_13=0x7f070111;

        public static final int text_14=0x7f070110;

        public static final int text_15=0x7f07010f;

        public static final int text_16=0x7f07010e;

        public static final int text_17=0x7f07010d;

        public static final int text_18=0x7f07010c;

        public static final int text_19=0x7f07010b;

        public static final int text_2=0x7f07011c;

        public static final int text_20=0x7f07010a;

        public static final int text_21=0x7f070109;

        public static final int text_22=0x7f070108;

        public static final int text_23=0x7f070107;

        public static final int text_24=0x7f070106;

        public static final int text_25=0x7f070105;

        public static final int text_26=0x7f070104;

        public static final int text_27=0x7f070103;

        public static final int text_28=0x7f070102;

        public static final int text_29=0x7f070101;

        public static final int text_3=0x7f07011b;

        public static final int text_30=0x7f070100;

        public static final int text_31=0x7f0700ff;

        public static final int text_32=0x7f0700fe;

        public static final int text_33=0x7f0700fd;

        public static final int text_34=0x7f0700fc;

        public static final int text_35=0x7f0700fb;

        public static final int text_36=0x7f0700fa;

        public static final int text_37=0x7f0700f9;

        public static final int text_38=0x7f0700f8;

        public static final int text_39=0x7f0700f7;

        public static final int text_4=0x7f07011a;

        public static final int text_40=0x7f0700f6;

        public static final int text_41=0x7f0700f5;

        public static final int text_42=0x7f0700f4;

        public static final int text_43=0x7f0700f3;

        public static final int text_44=0x7f0700f2;

        public static final int text_45=0x7f0700f1;

        public static final int text_46=0x7f0700f0;

        public static final int text_47=0x7f0700ef;

        public static final int text_48=0x7f0700ee;

        public static final int text_49=0x7f0700ed;

        public static final int text_5=0x7f070119;

        public static final int text_50=0x7f0700ec;

        public static final int text_51=0x7f0700eb;

        public static final int text_52=0x7f0700ea;

        public static final int text_53=0x7f0700e9;

        public static final int text_54=0x7f0700e8;

        public static final int text_55=0x7f0700e7;

        public static final int text_56=0x7f0700e6;

        public static final int text_57=0x7f0700e5;

        public static final int text_58=0x7f0700e4;

        public static final int text_59=0x7f0700e3;

        public static final int text_6=0x7f070118;

        public static final int text_60=0x7f0700e2;

        public static final int text_61=0x7f0700e1;

        public static final int text_62=0x7f0700e0;

        public static final int text_63=0x7f0700df;

        public static final int text_64=0x7f0700de;

        public static final int text_65=0x7f0700dd;

        public static final int text_66=0x7f0700dc;

        public static final int text_67=0x7f0700db;

        public static final int text_68=0x7f0700da;

        public static final int text_69=0x7f0700d9;

        public static final int text_7=0x7f070117;

        public static final int text_70=0x7f0700d8;

        public static final int text_71=0x7f0700d7;

        public static final int text_72=0x7f0700d6;

        public static final int text_73=0x7f0700d5;

        public static final int text_74=0x7f0700d4;

        public static final int text_75=0x7f0700d3;

        public static final int text_76=0x7f0700d2;

        public static final int text_77=0x7f0700d1;

        public static final int text_78=0x7f0700d0;

        public static final int text_79=0x7f0700cf;

        public static final int text_8=0x7f070116;

        public static final int text_80=0x7f0700ce;

        public static final int text_81=0x7f0700cd;

        public static final int text_82=0x7f0700cc;

        public static final int text_83=0x7f0700cb;

        public static final int text_84=0x7f0700ca;

        public static final int text_85=0x7f0700c9;

        public static final int text_86=0x7f0700c8;

        public static final int text_87=0x7f0700c7;

        public static final int text_88=0x7f0700c6;

        public static final int text_89=0x7f0700c5;

        public static final int text_9=0x7f070115;

        public static final int text_90=0x7f0700c4;

        public static final int umeng_socialize_pad_window_height=0x7f0701ac;

        public static final int umeng_socialize_pad_window_width=0x7f0701ad;
    }


    public static final class drawable {

        public static final int ad_bg=0x7f020000;

        public static final int ad_image_bg=0x7f020001;

        public static final int address=0x7f020002;

        public static final int address2x=0x7f020003;

        public static final int address_icon=0x7f020004;

        public static final int address_selector=0x7f020005;

        public static final int amaro_map=0x7f020006;

        public static final int area_icon=0x7f020007;

        public static final int arrow_grey=0x7f020008;

        public static final int banner_default=0x7f020009;

        public static final int bg_edit_records_picture_name=0x7f02000a;

        public static final int bg_fime_name=0x7f02000b;

        public static final int bg_select_filme=0x7f02000c;

        public static final int blackboard=0x7f02000d;

        public static final int bonus_point=0x7f02000e;

        public static final int border_shadow=0x7f02000f;

        public static final int bottom=0x7f020010;

        public static final int bottom_touying=0x7f020011;

        public static final int brannan_blowout=0x7f020012;

        public static final int brannan_contrast=0x7f020013;

        public static final int brannan_luma=0x7f020014;

        public static final int brannan_process=0x7f020015;

        public static final int brannan_screen=0x7f020016;

        public static final int but_integral_2x=0x7f020017;

        public static final int cancel_bg=0x7f020018;

        public static final int card2x=0x7f020019;

        public static final int check=0x7f02001a;

        public static final int check_bg=0x7f02001b;

        public static final int check_default=0x7f02001c;

        public static final int close=0x7f02001d;

        public static final int close_icon=0x7f02001e;

        public static final int common_arrow_2x=0x7f02001f;

        public static final int common_back_2x=0x7f020020;

        public static final int common_fgx_2x=0x7f020021;

        public static final int common_top_touying_2x=0x7f020022;

        public static final int common_uc_botton_2x=0x7f020023;

        public static final int common_uc_botton_pre_2x=0x7f020024;

        public static final int common_uc_button=0x7f020025;

        public static final int common_uc_touting_right_2x=0x7f020026;

        public static final int common_uc_touying_bottom_2x=0x7f020027;

        public static final int coner_bottom=0x7f020028;

        public static final int coner_top=0x7f020029;

        public static final int convert_bg=0x7f02002a;

        public static final int convert_normal=0x7f02002b;

        public static final int convert_pressed=0x7f02002c;

        public static final int d1_bg=0x7f02002d;

        public static final int d2_bg=0x7f02002e;

        public static final int d_110_130=0x7f02002f;

        public static final int d_111_111=0x7f020030;

        public static final int d_1242_1490=0x7f020031;

        public static final int d_145_174=0x7f020032;

        public static final int d_232_130=0x7f020033;

        public static final int d_232_270=0x7f020034;

        public static final int d_288_217=0x7f020035;

        public static final int d_328_146=0x7f020036;

        public static final int d_355_440=0x7f020037;

        public static final int d_375_145=0x7f020038;

        public static final int d_375_205=0x7f020039;

        public static final int d_banner_2x=0x7f02003a;

        public static final int d_guanggao_2x=0x7f02003b;

        public static final int d_haibao_2x=0x7f02003c;

        public static final int date_icon=0x7f02003d;

        public static final int default_address=0x7f02003e;

        public static final int default_ptr_flip=0x7f02003f;

        public static final int default_ptr_rotate=0x7f020040;

        public static final int detail_bottom_introduce=0x7f020041;

        public static final int dialog_bg=0x7f020042;

        public static final int dialog_jifen=0x7f020043;

        public static final int diver_line=0x7f020044;

        public static final int dl_bj_2x=0x7f020045;

        public static final int dl_button=0x7f020046;

        public static final int dl_button_2x=0x7f020047;

        public static final int dl_button_pre_2x=0x7f020048;

        public static final int dl_douban_2x=0x7f020049;

        public static final int dl_logo_2x=0x7f02004a;

        public static final int dl_qq_2x=0x7f02004b;

        public static final int dl_wchat_2x=0x7f02004c;

        public static final int dl_weibo_2x=0x7f02004d;

        public static final int dot=0x7f02004e;

        public static final int dot_selected=0x7f02004f;

        public static final int dot_unselected=0x7f020050;

        public static final int douban=0x7f020051;

        public static final int douban_bg=0x7f020052;

        public static final int douban_pressed=0x7f020053;

        public static final int earlybird_blowout=0x7f020054;

        public static final int earlybird_curves=0x7f020055;

        public static final int earlybird_map=0x7f020056;

        public static final int earlybird_overlay_map=0x7f020057;

        public static final int edge_burn=0x7f020058;

        public static final int edit_2x=0x7f020059;

        public static final int edit_3x=0x7f02005a;

        public static final int ex_kq_bg=0x7f02005b;

        public static final int exchangsucess2x=0x7f02005c;

        public static final int exsuccess=0x7f02005d;

        public static final int film_icon=0x7f02005e;

        public static final int find_button_bg=0x7f02005f;

        public static final int find_button_large=0x7f020060;

        public static final int friend_circle=0x7f020061;

        public static final int friend_circle_bg=0x7f020062;

        public static final int friend_circle_normal=0x7f020063;

        public static final int friend_circle_pressed=0x7f020064;

        public static final int hefe_gradient_map=0x7f020065;

        public static final int hefe_map=0x7f020066;

        public static final int hefe_metal=0x7f020067;

        public static final int hefe_soft_light=0x7f020068;

        public static final int hudson_background=0x7f020069;

        public static final int hudson_map=0x7f02006a;

        public static final int ic_account_safe=0x7f02006b;

        public static final int ic_address=0x7f02006c;

        public static final int ic_before=0x7f02006d;

        public static final int ic_down=0x7f02006e;

        public static final int ic_isnow=0x7f02006f;

        public static final int ic_launcher=0x7f020070;

        public static final int ic_login_icon=0x7f020071;

        public static final int ic_my_order=0x7f020072;

        public static final int ic_my_point=0x7f020073;

        public static final int ic_next=0x7f020074;

        public static final int ic_select_movie=0x7f020075;

        public static final int ic_share_true=0x7f020076;

        public static final int ic_sign=0x7f020077;

        public static final int indicator_arrow=0x7f020078;

        public static final int indicator_bg_bottom=0x7f020079;

        public static final int indicator_bg_top=0x7f02007a;

        public static final int inkwell_map=0x7f02007b;

        public static final int integral2x=0x7f02007c;

        public static final int integralstore2x=0x7f02007d;

        public static final int jia=0x7f02007e;

        public static final int jian=0x7f02007f;

        public static final int kelvin_map=0x7f020080;

        public static final int line_2x=0x7f020081;

        public static final int list_touying_bottom=0x7f020082;

        public static final int list_touying_left=0x7f020083;

        public static final int list_touying_right=0x7f020084;

        public static final int list_touying_top=0x7f020085;

        public static final int loading_01=0x7f020086;

        public static final int loading_02=0x7f020087;

        public static final int loading_03=0x7f020088;

        public static final int loading_04=0x7f020089;

        public static final int loading_05=0x7f02008a;

        public static final int loading_06=0x7f02008b;

        public static final int loading_07=0x7f02008c;

        public static final int loading_08=0x7f02008d;

        public static final int loading_09=0x7f02008e;

        public static final int loading_10=0x7f02008f;

        public static final int loading_11=0x7f020090;

        public static final int loading_12=0x7f020091;

        public static final int logistics2x=0x7f020092;

        public static final int logo=0x7f020093;

        public static final int lomo_map=0x7f020094;

        public static final int lookup_amatorka=0x7f020095;

        public static final int main_general_dot1_2x=0x7f020096;

        public static final int main_general_dot2_2x=0x7f020097;

        public static final int main_general_type0_2x=0x7f020098;

        public static final int main_general_type1_2x=0x7f020099;

        public static final int main_general_xt_2x=0x7f02009a;

        public static final int main_interest_type0_2x=0x7f02009b;

        public static final int main_interest_type1_2x=0x7f02009c;

        public static final int main_library_bar_2x=0x7f02009d;

        public static final int main_library_kp_2x=0x7f02009e;

        public static final int main_library_search_2x=0x7f02009f;

        public static final int main_library_touying_bottom_2x=0x7f0200a0;

        public static final int main_library_touying_left_2x=0x7f0200a1;

        public static final int main_library_touying_right_2x=0x7f0200a2;

        public static final int main_library_touying_top_2x=0x7f0200a3;

        public static final int mian_template_jz_zz_2x=0x7f0200a4;

        public static final int moban3x=0x7f0200a5;

        public static final int mobile_input_2x=0x7f0200a6;

        public static final int more_view=0x7f0200a7;

        public static final int nashville_map=0x7f0200a8;

        public static final int nblowout=0x7f0200a9;

        public static final int new_address=0x7f0200aa;

        public static final int nmap=0x7f0200ab;

        public static final int now_login_bg=0x7f0200ac;

        public static final int now_login_normal=0x7f0200ad;

        public static final int now_login_pressed=0x7f0200ae;

        public static final int number_bg=0x7f0200af;

        public static final int open=0x7f0200b0;

        public static final int overdue=0x7f0200b1;

        public static final int overdue_bg=0x7f0200b2;

        public static final int overlay_map=0x7f0200b3;

        public static final int password_input_2x=0x7f0200b4;

        public static final int password_input_confirm_2x=0x7f0200b5;

        public static final int price2x=0x7f0200b6;

        public static final int price_icon=0x7f0200b7;

        public static final int priceline2x=0x7f0200b8;

        public static final int product_prf=0x7f0200b9;

        public static final int progress=0x7f0200ba;

        public static final int progress_custom_bg=0x7f0200bb;

        public static final int qq_friend_bg=0x7f0200bc;

        public static final int qq_friend_normal=0x7f0200bd;

        public static final int qq_friend_predded=0x7f0200be;

        public static final int qq_zone_bg=0x7f0200bf;

        public static final int qq_zone_normal=0x7f0200c0;

        public static final int qq_zone_pressed=0x7f0200c1;

        public static final int right=0x7f0200c2;

        public static final int rise_map=0x7f0200c3;

        public static final int sale_out_bg=0x7f0200c4;

        public static final int say_2x=0x7f0200c5;

        public static final int sierra_map=0x7f0200c6;

        public static final int sierra_vignette=0x7f0200c7;

        public static final int sina_bg=0x7f0200c8;

        public static final int sina_normal=0x7f0200c9;

        public static final int sina_normal_pressed=0x7f0200ca;

        public static final int soft_light=0x7f0200cb;

        public static final int store_icon=0x7f0200cc;

        public static final int suresendgoods2x=0x7f0200cd;

        public static final int sutro_curves=0x7f0200ce;

        public static final int sutro_edge_burn=0x7f0200cf;

        public static final int sutro_metal=0x7f0200d0;

        public static final int sy_banner_2x=0x7f0200d1;

        public static final int sy_banner_touying_2x=0x7f0200d2;

        public static final int sy_carousel1_2x=0x7f0200d3;

        public static final int sy_carousel2_2x=0x7f0200d4;

        public static final int sy_center_2x=0x7f0200d5;

        public static final int sy_found_2x=0x7f0200d6;

        public static final int sy_gg_2x=0x7f0200d7;

        public static final int sy_gg_close_2x=0x7f0200d8;

        public static final int sy_gg_zz_2x=0x7f0200d9;

        public static final int sy_main_2x=0x7f0200da;

        public static final int sy_main_address_search=0x7f0200db;

        public static final int sy_more_2x=0x7f0200dc;

        public static final int sy_movie_touying_bottom_2x=0x7f0200dd;

        public static final int sy_movie_touying_left_2x=0x7f0200de;

        public static final int sy_movie_touying_right_2x=0x7f0200df;

        public static final int sy_movie_touying_top_2x=0x7f0200e0;

        public static final int sy_poster_2x=0x7f0200e1;

        public static final int sy_poster_touying_bottom_2x=0x7f0200e2;

        public static final int sy_poster_touying_left_2x=0x7f0200e3;

        public static final int sy_poster_touying_right_2x=0x7f0200e4;

        public static final int sy_poster_touying_top_2x=0x7f0200e5;

        public static final int sy_search_2x=0x7f0200e6;

        public static final int sy_tab_2x=0x7f0200e7;

        public static final int test=0x7f0200e8;

        public static final int test1=0x7f0200e9;

        public static final int time2x=0x7f0200ea;

        public static final int tishi=0x7f0200eb;

        public static final int tmamarofilter=0x7f0200ec;

        public static final int tmhudsonfilter=0x7f0200ed;

        public static final int tminkwellfilter=0x7f0200ee;

        public static final int tmnormalfilter=0x7f0200ef;

        public static final int tmrisefilter=0x7f0200f0;

        public static final int tmxprollfilter=0x7f0200f1;

        public static final int toaster_color_shift=0x7f0200f2;

        public static final int toaster_curves=0x7f0200f3;

        public static final int toaster_metal=0x7f0200f4;

        public static final int toaster_overlay_map_warm=0x7f0200f5;

        public static final int toaster_soft_light=0x7f0200f6;

        public static final int top_2x=0x7f0200f7;

        public static final int top_topying=0x7f0200f8;

        public static final int uc_aboutus_touying_bottom_2x=0x7f0200f9;

        public static final int uc_aboutus_touying_left_2x=0x7f0200fa;

        public static final int uc_aboutus_touying_right_2x=0x7f0200fb;

        public static final int uc_account_bd=0x7f0200fc;

        public static final int uc_account_bd_2x=0x7f0200fd;

        public static final int uc_account_bd_pre_2x=0x7f0200fe;

        public static final int uc_account_douban_2x=0x7f0200ff;

        public static final int uc_account_jb=0x7f020100;

        public static final int uc_account_jb_2x=0x7f020101;

        public static final int uc_account_jb_pre_2x=0x7f020102;

        public static final int uc_account_qq_2x=0x7f020103;

        public static final int uc_account_weibo_2x=0x7f020104;

        public static final int uc_account_wx_2x=0x7f020105;

        public static final int uc_feedback_input_2x=0x7f020106;

        public static final int uc_feedback_relax_2x=0x7f020107;

        public static final int uc_gywm_input_2x=0x7f020108;

        public static final int uc_gywm_xmtsf2x=0x7f020109;

        public static final int uc_head_pz=0x7f02010a;

        public static final int uc_head_pz_2x=0x7f02010b;

        public static final int uc_head_pz_pre_2x=0x7f02010c;

        public static final int uc_head_qx=0x7f02010d;

        public static final int uc_head_qx_2x=0x7f02010e;

        public static final int uc_head_qx_pre_2x=0x7f02010f;

        public static final int uc_head_xc=0x7f020110;

        public static final int uc_head_xc_2x=0x7f020111;

        public static final int uc_head_xc_pre_2x=0x7f020112;

        public static final int uc_head_zz_2x=0x7f020113;

        public static final int uc_line_y_2x=0x7f020114;

        public static final int uc_main_edit_2x=0x7f020115;

        public static final int uc_main_filter_pz=0x7f020116;

        public static final int uc_main_filter_pz_2x=0x7f020117;

        public static final int uc_main_filter_pz_pre_2x=0x7f020118;

        public static final int uc_main_filter_zp=0x7f020119;

        public static final int uc_main_filter_zp_2x=0x7f02011a;

        public static final int uc_main_filter_zp_pre_2x=0x7f02011b;

        public static final int uc_main_filter_zz_2x=0x7f02011c;

        public static final int uc_main_more_2x=0x7f02011d;

        public static final int uc_main_more_arrow_2x=0x7f02011e;

        public static final int uc_main_photo_2x=0x7f02011f;

        public static final int uc_main_template1=0x7f020120;

        public static final int uc_main_template2=0x7f020121;

        public static final int uc_modimobile_2x=0x7f020122;

        public static final int uc_phone=0x7f020123;

        public static final int uc_phone_2x=0x7f020124;

        public static final int uc_phone_pre_2x=0x7f020125;

        public static final int uc_search_clear=0x7f020126;

        public static final int uc_search_history=0x7f020127;

        public static final int uc_search_kuang=0x7f020128;

        public static final int uc_search_line=0x7f020129;

        public static final int uc_search_logo=0x7f02012a;

        public static final int uc_search_sou=0x7f02012b;

        public static final int uc_set=0x7f02012c;

        public static final int uc_set_close_2x=0x7f02012d;

        public static final int uc_set_on_2x=0x7f02012e;

        public static final int uc_sex0_2x=0x7f02012f;

        public static final int uc_sex1_2x=0x7f020130;

        public static final int uc_tip_bg=0x7f020131;

        public static final int uc_user_2x=0x7f020132;

        public static final int uc_user_input_2x=0x7f020133;

        public static final int uc_user_sex0_2x=0x7f020134;

        public static final int uc_user_sex0a_2x=0x7f020135;

        public static final int uc_user_sex1_2x=0x7f020136;

        public static final int uc_user_sex1a_2x=0x7f020137;

        public static final int umeng_socialize_action_back=0x7f020138;

        public static final int umeng_socialize_action_back_normal=0x7f020139;

        public static final int umeng_socialize_action_back_selected=0x7f02013a;

        public static final int umeng_socialize_at_button=0x7f02013b;

        public static final int umeng_socialize_at_normal=0x7f02013c;

        public static final int umeng_socialize_at_selected=0x7f02013d;

        public static final int umeng_socialize_bind_bg=0x7f02013e;

        public static final int umeng_socialize_button_blue=0x7f02013f;

        public static final int umeng_socialize_button_grey=0x7f020140;

        public static final int umeng_socialize_button_grey_blue=0x7f020141;

        public static final int umeng_socialize_button_login=0x7f020142;

        public static final int umeng_socialize_button_login_normal=0x7f020143;

        public static final int umeng_socialize_button_login_pressed=0x7f020144;

        public static final int umeng_socialize_button_red=0x7f020145;

        public static final int umeng_socialize_button_red_blue=0x7f020146;

        public static final int umeng_socialize_button_white=0x7f020147;

        public static final int umeng_socialize_button_white_blue=0x7f020148;

        public static final int umeng_socialize_default_avatar=0x7f020149;

        public static final int umeng_socialize_douban_off=0x7f02014a;

        public static final int umeng_socialize_douban_on=0x7f02014b;

        public static final int umeng_socialize_facebook=0x7f02014c;

        public static final int umeng_socialize_fetch_image=0x7f02014d;

        public static final int umeng_socialize_follow_check=0x7f02014e;

        public static final int umeng_socialize_follow_off=0x7f02014f;

        public static final int umeng_socialize_follow_on=0x7f020150;

        public static final int umeng_socialize_google=0x7f020151;

        public static final int umeng_socialize_light_bar_bg=0x7f020152;

        public static final int umeng_socialize_light_bar_bg_pad=0x7f020153;

        public static final int umeng_socialize_location_ic=0x7f020154;

        public static final int umeng_socialize_location_off=0x7f020155;

        public static final int umeng_socialize_location_on=0x7f020156;

        public static final int umeng_socialize_nav_bar_bg=0x7f020157;

        public static final int umeng_socialize_nav_bar_bg_pad=0x7f020158;

        public static final int umeng_socialize_oauth_check=0x7f020159;

        public static final int umeng_socialize_oauth_check_off=0x7f02015a;

        public static final int umeng_socialize_oauth_check_on=0x7f02015b;

        public static final int umeng_socialize_qq_off=0x7f02015c;

        public static final int umeng_socialize_qq_on=0x7f02015d;

        public static final int umeng_socialize_qzone_off=0x7f02015e;

        public static final int umeng_socialize_qzone_on=0x7f02015f;

        public static final int umeng_socialize_refersh=0x7f020160;

        public static final int umeng_socialize_renren_off=0x7f020161;

        public static final int umeng_socialize_renren_on=0x7f020162;

        public static final int umeng_socialize_search_icon=0x7f020163;

        public static final int umeng_socialize_shape_solid_black=0x7f020164;

        public static final int umeng_socialize_shape_solid_grey=0x7f020165;

        public static final int umeng_socialize_share_music=0x7f020166;

        public static final int umeng_socialize_share_pic=0x7f020167;

        public static final int umeng_socialize_share_to_button=0x7f020168;

        public static final int umeng_socialize_share_transparent_corner=0x7f020169;

        public static final int umeng_socialize_share_video=0x7f02016a;

        public static final int umeng_socialize_shareboard_item_background=0x7f02016b;

        public static final int umeng_socialize_sidebar_normal=0x7f02016c;

        public static final int umeng_socialize_sidebar_selected=0x7f02016d;

        public static final int umeng_socialize_sidebar_selector=0x7f02016e;

        public static final int umeng_socialize_sina_off=0x7f02016f;

        public static final int umeng_socialize_sina_on=0x7f020170;

        public static final int umeng_socialize_title_back_bt=0x7f020171;

        public static final int umeng_socialize_title_back_bt_normal=0x7f020172;

        public static final int umeng_socialize_title_back_bt_selected=0x7f020173;

        public static final int umeng_socialize_title_right_bt=0x7f020174;

        public static final int umeng_socialize_title_right_bt_normal=0x7f020175;

        public static final int umeng_socialize_title_right_bt_selected=0x7f020176;

        public static final int umeng_socialize_title_tab_button_left=0x7f020177;

        public static final int umeng_socialize_title_tab_button_right=0x7f020178;

        public static final int umeng_socialize_title_tab_left_normal=0x7f020179;

        public static final int umeng_socialize_title_tab_left_pressed=0x7f02017a;

        public static final int umeng_socialize_title_tab_right_normal=0x7f02017b;

        public static final int umeng_socialize_title_tab_right_pressed=0x7f02017c;

        public static final int umeng_socialize_twitter=0x7f02017d;

        public static final int umeng_socialize_tx_off=0x7f02017e;

        public static final int umeng_socialize_tx_on=0x7f02017f;

        public static final int umeng_socialize_wechat=0x7f020180;

        public static final int umeng_socialize_wechat_gray=0x7f020181;

        public static final int umeng_socialize_window_shadow_pad=0x7f020182;

        public static final int umeng_socialize_wxcircle=0x7f020183;

        public static final int umeng_socialize_wxcircle_gray=0x7f020184;

        public static final int umeng_socialize_x_button=0x7f020185;

        public static final int valencia_gradient_map=0x7f020186;

        public static final int valencia_map=0x7f020187;

        public static final int verify_input_2x=0x7f020188;

        public static final int viewpager1=0x7f020189;

        public static final int viewpager2=0x7f02018a;

        public static final int viewpager3=0x7f02018b;

        public static final int vignette_map=0x7f02018c;

        public static final int walden_map=0x7f02018d;

        public static final int wei_friend_bg=0x7f02018e;

        public static final int wei_xin_friend=0x7f02018f;

        public static final int wei_xin_friend_pressed=0x7f020190;

        public static final int welcome=0x7f020191;

        public static final int wheel_bg=0x7f020192;

        public static final int wheel_val=0x7f020193;

        public static final int xlistview_arrow=0x7f020194;

        public static final int xlistview_arrow_up=0x7f020195;

        public static final int xpro_map=0x7f020196;

        public static final int ydt=0x7f020197;

        public static final int ydt1=0x7f020198;

        public static final int yhq=0x7f020199;

        public static final int yuanxingbai=0x7f02019a;

        public static final int yuanxinglv=0x7f02019b;

        public static final int zc_button=0x7f02019c;

        public static final int zc_button_2x=0x7f02019d;

        public static final int zc_button_pre_2x=0x7f02019e;

        public static final int zc_countdown=0x7f02019f;

        public static final int zc_countdown_2x=0x7f0201a0;

        public static final int zc_countdown_down_2x=0x7f0201a1;

        public static final int zc_mobile_input_2x=0x7f0201a2;

        public static final int zhuyi2x=0x7f0201a3;

        public static final int zx_code_line=0x7f0201a4;

        public static final int zxing_icon=0x7f0201a5;
    }


    public static final class id {

        public static final int ad_image=0x7f0901f9;

        public static final int ad_text=0x7f0901fa;

        public static final int address_icon=0x7f090035;

        public static final int address_parent=0x7f090034;

        public static final int address_text=0x7f09003a;

        public static final int area=0x7f09020a;

        public static final int area_parent=0x7f09010a;

        public static final int at_searchkey=0x7f09008a;

        public static final int award_grid=0x7f09002a;

        public static final int big_wrapper=0x7f0901ce;

        public static final int bonus_price=0x7f09003f;

        public static final int bonus_total=0x7f090027;

        public static final int both=0x7f090003;

        public static final int bottomUp=0x7f090011;

        public static final int bt_cancel=0x7f09020e;

        public static final int bt_confirm=0x7f09020d;

        public static final int bt_general=0x7f0900a0;

        public static final int bt_interest=0x7f0900a1;

        public static final int bt_more=0x7f09009e;

        public static final int bt_save=0x7f090043;

        public static final int btnNextMonth=0x7f090083;

        public static final int btnPreMonth=0x7f090081;

        public static final int btn_concel=0x7f0901fd;

        public static final int btn_confirm=0x7f0901ff;

        public static final int btn_confirm1=0x7f0901fe;

        public static final int btn_default_address=0x7f0900cd;

        public static final int btn_dl=0x7f09005a;

        public static final int btn_douban=0x7f09016d;

        public static final int btn_enter=0x7f090122;

        public static final int btn_ok=0x7f0901f7;

        public static final int btn_pz=0x7f0901bc;

        public static final int btn_qd=0x7f0901bb;

        public static final int btn_qq=0x7f090169;

        public static final int btn_qx=0x7f0901be;

        public static final int btn_receiver_ok=0x7f0900e8;

        public static final int btn_sex0=0x7f0901bf;

        public static final int btn_sex1=0x7f0901c0;

        public static final int btn_sjh=0x7f090162;

        public static final int btn_tc=0x7f090190;

        public static final int btn_tj=0x7f090174;

        public static final int btn_wc=0x7f09016f;

        public static final int btn_weibo=0x7f09016b;

        public static final int btn_wx=0x7f090167;

        public static final int btn_xc=0x7f0901bd;

        public static final int btn_yzm=0x7f09010e;

        public static final int btn_zc=0x7f090114;

        public static final int but_finish=0x7f0900d3;

        public static final int cancel=0x7f0901b9;

        public static final int capture_parent=0x7f09002d;

        public static final int circle=0x7f09000c;

        public static final int city=0x7f090209;

        public static final int close_icon=0x7f0901fb;

        public static final int confirm=0x7f0901a3;

        public static final int content=0x7f0901a2;

        public static final int convert_btn=0x7f090105;

        public static final int convert_process=0x7f09010c;

        public static final int datePicker1=0x7f0901ba;

        public static final int day=0x7f090207;

        public static final int decode=0x7f090012;

        public static final int decode_failed=0x7f090013;

        public static final int decode_succeeded=0x7f090014;

        public static final int disabled=0x7f090000;

        public static final int douban=0x7f0901a1;

        public static final int et_consignee=0x7f0900c4;

        public static final int et_content=0x7f090170;

        public static final int et_detail_addr=0x7f0900ca;

        public static final int et_e_mail=0x7f0900c7;

        public static final int et_edit=0x7f090042;

        public static final int et_lines=0x7f0900b7;

        public static final int et_lines_ver=0x7f0900b8;

        public static final int et_lxfs=0x7f090173;

        public static final int et_mm=0x7f090059;

        public static final int et_nc=0x7f090193;

        public static final int et_nickname=0x7f090128;

        public static final int et_nl=0x7f090198;

        public static final int et_phoneNum=0x7f0900c5;

        public static final int et_qrmm=0x7f090112;

        public static final int et_review=0x7f0900ba;

        public static final int et_review_ver=0x7f0900bb;

        public static final int et_search=0x7f09017a;

        public static final int et_sjh=0x7f090055;

        public static final int et_tel=0x7f0900c6;

        public static final int et_xmm=0x7f090178;

        public static final int et_ymm=0x7f090176;

        public static final int et_yzm=0x7f09010f;

        public static final int find_item_content=0x7f0901dd;

        public static final int find_item_image=0x7f0901db;

        public static final int find_item_title=0x7f0901dc;

        public static final int fl_banner=0x7f09006b;

        public static final int fl_container=0x7f090021;

        public static final int fl_dismiss_select=0x7f0900a4;

        public static final int fl_inner=0x7f09020f;

        public static final int flip=0x7f090008;

        public static final int frame_parent=0x7f090100;

        public static final int friend_circle=0x7f09019c;

        public static final int globe_parent=0x7f090044;

        public static final int gridview=0x7f090009;

        public static final int gv_main=0x7f0900b0;

        public static final int hs_main1=0x7f090090;

        public static final int hs_select_movie=0x7f0900a5;

        public static final int ib_select_movie=0x7f0900a8;

        public static final int id_city=0x7f090201;

        public static final int id_district=0x7f090202;

        public static final int id_province=0x7f090200;

        public static final int image=0x7f090047;

        public static final int imageView1=0x7f0901f8;

        public static final int imgPage=0x7f0901fc;

        public static final int info_bottom=0x7f0900fe;

        public static final int info_top=0x7f090102;

        public static final int iv1=0x7f090117;

        public static final int iv_ad=0x7f090085;

        public static final int iv_address=0x7f0900ed;

        public static final int iv_arrow1=0x7f090134;

        public static final int iv_arrow2=0x7f090137;

        public static final int iv_arrow3=0x7f09013a;

        public static final int iv_arrow4=0x7f09013e;

        public static final int iv_arrow5=0x7f090142;

        public static final int iv_banner_touying=0x7f09006e;

        public static final int iv_bottom_touying=0x7f090115;

        public static final int iv_card=0x7f0900f7;

        public static final int iv_check=0x7f0901e7;

        public static final int iv_clear=0x7f090181;

        public static final int iv_close=0x7f090087;

        public static final int iv_douban=0x7f090065;

        public static final int iv_edit_nickname=0x7f09012a;

        public static final int iv_exchange_success=0x7f0900df;

        public static final int iv_fkyj=0x7f09018d;

        public static final int iv_found=0x7f09007d;

        public static final int iv_gsjj_bottom_touying=0x7f09014b;

        public static final int iv_gsjj_left_touying=0x7f090149;

        public static final int iv_gsjj_pic=0x7f09014c;

        public static final int iv_gsjj_right_touying=0x7f09014a;

        public static final int iv_gywm=0x7f09018f;

        public static final int iv_icon=0x7f0900f3;

        public static final int iv_left_touying=0x7f0901df;

        public static final int iv_lines=0x7f0900b9;

        public static final int iv_logistic=0x7f0900e1;

        public static final int iv_logistic_another=0x7f0900ea;

        public static final int iv_logo=0x7f09017b;

        public static final int iv_main=0x7f090080;

        public static final int iv_mm=0x7f090163;

        public static final int iv_more=0x7f090079;

        public static final int iv_movie=0x7f0901e9;

        public static final int iv_myphoto=0x7f0900b5;

        public static final int iv_mypic=0x7f0900b4;

        public static final int iv_net=0x7f090188;

        public static final int iv_overDue=0x7f0901c8;

        public static final int iv_phone=0x7f090126;

        public static final int iv_photo=0x7f0900bf;

        public static final int iv_pic=0x7f0901e1;

        public static final int iv_poster=0x7f090070;

        public static final int iv_poster_bottom=0x7f090071;

        public static final int iv_poster_left=0x7f090074;

        public static final int iv_poster_right=0x7f090073;

        public static final int iv_poster_top=0x7f090072;

        public static final int iv_price=0x7f0900f8;

        public static final int iv_price_line=0x7f0900f9;

        public static final int iv_pz=0x7f090099;

        public static final int iv_pzsy=0x7f090184;

        public static final int iv_qq=0x7f090063;

        public static final int iv_qq_friend=0x7f090120;

        public static final int iv_qq_zone=0x7f09011e;

        public static final int iv_review=0x7f0900bc;

        public static final int iv_right_touying=0x7f090116;

        public static final int iv_rjbb=0x7f09018b;

        public static final int iv_search=0x7f090089;

        public static final int iv_set=0x7f09007e;

        public static final int iv_special_template_trig=0x7f0900b6;

        public static final int iv_template=0x7f09009d;

        public static final int iv_test=0x7f09019a;

        public static final int iv_time=0x7f0900fb;

        public static final int iv_tip1=0x7f090145;

        public static final int iv_tip2=0x7f09014d;

        public static final int iv_tishi=0x7f09007f;

        public static final int iv_top_touying=0x7f0901e0;

        public static final int iv_user=0x7f090125;

        public static final int iv_wchat=0x7f090062;

        public static final int iv_weibo=0x7f090064;

        public static final int iv_welcome=0x7f090199;

        public static final int iv_wifi=0x7f090186;

        public static final int iv_wx=0x7f090165;

        public static final int iv_wx_circle=0x7f09011c;

        public static final int iv_wx_friend=0x7f09011d;

        public static final int iv_xb=0x7f09012d;

        public static final int iv_xb0=0x7f090195;

        public static final int iv_xb1=0x7f090197;

        public static final int iv_xc=0x7f090098;

        public static final int iv_ydt=0x7f0900c1;

        public static final int iv_yhq=0x7f0901c1;

        public static final int iv_zz=0x7f0901d3;

        public static final int jia=0x7f090108;

        public static final int jian=0x7f090106;

        public static final int last_date=0x7f09010b;

        public static final int launch_product_query=0x7f090015;

        public static final int leftToRight=0x7f09000e;

        public static final int left_number=0x7f090104;

        public static final int linebc1=0x7f09001e;

        public static final int linebc2=0x7f09001f;

        public static final int ll1=0x7f09011b;

        public static final int ll2=0x7f09011f;

        public static final int ll_all=0x7f0900d5;

        public static final int ll_all_order=0x7f0901f2;

        public static final int ll_date=0x7f090204;

        public static final int ll_dots=0x7f09006d;

        public static final int ll_goods=0x7f0900d8;

        public static final int ll_integral=0x7f0900d0;

        public static final int ll_integral_say=0x7f0900d2;

        public static final int ll_location=0x7f090208;

        public static final int ll_main=0x7f09017f;

        public static final int ll_main5=0x7f09005d;

        public static final int ll_main6=0x7f09005e;

        public static final int ll_mainx=0x7f09009a;

        public static final int ll_more=0x7f0900b1;

        public static final int ll_movie1=0x7f090075;

        public static final int ll_movie2=0x7f090076;

        public static final int ll_my_cards=0x7f0901f3;

        public static final int ll_my_goods=0x7f0901f4;

        public static final int ll_new=0x7f090141;

        public static final int ll_other=0x7f09020b;

        public static final int ll_select_movie=0x7f0900a6;

        public static final int ll_xt1=0x7f0900a2;

        public static final int ll_xt1_down_load=0x7f0900c0;

        public static final int ll_xt2=0x7f0900a3;

        public static final int login_alert=0x7f090026;

        public static final int login_btn=0x7f090028;

        public static final int login_to_convert=0x7f09010d;

        public static final int lv_jz=0x7f0900aa;

        public static final int lv_list=0x7f09008b;

        public static final int lv_myAddress=0x7f0900cf;

        public static final int lv_my_integral=0x7f0900d4;

        public static final int lv_trailder_movie=0x7f090123;

        public static final int mBanner=0x7f090023;

        public static final int main_pull_refresh_view=0x7f090069;

        public static final int manualOnly=0x7f090004;

        public static final int mdot_parent=0x7f090024;

        public static final int menu_settings=0x7f090259;

        public static final int mfind_list=0x7f09004d;

        public static final int mfuc_btn1=0x7f09004a;

        public static final int mfuc_btn2=0x7f09004b;

        public static final int month=0x7f090206;

        public static final int more_1_parent=0x7f090046;

        public static final int more_2_parent=0x7f090049;

        public static final int more_parent=0x7f09004c;

        public static final int mrecord_text=0x7f090025;

        public static final int mrefreshview=0x7f090022;

        public static final int mrefrshview=0x7f090045;

        public static final int mscroll=0x7f0900ff;

        public static final int msg_view=0x7f0901ec;

        public static final int my_image=0x7f09008d;

        public static final int my_order_fragment=0x7f0900de;

        public static final int my_surfaceView=0x7f09008c;

        public static final int name=0x7f090048;

        public static final int no_address_alert=0x7f09003b;

        public static final int parent_view=0x7f090066;

        public static final int parent_wrapper=0x7f090032;

        public static final int preview_view=0x7f09002e;

        public static final int product_des=0x7f090101;

        public static final int product_describe=0x7f09003e;

        public static final int product_image=0x7f09003c;

        public static final int product_info_parent=0x7f090103;

        public static final int product_introduce=0x7f090109;

        public static final int product_name=0x7f09003d;

        public static final int product_number=0x7f090107;

        public static final int progress_bar_parent=0x7f09023f;

        public static final int pullDownFromTop=0x7f090005;

        public static final int pullFromEnd=0x7f090002;

        public static final int pullFromStart=0x7f090001;

        public static final int pullUpFromBottom=0x7f090006;

        public static final int pull_to_load_image=0x7f090218;

        public static final int pull_to_load_progress=0x7f090216;

        public static final int pull_to_load_text=0x7f090217;

        public static final int pull_to_refresh_header=0x7f090214;

        public static final int pull_to_refresh_image=0x7f090210;

        public static final int pull_to_refresh_progress=0x7f090211;

        public static final int pull_to_refresh_sub_text=0x7f090213;

        public static final int pull_to_refresh_text=0x7f090212;

        public static final int pull_to_refresh_updated_at=0x7f09021b;

        public static final int qq_friend=0x7f09019f;

        public static final int qq_zone=0x7f09019e;

        public static final int quit=0x7f090016;

        public static final int rb_default=0x7f09001c;

        public static final int rb_fan=0x7f09001d;

        public static final int recevier_address_text=0x7f090039;

        public static final int recevier_name=0x7f090037;

        public static final int recevier_phone_number=0x7f090038;

        public static final int recevier_text=0x7f090036;

        public static final int restart_preview=0x7f090017;

        public static final int return_scan_result=0x7f090018;

        public static final int rg_main=0x7f09001b;

        public static final int rightToLeft=0x7f090010;

        public static final int right_bt=0x7f09002b;

        public static final int right_text=0x7f09019b;

        public static final int rl__province=0x7f0900c8;

        public static final int rl_another=0x7f0900e9;

        public static final int rl_back=0x7f09001a;

        public static final int rl_bottom=0x7f09007b;

        public static final int rl_bottom_sub1=0x7f09007c;

        public static final int rl_btn_ok=0x7f0901f6;

        public static final int rl_cache=0x7f09009b;

        public static final int rl_clear=0x7f090180;

        public static final int rl_data=0x7f090203;

        public static final int rl_default=0x7f0901e2;

        public static final int rl_delete_address=0x7f0900cb;

        public static final int rl_duihuan=0x7f0901c9;

        public static final int rl_goods=0x7f0900e0;

        public static final int rl_gsjj_pic=0x7f090148;

        public static final int rl_kq_gq=0x7f0901c2;

        public static final int rl_layout=0x7f0901de;

        public static final int rl_main=0x7f090144;

        public static final int rl_main1=0x7f090051;

        public static final int rl_main1_sub=0x7f090160;

        public static final int rl_main1_sub1=0x7f090092;

        public static final int rl_main2=0x7f090052;

        public static final int rl_main2_left=0x7f09009f;

        public static final int rl_main2_sub1=0x7f09012b;

        public static final int rl_main2_sub2=0x7f090130;

        public static final int rl_main2_sub3=0x7f090151;

        public static final int rl_main2_sub4=0x7f090154;

        public static final int rl_main2_sub5=0x7f090157;

        public static final int rl_main2_sub6=0x7f09015a;

        public static final int rl_main3=0x7f090056;

        public static final int rl_main4=0x7f090110;

        public static final int rl_main5=0x7f090113;

        public static final int rl_main6=0x7f09013c;

        public static final int rl_main7=0x7f09013f;

        public static final int rl_main_d=0x7f0901b3;

        public static final int rl_main_m=0x7f0901a8;

        public static final int rl_main_thumb1=0x7f090093;

        public static final int rl_main_thumb2=0x7f090094;

        public static final int rl_main_thumb3=0x7f090095;

        public static final int rl_main_thumb4=0x7f090096;

        public static final int rl_main_thumb5=0x7f090097;

        public static final int rl_main_y=0x7f0901ad;

        public static final int rl_middle4=0x7f09005b;

        public static final int rl_more=0x7f090077;

        public static final int rl_new_address=0x7f0900ce;

        public static final int rl_nickname=0x7f090127;

        public static final int rl_poster=0x7f09006f;

        public static final int rl_province=0x7f0900fd;

        public static final int rl_search=0x7f090020;

        public static final int rl_set=0x7f0900dd;

        public static final int rl_title=0x7f0900ab;

        public static final int rl_title1=0x7f0900ac;

        public static final int rl_top=0x7f090019;

        public static final int rl_top_search=0x7f090179;

        public static final int rl_touying=0x7f09008f;

        public static final int rl_ttt=0x7f090124;

        public static final int rotate=0x7f090007;

        public static final int round=0x7f09000d;

        public static final int scrollView1=0x7f09006a;

        public static final int scrollview=0x7f09000b;

        public static final int sina=0x7f0901a0;

        public static final int small_one=0x7f0901d0;

        public static final int small_two=0x7f0901d1;

        public static final int small_wrapper=0x7f0901cf;

        public static final int source=0x7f0901d2;

        public static final int special_goods_wrapper=0x7f090029;

        public static final int spinnerImageView=0x7f0901ea;

        public static final int status_view=0x7f090030;

        public static final int style_text=0x7f0901e8;

        public static final int sv_camera=0x7f09009c;

        public static final int sv_layout=0x7f0900b2;

        public static final int t1=0x7f0901d4;

        public static final int t2=0x7f0901d5;

        public static final int t3=0x7f0901d7;

        public static final int t4=0x7f0901d6;

        public static final int t5=0x7f0901d8;

        public static final int test_image=0x7f090031;

        public static final int text=0x7f09020c;

        public static final int topDown=0x7f09000f;

        public static final int tv1=0x7f090118;

        public static final int tv2=0x7f09011a;

        public static final int tvCurrentMonth=0x7f090082;

        public static final int tv_ad=0x7f090086;

        public static final int tv_add=0x7f090158;

        public static final int tv_add1=0x7f090159;

        public static final int tv_address=0x7f0900f2;

        public static final int tv_all=0x7f0900d6;

        public static final int tv_bc=0x7f0900a9;

        public static final int tv_before=0x7f0900c3;

        public static final int tv_birthday_qx=0x7f0901a4;

        public static final int tv_birthday_wc=0x7f0901a6;

        public static final int tv_cancel=0x7f090088;

        public static final int tv_card=0x7f0900db;

        public static final int tv_clear=0x7f090182;

        public static final int tv_consignee=0x7f0901e3;

        public static final int tv_content=0x7f0901ee;

        public static final int tv_date=0x7f0901ef;

        public static final int tv_db1=0x7f0901b7;

        public static final int tv_db2=0x7f0901b8;

        public static final int tv_default=0x7f0901e6;

        public static final int tv_delete_address=0x7f0900cc;

        public static final int tv_dl=0x7f09004f;

        public static final int tv_dm=0x7f0901b4;

        public static final int tv_douban=0x7f09016c;

        public static final int tv_dt1=0x7f0901b5;

        public static final int tv_dt2=0x7f0901b6;

        public static final int tv_e=0x7f090155;

        public static final int tv_e1=0x7f090156;

        public static final int tv_exchange_time=0x7f0900fc;

        public static final int tv_fkyj=0x7f09018c;

        public static final int tv_fonttest=0x7f0900b3;

        public static final int tv_goods=0x7f0900d9;

        public static final int tv_goods_name=0x7f0900f5;

        public static final int tv_gsjj=0x7f090146;

        public static final int tv_gsjj_cont=0x7f090147;

        public static final int tv_gywm=0x7f09018e;

        public static final int tv_integral=0x7f0900d1;

        public static final int tv_jfjl=0x7f090135;

        public static final int tv_jfjl1=0x7f090136;

        public static final int tv_kq_brife=0x7f0901c5;

        public static final int tv_kq_city=0x7f0901c7;

        public static final int tv_kq_name=0x7f0901c4;

        public static final int tv_kq_price=0x7f0901c3;

        public static final int tv_kq_time=0x7f0901c6;

        public static final int tv_list_01=0x7f0901cc;

        public static final int tv_list_02=0x7f0901cd;

        public static final int tv_loading_dialog=0x7f0901eb;

        public static final int tv_lxfs=0x7f090172;

        public static final int tv_lxwm=0x7f09014e;

        public static final int tv_m=0x7f090152;

        public static final int tv_m1=0x7f090153;

        public static final int tv_main=0x7f090068;

        public static final int tv_mb1=0x7f0901ab;

        public static final int tv_mb2=0x7f0901ac;

        public static final int tv_mm=0x7f090057;

        public static final int tv_mobile=0x7f0900f0;

        public static final int tv_more=0x7f090078;

        public static final int tv_msg=0x7f0901ed;

        public static final int tv_mt1=0x7f0901a9;

        public static final int tv_mt2=0x7f0901aa;

        public static final int tv_name=0x7f0900ef;

        public static final int tv_name1=0x7f09015d;

        public static final int tv_name2=0x7f09015f;

        public static final int tv_name_address=0x7f0901e5;

        public static final int tv_nc=0x7f090192;

        public static final int tv_net=0x7f090187;

        public static final int tv_nickname=0x7f090129;

        public static final int tv_nl=0x7f09012f;

        public static final int tv_num=0x7f0901f1;

        public static final int tv_path=0x7f090119;

        public static final int tv_pc=0x7f09015b;

        public static final int tv_pc1=0x7f09015c;

        public static final int tv_phoneNum=0x7f0901e4;

        public static final int tv_point=0x7f0900f6;

        public static final int tv_price=0x7f0900fa;

        public static final int tv_province=0x7f0900c9;

        public static final int tv_pzsy=0x7f090183;

        public static final int tv_qd=0x7f090140;

        public static final int tv_qq=0x7f090168;

        public static final int tv_qrmm=0x7f090111;

        public static final int tv_qtdlfs=0x7f090060;

        public static final int tv_receive=0x7f0900ee;

        public static final int tv_receive_address=0x7f0900f1;

        public static final int tv_reset_camere=0x7f0900a7;

        public static final int tv_rjbb=0x7f090189;

        public static final int tv_rjbb1=0x7f09018a;

        public static final int tv_save=0x7f0900c2;

        public static final int tv_send_goods=0x7f0900e2;

        public static final int tv_send_goods_another=0x7f0900eb;

        public static final int tv_send_goods_id=0x7f0900e5;

        public static final int tv_send_goods_id_text=0x7f0900e6;

        public static final int tv_send_goods_state=0x7f0900e3;

        public static final int tv_send_goods_state_text=0x7f0900e4;

        public static final int tv_send_time=0x7f0900e7;

        public static final int tv_send_time_another=0x7f0900ec;

        public static final int tv_sign=0x7f0901f0;

        public static final int tv_site=0x7f0900be;

        public static final int tv_sjh=0x7f090053;

        public static final int tv_sqw=0x7f09017d;

        public static final int tv_ssjl=0x7f09017e;

        public static final int tv_state=0x7f0901f5;

        public static final int tv_store=0x7f0900f4;

        public static final int tv_tf=0x7f09014f;

        public static final int tv_tf1=0x7f090150;

        public static final int tv_tg=0x7f090191;

        public static final int tv_time=0x7f0900bd;

        public static final int tv_tip=0x7f090171;

        public static final int tv_tips=0x7f0901ca;

        public static final int tv_title=0x7f090041;

        public static final int tv_title1=0x7f0900ad;

        public static final int tv_title2=0x7f0900af;

        public static final int tv_use_tips=0x7f0901cb;

        public static final int tv_wc=0x7f09008e;

        public static final int tv_wddd=0x7f090139;

        public static final int tv_wddz=0x7f09013d;

        public static final int tv_wdl=0x7f090131;

        public static final int tv_web=0x7f09015e;

        public static final int tv_wifi=0x7f090185;

        public static final int tv_wjmm=0x7f09005c;

        public static final int tv_wx=0x7f090166;

        public static final int tv_xb=0x7f09012e;

        public static final int tv_xb0=0x7f090194;

        public static final int tv_xb1=0x7f090196;

        public static final int tv_xlwb=0x7f09016a;

        public static final int tv_xmm=0x7f090177;

        public static final int tv_xzrq=0x7f0901a5;

        public static final int tv_yb1=0x7f0901b1;

        public static final int tv_yb2=0x7f0901b2;

        public static final int tv_ybd=0x7f090161;

        public static final int tv_ydlss=0x7f09017c;

        public static final int tv_ym=0x7f0901ae;

        public static final int tv_ymm=0x7f090175;

        public static final int tv_yt1=0x7f0901af;

        public static final int tv_yt2=0x7f0901b0;

        public static final int tv_zc=0x7f090050;

        public static final int tv_zhaq=0x7f090133;

        public static final int umeng_socialize_alert_body=0x7f09022b;

        public static final int umeng_socialize_alert_button=0x7f09022d;

        public static final int umeng_socialize_alert_footer=0x7f09022c;

        public static final int umeng_socialize_avatar_imv=0x7f090221;

        public static final int umeng_socialize_bind_cancel=0x7f090234;

        public static final int umeng_socialize_bind_douban=0x7f090232;

        public static final int umeng_socialize_bind_no_tip=0x7f090233;

        public static final int umeng_socialize_bind_qzone=0x7f09022e;

        public static final int umeng_socialize_bind_renren=0x7f090231;

        public static final int umeng_socialize_bind_sina=0x7f090230;

        public static final int umeng_socialize_bind_tel=0x7f09022f;

        public static final int umeng_socialize_first_area=0x7f090237;

        public static final int umeng_socialize_first_area_title=0x7f090236;

        public static final int umeng_socialize_follow=0x7f09023c;

        public static final int umeng_socialize_follow_check=0x7f09023d;

        public static final int umeng_socialize_follow_layout=0x7f090243;

        public static final int umeng_socialize_full_alert_dialog_divider=0x7f09023a;

        public static final int umeng_socialize_full_alert_dialog_item_icon=0x7f090223;

        public static final int umeng_socialize_full_alert_dialog_item_status=0x7f090225;

        public static final int umeng_socialize_full_alert_dialog_item_text=0x7f090224;

        public static final int umeng_socialize_list_fds=0x7f09021e;

        public static final int umeng_socialize_list_fds_root=0x7f090220;

        public static final int umeng_socialize_list_progress=0x7f09021f;

        public static final int umeng_socialize_list_recently_fds_root=0x7f09021d;

        public static final int umeng_socialize_location_ic=0x7f090245;

        public static final int umeng_socialize_location_progressbar=0x7f090246;

        public static final int umeng_socialize_platforms_lv=0x7f090228;

        public static final int umeng_socialize_platforms_lv_second=0x7f090229;

        public static final int umeng_socialize_second_area=0x7f090239;

        public static final int umeng_socialize_second_area_title=0x7f090238;

        public static final int umeng_socialize_share_at=0x7f090247;

        public static final int umeng_socialize_share_bottom_area=0x7f090242;

        public static final int umeng_socialize_share_edittext=0x7f09024c;

        public static final int umeng_socialize_share_image=0x7f090248;

        public static final int umeng_socialize_share_info=0x7f090227;

        public static final int umeng_socialize_share_location=0x7f090244;

        public static final int umeng_socialize_share_previewImg=0x7f090249;

        public static final int umeng_socialize_share_previewImg_progressbar=0x7f09024b;

        public static final int umeng_socialize_share_previewImg_remove=0x7f09024a;

        public static final int umeng_socialize_share_root=0x7f090240;

        public static final int umeng_socialize_share_titlebar=0x7f090241;

        public static final int umeng_socialize_share_word_num=0x7f09024d;

        public static final int umeng_socialize_shareboard_image=0x7f09024e;

        public static final int umeng_socialize_shareboard_pltform_name=0x7f09024f;

        public static final int umeng_socialize_spinner_img=0x7f090250;

        public static final int umeng_socialize_spinner_txt=0x7f090251;

        public static final int umeng_socialize_switcher=0x7f09021c;

        public static final int umeng_socialize_text_view=0x7f090222;

        public static final int umeng_socialize_tipinfo=0x7f09022a;

        public static final int umeng_socialize_title=0x7f090226;

        public static final int umeng_socialize_title_bar_leftBt=0x7f090252;

        public static final int umeng_socialize_title_bar_middleTv=0x7f090253;

        public static final int umeng_socialize_title_bar_middle_tab=0x7f090254;

        public static final int umeng_socialize_title_bar_rightBt=0x7f090257;

        public static final int umeng_socialize_title_bar_rightBt_progress=0x7f090258;

        public static final int umeng_socialize_title_middle_left=0x7f090255;

        public static final int umeng_socialize_title_middle_right=0x7f090256;

        public static final int umeng_socialize_titlebar=0x7f09023b;

        public static final int umeng_xp_ScrollView=0x7f090235;

        public static final int v_all=0x7f0900d7;

        public static final int v_card=0x7f0900dc;

        public static final int v_goods=0x7f0900da;

        public static final int v_line=0x7f09007a;

        public static final int v_line1=0x7f090054;

        public static final int v_line2=0x7f090058;

        public static final int v_line3=0x7f09005f;

        public static final int v_line4=0x7f090061;

        public static final int v_test=0x7f0901a7;

        public static final int v_title1=0x7f0900ae;

        public static final int v_touying=0x7f09004e;

        public static final int v_touying2=0x7f090091;

        public static final int verity_code=0x7f090033;

        public static final int view1=0x7f09012c;

        public static final int view2=0x7f090132;

        public static final int view3=0x7f090164;

        public static final int view4=0x7f090138;

        public static final int view5=0x7f09013b;

        public static final int view6=0x7f090143;

        public static final int view7=0x7f09016e;

        public static final int viewfinder_view=0x7f09002f;

        public static final int vp_banner=0x7f09006c;

        public static final int vp_calendar=0x7f090084;

        public static final int vp_guide=0x7f090121;

        public static final int webView=0x7f09023e;

        public static final int webview=0x7f09000a;

        public static final int weixin_friend=0x7f09019d;

        public static final int wrapper_1=0x7f0901d9;

        public static final int wrapper_2=0x7f0901da;

        public static final int wv_banner=0x7f09002c;

        public static final int xlistview_footer_content=0x7f090215;

        public static final int xlistview_header_content=0x7f090219;

        public static final int xlistview_header_text=0x7f09021a;

        public static final int year=0x7f090205;

        public static final int yuan_price=0x7f090040;

        public static final int zxing_icon=0x7f090067;
    }


    public static final class layout {

        public static final int actiivty_temple=0x7f030000;

        public static final int activity_award_shop=0x7f030001;

        public static final int activity_banner_wv=0x7f030002;

        public static final int activity_capture=0x7f030003;

        public static final int activity_confirm_order=0x7f030004;

        public static final int activity_edit_ver_text=0x7f030005;

        public static final int activity_exchange_detail=0x7f030006;

        public static final int activity_file_system=0x7f030007;

        public static final int activity_find=0x7f030008;

        public static final int activity_login=0x7f030009;

        public static final int activity_main=0x7f03000a;

        public static final int activity_main1=0x7f03000b;

        public static final int activity_main_ad=0x7f03000c;

        public static final int activity_main_address=0x7f03000d;

        public static final int activity_main_filter=0x7f03000e;

        public static final int activity_main_interest=0x7f03000f;

        public static final int activity_main_jz=0x7f030010;

        public static final int activity_main_library=0x7f030011;

        public static final int activity_main_template=0x7f030012;

        public static final int activity_main_template_ydy=0x7f030013;

        public static final int activity_modify_address=0x7f030014;

        public static final int activity_my_address=0x7f030015;

        public static final int activity_my_integral=0x7f030016;

        public static final int activity_my_integral_list=0x7f030017;

        public static final int activity_my_integral_say=0x7f030018;

        public static final int activity_my_order=0x7f030019;

        public static final int activity_my_order_detail=0x7f03001a;

        public static final int activity_new_address=0x7f03001b;

        public static final int activity_product_detail=0x7f03001c;

        public static final int activity_register=0x7f03001d;

        public static final int activity_share_pic=0x7f03001e;

        public static final int activity_splash=0x7f03001f;

        public static final int activity_trailer_movie=0x7f030020;

        public static final int activity_uc=0x7f030021;

        public static final int activity_uc_about=0x7f030022;

        public static final int activity_uc_account=0x7f030023;

        public static final int activity_uc_bingmobile=0x7f030024;

        public static final int activity_uc_feedback=0x7f030025;

        public static final int activity_uc_modimobile=0x7f030026;

        public static final int activity_uc_modipwd=0x7f030027;

        public static final int activity_uc_resetpwd=0x7f030028;

        public static final int activity_uc_search=0x7f030029;

        public static final int activity_uc_set=0x7f03002a;

        public static final int activity_uc_user=0x7f03002b;

        public static final int activity_welcome=0x7f03002c;

        public static final int activity_z_test=0x7f03002d;

        public static final int common_header=0x7f03002e;

        public static final int common_share_dialog=0x7f03002f;

        public static final int dialog_confirm=0x7f030030;

        public static final int dialog_date=0x7f030031;

        public static final int dialog_has_image=0x7f030032;

        public static final int dialog_nl=0x7f030033;

        public static final int dialog_no_image=0x7f030034;

        public static final int dialog_photo=0x7f030035;

        public static final int dialog_pz=0x7f030036;

        public static final int dialog_sex=0x7f030037;

        public static final int exchange_kq=0x7f030038;

        public static final int fragment_fan=0x7f030039;

        public static final int item_address_list=0x7f03003a;

        public static final int item_awardshow_list_one=0x7f03003b;

        public static final int item_awardshow_list_small=0x7f03003c;

        public static final int item_awardshow_list_two=0x7f03003d;

        public static final int item_banner=0x7f03003e;

        public static final int item_button_layout_3=0x7f03003f;

        public static final int item_button_layout_4=0x7f030040;

        public static final int item_button_layout_5=0x7f030041;

        public static final int item_button_layout_6=0x7f030042;

        public static final int item_button_layout_7=0x7f030043;

        public static final int item_button_layout_8=0x7f030044;

        public static final int item_find_list=0x7f030045;

        public static final int item_large_button=0x7f030046;

        public static final int item_layout_single=0x7f030047;

        public static final int item_library_listview=0x7f030048;

        public static final int item_my_address=0x7f030049;

        public static final int item_small_button=0x7f03004a;

        public static final int item_style_layout=0x7f03004b;

        public static final int item_template_jz_list=0x7f03004c;

        public static final int item_trailer_movie=0x7f03004d;

        public static final int loading_dialog=0x7f03004e;

        public static final int msg_dialog=0x7f03004f;

        public static final int my_integral_notes_item=0x7f030050;

        public static final int my_order_all_fragment=0x7f030051;

        public static final int my_order_card_fragment=0x7f030052;

        public static final int my_order_goods_fragment=0x7f030053;

        public static final int my_order_list=0x7f030054;

        public static final int only_one_tip_dialog=0x7f030055;

        public static final int open_ad_window=0x7f030056;

        public static final int page_item=0x7f030057;

        public static final int pop_city=0x7f030058;

        public static final int pop_wheel_selecter_layout=0x7f030059;

        public static final int pull_to_refresh_header_horizontal=0x7f03005a;

        public static final int pull_to_refresh_header_vertical=0x7f03005b;

        public static final int refresh_footer=0x7f03005c;

        public static final int refresh_header=0x7f03005d;

        public static final int umeng_bak_at_list=0x7f03005e;

        public static final int umeng_bak_at_list_item=0x7f03005f;

        public static final int umeng_bak_platform_item_simple=0x7f030060;

        public static final int umeng_bak_platform_selector_dialog=0x7f030061;

        public static final int umeng_socialize_base_alert_dialog=0x7f030062;

        public static final int umeng_socialize_base_alert_dialog_button=0x7f030063;

        public static final int umeng_socialize_bind_select_dialog=0x7f030064;

        public static final int umeng_socialize_failed_load_page=0x7f030065;

        public static final int umeng_socialize_full_alert_dialog=0x7f030066;

        public static final int umeng_socialize_full_alert_dialog_item=0x7f030067;

        public static final int umeng_socialize_full_curtain=0x7f030068;

        public static final int umeng_socialize_oauth_dialog=0x7f030069;

        public static final int umeng_socialize_post_share=0x7f03006a;

        public static final int umeng_socialize_shareboard_item=0x7f03006b;

        public static final int umeng_socialize_simple_spinner_item=0x7f03006c;

        public static final int umeng_socialize_titile_bar=0x7f03006d;
    }


    public static final class menu {

        public static final int activity_main=0x7f0b0000;
    }


    public static final class raw {

        public static final int baidu_beep=0x7f050000;

        public static final int fu=0x7f050001;

        public static final int fv=0x7f050002;

        public static final int fw=0x7f050003;

        public static final int fx=0x7f050004;

        public static final int fy=0x7f050005;

        public static final int gc=0x7f050006;

        public static final int gd=0x7f050007;

        public static final int ge=0x7f050008;

        public static final int gf=0x7f050009;

        public static final int gg=0x7f05000a;

        public static final int gh=0x7f05000b;

        public static final int gi=0x7f05000c;

        public static final int gj=0x7f05000d;

        public static final int gk=0x7f05000e;

        public static final int gl=0x7f05000f;

        public static final int gm=0x7f050010;

        public static final int jme=0x7f050011;
    }


    public static final class string {

        public static final int Tel=0x7f0a00bc;

        public static final int app_name=0x7f0a0006;

        public static final int app_version=0x7f0a0008;

        public static final int card_send_goods=0x7f0a00b5;

        public static final int card_send_time=0x7f0a00b9;

        public static final int consignee=0x7f0a00ba;

        public static final int convert_process=0x7f0a00e6;

        public static final int delete_addr=0x7f0a00c0;

        public static final int detail_addr=0x7f0a00bf;

        public static final int e_mail=0x7f0a00bd;

        public static final int err_data=0x7f0a0010;

        public static final int err_network1=0x7f0a000a;

        public static final int err_network2=0x7f0a000b;

        public static final int exchange_detail=0x7f0a00e7;

        public static final int exchange_success=0x7f0a0048;

        public static final int friday=0x7f0a00e3;

        public static final int hello_world=0x7f0a0007;

        public static final int menu_settings=0x7f0a0009;

        public static final int modefy_address=0x7f0a00cc;

        public static final int monday=0x7f0a00df;

        public static final int my_address=0x7f0a00cd;

        public static final int net_data=0x7f0a000c;

        public static final int net_tip1=0x7f0a000d;

        public static final int net_tip2=0x7f0a000e;

        public static final int net_tip3=0x7f0a000f;

        public static final int new_address=0x7f0a00cb;

        public static final int order_detail=0x7f0a0047;

        public static final int phoneNum=0x7f0a00bb;

        public static final int province=0x7f0a00be;

        public static final int pull_to_refresh_footer_pull_label=0x7f0a00dc;

        public static final int pull_to_refresh_footer_refreshing_label=0x7f0a00dd;

        public static final int pull_to_refresh_footer_release_label=0x7f0a00db;

        public static final int pull_to_refresh_from_bottom_pull_label=0x7f0a0003;

        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f0a0005;

        public static final int pull_to_refresh_from_bottom_release_label=0x7f0a0004;

        public static final int pull_to_refresh_pull_label=0x7f0a0000;

        public static final int pull_to_refresh_refreshing_label=0x7f0a0002;

        public static final int pull_to_refresh_release_label=0x7f0a0001;

        public static final int pull_to_refresh_tap_label=0x7f0a00e8;

        public static final int receive_goods_address=0x7f0a00d2;

        public static final int saturday=0x7f0a00e4;

        public static final int statement=0x7f0a00e5;

        public static final int str_general_address=0x7f0a00a8;

        public static final int str_general_cancel=0x7f0a00a9;

        public static final int str_general_cg=0x7f0a00a6;

        public static final int str_general_filter=0x7f0a00ac;

        public static final int str_general_more=0x7f0a00ae;

        public static final int str_general_qw=0x7f0a00a7;

        public static final int str_general_save=0x7f0a00a5;

        public static final int str_general_search=0x7f0a00aa;

        public static final int str_general_search_tip=0x7f0a00ab;

        public static final int str_general_title=0x7f0a00a4;

        public static final int str_general_wc=0x7f0a00ad;

        public static final int str_library_more=0x7f0a00c3;

        public static final int str_library_mr=0x7f0a00c1;

        public static final int str_library_qw=0x7f0a00c2;

        public static final int str_main=0x7f0a0024;

        public static final int str_main_ad=0x7f0a0026;

        public static final int str_main_more=0x7f0a0025;

        public static final int str_uc_account=0x7f0a008f;

        public static final int str_uc_account_bd=0x7f0a0091;

        public static final int str_uc_account_douban=0x7f0a0099;

        public static final int str_uc_account_jb=0x7f0a0092;

        public static final int str_uc_account_mm=0x7f0a0095;

        public static final int str_uc_account_qq=0x7f0a0097;

        public static final int str_uc_account_sjh=0x7f0a0093;

        public static final int str_uc_account_weibo=0x7f0a0098;

        public static final int str_uc_account_wx=0x7f0a0096;

        public static final int str_uc_account_xg=0x7f0a0090;

        public static final int str_uc_account_ybd=0x7f0a0094;

        public static final int str_uc_bindmobile=0x7f0a009a;

        public static final int str_uc_bindmobile_mm=0x7f0a009c;

        public static final int str_uc_bindmobile_mm_tip=0x7f0a00a0;

        public static final int str_uc_bindmobile_qrmm=0x7f0a009d;

        public static final int str_uc_bindmobile_qrmm_tip=0x7f0a00a1;

        public static final int str_uc_bindmobile_sjh=0x7f0a009b;

        public static final int str_uc_bindmobile_sjh_tip=0x7f0a009e;

        public static final int str_uc_bindmobile_tj=0x7f0a00a3;

        public static final int str_uc_bindmobile_yzm_cf=0x7f0a00a2;

        public static final int str_uc_bindmobile_yzm_tip=0x7f0a009f;

        public static final int str_uc_dl=0x7f0a0012;

        public static final int str_uc_dl_mm=0x7f0a0014;

        public static final int str_uc_dl_mm_tip=0x7f0a0016;

        public static final int str_uc_dl_qtdlfs=0x7f0a0019;

        public static final int str_uc_dl_sjh=0x7f0a0013;

        public static final int str_uc_dl_sjh_tip=0x7f0a0015;

        public static final int str_uc_dl_wc=0x7f0a0017;

        public static final int str_uc_dl_wjmm=0x7f0a0018;

        public static final int str_uc_fkyj=0x7f0a0049;

        public static final int str_uc_fkyj_lxfs=0x7f0a004c;

        public static final int str_uc_fkyj_lxfs_tip=0x7f0a004d;

        public static final int str_uc_fkyj_msg=0x7f0a004b;

        public static final int str_uc_fkyj_tip=0x7f0a004a;

        public static final int str_uc_goods_card=0x7f0a00b1;

        public static final int str_uc_goods_name=0x7f0a00b0;

        public static final int str_uc_goods_price=0x7f0a00b2;

        public static final int str_uc_goods_state=0x7f0a00b3;

        public static final int str_uc_goods_sure_but=0x7f0a00b4;

        public static final int str_uc_gywm=0x7f0a004e;

        public static final int str_uc_gywm_add=0x7f0a0058;

        public static final int str_uc_gywm_add1=0x7f0a0059;

        public static final int str_uc_gywm_e=0x7f0a0056;

        public static final int str_uc_gywm_e1=0x7f0a0057;

        public static final int str_uc_gywm_gsjj=0x7f0a004f;

        public static final int str_uc_gywm_gsjj_cont=0x7f0a0050;

        public static final int str_uc_gywm_lxwm=0x7f0a0051;

        public static final int str_uc_gywm_m=0x7f0a0054;

        public static final int str_uc_gywm_m1=0x7f0a0055;

        public static final int str_uc_gywm_name=0x7f0a005c;

        public static final int str_uc_gywm_pc=0x7f0a005a;

        public static final int str_uc_gywm_pc1=0x7f0a005b;

        public static final int str_uc_gywm_tf=0x7f0a0052;

        public static final int str_uc_gywm_tf1=0x7f0a0053;

        public static final int str_uc_gywm_title=0x7f0a005e;

        public static final int str_uc_gywm_web=0x7f0a005d;

        public static final int str_uc_integral=0x7f0a0035;

        public static final int str_uc_integral_but=0x7f0a0038;

        public static final int str_uc_integral_jilu=0x7f0a0037;

        public static final int str_uc_integral_list_content=0x7f0a0039;

        public static final int str_uc_integral_list_date=0x7f0a003a;

        public static final int str_uc_integral_list_num=0x7f0a003d;

        public static final int str_uc_integral_list_sign=0x7f0a003c;

        public static final int str_uc_integral_list_time=0x7f0a003b;

        public static final int str_uc_integral_say=0x7f0a0036;

        public static final int str_uc_jfdh=0x7f0a0030;

        public static final int str_uc_jfjl1=0x7f0a0031;

        public static final int str_uc_modimobile=0x7f0a0089;

        public static final int str_uc_modimobile_sjh=0x7f0a008a;

        public static final int str_uc_modimobile_sjh_tip=0x7f0a008b;

        public static final int str_uc_modimobile_wc=0x7f0a008e;

        public static final int str_uc_modimobile_yzm_cf=0x7f0a008d;

        public static final int str_uc_modimobile_yzm_tip=0x7f0a008c;

        public static final int str_uc_modipwd=0x7f0a0077;

        public static final int str_uc_modipwd_qrmm=0x7f0a007a;

        public static final int str_uc_modipwd_qrmm_tip=0x7f0a007d;

        public static final int str_uc_modipwd_wc=0x7f0a007e;

        public static final int str_uc_modipwd_xmm=0x7f0a0079;

        public static final int str_uc_modipwd_xmm_tip=0x7f0a007c;

        public static final int str_uc_modipwd_ymm=0x7f0a0078;

        public static final int str_uc_modipwd_ymm_tip=0x7f0a007b;

        public static final int str_uc_nl=0x7f0a0029;

        public static final int str_uc_now_integral=0x7f0a0034;

        public static final int str_uc_order_all=0x7f0a003e;

        public static final int str_uc_order_card=0x7f0a0040;

        public static final int str_uc_order_goods=0x7f0a003f;

        public static final int str_uc_pz=0x7f0a0041;

        public static final int str_uc_qd=0x7f0a0044;

        public static final int str_uc_qx=0x7f0a0043;

        public static final int str_uc_resetpwd=0x7f0a007f;

        public static final int str_uc_resetpwd_mm=0x7f0a0081;

        public static final int str_uc_resetpwd_mm_tip=0x7f0a0085;

        public static final int str_uc_resetpwd_qrmm=0x7f0a0082;

        public static final int str_uc_resetpwd_qrmm_tip=0x7f0a0086;

        public static final int str_uc_resetpwd_sjh=0x7f0a0080;

        public static final int str_uc_resetpwd_sjh_tip=0x7f0a0083;

        public static final int str_uc_resetpwd_wc=0x7f0a0088;

        public static final int str_uc_resetpwd_yzm_cf=0x7f0a0087;

        public static final int str_uc_resetpwd_yzm_tip=0x7f0a0084;

        public static final int str_uc_search=0x7f0a00c4;

        public static final int str_uc_search_cancel=0x7f0a00c5;

        public static final int str_uc_search_qkls=0x7f0a00c9;

        public static final int str_uc_search_sqw=0x7f0a00c7;

        public static final int str_uc_search_ssjl=0x7f0a00c8;

        public static final int str_uc_search_ydlss=0x7f0a00c6;

        public static final int str_uc_set=0x7f0a005f;

        public static final int str_uc_set_fkyj=0x7f0a0064;

        public static final int str_uc_set_gywm=0x7f0a0065;

        public static final int str_uc_set_net=0x7f0a0062;

        public static final int str_uc_set_pzsy=0x7f0a0060;

        public static final int str_uc_set_rjbb=0x7f0a0063;

        public static final int str_uc_set_rjbb_hint=0x7f0a0066;

        public static final int str_uc_set_tc=0x7f0a0067;

        public static final int str_uc_set_wifi=0x7f0a0061;

        public static final int str_uc_store=0x7f0a00af;

        public static final int str_uc_title=0x7f0a0027;

        public static final int str_uc_tj=0x7f0a0032;

        public static final int str_uc_user=0x7f0a0068;

        public static final int str_uc_user_nc=0x7f0a006a;

        public static final int str_uc_user_nc_tip=0x7f0a006b;

        public static final int str_uc_user_nl=0x7f0a006f;

        public static final int str_uc_user_nl_qx=0x7f0a0072;

        public static final int str_uc_user_nl_r=0x7f0a0076;

        public static final int str_uc_user_nl_tip=0x7f0a0070;

        public static final int str_uc_user_nl_wc=0x7f0a0073;

        public static final int str_uc_user_nl_xzrq=0x7f0a0074;

        public static final int str_uc_user_nl_y=0x7f0a0075;

        public static final int str_uc_user_tg=0x7f0a0069;

        public static final int str_uc_user_wc=0x7f0a0071;

        public static final int str_uc_user_xb=0x7f0a006c;

        public static final int str_uc_user_xb0=0x7f0a006d;

        public static final int str_uc_user_xb1=0x7f0a006e;

        public static final int str_uc_wddd=0x7f0a002c;

        public static final int str_uc_wddz=0x7f0a002d;

        public static final int str_uc_wdjf=0x7f0a002b;

        public static final int str_uc_wdl=0x7f0a0033;

        public static final int str_uc_wdqd=0x7f0a002e;

        public static final int str_uc_xb=0x7f0a0028;

        public static final int str_uc_xb0=0x7f0a0045;

        public static final int str_uc_xb1=0x7f0a0046;

        public static final int str_uc_xc=0x7f0a0042;

        public static final int str_uc_xrl=0x7f0a002f;

        public static final int str_uc_zc=0x7f0a001a;

        public static final int str_uc_zc_mm=0x7f0a001d;

        public static final int str_uc_zc_mm_tip=0x7f0a0021;

        public static final int str_uc_zc_qrmm=0x7f0a001e;

        public static final int str_uc_zc_qrmm_tip=0x7f0a0022;

        public static final int str_uc_zc_sjh=0x7f0a001c;

        public static final int str_uc_zc_sjh_tip=0x7f0a001f;

        public static final int str_uc_zc_sjhzc=0x7f0a001b;

        public static final int str_uc_zc_yzm_cf=0x7f0a0023;

        public static final int str_uc_zc_yzm_tip=0x7f0a0020;

        public static final int str_uc_zhaq=0x7f0a002a;

        public static final int sunday=0x7f0a00de;

        public static final int thesday=0x7f0a00e0;

        public static final int thursday=0x7f0a00e2;

        public static final int trailder_movie=0x7f0a00ca;

        public static final int tv_address=0x7f0a00d3;

        public static final int tv_goods_id=0x7f0a00b8;

        public static final int tv_goods_state=0x7f0a00b6;

        public static final int tv_order_id=0x7f0a00d1;

        public static final int tv_receive=0x7f0a00cf;

        public static final int tv_receive_name=0x7f0a00d0;

        public static final int tv_save=0x7f0a00ce;

        public static final int tv_send_goods_state_text=0x7f0a00b7;

        public static final int tv_time=0x7f0a00d4;

        public static final int txt_loading=0x7f0a0011;

        public static final int umeng_example_home_btn_plus=0x7f0a0119;

        public static final int umeng_socialize_back=0x7f0a00ec;

        public static final int umeng_socialize_cancel_btn_str=0x7f0a011c;

        public static final int umeng_socialize_comment=0x7f0a00ea;

        public static final int umeng_socialize_comment_detail=0x7f0a00eb;

        public static final int umeng_socialize_content_hint=0x7f0a011b;

        public static final int umeng_socialize_friends=0x7f0a00ee;

        public static final int umeng_socialize_img_des=0x7f0a011e;

        public static final int umeng_socialize_login=0x7f0a00f9;

        public static final int umeng_socialize_login_qq=0x7f0a00f8;

        public static final int umeng_socialize_mail=0x7f0a0120;

        public static final int umeng_socialize_msg_hor=0x7f0a00f4;

        public static final int umeng_socialize_msg_min=0x7f0a00f3;

        public static final int umeng_socialize_msg_sec=0x7f0a00f2;

        public static final int umeng_socialize_near_At=0x7f0a00ed;

        public static final int umeng_socialize_network_break_alert=0x7f0a00e9;

        public static final int umeng_socialize_send=0x7f0a00ef;

        public static final int umeng_socialize_send_btn_str=0x7f0a011d;

        public static final int umeng_socialize_share=0x7f0a011f;

        public static final int umeng_socialize_share_content=0x7f0a00f7;

        public static final int umeng_socialize_sina=0x7f0a0122;

        public static final int umeng_socialize_sms=0x7f0a0121;

        public static final int umeng_socialize_text_add_custom_platform=0x7f0a0118;

        public static final int umeng_socialize_text_alipay_key=0x7f0a0133;

        public static final int umeng_socialize_text_authorize=0x7f0a00fb;

        public static final int umeng_socialize_text_choose_account=0x7f0a00fa;

        public static final int umeng_socialize_text_comment_hint=0x7f0a00ff;

        public static final int umeng_socialize_text_douban_key=0x7f0a0115;

        public static final int umeng_socialize_text_evernote_key=0x7f0a0126;

        public static final int umeng_socialize_text_facebook_key=0x7f0a0128;

        public static final int umeng_socialize_text_flickr_key=0x7f0a0131;

        public static final int umeng_socialize_text_foursquare_key=0x7f0a012e;

        public static final int umeng_socialize_text_friend_list=0x7f0a0100;

        public static final int umeng_socialize_text_googleplus_key=0x7f0a0135;

        public static final int umeng_socialize_text_instagram_key=0x7f0a012a;

        public static final int umeng_socialize_text_kakao_key=0x7f0a0134;

        public static final int umeng_socialize_text_laiwangdynamic_key=0x7f0a0125;

        public static final int umeng_socialize_text_line_key=0x7f0a0130;

        public static final int umeng_socialize_text_linkedin_key=0x7f0a012d;

        public static final int umeng_socialize_text_loading_message=0x7f0a010f;

        public static final int umeng_socialize_text_login_fail=0x7f0a00fe;

        public static final int umeng_socialize_text_pinterest_key=0x7f0a012b;

        public static final int umeng_socialize_text_pocket_key=0x7f0a012c;

        public static final int umeng_socialize_text_qq_key=0x7f0a0112;

        public static final int umeng_socialize_text_qq_zone_key=0x7f0a0113;

        public static final int umeng_socialize_text_renren_key=0x7f0a0114;

        public static final int umeng_socialize_text_sina_key=0x7f0a0111;

        public static final int umeng_socialize_text_tencent_key=0x7f0a0110;

        public static final int umeng_socialize_text_tencent_no_connection=0x7f0a0102;

        public static final int umeng_socialize_text_tencent_no_install=0x7f0a0105;

        public static final int umeng_socialize_text_tencent_oauth_login_fail=0x7f0a0103;

        public static final int umeng_socialize_text_tencent_version_no_match=0x7f0a0104;

        public static final int umeng_socialize_text_tumblr_key=0x7f0a0132;

        public static final int umeng_socialize_text_twitter_key=0x7f0a0129;

        public static final int umeng_socialize_text_ucenter=0x7f0a00fd;

        public static final int umeng_socialize_text_unauthorize=0x7f0a00fc;

        public static final int umeng_socialize_text_visitor=0x7f0a0101;

        public static final int umeng_socialize_text_waitting=0x7f0a0106;

        public static final int umeng_socialize_text_waitting_message=0x7f0a010e;

        public static final int umeng_socialize_text_waitting_qq=0x7f0a010b;

        public static final int umeng_socialize_text_waitting_qzone=0x7f0a010c;

        public static final int umeng_socialize_text_waitting_redirect=0x7f0a010d;

        public static final int umeng_socialize_text_waitting_share=0x7f0a011a;

        public static final int umeng_socialize_text_waitting_weixin=0x7f0a0107;

        public static final int umeng_socialize_text_waitting_weixin_circle=0x7f0a0108;

        public static final int umeng_socialize_text_waitting_yixin=0x7f0a0109;

        public static final int umeng_socialize_text_waitting_yixin_circle=0x7f0a010a;

        public static final int umeng_socialize_text_weixin_circle_key=0x7f0a0117;

        public static final int umeng_socialize_text_weixin_key=0x7f0a0116;

        public static final int umeng_socialize_text_whatsapp_key=0x7f0a012f;

        public static final int umeng_socialize_text_ydnote_key=0x7f0a0127;

        public static final int umeng_socialize_text_yixin_key=0x7f0a0123;

        public static final int umeng_socialize_text_yixincircle_key=0x7f0a0124;

        public static final int umeng_socialize_tip_blacklist=0x7f0a00f0;

        public static final int umeng_socialize_tip_loginfailed=0x7f0a00f1;

        public static final int umeng_socialize_ucenter_login_title_guide=0x7f0a00f5;

        public static final int umeng_socialize_ucenter_login_title_platform=0x7f0a00f6;

        public static final int wednesday=0x7f0a00e1;

        public static final int xlistview_footer_hint_normal=0x7f0a00d9;

        public static final int xlistview_footer_hint_ready=0x7f0a00da;

        public static final int xlistview_header_hint_loading=0x7f0a00d7;

        public static final int xlistview_header_hint_normal=0x7f0a00d5;

        public static final int xlistview_header_hint_ready=0x7f0a00d6;

        public static final int xlistview_header_last_time=0x7f0a00d8;
    }


    public static final class style {

        public static final int AppBaseTheme=0x7f080003;

        public static final int AppTheme=0x7f080004;

        public static final int BottomToTopAnim=0x7f080012;

        public static final int BottomViewTheme_Defalut=0x7f080010;

        public static final int BottomViewTheme_Transparent=0x7f080011;

        public static final int CardView=0x7f080000;

        public static final int CardView_Dark=0x7f080002;

        public static final int CardView_Light=0x7f080001;

        public static final int Custom_Progress=0x7f080014;

        public static final int Theme_UMDefault=0x7f08001e;

        public static final int Theme_UMDialog=0x7f08001d;

        public static final int area_text=0x7f080013;

        public static final int customDailog=0x7f08000f;

        public static final int dateStyle=0x7f08000c;

        public static final int dm_alert_dialog=0x7f08000d;

        public static final int edit_text_font_style=0x7f080005;

        public static final int iv_filter_thumb=0x7f080009;

        public static final int msg_dialog=0x7f08000b;

        public static final int myDialogTheme=0x7f08000e;

        public static final int mystyle=0x7f080006;

        public static final int rl_filter_thumb1=0x7f080007;

        public static final int rl_filter_thumb2=0x7f080008;

        public static final int tv_filter_thumb=0x7f08000a;

        public static final int umeng_socialize_action_bar_item_im=0x7f080016;

        public static final int umeng_socialize_action_bar_item_tv=0x7f080017;

        public static final int umeng_socialize_action_bar_itemlayout=0x7f080015;

        public static final int umeng_socialize_dialog_anim_fade=0x7f08001b;

        public static final int umeng_socialize_dialog_animations=0x7f08001a;

        public static final int umeng_socialize_divider=0x7f08001f;

        public static final int umeng_socialize_edit_padding=0x7f080021;

        public static final int umeng_socialize_list_item=0x7f080020;

        public static final int umeng_socialize_popup_dialog=0x7f080019;

        public static final int umeng_socialize_popup_dialog_anim=0x7f080018;

        public static final int umeng_socialize_shareboard_animation=0x7f08001c;
    }


    public static final class styleable {

        public static final int CardView_cardBackgroundColor=0;

        public static final int CardView_cardCornerRadius=1;

        public static final int CardView_cardElevation=2;

        public static final int CardView_cardMaxElevation=3;

        public static final int CardView_cardPreventCornerOverlap=5;

        public static final int CardView_cardUseCompatPadding=4;

        public static final int CardView_contentPadding=6;

        public static final int CardView_contentPaddingBottom=10;

        public static final int CardView_contentPaddingLeft=7;

        public static final int CardView_contentPaddingRight=8;

        public static final int CardView_contentPaddingTop=9;

        public static final int CustomImageView_borderRadius=0;

        public static final int CustomImageView_src=2;

        public static final int CustomImageView_type=1;

        public static final int MyCustomImageView_borderRadius=0;

        public static final int MyCustomImageView_src=2;

        public static final int MyCustomImageView_type=1;

        public static final int PullToRefresh_ptrAdapterViewBackground=16;

        public static final int PullToRefresh_ptrAnimationStyle=12;

        public static final int PullToRefresh_ptrDrawable=6;

        public static final int PullToRefresh_ptrDrawableBottom=18;

        public static final int PullToRefresh_ptrDrawableEnd=8;

        public static final int PullToRefresh_ptrDrawableStart=7;

        public static final int PullToRefresh_ptrDrawableTop=17;

        public static final int PullToRefresh_ptrHeaderBackground=1;

        public static final int PullToRefresh_ptrHeaderSubTextColor=3;

        public static final int PullToRefresh_ptrHeaderTextAppearance=10;

        public static final int PullToRefresh_ptrHeaderTextColor=2;

        public static final int PullToRefresh_ptrListViewExtrasEnabled=14;

        public static final int PullToRefresh_ptrMode=4;

        public static final int PullToRefresh_ptrOverScroll=9;

        public static final int PullToRefresh_ptrRefreshableViewBackground=0;

        public static final int PullToRefresh_ptrRotateDrawableWhilePulling=15;

        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=13;

        public static final int PullToRefresh_ptrShowIndicator=5;

        public static final int PullToRefresh_ptrSubHeaderTextAppearance=11;

        public static final int RoundAngleImageView_flowDirection=2;

        public static final int RoundAngleImageView_roundHeight=1;

        public static final int RoundAngleImageView_roundWidth=0;

        public static final int RoundImageView2_borderRadius2=0;

        public static final int RoundImageView2_type2=1;

        public static final int roundedimageview_border_inside_color=1;

        public static final int roundedimageview_border_outside_color=2;

        public static final int roundedimageview_border_thickness=0;

        public static final int[] CardView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a
        };

        public static final int[] CustomImageView={
            0x7f010021, 0x7f010022, 0x7f010023
        };

        public static final int[] MyCustomImageView={
            0x7f010021, 0x7f010022, 0x7f010023
        };

        public static final int[] PullToRefresh={
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
            0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
            0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
            0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a,
            0x7f01001b, 0x7f01001c, 0x7f01001d
        };

        public static final int[] RoundAngleImageView={
            0x7f010024, 0x7f010025, 0x7f010026
        };

        public static final int[] RoundImageView2={
            0x7f010027, 0x7f010028
        };

        public static final int[] roundedimageview={
            0x7f01001e, 0x7f01001f, 0x7f010020
        };
    }
}

package com.renmevex.systhesispay.lib;

public final class R {
	public static final class attr {
		public static final int enabled_auto_fit = 2130771968;
		public static final int show_animation = 2130771969;
		/** 设置图片的资原文件
		 */
		public static final int auto_src = 2130771970;
		/** 设置图片的背景资原文件
		 */
		public static final int auto_background = 2130771971;
		public static final int auto_drawableLeft = 2130771972;
		public static final int auto_drawableTop = 2130771973;
		public static final int auto_drawableRight = 2130771974;
		public static final int auto_drawableBottom = 2130771975;
	}
	public static final class drawable {
		public static final int bf_pay_back=2130837547;
		public static final int bf_qr_back=2130837548;
		public static final int bg_btn_close_page = 2130837549;
		public static final int bg_cycle_pay_btn = 2130837550;
		public static final int bg_ticket_list = 2130837551;
		public static final int btn_close_page_delault = 2130837552;
		public static final int btn_close_page_press = 2130837553;
		public static final int btn_calberio_qrcode_pay_deafult = 2130837554;
		public static final int btn_calberio_qrcode_pay_focus = 2130837555;
		public static final int btn_quit_game = 2130837556;
		public static final int btu_buy_hover = 2130837557;
		public static final int btu_buy_normal = 2130837558;
		public static final int but_cancel_hover_s = 2130837559;
		public static final int but_cancel_normal_s = 2130837560;
		public static final int but_quit_focus = 2130837561;
		public static final int but_quit_no_focus = 2130837562;
		public static final int buy_btn = 2130837563;
		public static final int cancel_btn = 2130837564;
		public static final int ic_countdown_loading = 2130837566;
		public static final int img_loading_frame = 2130837568;
		public static final int iv_exit_pay = 2130837569;
		public static final int iv_loading = 2130837570;
		public static final int calberio_bg_pop = 2130837571;
		public static final int calberio_driver_recomm_bg = 2130837572;
		public static final int calberio_qrcode_logo = 2130837573;
		public static final int calberio_qrcode_pay_alipay_icon = 2130837574;
		public static final int calberio_qrcode_pay_bg = 2130837575;
		public static final int calberio_qrcode_pay_btn_cruel_refuse_delault = 2130837576;
		public static final int calberio_qrcode_pay_btn_cruel_refuse_press = 2130837577;
		public static final int calberio_qrcode_pay_btn_order_immediately_delault = 2130837578;
		public static final int calberio_qrcode_pay_btn_order_immediately_press = 2130837579;
		public static final int calberio_qrcode_pay_finance_icon = 2130837580;
		public static final int calberio_qrcode_pay_qrcode_bg = 2130837581;
		public static final int calberio_qrcode_pay_return_icon = 2130837582;
		public static final int calberio_qrcode_pay_shield_icon = 2130837583;
		public static final int calberio_qrcode_pay_telephone_icon = 2130837584;
		public static final int pay_bg_dlg = 2130837585;
		public static final int pay_bg_tryplay_layout = 2130837586;
		public static final int pay_btn_no_delault = 2130837587;
		public static final int pay_btn_no_focus = 2130837588;
		public static final int pay_btn_no_press = 2130837589;
		public static final int pay_btn_yes_delault = 2130837590;
		public static final int pay_btn_yes_press = 2130837591;
		public static final int pay_network_error_title = 2130837592;
		public static final int shopping_icon = 2130837593;
		public static final int ysten_loading_in = 2130837597;
		public static final int ysten_loading_out = 2130837598;
		public static final int ysten_pay_background = 2130837599;
		public static final int ysten_progress = 2130837600;
	}
	public static final class layout {
		public static final int activity_qr_pay = 2130903041;
		public static final int activity_qr_pay_exit = 2130903042;
		public static final int try_play_layout = 2130903078;
		public static final int cycle_pay_layout = 2130903067;
		public static final int pay_failed_layout = 2130903075;
		public static final int game_exit_layout = 2130903070;
		public static final int activity_bfqrcode=2130903040;
		public static final int activity_white_bg = 2130903043;
		public static final int callback_activity = 2130903066;
		public static final int error_tips_dialog_layout = 2130903068;
		public static final int float_activity = 2130903069;
		public static final int calberio_dialog_game_exit_download = 2130903071;
		public static final int calberio_dialog_loading = 2130903072;
		public static final int calberio_dialog_waiting_timing_check = 2130903073;
		public static final int main_activity = 2130903074;
		public static final int pay_info_dialog = 2130903076;
		public static final int webview_activity = 2130903080;
	}
	public static final class id {
		public static final int ll_des = 2131361792;
		public static final int tv_gameName = 2131361793;
		public static final int tv_gameProduct = 2131361794;
		public static final int tv_price = 2131361795;
		public static final int close_page = 2131361796;
		public static final int try_play_message = 2131361953;
		
		public static final int cycle_pay_message = 2131361910;
		public static final int cycle_pay_btn_yes = 2131361911;
		public static final int cycle_pay_btn_no = 2131361912;
		
		public static final int fl_qr = 2131361799;
		public static final int iv_qrcode = 2131361801;
		public static final int rl_qr = 2131361797;
		public static final int fl_exit_pay = 2131361916;
		public static final int lin_1 = 2131361798;
		public static final int iv_qrcode_back = 2131361800;
		
		public static final int bg_layout = 2131361952;
		public static final int imageView_qrcode_title = 2131361807;
		public static final int textView_goods_name = 2131361803;
		public static final int textView_goods_price = 2131361804;
		public static final int imageView_qrcode_ali = 2131361808;
		public static final int tv_calberio_qrcode_pay_back_key_tips = 2131361802;
		public static final int textView_finance_icon = 2131361812;
		public static final int textView_return_icon = 2131361810;
		public static final int textView_goods_name_value = 2131361806;
		public static final int textView_telephone_icon = 2131361814;
		public static final int textView_goods_price_value = 2131361805;
		public static final int imageView_finance_icon = 2131361811;
		public static final int imageView_telephone_icon = 2131361813;
		public static final int imageView_return_icon = 2131361809;
		
		public static final int close_dialog = 2131361938;
		public static final int btn_login = 2131361939;
		public static final int btn_phone_pay = 2131361940;
		public static final int btn_wechat_pay = 2131361941;
		public static final int waiting_indicator=2131361935;
		public static final int waiting_timing_tip=2131361937;
		public static final int calberio_count_down=2131361936;
		public static final int fl_qrcode = 2131361924;
		public static final int btn_yes = 2131361943;
		public static final int message = 2131361942;
		
		public static final int ll_quit_game = 2131361923;
		public static final int fl_quit_dialog = 2131361922;
		public static final int tv_exit_pay=2131361918;
		public static final int iv_exit_pay=2131361917;
		public static final int fl_waiting_timing_loading = 2131361934;
		public static final int line = 2131361925;
		public static final int btn_back_to_pay = 2131361815;
		public static final int btn_sure_to_leave = 2131361816;
		
		public static final int pay_info_image = 2131361944;
		public static final int tv_center = 2131361949;
		public static final int pay_info_price = 2131361946;
		public static final int pay_info_dialog_currecy = 2131361947;
		public static final int iv_pay_info_shop = 2131361945;
		
		public static final int btn_pay_info_pay = 2131361950;
		public static final int tv_pay_inif_desc = 2131361948;
		public static final int app_icon = 2131361954;
		
		public static final int btn_pay_info_cancel = 2131361951;
		public static final int web_pay = 2131361956;
		public static final int calberio_btn_download_game = 2131361930;
		public static final int line2 = 2131361929;
		public static final int calberio_dialog_img_loading = 2131361932;
		public static final int calberio_dialog_tv_loading = 2131361933;
		public static final int calberio_dialog_view = 2131361931;
		public static final int calberio_btn_quit = 2131361928;
		public static final int calberio_iv_qrcode = 2131361926;
		public static final int tv_quit_game_tips_2 = 2131361927;
		
		public static final int error_tips_title = 2131361913;
		public static final int game_exit_message = 2131361919;
		public static final int error_tips_message = 2131361914;
		public static final int game_exit_btn_no = 2131361921;
		public static final int game_exit_btn_yes = 2131361920;
		public static final int error_tips_btn_close = 2131361915;
	}
	public static final class raw {
		public static final int channel=2131034112;
		public static final int odin_plugin_ability_1x0x3 = 2131034113;
		public static final int odin_plugin_tv_1x0x0 = 2131034114;
	}
	
	public static final class string {
		
		public static final int cancel_dialog=2131230720;
		public static final int calberio_exit_pay = 2131230722;
		public static final int calberio_phone_never_connect = 2131230723;
		public static final int querying = 2131230724;
		public static final int turn_paying = 2131230725;
		public static final int turn_searching = 2131230726;
		public static final int game_name = 2131230727;
		public static final int game_product = 2131230728;
		public static final int game_price = 2131230729;
		public static final int close_page = 2131230730;
		public static final int bf_warnning = 2131230732;
		
		public static final int calberio_wait_pay_msg = 2131230721;
		public static final int pay_waiting = 2131230737;
		public static final int try_play_start = 2131230734;
		public static final int try_play_warning = 2131230735;
		public static final int try_play_ending = 2131230736;
		public static final int cycle_game_buy = 2131230741;
		public static final int cycle_game_hint = 2131230740;
		public static final int cycle_game_try = 2131230742;
		public static final int cycle_pay_success = 2131230743;
		public static final int cycle_pay_refuse = 2131230745;
		public static final int pay_failed = 2131230746;
		public static final int pay_dont_support = 2131230747;
		public static final int cycle_pay_success_1 = 2131230748;
		public static final int cycle_pay_failed = 2131230749;
		public static final int try_play_end_hint = 2131230744;
		public static final int turning_to_wechat = 2131230750;
		
		public static final int login_again = 2131230752;
		public static final int login_failed = 2131230738;
		public static final int game_init_faild = 2131230753;
		public static final int net_error = 2131230739;
		public static final int exit_game = 2131230751;
		public static final int cycle_game_need_login = 2131230754;
		public static final int quit_game_tips_1 = 2131230757;
		public static final int cycle_zone_game_need_login = 2131230756;
		public static final int cycle_zone_game_exit = 2131230755;
		public static final int quit_game_tips_2 = 2131230758;
		public static final int calberio_quit_game = 2131230759;
		public static final int calberio_download_game = 2131230760;
		public static final int calberio_downloading = 2131230761;
		public static final int calberio_open_game = 2131230762;
		public static final int calberio_check_exit_game = 2131230763;
		public static final int calberio_sure = 2131230764;
		public static final int calberio_cancel = 2131230765;
		
		public static final int calberio_qrcode_pay_back_key_tips = 2131230766;
		public static final int calberio_qrcode_pay_return_icon_text_1 = 2131230767;
		public static final int calberio_qrcode_pay_return_icon_text_2 = 2131230768;
		public static final int calberio_qrcode_pay_finance_icon_text_1 = 2131230769;
		public static final int calberio_qrcode_pay_finance_icon_text_2 = 2131230770;
		public static final int calberio_qrcode_pay_telephone_icon_text_1 = 2131230771;
		public static final int calberio_qrcode_pay_telephone_icon_text_2 = 2131230772;
		public static final int calberio_qrcode_pay_goods_name = 2131230773;
		public static final int calberio_qrcode_pay_goods_price = 2131230774;
		public static final int calberio_qrcode_pay_tips_name = 2131230775;
		public static final int calberio_qrcode_pay_tips_info = 2131230776;
		public static final int calberio_qrcode_pay_tips_info_telephone_number = 2131230777;
		public static final int calberio_qrcode_pay_qrcode_title_ali = 2131230780;
		public static final int calberio_qrcode_pay_qrcode_tips_info_wechat = 2131230779;
		public static final int calberio_qrcode_pay_qrcode_tips_info_ali = 2131230778;
		public static final int calberio_qrcode_pay_qrcode_exit_dialog_title = 2131230781;
		public static final int calberio_qrcode_pay_qrcode_exit_dialog_info = 2131230782;
		public static final int calberio_qrcode_pay_qrcode_exit_dialog_back_to_pay = 2131230783;
		public static final int calberio_qrcode_pay_qrcode_exit_dialog_sure_to_leave = 2131230784;
		
		public static final int bfqr_title = 2131230731;
		public static final int bf_warnning2 = 2131230733;
	}
	public static final class style {
		
		public static final int applicationTheme = 2131296262;
		public static final int AppTheme = 2131296257;
		public static final int myAutoCompleteStyle = 2131296263;
		public static final int Theme_FloatActivity = 2131296258;
		public static final int Transparent = 2131296261;
		public static final int AppBaseTheme = 2131296256;
		public static final int loading_dialog = 2131296259;
		public static final int fullscreen_dialog = 2131296260;
	}
	public static final class color {
		public static final int orange = 2131099648;
		public static final int color_exit_pay = 2131099649;
		public static final int pay_center_white = 2131099650;
		public static final int transparent = 2131099651;
		public static final int calberio_pay_hint_main_color = 2131099652;
		public static final int gc_green = 2131099653;
		public static final int gc_light_green = 2131099654;
		public static final int gc_white = 2131099655;
		public static final int gc_gray = 2131099656;
		public static final int gc_black = 2131099657;
		public static final int gc_transparent = 2131099658;
		public static final int calberio_qrcode_pay_normal_text_color = 2131099659;
		public static final int calberio_qrcode_pay_goods_info_text_color = 2131099660;
		public static final int calberio_qrcode_pay_back_key_tips_text_color = 2131099661;
	}
	public static final class anim {
		public static final int alpha_action = 2130968576;
		public static final int anim_loading_dialog = 2130968577;
	}
	
	public static final class styleable {
	   public static final int[] AUTO_FIT = new int[] {
			   R.attr.enabled_auto_fit
		};
		public static final int AUTO_FIT_enabled_auto_fit = 0;
		public static final int[] IMG_ANIMATION = new int[] {
			R.attr.show_animation
		};
		public static final int IMG_ANIMATION_show_animation = 0;
		public static final int[] IMG_SRC = new int[] {
			R.attr.auto_src
		};
		public static final int IMG_SRC_auto_src = 0;
		public static final int[] IMG_BACKGROUND = new int[] {
			R.attr.auto_background
		};
		public static final int IMG_BACKGROUND_auto_background = 0;
		public static final int[] TEXTVIEW_DRAWABLE = new int[] {
			R.attr.auto_drawableLeft,R.attr.auto_drawableTop,
			R.attr.auto_drawableRight,R.attr.auto_drawableBottom
		};
		public static final int TEXTVIEW_DRAWABLE_auto_drawableLeft = 0;
		public static final int TEXTVIEW_DRAWABLE_auto_drawableTop = 1;
		public static final int TEXTVIEW_DRAWABLE_auto_drawableRight = 2;
		public static final int TEXTVIEW_DRAWABLE_auto_drawableBottom = 3;
	}
	public static final class dimen {
		public static final int height_exit_pay = 2131165197;
		public static final int size_goods=2131165184;
		public static final int ipay_text_size_16=2131165185;
		public static final int calberio_qrcode_pay_tips_text_size = 2131165186;
		public static final int calberio_qrcode_pay_tips_goods_info_text_size = 2131165187;
		public static final int calberio_qrcode_pay_tips_goods_info_padding_left_size = 2131165188;
		public static final int calberio_qrcode_pay_safe_tips_text_size = 2131165189;
		public static final int calberio_qrcode_pay_safe_tips_text_margin_left_size = 2131165190;
		public static final int calberio_qrcode_pay_safe_tips_image_size = 2131165191;
		public static final int calberio_qrcode_pay_qrcode_image_size = 2131165192;
		public static final int calberio_qrcode_pay_qrcode_tips_text_size = 2131165193;
		public static final int calberio_qrcode_pay_qrcode_title_text_size = 2131165194;
		public static final int calberio_qrcode_pay_qrcode_title_image_icon_size = 2131165195;
		public static final int size_exit_pay = 2131165198;
		public static final int width_exit_pay = 2131165196;
	}
}

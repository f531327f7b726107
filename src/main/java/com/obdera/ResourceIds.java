/*
 * Gathers the Android resource ids the SDK uses into nested holder classes, one for each resource
 * kind: strings, layouts, drawables, colors, views, animations and styles. Nearly every field
 * copies its value from the same-named entry of this package's R class, so callers can name a
 * resource as, for example, ResourceIds.StringIds.cancel. Six fields hold literal numbers instead
 * of reading R. There are no methods and no mutable state. Each holder is only a set of static
 * final ints, set when that holder class is initialized, so no call order applies.
 */
package com.obdera;

// 类似Android的R类, 该类主要用于SDK中的资源ID定义
//
public final class ResourceIds {

	// SDK 字符串资源ID
	public static final class StringIds {	
		/**
		 * Every R-backed field here needs a matching entry in R, so deleting or renaming a
		 * resource stops this class from compiling until the field is changed too. If R.string's
		 * fields are compile-time constants, so are these, and their values are copied into
		 * callers when the callers compile; otherwise they are read from R when StringIds is
		 * initialized. The value is an id, not the text; the text comes from a Resources lookup
		 * such as getString.
		 */
		public static final int global_please_insert_sdcard = R.string.global_please_insert_sdcard;
		public static final int global_please_use_wifi = R.string.global_please_use_wifi;
		public static final int global_no_space = R.string.global_no_space;
		public static final int global_uploading = R.string.global_uploading;
		public static final int global_error_params = R.string.global_error_params;
		public static final int file_notexists = R.string.file_notexists;
		public static final int mp4file_notexists = R.string.mp4file_notexists;
		public static final int download_no_space = R.string.download_no_space;
		public static final int read_error = R.string.read_error;
		public static final int no_internet = R.string.no_internet;
		public static final int generic_error = R.string.generic_error;
		public static final int generic_server_down = R.string.generic_server_down;
		public static final int cancel = R.string.cancel;
		public static final int feedback_success = R.string.feedback_success;
		public static final int feedback_error = R.string.feedback_error;
		public static final int feedback_title = R.string.feedback_title;
		public static final int about_error_not_found_file = R.string.about_error_not_found_file;
		public static final int about_title = R.string.about_title;
		public static final int recommand_title = R.string.recommand_title;
		public static final int update_force = R.string.update_force;
		public static final int update = R.string.update;
		/**
		 * ViewIds also declares an action_settings, but it reads R.id, so the two fields share a
		 * simple name while naming different resource kinds; a use should name its holder class.
		 */
		public static final int action_settings = R.string.action_settings;
		public static final int app_name = R.string.app_name;
		public static final int hello_world = R.string.hello_world;
		/**
		 * The xlistview strings share their prefix with the xlistview layouts in LayoutIds and the
		 * xlistview view ids in ViewIds, so renaming those resources means editing fields in all
		 * three holders.
		 */
		public static final int xlistview_header_hint_normal = R.string.xlistview_header_hint_normal;
		public static final int xlistview_header_hint_ready = R.string.xlistview_header_hint_ready;
		public static final int xlistview_header_hint_loading = R.string.xlistview_header_hint_loading;
		public static final int xlistview_footer_hint_normal = R.string.xlistview_footer_hint_normal;
		public static final int xlistview_footer_hint_ready = R.string.xlistview_footer_hint_ready;
		public static final int xlistview_header_last_time = R.string.xlistview_header_last_time;
		public static final int xlistview_not_updated_yet = R.string.xlistview_not_updated_yet;
		public static final int xlistview_time_error = R.string.xlistview_time_error;
		public static final int xlistview_updated_at = R.string.xlistview_updated_at;
		public static final int xlistview_updated_just_now = R.string.xlistview_updated_just_now;
	}
	
	// SDK 布局资源ID
	public static final class LayoutIds {	
		// 下载状态浮层
		public static final int activity_dailog_layout = R.layout.activity_dailog_layout;
		
		/**
		 * Ids in every holder are plain ints, so the compiler cannot stop a layout id from being
		 * passed where a view id, color id or string id is expected; only the holder name in the
		 * source marks the kind.
		 */
		public static final int activity_baseweb_layout = R.layout.activity_baseweb_layout;
		public static final int activity_main = R.layout.activity_main;
		// 更新内容对话框
		public static final int update_layout = R.layout.update_layout;
		// 系统通知
		public static final int systemnotice_layout = R.layout.systemnotice_layout;
		public static final int systemnotice_item = R.layout.systemnotice_item;
		public static final int systemnotice_detail_item = R.layout.systemnotice_detail_item;
		public static final int notifi_layout = R.layout.notifi_layout;		
		public static final int activity_camera = R.layout.activity_camera;	
		public static final int activity_capture = R.layout.activity_capture;
		
		/**
		 * When both LayoutIds and ViewIds are imported on demand with static imports, an
		 * unqualified jpush_msg_title is ambiguous and fails to compile, so qualified access is
		 * needed there.
		 */
		public static final int jpush_title_bar = R.layout.jpush_title_bar;
		public static final int jpush_fragment_list = R.layout.jpush_fragment_list;
		public static final int jpush_msg_list = R.layout.jpush_msg_list;
		public static final int jpush_msg_list_item = R.layout.jpush_msg_list_item;
		public static final int jpush_msg_detail = R.layout.jpush_msg_detail;
		public static final int jpush_msg_title = R.layout.jpush_msg_title;
		public static final int jpush_item_pop_share = R.layout.jpush_item_pop_share;
		public static final int jpush_board_view = R.layout.jpush_board_view;
		
		// xlistview
		public static final int xlistview_header = R.layout.xlistview_header;
		public static final int xlistview_footer = R.layout.xlistview_footer;
	}

	// SDK 图片资源ID
	public static final class DrawableIds {	
		/**
		 * ViewIds.load_err carries the same name but reads R.id; this drawable id is the one an
		 * image or background setter takes, and the same static-import ambiguity applies.
		 */
		public static final int load_err = R.drawable.load_err;		
		public static final int loading_background = R.drawable.loading_background;
		public static final int yellow_btn_background = R.drawable.yellow_btn_background;
		public static final int blue_btn_background = R.drawable.blue_btn_background;
		public static final int bg_dialog = R.drawable.bg_dialog;
		public static final int bg_item_pop_share = R.drawable.bg_item_pop_share;		
		public static final int navigationbar_back_selector = R.drawable.navigationbar_back_selector;
		public static final int retry_background_selector = R.drawable.retry_background_selector;
		
		public static final int ic_friend_normal = R.drawable.ic_friend_normal;
		public static final int ic_wechat_high = R.drawable.ic_wechat_high;
		public static final int ic_wechat_normal = R.drawable.ic_wechat_normal;
		public static final int ic_qqzone_normal = R.drawable.ic_qqzone_normal;
		public static final int ic_qq_normal = R.drawable.ic_qq_normal;		
		/**
		 * These drawables are referred to only by id, so whether each is a bitmap, a shape or an
		 * animated list depends on its resource file, not on this class.
		 */
		public static final int common_load = R.drawable.common_load;
		public static final int progress_blue = R.drawable.progress_blue;
		public static final int progress_rotate = R.drawable.progress_rotate;
		public static final int progress_white = R.drawable.progress_white;
		public static final int progress_xlistview = R.drawable.progress_xlistview;
		public static final int pubic_btn_back_highlight = R.drawable.pubic_btn_back_highlight;
		public static final int pubic_btn_back_normal = R.drawable.pubic_btn_back_normal;		
		public static final int jpush_icon_clock = R.drawable.jpush_icon_clock;
		public static final int jpush_icon_none_data = R.drawable.jpush_icon_none_data;
		public static final int jpush_icon_new = R.drawable.jpush_icon_new;		
		public static final int xlistview_arrow = R.drawable.xlistview_arrow;		
		// 版本更新
		public static final int update_btn_bg = R.drawable.update_btn_bg;
		public static final int update_version_bg = R.drawable.update_version_bg;

		public static final int title_left= R.drawable.title_left;

		public static final int shenji_bg_top = R.drawable.shenji_bg_top;
		public static final int shenji_bg_bottom = R.drawable.shenji_bg_bottom;
		public static final int shenji_btn_closed = R.drawable.shenji_btn_closed;
		public static final int ic_launcher = R.drawable.ic_launcher;
		public static final int icon_new = R.drawable.icon_new;
		public static final int icon_jpush_category_hot = R.drawable.icon_jpush_category_hot;
		public static final int icon_arrow = R.drawable.icon_arrow;
		public static final int dialog_loading = R.drawable.dialog_loading;
		public static final int qr_scan_line = R.drawable.qr_scan_line;
	}

	// SDK 颜色资源ID
	public static final class ColorIds {	
		/**
		 * These are color resource ids, not ARGB values. A color int has to be resolved through
		 * Resources first; passing one of these ids straight to a method that takes a color, such
		 * as TextView.setTextColor(int), would use the id number itself as the color.
		 */
		public static final int message_list_item_black = R.color.message_list_item_black;
		public static final int message_list_item_gray = R.color.message_list_item_gray;
		public static final int odd_line = R.color.odd_line;
		public static final int even_line = R.color.even_line;
		public static final int navy = R.color.navy;
		public static final int black = R.color.black;
		public static final int white = R.color.white;
		public static final int transparent = R.color.transparent;
		
		// Camera
		public static final int viewfinder_mask = R.color.viewfinder_mask;
		public static final int result_view = R.color.result_view;
		public static final int viewfinder_laser = R.color.viewfinder_laser;
		public static final int possible_result_points = R.color.possible_result_points;
		public static final int result_points = R.color.result_points;
		
		public static final int help_view = R.color.help_view;
		public static final int help_button_view = R.color.help_button_view;
		public static final int share_view = R.color.share_view;
		public static final int share_text = R.color.share_text;

		public static final int encode_view = R.color.encode_view;
		public static final int sbc_layout_view = R.color.sbc_layout_view;
		public static final int contents_text = R.color.contents_text;


		public static final int sbc_page_number_text = R.color.sbc_page_number_text;
		public static final int viewfinder_frame = R.color.viewfinder_frame;
		public static final int result_image_border = R.color.result_image_border;
		public static final int status_text = R.color.status_text;
		
		public static final int result_text = R.color.result_text;
		public static final int result_minor_text = R.color.result_minor_text;
		public static final int status_view = R.color.status_view;
		
		public static final int sbc_snippet_text = R.color.sbc_snippet_text;
		public static final int sbc_header_view = R.color.sbc_header_view;
		public static final int sbc_header_text = R.color.sbc_header_text;
		public static final int sbc_list_item = R.color.sbc_list_item;
		
		
		public static final int jpush_msg_title_color = R.color.jpush_msg_title_color;
		public static final int jpush_msg_time_color = R.color.jpush_msg_time_color;
		public static final int jpush_msg_view_back = R.color.jpush_msg_view_back;
		
		public static final int jpush_item_background = R.color.jpush_item_background;
		public static final int list_driver_color = R.color.list_driver_color;
		
	
		/**
		 * Unlike the fields around it, this is a fixed number and is not read from R;
		 * res/values/public.xml gives the color this id, so rebuilding R keeps them equal.
		 */
		public static final int title_bar_bg_color = 2131296414;
	}
	
	// SDK 控件资源ID
	public static final class ViewIds {
		/**
		 * A view id finds a view only inside a hierarchy built from a layout that declares it;
		 * several layouts may declare the same id, so the view a lookup returns depends on which
		 * layout the caller inflated.
		 */
		public static final int web_bar_left = R.id.web_bar_left;
		public static final int web_bar_title = R.id.web_bar_title;
		public static final int web_bar_right = R.id.web_bar_right;
		public static final int web_error_layout = R.id.web_error_layout;
		public static final int web_error_msg = R.id.web_error_msg;
		public static final int web_error_retry	= R.id.web_error_retry;
		public static final int web_progressBar = R.id.web_progressBar;
		public static final int webview = R.id.webview;
		public static final int base_web_wenView = R.id.base_web_wenView;
		public static final int base_web_title_view = R.id.base_web_title_view;
		public static final int container = R.id.container;
		public static final int msg_textView = R.id.msg_textView;
		public static final int notify_imageView = R.id.notify_imageView;
		public static final int notify_progressBar = R.id.notify_progressBar;
		public static final int notify_textView = R.id.notify_textView;
		public static final int progressBar = R.id.progressBar;
		public static final int action_settings = R.id.action_settings;
		// 下载用
		public static final int activity_dailog_cancel = R.id.activity_dailog_cancel;
		public static final int activity_dailog_download = R.id.activity_dailog_download;
		public static final int activity_dailog_fill_re = R.id.activity_dailog_fill_re;
		public static final int activity_dailog_msg = R.id.activity_dailog_msg;
		public static final int activity_dailog_title = R.id.activity_dailog_title;

		//about
		public static final int about_app_icon =  R.id.about_app_icon;
		public static final int about_app_name =  R.id.about_app_name;
		public static final int about_app_version =  R.id.about_app_version;
		public static final int about_app_content =  R.id.about_app_content;

		public static final int lv = R.id.lv;
		public static final int tv = R.id.tv;
		public static final int iv = R.id.iv;
		public static final int load_msg = R.id.load_msg;
		public static final int load_err = R.id.load_err;
		public static final int leftButton = R.id.leftButton;
		public static final int titlebarTextView = R.id.titlebarTextView;
		public static final int rightButton = R.id.rightButton;
		public static final int grid = R.id.grid;
		public static final int detail_view = R.id.detail_view;
		public static final int icon = R.id.icon;
		public static final int name = R.id.name;
		public static final int time = R.id.time;
		public static final int title = R.id.title;
		public static final int webView = R.id.webView;
		public static final int title_bar = R.id.title_bar;

		/**
		 * The header and footer ids belong with LayoutIds.xlistview_header and
		 * LayoutIds.xlistview_footer, so lookups with them have to run on a view inflated from the
		 * matching layout.
		 */
		public static final int xlistview_header_content = R.id.xlistview_header_content;
		public static final int xlistview_header_text = R.id.xlistview_header_text;
		public static final int xlistview_header_hint_textview = R.id.xlistview_header_hint_textview;
		public static final int xlistview_header_progressbar = R.id.xlistview_header_progressbar;
		public static final int xlistview_header_time = R.id.xlistview_header_time;
		public static final int xlistview_header_arrow = R.id.xlistview_header_arrow;
		public static final int xlistview_footer_content = R.id.xlistview_footer_content;
		public static final int xlistview_footer_hint_textview = R.id.xlistview_footer_hint_textview;
		public static final int xlistview_footer_progressbar = R.id.xlistview_footer_progressbar;
		public static final int top_layout = R.id.top_layout;
		public static final int title_added = R.id.title_added;
		public static final int  listView = R.id.listView;
		// 版本升级
		public static final int update_close = R.id.update_close;
		public static final int update_version = R.id.update_version;
		public static final int update_message = R.id.update_message;
		public static final int update_btn = R.id.update_btn;
		
		/**
		 * These four ids are fixed numbers, not read from R; res/values/public.xml gives the views
		 * these ids, so rebuilding R keeps them equal. LayoutIds also has a field named
		 * jpush_msg_title, but that one is a layout id with a different value. The enclosing
		 * class decides which one a caller gets.
		 */
		public static final int jpush_msg_title = 2131362359;
		/**
		 * Being literal constants, the four jpush_msg_* view ids are copied into every class that
		 * reads them when that class compiles, so if these numbers change, those callers keep the
		 * old values until they are rebuilt.
		 */
		public static final int jpush_msg_type = 2131362358;
		public static final int jpush_msg_hot = 2131362357;
		public static final int jpush_msg_remind = 2131362356;
		/**
		 * From layerProgress onward, the ids are read from R.id again, like the fields before the
		 * literals.
		 */
		public static final int layerProgress = R.id.layerProgress;
		
		
		public static final int auto_focus = R.id.auto_focus;
		public static final int backButton = R.id.backButton;
		public static final int decode = R.id.decode;
		
		/**
		 * The decode and encode ids come in succeeded and failed pairs read from R.id; removing
		 * either resource breaks compilation here, in this class, before any point of use.
		 */
		public static final int decode_failed = R.id.decode_failed;
		
		public static final int decode_succeeded = R.id.decode_succeeded;
		
		
		public static final int encode_failed = R.id.encode_failed;
		
		public static final int encode_succeeded = R.id.encode_succeeded;
		
		public static final int feedback_btn_commit = R.id.feedback_btn_commit;
		
		public static final int feedback_contact = R.id.feedback_contact;
		
		public static final int feedback_content = R.id.feedback_content;
		
		public static final int launch_product_query = R.id.launch_product_query;
		
		public static final int nextButton = R.id.nextButton;
		
		public static final int playButton = R.id.playButton;
		
		public static final int player_txt_biger = R.id.player_txt_biger;
		
		public static final int player_txt_smaller = R.id.player_txt_smaller;
		
		public static final int previousButton = R.id.previousButton;
		
		public static final int progressTextView = R.id.progressTextView;
		
		public static final int quit = R.id.quit;
		
		public static final int restart_preview = R.id.restart_preview;
		
		public static final int return_scan_result = R.id.return_scan_result;
		
		public static final int scan_help_txt = R.id.scan_help_txt;
		
		public static final int search_book_contents_failed = R.id.search_book_contents_failed;
		
		public static final int search_book_contents_succeeded = R.id.search_book_contents_succeeded;
		
		public static final int showToolButton = R.id.showToolButton;
		
		public static final int speedButton = R.id.speedButton;
		
		public static final int surfaceview = R.id.surfaceview;
		
		public static final int titleTextView = R.id.titleTextView;
		
		public static final int trackSeekbar = R.id.trackSeekbar;
		
		public static final int viewfinderview = R.id.viewfinderview;

	}
	
	// SDK 动画资源ID
	public static final class AnimIds {	
		/**
		 * Animation resource ids; in_from_down and out_to_down are named as an enter and exit pair
		 * for one transition, and each still needs its own entry in R.anim.
		 */
		public static final int in_from_down = R.anim.in_from_down;
		public static final int out_to_down = R.anim.out_to_down;
		
		public static final int tutorail_rotate = R.anim.tutorail_rotate;
	}
	
	/**
	 * Style and theme ids, for arguments that expect a style resource, such as a Dialog theme or
	 * an Activity's setTheme; as in the other holders, the int type does not check the kind.
	 */
	public static final class StyleIds
	{
		public static final int style_anim_pop = R.style.style_anim_pop;		

		public static final int titlebar_button_text = R.style.titlebar_button_text;
		
		public static final int titlebar_text = R.style.titlebar_text;

		/**
		 * A fixed style id, not read from R like the other styles here; res/values/public.xml
		 * gives the style this id, so rebuilding R keeps them equal.
		 */
		public static final int LoadingDialogStyle = 2131165213;

		/**
		 * AppBaseTheme and AppTheme come from R.style like style_anim_pop and the titlebar styles;
		 * LoadingDialogStyle above is the only literal in this holder.
		 */
		public static final int AppBaseTheme = R.style.AppBaseTheme;

		public static final int AppTheme = R.style.AppTheme;
	}
}

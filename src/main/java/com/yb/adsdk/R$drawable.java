/*
 * Maps each drawable name the program uses to a fixed int resource ID that Android's Resources API
 * accepts, for example in Resources.getDrawable or ImageView.setImageResource. Each field is a
 * public static final int set to a literal, so it is a compile-time constant that javac copies
 * into every caller instead of reading it from this class at run time. The values follow the
 * platform's 0xPPTTEEEE layout: 0x7f in the top byte for the app package, 0x08 in the next byte
 * for this resource type, and an entry index in the low 16 bits. Fields appear in ascending value
 * order, and the class holds no state and has no methods.
 */
package com.yb.adsdk;

/**
 * The class is final and its only constructor is private, so it cannot be subclassed or
 * instantiated, and every use is a static read such as R$drawable.bg_dialog. It is a top-level
 * class whose simple name contains a '$', so source code must spell that name out in full. Its
 * binary name, R$drawable, is the same one a nested class drawable inside a class R would have.
 * Two such declarations in one package would therefore compete for the same class file name.
 */
public final class R$drawable {
  /**
   * Worked decoding of the first value: 0x7f080007 splits into package byte 0x7f, type byte 0x08
   * and entry 0x0007, so it is entry 7 of this type. As a decimal int it is 2131230727: 0x7f000000
   * is 2130706432, plus 0x80000 (524288), plus 7. The top byte is below 0x80, so the sign bit is
   * clear and every ID in this class is positive. None of them equals 0, so a caller may use 0 as
   * a "no drawable" marker without clashing with a real entry.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
  public static final int abc_action_bar_item_background_material = 0x7f080008;
  public static final int abc_btn_borderless_material = 0x7f080009;
  public static final int abc_btn_check_material = 0x7f08000a;
  public static final int abc_btn_check_material_anim = 0x7f08000b;
  /**
   * These two frame names carry zero-padded suffixes, 000 and 015, and their IDs, 0x7f08000c and
   * 0x7f08000d, differ by one. The suffix is not encoded in the ID at all: 015 minus 000 is 15,
   * but the IDs differ by 1. A caller that needs a particular frame must therefore name its
   * constant rather than compute it from a sibling's value.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
  public static final int abc_btn_colored_material = 0x7f08000e;
  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
  public static final int abc_btn_radio_material = 0x7f080010;
  public static final int abc_btn_radio_material_anim = 0x7f080011;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
  /**
   * Another case where the suffix and the ID disagree. 00001 maps to 0x7f080014 and 00012 to
   * 0x7f080015, so eleven steps in the name are a single step in the ID. Code that walked from the
   * first value by the suffix difference would compute 0x7f08001f, which this class assigns to
   * abc_ic_commit_search_api_mtrl_alpha, not to a switch frame.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
  public static final int abc_cab_background_internal_bg = 0x7f080016;
  public static final int abc_cab_background_top_material = 0x7f080017;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
  public static final int abc_control_background_material = 0x7f080019;
  public static final int abc_dialog_material_background = 0x7f08001a;
  public static final int abc_edit_text_material = 0x7f08001b;
  public static final int abc_ic_ab_back_material = 0x7f08001c;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
  public static final int abc_ic_clear_material = 0x7f08001e;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
  public static final int abc_ic_go_search_api_material = 0x7f080020;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
  public static final int abc_ic_menu_overflow_material = 0x7f080023;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
  public static final int abc_ic_search_api_material = 0x7f080027;
  public static final int abc_ic_star_black_16dp = 0x7f080028;
  public static final int abc_ic_star_black_36dp = 0x7f080029;
  public static final int abc_ic_star_black_48dp = 0x7f08002a;
  public static final int abc_ic_star_half_black_16dp = 0x7f08002b;
  public static final int abc_ic_star_half_black_36dp = 0x7f08002c;
  public static final int abc_ic_star_half_black_48dp = 0x7f08002d;
  public static final int abc_ic_voice_search_api_material = 0x7f08002e;
  public static final int abc_item_background_holo_dark = 0x7f08002f;
  public static final int abc_item_background_holo_light = 0x7f080030;
  public static final int abc_list_divider_material = 0x7f080031;
  public static final int abc_list_divider_mtrl_alpha = 0x7f080032;
  public static final int abc_list_focused_holo = 0x7f080033;
  public static final int abc_list_longpressed_holo = 0x7f080034;
  public static final int abc_list_pressed_holo_dark = 0x7f080035;
  public static final int abc_list_pressed_holo_light = 0x7f080036;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;
  public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;
  public static final int abc_list_selector_holo_dark = 0x7f08003b;
  public static final int abc_list_selector_holo_light = 0x7f08003c;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;
  public static final int abc_popup_background_mtrl_mult = 0x7f08003e;
  public static final int abc_ratingbar_indicator_material = 0x7f08003f;
  public static final int abc_ratingbar_material = 0x7f080040;
  public static final int abc_ratingbar_small_material = 0x7f080041;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;
  public static final int abc_seekbar_thumb_material = 0x7f080047;
  public static final int abc_seekbar_tick_mark_material = 0x7f080048;
  public static final int abc_seekbar_track_material = 0x7f080049;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;
  public static final int abc_spinner_textfield_background_material = 0x7f08004b;
  public static final int abc_switch_thumb_material = 0x7f08004c;
  public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;
  public static final int abc_tab_indicator_material = 0x7f08004e;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;
  public static final int abc_text_cursor_material = 0x7f080050;
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080051;
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080052;
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080054;
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080055;
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080056;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;
  public static final int abc_textfield_search_material = 0x7f08005b;
  /**
   * Groups that share a name prefix also share one numbering sequence. This line takes 0x7f08005c
   * and the next group starts at 0x7f08005d with no break between them. No prefix owns a reserved
   * block of IDs, so testing whether a drawable belongs to a group with a numeric range check is
   * not reliable.
   */
  public static final int abc_vector_test = 0x7f08005c;
  /**
   * The three age_tip entries hold consecutive values, 0x7f08005d to 0x7f08005f. If they are kept
   * in an int[] and indexed, the array should still list the three constants by name. Being
   * consecutive is only a fact about these particular literals, and the next line already breaks
   * the pattern.
   */
  public static final int age_tip_1 = 0x7f08005d;
  public static final int age_tip_2 = 0x7f08005e;
  public static final int age_tip_3 = 0x7f08005f;
  public static final int agreement_btn = 0x7f080060;
  /**
   * The values jump here, from 0x7f080060 on the previous line to 0x7f08006a, a step of 10. Entry
   * indexes in this class are therefore not contiguous. A loop that steps from one ID to another
   * by +1 would produce integers that no field holds, and passing such a value to
   * Resources.getDrawable raises Resources.NotFoundException when the packaged resources have no
   * entry for it.
   */
  public static final int avd_hide_password = 0x7f08006a;
  public static final int avd_show_password = 0x7f08006b;
  /**
   * Each field is a constant expression, so it can serve as a case label in a switch on a drawable
   * ID. Values rise strictly from each line to the next, so no two labels taken from this class
   * can collide and cause a duplicate-case compile error.
   */
  public static final int bg_dialog = 0x7f08006c;
  public static final int bg_jt2 = 0x7f08006d;
  public static final int bg_round_corner = 0x7f08006e;
  /**
   * Still and animated forms of the same control sit side by side as separate IDs: checked,
   * checked-to-unchecked, unchecked, and unchecked-to-checked. The int alone does not say whether
   * the resource is a still image or an animation. A caller that wants to start an animation must
   * check the loaded Drawable's runtime type, for example for Animatable, before calling start.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f080070;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080071;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f080072;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080073;
  public static final int btn_radio_off_mtrl = 0x7f080074;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080075;
  public static final int btn_radio_on_mtrl = 0x7f080076;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080077;
  /**
   * A block of 68 names that share one long prefix begins here and ends at 0x7f0800bc. Inside it
   * the IDs are contiguous: 0x7f0800bc minus 0x7f080079 is 67, so 68 values for 68 names. The step
   * from the previous line, 0x7f080077 to 0x7f080079, skips one value.
   */
  public static final int com_tencent_ysdk_auth_button_bg = 0x7f080079;
  public static final int com_tencent_ysdk_auth_icon_close = 0x7f08007a;
  public static final int com_tencent_ysdk_icon_admin_apply_bg = 0x7f08007b;
  public static final int com_tencent_ysdk_icon_admin_apply_flash = 0x7f08007c;
  public static final int com_tencent_ysdk_icon_admin_apply_rocket = 0x7f08007d;
  public static final int com_tencent_ysdk_icon_admin_launch_logo = 0x7f08007e;
  public static final int com_tencent_ysdk_icon_app_bg = 0x7f08007f;
  public static final int com_tencent_ysdk_icon_baoquanicon = 0x7f080080;
  public static final int com_tencent_ysdk_icon_bg_corner = 0x7f080081;
  public static final int com_tencent_ysdk_icon_bg_redcorner = 0x7f080082;
  public static final int com_tencent_ysdk_icon_close = 0x7f080083;
  public static final int com_tencent_ysdk_icon_close_bg = 0x7f080084;
  public static final int com_tencent_ysdk_icon_close_check_false = 0x7f080085;
  public static final int com_tencent_ysdk_icon_close_check_true = 0x7f080086;
  public static final int com_tencent_ysdk_icon_close_checkbox = 0x7f080087;
  public static final int com_tencent_ysdk_icon_close_text_bg = 0x7f080088;
  /**
   * The name ends in text_color, but the value carries the type byte 0x08 like every other field
   * here. It is resolved as this class's resource type whatever the wording of its name. The same
   * holds for the other names in this class that end in color.
   */
  public static final int com_tencent_ysdk_icon_close_text_color = 0x7f080089;
  public static final int com_tencent_ysdk_icon_close_textview = 0x7f08008a;
  public static final int com_tencent_ysdk_icon_common_errorpage_btn_selector = 0x7f08008b;
  public static final int com_tencent_ysdk_icon_errorpageicon = 0x7f08008c;
  public static final int com_tencent_ysdk_icon_fenge = 0x7f08008d;
  public static final int com_tencent_ysdk_icon_forcepopbanner = 0x7f08008e;
  public static final int com_tencent_ysdk_icon_forcepopbutton = 0x7f08008f;
  public static final int com_tencent_ysdk_icon_forcepopxx = 0x7f080090;
  public static final int com_tencent_ysdk_icon_fuliicon = 0x7f080091;
  public static final int com_tencent_ysdk_icon_gonglvicon = 0x7f080092;
  public static final int com_tencent_ysdk_icon_h5 = 0x7f080093;
  public static final int com_tencent_ysdk_icon_h5_xx = 0x7f080094;
  public static final int com_tencent_ysdk_icon_head = 0x7f080095;
  public static final int com_tencent_ysdk_icon_icon = 0x7f080096;
  public static final int com_tencent_ysdk_icon_icon_weak = 0x7f080097;
  public static final int com_tencent_ysdk_icon_icon_without_shadow = 0x7f080098;
  public static final int com_tencent_ysdk_icon_jiasuicon = 0x7f080099;
  public static final int com_tencent_ysdk_icon_loading = 0x7f08009a;
  public static final int com_tencent_ysdk_icon_movetoremove_flap_icon = 0x7f08009b;
  public static final int com_tencent_ysdk_icon_red = 0x7f08009c;
  public static final int com_tencent_ysdk_icon_rednum = 0x7f08009d;
  public static final int com_tencent_ysdk_icon_remove = 0x7f08009e;
  public static final int com_tencent_ysdk_icon_remove_focus = 0x7f08009f;
  public static final int com_tencent_ysdk_icon_screen_capture = 0x7f0800a0;
  public static final int com_tencent_ysdk_icon_state_bg_disable_bd = 0x7f0800a1;
  public static final int com_tencent_ysdk_icon_state_bg_normal_bd = 0x7f0800a2;
  public static final int com_tencent_ysdk_icon_state_bg_normal_bd_pressed = 0x7f0800a3;
  public static final int com_tencent_ysdk_icon_xiaoxi_icon = 0x7f0800a4;
  public static final int com_tencent_ysdk_logo = 0x7f0800a5;
  public static final int com_tencent_ysdk_real_name_btn_bg = 0x7f0800a6;
  public static final int com_tencent_ysdk_real_name_btn_close = 0x7f0800a7;
  public static final int com_tencent_ysdk_real_name_btn_frame_bg = 0x7f0800a8;
  public static final int com_tencent_ysdk_real_name_btn_nor = 0x7f0800a9;
  public static final int com_tencent_ysdk_real_name_btn_sel = 0x7f0800aa;
  public static final int com_tencent_ysdk_real_name_btn_text_color = 0x7f0800ab;
  public static final int com_tencent_ysdk_real_name_btn_text_frame_color = 0x7f0800ac;
  public static final int com_tencent_ysdk_real_name_check_nor = 0x7f0800ad;
  public static final int com_tencent_ysdk_real_name_check_sel = 0x7f0800ae;
  public static final int com_tencent_ysdk_real_name_checkbox_style = 0x7f0800af;
  public static final int com_tencent_ysdk_real_name_close_nor = 0x7f0800b0;
  public static final int com_tencent_ysdk_real_name_close_sel = 0x7f0800b1;
  public static final int com_tencent_ysdk_real_name_correct = 0x7f0800b2;
  public static final int com_tencent_ysdk_real_name_del = 0x7f0800b3;
  public static final int com_tencent_ysdk_real_name_item_bg = 0x7f0800b4;
  public static final int com_tencent_ysdk_real_name_must = 0x7f0800b5;
  public static final int com_tencent_ysdk_real_name_success = 0x7f0800b6;
  public static final int com_tencent_ysdk_real_name_warning = 0x7f0800b7;
  public static final int com_tencent_ysdk_share_logo_qq = 0x7f0800b8;
  public static final int com_tencent_ysdk_share_logo_qzone = 0x7f0800b9;
  public static final int com_tencent_ysdk_share_logo_timeline = 0x7f0800ba;
  public static final int com_tencent_ysdk_share_logo_wechat = 0x7f0800bb;
  public static final int com_tencent_ysdk_share_logo_yyb = 0x7f0800bc;
  /**
   * Names here continue directly from the previous group. 0x7f0800bc is followed by 0x7f0800bd, so
   * this boundary has no step, unlike the one at the start of the previous group. The six entries
   * on this and the next five lines run contiguously up to 0x7f0800c2.
   */
  public static final int design_bottom_navigation_item_background = 0x7f0800bd;
  public static final int design_fab_background = 0x7f0800be;
  public static final int design_ic_visibility = 0x7f0800bf;
  public static final int design_ic_visibility_off = 0x7f0800c0;
  public static final int design_password_eye = 0x7f0800c1;
  public static final int design_snackbar_background = 0x7f0800c2;
  /**
   * The values jump from 0x7f0800c2 to 0x7f0800cd, a step of 11. The 28 names that follow, up to
   * 0x7f0800e8, are contiguous again: 0xe8 minus 0xcd is 27, so 28 values for 28 names.
   */
  public static final int gdt_ic_back = 0x7f0800cd;
  public static final int gdt_ic_browse = 0x7f0800ce;
  public static final int gdt_ic_download = 0x7f0800cf;
  public static final int gdt_ic_enter_fullscreen = 0x7f0800d0;
  public static final int gdt_ic_exit_fullscreen = 0x7f0800d1;
  public static final int gdt_ic_express_back_to_port = 0x7f0800d2;
  public static final int gdt_ic_express_close = 0x7f0800d3;
  public static final int gdt_ic_express_enter_fullscreen = 0x7f0800d4;
  public static final int gdt_ic_express_pause = 0x7f0800d5;
  public static final int gdt_ic_express_play = 0x7f0800d6;
  public static final int gdt_ic_express_volume_off = 0x7f0800d7;
  public static final int gdt_ic_express_volume_on = 0x7f0800d8;
  public static final int gdt_ic_gesture_arrow_down = 0x7f0800d9;
  public static final int gdt_ic_gesture_arrow_right = 0x7f0800da;
  public static final int gdt_ic_gesture_hand = 0x7f0800db;
  public static final int gdt_ic_native_back = 0x7f0800dc;
  public static final int gdt_ic_native_download = 0x7f0800dd;
  public static final int gdt_ic_native_volume_off = 0x7f0800de;
  public static final int gdt_ic_native_volume_on = 0x7f0800df;
  public static final int gdt_ic_pause = 0x7f0800e0;
  public static final int gdt_ic_play = 0x7f0800e1;
  public static final int gdt_ic_progress_thumb_normal = 0x7f0800e2;
  public static final int gdt_ic_replay = 0x7f0800e3;
  public static final int gdt_ic_seekbar_background = 0x7f0800e4;
  public static final int gdt_ic_seekbar_progress = 0x7f0800e5;
  public static final int gdt_ic_video_detail_close = 0x7f0800e6;
  public static final int gdt_ic_volume_off = 0x7f0800e7;
  public static final int gdt_ic_volume_on = 0x7f0800e8;
  public static final int hf_btn_background = 0x7f0800e9;
  public static final int hf_btn_background_orange = 0x7f0800ea;
  public static final int ic_launcher_background = 0x7f0800eb;
  public static final int ic_launcher_foreground = 0x7f0800ec;
  public static final int ic_mtrl_chip_checked_black = 0x7f0800ed;
  public static final int ic_mtrl_chip_checked_circle = 0x7f0800ee;
  public static final int ic_mtrl_chip_close_circle = 0x7f0800ef;
  public static final int ic_top_again_bg = 0x7f0800f0;
  public static final int ic_top_arrow_right = 0x7f0800f1;
  /**
   * The order of names is plain character order, in which '_' (0x5f) sorts before every lowercase
   * letter. That is why ic_top_arrow_right, at 0x7f0800f1, sits just before icon_check, at
   * 0x7f0800f2: the fourth characters are '_' and 'o'. The same rule places every tt_ name ahead
   * of ttdownloader_ further down.
   */
  public static final int icon_check = 0x7f0800f2;
  public static final int icon_permissions_choice = 0x7f0800f3;
  /**
   * icon_check and icon_uncheck read as a pair, but their values, 0x7f0800f2 and 0x7f0800f7, are
   * five apart, with icon_permissions_choice between them and a jump from 0x7f0800f3. Code that
   * toggles between the two images should hold both constants and not derive one from the other by
   * an offset.
   */
  public static final int icon_uncheck = 0x7f0800f7;
  /**
   * This prefix group runs from 0x7f0800f9 to 0x7f08010d, which is 21 contiguous values for the 21
   * names on this and the following lines. The value 0x7f0800f8 falls between icon_uncheck and
   * this line and is held by no field.
   */
  public static final int jad_back_close = 0x7f0800f9;
  public static final int jad_back_ic = 0x7f0800fa;
  public static final int jad_border_download_btn = 0x7f0800fb;
  public static final int jad_border_view = 0x7f0800fc;
  public static final int jad_btn1 = 0x7f0800fd;
  public static final int jad_btn_skip_background = 0x7f0800fe;
  public static final int jad_close_view = 0x7f0800ff;
  public static final int jad_ic_ad = 0x7f080100;
  public static final int jad_ic_ad_text = 0x7f080101;
  public static final int jad_ic_close = 0x7f080102;
  public static final int jad_ic_download_blue = 0x7f080103;
  public static final int jad_ic_download_font_blue = 0x7f080104;
  public static final int jad_ic_express_close = 0x7f080105;
  public static final int jad_jzt_ic = 0x7f080106;
  public static final int jad_logo_default = 0x7f080107;
  public static final int jad_logo_no_ic = 0x7f080108;
  public static final int jad_logo_normal = 0x7f080109;
  public static final int jad_shape_point_normal = 0x7f08010a;
  public static final int jad_shape_point_select = 0x7f08010b;
  public static final int jad_splash_click_area_arrow = 0x7f08010c;
  public static final int jad_white_close = 0x7f08010d;
  /**
   * The values jump from 0x7f08010d to 0x7f080113 here. The group starting on this line then runs
   * without a break to 0x7f08017c: 380 minus 275 is 105, so 106 values for its 106 names.
   */
  public static final int mimo_activate_popup_bg = 0x7f080113;
  public static final int mimo_activate_popup_cancel_btn_selector = 0x7f080114;
  public static final int mimo_activate_popup_close = 0x7f080115;
  public static final int mimo_activate_popup_open_btn_selector = 0x7f080116;
  public static final int mimo_banner_border = 0x7f080117;
  public static final int mimo_banner_circle_close = 0x7f080118;
  public static final int mimo_banner_download_solid_bg = 0x7f080119;
  public static final int mimo_banner_download_stroke_bg = 0x7f08011a;
  public static final int mimo_banner_next = 0x7f08011b;
  public static final int mimo_close_v2_bg = 0x7f08011c;
  public static final int mimo_dsp_background = 0x7f08011d;
  public static final int mimo_dsp_bg_08000000 = 0x7f08011e;
  public static final int mimo_dsp_bg_1a000000 = 0x7f08011f;
  public static final int mimo_dsp_bg_33000000 = 0x7f080120;
  public static final int mimo_dsp_bg_33000000_v1 = 0x7f080121;
  public static final int mimo_dsp_bg_4dffffff = 0x7f080122;
  public static final int mimo_feed_close = 0x7f080123;
  public static final int mimo_icon_default = 0x7f080124;
  public static final int mimo_indicator_circle = 0x7f080125;
  public static final int mimo_indicator_rectangle = 0x7f080126;
  public static final int mimo_internal_webview_back = 0x7f080127;
  public static final int mimo_internal_webview_close = 0x7f080128;
  public static final int mimo_interstitial_bottom_gradient = 0x7f080129;
  public static final int mimo_interstitial_count_down_bg = 0x7f08012a;
  public static final int mimo_interstitial_dsp_bg = 0x7f08012b;
  public static final int mimo_interstitial_skip_bg = 0x7f08012c;
  public static final int mimo_interstitial_video_bottom_bg = 0x7f08012d;
  public static final int mimo_recycler_item_bg = 0x7f08012e;
  public static final int mimo_recycler_item_shadow = 0x7f08012f;
  public static final int mimo_reward_banner_btn_bg = 0x7f080130;
  public static final int mimo_reward_end_bg = 0x7f080131;
  public static final int mimo_reward_end_bg_v1 = 0x7f080132;
  public static final int mimo_reward_guide = 0x7f080133;
  /**
   * Numbered frames sort as text, not as numbers. Frame 1 is 0x7f080134, frames 10 to 19 take
   * 0x7f080135 to 0x7f08013e, frame 2 is 0x7f08013f, frame 20 is 0x7f080140, and frames 3 to 9 end
   * at 0x7f080147. Computing frame n as guide_1 plus n minus 1 is therefore wrong. For n = 2 it
   * gives 0x7f080135, which is guide_10. An ordered frame list must name each constant explicitly.
   */
  public static final int mimo_reward_guide_1 = 0x7f080134;
  public static final int mimo_reward_guide_10 = 0x7f080135;
  public static final int mimo_reward_guide_11 = 0x7f080136;
  public static final int mimo_reward_guide_12 = 0x7f080137;
  public static final int mimo_reward_guide_13 = 0x7f080138;
  public static final int mimo_reward_guide_14 = 0x7f080139;
  public static final int mimo_reward_guide_15 = 0x7f08013a;
  public static final int mimo_reward_guide_16 = 0x7f08013b;
  public static final int mimo_reward_guide_17 = 0x7f08013c;
  public static final int mimo_reward_guide_18 = 0x7f08013d;
  public static final int mimo_reward_guide_19 = 0x7f08013e;
  public static final int mimo_reward_guide_2 = 0x7f08013f;
  public static final int mimo_reward_guide_20 = 0x7f080140;
  public static final int mimo_reward_guide_3 = 0x7f080141;
  public static final int mimo_reward_guide_4 = 0x7f080142;
  public static final int mimo_reward_guide_5 = 0x7f080143;
  public static final int mimo_reward_guide_6 = 0x7f080144;
  public static final int mimo_reward_guide_7 = 0x7f080145;
  public static final int mimo_reward_guide_8 = 0x7f080146;
  public static final int mimo_reward_guide_9 = 0x7f080147;
  public static final int mimo_reward_recycler_item_bg = 0x7f080148;
  public static final int mimo_reward_round_btn_small = 0x7f080149;
  public static final int mimo_reward_shake = 0x7f08014a;
  public static final int mimo_reward_skip_bg = 0x7f08014b;
  public static final int mimo_reward_video_close_black = 0x7f08014c;
  public static final int mimo_reward_video_silent = 0x7f08014d;
  public static final int mimo_reward_video_sound = 0x7f08014e;
  public static final int mimo_reward_video_tips_abandon_btn_selector = 0x7f08014f;
  public static final int mimo_reward_video_tips_bg = 0x7f080150;
  public static final int mimo_reward_video_tips_continue_btn_selector = 0x7f080151;
  public static final int mimo_right_arrow = 0x7f080152;
  public static final int mimo_ripple_amin = 0x7f080153;
  public static final int mimo_score_half_selected = 0x7f080154;
  public static final int mimo_score_selected = 0x7f080155;
  public static final int mimo_score_unselected = 0x7f080156;
  public static final int mimo_skip_background = 0x7f080157;
  public static final int mimo_small_hand = 0x7f080158;
  public static final int mimo_start_download_btn_bg = 0x7f080159;
  public static final int mimo_sweep_light = 0x7f08015a;
  public static final int mimo_template_bottom_bannner_bg = 0x7f08015b;
  public static final int mimo_template_bottom_bannner_bg_v1 = 0x7f08015c;
  public static final int mimo_template_bottom_bannner_bg_v2 = 0x7f08015d;
  public static final int mimo_template_bottom_bannner_bg_v3 = 0x7f08015e;
  public static final int mimo_template_bottom_bannner_bg_v4 = 0x7f08015f;
  public static final int mimo_template_bottom_bannner_bg_v5 = 0x7f080160;
  public static final int mimo_template_close = 0x7f080161;
  public static final int mimo_template_close_v2 = 0x7f080162;
  public static final int mimo_template_download_btn_bg = 0x7f080163;
  public static final int mimo_template_download_num = 0x7f080164;
  public static final int mimo_template_end_page_bg = 0x7f080165;
  public static final int mimo_template_reward_gift = 0x7f080166;
  /**
   * The same text ordering applies to this fifteen-frame sequence. shake_1 is 0x7f080167, shake_10
   * to shake_15 take 0x7f080168 to 0x7f08016d, and shake_2 comes only at 0x7f08016e, seven entries
   * after shake_1. shake_9 ends the run at 0x7f080175. Playing frames in numeric order needs an
   * explicit list such as {shake_1, shake_2, …, shake_15}.
   */
  public static final int mimo_template_shake_1 = 0x7f080167;
  public static final int mimo_template_shake_10 = 0x7f080168;
  public static final int mimo_template_shake_11 = 0x7f080169;
  public static final int mimo_template_shake_12 = 0x7f08016a;
  public static final int mimo_template_shake_13 = 0x7f08016b;
  public static final int mimo_template_shake_14 = 0x7f08016c;
  public static final int mimo_template_shake_15 = 0x7f08016d;
  public static final int mimo_template_shake_2 = 0x7f08016e;
  public static final int mimo_template_shake_3 = 0x7f08016f;
  public static final int mimo_template_shake_4 = 0x7f080170;
  public static final int mimo_template_shake_5 = 0x7f080171;
  public static final int mimo_template_shake_6 = 0x7f080172;
  public static final int mimo_template_shake_7 = 0x7f080173;
  public static final int mimo_template_shake_8 = 0x7f080174;
  public static final int mimo_template_shake_9 = 0x7f080175;
  public static final int mimo_template_video_progress = 0x7f080176;
  public static final int mimo_template_video_silent = 0x7f080177;
  public static final int mimo_template_video_sound = 0x7f080178;
  public static final int mimo_template_video_volume_button_image = 0x7f080179;
  public static final int mimo_video_progress = 0x7f08017a;
  public static final int mimo_video_seekbar = 0x7f08017b;
  public static final int mimo_video_volume_button_image = 0x7f08017c;
  /**
   * This is the largest jump in the class, from 0x7f08017c to 0x7f0801d5. The difference is 0x59,
   * or 89, so 88 values in between are held by no field here. Any code that scans a range of IDs
   * across this point would touch integers outside this table.
   */
  public static final int mtrl_tabs_default_indicator = 0x7f0801d5;
  public static final int native_bg = 0x7f0801d6;
  public static final int navigation_empty_icon = 0x7f0801d7;
  public static final int notification_action_background = 0x7f0801d8;
  public static final int notification_bg = 0x7f0801d9;
  public static final int notification_bg_low = 0x7f0801da;
  public static final int notification_bg_low_normal = 0x7f0801db;
  public static final int notification_bg_low_pressed = 0x7f0801dc;
  public static final int notification_bg_normal = 0x7f0801dd;
  public static final int notification_bg_normal_pressed = 0x7f0801de;
  public static final int notification_icon_background = 0x7f0801df;
  public static final int notification_template_icon_bg = 0x7f0801e0;
  public static final int notification_template_icon_low_bg = 0x7f0801e1;
  public static final int notification_tile_bg = 0x7f0801e2;
  public static final int notify_panel_notification_icon_bg = 0x7f0801e3;
  public static final int pay_btn_n = 0x7f0801e4;
  public static final int pay_btn_s = 0x7f0801e5;
  /**
   * The values jump from 0x7f0801e5 to 0x7f0801f1 here, a step of 12. The next few lines continue
   * in small uneven steps: 0x7f0801f3, then 0x7f0801f7, and only after that consecutive values.
   */
  public static final int playable_loading_background = 0x7f0801f1;
  public static final int privacy_btn = 0x7f0801f3;
  public static final int shape_retain_dialog_btn_bg = 0x7f0801f7;
  public static final int tooltip_frame_dark = 0x7f0801f8;
  public static final int tooltip_frame_light = 0x7f0801f9;
  /**
   * A block of 258 names sharing the tt_ prefix starts here and ends at 0x7f0802fb on the line
   * with tt_wriggle_union_white. The values are contiguous: 0x2fb minus 0x1fa is 0x101, or 257, so
   * 258 values for 258 names. Because of the character ordering, the ttdownloader_ group follows
   * straight after at 0x7f0802fc.
   */
  public static final int tt_ad_backup_bk = 0x7f0801fa;
  public static final int tt_ad_backup_bk2 = 0x7f0801fb;
  public static final int tt_ad_cover_btn_begin_bg = 0x7f0801fc;
  public static final int tt_ad_cover_btn_draw_begin_bg = 0x7f0801fd;
  public static final int tt_ad_download_progress_bar_horizontal = 0x7f0801fe;
  public static final int tt_ad_logo = 0x7f0801ff;
  public static final int tt_ad_logo_background = 0x7f080200;
  public static final int tt_ad_logo_new = 0x7f080201;
  public static final int tt_ad_logo_small = 0x7f080202;
  public static final int tt_ad_skip_btn_bg = 0x7f080203;
  public static final int tt_adinfo_dialog_corner_bg = 0x7f080204;
  public static final int tt_adx_logo_bg = 0x7f080205;
  public static final int tt_app_detail_back_btn = 0x7f080206;
  public static final int tt_app_detail_bg = 0x7f080207;
  public static final int tt_app_detail_black = 0x7f080208;
  public static final int tt_app_detail_info = 0x7f080209;
  public static final int tt_appdownloader_action_bg = 0x7f08020a;
  public static final int tt_appdownloader_action_new_bg = 0x7f08020b;
  public static final int tt_appdownloader_ad_detail_download_progress = 0x7f08020c;
  public static final int tt_appdownloader_detail_download_success_bg = 0x7f08020d;
  public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f08020e;
  public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f08020f;
  public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f080210;
  public static final int tt_back_video = 0x7f080211;
  public static final int tt_backup_btn_1 = 0x7f080212;
  public static final int tt_backup_btn_2 = 0x7f080213;
  public static final int tt_browser_download_selector = 0x7f080214;
  public static final int tt_browser_progress_style = 0x7f080215;
  public static final int tt_circle_solid_mian = 0x7f080216;
  public static final int tt_close_arrow_btn = 0x7f080217;
  public static final int tt_close_move_detail = 0x7f080218;
  public static final int tt_close_move_details_normal = 0x7f080219;
  public static final int tt_close_move_details_pressed = 0x7f08021a;
  public static final int tt_comment_tv = 0x7f08021b;
  public static final int tt_common_download_bg = 0x7f08021c;
  public static final int tt_common_download_btn_bg = 0x7f08021d;
  public static final int tt_copy_privacy_url_btn = 0x7f08021e;
  public static final int tt_coupon_bg = 0x7f08021f;
  public static final int tt_custom_dialog_bg = 0x7f080220;
  public static final int tt_custom_dialog_browse_mix_bg = 0x7f080221;
  public static final int tt_custom_dialog_loading_bg = 0x7f080222;
  public static final int tt_detail_video_btn_bg = 0x7f080223;
  public static final int tt_dialog_circle_close_btn = 0x7f080224;
  public static final int tt_dialog_close_btn = 0x7f080225;
  public static final int tt_dislike_bottom_seletor = 0x7f080226;
  public static final int tt_dislike_cancle_bg_selector = 0x7f080227;
  public static final int tt_dislike_dialog_bg = 0x7f080228;
  public static final int tt_dislike_flowlayout_tv_bg = 0x7f080229;
  public static final int tt_dislike_icon = 0x7f08022a;
  public static final int tt_dislike_icon2 = 0x7f08022b;
  public static final int tt_dislike_icon_inter_night = 0x7f08022c;
  public static final int tt_dislike_icon_night = 0x7f08022d;
  public static final int tt_dislike_middle_seletor = 0x7f08022e;
  public static final int tt_dislike_son_tag = 0x7f08022f;
  public static final int tt_dislike_top_bg = 0x7f080230;
  public static final int tt_dislike_top_seletor = 0x7f080231;
  public static final int tt_dotted_divider = 0x7f080232;
  public static final int tt_download_app_btn_bg = 0x7f080233;
  public static final int tt_download_bottom_area_bg = 0x7f080234;
  public static final int tt_download_btn_bg = 0x7f080235;
  public static final int tt_download_corner_bg = 0x7f080236;
  public static final int tt_download_dialog_btn_bg = 0x7f080237;
  public static final int tt_draw_back_bg = 0x7f080238;
  public static final int tt_enlarge_video = 0x7f080239;
  /**
   * The name reads like a color, but the value is typed 0x08 like the others. A caller resolves it
   * through the same resource type as every other constant in this class.
   */
  public static final int tt_feedback_text_color = 0x7f08023a;
  public static final int tt_forward_video = 0x7f08023b;
  public static final int tt_gift_box = 0x7f08023c;
  public static final int tt_icon_live_video = 0x7f08023d;
  public static final int tt_install_bk = 0x7f08023e;
  public static final int tt_install_btn_bk = 0x7f08023f;
  public static final int tt_interact_circle = 0x7f080240;
  public static final int tt_interact_four_transparent_round_rect = 0x7f080241;
  public static final int tt_interact_oval = 0x7f080242;
  public static final int tt_interact_round_rect = 0x7f080243;
  public static final int tt_interact_round_rect_stroke = 0x7f080244;
  public static final int tt_leftbackbutton_titlebar_photo_preview = 0x7f080245;
  public static final int tt_leftbackicon_selector = 0x7f080246;
  public static final int tt_leftbackicon_selector_for_dark = 0x7f080247;
  public static final int tt_lefterbackicon_titlebar = 0x7f080248;
  public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f080249;
  public static final int tt_lefterbackicon_titlebar_press = 0x7f08024a;
  public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f08024b;
  public static final int tt_live_ad_loading_btn_status = 0x7f08024c;
  public static final int tt_live_ad_status_icon = 0x7f08024d;
  public static final int tt_live_avatar_bg = 0x7f08024e;
  public static final int tt_live_feed_status_icon = 0x7f08024f;
  public static final int tt_live_icon_red = 0x7f080250;
  public static final int tt_live_loading = 0x7f080251;
  /**
   * Twenty-four loading frames numbered 0 to 23 follow the unnumbered tt_live_loading at
   * 0x7f080251, in text order. Frame 0 is 0x7f080252, frame 1 is 0x7f080253, frames 10 to 19 take
   * 0x7f080254 to 0x7f08025d, frame 2 is 0x7f08025e, frames 20 to 23 take 0x7f08025f to
   * 0x7f080262, and frame 3 is 0x7f080263. Frames 2 and 3 are five entries apart, so an animation
   * must list each constant by name.
   */
  public static final int tt_live_loading_0 = 0x7f080252;
  public static final int tt_live_loading_1 = 0x7f080253;
  public static final int tt_live_loading_10 = 0x7f080254;
  public static final int tt_live_loading_11 = 0x7f080255;
  public static final int tt_live_loading_12 = 0x7f080256;
  public static final int tt_live_loading_13 = 0x7f080257;
  public static final int tt_live_loading_14 = 0x7f080258;
  public static final int tt_live_loading_15 = 0x7f080259;
  public static final int tt_live_loading_16 = 0x7f08025a;
  public static final int tt_live_loading_17 = 0x7f08025b;
  public static final int tt_live_loading_18 = 0x7f08025c;
  public static final int tt_live_loading_19 = 0x7f08025d;
  public static final int tt_live_loading_2 = 0x7f08025e;
  public static final int tt_live_loading_20 = 0x7f08025f;
  public static final int tt_live_loading_21 = 0x7f080260;
  public static final int tt_live_loading_22 = 0x7f080261;
  public static final int tt_live_loading_23 = 0x7f080262;
  public static final int tt_live_loading_3 = 0x7f080263;
  public static final int tt_live_loading_4 = 0x7f080264;
  public static final int tt_live_loading_5 = 0x7f080265;
  public static final int tt_live_loading_6 = 0x7f080266;
  public static final int tt_live_loading_7 = 0x7f080267;
  public static final int tt_live_loading_8 = 0x7f080268;
  public static final int tt_live_loading_9 = 0x7f080269;
  public static final int tt_live_video_loading_progress = 0x7f08026a;
  public static final int tt_lu_backup_img = 0x7f08026b;
  public static final int tt_lu_rect_bg = 0x7f08026c;
  public static final int tt_mute = 0x7f08026d;
  public static final int tt_mute_btn_bg = 0x7f08026e;
  public static final int tt_new_pause_video = 0x7f08026f;
  public static final int tt_new_pause_video_press = 0x7f080270;
  public static final int tt_new_play_video = 0x7f080271;
  public static final int tt_normalscreen_loading = 0x7f080272;
  public static final int tt_open_app_detail_download_btn_bg = 0x7f080273;
  public static final int tt_open_app_detail_list_item = 0x7f080274;
  public static final int tt_pl_divider_bg = 0x7f080275;
  public static final int tt_play_movebar_textpage = 0x7f080276;
  public static final int tt_playable_btn_bk = 0x7f080277;
  public static final int tt_playable_custom_progress_background = 0x7f080278;
  public static final int tt_playable_custom_progress_bar_style = 0x7f080279;
  public static final int tt_playable_game_icon = 0x7f08027a;
  public static final int tt_playable_loading_tag_background = 0x7f08027b;
  public static final int tt_playable_loading_tip_bg = 0x7f08027c;
  public static final int tt_playable_progress_structure_style = 0x7f08027d;
  public static final int tt_playable_progress_style = 0x7f08027e;
  public static final int tt_playable_structure_btn_background = 0x7f08027f;
  public static final int tt_playable_structure_progress_background = 0x7f080280;
  public static final int tt_playable_structure_progress_bar_style = 0x7f080281;
  public static final int tt_previous_btn_bg = 0x7f080282;
  public static final int tt_ratingbar_empty_star2 = 0x7f080283;
  public static final int tt_ratingbar_full_star2 = 0x7f080284;
  public static final int tt_refreshing_video_textpage = 0x7f080285;
  public static final int tt_refreshing_video_textpage_normal = 0x7f080286;
  public static final int tt_refreshing_video_textpage_pressed = 0x7f080287;
  public static final int tt_retain_gift = 0x7f080288;
  public static final int tt_reward_box_time_bg = 0x7f080289;
  public static final int tt_reward_browse_diglog_btn_bg = 0x7f08028a;
  public static final int tt_reward_browse_multi_icon = 0x7f08028b;
  public static final int tt_reward_chest_box = 0x7f08028c;
  public static final int tt_reward_chest_btn_bg = 0x7f08028d;
  public static final int tt_reward_chest_finish_tip_bg = 0x7f08028e;
  public static final int tt_reward_chest_gift2 = 0x7f08028f;
  public static final int tt_reward_chest_gift_open2 = 0x7f080290;
  public static final int tt_reward_chest_tip = 0x7f080291;
  public static final int tt_reward_chest_tip_bg = 0x7f080292;
  public static final int tt_reward_coin = 0x7f080293;
  public static final int tt_reward_countdown_bg = 0x7f080294;
  public static final int tt_reward_dislike_icon = 0x7f080295;
  public static final int tt_reward_full_live_ad_bg = 0x7f080296;
  public static final int tt_reward_full_live_ad_btn_bg = 0x7f080297;
  public static final int tt_reward_full_live_back_btn_bg = 0x7f080298;
  public static final int tt_reward_full_new_bar_bg = 0x7f080299;
  public static final int tt_reward_full_new_bar_btn_bg = 0x7f08029a;
  public static final int tt_reward_full_video_backup_btn_bg = 0x7f08029b;
  public static final int tt_reward_live_dialog_btn_bg = 0x7f08029c;
  public static final int tt_reward_video_download_btn_bg = 0x7f08029d;
  public static final int tt_right_arrow = 0x7f08029e;
  public static final int tt_seek_progress = 0x7f08029f;
  public static final int tt_seek_thumb = 0x7f0802a0;
  public static final int tt_seek_thumb_fullscreen = 0x7f0802a1;
  public static final int tt_seek_thumb_fullscreen_press = 0x7f0802a2;
  public static final int tt_seek_thumb_fullscreen_selector = 0x7f0802a3;
  public static final int tt_seek_thumb_normal = 0x7f0802a4;
  public static final int tt_seek_thumb_press = 0x7f0802a5;
  public static final int tt_shadow_btn_back = 0x7f0802a6;
  public static final int tt_shadow_btn_back_withoutnight = 0x7f0802a7;
  public static final int tt_shadow_fullscreen_top = 0x7f0802a8;
  public static final int tt_shadow_lefterback_titlebar = 0x7f0802a9;
  public static final int tt_shadow_lefterback_titlebar_press = 0x7f0802aa;
  public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f0802ab;
  public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f0802ac;
  public static final int tt_shop_dance_gif = 0x7f0802ad;
  public static final int tt_shop_page_guide_gif = 0x7f0802ae;
  public static final int tt_shop_page_red_bag = 0x7f0802af;
  public static final int tt_shop_page_return = 0x7f0802b0;
  public static final int tt_shopping_street_bg = 0x7f0802b1;
  public static final int tt_shrink_fullscreen = 0x7f0802b2;
  public static final int tt_shrink_video = 0x7f0802b3;
  public static final int tt_skip_text_bg = 0x7f0802b4;
  /**
   * Same pattern for this fifteen-frame set. tt_slide_up_1 is 0x7f0802b5, and 10 to 15 take
   * 0x7f0802b6 to 0x7f0802bb. tt_slide_up_2 is 0x7f0802bc, seven entries later, and tt_slide_up_9
   * ends the run at 0x7f0802c3.
   */
  public static final int tt_slide_up_1 = 0x7f0802b5;
  public static final int tt_slide_up_10 = 0x7f0802b6;
  public static final int tt_slide_up_11 = 0x7f0802b7;
  public static final int tt_slide_up_12 = 0x7f0802b8;
  public static final int tt_slide_up_13 = 0x7f0802b9;
  public static final int tt_slide_up_14 = 0x7f0802ba;
  public static final int tt_slide_up_15 = 0x7f0802bb;
  public static final int tt_slide_up_2 = 0x7f0802bc;
  public static final int tt_slide_up_3 = 0x7f0802bd;
  public static final int tt_slide_up_4 = 0x7f0802be;
  public static final int tt_slide_up_5 = 0x7f0802bf;
  public static final int tt_slide_up_6 = 0x7f0802c0;
  public static final int tt_slide_up_7 = 0x7f0802c1;
  public static final int tt_slide_up_8 = 0x7f0802c2;
  public static final int tt_slide_up_9 = 0x7f0802c3;
  public static final int tt_splash_ad_backup_bg = 0x7f0802c4;
  public static final int tt_splash_ad_backup_btn_bg = 0x7f0802c5;
  public static final int tt_splash_arrow = 0x7f0802c6;
  public static final int tt_splash_brush_bg = 0x7f0802c7;
  public static final int tt_splash_card_btn_bg = 0x7f0802c8;
  public static final int tt_splash_card_close = 0x7f0802c9;
  public static final int tt_splash_card_feedback_bg = 0x7f0802ca;
  public static final int tt_splash_card_icon_bg = 0x7f0802cb;
  public static final int tt_splash_click_bar_go = 0x7f0802cc;
  public static final int tt_splash_compliance_bar_bg = 0x7f0802cd;
  public static final int tt_splash_hand = 0x7f0802ce;
  public static final int tt_splash_hand2 = 0x7f0802cf;
  public static final int tt_splash_hand3 = 0x7f0802d0;
  public static final int tt_splash_mute = 0x7f0802d1;
  public static final int tt_splash_rock = 0x7f0802d2;
  public static final int tt_splash_rock_circle = 0x7f0802d3;
  public static final int tt_splash_shake_hand = 0x7f0802d4;
  public static final int tt_splash_shape_bg = 0x7f0802d5;
  public static final int tt_splash_slide_right_bg = 0x7f0802d6;
  public static final int tt_splash_slide_right_circle = 0x7f0802d7;
  public static final int tt_splash_slide_up_10 = 0x7f0802d8;
  public static final int tt_splash_slide_up_arrow = 0x7f0802d9;
  public static final int tt_splash_slide_up_bg = 0x7f0802da;
  public static final int tt_splash_slide_up_circle = 0x7f0802db;
  public static final int tt_splash_slide_up_finger = 0x7f0802dc;
  public static final int tt_splash_twist = 0x7f0802dd;
  public static final int tt_splash_unlock_btn_bg = 0x7f0802de;
  public static final int tt_splash_unlock_icon_empty = 0x7f0802df;
  public static final int tt_splash_unlock_image_arrow = 0x7f0802e0;
  public static final int tt_splash_unlock_image_go = 0x7f0802e1;
  public static final int tt_splash_unmute = 0x7f0802e2;
  public static final int tt_splash_widd = 0x7f0802e3;
  public static final int tt_star = 0x7f0802e4;
  public static final int tt_star_empty_bg = 0x7f0802e5;
  public static final int tt_star_full_bg = 0x7f0802e6;
  public static final int tt_star_thick = 0x7f0802e7;
  public static final int tt_stop_movebar_textpage = 0x7f0802e8;
  public static final int tt_suggestion_logo = 0x7f0802e9;
  public static final int tt_titlebar_close_drawable = 0x7f0802ea;
  public static final int tt_titlebar_close_for_dark = 0x7f0802eb;
  public static final int tt_titlebar_close_press = 0x7f0802ec;
  public static final int tt_titlebar_close_press_for_dark = 0x7f0802ed;
  public static final int tt_titlebar_close_seletor = 0x7f0802ee;
  public static final int tt_titlebar_close_seletor_for_dark = 0x7f0802ef;
  public static final int tt_tooltip_people = 0x7f0802f0;
  public static final int tt_unmute = 0x7f0802f1;
  public static final int tt_video_black_desc_gradient = 0x7f0802f2;
  public static final int tt_video_close_drawable = 0x7f0802f3;
  public static final int tt_video_loading_progress_bar = 0x7f0802f4;
  public static final int tt_video_progress_drawable = 0x7f0802f5;
  public static final int tt_video_traffic_continue_play_bg = 0x7f0802f6;
  public static final int tt_white_lefterbackicon_titlebar = 0x7f0802f7;
  public static final int tt_white_lefterbackicon_titlebar_press = 0x7f0802f8;
  public static final int tt_white_righterbackicon_titlebar = 0x7f0802f9;
  public static final int tt_wriggle_union = 0x7f0802fa;
  public static final int tt_wriggle_union_white = 0x7f0802fb;
  /**
   * The ttdownloader_ group begins directly after the tt_ block, at 0x7f0802fc, because '_' sorts
   * before 'd'. Its 11 names run contiguously to 0x7f080306.
   */
  public static final int ttdownloader_bg_appinfo_btn = 0x7f0802fc;
  public static final int ttdownloader_bg_appinfo_dialog = 0x7f0802fd;
  public static final int ttdownloader_bg_button_blue_corner = 0x7f0802fe;
  public static final int ttdownloader_bg_kllk_btn1 = 0x7f0802ff;
  public static final int ttdownloader_bg_kllk_btn2 = 0x7f080300;
  public static final int ttdownloader_bg_transparent = 0x7f080301;
  public static final int ttdownloader_bg_white_corner = 0x7f080302;
  public static final int ttdownloader_dash_line = 0x7f080303;
  public static final int ttdownloader_icon_back_arrow = 0x7f080304;
  public static final int ttdownloader_icon_download = 0x7f080305;
  public static final int ttdownloader_icon_yes = 0x7f080306;
  public static final int unipay_icon_close = 0x7f080307;
  public static final int unipay_icon_refresh = 0x7f080308;
  public static final int unipay_icon_return = 0x7f080309;
  public static final int unipay_pic_load = 0x7f08030a;
  public static final int unipay_pic_tipsbg_thin = 0x7f08030b;
  /**
   * The values jump from 0x7f08030b to 0x7f08030e here, skipping two. The names from this line to
   * the end run contiguously up to the last entry.
   */
  public static final int yl_bg_message = 0x7f08030e;
  public static final int yl_bg_tips = 0x7f08030f;
  public static final int yl_btn_n = 0x7f080310;
  public static final int yl_btn_p = 0x7f080311;
  public static final int yl_btn_selector = 0x7f080312;
  public static final int yl_close_btn_n = 0x7f080313;
  public static final int yl_close_btn_p = 0x7f080314;
  public static final int yl_icon_wx = 0x7f080315;
  public static final int yl_icon_zfb = 0x7f080316;
  public static final int yl_kf_icon = 0x7f080317;
  public static final int yl_pay_bg = 0x7f080318;
  /**
   * This is the highest value in the class: 0x7f080319, entry 0x319, or 793. In decimal it is
   * 2131231513, which is 2131230720 plus 793. Entry indexes span 7 to 793, which is 787 possible
   * values, and 652 fields occupy them. The other 135 values within that range are held by no name
   * here.
   */
  public static final int yl_pay_icon = 0x7f080319;

  /**
   * The constructor is empty and private. Nothing outside the class can create an instance, and
   * nothing inside does either, so the static fields are the whole interface. Even an instance
   * obtained by reflection would carry no state, because every field is static.
   */
  private R$drawable() {}
}

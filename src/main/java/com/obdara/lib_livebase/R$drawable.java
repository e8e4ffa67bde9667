/*
 * Maps drawable resource names to int IDs, so code can name a drawable by field instead of by
 * number. Each field is a public static final int holding one ID. The class has no other state and
 * no methods beyond a private constructor. A value is only useful when passed to an Android call
 * that takes a drawable resource ID, such as Resources.getDrawable or ImageView.setImageResource,
 * which resolves it to the drawable at run time. Every value here shares the high half 0x7f07, so
 * entries differ only in their low 16 bits.
 */
package com.obdara.lib_livebase;

/**
 * Declared final with only static members, so the IDs are reached as R$drawable.field_name and no
 * subclass can add to or shadow them. Each field is a static final int set to a constant
 * expression, so Java copies its value into any class that reads it at compile time. Changing a
 * value here therefore has no effect on already-compiled callers until they are rebuilt.
 */
public final class R$drawable {
  /**
   * An Android resource ID packs one byte of package, one byte of type and two bytes of entry
   * index, so 0x7f070006 splits into 0x7f, 0x07 and 0x0006. Every field below shares the first two
   * parts and differs only in the entry index.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

  public static final int abc_action_bar_item_background_material = 0x7f070007;

  public static final int abc_btn_borderless_material = 0x7f070008;

  public static final int abc_btn_check_material = 0x7f070009;

  public static final int abc_btn_check_material_anim = 0x7f07000a;

  /**
   * Names ending in a number, such as _000 here and _015 next, are distinct resources with their
   * own IDs. The suffix is part of the name and is not an offset that can be added to another ID.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;

  public static final int abc_btn_colored_material = 0x7f07000d;

  public static final int abc_btn_default_mtrl_shape = 0x7f07000e;

  public static final int abc_btn_radio_material = 0x7f07000f;

  public static final int abc_btn_radio_material_anim = 0x7f070010;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;

  public static final int abc_cab_background_internal_bg = 0x7f070015;

  public static final int abc_cab_background_top_material = 0x7f070016;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;

  public static final int abc_control_background_material = 0x7f070018;

  public static final int abc_dialog_material_background = 0x7f070019;

  public static final int abc_edit_text_material = 0x7f07001a;

  public static final int abc_ic_ab_back_material = 0x7f07001b;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;

  public static final int abc_ic_clear_material = 0x7f07001d;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;

  public static final int abc_ic_go_search_api_material = 0x7f07001f;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;

  public static final int abc_ic_menu_overflow_material = 0x7f070022;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;

  public static final int abc_ic_search_api_material = 0x7f070026;

  public static final int abc_ic_voice_search_api_material = 0x7f070027;

  public static final int abc_item_background_holo_dark = 0x7f070028;

  public static final int abc_item_background_holo_light = 0x7f070029;

  public static final int abc_list_divider_material = 0x7f07002a;

  public static final int abc_list_divider_mtrl_alpha = 0x7f07002b;

  public static final int abc_list_focused_holo = 0x7f07002c;

  public static final int abc_list_longpressed_holo = 0x7f07002d;

  public static final int abc_list_pressed_holo_dark = 0x7f07002e;

  public static final int abc_list_pressed_holo_light = 0x7f07002f;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070030;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f070031;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f070032;

  public static final int abc_list_selector_disabled_holo_light = 0x7f070033;

  public static final int abc_list_selector_holo_dark = 0x7f070034;

  public static final int abc_list_selector_holo_light = 0x7f070035;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070036;

  public static final int abc_popup_background_mtrl_mult = 0x7f070037;

  public static final int abc_ratingbar_indicator_material = 0x7f070038;

  public static final int abc_ratingbar_material = 0x7f070039;

  public static final int abc_ratingbar_small_material = 0x7f07003a;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003b;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003c;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003d;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003e;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003f;

  public static final int abc_seekbar_thumb_material = 0x7f070040;

  public static final int abc_seekbar_tick_mark_material = 0x7f070041;

  public static final int abc_seekbar_track_material = 0x7f070042;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f070043;

  public static final int abc_spinner_textfield_background_material = 0x7f070044;

  public static final int abc_star_black_48dp = 0x7f070045;

  public static final int abc_star_half_black_48dp = 0x7f070046;

  public static final int abc_switch_thumb_material = 0x7f070047;

  public static final int abc_switch_track_mtrl_alpha = 0x7f070048;

  public static final int abc_tab_indicator_material = 0x7f070049;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004a;

  public static final int abc_text_cursor_material = 0x7f07004b;

  public static final int abc_text_select_handle_left_mtrl = 0x7f07004c;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f07004d;

  public static final int abc_text_select_handle_right_mtrl = 0x7f07004e;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004f;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f070050;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070051;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070052;

  public static final int abc_textfield_search_material = 0x7f070053;

  /**
   * abc_vector_test holds 0x7f070054 and the next field jumps to 0x7f07005a, so the IDs in this
   * class are not a dense sequence. Look up each drawable by its own field, and never derive one
   * ID by adding to another.
   */
  public static final int abc_vector_test = 0x7f070054;

  public static final int avd_hide_password = 0x7f07005a;

  public static final int avd_show_password = 0x7f07005b;

  /**
   * The three base_anim_frame_ fields are separate names from the numbered base_live_ fields
   * below. This class holds no link between them; each field is only an ID.
   */
  public static final int base_anim_frame_blink = 0x7f07005c;

  public static final int base_anim_frame_open_mouse = 0x7f07005d;

  public static final int base_anim_frame_turn_head = 0x7f07005e;

  /**
   * base_live_blink_1 to base_live_blink_4 have consecutive IDs, 0x7f07005f to 0x7f070062, and IDs
   * throughout the class rise in the same order as the names sort. Nothing in this class
   * guarantees that such a run stays unbroken, so naming the four fields one by one keeps a frame
   * sequence correct where a loop over 0x7f07005f plus 0 to 3 might not.
   */
  public static final int base_live_blink_1 = 0x7f07005f;

  public static final int base_live_blink_2 = 0x7f070060;

  public static final int base_live_blink_3 = 0x7f070061;

  public static final int base_live_blink_4 = 0x7f070062;

  public static final int base_live_ic_icon_md_arrow_back = 0x7f070063;

  public static final int base_live_ic_mask = 0x7f070064;

  /**
   * The open-mouth set has five numbered entries, 0x7f070065 to 0x7f070069, while the blink and
   * turn-head sets have four each. Code that walks these sets must not share one frame count
   * across them.
   */
  public static final int base_live_open_mouse_1 = 0x7f070065;

  public static final int base_live_open_mouse_2 = 0x7f070066;

  public static final int base_live_open_mouse_3 = 0x7f070067;

  public static final int base_live_open_mouse_4 = 0x7f070068;

  public static final int base_live_open_mouse_5 = 0x7f070069;

  public static final int base_live_selector_voice = 0x7f07006a;

  public static final int base_live_timer = 0x7f07006b;

  /**
   * base_live_turn_head_1 at 0x7f07006c comes right after base_live_selector_voice and
   * base_live_timer, which carry no number. Unrelated names can therefore sit between numbered
   * sets in the ID order.
   */
  public static final int base_live_turn_head_1 = 0x7f07006c;

  public static final int base_live_turn_head_2 = 0x7f07006d;

  public static final int base_live_turn_head_3 = 0x7f07006e;

  public static final int base_live_turn_head_4 = 0x7f07006f;

  public static final int baseline_volume_off_24 = 0x7f070070;

  public static final int baseline_volume_up_24 = 0x7f070071;

  public static final int btn_checkbox_checked_mtrl = 0x7f070072;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070073;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f070074;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070075;

  public static final int btn_radio_off_mtrl = 0x7f070076;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070077;

  public static final int btn_radio_on_mtrl = 0x7f070078;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070079;

  /**
   * design_fab_background at 0x7f070093 follows btn_radio_on_to_off_mtrl_animation at 0x7f070079,
   * another jump in the numbering. Even neighbouring fields cannot be assumed to differ by one.
   */
  public static final int design_fab_background = 0x7f070093;

  public static final int design_ic_visibility = 0x7f070094;

  public static final int design_ic_visibility_off = 0x7f070095;

  public static final int design_password_eye = 0x7f070096;

  public static final int design_snackbar_background = 0x7f070097;

  public static final int ic_clock_black_24dp = 0x7f0700a4;

  public static final int ic_keyboard_black_24dp = 0x7f0700b0;

  public static final int ic_mtrl_checked_circle = 0x7f0700b4;

  public static final int ic_mtrl_chip_checked_black = 0x7f0700b5;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0700b6;

  public static final int ic_mtrl_chip_close_circle = 0x7f0700b7;

  public static final int material_cursor_drawable = 0x7f0700c9;

  public static final int material_ic_calendar_black_24dp = 0x7f0700ca;

  public static final int material_ic_clear_black_24dp = 0x7f0700cb;

  public static final int material_ic_edit_black_24dp = 0x7f0700cc;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0700cd;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0700ce;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0700cf;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0700d0;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0700d1;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0700d2;

  public static final int mtrl_dialog_background = 0x7f0700d3;

  public static final int mtrl_dropdown_arrow = 0x7f0700d4;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0700d5;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0700d6;

  public static final int mtrl_ic_cancel = 0x7f0700d7;

  public static final int mtrl_ic_error = 0x7f0700d8;

  public static final int mtrl_navigation_bar_item_background = 0x7f0700d9;

  public static final int mtrl_popupmenu_background = 0x7f0700da;

  public static final int mtrl_tabs_default_indicator = 0x7f0700dc;

  public static final int navigation_empty_icon = 0x7f0700dd;

  public static final int notification_action_background = 0x7f0700de;

  public static final int notification_bg = 0x7f0700df;

  public static final int notification_bg_low = 0x7f0700e0;

  public static final int notification_bg_low_normal = 0x7f0700e1;

  public static final int notification_bg_low_pressed = 0x7f0700e2;

  public static final int notification_bg_normal = 0x7f0700e3;

  public static final int notification_bg_normal_pressed = 0x7f0700e4;

  public static final int notification_icon_background = 0x7f0700e5;

  public static final int notification_template_icon_bg = 0x7f0700e6;

  public static final int notification_template_icon_low_bg = 0x7f0700e7;

  public static final int notification_tile_bg = 0x7f0700e8;

  public static final int notify_panel_notification_icon_bg = 0x7f0700e9;

  /**
   * test_custom_background at 0x7f070144 follows notify_panel_notification_icon_bg at 0x7f0700e9,
   * the largest jump shown in this class. A field's value says nothing about how many drawables
   * sit before it.
   */
  public static final int test_custom_background = 0x7f070144;

  public static final int test_level_drawable = 0x7f070145;

  public static final int tooltip_frame_dark = 0x7f070147;

  public static final int tooltip_frame_light = 0x7f070148;

  /**
   * The private empty constructor stops any instance from being made, since the class only holds
   * static constants. Callers read the fields through the class name and never need an object.
   */
  private R$drawable() {}
}

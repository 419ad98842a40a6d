/*
 * Holds int identifiers for animation resources, one public static final constant per animation
 * name, to be passed wherever an animation resource id is expected. The class is final and its
 * only constructor is private, so it serves purely as a namespace for these constants and cannot
 * be instantiated from outside it.
 */
package in.srain.cube.views.ptr;

public final class R$anim {
  /**
   * Keeps callers from creating instances; only the static fields are meant to be read.
   */
  private R$anim() {}

  /**
   * Every value in this class begins with 0x7f01 and rises in step with the alphabetical order of
   * the names, so each name maps to a distinct id.
   */
  public static final int abc_fade_in = 0x7f010000;
  public static final int abc_fade_out = 0x7f010001;
  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
  public static final int abc_popup_enter = 0x7f010003;
  public static final int abc_popup_exit = 0x7f010004;
  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
  public static final int abc_slide_in_bottom = 0x7f010006;
  public static final int abc_slide_in_top = 0x7f010007;
  public static final int abc_slide_out_bottom = 0x7f010008;
  public static final int abc_slide_out_top = 0x7f010009;
  public static final int abc_tooltip_enter = 0x7f01000a;
  public static final int abc_tooltip_exit = 0x7f01000b;
  /**
   * Values skip here, from 0x7f01000b to 0x7f01000e, and again further down (0x7f010033 to
   * 0x7f010035), so the ids are not contiguous. Refer to each animation by its constant rather
   * than computing it from a neighbour's value.
   */
  public static final int activity_anim_close = 0x7f01000e;
  public static final int anim_more_pop_hide = 0x7f010018;
  public static final int anim_more_pop_show = 0x7f010019;
  public static final int bottom_dialog_enter_anim = 0x7f01001c;
  public static final int bottom_dialog_exit_anim = 0x7f01001d;
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01001e;
  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01001f;
  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010020;
  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010021;
  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010022;
  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010023;
  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010024;
  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010025;
  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010026;
  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010027;
  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010028;
  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010029;
  public static final int design_bottom_sheet_slide_in = 0x7f01002a;
  public static final int design_bottom_sheet_slide_out = 0x7f01002b;
  public static final int design_snackbar_in = 0x7f01002c;
  public static final int design_snackbar_out = 0x7f01002d;
  public static final int display_view_setting_slide_in = 0x7f01002e;
  public static final int display_view_setting_slide_out = 0x7f01002f;
  public static final int fragment_fast_out_extra_slow_in = 0x7f010032;
  public static final int listitem_dismiss_anim = 0x7f010033;
  public static final int mtrl_bottom_sheet_slide_in = 0x7f010035;
  public static final int mtrl_bottom_sheet_slide_out = 0x7f010036;
  public static final int mtrl_card_lowers_interpolator = 0x7f010037;
  /**
   * A wider gap, from 0x7f010037 to 0x7f010040, sits before this group of slide entries, so adding
   * or subtracting from any id here may give a value that no constant in this class uses.
   */
  public static final int slide_in = 0x7f010040;
  public static final int slide_in_hce = 0x7f010041;
  public static final int slide_left_in = 0x7f010042;
  public static final int slide_out = 0x7f010043;
  public static final int slide_right_out = 0x7f010044;
}

/*
 * Holds eleven named int constants whose values run without a break from 0x7f130000 to 0x7f13000a,
 * one per field in declaration order. The class has only a private constructor, so the fields are
 * read statically.
 */
package com.example.moduleuserdzcj;

public final class R$xml {
  public static final int aid_list = 0x7f130000;

  public static final int filepaths = 0x7f130001;

  public static final int network_security_config = 0x7f130002;

  public static final int provider_paths = 0x7f130003;

  public static final int standalone_badge = 0x7f130004;

  public static final int standalone_badge_gravity_bottom_end = 0x7f130005;

  public static final int standalone_badge_gravity_bottom_start = 0x7f130006;

  public static final int standalone_badge_gravity_top_start = 0x7f130007;

  public static final int standalone_badge_offset = 0x7f130008;

  public static final int takephoto_myfile_paths = 0x7f130009;

  public static final int tts_setting = 0x7f13000a;

  private R$xml() {}
}

/*
 * Holds a single named int constant, 0x7f0e0000, and cannot be instantiated.
 */
package com.example.moduleuserdzcj;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f0e0000;

  private R$plurals() {}
}

/*
 * Holds two named int constants, 0x7f0f0000 and 0x7f0f0001, read statically.
 */
package com.example.moduleuserdzcj;

public final class R$raw {
  public static final int beep = 0x7f0f0000;

  public static final int keep = 0x7f0f0001;

  private R$raw() {}
}

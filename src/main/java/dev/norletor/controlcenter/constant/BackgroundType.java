package dev.norletor.controlcenter.constant;

import gb.BackgroundTypeCompanion;

/**
 * Each constant carries its own int code, so reordering constants keeps stored codes stable,
 * unlike ordinal().
 */
public enum BackgroundType {
  WALLPAPER(0),
  TRANSPARENT(1),
  GALLERY(2);

  public static final BackgroundTypeCompanion Companion = new BackgroundTypeCompanion();
  private final int type;

  BackgroundType(int type) {
    this.type = type;
  }

  public final int getType() {
    return this.type;
  }
}

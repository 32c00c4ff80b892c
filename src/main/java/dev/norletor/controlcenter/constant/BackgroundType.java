package dev.norletor.controlcenter.constant;

import gb.BackgroundTypeCompanion;

/**
 * Each constant carries its own int code, so reordering constants keeps stored codes stable,
 * unlike ordinal().
 * The codes are the values stored in wallpaper_ct and backgroundTypePref: 1 wallpaper, 2 transparent, 3 gallery.
 */
public enum BackgroundType {
  WALLPAPER(1),
  TRANSPARENT(2),
  GALLERY(3);

  public static final BackgroundTypeCompanion Companion = new BackgroundTypeCompanion();
  private final int type;

  BackgroundType(int type) {
    this.type = type;
  }

  public final int getType() {
    return this.type;
  }
}

package com.caverock.androidsvg;

import java.util.ArrayList;

/**
 * App class under an obfuscated library name (not part of AndroidSVG): the DLX result that
 * SvgPage carries to SheetDLX. b holds the page's media entries (MediaThumbnail / MediaInfoBase).
 */
public final class l_2 {
  public final int kind;
  public final ArrayList b = new ArrayList();

  public l_2(int kind) {
    this.kind = kind;
  }
}

/*
 * Maps SpeedRun.Action ordinals to switch case numbers: EXECUTE 1, SUSPEND 2, DISMISS 3.
 */
package app.download;

import com.dortera.browser.speedrun.SpeedRun;

public abstract class ActionSwitchMap
{
  public static final int[] $SwitchMap$com$dortera$browser$speedrun$SpeedRun$Action = new int[SpeedRun.Action.values().length];

  static {
    // Each assignment catches NoSuchFieldError on its own, so a missing constant leaves only its
    // slot at 0 and the others are still filled.
    try {
      $SwitchMap$com$dortera$browser$speedrun$SpeedRun$Action[SpeedRun.Action.EXECUTE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$dortera$browser$speedrun$SpeedRun$Action[SpeedRun.Action.SUSPEND.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$dortera$browser$speedrun$SpeedRun$Action[SpeedRun.Action.DISMISS.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
  }
}

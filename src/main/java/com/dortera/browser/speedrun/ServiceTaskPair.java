/*
 * Fixed pairing of a SpeedRunManager owner with a handle, both set once by the constructor.
 */
package com.dortera.browser.speedrun;

public final class ServiceTaskPair {
  public final SpeedRunManager owner;
  public final com.google.android.gms.internal.appset.d_2 handle;

  public ServiceTaskPair(SpeedRunManager owner, com.google.android.gms.internal.appset.d_2 handle) {
    this.owner = owner;
    this.handle = handle;
  }
}

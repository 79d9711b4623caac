/*
 * Holds a SpeedRunManager and a handle, each stored twice, as owner/handle and as runner/task, so
 * both field pairs always point at the same two objects.
 */
package com.dortera.browser.speedrun;

public final class ServiceTaskHolder {
  public final SpeedRunManager owner;
  public final com.google.android.gms.internal.appset.d_2 handle;
  /** owner / handle under the names the speed-run sheet uses: runner.execute(task). */
  public final SpeedRunManager runner;
  public final com.google.android.gms.internal.appset.d_2 task;

  public ServiceTaskHolder(SpeedRunManager owner, com.google.android.gms.internal.appset.d_2 handle) {
    this.owner = owner;
    this.handle = handle;
    this.runner = owner;
    this.task = handle;
  }
}

/*
 * Carries an AssistTask to the surface helper when a fragment is shown.
 */
package com.dortera.browser.core.surf;

public final class ActionHolder{

     public final AssistTask task;

     public ActionHolder(AssistTask task){
          this.task = task;
     }
}

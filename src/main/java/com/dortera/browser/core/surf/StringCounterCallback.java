/*
 * Tallies JavaScript evaluation results into the static counters FlagResolver.done and
 * FlagResolver.failed.
 */
package com.dortera.browser.core.surf;

import android.webkit.ValueCallback;

import app.state.FlagResolver;

public final class StringCounterCallback implements ValueCallback
{
  @Override
  public void onReceiveValue(Object value)
  {
    // Count results that contain "string"

    String parsedList = (String) value;

    // A null result counts as failed, the same as any result without that substring.
    if (parsedList != null && parsedList.contains("string"))
    {
      FlagResolver.done++;
    }
    else
    {
      FlagResolver.failed++;
    }
  }
}

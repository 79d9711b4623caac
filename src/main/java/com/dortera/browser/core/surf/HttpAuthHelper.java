/*
 * Passes credentials typed for an HTTP authentication challenge to the authHandler held by the
 * SurfWebViewClient. Blank input is first turned into null, and a challenge with neither value is
 * cancelled instead of answered.
 */
package com.dortera.browser.core.surf;

import android.webkit.HttpAuthHandler;

public final class HttpAuthHelper
{
  public final SurfWebViewClient controller;

  public HttpAuthHelper(SurfWebViewClient controller)
  {
    this.controller = controller;
  }

  public void proceedAuth(String username, String password)
  {
    // Whitespace-only values count as absent, so both " " and "" become null here and in the
    // password check below.
    if (username != null && username.trim().isEmpty())
    {
      username = null;
    }

    if (password != null && password.trim().isEmpty())
    {
      password = null;
    }

    HttpAuthHandler handler = this.controller.authHandler;

    // Without a pending handler, the credentials are dropped with no effect.
    if (handler != null)
    {
      // Proceeding needs only one of the two values; for example, a username with an empty
      // password calls proceed(username, null).
      if (username != null || password != null)
      {
        handler.proceed(username, password);
      }
      else
      {
        handler.cancel();
      }
    }
  }
}

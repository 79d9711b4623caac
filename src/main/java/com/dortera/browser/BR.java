package com.dortera.browser;

/**
 * The data-binding variable ids of the app's layouts (the class the data-binding compiler
 * generates): 0 stands for "every property", 1 for the layouts' one variable, the theme object.
 */
public class BR {
  public static final int _all = 0;

  public static final int theme = 1;
}

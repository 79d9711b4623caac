/*
 * Holds one shared matcher that accepts exactly two uppercase ASCII letters; callers reset it with
 * their input.
 */
package com.dortera.browser.vpn;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public interface CountryCodeMatcher {
    Matcher countryCodeMatcher = Pattern.compile("^[A-Z]{2}$").matcher("");
}

/*
 * Pairs a domain and path fixed at construction with a mutable title and subtitle and an untyped
 * item list that callers fill.
 */
package com.dortera.browser.core;

import java.util.ArrayList;

public final class ResourceGroup {
    public final String domain;
    public final String path;
    public String subtitle;
    public String title;
    public final ArrayList items = new ArrayList<>();

    public ResourceGroup(String domain, String path) {
        this.domain = domain;
        this.path = path;
    }
}

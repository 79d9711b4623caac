/*
 * Registry whose three fields take different roles depending on the constructor. The
 * BrowserActivity form makes entries a HashMap from random UUID tags to objects, locked on the map
 * itself, with the fragment manager as name. The SpacePanel form stores the panel as entries and
 * an empty list as tag, and starts BackgroundTask 6. get, put and remove cast entries to a
 * HashMap, so they apply to instances built by the BrowserActivity form.
 */
package com.dortera.browser.core;

import app.background.BackgroundTask;
import com.dortera.browser.ui.space.SpacePanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public abstract class ObjectRegistry {

    public final Object tag, entries, name;

    public ObjectRegistry(SpacePanel spacePanel, String name) {
        this.entries = spacePanel;
        this.tag = new ArrayList<>();
        this.name = name;
        new BackgroundTask(6, this).start();
    }

    public ObjectRegistry(BrowserActivity browser) {
        this.tag = browser;
        this.entries = new HashMap<>();
        this.name = browser.getSupportFragmentManager();
    }

    public void remove(String tag) {
        HashMap<String, Object> entries = (HashMap<String, Object>) this.entries;
        synchronized (entries) {
            entries.remove(tag);
        }
    }

    public Object get(String tag) {
        Object result;
        // A null tag returns null without taking the lock.
        if (tag == null)
            return null;
        HashMap<String, Object> entries = (HashMap<String, Object>) this.entries;
        synchronized (entries) {
            result = entries.get(tag);
        }
        return result;
    }

    public String put(Object value) {
        // Each value gets a fresh random UUID string, which the caller keeps for later get or
        // remove calls.
        String tag = UUID.randomUUID().toString();
        HashMap<String, Object> entries = (HashMap<String, Object>) this.entries;
        synchronized (entries) {
            entries.put(tag, value);
        }
        return tag;
    }

    public abstract void deliver(ArrayList<String> tags);

    /** get / put / remove under the names some callers use. */
    public Object lookup(String tag) {
        return get(tag);
    }

    public String put2(Object value) {
        return put(value);
    }

    public void release(String tag) {
        remove(tag);
    }
}

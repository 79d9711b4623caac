package com.dortera.browser.core;

import java.util.ArrayList;

/** Hands its collected items on (SheetTask kind 14). */
public abstract class Delivery {
    public Object items;

    public abstract void deliver(ArrayList items);
}

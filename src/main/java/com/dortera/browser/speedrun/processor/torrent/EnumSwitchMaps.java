/*
 * Builds int tables that turn an enum constant's ordinal into a small case number, so switches
 * over the stage, action, fire and mode enums branch on a fixed integer instead of the ordinal
 * itself. Each table is sized to its enum's values() length and filled once in the static
 * initializer. Case numbers start at 1, and any slot not assigned stays 0, which matches no case.
 */
package com.dortera.browser.speedrun.processor.torrent;

import com.dortera.browser.speedrun.SpeedRun;
import com.dortera.browser.speedrun.interfaces.Interaction$Fire;
import com.dortera.browser.speedrun.libs.Data$Mode;

// Ordinal lookup tables for switches over the enums used by the torrent processor
public abstract class EnumSwitchMaps {
    /**
     * Created at its declaration, so it already exists when the static block below writes into it;
     * the other three tables are created inside that block instead.
     */
    public static final int[] $SwitchMap$com$dortera$browser$speedrun$processor$torrent$TorrentProcess$Stage = new int[TorrentProcess$Stage.values().length];
    public static final int[] $SwitchMap$com$dortera$browser$speedrun$SpeedRun$Action;
    public static final int[] $SwitchMap$com$dortera$browser$speedrun$interfaces$Interaction$Fire;
    public static final int[] $SwitchMap$com$dortera$browser$speedrun$libs$Data$Mode;

    static {
        // Each assignment has its own try, so a NoSuchFieldError, raised if the running enum lacks
        // that constant, skips only that one entry and leaves the rest of the table filled.
        try {
            $SwitchMap$com$dortera$browser$speedrun$processor$torrent$TorrentProcess$Stage[TorrentProcess$Stage.TORRENT_INIT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$dortera$browser$speedrun$processor$torrent$TorrentProcess$Stage[TorrentProcess$Stage.TORRENT_SYNC.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        // Action constants map to 1 through 4 in the order EXECUTE, SUSPEND, DISMISS, COMPLETE;
        // for example, the slot at SUSPEND's ordinal holds 2 whatever that ordinal is.
        $SwitchMap$com$dortera$browser$speedrun$SpeedRun$Action = new int[SpeedRun.Action.values().length];
        try {
            $SwitchMap$com$dortera$browser$speedrun$SpeedRun$Action[SpeedRun.Action.EXECUTE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$dortera$browser$speedrun$SpeedRun$Action[SpeedRun.Action.SUSPEND.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$dortera$browser$speedrun$SpeedRun$Action[SpeedRun.Action.DISMISS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$dortera$browser$speedrun$SpeedRun$Action[SpeedRun.Action.COMPLETE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        // Fire gets ten case numbers, from 1 for SEQUENTIAL up to 10 for PAGE.
        $SwitchMap$com$dortera$browser$speedrun$interfaces$Interaction$Fire = new int[Interaction$Fire.values().length];
        try {
            $SwitchMap$com$dortera$browser$speedrun$interfaces$Interaction$Fire[Interaction$Fire.SEQUENTIAL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$dortera$browser$speedrun$interfaces$Interaction$Fire[Interaction$Fire.WIFI.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$dortera$browser$speedrun$interfaces$Interaction$Fire[Interaction$Fire.RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$dortera$browser$speedrun$interfaces$Interaction$Fire[Interaction$Fire.PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$dortera$browser$speedrun$interfaces$Interaction$Fire[Interaction$Fire.CANCEL.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$dortera$browser$speedrun$interfaces$Interaction$Fire[Interaction$Fire.DELETE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$dortera$browser$speedrun$interfaces$Interaction$Fire[Interaction$Fire.COPY.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$dortera$browser$speedrun$interfaces$Interaction$Fire[Interaction$Fire.OPEN.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$dortera$browser$speedrun$interfaces$Interaction$Fire[Interaction$Fire.LOCATION.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$dortera$browser$speedrun$interfaces$Interaction$Fire[Interaction$Fire.PAGE.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        // Mode tells apart only CREATED (1) and COMPLETED (2); every other Mode constant reads as
        // 0 here.
        $SwitchMap$com$dortera$browser$speedrun$libs$Data$Mode = new int[Data$Mode.values().length];
        try {
            $SwitchMap$com$dortera$browser$speedrun$libs$Data$Mode[Data$Mode.CREATED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$dortera$browser$speedrun$libs$Data$Mode[Data$Mode.COMPLETED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
    }
}

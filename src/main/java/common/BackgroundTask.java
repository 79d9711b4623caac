package common;

/** A posted task carrying the object its SheetTask kind works on (kinds 2 and 14). */
public class BackgroundTask {
    public Object payload;
}

package scroll;

/** Asks SheetTask kind 9 to scroll a horizontal SheetList to its end. */
public class ScrollRequest {
    public Object list;
}

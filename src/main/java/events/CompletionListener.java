package events;

/**
 * Told when something has run to its end; SheetMain calls it when the sheet was dragged away.
 */
public interface CompletionListener {
    void onComplete();
}

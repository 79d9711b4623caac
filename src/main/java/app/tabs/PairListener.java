/*
 * Callback that receives two tab items plus one untyped payload.
 */
package app.tabs;

public interface PairListener {
    public void onPair(TabItem a, TabItem b, Object obj);
}

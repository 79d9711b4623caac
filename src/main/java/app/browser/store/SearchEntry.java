/*
 * A common view of link and term rows: time, key and use count.
 */
package app.browser.store;

public interface SearchEntry {

    long getTime();

    String getCode();

    int getSize();
}

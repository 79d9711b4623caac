package app.net;

/**
 * An item carrying one value (EntryMapper's default kind reads it).
 */
public interface AddressItem {
    Object value();
}

package net;

import java.util.HashMap;

/**
 * The values of an analytics event (EventTracker.send/trackEvent).
 */
public class JsonMap extends HashMap<String, Object> {
}

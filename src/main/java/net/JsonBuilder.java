package net;

import org.json.JSONObject;

/**
 * A JSON object of a report (filled with AppUtils.putInt/putBoolean).
 */
public class JsonBuilder extends JSONObject {
}

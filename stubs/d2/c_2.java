package d2;

/** Stand-in for Firebase Remote Config (ConfigContainer) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class c_2 {
    public org.json.JSONObject b = new org.json.JSONObject();
    public org.json.JSONObject e = new org.json.JSONObject();
}

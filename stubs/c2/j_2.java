package c2;

/** Stand-in for Firebase Remote Config (the personalization component) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class j_2 {
    public Slots a;
    public static class Slots {
        public Object primary;
        public Object secondary;
    }
}

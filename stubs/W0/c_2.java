package W0;

/** Stand-in for Google datatransport (the CCT backend) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class c_2 implements Z0.f_2 {
    /** decorate */
    public Y0.h_2 a(Y0.h_2 event) {
        return event;
    }
}

package androidx.profileinstaller;

/**
 * Stand-in for internals of AndroidX ProfileInstaller (ProfileInstaller.DiagnosticsCallback) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface c_2 {
    void c(int code, java.io.Serializable data);
    void i();
}

package text;

/**
 * Stand-in for internals of AppCompat (AppCompatTextHelper) that code merged from it names (the real library keeps them
 * package-private or obfuscated): only the members this project calls.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class TextViewHelper {
    public final android.widget.TextView view;
    public TextViewHelper(android.widget.TextView view) {
        this.view = view;
    }
}

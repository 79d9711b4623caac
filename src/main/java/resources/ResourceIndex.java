package resources;

import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.CoreIoThread;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * The bundled site resources (raw "resmap": "# domain path", "! title", "* item", "$ subtitle"),
 * parsed by CoreIoThread in the background into groups keyed by domain.
 */
public final class ResourceIndex {
    public final Object activity;
    public final Object lineMatcher = Pattern.compile("^([#!*$])\\s*(.*)$").matcher("");
    public final Object groupMatcher = Pattern.compile("^(\\S+)\\s+(\\S+)$").matcher("");
    public final Object groups = new HashMap();

    public ResourceIndex(BrowserActivity activity) {
        this.activity = activity;
        new CoreIoThread(this).start();
    }
}

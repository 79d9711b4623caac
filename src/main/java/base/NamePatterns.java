package base;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Matchers for the app's own file names (reset against a name before use). */
public final class NamePatterns {
    /** A purchased pack's cache file: group 1 is the pack code. */
    public static final Matcher packFile = Pattern.compile("^(.+)\\." + FileNames.extension + "$").matcher("");

    private NamePatterns() {
    }
}

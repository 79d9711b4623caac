package checks;

/** Argument checks of the Kotlin-built code paths. */
public final class NullChecks {
    private NullChecks() {
    }

    /** Throws a NullPointerException naming the argument when value is null. */
    public static void checkNotNull(String name, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}

package box;

/**
 * Holds one value: a download request's conf Bundle (d_2.settings), read by the speed-run sheet.
 */
public final class Box {
    public final Object value;

    public Box(Object value) {
        this.value = value;
    }
}

package slots;

/** One mutable value with the kind of holder it is (kind 28: a web message port). */
public final class ValueHolder {
    public final int kind;
    public Object value;

    public ValueHolder(int kind) {
        this.kind = kind;
    }
}

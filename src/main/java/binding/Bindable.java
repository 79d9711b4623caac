package binding;

/**
 * A RecyclerView holder that fills itself for an adapter position; adapters call bind from
 * onBindViewHolder when the holder implements this.
 */
public interface Bindable {
    void bind(int position);
}

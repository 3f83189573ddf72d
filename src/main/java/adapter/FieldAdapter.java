/*
 * Groups the field list's listener contracts as nested interfaces; the outer class holds no state.
 */
package adapter;

/**
 * Listeners of the form-field list.
 */
public final class FieldAdapter {

    /**
     * Told when the user starts dragging a field row by its handle.
     */
    public interface OnDragStartListener {
        void onDragStart();
    }
}

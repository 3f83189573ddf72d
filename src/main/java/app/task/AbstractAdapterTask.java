package app.task;

import com.dalrovio.iflexible.adapter.AbstractFlexibleAdapter;


/**
 * Id 0 invokes the CursorHolder callback; any other id passes the target to
 * AbstractFlexibleAdapter.clearSelectionOf, so target must match.
 */
public final class AbstractAdapterTask implements Runnable {
    public final int id;
    public final Object target;

    public AbstractAdapterTask(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                ((CursorHolder) this.target).item.invoke();
                return;
            default:
                AbstractFlexibleAdapter.clearSelectionOf((AbstractFlexibleAdapter) this.target);
                return;
        }
    }
}

package app.task;

import com.dalrovio.iflexible.adapter.FlexibleAdapter;


/**
 * Id 0 invokes the CursorHolder callback; any other id passes the target to
 * FlexibleAdapter.showProgressAndLoadOf, so target must match.
 */
public final class FlexibleAdapterTask implements Runnable {
    public final int id;
    public final Object target;

    public FlexibleAdapterTask(Object target, int id) {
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
                FlexibleAdapter.showProgressAndLoadOf((FlexibleAdapter) this.target);
                return;
        }
    }
}

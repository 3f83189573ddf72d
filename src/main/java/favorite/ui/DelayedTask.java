/*
 * Runnable that picks its work by taskId. Id 0 treats target as a FavoriteFragment and reloads its
 * favorites in GRID mode. Any other id treats target as FirebaseMessaging and asks for a token
 * only while auto-init is enabled.
 */
package favorite.ui;

import com.zalnotec.mypassword.ui.feature.favorite.FavoriteFragment;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;
import com.google.firebase.messaging.FirebaseMessaging;

public final class DelayedTask implements Runnable {

    public final Object target;
    public final int taskId;

    private final static int TASK_REFRESH_GRID = 0;

    public DelayedTask(Object target, int id) {
        this.target = target;
        this.taskId = id;
    }

    @Override
    public void run() {
        // The cast must match the id: a target of the wrong type throws ClassCastException when
        // the task runs.
        switch (taskId) {
            case TASK_REFRESH_GRID:
                ((FavoriteFragment) target).viewModel.loadItems(MultiItemRecyclerView.ViewMode.GRID);
                break;

            default:
                if (((FirebaseMessaging) target).isAutoInitEnabled()) ((FirebaseMessaging) target).getToken();
                break;
        }
    }
}

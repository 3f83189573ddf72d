/*
 * Wraps the favourite toggle for one archived item in a Request, so it runs through the view
 * model's request handling with the given Option.
 */
package archive;

import com.zalnotec.mypassword.ui.feature.archive.ArchiveViewModel;

import app.vault.VaultItem;
import io.reactivex.Single;
import ji.common.entity.Request;

/**
 * Flips the favourite flag of one archived item and saves it (ArchiveCallable kind 1).
 * handleResponse does nothing: the star was already flipped on the row.
 */
public final class ToggleFavoriteRequest extends Request<Boolean> {
    public final ArchiveViewModel viewModel;
    public final VaultItem item;

    public ToggleFavoriteRequest(ArchiveViewModel viewModel, Request.Option option, VaultItem item) {
        super(option);
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public final Single<Boolean> getRequest() {
        // The flip and save happen inside ArchiveCallable when the Single is subscribed, not when
        // this request is built.
        return Single.fromCallable(new ArchiveCallable(viewModel, item, 1));
    }

    @Override
    public final void handleResponse(Boolean result) {
    }
}

package app.dortetor;

import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorViewModel;

import java.util.Collection;
import java.util.List;

import ji.common.entity.Request;

/**
 * Permanently deletes the selected rows. The items and ids are handed unchanged to EmptyBinTask,
 * where ids are positions in items.
 */
public final class DeleteSelectedRequest extends Request {
    public final DorteTorViewModel viewModel;
    public final List items;
    public final Collection ids;

    public DeleteSelectedRequest(DorteTorViewModel dorteTorViewModel, Request.Option option, List list, Collection collection) {
        super(option);
        this.viewModel = dorteTorViewModel;
        this.items = list;
        this.ids = collection;
    }

    @Override
    public final io.reactivex.Single<Boolean> getRequest() {
        List list = this.items;
        Collection collection = this.ids;
        return io.reactivex.Single.fromCallable(new EmptyBinTask(this, list, collection));
    }

    @Override
    public final void handleResponse(Object obj) {
        Boolean bool = (Boolean) obj;
        // postValue lets the result be published from a background thread.
        this.viewModel.deleteResult.postValue(bool);
    }
}

/*
 * Loads vault items through ExportCallable, then archives them off the main thread: handleResponse
 * checks the list, signals completion, and passes the archive result on the main thread to
 * ExportResultHandler, which holds an ExportFailureHandler tied back to this request.
 */
package app.ui.events;

import android.content.Context;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.export.ExportViewModel;

import archive.ArchiveCallable;

import app.util.AppUtils;
import app.util.ExportResultHandler;
import app.vault.VaultItem;

import java.util.List;
import java.util.Objects;

import ji.common.entity.Request;

public final class ExportRequest extends Request {
    public final ExportViewModel viewModel;

    public ExportRequest(ExportViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }
    public final Context context;
    @Override
    public final io.reactivex.Single<List<VaultItem>> getRequest() {
        // Fails fast with NullPointerException before building the Single if no view model was
        // given.
        Objects.requireNonNull(viewModel);
        return io.reactivex.Single.fromCallable(new ExportCallable(viewModel));
    }

    @Override
    public final void handleResponse(Object response) {
        List list = (List) response;
        // An empty list stops here with only the empty_diary message; completionEvent is not
        // posted and no archive is built.
        if (AppUtils.isEmpty(list)) {
            viewModel.errorMessage.postValue(R.string.empty_diary);
            return;
        }

        // TRUE is posted before archiving starts; the failure handler created next posts FALSE if
        // its onFailure is called later.
        viewModel.completionEvent.postValue(Boolean.TRUE);
        final ExportFailureHandler exportFailureHandler = new ExportFailureHandler(this);

        final ArchiveCallable archive = new ArchiveCallable(context, list, 2);
        final io.reactivex.Single sourceRequest = new io.reactivex.internal.operators.single.SingleFromCallable<>(archive).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        final io.reactivex.Scheduler observeScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();

        ExportResultHandler responseHandler = new ExportResultHandler(context, exportFailureHandler);
        // Errors from the archive Single are only printed; they reach neither the view model nor
        // handleError.
        io.reactivex.functions.Consumer<Throwable> errorConsumer = Throwable::printStackTrace;
        io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(responseHandler, errorConsumer);

        Objects.requireNonNull(observer, "observer is null");
        // A NullPointerException from subscribe is rethrown unchanged. Any other Throwable is
        // passed to Exceptions.throwIfFatal and then rethrown as a NullPointerException with it as
        // the cause.
        try {
            // Returns at once: the archive runs on an io thread and its result is delivered to
            // responseHandler on the main thread.
            sourceRequest.observeOn(observeScheduler).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(th);
            NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");

            nullPointerException.initCause(th);
            throw nullPointerException;
        }
    }

    @Override
    public final void handleError(Throwable th) {
        viewModel.errorMessage.postValue(R.string.unknow_error);
    }
}

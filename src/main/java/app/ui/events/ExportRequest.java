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
    public final q6.q_2<List<VaultItem>> getRequest() {
        final ExportViewModel viewModel = this.viewModel;
        Objects.requireNonNull(viewModel);
        return q6.q_2.c(new ExportCallable(viewModel));
    }

    @Override
    public final void handleResponse(Object obj) {
        List list = (List) obj;
        // A list that AppUtils.isEmpty rejects only posts empty_diary; no completionEvent is
        // posted and no archive is built.
        if (AppUtils.isEmpty(list)) {
            viewModel.errorMessage.postValue(R.string.empty_diary);
            return;
        }

        // TRUE is posted before the archive work starts, so ExportFailureHandler may later post
        // FALSE for this same request.
        viewModel.completionEvent.postValue(Boolean.TRUE);
        final Context context = this.context;
        final ExportFailureHandler exportFailureHandler = new ExportFailureHandler(this);

        final ArchiveCallable archive = new ArchiveCallable(context, list, 2);
        final q6.s_2 sourceRequest = new f7.f_2<>(archive).g(a8.a_2.a);
        final q6.p observeScheduler = r6.a_2.a();

        ExportResultHandler responseHandler = new ExportResultHandler(context, exportFailureHandler);
        // Errors reaching this consumer are only printed; they post nothing to errorMessage or
        // completionEvent.
        v6.c_2<Throwable> errorConsumer = Throwable::printStackTrace;
        z6.d_2 observer = new z6.d_2<>(responseHandler, errorConsumer);

        Objects.requireNonNull(observer, "observer is null");
        // A NullPointerException from b is rethrown unchanged. Any other Throwable is passed to
        // f0.b_2.n and then rethrown as a NullPointerException with it as the cause.
        try {
            sourceRequest.b(new f7.i_2.a_2<>(observer, observeScheduler));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th) {
            f0.b_2.n(th);
            NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");

            nullPointerException.initCause(th);
            throw nullPointerException;
        }
    }

    @Override
    public final void handleError(Throwable th) {
        // Errors handled here post only the generic message; completionEvent is left unchanged.
        viewModel.errorMessage.postValue(R.string.unknow_error);
    }
}

package ji.common.helper;

import ji.common.entity.Request;
import ji.common.entity.State;
import ji.common.ui.BaseViewModel;

import k7.h_2;

import q6.p;
import q6.q_2;

import s6.a_2;
import s6.b_2;

import v6.c_2;

public class RxManager {

    private a_2 disposables;
    private BaseViewModel baseViewModel;

    public RxManager(BaseViewModel baseViewModel) {
        this.baseViewModel = baseViewModel;
        disposables = new a_2();
    }

    private <T> void handleResponse(Request<T> request, T t) {
        request.handleResponse(t);
    }

    public <T> b_2 execute(Request<T> request) {
        return execute(a8.a_2.b, request);
    }

    public <T> b_2 execute(p scheduler, Request<T> request) {
        q_2<T> source = request.getRequest().g(scheduler).d(r6.a_2.a());
        // State goes to eventStateView when isProgressStateView is set, otherwise to
        // eventStateExecute, which BaseFragment turns into a progress dialog.
        c_2<b_2> onSubscribe = (s) -> {
            if (request.option.showProgress) {
                (request.option.isProgressStateView ? baseViewModel.eventStateView : baseViewModel.eventStateExecute).postValue(State.LOADING);
            }
        };
        b_2 subscription = new f7.c_2<>(source, onSubscribe)
                .e(
                        t -> {
                            // SUCCESS is posted before handleResponse runs.
                            if (request.option.showProgress) {
                                (request.option.isProgressStateView ? baseViewModel.eventStateView : baseViewModel.eventStateExecute).postValue(State.SUCCESS);
                            }
                            handleResponse(request, t);
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            // Gated by showError, not showProgress, so a posted LOADING may be
                            // followed by no state at all on failure.
                            if (request.option.showError) {
                                (request.option.isProgressStateView ? baseViewModel.eventStateView : baseViewModel.eventStateExecute).postValue(State.ERROR);
                            }
                            request.onError(throwable);
                        });
        // Tracked so that clear() can dispose it when the view model is cleared.
        disposables.b(subscription);
        return subscription;
    }

    public RxManager addDisposable(b_2 disposable) {
        disposables.b(disposable);
        return this;
    }

    /**
     * The container stays usable, so requests started after clear() are still tracked.
     */
    public void clear() {
        // Dispose the current resources without marking the container as disposed.
        a_2 disposables = this.disposables;
        if (!disposables.d) {
            h_2<b_2> resources;
            synchronized (disposables) {
                // Checked again under the lock because another thread may have disposed the
                // container after the first check.
                if (disposables.d) {
                    return;
                }
                resources = disposables.c;
                disposables.c = null;
            }
            // Disposal runs outside the lock, on the set detached above.
            disposables.d(resources);
        }
    }
}

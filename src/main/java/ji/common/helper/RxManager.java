/*
 * Runs Request objects on a background scheduler, delivers their outcome on the Android main
 * thread and mirrors progress as State values on the owning view model. Each run posts LOADING
 * when subscribed, then SUCCESS before handleResponse or ERROR before onError, to eventStateView
 * or eventStateExecute as the request's options choose. Every subscription is held in one
 * CompositeDisposable so clear can dispose all running work at once.
 */
package ji.common.helper;

import ji.common.entity.Request;
import ji.common.entity.State;
import ji.common.ui.BaseViewModel;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

public class RxManager {

    private CompositeDisposable disposables;
    private BaseViewModel baseViewModel;

    public RxManager(BaseViewModel baseViewModel) {
        this.baseViewModel = baseViewModel;
        disposables = new CompositeDisposable();
    }

    private <T> void handleResponse(Request<T> request, T t) {
        request.handleResponse(t);
    }

    /**
     * Defaults the upstream work to the RxJava io scheduler.
     */
    public <T> Disposable execute(Request<T> request) {
        return execute(Schedulers.io(), request);
    }

    public <T> Disposable execute(Scheduler scheduler, Request<T> request) {
        // subscribeOn moves the Single's work to the given scheduler; observeOn makes both
        // callbacks below run on the main thread, where they touch the view model and the request.
        Single<T> source = request.getRequest().subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
        Consumer<Disposable> onSubscribe = (s) -> {
            if (request.option.showProgress) {
                (request.option.isProgressStateView ? baseViewModel.eventStateView : baseViewModel.eventStateExecute).postValue(State.LOADING);
            }
        };
        Disposable subscription = source.doOnSubscribe(onSubscribe)
                .subscribe(
                        t -> {
                            if (request.option.showProgress) {
                                (request.option.isProgressStateView ? baseViewModel.eventStateView : baseViewModel.eventStateExecute).postValue(State.SUCCESS);
                            }
                            handleResponse(request, t);
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            // A shown progress ends with ERROR too, even when errors are not shown.
                            if (request.option.showError || request.option.showProgress) {
                                (request.option.isProgressStateView ? baseViewModel.eventStateView : baseViewModel.eventStateExecute).postValue(State.ERROR);
                            }
                            request.onError(throwable);
                        });
        // Tracked so clear disposes it; the returned handle lets a caller dispose this one run
        // earlier.
        disposables.add(subscription);
        return subscription;
    }

    public RxManager addDisposable(Disposable disposable) {
        disposables.add(disposable);
        return this;
    }

    public void clear() {
        // Dispose the current resources without marking the container as disposed.
        disposables.clear();
    }
}

/*
 * Base view model that owns an RxManager and two state events, eventStateView created with LOADING
 * and eventStateExecute created without a value. Requests run through execute are tracked by the
 * manager and disposed when the view model is cleared.
 */
package ji.common.ui;

import androidx.lifecycle.ViewModel;

import ji.common.entity.Request;
import ji.common.entity.SingleEvent;
import ji.common.entity.State;
import ji.common.helper.RxManager;

import io.reactivex.Scheduler;

import io.reactivex.disposables.Disposable;

public abstract class BaseViewModel extends ViewModel {
	public RxManager rxManager = new RxManager(this);

	public SingleEvent<State> eventStateView = new SingleEvent<>(State.LOADING);

	public SingleEvent<State> eventStateExecute = new SingleEvent<>();

	public <U> Disposable execute(Request<U> request) {
		return rxManager.execute(request);
	}

	public <U> Disposable execute(Scheduler scheduler, Request<U> request) {
		return rxManager.execute(scheduler, request);
	}

	@Override
	public void onCleared() {
		super.onCleared();
		rxManager.clear();
	}

}

/*
 * Describes one asynchronous call: a subclass supplies the Single to run and consumes its value,
 * while the Option flags tell RxManager.execute whether to post progress and error states and on
 * which view-model channel. Of the Subscriber callbacks only onError does work, forwarding to
 * handleError, which does nothing unless overridden.
 */
package ji.common.entity;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.Single;

public abstract class Request<U> implements Subscriber<U> {

	public static class Option {

		/**
		 * All flags default to true, so a plain Option reports progress and errors through the
		 * state view.
		 */
		public boolean showProgress = true;

		public boolean showError = true;

		public boolean isProgressStateView = true;

		public Runnable onConfirmAction;

		public Runnable onCancelDialogAction;

		/**
		 * Each setter returns this so calls chain, e.g. new
		 * Option().setShowProgress(false).setShowError(false).
		 */
		public Option setCancelDialogAction(Runnable onCancelDialogAction) {
			this.onCancelDialogAction = onCancelDialogAction;
			return this;
		}

		public Option setConfirmDialogAction(Runnable onConfirmAction) {
			this.onConfirmAction = onConfirmAction;
			return this;
		}

		public Option setProgressIsStateView(boolean isProgressStateView) {
			this.isProgressStateView = isProgressStateView;
			return this;
		}

		public Option setShowError(boolean showError) {
			this.showError = showError;
			return this;
		}

		public Option setShowProgress(boolean showProgress) {
			this.showProgress = showProgress;
			return this;
		}

	}

	/**
	 * Replaced by the caller's object in the Option constructor, so that instance may be shared
	 * with other requests.
	 */
	public Option option = new Option();

	public Request() {
		option = new Option();
	}

	public Request(Option option) {
		this.option = option;
	}

	public abstract Single<U> getRequest();

	public abstract void handleResponse(U uResponse);

	public void handleError(Throwable err) {
	}

	@Override
	public void onComplete() {

	}

	@Override
	public void onError(Throwable t) {
		handleError(t);
	}

	@Override
	public void onNext(U u) {
	}

	@Override
	public void onSubscribe(Subscription s) {

	}
}

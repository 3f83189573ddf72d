/*
 * A bottom-sheet dialog for picking an installed app. onViewReady binds the layout and starts an
 * RxJava Single that runs AppListLoader on an io thread and delivers its list on the main thread
 * to AppListConsumer. ProgressVisibilityConsumer shows the progress bar on subscribe, and
 * DelegatingCallback hides it once the Single ends. The subscription is kept in loadDisposable so
 * onDestroyView can cancel it. A tapped row reaches the host through AppSelectListener via
 * AppItemClickListener.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.ui.binding.AppPickerBinding;
import app.vault.AppInfo;
import data.AppInfoLoader;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import ji.norvodex.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.operators.single.SingleFromCallable;
import androidx.viewbinding.ViewBindings;

public class AppPickerDialog extends HiltBottomCallBackDialog<AppPickerDialog.AppSelectListener> {
    /**
     * Must be non-null before onViewReady runs, because AppListLoader reads its apps list and
     * context.
     */
    public AppInfoLoader viewModel;
    /**
     * The observer given to subscribe. ConsumerSingleObserver is itself a Disposable, so the same
     * object is used to cancel the load.
     */
    public ConsumerSingleObserver loadDisposable;
    /**
     * Null until onViewReady has found both views. The consumers and DelegatingCallback read
     * binding.progress and binding.recyclerView through it.
     */
    public AppPickerBinding binding;


    @Override
    public final void onViewReady(Bundle savedInstanceState) {
        View view = requireView();
        // missingId follows the lookups so the exception names the view that failed: it starts at
        // progress and moves to recyclerView once progress is found.
        int missingId = R.id.progress;
        ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress);
        if (progress != null) {
            missingId = com.zalnotec.mypassword.R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, com.zalnotec.mypassword.R.id.recyclerView);
            if (recyclerView != null) {
                // binding is set before subscribing because the doOnSubscribe consumer runs during
                // subscribe and touches binding.progress.
                binding = new AppPickerBinding((LinearLayout) view, progress, recyclerView);
                // Load the launcher apps in the background and show them on the main thread
                AppListLoader appListLoader = new AppListLoader(this);
                // subscribeOn(io) moves the PackageManager query in AppListLoader.call off the
                // main thread.
                Single app = new SingleFromCallable<>(appListLoader).subscribeOn(Schedulers.io());
                Scheduler observeScheduler = AndroidSchedulers.mainThread();
                ProgressVisibilityConsumer showProgress = new ProgressVisibilityConsumer(this);
                DelegatingCallback hideProgress = new DelegatingCallback(this);
                AppListConsumer showApps = new AppListConsumer(this);
                // A load error is only printed. doFinally still hides the progress bar, and the
                // list stays without an adapter.
                Consumer printStackTrace = (Consumer<Throwable>) Throwable::printStackTrace;
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(showApps, printStackTrace);
                Objects.requireNonNull(observer, "observer is null");
                // NullPointerException is rethrown unchanged. Other throwables that
                // Exceptions.throwIfFatal lets through are wrapped in a NullPointerException, with
                // the original as cause.
                try {
                    // observeOn sits upstream of the doOnSubscribe and doFinally hooks, so the
                    // list reaches AppListConsumer on the main thread. doOnSubscribe runs when
                    // subscribe is called, and doFinally runs after success, error or disposal.
                    Single finallyObserver = app.observeOn(observeScheduler).doOnSubscribe(showProgress).doFinally(hideProgress);
                    Objects.requireNonNull(finallyObserver, "observer is null");
                    try {
                        Objects.requireNonNull(finallyObserver, "observer is null");
                        try {
                            finallyObserver.subscribe(observer);
                        } catch (NullPointerException e) {
                            throw e;
                        } catch (Throwable e) {
                            Exceptions.throwIfFatal(e);
                            NullPointerException failure = new NullPointerException("subscribeActual failed");
                            failure.initCause(e);
                            throw failure;
                        }
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        Exceptions.throwIfFatal(e);
                        NullPointerException failure = new NullPointerException("subscribeActual failed");
                        failure.initCause(e);
                        throw failure;
                    }
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    NullPointerException failure = new NullPointerException("subscribeActual failed");
                    failure.initCause(e);
                    throw failure;
                }
                // Kept only after subscribe has returned without throwing.
                this.loadDisposable = observer;
                return;
            }
        }
        // getResourceName gives the full package:type/entry name, so the message shows which view
        // id is absent from the layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        // Disposing a pending load stops its result from reaching AppListConsumer after the view
        // is gone. The isDisposed check skips the call once the load has ended or was already
        // disposed.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            DisposableHelper.dispose(loadDisposable);
        }
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(BottomSheetExpander.INSTANCE);
        return dialog;
    }

    /**
     * onAppSelected receives the chosen AppInfo, or null when the blank first row was tapped.
     */
    public interface AppSelectListener {
        void onAppSelected(AppInfo appInfo);
    }
}

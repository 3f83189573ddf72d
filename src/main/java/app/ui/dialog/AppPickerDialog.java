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
import disposables.Disposables;
import errors.ErrorUtils;
import functions.Consumer;
import ji.norvodex.R;
import mainthread.MainThreadScheduler;
import observers.CallbackObserver;
import reactive.Scheduler;
import reactive.Single;
import schedulers.Schedulers;
import single.CallableSingle;
import single.DoOnSubscribeSingle;
import single.FinallyObserver;
import single.ObserveOnSingle;
import views.ViewFinder;

/**
 * Bottom-sheet picker listing the user's launcher apps plus a leading "no app" entry, which is
 * reported as null.
 */
public class AppPickerDialog extends HiltBottomCallBackDialog<AppPickerDialog.AppSelectListener> {
    public static final int NO_VALUE = 0;
    public AppInfoLoader viewModel;
    public CallbackObserver loadDisposable;
    public AppPickerBinding binding;


    @Override
    public final void onViewReady(Bundle savedInstanceState) {
        // missingId is updated before each lookup, so the exception below names the first view
        // that was not found.
        View view = requireView();
        int missingId = R.id.progress;
        ProgressBar progress = (ProgressBar) ViewFinder.findChildViewById(view, R.id.progress);
        if (progress != null) {
            // The two ids here come from different R classes.
            missingId = com.zalnotec.mypassword.R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, com.zalnotec.mypassword.R.id.recyclerView);
            if (recyclerView != null) {
                binding = new AppPickerBinding((LinearLayout) view, progress, recyclerView);
                // Load the launcher apps in the background and show them on the main thread
                AppListLoader appListLoader = new AppListLoader(this);
                Single app = new CallableSingle<>(appListLoader).subscribeOn(Schedulers.background);
                Scheduler observeScheduler = MainThreadScheduler.get();
                ProgressVisibilityConsumer showProgress = new ProgressVisibilityConsumer(this);
                DelegatingCallback hideProgress = new DelegatingCallback(this);
                AppListConsumer showApps = new AppListConsumer(this);
                Consumer printStackTrace = (Consumer<Throwable>) Throwable::printStackTrace;
                // The chain is: observe on the main thread, show progress on subscribe, hide
                // progress when the load ends, then set the adapter or print the error.
                CallbackObserver observer = new CallbackObserver<>(showApps, printStackTrace);
                Objects.requireNonNull(observer, "observer is null");
                // NullPointerException is rethrown unchanged. Other throwables that
                // ErrorUtils.throwIfFatal lets through are wrapped in a NullPointerException, with
                // the original as cause.
                try {
                    FinallyObserver finallyObserver = new FinallyObserver<>(observer, hideProgress);
                    Objects.requireNonNull(finallyObserver, "observer is null");
                    try {
                        DoOnSubscribeSingle.Observer subscribeObserver = new DoOnSubscribeSingle.Observer<>(finallyObserver, showProgress);
                        Objects.requireNonNull(subscribeObserver, "observer is null");
                        try {
                            app.subscribe(new ObserveOnSingle.Observer<>(subscribeObserver, observeScheduler));
                        } catch (NullPointerException e) {
                            throw e;
                        } catch (Throwable e) {
                            ErrorUtils.throwIfFatal(e);
                            NullPointerException failure = new NullPointerException("subscribeActual failed");
                            failure.initCause(e);
                            throw failure;
                        }
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        ErrorUtils.throwIfFatal(e);
                        NullPointerException failure = new NullPointerException("subscribeActual failed");
                        failure.initCause(e);
                        throw failure;
                    }
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    ErrorUtils.throwIfFatal(e);
                    NullPointerException failure = new NullPointerException("subscribeActual failed");
                    failure.initCause(e);
                    throw failure;
                }
                // Kept so onDestroyView can dispose the subscription while the load is still
                // running.
                this.loadDisposable = observer;
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        // Disposes only a subscription that is still active. It must run before
        // super.onDestroyView.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            Disposables.dispose(loadDisposable);
        }
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(BottomSheetExpander.INSTANCE);
        return dialog;
    }

    public interface AppSelectListener {
        void onAppSelected(AppInfo appInfo);
    }
}

/*
 * Base fragment that ties a ViewBinding, Navigation component calls and view-model state to the
 * fragment's view lifecycle. After the framework creates the view it builds the binding and hands
 * off to the subclass's one-argument onViewCreated. View models obtained through viewModels or
 * activityViewModels are wired so their eventStateExecute drives a progress dialog, shown on
 * LOADING and dismissed on the next state. LiveData helpers observe with the view's lifecycle
 * owner, so delivery stops when the view is destroyed.
 */
package ji.common.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.dalrovio.extensions.NavControllerExtension;
import com.dalrovio.helper.ViewModelHelper;

import ji.common.R;
import ji.common.entity.State;

import androidx.viewbinding.ViewBinding;

public abstract class BaseFragment<VM extends ViewBinding> extends Fragment {

    /**
     * Assigned only in onViewCreated, so it is null until the first view has been created.
     */
    public VM binding;

    /**
     * The dialog shown for the latest LOADING state; onStateExecute dismisses it before handling
     * each new state.
     */
    public ProgressDialog progressDialog;

    public BaseFragment() {
    }

    public BaseFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    public abstract VM createBinding();

    public abstract void onViewCreated(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Turns on options-menu callbacks for every subclass; the view itself comes from Fragment,
        // i.e. the layout id given to the one-argument constructor.
        setHasOptionsMenu(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built after super so the framework view already exists; the subclass's
        // onViewCreated(Bundle) runs last and can read binding.
        binding = createBinding();
        onViewCreated(savedInstanceState);
    }

    /**
     * Uses createNav's slide animations and an empty argument bundle, returning whatever
     * safeNavigate reports.
     */
    public boolean navigate(@IdRes int idAction) {
        return NavControllerExtension.safeNavigate(NavHostFragment.findNavController(this), idAction, new Bundle(), createNav());
    }

    public boolean navigate(@IdRes int idAction, Bundle b) {
        return NavControllerExtension.safeNavigate(NavHostFragment.findNavController(this), idAction, b, createNav());
    }

    /**
     * The overloads taking NavOptions skip createNav and pass the caller's options unchanged.
     */
    public boolean navigate(@IdRes int idAction, Bundle b, NavOptions navOptions) {
        return NavControllerExtension.safeNavigate(NavHostFragment.findNavController(this), idAction, b, navOptions);
    }

    public boolean navigate(@IdRes int idAction, NavOptions navOptions) {
        return NavControllerExtension.safeNavigate(NavHostFragment.findNavController(this), idAction, new Bundle(), navOptions);
    }

    public boolean popBackStack() {
        return NavHostFragment.findNavController(this).popBackStack();
    }

    public boolean popBackStack(@IdRes int destinationId, boolean inclusive) {
        return NavHostFragment.findNavController(this).popBackStack(destinationId, inclusive);
    }

    /**
     * getViewLifecycleOwner throws IllegalStateException when there is no view, so call this
     * between onCreateView and onDestroyView.
     */
    public <T> void observe(MutableLiveData<T> liveData, Observer<? super T> observer) {
        liveData.observe(getViewLifecycleOwner(), observer);
    }

    public <T> void observeOne(MutableLiveData<T> liveData, Observer<? super T> observer) {
        liveData.observe(getViewLifecycleOwner(), data -> {
            if (data != null) {
                observer.onChanged(data);
                liveData.setValue(null);
            }
        });
    }

    /**
     * Unlike observeOne, null values are skipped but not cleared, and non-null values stay for
     * other observers.
     */
    public <T> void observeNotNull(MutableLiveData<T> liveData, Observer<? super T> observer) {
        liveData.observe(getViewLifecycleOwner(), data -> dispatchNotNull(observer, data));
    }

    private static void dispatchNotNull(Observer observer, Object data) {
        if (data != null) {
            //noinspection unchecked
            observer.onChanged(data);
        }
    }

    public void initLoading(BaseViewModel viewModel) {

    }

    public void initStateExecute(BaseViewModel viewModel) {
        // observeOne resets eventStateExecute to null after each state, so a recreated view does
        // not replay the last state and reopen a dialog.
        observeOne(viewModel.eventStateExecute, state -> onStateExecute(this, state));
    }

    /**
     * Every state first dismisses any existing dialog; only LOADING creates and shows a new one,
     * so SUCCESS or ERROR just close it. showNow attaches the dialog synchronously, so
     * progressDialog refers to a shown dialog before the next state arrives.
     */
    public static void onStateExecute(BaseFragment fragment, State state) {
        if (fragment.progressDialog != null) {
            fragment.progressDialog.safeDismiss();
        }
        switch (state) {
            case LOADING:
                fragment.progressDialog = new ProgressDialog();
                fragment.progressDialog.showNow(fragment.getChildFragmentManager(), "ProgressDialog");
                break;
        }
    }

    /**
     * Builds fresh options on each call: single-top is off, and the same slide-up enter and
     * slide-down exit animations serve both forward and pop transitions.
     */
    private NavOptions createNav() {
        return new NavOptions.Builder().setLaunchSingleTop(false)
                .setPopUpTo(-1,
                false)
                .setEnterAnim(R.anim.slide_bottom_to_top)
                .setExitAnim(R.anim.slide_top_to_bottom)
                .setPopEnterAnim(R.anim.slide_bottom_to_top)
                .setPopExitAnim(R.anim.slide_top_to_bottom).build();
    }

    /**
     * Gets the view model with the activity as owner, then runs initLoading (empty here) and
     * initStateExecute; the latter observes with the view lifecycle owner, so call this after the
     * view exists. The cast to T is unchecked.
     */
    public <T extends BaseViewModel> T activityViewModels(Class<T> baseViewModelClass) {
        BaseViewModel baseViewModel = ViewModelHelper.newViewModel(requireActivity(), baseViewModelClass);
        initLoading(baseViewModel);
        initStateExecute(baseViewModel);
        return (T) baseViewModel;
    }

    /**
     * Same wiring as activityViewModels, with this fragment as the owner.
     */
    public <T extends BaseViewModel> T viewModels(Class<T> baseViewModelClass) {
        BaseViewModel baseViewModel = ViewModelHelper.newViewModel(this, baseViewModelClass);
        initLoading(baseViewModel);
        initStateExecute(baseViewModel);
        return (T) baseViewModel;
    }
}

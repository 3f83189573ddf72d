/*
 * Keeps the item being viewed and the screen's one-shot events, and moves that item to another
 * status through a background request. moveToStatus wraps StatusUpdateCallable in a Single for the
 * inherited execute, and the saved item that comes back is posted to updatedItem for the fragment
 * to react to.
 */
package com.zalnotec.mypassword.ui.feature.view;

import androidx.lifecycle.MutableLiveData;

import data.AppPreferences;

import ji.common.entity.Request;
import ji.common.entity.SingleEvent;
import ji.common.ui.BaseViewModel;

import app.viewitem.StatusUpdateCallable;

import io.reactivex.Single;

import app.vault.VaultItem;
import app.vault.ItemStatus;

public class ViewItemViewModel extends BaseViewModel {

    /**
     * Filled with postValue, which sets the value later on the main thread, so getValue can still
     * return null right after a post.
     */
    public MutableLiveData<VaultItem> item = new MutableLiveData<>();

    public SingleEvent<Void> closeEvent = new SingleEvent<>();
    public SingleEvent<Boolean> favoriteEvent = new SingleEvent<>();
    public SingleEvent<VaultItem> updatedItem = new SingleEvent<>();
    public SingleEvent<String> messageEvent = new SingleEvent<>();

    public AppPreferences repository;

    public ViewItemViewModel(AppPreferences appPreferences) {
        this.repository = appPreferences;
    }

    public final void moveToStatus(ItemStatus status) {
        VaultItem current = item.getValue();
        // With no item yet, the status change is dropped silently rather than queued.
        if (current == null) {
            return;
        }

        execute(new StatusUpdateRequest(this) {
            @Override
            public final Single<VaultItem> getRequest() {
                return Single.fromCallable(new StatusUpdateCallable(this, current, status));
            }

            @Override
            public final void handleResponse(Object response) {
                // The response is cast back to VaultItem, the type the Single emits.
                VaultItem currentItem = (VaultItem) response;
                updatedItem.postValue(currentItem);
            }
        });
    }

    /**
     * A status change request; StatusUpdateCallable saves through its viewModel's repository.
     */
    public abstract static class StatusUpdateRequest extends Request {
        /**
         * Kept as a field so StatusUpdateCallable, which receives the request, can reach the view
         * model's repository.
         */
        public final ViewItemViewModel viewModel;

        public StatusUpdateRequest(ViewItemViewModel viewModel) {
            this.viewModel = viewModel;
        }
    }
}

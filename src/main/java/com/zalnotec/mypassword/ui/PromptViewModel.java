/*
 * Runs a vault search for the prompt through execute, with RoutedCallable doing the work, and
 * reports the outcome through eventStateView (ERROR, EMPTY or SUCCESS) and the items event.
 * Non-empty results are posted as list items.
 */
package com.zalnotec.mypassword.ui;

import data.AppPreferences;

import app.ui.listeners.RoutedCallable;

import java.util.List;

import ji.common.entity.Request;
import ji.common.entity.SingleEvent;
import ji.common.entity.State;
import ji.common.ui.BaseViewModel;

import app.adapter.BaseFlexibleItem;

import io.reactivex.Single;

public class PromptViewModel extends BaseViewModel {
    public SingleEvent<List<BaseFlexibleItem<?>>> items = new SingleEvent<>();
    public AppPreferences repository;

    public PromptViewModel(AppPreferences repository) {
        this.repository = repository;
    }

    public void search(final String text, final String targetPackage) {
        // The anonymous SearchRequest receives this view model as outer, which RoutedCallable uses
        // together with the captured text and targetPackage.
        execute(new SearchRequest(this) {
            @Override
            public Single<List<BaseFlexibleItem<?>>> getRequest() {
                // fromCallable defers the search until execute subscribes to the Single.
                return Single.fromCallable(new RoutedCallable(this, text, targetPackage, 0));
            }

            @Override
            public void handleError(Throwable throwable) {
                // On error, only the state changes; items is not posted.
                eventStateView.postValue(State.ERROR);
            }

            @Override
            public void handleResponse(Object response) {
                List<BaseFlexibleItem<?>> res = (List<BaseFlexibleItem<?>>) response;
                // An empty result posts only EMPTY, so observers of items keep whatever list they
                // last received.
                if (res.isEmpty()) {
                    eventStateView.postValue(State.EMPTY);
                } else {
                    eventStateView.postValue(State.SUCCESS);
                    items.postValue(res);
                }
            }
        });
    }

    /**
     * A search of this view model; RoutedCallable reads the view model through outer.
     */
    public abstract static class SearchRequest extends Request {
        /**
         * Final reference to the view model that started this request.
         */
        public final PromptViewModel outer;

        public SearchRequest(PromptViewModel outer) {
            this.outer = outer;
        }
    }
}

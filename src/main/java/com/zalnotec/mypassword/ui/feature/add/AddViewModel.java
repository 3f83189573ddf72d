/*
 * Holds the state of the add/edit screen that AddFragment fills from its arguments and observes:
 * the item type, the edited item, its image path, the field rows, and one-shot save and error
 * events.
 */
package com.zalnotec.mypassword.ui.feature.add;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import data.AppPreferences;

import java.util.List;

import ji.common.entity.SingleEvent;
import ji.common.ui.BaseViewModel;

import app.adapter.DragFieldItem;

import app.vault.ItemType;
import app.vault.VaultItem;

public class AddViewModel extends BaseViewModel {
    /**
     * Set by AddFragment from the arguments and null until then.
     */
    public ItemType itemType;
    public MutableLiveData<VaultItem> item = new MutableLiveData<>();
    public MutableLiveData<String> imagePath = new MutableLiveData<>();
    public SingleEvent<List<DragFieldItem>> fields = new SingleEvent<>();
    public SingleEvent<Pair<VaultItem, Boolean>> saveEvent = new SingleEvent<>();
    public SingleEvent<Integer> errorEvent = new SingleEvent<>();
    public AppPreferences preferences;

    public AddViewModel(AppPreferences preferences) {
        this.preferences = preferences;
    }
}

/*
 * Holds the state for a background picker screen: a live value pairing an integer with a list of
 * flexible list items, plus the preference store and background repository passed in through the
 * constructor.
 */
package com.zalnotec.mypassword.ui.feature.theme;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import data.BackgroundRepository;

import com.dalrovio.pref.SharePref;

import java.util.List;

import ji.common.ui.BaseViewModel;

import app.adapter.BaseFlexibleItem;

public class BackgroundViewModel extends BaseViewModel {

    public MutableLiveData<Pair<Integer, List<BaseFlexibleItem<?>>>> backgrounds = new MutableLiveData<>();

    public SharePref pref;
    public BackgroundRepository repository;

    public BackgroundViewModel(SharePref preferences, BackgroundRepository backgroundRepository) {
        this.pref = preferences;
        this.repository = backgroundRepository;
    }
}

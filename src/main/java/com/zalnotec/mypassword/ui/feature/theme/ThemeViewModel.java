/*
 * Holds theme picker state: a live value pairing an integer with a list of flexible list items,
 * and the preference store passed to the constructor.
 */
package com.zalnotec.mypassword.ui.feature.theme;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.dalrovio.pref.SharePref;

import java.util.List;

import ji.common.ui.BaseViewModel;

import app.adapter.BaseFlexibleItem;

public class ThemeViewModel extends BaseViewModel {

    public MutableLiveData<Pair<Integer, List<BaseFlexibleItem<?>>>> themes = new MutableLiveData<>();

    public SharePref pref;

    public ThemeViewModel(SharePref preferences) {
        this.pref = preferences;
    }
}

/*
 * Adds no behaviour to MutableLiveData. The one-shot reset lives in the observers, so the value
 * stays until they clear it.
 */
package ji.common.entity;

import androidx.lifecycle.MutableLiveData;

/**
 * A MutableLiveData for one-shot events. observeOne in BaseActivity and BaseFragment resets it to
 * null after each delivery.
 */
public class SingleEvent<T> extends MutableLiveData<T> {

    public SingleEvent() {
        super();
    }

    public SingleEvent(T value) {
        super(value);
    }
}

/*
 * Base activity that builds its ViewBinding in onCreate and sets the binding's root as content,
 * running initTheme before the binding is made and the subclass's onViewCreated after, so binding
 * is ready there.
 */
package ji.common.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import androidx.viewbinding.ViewBinding;

public abstract class BaseActivity<VM extends ViewBinding> extends AppCompatActivity {


    public VM binding;

    public abstract VM createBinding();

    public abstract void onViewCreated(Bundle savedInstanceState);

    public void initTheme() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTheme();
        binding = createBinding();
        setContentView(binding.getRoot());
        onViewCreated(savedInstanceState);
    }

    public <T> void observe(MutableLiveData<T> liveData, Observer<? super T> observer) {
        liveData.observe(this, observer);
    }

    /**
     * Delivers each non-null value once, then resets the LiveData to null; that null reaches this
     * observer too and is ignored.
     */
    public <T> void observeOne(MutableLiveData<T> liveData, Observer<? super T> observer) {
        liveData.observe(this, data -> {
            if (data != null) {
                observer.onChanged(data);
                liveData.setValue(null);
            }
        });
    }
}

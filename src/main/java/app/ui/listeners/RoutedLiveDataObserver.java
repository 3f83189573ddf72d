/*
 * LiveData observer shared by three screens. The type picks how the emitted value is cast and
 * which target receives it, so a mismatched pair throws ClassCastException. Type 0 replaces the
 * prompt's list, 1 marks the add form's title field as invalid, and any other value refills a
 * selection dialog and toggles one entry.
 */
package app.ui.listeners;

import android.util.Pair;

import androidx.lifecycle.Observer;

import app.ui.binding.AddBinding;
import app.ui.selection.SelectionDialog;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.PromptActivity;
import com.zalnotec.mypassword.ui.feature.add.AddFragment;
import com.dalrovio.extensions.ViewExtensions;

import java.util.List;

public final class RoutedLiveDataObserver implements Observer {
    public final int type;
    public final Object target;

    public RoutedLiveDataObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                List items = (List) value;
                PromptActivity activity = (PromptActivity) this.target;
                activity.adapter.updateDataSet(items, false);
                break;
            case 1:
                // The value is a string resource id for the error message, which setText(int)
                // resolves below.
                Integer code = (Integer) value;
                AddFragment fragment = (AddFragment) this.target;
                
                ((AddBinding) fragment.binding).editTitle.setBackgroundResource(R.drawable.bg_field_error);
                ((AddBinding) fragment.binding).tvErrorTitle.setText(code.intValue());
                // The error text is made visible only after its message is set.
                ViewExtensions.visible(((AddBinding) fragment.binding).tvErrorTitle, true);
                break;
            default:
                Pair<Integer, List> itemPair = (Pair<Integer, List>) value;
                SelectionDialog owner = (SelectionDialog) this.target;
                owner.adapter.updateDataSet(itemPair.second, false);
                // Toggled after the list is replaced, so the position in first refers to the new
                // data.
                owner.adapter.toggleSelection(itemPair.first);
                break;
        }
    }
}

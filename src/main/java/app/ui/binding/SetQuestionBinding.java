/*
 * Ties together a Spinner, an answer EditText, a save MaterialButton, a message TextView and the
 * toolbar under one root LinearLayout. The constructor only assigns fields; reading the chosen
 * spinner item or the typed answer is done through these references by whoever owns the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of activity_set_question (the security question screen).
 */
public final class SetQuestionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialButton buttonSave;
    public final EditText editAnswer;
    /**
     * The Spinner's entries come from whatever adapter is attached to it; this class attaches
     * none.
     */
    public final Spinner spinnerQuestion;
    public final MaterialToolbar toolbar;
    public final TextView tvMessage;

    public SetQuestionBinding(final LinearLayout rootView, final MaterialButton buttonSave, final EditText editAnswer, final Spinner spinnerQuestion, final MaterialToolbar toolbar, final TextView tvMessage) {
        this.rootView = rootView;
        this.buttonSave = buttonSave;
        this.editAnswer = editAnswer;
        this.spinnerQuestion = spinnerQuestion;
        this.toolbar = toolbar;
        this.tvMessage = tvMessage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}

/*
 * Handles two kinds of clicks, chosen by a numeric code. Code 0 checks or saves the security
 * answer typed into a SetQuestionActivity, and every other value forwards the click to an
 * ISnackBar. The target is cast to the type the code expects, so a code that does not match its
 * target fails with ClassCastException.
 */
package app.norvodex;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.norvodex.SetQuestionActivity;
import com.dalrovio.view.ISnackBar;

import app.ui.binding.SetQuestionBinding;

public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;
    
    public ClickAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public void onClick(View v) {
        switch (kind) {
            // The default label falls through into case 1, so any code other than 0 takes the
            // snackbar path.
            default:
            case 1:
                ISnackBar.handleClick((ISnackBar) target, v);
                break;
            case 0:
                SetQuestionActivity activity = ((SetQuestionActivity) target);
                Editable editable = ((SetQuestionBinding) activity.binding).editAnswer.getText();
                String answer = editable.toString();
                // An empty answer stops here without finishing the activity, so the user can try
                // again.
                if (TextUtils.isEmpty(answer)) {
                    Toast.makeText(activity, R.string.error_anwer_empty, Toast.LENGTH_SHORT)
                         .show();
                    return;
                }
                
                Toast toast;
                if (activity.forgotMode) {
                    // With no stored answer the fallback is an empty string, which can never match
                    // because empty input was rejected above. The comparison ignores case.
                    String rightAnser =
                        activity.prefs.getString("PREF_PASSCODE_ANSWER", "");
                    if (!answer.equalsIgnoreCase(rightAnser)) {
                        Toast.makeText(activity, R.string.error_anwer_not_correct,
                                Toast.LENGTH_SHORT)
                             .show();
                        
                        return;
                    }
                    
                    // A correct answer resets the stored passcode to the fixed value shown in the
                    // toast, clears the wrong-passcode count, and reports RESULT_OK.
                    activity.prefs.putString("PREF_PASSCODE", "00000");
                    activity.prefs.putInt("PREF_COUNT_WRONG_PASSCODE",
                            0);
                    toast = Toast.makeText(activity, activity.getString(R.string.forgot_passcode_success, "00000"), Toast.LENGTH_SHORT);
                    toast.show();
                    activity.setResult(Activity.RESULT_OK);
                } else if (!activity.returnResult) {
                    activity.prefs.putInt("PREF_PASSCODE_QUESTION", ((SetQuestionBinding) activity.binding).spinnerQuestion.getSelectedItemPosition());
                    activity.prefs.putString("PREF_PASSCODE_ANSWER", answer);
                    Toast.makeText(activity, R.string.plock_set_answer_success, Toast.LENGTH_SHORT).show();
                } else {
                    activity.prefs.putInt("PREF_PASSCODE_QUESTION", ((SetQuestionBinding) activity.binding).spinnerQuestion.getSelectedItemPosition());
                    activity.prefs.putString("PREF_PASSCODE_ANSWER", answer);
                    Toast.makeText(activity, R.string.plock_set_answer_success, Toast.LENGTH_SHORT).show();
                    activity.setResult(Activity.RESULT_OK);
                }
                
                // Every branch that reaches this line has succeeded, so the screen closes after
                // its toast.
                activity.finish();
                break;
        }
    }
}

/*
 * A FrameLayout with one styled text button at its top centre; tapping it starts the prompt
 * activity, and a callback reference is kept for the overlay's owner.
 */
package overlay;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.PromptActivity;

/**
 * The window the accessibility service lays over another app: one button that opens the autofill
 * prompt, where the user unlocks and picks the entry to fill.
 */
public class OverlayDialog extends FrameLayout {
    public DialogCallBack callBack;

    public OverlayDialog(Context context) {
        super(context);
        TextView button = new TextView(context);
        button.setText(R.string.autofill_with_my_password);
        button.setBackgroundResource(R.drawable.bg_round_all);
        // 12 dp converted to pixels and truncated, e.g. density 2.625 gives 31 px on each side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from a service, so the prompt needs a task of its own.
                Intent intent = new Intent(getContext(), PromptActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        });
        // Wrap-content size with top and horizontal-centre gravity keeps the button at its own
        // size at the top middle of whatever space the overlay gets.
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    /**
     * The interface declares no methods; this only stores the reference.
     */
    public void setCallBack(DialogCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Links the overlay back to whoever shows it.
     */
    public interface DialogCallBack {
    }
}

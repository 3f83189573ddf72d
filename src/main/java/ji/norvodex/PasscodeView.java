/*
 * Builds the whole passcode screen in code and drives it from one click handler: each key carries
 * its digit or the delete marker as a tag, typed digits collect in input, and the dots are redrawn
 * from input's length after each change. A full entry is judged in onInputComplete, which empties
 * input before deciding, and the two-step set flow keeps its first entry in firstInput between
 * entries. The type, the passcodes and the listener must be set before an entry can complete.
 */
package ji.norvodex;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Passcode entry: a tip line, one dot per digit of the code, and a keypad of the ten digits, a
 * delete key and a fingerprint key (invisible until the screen shows it).
 * <p>
 * Type 0 enters a new passcode: it is typed twice and must match, and it must differ from the
 * cached local passcode (the one in use). Type 1 checks the typed code against the local
 * passcode. Once all digits are in, the listener hears onSuccess with an accepted code or onFail
 * with a refused one.
 */
public class PasscodeView extends LinearLayout implements View.OnClickListener {

    public static final int TYPE_SET_PASSCODE = 0;
    public static final int TYPE_CHECK_PASSCODE = 1;
    /**
     * Sets both how many dots are built and how many digits complete an entry.
     */
    public static final int PASSCODE_LENGTH = 5;

    /**
     * Digit keys carry tags 0 to 9, so a negative delete tag cannot be mistaken for a digit.
     */
    private static final int KEY_DELETE = -1;

    public TextView tvTip;
    public LinearLayout llDots;
    public ImageView buttonFingerPrint;

    public String localPasscode = "";
    /**
     * Read only for a new passcode's first entry, to refuse reusing the passcode already in use.
     */
    public String cacheLocalPasscode = "";
    public int passcodeType = TYPE_SET_PASSCODE;
    public String firstInputTip;

    public final StringBuilder input = new StringBuilder();
    // The first entry of a new passcode while it waits for its confirmation, or null.
    public String firstInput;

    public PasscodeViewListener listener;

    public PasscodeView(Context context) {
        super(context);
        initViews();
    }

    public PasscodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PasscodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Kept so the tip can be put back after a second-entry prompt.
        firstInputTip = getContext().getString(R.string.plock_first_input_tip);

        tvTip = new TextView(getContext());
        tvTip.setGravity(Gravity.CENTER);
        tvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTip.setText(firstInputTip);
        addView(tvTip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        llDots = new LinearLayout(getContext());
        llDots.setGravity(Gravity.CENTER);
        // Sizes go through dp, so a 14 dp dot on a density 2.0 screen is 28 px.
        int dotSize = dp(14);
        for (int i = 0; i < PASSCODE_LENGTH; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(dotSize, dotSize);
            params.setMargins(dp(8), dp(24), dp(8), dp(24));
            llDots.addView(dot, params);
        }
        addView(llDots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Rows 1-2-3, 4-5-6, 7-8-9, then fingerprint, 0, delete.
        int[] keys = {1, 2, 3, 4, 5, 6, 7, 8, 9};
        // A row starts at indexes 0, 3 and 6, so each row holds three keys; index 0 always creates
        // row before the first addKey.
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            if (i % 3 == 0) {
                row = addRow();
            }
            addKey(row, digitKey(keys[i]));
        }
        row = addRow();
        // Gets no tag and no click listener here, so onClick never sees it; the host reaches it
        // through getButtonFingerPrint.
        buttonFingerPrint = new ImageView(getContext());
        buttonFingerPrint.setImageResource(R.drawable.ic_fingerprint);
        buttonFingerPrint.setScaleType(ImageView.ScaleType.CENTER);
        // INVISIBLE rather than GONE keeps its weighted slot, so 0 stays under 8.
        buttonFingerPrint.setVisibility(INVISIBLE);
        addKey(row, buttonFingerPrint);
        addKey(row, digitKey(0));
        ImageView buttonDelete = new ImageView(getContext());
        buttonDelete.setImageResource(R.drawable.ic_backspace);
        buttonDelete.setScaleType(ImageView.ScaleType.CENTER);
        buttonDelete.setTag(KEY_DELETE);
        buttonDelete.setOnClickListener(this);
        addKey(row, buttonDelete);

        updateDots();
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(72)));
        return row;
    }

    private void addKey(LinearLayout row, View key) {
        // Width 0 with weight 1 gives each key an equal share of its row.
        row.addView(key, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    private TextView digitKey(int digit) {
        TextView key = new TextView(getContext());
        key.setText(String.valueOf(digit));
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        key.setGravity(Gravity.CENTER);
        key.setTag(digit);
        key.setOnClickListener(this);
        return key;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private void updateDots() {
        int color = tvTip.getCurrentTextColor();
        for (int i = 0; i < llDots.getChildCount(); i++) {
            // A fresh drawable per dot on every redraw; the first input.length() dots are filled,
            // e.g. three typed digits fill dots 0 to 2.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setStroke(dp(1), color);
            if (i < input.length()) {
                dot.setColor(color);
            }
            llDots.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    public void onClick(View view) {
        // Only digit and delete keys have this listener, and both carry Integer tags.
        int key = (Integer) view.getTag();
        if (key == KEY_DELETE) {
            if (input.length() > 0) {
                input.deleteCharAt(input.length() - 1);
                updateDots();
            }
            return;
        }
        if (input.length() >= PASSCODE_LENGTH) {
            return;
        }
        input.append(key);
        updateDots();
        // The fifth digit completes the entry; the full dots last only until onInputComplete
        // empties input and redraws.
        if (input.length() == PASSCODE_LENGTH) {
            onInputComplete(input.toString());
        }
    }

    private void onInputComplete(String code) {
        // Emptied first, so every branch below redraws empty dots and the listener's turn starts
        // from a fresh entry.
        input.setLength(0);
        if (passcodeType == TYPE_CHECK_PASSCODE) {
            // e.g. with localPasscode 12345, typing 12345 calls onSuccess; 12354 shows the
            // wrong-input tip and calls onFail.
            if (code.equals(localPasscode)) {
                updateDots();
                listener.onSuccess(code);
            } else {
                onWrongInput(code, R.string.plock_wrong_input_tip);
            }
            return;
        }
        // First entry of a new code: refused if it equals cacheLocalPasscode, otherwise held in
        // firstInput while the tip asks for it again.
        if (firstInput == null) {
            if (code.equals(cacheLocalPasscode)) {
                onWrongInput(code, R.string.plock_same_passcode_tip);
                return;
            }
            firstInput = code;
            updateDots();
            tvTip.setText(R.string.plock_second_input_tip);
        } else if (code.equals(firstInput)) {
            firstInput = null;
            updateDots();
            tvTip.setText(firstInputTip);
            listener.onSuccess(code);
        } else {
            // A mismatch drops the first entry too, so the next entry starts the new code over.
            firstInput = null;
            onWrongInput(code, R.string.plock_confirm_wrong_tip);
        }
    }

    /**
     * The error tip stays until a later step or prevInput replaces it.
     */
    private void onWrongInput(String code, int tipRes) {
        updateDots();
        tvTip.setText(tipRes);
        // The listener must be set by now; onFail receives the refused code.
        listener.onFail(code);
    }

    public void setLocalPasscode(String localPasscode) {
        this.localPasscode = localPasscode;
    }

    public void setCacheLocalPasscode(String cacheLocalPasscode) {
        this.cacheLocalPasscode = cacheLocalPasscode;
    }

    public void setPasscodeType(int passcodeType) {
        this.passcodeType = passcodeType;
    }

    /** Sets the tip shown while the first (or only) entry is typed. */
    public void setFirstInput(String firstInputTip) {
        this.firstInputTip = firstInputTip;
        // While an entry awaits confirmation the second-entry prompt stays; the new tip appears
        // once the flow returns to its first step.
        if (firstInput == null) {
            tvTip.setText(firstInputTip);
        }
    }

    /** Goes back to the first entry: clears the typed digits and any entry awaiting confirmation. */
    public void prevInput() {
        input.setLength(0);
        firstInput = null;
        updateDots();
        tvTip.setText(firstInputTip);
    }

    public ImageView getButtonFingerPrint() {
        return buttonFingerPrint;
    }

    public void setListener(PasscodeViewListener listener) {
        this.listener = listener;
    }

    public interface PasscodeViewListener {
        void onSuccess(String passcode);

        void onFail(String passcode);
    }
}

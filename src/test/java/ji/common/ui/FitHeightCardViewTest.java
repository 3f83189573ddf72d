/*
 * Checks under Robolectric that FitHeightCardView measures itself as a square whose side is the
 * exact height it is given.
 */
package ji.common.ui;

import static org.junit.Assert.assertEquals;

import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FitHeightCardViewTest {

    @Test
    public void aFixedHeightGivesASquareOfThatHeight() {
        FitHeightCardView card = new FitHeightCardView(RuntimeEnvironment.getApplication());
        // The width may go up to 1000 but comes out at the exact height of 200.
        card.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
        assertEquals(200, card.getMeasuredWidth());
        assertEquals(200, card.getMeasuredHeight());
    }
}

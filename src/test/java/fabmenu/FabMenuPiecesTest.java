/*
 * Checks small pieces from app.menu on their own: listeners and a runnable that drive a clans
 * FloatingActionMenu, and helpers that read tokens from an Apache HttpCore CharArrayBuffer and
 * compare or close values. Menus are built straight on the Robolectric application with animation
 * turned off. The settle helper runs the main looper so the menu's posted open and close steps
 * finish before each check.
 */
package fabmenu;

import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.github.clans.fab.FloatingActionMenu;
import com.github.clans.fab.Label;

import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.ParserCursor;
import org.apache.http.util.CharArrayBuffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;

import app.menu.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FabMenuPiecesTest {

    @Test
    public void backgroundListenerPaintsTheMenuWithTheAnimatedAlpha() {
        FloatingActionMenu menu = new FloatingActionMenu(RuntimeEnvironment.getApplication());
        ValueAnimator animator = ValueAnimator.ofInt(0, 200);
        animator.addUpdateListener(new MenuBackgroundColorListener(menu, 10, 20, 30));
        animator.setCurrentFraction(1f);
        // At fraction 1 the animator's value is 200, and the listener uses it as the alpha over
        // the fixed colour 10, 20, 30.
        assertEquals(Color.argb(200, 10, 20, 30), ((ColorDrawable) menu.getBackground()).getColor());
    }

    /** Lets the menu's posted open and close steps run. */
    private static void settle() {
        // Idling for a simulated second covers delayed posts as well as immediate ones.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void toggleListenerOpensAndClosesTheMenu() {
        FloatingActionMenu menu = new FloatingActionMenu(RuntimeEnvironment.getApplication());
        // With animation off and one button added, the toggle has something to open, and the state
        // changes after settle alone.
        menu.setAnimated(false);
        menu.addMenuButton(new com.github.clans.fab.FloatingActionButton(RuntimeEnvironment.getApplication()));
        MenuToggleClickListener toggle = new MenuToggleClickListener(menu);
        toggle.onClick(menu);
        settle();
        assertTrue(menu.isOpened());
        toggle.onClick(menu);
        settle();
        assertFalse(menu.isOpened());
    }

    @Test
    public void delayedShowRevealsAButtonAndItsLabelOnlyWhileTheMenuIsClosed() {
        Application app = RuntimeEnvironment.getApplication();
        FloatingActionMenu menu = new FloatingActionMenu(app);
        menu.setAnimated(false);
        com.github.clans.fab.FloatingActionButton button = new com.github.clans.fab.FloatingActionButton(app);
        button.setLabelText("Add");
        menu.addMenuButton(button);
        Label label = (Label) button.getTag(com.github.clans.fab.R.id.fab_label);
        menu.open(false);
        settle();
        button.hide(false);
        // While the menu is open, the runnable leaves the hidden button hidden.
        new FabLabDelayedShowRunnable(menu, button, false).run();
        assertTrue(button.isHidden());
        menu.close(false);
        settle();
        button.hide(false);
        // The label is hidden as well, to show that the runnable, run against a closed menu,
        // brings back both the button and its label.
        label.setVisibility(View.INVISIBLE);
        new FabLabDelayedShowRunnable(menu, button, false).run();
        assertFalse(button.isHidden());
        assertEquals(View.VISIBLE, label.getVisibility());
    }

    private static CharArrayBuffer buffer(String text) {
        CharArrayBuffer buffer = new CharArrayBuffer(text.length());
        buffer.append(text);
        return buffer;
    }

    @Test
    public void tokenParserReadsWordsAndQuotedPartsUpToAnEndToken() {
        // The leading spaces are skipped, and the space and tab between the words collapse into
        // one space, giving "a b".
        CharArrayBuffer plain = buffer("  a \t b;c");
        ParserCursor cursor = new ParserCursor(0, plain.length());
        assertEquals("a b", TokenParser.INSTANCE.readUnquoted(plain, cursor, TokenParser.toBitSet(';')));
        // Position 7 is the ';': the reader stops at the end token without consuming it.
        assertEquals(7, cursor.getPos());
        CharArrayBuffer quoted = buffer("a \"b c\"d \"x\\\"y\\\\z\\t\";rest");
        cursor = new ParserCursor(0, quoted.length());
        // Quoted parts keep their spaces. An escaped quote and an escaped backslash lose their
        // backslash, while \t stays as a backslash and t. Words and quoted parts run together
        // where no space separates them, as in "b c"d.
        assertEquals("a b cd x\"y\\z\\t", TokenParser.INSTANCE.readQuoted(quoted, cursor, TokenParser.toBitSet(';')));
        assertEquals(';', quoted.charAt(cursor.getPos()));
    }

    @Test
    public void commonUtilsSortsNullsFirstAndClosesStreamingBodies() throws Exception {
        // Two nulls are equal, a null sorts before any value, and two values compare in their
        // natural order.
        assertEquals(0, CommonUtils.compareNullable(null, null));
        assertTrue(CommonUtils.compareNullable(null, "a") < 0);
        assertTrue(CommonUtils.compareNullable("a", null) > 0);
        assertTrue(CommonUtils.compareNullable("a", "b") < 0);
        boolean[] closed = {false};
        BasicHttpEntity body = new BasicHttpEntity();
        body.setContent(new ByteArrayInputStream(new byte[1]) {
            @Override public void close() { closed[0] = true; }
        });
        // closeStream closes the entity's content stream, which the overridden close records;
        // passing null returns without throwing.
        CommonUtils.closeStream(body);
        assertTrue(closed[0]);
        CommonUtils.closeStream(null);
    }
}

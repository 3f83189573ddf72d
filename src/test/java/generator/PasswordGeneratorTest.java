/*
 * Tests PasswordGenerator's output for its length and for which character classes its switches let
 * in; the constructor takes the length first and then five boolean switches.
 */
package generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The generator's rules: the length, and which character sets each switch adds. */
public class PasswordGeneratorTest {

    @Test
    public void lengthIsKeptAndZeroGivesAnEmptyPassword() {
        // With four switches on, the result is exactly 32 characters long, and a length of 0 gives
        // an empty string rather than null.
        assertEquals(32, new PasswordGenerator(32, true, true, true, true, false).build().length());
        assertEquals("", new PasswordGenerator(0, true, false, false, false, false).build());
    }

    @Test
    public void symbolsAloneGiveNoLetterOrDigit() {
        // With only the third switch on, 200 characters contain no letter and no digit.
        assertTrue(new PasswordGenerator(200, false, false, true, false, false).build().matches("[^A-Za-z0-9]+"));
    }

    @Test
    public void setsTurnedOffAreLeftOut() {
        // With 400 characters, each of the three classes that are switched on is all but certain
        // to appear at least once.
        String password = new PasswordGenerator(400, true, true, false, true, false).build();
        assertTrue(password.matches("[A-Za-z0-9]+"));
        assertTrue(password.matches(".*[A-Z].*") && password.matches(".*[a-z].*") && password.matches(".*[0-9].*"));
    }
}

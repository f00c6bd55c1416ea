/*
 * Checks both ends of the accepted range: 0 and 2 pass, while 3 just above and -1 just below fail.
 */
package app.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidTypeCheckerTest {
    @Test
    public void acceptsOnlyZeroToTwo() {
        assertTrue(ValidTypeChecker.INSTANCE.isValidType(0));
        assertTrue(ValidTypeChecker.INSTANCE.isValidType(2));
        assertFalse(ValidTypeChecker.INSTANCE.isValidType(3));
        assertFalse(ValidTypeChecker.INSTANCE.isValidType(-1));
    }
}

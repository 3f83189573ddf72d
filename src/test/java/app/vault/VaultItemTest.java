/*
 * Checks that two grid items with no title or description compare equal even though their ids and
 * types differ. It also checks that setting a title on one breaks equality in both directions.
 */
package app.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** Item equality: favourite, title, description and status, unset texts included. */
public class VaultItemTest {

    @Test
    public void itemsWithoutTitleOrDescriptionCompareWithoutThrowing() {
        VaultItem untitled = VaultItem.createItemGrid(1, ItemType.LOGIN);
        // Ids 1 and 2 and two different types still compare equal, so neither takes part in
        // equality.
        assertEquals(untitled, VaultItem.createItemGrid(2, ItemType.CARD));
        VaultItem titled = VaultItem.createItemGrid(1, ItemType.LOGIN);
        titled.setTitle("Mail");
        // Both directions are asserted because the unset title sits on only one side.
        assertNotEquals(untitled, titled);
        assertNotEquals(titled, untitled);
    }
}

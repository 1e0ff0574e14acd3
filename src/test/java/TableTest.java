/*
 * Starts the game window through the Gui helper and checks it is showing, with Game, Options and
 * Network menus, eight named items, four player panels and a hidden deck.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class TableTest
{
	@Test
	public void mainOpensTheTableWithItsMenusSeatsAndDeck()
	{
		Table table = Gui.start();
		assertNotNull(table);
		assertEquals(true, table.isShowing());
		assertEquals("Game", table.getJMenuBar().getMenu(0).getText());
		assertEquals("Options", table.getJMenuBar().getMenu(1).getText());
		assertEquals("Network", table.getJMenuBar().getMenu(2).getText());
		// Each item name is also the assertion message, so a failed lookup names the missing menu
		// item.
		for(String item : new String[] {"New Poker game", "New Big2 game", "Expert computer players",
				"Animate Poker draws", "Use play dialog", "High scores", "Host game", "Join game"})
			assertNotNull(item, Gui.button(table.getJMenuBar(), item));
		for(int i = 0; i < 4; i++)
			assertNotNull(table.getPlayerPanel(i));
		assertFalse(Gui.deck(table).isVisible());
		// Closing the window ends the test.
		Gui.close(table);
	}
}

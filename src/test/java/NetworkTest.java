/*
 * Plays Poker between two tables in one JVM over RMI on a free localhost port. One table hosts,
 * and the other joins as Bob through the SetPropertyDialog prompts; Gui moves for both windows
 * until the host's game ends. Leaving, rejoining and stopping hosting are each checked in the
 * other table's log and seats. Joining a port where no host listens shows a warning and leaves the
 * menus usable.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

import javax.swing.JDialog;

import org.junit.Test;

public class NetworkTest
{
	private static int freePort() throws Exception
	{
		// Binding port 0 picks a free port; the socket is closed at once, so the port is free but
		// not reserved.
		try(ServerSocket s = new ServerSocket(0)) { return s.getLocalPort(); }
	}

	private static void play(Table host, Table... joined)
	{
		// Moving for every table in each poll lets turns on either window go on.
		Gui.await("the game's end", () -> {
			Gui.move(host);
			for(Table t : joined) Gui.move(t);
			return host.game.isGameOver();
		});
	}

	/** Presses OK on the warning that the table shows, making the user's moves until it does. */
	private static String warning(Table table)
	{
		// A warning may come only after some turns, so the user's turn is played while none shows.
		JDialog dialog = Gui.await("a warning", () -> {
			JDialog shown = Gui.shown(table, "Warning!");
			if(shown == null) Gui.move(table);
			return shown;
		});
		String text = Gui.all(dialog, javax.swing.JLabel.class).get(0).getText();
		Gui.press(dialog, "OK");
		return text;
	}

	@Test
	public void aJoinedTablePlaysPokerFromItsOwnWindow() throws Exception
	{
		Table a = Gui.start();
		Table b = Gui.start();
		String port = Integer.toString(freePort());
		Gui.menu(a, "Host game");
		Gui.answer(a, SetPropertyDialog.class, port);
		// Stop hosting is enabled only once hosting is up.
		Gui.await("hosting", () -> Gui.button(a.getJMenuBar(), "Stop hosting").isEnabled());
		Gui.menu(b, "Join game");
		Gui.answer(b, SetPropertyDialog.class, "localhost");
		Gui.answer(b, SetPropertyDialog.class, port);
		Gui.answer(b, SetPropertyDialog.class, "Bob");

		Gui.menu(a, "New Poker game");
		Gui.answer(a, ConfigDialog.class, "2", "6");
		Gui.await("a game", () -> a.game != null);
		play(a, b);
		assertTrue(Gui.log(a).contains("Bob draws 2 cards."));
		Gui.await("the game's end on the joined table", () -> Gui.log(b).contains(" wins "));
		assertTrue(Gui.log(b).contains("Bob draws 2 cards."));
		assertEquals(Gui.scores(a), Gui.scores(b));
		// Index 3 is the second seat's name.
		assertEquals("Bob", Gui.scores(a).get(3));
		assertNull("a network game keeps no high score", Gui.shown(a, "High Scores"));

		// the joined table goes away: its player is removed, and the next game aborts
		Gui.menu(b, "Leave game");
		Gui.await("leaving", () -> Gui.button(b.getJMenuBar(), "Join game").isEnabled());
		Gui.menu(a, "New Poker game");
		// The host still seats Bob, so the next game's call to him fails with this warning.
		assertEquals("Error communicating with Bob!", warning(a));
		play(a);
		assertTrue(Gui.log(a).contains("Bob has disconnected"));
		Gui.menu(a, "New Poker game");
		Gui.await("the abort", () -> Gui.log(a).endsWith("Game Aborted\n"));

		// the seat is taken again, then hosting stops and the seats go back to the computers
		Gui.menu(b, "Join game");
		Gui.answer(b, SetPropertyDialog.class, "localhost");
		Gui.answer(b, SetPropertyDialog.class, port);
		Gui.answer(b, SetPropertyDialog.class, "Bob");
		Gui.menu(a, "Stop hosting");
		Gui.await("the disconnect", () -> Gui.log(b).endsWith("Disconnected from the host\n"));
		Gui.menu(a, "New Poker game");
		play(a);
		assertFalse(Gui.scores(a).contains("Bob"));
		Gui.close(a);
		Gui.close(b);
	}

	@Test
	public void joiningAHostThatDoesNotAnswerSaysSo() throws Exception
	{
		Table b = Gui.start();
		Gui.menu(b, "Join game");
		Gui.answer(b, SetPropertyDialog.class, "localhost");
		Gui.answer(b, SetPropertyDialog.class, Integer.toString(freePort()));
		// Nothing listens on the freshly freed port, so the join fails.
		assertTrue(warning(b).startsWith("Cannot join localhost:"));
		assertTrue(Gui.button(b.getJMenuBar(), "Join game").isEnabled());
		assertTrue(b.getJMenuBar().getMenu(0).isEnabled());
		Gui.close(b);
	}
}

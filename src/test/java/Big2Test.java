/*
 * Tests Big2 through the table's window and through its static scoring helpers. The game tests let
 * Gui make the user's moves until a winner shows, then read the status log and the result dialog,
 * whose labels come in name, wins, profit triples per seat. The refusal test installs a Gui.Host,
 * so each move the table's client hands on is counted instead of played.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.rmi.server.RemoteObject;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class Big2Test
{
	@Test
	public void big2GameAgainstComputersFromTheTable() throws Exception
	{
		Table table = Gui.start();
		Gui.press(table.getJMenuBar(), "Use play dialog");
		Gui.menu(table, "New Big2 game");
		// Each poll lets Gui.move answer a due turn; the loop ends only once the High Scores
		// dialog is up.
		Gui.await("a winner", () -> { Gui.move(table); return Gui.shown(table, "High Scores"); });

		String log = Gui.log(table);
		assertTrue(log.contains("New Big2 game started"));
		assertTrue(log, log.contains(" plays "));
		assertTrue(log, log.contains("Human passes"));
		assertTrue(log, log.contains("wins!!!"));
		assertFalse(table.getPlayDialog().isVisible());
		List<String> scores = Gui.scores(table);
		int wins = 0, profits = 0, best = Integer.MIN_VALUE;
		// Steps of three walk the triples, so i+1 is a seat's wins and i+2 its profit.
		for(int i = 0; i < scores.size(); i += 3)
		{
			wins += Integer.parseInt(scores.get(i + 1));
			profits += Integer.parseInt(scores.get(i + 2));
			best = Math.max(best, Integer.parseInt(scores.get(i + 2)));
		}
		assertEquals(1, wins);
		assertEquals("the winner takes a card from each card left and 5 more", 5, profits);
		// Each of the three losers holds at least one card, so by the rule above the winner gains
		// at least 3+5.
		assertTrue(best >= 8);
		// The file lives in the temp home that Gui's static block sets; index 2 is the first
		// seat's, the user's, profit.
		List<String> high = Files.readAllLines(new File(System.getProperty("user.home"), ".cardtable-highscores").toPath());
		assertTrue(high.contains(scores.get(2) + " Human"));
		Gui.close(table);
	}

	@Test
	public void handsScoreByTypeAndSuit()
	{
		String[] hands = {"3D", "2S", "9C 9S", "KC KD KH", "3D 4C 5H 6S 7D", "2H 7H 9H JH 4H", "KC KD KH 2S 2D",
				"9C 9D 9H 9S 3D", "3H 4H 5H 6H 7H", "3D 5C 9H JS KD", "5C 5D 9H 9S 2D", "3D 4C 5H 6S", "9C 8S"};
		// -1 marks five cards with no pattern, two pairs with a spare, or an unmatched pair; a
		// four-card run scores 0.
		int[] scores = {12, 63, 139, 353, 428, 523, 653, 737, 830, -1, -1, 0, -1};
		for(int i = 0; i < hands.length; i++)
			assertEquals(hands[i], scores[i], Big2.getScore(Gui.hand(hands[i])));
	}

	@Test
	public void straightsEndWithATwoOnlyFromThreeUp()
	{
		// Card order in the hand does not matter, and a two may end a run only when the run starts
		// at three.
		assertEquals(422, Big2.isStraight(Gui.hand("3D 4C 5H 6S 2D")));
		assertEquals(422, Big2.isStraight(Gui.hand("2D 5H 3D AS 4C")));
		assertEquals(-1, Big2.isStraight(Gui.hand("3D 4C 5H 9S 2D")));
		assertEquals(-1, Big2.isStraight(Gui.hand("JD QC KH AS 2D")));
		assertEquals(459, Big2.isStraight(Gui.hand("10D JC QH KS AS")));
	}

	@Test
	public void aFiveCardRunIsFoundBelowABreakingCardAndThroughAPair()
	{
		// The 9 and J break the run, so the five cards below them are taken. In the second hand
		// one five is picked through the pair, and its top card 7C beats 7D by one in Gui.hand's
		// DCHS order.
		assertEquals(428, Big2.getScore(Big2.getHighest5(Gui.hand("3D 4C 5H 6S 7D 9C JH"))));
		assertEquals(429, Big2.getScore(Big2.getHighest5(Gui.hand("3D 4C 5H 5S 6D 7C 9H"))));
	}

	@Test
	public void aGameGoesOnToAWinnerWhenAJoinedPlayerLeavesMidGame() throws Exception
	{
		Table table = Gui.start();
		Big2 big2 = new Big2(table);
		Player[] players = big2.getPlayers();
		for(int i = 0; i < 3; i++)
			players[i] = new ComputerPlayer("Computer " + i);
		// the joined table has gone: its client no longer answers
		RemotePlayerClientImpl client = new RemotePlayerClientImpl(table);
		RemotePlayer joiner = new RemotePlayer("Joiner");
		joiner.setMyClient((RemotePlayerClient) RemoteObject.toStub(client));
		// Forcing the unexport drops the client at once, so every call through the stub fails.
		UnicastRemoteObject.unexportObject(client, true);
		players[3] = joiner;
		for(int i = 0; i < players.length; i++)
			players[i].setPosition(i);
		table.game = big2;
		// startGame runs later on the event thread, leaving this thread free to find and dismiss
		// the warning.
		SwingUtilities.invokeLater(() -> big2.startGame());
		JDialog warning = Gui.await("the warning", () -> Gui.shown(table, "Warning!"));
		Gui.press(warning, "OK");
		Gui.await("a winner", () -> big2.isGameOver());

		String log = Gui.log(table);
		assertTrue(log, log.contains("Joiner has disconnected"));
		assertTrue(log, log.contains("wins!!!"));
		List<String> scores = Gui.scores(table);
		// Index 10 is the fourth seat's wins, and indexes 1, 4 and 7 are the wins of the three
		// computers.
		assertEquals("0", scores.get(10));
		assertEquals(1, Integer.parseInt(scores.get(1)) + Integer.parseInt(scores.get(4)) + Integer.parseInt(scores.get(7)));
		Gui.close(table);
	}

	private static void select(List<CardGraphics> cards, int... indexes)
	{
		// A click toggles selection, so cards already selected are clicked first to clear them.
		for(CardGraphics cg : cards)
			if(cg.getMyCard().isSelected()) Gui.click(cg);
		for(int i : indexes)
			Gui.click(cards.get(i));
	}

	@Test
	public void movesThatDoNotBeatTheHeapAreRefused() throws Exception
	{
		Table table = Gui.start();
		// myCards keeps this order, so index 0 is 3D, 1 and 2 are 5C and 5S, 4 to 6 are KC KD KH,
		// and 7 is 2S.
		Gui.Host host = new Gui.Host(table, "3D 5C 5S 9H KC KD KH 2S");
		RemotePlayerClientImpl rpci = table.getRpci();
		Gui.press(table.getJMenuBar(), "Use play dialog");
		List<CardGraphics> cards = Gui.myCards(table);

		// Nothing to beat here, so the user leads. Passing by clicking the heap, playing four
		// unmatched cards, and then an unmatched pair are each refused.
		rpci.playCards(100);
		Gui.await("the play dialog", () -> table.getPlayDialog() != null && table.getPlayDialog().isVisible());
		Gui.click(Gui.heap(table));
		select(cards, 0, 1, 2, 3);
		Gui.edt(() -> table.getPlayDialog().setVisible(false));
		Gui.click(Gui.deck(table));
		assertTrue("a refused move shows the play dialog", table.getPlayDialog().isVisible());
		select(cards, 0, 1);
		Gui.click(Gui.deck(table));

		// Now a pair of nines must be beaten: a single 2S and the lower fives are refused, and the
		// pause shows that nothing reached the host.
		rpci.playCards(100 + Big2.getScore(Gui.hand("9C 9S")));
		select(cards, 7);
		Gui.click(Gui.deck(table));
		select(cards, 1, 2);
		Gui.click(Gui.deck(table));
		Gui.pause(300);
		assertEquals(0, host.moves);
		assertTrue(rpci.isWaiting());

		select(cards, 4, 5);
		Gui.click(Gui.deck(table));
		Gui.await("the play", () -> host.moves == 1);
		// The host gets the whole hand, and the selected flags mark the kings that were played.
		assertTrue(host.moved[4].isSelected() && host.moved[5].isSelected() && !host.moved[6].isSelected());

		rpci.playCards(100 + Big2.getScore(Gui.hand("9C 9S")));
		Gui.press(table.getPlayDialog(), "Pass");
		Gui.await("the pass", () -> host.moves == 2);
		// A pass hands on null, which Utility.enumsToCards returns as null.
		assertNull(host.moved);
		Gui.close(table);
	}
}

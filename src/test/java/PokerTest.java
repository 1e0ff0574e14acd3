/*
 * Tests Poker through the table and through Poker objects driven by hand. The table test plays two
 * games against expert computers and checks wins, profits and the high-score file. Two tests seat
 * four Seat players, which only count requests, and feed proceedBetting action codes themselves.
 * The draw test catches, through Gui.Host, the hand that the client hands on.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

public class PokerTest
{
	/** A seat whose moves the test makes. */
	static class Seat extends Player
	{
		int bets;
		int plays;

		Seat(String name) { super(name); }

		public Card[] playCards(int numOfCards) { plays++; return null; }

		public void bet(int pot, int bet, int maxRaise) { bets++; }
	}

	/**
	 * Sums one column of Gui.scores' name, wins, profit triples: column 1 gives total wins, column
	 * 2 total profit.
	 */
	private static int sum(List<String> scores, int column)
	{
		int total = 0;
		for(int i = column; i < scores.size(); i += 3)
			total += Integer.parseInt(scores.get(i));
		return total;
	}

	@Test
	public void pokerGamesAgainstComputersFromTheTable() throws Exception
	{
		Table table = Gui.start();
		Gui.press(table.getJMenuBar(), "Animate Poker draws");
		Gui.press(table.getJMenuBar(), "Expert computer players");
		Gui.menu(table, "New Poker game");
		Gui.answer(table, ConfigDialog.class, "5", "10");
		assertEquals(1, table.game.getLevel());
		Gui.await("the showdown", () -> { Gui.move(table); return Gui.shown(table, "High Scores"); });

		String log = Gui.log(table);
		assertTrue(log.contains("New Poker game started"));
		assertTrue(log.contains("Human draws 2 cards."));
		assertTrue(log.contains(" wins "));
		List<String> scores = Gui.scores(table);
		// One game has one winner, and profits net to zero because the pot only moves between
		// seats.
		assertEquals(1, sum(scores, 1));
		assertEquals(0, sum(scores, 2));
		List<String> best = Files.readAllLines(new File(System.getProperty("user.home"), ".cardtable-highscores").toPath());
		assertTrue(best.contains(scores.get(2) + " Human"));

		// the next game asks nothing, and wins and profits run on
		Gui.press(table.getJMenuBar(), "Animate Poker draws");
		Gui.menu(table, "New Poker game");
		// Waiting for two wins in total tells the second game's end apart from the first's.
		Gui.await("the second showdown", () -> { Gui.move(table); return table.game.isGameOver() && sum(Gui.scores(table), 1) == 2; });
		assertEquals(0, sum(Gui.scores(table), 2));
		Gui.close(table);
	}

	@Test
	public void handsScoreByTypeAndTiesBreakOnTheCards()
	{
		Poker poker = new Poker();
		String[] hands = {"AS KS QS JS 10S", "9C 9D 9H 9S 2D", "KC KD KH 2S 2D", "2H 7H 9H JH 4H", "10D JC QH KS AS",
				"AS 2D 3C 4H 5S", "7C 7D 7H 2S 4D", "5C 5D 9H 9S 2D", "JC JD 9H 3S 2D", "AC 3D 9H 7S 2D", "7C 3D 9H 5S 2D"};
		// The hundreds rank the hand type from straight flush down to high card, and the rest is
		// the deciding card; e.g. the ace-low straight scores 405, with five as its top, against
		// 414.
		int[] scores = {814, 709, 613, 511, 414, 405, 307, 209, 111, 14, 9};
		for(int i = 0; i < hands.length; i++)
			assertEquals(hands[i], scores[i], poker.getScore(Gui.hand(hands[i])));

		HumanPlayer a = new HumanPlayer("a");
		HumanPlayer b = new HumanPlayer("b");
		// Each pair scores alike, so breakTie must look further: the kicker in the first pair, the
		// lower pair in the second, the second-highest card in the third.
		String[][] ties = {{"JC JD 9H 3S 2D", "JH JS 8H 4S 2C"}, {"5C 5D 9H 9S 2D", "4C 4D 9C 9D AD"}, {"AC 3D 9H 7S 2D", "AD 3C 8H 7D 2C"}};
		for(int i = 0; i < ties.length; i++)
		{
			a.setHand(Gui.hand(ties[i][0]));
			a.setGameScore(poker.getScore(a.getHand()));
			b.setHand(Gui.hand(ties[i][1]));
			b.setGameScore(poker.getScore(b.getHand()));
			assertEquals(a.getGameScore(), b.getGameScore());
			assertTrue(ties[i][0], Poker.breakTie(a, b));
			assertFalse(ties[i][1], Poker.breakTie(b, a));
		}
		a.setHand(Gui.hand("JC JD 9H 3S 2D"));
		b.setHand(Gui.hand("JH JS 9C 3D 2C"));
		assertFalse("an exact tie keeps the incumbent", Poker.breakTie(b, a));
	}

	private static Seat[] seat(Table table, Poker poker)
	{
		// The cast needs getPlayers to return the Seat array given to the constructor.
		Seat[] seats = (Seat[]) poker.getPlayers();
		for(int i = 0; i < seats.length; i++)
			seats[i].setPosition(i);
		poker.setAnte(2);
		poker.setMaxRaise(10);
		table.game = poker;
		Gui.edt(() -> poker.startGame());
		return seats;
	}

	@Test
	public void bettingClosesWhenTheTurnComesBackToTheLastRaiser()
	{
		Table table = Gui.start();
		Poker poker = new Poker(table, new Seat[] {new Seat("a"), new Seat("b"), new Seat("c"), new Seat("d")});
		Seat[] seats = seat(table, poker);
		assertEquals(1, seats[0].bets);
		// Seat a checks, b raises to 5 with code 3, and c and d call. The turn returns to a
		// without a draw, and a's call brings it back to the raiser b, which closes betting.
		poker.proceedBetting(0);
		seats[1].setMyBet(5);
		poker.proceedBetting(3);
		poker.proceedBetting(0);
		poker.proceedBetting(0);
		assertEquals(0, seats[0].plays);
		assertEquals(2, seats[0].bets);
		poker.proceedBetting(0);
		assertEquals(5, poker.getBet());
		assertEquals(1, seats[1].bets);
		assertEquals("the draw starts at the first seat", 1, seats[0].plays);
		Gui.close(table);
	}

	@Test
	public void foldsByAllButOneEndTheGameAtOnce()
	{
		Table table = Gui.start();
		Poker poker = new Poker(table, new Seat[] {new Seat("a"), new Seat("b"), new Seat("c"), new Seat("d")});
		Seat[] seats = seat(table, poker);
		// Folds by a, b and c leave d, who takes the four antes of 2: a gain of 8-2=6, while each
		// folder loses its 2.
		poker.proceedBetting(-1);
		poker.proceedBetting(-1);
		assertFalse(poker.isGameOver());
		poker.proceedBetting(-1);
		assertTrue(poker.isGameOver());
		assertEquals(0, seats[3].plays);
		assertEquals(1, seats[3].getWins());
		assertEquals(6, seats[3].getProfit());
		assertEquals(-2, seats[0].getProfit());
		Gui.close(table);
	}

	@Test
	public void aDrawOfMoreThanThreeCardsIsRefused() throws Exception
	{
		Table table = Gui.start();
		Gui.Host host = new Gui.Host(table, "2S 3D 4C 5H 6S");
		RemotePlayerClientImpl rpci = table.getRpci();
		// -1 asks the user to draw. Four selected cards are refused, and unselecting the first
		// leaves three, which go through.
		rpci.playCards(-1);
		List<CardGraphics> cards = Gui.myCards(table);
		for(int i = 0; i < 4; i++)
			Gui.click(cards.get(i));
		Gui.click(Gui.deck(table));
		Gui.pause(300);
		assertEquals(0, host.moves);
		assertTrue(rpci.isWaiting());
		Gui.click(cards.get(0));
		Gui.click(Gui.deck(table));
		Gui.await("the draw", () -> host.moves == 1);
		assertFalse(host.moved[0].isSelected());
		assertTrue(host.moved[3].isSelected());
		// The fifth card, 6S, was not selected and reaches the host unchanged.
		assertEquals(6, host.moved[4].getValue());
		Gui.close(table);
	}
}

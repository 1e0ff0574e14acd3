import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Drives the tables as a user does: menus, dialogs and clicks, on the event thread.
 */
public class Gui
{
	static
	{
		try
		{
			// The temporary home keeps the high-score file away from the real one, and the tests
			// read it back from here. Every test reaches a table through this class, so this runs
			// before the first table starts.
			File home = Files.createTempDirectory("cardtable").toFile();
			System.setProperty("user.home", home.getPath());
			System.setProperty("java.rmi.server.hostname", "localhost");
		}
		catch(Exception e) { throw new RuntimeException(e); }
	}

	static void edt(Runnable r)
	{
		// Must not be called on the event thread: invokeAndWait throws there.
		try { SwingUtilities.invokeAndWait(r); }
		catch(Exception e) { throw new RuntimeException(e); }
	}

	/**
	 * Waits up to two minutes for a value that is neither null nor false, then for the Swing work
	 * handed to the event thread before it.
	 */
	static <T> T await(String what, Supplier<T> s)
	{
		long end = System.currentTimeMillis() + 120000;
		while(System.currentTimeMillis() < end)
		{
			T value = s.get();
			// Boolean suppliers and object suppliers share this test: null and FALSE both mean
			// "not yet".
			if(value != null && !Boolean.FALSE.equals(value))
			{
				// The empty task drains Swing work queued before the value turned up, so the
				// caller sees its effects.
				edt(() -> {});
				return value;
			}
			pause(50);
		}
		fail("timed out waiting for " + what);
		// Not reached, because fail throws.
		return null;
	}

	static void pause(long ms)
	{
		try { Thread.sleep(ms); }
		catch(InterruptedException e) { throw new RuntimeException(e); }
	}

	/** The new table that main opens. */
	static Table start()
	{
		// The new table is the frame that was not there before main ran. The result is null if
		// main opened none.
		List<Frame> before = List.of(Frame.getFrames());
		edt(() -> { try { Table.main(new String[0]); } catch(Exception e) { throw new RuntimeException(e); } });
		for(Frame f : Frame.getFrames())
			if(f instanceof Table && !before.contains(f))
				return (Table) f;
		return null;
	}

	static <T extends Component> List<T> all(Container root, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		for(Component c : root.getComponents())
		{
			if(type.isInstance(c)) found.add(type.cast(c));
			if(c instanceof Container) found.addAll(all((Container) c, type));
		}
		// A menu's items live in its popup, not in getComponents. Only its direct items are added;
		// items of nested menus are not.
		if(root instanceof JMenu)
			for(Component c : ((JMenu) root).getMenuComponents())
				if(type.isInstance(c)) found.add(type.cast(c));
		return found;
	}

	static AbstractButton button(Container root, String text)
	{
		for(AbstractButton b : all(root, AbstractButton.class))
			if(text.equals(b.getText())) return b;
		return null;
	}

	/** Chooses a menu item; what it opens modally is answered by the caller. */
	static void menu(Table table, String text)
	{
		AbstractButton item = button(table.getJMenuBar(), text);
		// This is queued, not waited on: the item may open a modal dialog that would block
		// invokeAndWait until closed.
		SwingUtilities.invokeLater(() -> item.doClick());
	}

	static <T extends Window> T shown(Table owner, Class<T> type)
	{
		// Matching on the owner keeps the dialogs of two open tables apart.
		for(Window w : Window.getWindows())
			if(type.isInstance(w) && w.isVisible() && w.getOwner() == owner)
				return type.cast(w);
		return null;
	}

	/** The dialog of the table that shows with that title, such as "Warning!" or "High Scores". */
	static JDialog shown(Table owner, String title)
	{
		for(Window w : Window.getWindows())
			if(w instanceof JDialog && w.isVisible() && w.getOwner() == owner && title.equals(((JDialog) w).getTitle()))
				return (JDialog) w;
		return null;
	}

	static void press(Container root, String text)
	{
		AbstractButton b = button(root, text);
		edt(() -> b.doClick());
	}

	/** Types the values into the text fields of the dialog that shows, then presses OK. */
	static void answer(Table owner, Class<? extends Window> type, String... values)
	{
		Window dialog = await(type.getName(), () -> shown(owner, type));
		List<JTextField> fields = all(dialog, JTextField.class);
		// The values fill the first text fields in component order.
		edt(() -> { for(int i = 0; i < values.length; i++) fields.get(i).setText(values[i]); });
		press(dialog, "OK");
		await("the dialog to close", () -> !dialog.isVisible());
	}

	static void click(Component c)
	{
		// The event goes straight to the component on the event thread, so its listeners have run
		// when this returns.
		edt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false)));
	}

	/** The user's cards, from the hand's first card to its last. */
	static List<CardGraphics> myCards(Table table)
	{
		List<CardGraphics> cards = all(table.getPlayerPanel(0), CardGraphics.class);
		// The panel holds the cards in the opposite order to the hand.
		java.util.Collections.reverse(cards);
		return cards;
	}

	static CardGraphics deck(Table table)
	{
		for(CardGraphics cg : all(table.getContentPane(), CardGraphics.class))
			if(cg.getMyCard() == null) return cg;
		return null;
	}

	static Component heap(Table table)
	{
		// The heap is the second component of the deck's container.
		return deck(table).getParent().getComponent(1);
	}

	static String log(Table table)
	{
		return all(table.getStatusDialog(), javax.swing.JTextArea.class).get(0).getText();
	}

	/** The labels of the result dialog after its header: name, wins and profit of each seat. */
	static List<String> scores(Table table)
	{
		List<String> texts = new ArrayList<String>();
		for(javax.swing.JLabel l : all(table.getResultDialog(), javax.swing.JLabel.class))
			texts.add(l.getText());
		// Skips the four header labels. The result is a view on the full list.
		return texts.subList(4, texts.size());
	}

	/**
	 * Makes the user's move when it is due: calls in BetDialog, draws the first two cards in
	 * Poker, and in Big2 leads the lowest card or passes. Returns whether a move was made.
	 */
	static boolean move(Table table)
	{
		BetDialog bet = shown(table, BetDialog.class);
		if(bet != null)
		{
			pause(100);
			press(bet, "Call");
			return true;
		}
		RemotePlayerClientImpl rpci = table.getRpci();
		if(!rpci.isWaiting() || !table.getPlayerPanel(0).isEnabled())
			return false;
		List<CardGraphics> cards = myCards(table);
		// Game type 0 is Poker. A score to beat of 0 means the user leads; otherwise clicking the
		// heap passes.
		if(rpci.getGameType() == 0)
		{
			click(cards.get(0));
			click(cards.get(1));
			click(deck(table));
		}
		else if(rpci.getScoreToBeat() == 0)
		{
			click(cards.get(0));
			click(deck(table));
		}
		else
			click(heap(table));
		return true;
	}

	static void close(Table table)
	{
		edt(() -> {
			for(Window w : Window.getWindows())
				if(w.getOwner() == table) w.dispose();
			table.dispose();
		});
	}

	/** Cards such as "AS 10D 2C": value, then the suit D, C, H or S. */
	static Card[] hand(String text)
	{
		String[] names = text.split(" ");
		Card[] cards = new Card[names.length];
		for(int i = 0; i < names.length; i++)
		{
			// "10D" leaves "10", which is parsed as a number. Single letters map through the KAJQ
			// table.
			String value = names[i].substring(0, names[i].length() - 1);
			// Suit index: D 0, C 1, H 2, S 3. Any other letter gives -1.
			int suit = "DCHS".indexOf(names[i].charAt(names[i].length() - 1));
			int v = "KAJQ".indexOf(value) >= 0 ? new int[] {Card.KING, Card.ACE, Card.JACK, Card.QUEEN}["KAJQ".indexOf(value)] : Integer.parseInt(value);
			cards[i] = new Card(suit, v);
		}
		return cards;
	}

	/** A host that keeps the moves that the table's client hands on, the cards given dealt to the user. */
	static class Host implements RemotePlayerHost
	{
		/**
		 * These are volatile because the client writes them on a different thread from the test,
		 * which polls them.
		 */
		volatile int moves;
		volatile Card[] moved;

		Host(Table table, String cards) throws java.rmi.RemoteException
		{
			table.getRpci().setRemotePlayerHost(this);
			edt(() -> table.updatePanel(0, 0, hand(cards)));
		}

		public void proceed(int[] cardEnums)
		{
			moved = Utility.enumsToCards(cardEnums);
			moves++;
		}

		public void proceedBetting(int actionCode) {}

		public void setPlayerProperty(int property, String value) {}

		public String getPlayerProperty(int property) { return "0"; }
	}
}

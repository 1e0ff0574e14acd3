import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * The main window: four seats around the card heap and the deck, a status line, and the Game,
 * Options and Network menus. The user's own seat is at the bottom. A hosting table is also the
 * join point of other tables, and sends them what it shows.
 */
public class Table extends JFrame implements RemoteTableHost
{
	/**
	 * The name a host binds in its registry and a joining table looks up.
	 */
	public static final String HOST_NAME = "Table";

	private JPanel[] playerPanels = new JPanel[4];
	private JLabel[] nameLabels = new JLabel[4];
	private JPanel jPanelHeap;
	private CardGraphics deck;
	private JLabel jLabelStatus;
	private JCheckBoxMenuItem jMenuLevel;
	private JCheckBoxMenuItem jMenuAnimate;
	private JCheckBoxMenuItem jMenuUseDialog;
	private JMenuItem jMenuHost;
	private JMenuItem jMenuJoin;
	private JMenuItem jMenuStopHosting;
	private JMenuItem jMenuLeave;
	private MouseListener clicks;

	private JDialogStatus statusDialog;
	private ResultDialog resultDialog;
	private PlayDialog playDialog;

	private Poker poker;
	private Big2 big2;
	// the game being played
	Game game;
	// the seats of the next game; wins and profits run on in the players
	private Player[] seats;
	private HumanPlayer human;
	private int userPosition;
	// the client that this table's clicks and dialogs go to, the table's own unless it has joined
	private RemotePlayerClientImpl rpci;
	private RemotePlayerClientImpl localClient;

	private Registry registry;
	private Vector remoteTables = new Vector();
	private RemoteTableImpl remoteTable;

	public Table() throws RemoteException
	{
		initComponents();
		poker = new Poker(this);
		big2 = new Big2(this);
		// A copy of Poker's seats; newGame copies them into each game, so a join or a stop takes
		// effect at the next game.
		seats = (Player[]) poker.getPlayers().clone();
		for(int i = 0; i < seats.length; i++)
			seats[i].setPosition(i);
		// Seat 0 must hold a HumanPlayer; the cast fails otherwise.
		human = (HumanPlayer) seats[0];
		localClient = new RemotePlayerClientImpl(this);
		human.setMyClient(localClient);
		localClient.setRemotePlayerHost(new RemotePlayerHostImpl(human));
		// Clicks and dialogs go to the local client until a join.
		rpci = localClient;
	}

	private void initComponents()
	{
		JMenuBar jMenuBar = new JMenuBar();
		JMenu jMenuGame = new JMenu("Game");
		JMenu jMenuOptions = new JMenu("Options");
		JMenu jMenuNetwork = new JMenu("Network");
		JMenuItem jMenuPoker = new JMenuItem("New Poker game");
		JMenuItem jMenuBig2 = new JMenuItem("New Big2 game");
		JMenuItem jMenuHighScores = new JMenuItem("High scores");
		jMenuLevel = new JCheckBoxMenuItem("Expert computer players");
		jMenuAnimate = new JCheckBoxMenuItem("Animate Poker draws");
		jMenuUseDialog = new JCheckBoxMenuItem("Use play dialog");
		jMenuHost = new JMenuItem("Host game");
		jMenuJoin = new JMenuItem("Join game");
		jMenuStopHosting = new JMenuItem("Stop hosting");
		jMenuLeave = new JMenuItem("Leave game");

		setTitle("Card Table");
		setDefaultCloseOperation(EXIT_ON_CLOSE);

		jMenuPoker.addActionListener(evt -> newGame(poker));
		jMenuGame.add(jMenuPoker);
		jMenuBig2.addActionListener(evt -> newGame(big2));
		jMenuGame.add(jMenuBig2);
		jMenuBar.add(jMenuGame);

		jMenuOptions.add(jMenuLevel);
		jMenuAnimate.addActionListener(evt -> setAnimate(jMenuAnimate.isSelected()));
		jMenuOptions.add(jMenuAnimate);
		jMenuOptions.add(jMenuUseDialog);
		jMenuHighScores.addActionListener(evt -> showHighScores());
		jMenuOptions.add(jMenuHighScores);
		jMenuBar.add(jMenuOptions);

		jMenuHost.addActionListener(evt -> hostGame());
		jMenuNetwork.add(jMenuHost);
		jMenuJoin.addActionListener(evt -> joinGame());
		jMenuNetwork.add(jMenuJoin);
		jMenuStopHosting.addActionListener(evt -> stopHosting());
		jMenuNetwork.add(jMenuStopHosting);
		jMenuLeave.addActionListener(evt -> disconnect());
		jMenuNetwork.add(jMenuLeave);
		jMenuBar.add(jMenuNetwork);
		setJMenuBar(jMenuBar);
		// Must follow setJMenuBar: it reads menu 0 of the bar.
		enableNetworkItems(false, false);

		clicks = new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				cardClicked(evt.getComponent());
			}
		};

		getContentPane().setLayout(new BorderLayout(5, 5));
		getContentPane().setBackground(new Color(0, 100, 0));
		// Index 0 is unused here: seat 0 goes into jPanelSouth, above the status line.
		String[] places = {BorderLayout.SOUTH, BorderLayout.WEST, BorderLayout.NORTH, BorderLayout.EAST};
		JPanel jPanelSouth = new JPanel(new BorderLayout());
		jPanelSouth.setOpaque(false);
		for(int i = 0; i < 4; i++)
		{
			// Seats 0 and 2 fan out sideways in 30-pixel steps, seats 1 and 3 downwards in
			// 20-pixel steps.
			playerPanels[i] = new JPanel((i % 2 == 0) ? new FanLayout(30, 0) : new FanLayout(0, 20));
			playerPanels[i].setOpaque(false);
			nameLabels[i] = new JLabel("Seat " + (i + 1), SwingConstants.CENTER);
			nameLabels[i].setForeground(Color.WHITE);
			JPanel jPanelSeat = new JPanel(new BorderLayout());
			jPanelSeat.setOpaque(false);
			jPanelSeat.add(nameLabels[i], (i == 0) ? BorderLayout.SOUTH : BorderLayout.NORTH);
			jPanelSeat.add(playerPanels[i], BorderLayout.CENTER);
			if(i == 0)
				jPanelSouth.add(jPanelSeat, BorderLayout.CENTER);
			else
				getContentPane().add(jPanelSeat, places[i]);
		}
		// Clicks on the user's cards select nothing while this panel is disabled.
		playerPanels[0].setEnabled(false);

		jLabelStatus = new JLabel(" ");
		jLabelStatus.setForeground(Color.YELLOW);
		jLabelStatus.setBorder(BorderFactory.createEmptyBorder(4, 8, 4, 8));
		jPanelSouth.add(jLabelStatus, BorderLayout.SOUTH);
		getContentPane().add(jPanelSouth, BorderLayout.SOUTH);

		JPanel jPanelCenter = new JPanel(new FlowLayout(FlowLayout.CENTER, 40, 60));
		jPanelCenter.setOpaque(false);
		deck = new CardGraphics(null, false);
		deck.addMouseListener(clicks);
		// Hidden until showDeck shows it.
		deck.setVisible(false);
		jPanelCenter.add(deck);
		jPanelHeap = new JPanel(new FlowLayout(FlowLayout.CENTER, 2, 0));
		jPanelHeap.setOpaque(false);
		// Room for five cards: 5 * (56 + 2) + 4 = 294 pixels wide, 80 + 14 = 94 high.
		jPanelHeap.setPreferredSize(new Dimension(5 * (CardGraphics.WIDTH + 2) + 4, CardGraphics.HEIGHT + CardGraphics.RAISE));
		jPanelHeap.setBorder(BorderFactory.createLineBorder(new Color(0, 70, 0)));
		jPanelHeap.addMouseListener(clicks);
		jPanelCenter.add(jPanelHeap);
		getContentPane().add(jPanelCenter, BorderLayout.CENTER);

		setSize(900, 680);
	}

	/**
	 * Lays a seat's cards out overlapping in a row or a column: the panel's first component, the
	 * hand's last card, comes last and on top.
	 */
	private static class FanLayout implements LayoutManager
	{
		private int dx;
		private int dy;

		FanLayout(int dx, int dy)
		{
			this.dx = dx;
			this.dy = dy;
		}

		public void addLayoutComponent(String name, Component comp) {}

		public void removeLayoutComponent(Component comp) {}

		public Dimension preferredLayoutSize(Container parent)
		{
			// One step less than the cards: 13 cards across take 56 + 12 * 30 = 416 pixels.
			int n = Math.max(parent.getComponentCount() - 1, 0);
			return new Dimension(CardGraphics.WIDTH + n * dx, CardGraphics.HEIGHT + CardGraphics.RAISE + n * dy);
		}

		public Dimension minimumLayoutSize(Container parent)
		{
			return preferredLayoutSize(parent);
		}

		public void layoutContainer(Container parent)
		{
			Dimension size = preferredLayoutSize(parent);
			int n = parent.getComponentCount();
			// Centred; negative when the panel is smaller, so the cards spill over both edges.
			int x = (parent.getWidth() - size.width) / 2;
			int y = (parent.getHeight() - size.height) / 2;
			for(int i = 0; i < n; i++)
				parent.getComponent(i).setBounds(x + (n - 1 - i) * dx, y + (n - 1 - i) * dy, CardGraphics.WIDTH, CardGraphics.HEIGHT + CardGraphics.RAISE);
		}
	}

	public static void main(String[] args)
	{
		onEventThread(() -> {
			try { new Table().setVisible(true); }
			catch(RemoteException e) { System.out.println("Table.main() error: " + e); }
		});
	}

	/**
	 * Runs Swing work on the event thread: at once when called there, else after the work handed
	 * to it before. The game's threads and RMI calls do not wait for it.
	 */
	static void onEventThread(Runnable work)
	{
		if(SwingUtilities.isEventDispatchThread())
			work.run();
		else
			SwingUtilities.invokeLater(work);
	}

	/**
	 * The deck plays the selected cards, the heap passes, and a card of the user's own enabled
	 * panel is selected or put back.
	 */
	private void cardClicked(Component component)
	{
		// Clicks come from the deck, the heap, a card on the heap, or a card at a seat; cards at
		// other seats do nothing.
		if(component == deck)
			rpci.makeMove("deck");
		else if(component == jPanelHeap || component.getParent() == jPanelHeap)
			rpci.makeMove("heap");
		else if(component.getParent() == playerPanels[0] && playerPanels[0].isEnabled())
		{
			// Only CardGraphics are added to the seat panels.
			Card card = ((CardGraphics) component).getMyCard();
			card.setSelected(!card.isSelected());
			component.repaint();
		}
	}

	/**
	 * Starts the game with the seats of this table, from the same players as the last game.
	 */
	private void newGame(Game newGame)
	{
		game = newGame;
		// The game keeps its own array; only its entries are replaced.
		System.arraycopy(seats, 0, game.getPlayers(), 0, seats.length);
		// Menu 2 is Network. It stays disabled while the game runs, or is enabled again at once
		// when startGame returns false.
		disableMenu(2);
		if(!game.startGame())
			enableMenu(2);
	}

	public JPanel getPlayerPanel(int panel) {
		return playerPanels[panel];
	}

	public void setUserPosition(int userPosition) {
		this.userPosition = userPosition;
	}

	private int panelOf(int position)
	{
		// The user's position maps to panel 0, the bottom. With userPosition 2: position 2 gives
		// 0, 3 gives 1, 0 gives 2, 1 gives 3. The + 4 keeps the left side from going negative.
		return (position - userPosition + 4) % 4;
	}

	/**
	 * Shows the hand of that player of the game at its seat.
	 */
	public void updatePanel(int playerIndex)
	{
		Player player = game.getPlayers()[playerIndex];
		updatePanel(playerIndex, player.getPosition(), player.getHand());
	}

	/**
	 * Shows the cards at the seat; the user's own cards face up, the others' only when face up.
	 */
	public void updatePanel(int playerIndex, int position, Card[] cards)
	{
		JPanel panel = playerPanels[panelOf(position)];
		// The array is copied, so the queued work and the sends see the cards as of this call; the
		// Card objects are shared.
		Card[] hand = (Card[]) cards.clone();
		onEventThread(() -> {
			panel.removeAll();
			for(int i = 0; i < hand.length; i++)
			{
				CardGraphics cg = new CardGraphics(hand[i], panel == playerPanels[0] || hand[i].isFaceUp());
				cg.addMouseListener(clicks);
				panel.add(cg, 0);
			}
			panel.revalidate();
			panel.repaint();
		});
		for(int i = 0; i < remoteTables.size(); i++)
			new RemoteFunctionCaller((RemoteTable) remoteTables.get(i), playerIndex, position, hand, RemoteFunctionCaller.enUPDATEPANEL).start();
	}

	/**
	 * @param option 1 the status line, 2 a line of the status log, 3 both
	 */
	public void updateStatus(String status, int option)
	{
		onEventThread(() -> {
			if((option & 1) != 0)
				jLabelStatus.setText(status);
			// Lines logged before the status dialog exists are not kept.
			if((option & 2) != 0 && statusDialog != null)
				statusDialog.addStatus(status);
		});
		for(int i = 0; i < remoteTables.size(); i++)
			new RemoteFunctionCaller((RemoteTable) remoteTables.get(i), status, option, RemoteFunctionCaller.enUPDATESTATUS).start();
	}

	public void updateStatusPlay(String name, Card[] cards)
	{
		// A play goes only to the log, not to the status line.
		String status = name + " plays " + Big2.handToText(cards);
		onEventThread(() -> {
			if(statusDialog != null)
				statusDialog.addStatus(status);
		});
		sendToTables(rt -> rt.updateStatusPlay(name, Utility.cardsToEnums(cards)));
	}

	/**
	 * Shows the cards on the heap; null clears it.
	 */
	public void updateCardHeap(Vector cardHeap)
	{
		// A copy, so the heap shown does not follow later changes to the game's vector. The cards
		// are shared, so deselecting them also deselects them in the game.
		Vector heap = (cardHeap == null) ? new Vector() : new Vector(cardHeap);
		for(int i = 0; i < heap.size(); i++)
			((Card) heap.get(i)).setSelected(false);
		onEventThread(() -> {
			jPanelHeap.removeAll();
			for(int i = 0; i < heap.size(); i++)
			{
				CardGraphics cg = new CardGraphics((Card) heap.get(i), true);
				cg.addMouseListener(clicks);
				jPanelHeap.add(cg);
			}
			jPanelHeap.revalidate();
			jPanelHeap.repaint();
		});
		for(int i = 0; i < remoteTables.size(); i++)
			new RemoteFunctionCaller((RemoteTable) remoteTables.get(i), cardHeap, RemoteFunctionCaller.enUPDATECARDHEAP).start();
	}

	public void showDeck(boolean show)
	{
		onEventThread(() -> deck.setVisible(show));
		sendToTables(rt -> rt.showDeck(show));
	}

	public void highlightPlayer(int position, boolean isHighlighted)
	{
		JLabel label = nameLabels[panelOf(position)];
		onEventThread(() -> label.setForeground(isHighlighted ? Color.YELLOW : Color.WHITE));
		for(int i = 0; i < remoteTables.size(); i++)
			new RemoteFunctionCaller((RemoteTable) remoteTables.get(i), position, isHighlighted, RemoteFunctionCaller.enHIGHLIGHTPLAYER).start();
	}

	public void highlightAllPlayers(boolean isHighlighted)
	{
		// i runs over positions 0 to 3.
		for(int i = 0; i < nameLabels.length; i++)
			highlightPlayer(i, isHighlighted);
	}

	public void clearCards()
	{
		onEventThread(() -> {
			for(int i = 0; i < playerPanels.length; i++)
			{
				playerPanels[i].removeAll();
				playerPanels[i].repaint();
			}
			jPanelHeap.removeAll();
			jPanelHeap.repaint();
		});
		sendToTables(rt -> rt.clearCards());
	}

	/**
	 * Shows the seats' names; names[i] is the player at position i.
	 */
	public void showNames(String[] names)
	{
		// Not queued on the event thread: ResultDialog calls it from work already there.
		for(int i = 0; i < names.length; i++)
			nameLabels[panelOf(i)].setText(names[i]);
	}

	/**
	 * Sends the scores of the result dialog to the joined tables.
	 */
	public void sendScores(String[] names, int[] score)
	{
		sendToTables(rt -> rt.updateScores(names, score));
	}

	/**
	 * @param dialog 1 the status dialog, 2 the play dialog
	 */
	public void showDialog(int dialog)
	{
		onEventThread(() -> {
			if(dialog == 1)
			{
				// Made once and reused.
				if(statusDialog == null)
					statusDialog = new JDialogStatus(this, false);
				statusDialog.setVisible(true);
			}
			else if(dialog == 2)
			{
				if(playDialog == null)
					playDialog = new PlayDialog(this, false);
				playDialog.setVisible(true);
			}
		});
	}

	public JDialogStatus getStatusDialog() {
		return statusDialog;
	}

	public void setStatusDialog(JDialogStatus statusDialog) {
		this.statusDialog = statusDialog;
	}

	public ResultDialog getResultDialog() {
		return resultDialog;
	}

	public void setResultDialog(ResultDialog resultDialog) {
		this.resultDialog = resultDialog;
	}

	public PlayDialog getPlayDialog() {
		return playDialog;
	}

	public RemotePlayerClientImpl getRpci() {
		return rpci;
	}

	public void enableMenu(int menu) {
		// Menu 0 is Game, 1 is Options, 2 is Network.
		onEventThread(() -> getJMenuBar().getMenu(menu).setEnabled(true));
	}

	public void disableMenu(int menu) {
		onEventThread(() -> getJMenuBar().getMenu(menu).setEnabled(false));
	}

	/**
	 * The computer players' level: 1 plays fully.
	 */
	public int getLevel() {
		// 1 when expert players are checked, else 0.
		return jMenuLevel.isSelected() ? 1 : 0;
	}

	public boolean isAnimate() {
		return jMenuAnimate.isSelected();
	}

	public void setAnimate(boolean isAnimate)
	{
		onEventThread(() -> jMenuAnimate.setSelected(isAnimate));
		sendToTables(rt -> rt.setAnimate(isAnimate));
	}

	public boolean isUseDialog() {
		return jMenuUseDialog.isSelected();
	}

	/**
	 * 2 for a single-player game against computer players, 1 for a game with players of other
	 * tables.
	 */
	public int getGameMode()
	{
		for(int i = 0; i < seats.length; i++)
		{
			// HumanPlayer is a RemotePlayer too, so only another table's player counts.
			if(seats[i] instanceof RemotePlayer && !(seats[i] instanceof HumanPlayer))
				return 1;
		}
		return 2;
	}

	private File getHighScoreFile()
	{
		return new File(System.getProperty("user.home"), ".cardtable-highscores");
	}

	/**
	 * Puts the user's profit among the ten best, each a line "profit name", and shows them.
	 */
	public void highScoreUpdate()
	{
		File file = getHighScoreFile();
		Vector scores = new Vector();
		try
		{
			if(file.exists())
				scores.addAll(Files.readAllLines(file.toPath()));
			int i = 0;
			// The lines are kept highest first, and each must start with a whole number. A new
			// score goes after equal ones: with "50 A" and "20 B", a profit of 20 goes third.
			while(i < scores.size() && Integer.parseInt(((String) scores.get(i)).split(" ")[0]) >= human.getProfit())
				i++;
			scores.add(i, human.getProfit() + " " + human.getName());
			// Only the best ten are kept.
			if(scores.size() > 10)
				scores.setSize(10);
			Files.write(file.toPath(), scores);
		}
		catch(IOException e) { System.out.println("Table.highScoreUpdate() error: " + e); }
		onEventThread(this::showHighScores);
	}

	private void showHighScores()
	{
		String text = "";
		try
		{
			if(getHighScoreFile().exists())
				text = String.join("\n", Files.readAllLines(getHighScoreFile().toPath()));
		}
		catch(IOException e) { text = e.toString(); }
		JOptionPane pane = new JOptionPane(text.length() == 0 ? "No high scores yet" : text, JOptionPane.INFORMATION_MESSAGE);
		JDialog dialog = pane.createDialog(this, "High Scores");
		// Not modal, so showing it never holds up the caller.
		dialog.setModal(false);
		dialog.setVisible(true);
	}

	private interface TableCall
	{
		void call(RemoteTable rt) throws RemoteException;
	}

	/**
	 * Makes the call on each joined table; a table that fails is dropped.
	 */
	private void sendToTables(TableCall call)
	{
		// Backwards, so remove(i) does not skip the table after it.
		for(int i = remoteTables.size() - 1; i >= 0; i--)
		{
			try { call.call((RemoteTable) remoteTables.get(i)); }
			catch(RemoteException e) { remoteTables.remove(i); }
		}
	}

	private void enableNetworkItems(boolean hosting, boolean joined)
	{
		jMenuHost.setEnabled(!hosting && !joined);
		jMenuJoin.setEnabled(!hosting && !joined);
		jMenuStopHosting.setEnabled(hosting);
		jMenuLeave.setEnabled(joined);
		// The Game menu is off while joined: the host starts the games.
		getJMenuBar().getMenu(0).setEnabled(!joined);
	}

	private void warn(String msg)
	{
		JOptionPane.showMessageDialog(this, msg, "Warning!", JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * Creates an RMI registry on the port that the user gives and binds this table in it.
	 */
	private void hostGame()
	{
		String port = new SetPropertyDialog(this, true).showDialog("Host game", "Port: ", "1099");
		try
		{
			// A port that is not a number lands in the catch below as well.
			registry = LocateRegistry.createRegistry(Integer.parseInt(port));
			// Port 0 exports the table on any free port; rebind replaces an earlier binding of the
			// name.
			registry.rebind(HOST_NAME, UnicastRemoteObject.exportObject(this, 0));
		}
		catch(Exception e)
		{
			warn("Cannot host on port " + port + ": " + e.getMessage());
			return;
		}
		enableNetworkItems(true, false);
		updateStatus("Hosting on port " + port, 1);
	}

	/**
	 * Seats the joining table's player in a computer player's or a removed player's seat.
	 */
	public void join(RemotePlayerClient client, RemoteTable table) throws RemoteException
	{
		for(int i = 0; i < seats.length; i++)
		{
			// The first seat in order that a computer or a removed player holds; the new player
			// plays from the next game on.
			if(seats[i] instanceof ComputerPlayer || seats[i].isRemoved())
			{
				RemotePlayer player = new RemotePlayer("Player " + (i + 1));
				player.setPosition(i);
				player.setMyClient(client);
				client.setRemotePlayerHost(new RemotePlayerHostImpl(player));
				client.setMyPosition(i);
				seats[i] = player;
				// From now on this table is sent what the host shows.
				remoteTables.add(table);
				return;
			}
		}
		throw new RemoteException("No free seat");
	}

	/**
	 * Disconnects the joined tables and gives their seats back to computer players.
	 */
	private void stopHosting()
	{
		sendToTables(rt -> rt.disconnect());
		remoteTables.clear();
		for(int i = 0; i < seats.length; i++)
		{
			if(seats[i] instanceof RemotePlayer && !(seats[i] instanceof HumanPlayer))
			{
				// Only players of joined tables are replaced; the user keeps seat 0.
				seats[i] = new ComputerPlayer("Computer " + i);
				seats[i].setPosition(i);
			}
		}
		try
		{
			UnicastRemoteObject.unexportObject(this, true);
			// The registry is unexported too, which frees its port for a later host.
			UnicastRemoteObject.unexportObject(registry, true);
		}
		catch(NoSuchObjectException e) { System.out.println("Table.stopHosting() error: " + e); }
		enableNetworkItems(false, false);
		updateStatus("Stopped hosting", 1);
	}

	/**
	 * Hands a client and a table of this one to the host at the address and port that the user
	 * gives, then takes the seat.
	 */
	private void joinGame()
	{
		String host = new SetPropertyDialog(this, true).showDialog("Join game", "Host: ", "localhost");
		String port = new SetPropertyDialog(this, true).showDialog("Join game", "Port: ", "1099");
		try
		{
			RemoteTableHost tableHost = (RemoteTableHost) LocateRegistry.getRegistry(host, Integer.parseInt(port)).lookup(HOST_NAME);
			// rpci is replaced before join, so a failure after this point needs disconnect to
			// restore the local client; a failed lookup leaves rpci as it was.
			rpci = new RemotePlayerClientImpl(this);
			remoteTable = new RemoteTableImpl(this);
			tableHost.join(rpci, remoteTable);
		}
		catch(Exception e)
		{
			if(rpci != localClient)
				disconnect();
			warn("Cannot join " + host + ":" + port + ": " + e.getMessage());
			return;
		}
		enableNetworkItems(false, true);
		showDialog(1);
		rpci.init();
	}

	/**
	 * A joined table leaves its host and goes back to its own games.
	 */
	public void disconnect()
	{
		try
		{
			UnicastRemoteObject.unexportObject(rpci, true);
			if(remoteTable != null)
				UnicastRemoteObject.unexportObject(remoteTable, true);
		}
		catch(NoSuchObjectException e) { System.out.println("Table.disconnect() error: " + e); }
		rpci = localClient;
		remoteTable = null;
		// The user's own seat returns to the bottom panel.
		setUserPosition(0);
		clearCards();
		showDeck(false);
		// Queued on the event thread like the other Swing work here.
		onEventThread(() -> enableNetworkItems(false, false));
		updateStatus("Disconnected from the host", 3);
	}
}

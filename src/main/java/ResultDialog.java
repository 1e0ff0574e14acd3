import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Each seat's name, wins and profit.
 */
public class ResultDialog extends JDialog
{
	private JLabel jLabel1;
	private JPanel jPanelScores;
	private Table table;
	private Game game;

	public ResultDialog(Table parent, boolean modal)
	{
		super(parent, modal);
		this.table = parent;
		// placed before its first pack, so that a pack for new scores keeps that place
		Table.onEventThread(() -> {
			setLocation(parent.getX() + parent.getWidth(), parent.getY() + 440);
			initComponents();
		});
	}

	/**
	 * Shows the dialog on the event thread, once it is built there: the games and RemoteTableImpl
	 * show it from their own threads.
	 */
	public void show()
	{
		Table.onEventThread(() -> super.show());
	}

	private void initComponents()
	{
		jLabel1 = new JLabel();
		jPanelScores = new JPanel();

		getContentPane().setLayout(new BorderLayout(5, 5));
		setTitle("Results");
		setDefaultCloseOperation(HIDE_ON_CLOSE);

		jLabel1.setForeground(new Color(102, 0, 0));
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel1.setText("Scores");
		getContentPane().add(jLabel1, BorderLayout.NORTH);

		// Three columns, as many rows as the labels need.
		jPanelScores.setLayout(new GridLayout(0, 3, 15, 2));
		jPanelScores.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		getContentPane().add(jPanelScores, BorderLayout.CENTER);

		pack();
	}

	/**
	 * Shows the scores of the game's players, and sends them to the joined tables.
	 */
	public void updateScores()
	{
		// setGame must have been called first, with every seat filled.
		Player[] players = game.getPlayers();
		String[] names = new String[players.length];
		// Wins at 2 * i and profit at 2 * i + 1: seat 1's wins are at 2, its profit at 3.
		int[] score = new int[players.length * 2];
		for(int i = 0; i < players.length; i++)
		{
			names[i] = players[i].getName();
			score[2 * i] = players[i].getWins();
			score[2 * i + 1] = players[i].getProfit();
		}
		updateScores(names, score);
		// The joined tables get the same arrays and show them through their own updateScores.
		table.sendScores(names, score);
	}

	/**
	 * @param score the wins and the profit of each seat in turn
	 */
	public void updateScores(String[] names, int[] score)
	{
		Table.onEventThread(() -> {
			// Rebuilt each time: three header labels, then three for each seat.
			jPanelScores.removeAll();
			jPanelScores.add(new JLabel("Name"));
			jPanelScores.add(new JLabel("Wins", SwingConstants.RIGHT));
			jPanelScores.add(new JLabel("Profit", SwingConstants.RIGHT));
			for(int i = 0; i < names.length; i++)
			{
				jPanelScores.add(new JLabel(names[i]));
				jPanelScores.add(new JLabel(Integer.toString(score[2 * i]), SwingConstants.RIGHT));
				jPanelScores.add(new JLabel(Integer.toString(score[2 * i + 1]), SwingConstants.RIGHT));
			}
			// The pack fits the new rows and keeps the place set in the constructor.
			pack();
			// Relabels the seats too, so names follow the scores.
			table.showNames(names);
		});
	}

	public void setGame(Game game) {
		this.game = game;
	}
}

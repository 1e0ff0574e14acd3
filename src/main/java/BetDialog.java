import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

/**
 * The user's bet in Poker: call, raise by an amount up to the raise limit, or fold.
 */
public class BetDialog extends JDialog
{
	private JPanel jPanel1;
	private JPanel jPanel3;
	private JLabel jLabelPot;
	private JLabel jLabelBet;
	private JLabel jLabelMyBet;
	private JSpinner jSpinnerRaise;
	private JButton jButtonCall;
	private JButton jButtonRaise;
	private JButton jButtonFold;
	private RemotePlayerClientImpl rpci;
	private Table table;

	public BetDialog(Table parent, boolean modal, RemotePlayerClientImpl rpci)
	{
		super(parent, modal);
		this.rpci = rpci;
		this.table = parent;
		// Built on the event thread; showDialog queues its own work after this, so the components
		// exist by the time it runs.
		Table.onEventThread(this::initComponents);
	}

	private void initComponents()
	{
		jPanel1 = new JPanel();
		jPanel3 = new JPanel();
		jLabelPot = new JLabel();
		jLabelBet = new JLabel();
		jLabelMyBet = new JLabel();
		jSpinnerRaise = new JSpinner();
		jButtonCall = new JButton();
		jButtonRaise = new JButton();
		jButtonFold = new JButton();
		BetButtonListener listener = new BetButtonListener();

		getContentPane().setLayout(new BorderLayout(5, 5));
		setTitle("Your bet");
		// Closing the window does nothing, so a choice only comes from the three buttons.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		jPanel1.setLayout(new GridLayout(3, 0, 0, 5));
		jLabelPot.setForeground(new Color(0, 0, 102));
		jLabelPot.setHorizontalAlignment(SwingConstants.CENTER);
		jPanel1.add(jLabelPot);
		jLabelBet.setForeground(new Color(0, 0, 102));
		jLabelBet.setHorizontalAlignment(SwingConstants.CENTER);
		jPanel1.add(jLabelBet);
		jLabelMyBet.setForeground(new Color(0, 0, 102));
		jLabelMyBet.setHorizontalAlignment(SwingConstants.CENTER);
		jPanel1.add(jLabelMyBet);
		getContentPane().add(jPanel1, BorderLayout.CENTER);

		jButtonCall.setText("Call");
		jButtonCall.addActionListener(listener);
		jPanel3.add(jButtonCall);
		jButtonRaise.setText("Raise");
		jButtonRaise.addActionListener(listener);
		jPanel3.add(jButtonRaise);
		jPanel3.add(jSpinnerRaise);
		jButtonFold.setText("Fold");
		jButtonFold.addActionListener(listener);
		jPanel3.add(jButtonFold);
		getContentPane().add(jPanel3, BorderLayout.SOUTH);
	}

	/**
	 * Shows the dialog on the event thread, once it is built there: RemotePlayerClientImpl.bet
	 * calls it from a game's thread or an RMI call. It is placed, centred at the size that its
	 * labels give it, before its one pack: a window placed after it is made can be told back its
	 * first place, the screen's corner.
	 */
	public void showDialog(int pot, int bet, int myBet, int maxRaise)
	{
		Table.onEventThread(() -> {
			jLabelPot.setText("Pot: " + pot);
			jLabelBet.setText("Bet: " + bet);
			jLabelMyBet.setText("Your bet: " + myBet);
			// The raise runs from 1 to maxRaise. Math.max keeps the model valid when maxRaise is 0
			// or less: it becomes 1 to 1, and the two lines below disable the spinner and the
			// Raise button.
			jSpinnerRaise.setModel(new SpinnerNumberModel(1, 1, Math.max(1, maxRaise), 1));
			jSpinnerRaise.setEnabled(maxRaise > 0);
			jButtonRaise.setEnabled(maxRaise > 0);
			// The preferred size, not the current one: until the pack below, the window's own size
			// may not match its labels.
			Dimension size = getPreferredSize();
			setLocation(table.getX()+table.getWidth()/2-size.width/2,table.getY()+table.getHeight()/2-size.height/2);
			pack();
			setVisible(true);
		});
	}

	/**
	 * Hands the choice on: 0 to call, the amount to raise, -1 to fold.
	 */
	private class BetButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent evt)
		{
			// Any source other than Raise and Fold, that is Call, gives 0.
			int actionCode = 0;
			if(evt.getSource() == jButtonRaise)
				actionCode = ((Integer) jSpinnerRaise.getValue()).intValue();
			else if(evt.getSource() == jButtonFold)
				actionCode = -1;
			// The dialog is closed before the choice goes on; showDialog packs and shows it again
			// for the next bet.
			setVisible(false);
			dispose();
			rpci.proceedBetting(actionCode);
		}
	}
}

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Paces the game: shows itself and closes after the time given.
 */
public class WaitDialog extends JDialog
{
	private JLabel jLabelWait;

	public WaitDialog(Table parent, boolean modal)
	{
		super(parent, modal);
		Table.onEventThread(() -> {
			initComponents();
			// pack() has run in initComponents, so getWidth and getHeight are final when the
			// dialog is centred over the parent.
			setLocation(parent.getX()+parent.getWidth()/2-getWidth()/2,parent.getY()+parent.getHeight()/2-getHeight()/2);
		});
	}

	private void initComponents()
	{
		jLabelWait = new JLabel();

		setTitle("Poker");
		jLabelWait.setHorizontalAlignment(SwingConstants.CENTER);
		jLabelWait.setText("   Please wait...   ");
		getContentPane().add(jLabelWait, BorderLayout.CENTER);

		pack();
	}

	/**
	 * Returns once the dialog has closed, ms after it showed, when it is modal. It shows on the
	 * event thread, while a game's thread that calls it waits.
	 */
	public void waits(long ms)
	{
		Runnable show = () -> {
			Timer timer = new Timer((int) ms, new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					setVisible(false);
					dispose();
				}
			});
			// Start the timer before setVisible(true), because a modal setVisible blocks until the
			// timer hides it.
			timer.setRepeats(false);
			timer.start();
			setVisible(true);
		};
		// invokeAndWait throws when called on the event thread, so the show runs directly there.
		if(SwingUtilities.isEventDispatchThread())
			show.run();
		else
		{
			try { SwingUtilities.invokeAndWait(show); }
			catch(Exception e) { System.out.println("WaitDialog.waits() error: " + e); }
		}
	}
}

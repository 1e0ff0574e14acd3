import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Play and Pass buttons for Big2, the same moves as clicking the deck and the heap.
 */
public class PlayDialog extends JDialog
{
	private JPanel jPanel1;
	private JButton jButtonPlay;
	private JButton jButtonPass;
	private Table table;

	public PlayDialog(Table parent, boolean modal)
	{
		super(parent, modal);
		this.table = parent;
		initComponents();
		// Placed after initComponents has packed it, so getWidth and getHeight are its real size:
		// bottom centre of the table.
		setLocation(parent.getX()+parent.getWidth()/2-getWidth()/2,parent.getY()+parent.getHeight()-getHeight());
	}

	private void initComponents()
	{
		jPanel1 = new JPanel();
		jButtonPlay = new JButton();
		jButtonPass = new JButton();

		setTitle("Big2");

		jButtonPlay.setText("Play");
		jButtonPlay.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// The same move names that a click on the deck and on the heap sends.
				move("deck");
			}
		});
		jPanel1.add(jButtonPlay);

		jButtonPass.setText("Pass");
		jButtonPass.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				move("heap");
			}
		});
		jPanel1.add(jButtonPass);
		getContentPane().add(jPanel1);

		pack();
	}

	/**
	 * Shows or hides the dialog on the event thread: Big2.endGame hides it from a game's thread.
	 */
	public void setVisible(boolean visible)
	{
		// The constructor runs on the event thread only when Table.showDialog makes it.
		Table.onEventThread(() -> super.setVisible(visible));
	}

	/**
	 * Hides the dialog; a refused move shows it again.
	 */
	private void move(String moveType)
	{
		// Hidden before the move is handed on.
		setVisible(false);
		table.getRpci().makeMove(moveType);
	}
}

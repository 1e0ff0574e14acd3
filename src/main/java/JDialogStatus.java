import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.DefaultCaret;

/**
 * The status log: one line for each move and result of the game.
 */
public class JDialogStatus extends JDialog
{
	private JScrollPane jScrollStatus;
	private JTextArea jTextStatus;

	public JDialogStatus(Table parent, boolean modal)
	{
		super(parent, modal);
		// Placed to the right of the table, level with its top.
		Table.onEventThread(() -> {
			initComponents();
			setLocation(parent.getX() + parent.getWidth(), parent.getY());
		});
	}

	/**
	 * Shows the dialog on the event thread, once it is built there: RemoteTableImpl shows it from
	 * RMI calls.
	 */
	public void show()
	{
		// Component.setVisible(true) also reaches here, through show, so Table.showDialog's call
		// is queued as well.
		Table.onEventThread(() -> super.show());
	}

	private void initComponents()
	{
		jScrollStatus = new JScrollPane();
		jTextStatus = new JTextArea(22, 30);

		setTitle("Status");
		setDefaultCloseOperation(HIDE_ON_CLOSE);

		jTextStatus.setEditable(false);
		jTextStatus.setLineWrap(true);
		jTextStatus.setWrapStyleWord(true);
		// the log follows its last line
		((DefaultCaret) jTextStatus.getCaret()).setUpdatePolicy(DefaultCaret.ALWAYS_UPDATE);
		jScrollStatus.setViewportView(jTextStatus);
		getContentPane().add(jScrollStatus, BorderLayout.CENTER);

		pack();
	}

	public void addStatus(String status)
	{
		// Not put on the event thread here: Table calls it from work already queued there.
		jTextStatus.append(status + "\n");
	}
}

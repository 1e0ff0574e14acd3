/*
 * Asks for one line of text: showDialog sets the title, label and field, packs and centres the
 * dialog on the table, then shows it. When modal, setVisible blocks until Enter or OK calls
 * closeDialog, and the field's text is returned. There is no cancel: closing the window also
 * returns the text.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks for one value, such as a name or a port.
 */
public class SetPropertyDialog extends JDialog
{
	private JPanel jPanel1;
	private JPanel jPanel3;
	private JLabel jLabelProperty;
	private JTextField jTextProperty;
	private JButton jButtonOK;
	private Table table;

	public SetPropertyDialog(Table parent, boolean modal)
	{
		super(parent, modal);
		this.table = parent;
		initComponents();
	}

	private void initComponents()
	{
		jPanel1 = new JPanel();
		jPanel3 = new JPanel();
		jLabelProperty = new JLabel();
		jTextProperty = new JTextField(15);
		jButtonOK = new JButton();

		getContentPane().setLayout(new BorderLayout(5, 5));

		jLabelProperty.setForeground(new Color(0, 0, 102));
		jPanel1.add(jLabelProperty);
		jTextProperty.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				closeDialog();
			}
		});
		jPanel1.add(jTextProperty);
		getContentPane().add(jPanel1, BorderLayout.CENTER);

		jButtonOK.setText("OK");
		jButtonOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				closeDialog();
			}
		});
		jPanel3.add(jButtonOK);
		getContentPane().add(jPanel3, BorderLayout.SOUTH);
	}

	/**
	 * Shows the dialog with the value given and returns what was typed.
	 */
	public String showDialog(String title, String label, String value)
	{
		setTitle(title);
		jLabelProperty.setText(label);
		jTextProperty.setText(value);
		// Packed before placing, because the centring below uses getWidth and getHeight, which
		// hold the real size only after pack.
		pack();
		setLocation(table.getX()+table.getWidth()/2-getWidth()/2,table.getY()+table.getHeight()/2-getHeight()/2);
		setVisible(true);
		// Read after a modal setVisible returns; a non-modal dialog returns at once with the value
		// just set.
		return jTextProperty.getText();
	}

	final void closeDialog()
	{
		setVisible(false);
		dispose();
	}
}

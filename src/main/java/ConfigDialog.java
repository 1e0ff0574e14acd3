/*
 * Shows a modal Swing dialog where the user types an ante and a raise limit, and writes both into
 * a Game. initComponents lays out a title at the top, two right-aligned labels in the centre, two
 * text fields to the east and an OK button at the bottom. Clicking OK, or pressing Enter in either
 * field, goes to one handler. That handler parses both fields and, only when both are non-negative
 * integers, stores them on the game and closes the dialog. A game must be given, through the
 * three-argument constructor or setGame, before an entry can be saved.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class ConfigDialog extends JDialog {
    private JTextField jTextMaxRaise;
    private JPanel jPanel4;
    private JPanel jPanel3;
    private JPanel jPanel1;
    private JTextField jTextAnte;
    private JLabel jLabelMaxRaise;
    private JLabel jLabelAnte;
    private JButton jButtonOK;
    private JLabel jLabel1;
    private Game game;

    /** Creates new form configDialog */
    public ConfigDialog(Frame parent, boolean modal) {
        super(parent, modal);

        initComponents();
        // Centres the dialog on its parent; it must run after initComponents, whose pack() gives
        // the dialog its real size. For example, a parent at x=100 with width 400 and a dialog 200
        // wide gives x = 100 + 200 - 100 = 200.
        setLocation(parent.getX()+parent.getWidth()/2-getWidth()/2,parent.getY()+parent.getHeight()/2-getHeight()/2);
    }

    /** Creates new form configDialog with a Game object set*/
    public ConfigDialog(Frame parent, boolean modal, Game game) {
        super(parent, modal);
        initComponents();
        setLocation(parent.getX()+parent.getWidth()/2-getWidth()/2,parent.getY()+parent.getHeight()/2-getHeight()/2);
        this.game = game;
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        jLabelAnte = new JLabel();
        jLabelMaxRaise = new JLabel();
        jPanel3 = new JPanel();
        jButtonOK = new JButton();
        jPanel4 = new JPanel();
        jTextAnte = new JTextField();
        jTextMaxRaise = new JTextField();
        jLabel1 = new JLabel();

        getContentPane().setLayout(new BorderLayout(5, 5));

        setTitle("Poker");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        // Two rows and a column count worked out from the components, so the two labels stack in
        // one column and line up with the two rows of text fields in jPanel4.
        jPanel1.setLayout(new GridLayout(2, 0, 0, 5));

        jLabelAnte.setForeground(new Color(0, 0, 102));
        jLabelAnte.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelAnte.setText("Ante: ");
        jLabelAnte.setMaximumSize(new Dimension(70, 20));
        jLabelAnte.setMinimumSize(new Dimension(70, 120));
        jLabelAnte.setPreferredSize(new Dimension(70, 20));

        jPanel1.add(jLabelAnte);

        jLabelMaxRaise.setForeground(new Color(0, 0, 102));
        jLabelMaxRaise.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelMaxRaise.setText("Raise Limit:");
        jLabelMaxRaise.setMaximumSize(new Dimension(70, 16));
        jLabelMaxRaise.setMinimumSize(new Dimension(70, 16));
        jLabelMaxRaise.setPreferredSize(new Dimension(70, 16));
        jPanel1.add(jLabelMaxRaise);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        jButtonOK.setText("OK");
        jButtonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonOKActionPerformed(evt);
            }
        });

        jPanel3.add(jButtonOK);

        getContentPane().add(jPanel3, BorderLayout.SOUTH);

        jPanel4.setLayout(new GridLayout(2, 0, 0, 2));

        jTextAnte.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextAnte.setMinimumSize(new Dimension(40, 16));
        jTextAnte.setPreferredSize(new Dimension(40, 16));
        jTextAnte.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextAnteActionPerformed(evt);
            }
        });

        jPanel4.add(jTextAnte);

        jTextMaxRaise.setHorizontalAlignment(SwingConstants.RIGHT);
        jTextMaxRaise.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextMaxRaiseActionPerformed(evt);
            }
        });

        jPanel4.add(jTextMaxRaise);

        getContentPane().add(jPanel4, BorderLayout.EAST);

        jLabel1.setForeground(new Color(102, 0, 0));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Game Settings");
        getContentPane().add(jLabel1, BorderLayout.NORTH);

        // Sizes the dialog to its components' preferred sizes, which the constructors' centring
        // relies on.
        pack();
    }

    private void jTextMaxRaiseActionPerformed(ActionEvent evt) {
        // Enter in a text field fires an action event; it is passed on as null because the OK
        // handler never reads its event.
        jButtonOKActionPerformed(null);
    }

    private void jTextAnteActionPerformed(ActionEvent evt) {
        jButtonOKActionPerformed(null);
    }

    private void jButtonOKActionPerformed(ActionEvent evt) {
        // Each value starts at -1, which the range check would reject if it were ever reached
        // unparsed.
        int ante = -1;
        int maxRaise=-1;
        try{
            ante = Integer.parseInt(jTextAnte.getText()); //number parser
            // Both fields are parsed before anything is stored, so if the raise text fails, the
            // ante is not written either.
            maxRaise = Integer.parseInt(jTextMaxRaise.getText());
            // Zero is allowed, but one negative value blocks both. For example, ante 5 with raise
            // -1 stores nothing and the dialog stays open.
            if(ante>=0&&maxRaise>=0){
                game.setAnte(ante);
                game.setMaxRaise(maxRaise);
                
                closeDialog(null);
            }
				
        }catch(Exception e){}
    }

    /** Closes the dialog */
    final void closeDialog(WindowEvent evt) {
        // Shared by the window-close listener and a successful OK; hiding and then disposing frees
        // the dialog's native resources.
        setVisible(false);
        dispose();
    }

    public static void main(String args[]) {
        // Opens the dialog on its own with a new frame and no game set; being modal, show()
        // returns only once the dialog is hidden.
        new ConfigDialog(new JFrame(), true).show();
    }

    /**
     * Returns game
     * @return the game
     */
    public Game getGame() {
        return game;
    }

    /**
     * Sets game
     * @param game the game to set
     */
    public void setGame(Game game) {
        this.game = game;
    }
}

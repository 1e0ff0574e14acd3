/*
 * Paints one card into a fixed box whose preferred height leaves RAISE pixels of room above the
 * card: paintComponent draws the card at the top of that box when it is selected, else RAISE
 * lower. A null card or a hidden face gets a blue back; otherwise the value and suit symbol go in
 * the corner, red for diamonds and hearts, with a larger symbol in the middle.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * One card on the table: its face, or its back when it is not shown or is the deck (no card).
 * A selected card is drawn raised.
 */
public class CardGraphics extends JComponent
{
	public static final int WIDTH = 56;
	public static final int HEIGHT = 80;
	public static final int RAISE = 14;
	private static final String SUITS = "\u2666\u2663\u2665\u2660";

	private Card myCard;
	private boolean showFace;

	public CardGraphics(Card myCard, boolean showFace)
	{
		this.myCard = myCard;
		this.showFace = showFace;
		setPreferredSize(new Dimension(WIDTH, HEIGHT + RAISE));
	}

	protected void paintComponent(Graphics g)
	{
		int y = (myCard != null && myCard.isSelected()) ? 0 : RAISE;
		g.setColor(Color.WHITE);
		g.fillRoundRect(0, y, WIDTH - 1, HEIGHT - 1, 8, 8);
		g.setColor(Color.BLACK);
		g.drawRoundRect(0, y, WIDTH - 1, HEIGHT - 1, 8, 8);
		if(myCard == null || !showFace)
		{
			g.setColor(new Color(40, 60, 150));
			g.fillRoundRect(4, y + 4, WIDTH - 9, HEIGHT - 9, 6, 6);
			return;
		}
		if(myCard.getSuit() == Card.DIAMOND || myCard.getSuit() == Card.HEART)
			g.setColor(Color.RED);
		g.setFont(new Font("SansSerif", Font.BOLD, 14));
		g.drawString(myCard.textValue(), 4, y + 16);
		// The suit number indexes one character of SUITS, so it must lie in 0 to 3 or substring
		// throws.
		g.drawString(SUITS.substring(myCard.getSuit(), myCard.getSuit() + 1), 4, y + 32);
		g.setFont(new Font("SansSerif", Font.PLAIN, 30));
		g.drawString(SUITS.substring(myCard.getSuit(), myCard.getSuit() + 1), WIDTH / 2 - 6, y + HEIGHT - 16);
	}

	public Card getMyCard() {
		return myCard;
	}
}

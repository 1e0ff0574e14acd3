/*
 * Holds one playing card's suit and value along with display flags (selected, face up, retained,
 * selectable), plus static helpers that build, shuffle, total and edit card arrays. The helpers
 * that add or remove cards return a new array and leave the input array unchanged, while shuffle
 * reorders its argument in place. Values run from 0 to 12 with KING 0, ACE 1 and QUEEN 12, so they
 * are not in playing order.
 */
import java.io.Serializable;
import java.util.Vector;

public class Card implements Serializable {
	private int value;
	private int suit;
	public static final int DIAMOND = 0;
	public static final int CLUB = 1;
	public static final int HEART = 2;
	public static final int SPADE = 3;
	private boolean selected;
	public static final int ACE = 1;
	public static final int KING = 0;
	public static final int QUEEN = 12;
	public static final int JACK = 11;
	private boolean faceUp = false;
	private boolean retained;
	private boolean selectable = true;
public Card(int suit, int value) {
	this.suit = suit;
	this.value = value;
}
public Card() {}
public int getValue() {
	return value;
}
public void setValue (int newValue) {
	this.value = newValue;
}
public int getSuit() {
	return suit;
}
public void setSuit(int suit) {
	this.suit = suit;
}
public static Card[] createDeck() {
	Card[] deck = new Card[52];
	int index=0;

	// Value i and suit j go to slot i*4+j, so the four suits of each value sit together, starting
	// with the kings.
	for (int i=0; i<13; i++)
		for (int j=0;j<4; j++) {
			index=i*4+j;
			deck[index] = new Card (j,i);
		}
	return deck;
}

/**
 * Shuffle cards
 */
public static void shuffle(Card[] cards) {
	int numOfCards = cards.length;
	Card temp=null;
	// Swaps each slot with a random slot at or after it (a Fisher–Yates shuffle), so every card
	// can end up anywhere.
	for(int i=0; i<numOfCards; i++) {
		int r = i + (int)(Math.random()*(numOfCards-i));
		temp = cards[r];
		cards[r] = cards[i];
		cards[i] = temp;
	}
}
/**
 * Kings, jacks and queens count 10 and other cards their value. Aces are added last: each counts 1
 * except the final one, which counts 11 when the running total is below 11. Example: A, A, 9 gives
 * 9+1+11 = 21.
 */
public static int getTotal(Card[] cards) {
	int total = 0;int aces = 0;
	for (int i=0;i<cards.length;i++) {
		if (cards[i].getValue()==0 || cards[i].getValue()>10)
			total+=10;
		else if (cards[i].getValue()==1)
			aces++;
		else
			total+=cards[i].getValue();
	}
	for(int i=0;i<aces;i++) {
		if (total<11 && i==aces-1) 
			total+=11;
		else
			total+=1;
	}
	return total;
}
public static Card[] addCardToHand(Card card, Card[] hand) {
	Card[] temp = new Card[hand.length+1];
	System.arraycopy(hand,0,temp,0,hand.length);
	temp[hand.length] = card;
	return temp;
}
/**
 * @return Returns the selected.
 */
public boolean isSelected() {
	return selected;
}
/**
 * @param selected The selected to set.
 */
public void setSelected(boolean selected) {
	this.selected = selected;
}
/**
 * @return Returns the faceUp.
 */
public boolean isFaceUp() {
	return faceUp;
}
/**
 * @param faceUp The faceUp to set.
 */
public void setFaceUp(boolean faceUp) {
	this.faceUp = faceUp;
}
/**
 * @return Returns the retained.
 */
public boolean isRetained() {
	return retained;
}
/**
 * @param retained The retained to set.
 */
public void setRetained(boolean retained) {
	this.retained = retained;
}
public static Card[] removeCardsOfThisValue (int value, Card[] cards) {
	if (cards==null) return null;
	Vector temp = new Vector();
	for (int i=0;i<cards.length;i++)
		if (cards[i].getValue()!=value)
			temp.add(cards[i]);
	return Utility.vectorToCardArray(temp);
}
public boolean isSelectable() {
	return selectable;
}
public void setSelectable(boolean newSelectable) {
	selectable = newSelectable;
}
/**
 * A null argument counts as empty, and the hand's cards come before the added ones.
 */
public Card[] addCardsToHand(Card[] cards, Card[] hand) {
	if (cards==null)
		cards = new Card[0];
	if (hand==null)
		hand= new Card[0];
	Card[] retVal = new Card[hand.length+cards.length];
	System.arraycopy(hand,0,retVal,0,hand.length);
	System.arraycopy(cards,0,retVal,hand.length,cards.length);
	return retVal;
}
public String textValue() {
	if (value == Card.ACE)
		return "A";
	else if (value == Card.KING)
		return "K";
	else if (value == Card.QUEEN)
		return "Q";
	else if (value == Card.JACK)
		return "J";
	else
		return String.valueOf(value);
}
/**
 * Vector.remove drops the first element equal to card. Card does not override equals, so only that
 * same object matches, and a card that is absent leaves an unchanged copy.
 */
public static Card[] removeCard(Card card, Card[] cards) {
	Vector temp = Utility.arrayToVector(cards);
	temp.remove(card);
	return Utility.vectorToCardArray(temp);
}
}

/*
 * Packs cards into ints for transfer and back, and converts between Vectors and arrays.
 * enumsToCards restores the value, suit and three flags that cardsToEnums wrote, and the two
 * vector helpers chain through the array forms.
 */
import java.util.Vector;

/**
 * Static helpers for cards. Cards cross RMI as ints: value*4+suit, plus flags for selected,
 * face up and retained. A null array or vector stays null.
 */
public class Utility
{
	private static final int SELECTED = 64;
	private static final int FACEUP = 128;
	private static final int RETAINED = 256;

	public static Card[] vectorToCardArray(Vector cards)
	{
		if(cards == null) return null;
		Card[] retVal = new Card[cards.size()];
		// retVal is sized exactly, so toArray fills it in place; a Vector holding anything but
		// Cards throws ArrayStoreException.
		cards.toArray(retVal);
		return retVal;
	}

	public static Vector arrayToVector(Card[] cards)
	{
		if(cards == null) return null;
		Vector retVal = new Vector(cards.length);
		for(int i = 0; i < cards.length; i++)
			retVal.add(cards[i]);
		return retVal;
	}

	public static int[] cardsToEnums(Card[] cards)
	{
		if(cards == null) return null;
		int[] retVal = new int[cards.length];
		for(int i = 0; i < cards.length; i++)
		{
			retVal[i] = cards[i].getValue() * 4 + cards[i].getSuit();
			if(cards[i].isSelected()) retVal[i] += SELECTED;
			if(cards[i].isFaceUp()) retVal[i] += FACEUP;
			if(cards[i].isRetained()) retVal[i] += RETAINED;
		}
		return retVal;
	}

	public static Card[] enumsToCards(int[] cardEnums)
	{
		if(cardEnums == null) return null;
		Card[] retVal = new Card[cardEnums.length];
		for(int i = 0; i < cardEnums.length; i++)
		{
			// %4 gives the suit, and %SELECTED strips the flag bits, all multiples of 64, before
			// /4 gives the value; e.g. value 9, suit 2, face up packs to 166, then 166%64=38 and
			// 38/4=9. Values must stay under 16 for this to hold.
			retVal[i] = new Card(cardEnums[i] % 4, (cardEnums[i] % SELECTED) / 4);
			retVal[i].setSelected((cardEnums[i] & SELECTED) != 0);
			retVal[i].setFaceUp((cardEnums[i] & FACEUP) != 0);
			retVal[i].setRetained((cardEnums[i] & RETAINED) != 0);
		}
		return retVal;
	}

	public static int[] cardVectorToEnums(Vector cards)
	{
		return cardsToEnums(vectorToCardArray(cards));
	}

	public static Vector enumsToCardVector(int[] cardEnums)
	{
		return arrayToVector(enumsToCards(cardEnums));
	}
}

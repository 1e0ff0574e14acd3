/*
 * Runs one Big Two style climbing card game on top of Game and Table. startGame deals thirteen
 * cards to each player, sorts each hand and gives the first turn to the player whose lowest card
 * ranks lowest. proceedGameVector then takes each play or pass, moves the turn round the players
 * who have not folded, and ends the game once a hand is empty. Every card combination is reduced
 * to one int score, where getRank places the high card inside a band of 100 per hand type, so
 * comparing two scores orders two plays. The getHighest helpers expect a hand already sorted by
 * sortRank, because they look for equal values in adjacent slots.
 */
import java.util.Vector;

public class Big2 extends Game {

	/**
	 * Offsets that getRank adds so each hand type gets its own band. Singles score 12 to 63, so a
	 * pair starts at 112 and a four of a kind at 712. enSingle is zero, so singles use the bare
	 * card rank.
	 */
	public static final int enPair = 100;
	public static final int en3ofaKind = 300;
	public static final int en4ofaKind = 700;
		
	/**
	 * Flushes use a different formula in getRank and score 503 to 527, which still falls between
	 * straights and full houses.
	 */
	public static final int enFlush = 500;
	public static final int enFullHouse = 600;
	public static final int enSingle =0;
	
	public static final int enStraight = 400;
	public static final int enStraightFlush = 800;
	public static final int en2Pair = 200;

public Big2() {super();}
public Big2(Table table) {
	super(table);
}
/**
 * Hides the deck, marks the game over and enables menus 2 and 1 again. A high score update happens
 * only in game mode 2.
 */
public void endGame() {
	table.showDeck(false);
	setGameOver(true);
	table.enableMenu(2);
	table.enableMenu(1);
	if (table.getPlayDialog()!=null)
		table.getPlayDialog().setVisible(false);

	if (table.getGameMode()==2)
		table.highScoreUpdate();
}
public void proceedGame(Card[] cards) {
}
/**
 * setWaitingForClients(true) holds only while checkPlayers runs and is cleared on both outcomes.
 * If the check fails the method returns false and deals nothing.
 */
public boolean startGame() {
	initDeck();
	setCardsPlayed(null);
	currentPlayerIndex = -1;
	gameFinished=false;
	gameOver=false;
	level = table.getLevel();
	setWaitingForClients(true);
	if (!checkPlayers()) {
		table.updateStatus("Game Aborted",3);
		setWaitingForClients(false);
		return false;
	}
	setWaitingForClients(false);
	
	boolean nameSet = false;
	if (table.getName()!=null)
		nameSet = true;
	table.updateCardHeap(null);
	table.highlightAllPlayers(false);
	for (int i=0;i<players.length;i++) {
		players[i].init();	
		players[i].setGame(this);
		// Each player gets thirteen cards. sortRank then puts the hand in ascending single-card
		// order, which the start-player search below relies on.
		Card[] hand = new Card[] {dealCard(null),dealCard(null),dealCard(null),dealCard(null),dealCard(null),
								dealCard(null),dealCard(null),dealCard(null),dealCard(null),dealCard(null),
								dealCard(null),dealCard(null),dealCard(null)};
		sortRank(hand);
		players[i].setHand(hand);
		table.updatePanel(i);
		// The table is given the first human player's name, and only if it had no name yet.
		if (!nameSet && players[i] instanceof HumanPlayer) {
			table.setName(players[i].getName());
			nameSet = true;
		}
	}
	// After sorting, hand[0] is each player's lowest card, and the player whose lowest card ranks
	// lowest leads. 100 is above every single rank (the highest is 63), so the first player
	// checked always replaces it. Example: the 3 of diamonds scores 3*4+0 = 12, the lowest
	// possible.
	int tempInt = 100;
	for (int i=0;i<players.length;i++) {
		int k = getRank(enSingle,players[i].getHand()[0]);
		if (k<tempInt) {
			currentPlayerIndex = i;
			tempInt = k;
		}
	}
	setGameOver(false);
	table.showDeck(true);
	if (table.getResultDialog()==null)
		table.setResultDialog(new ResultDialog(table,false));
	table.getResultDialog().setGame(this);
	table.getResultDialog().updateScores();
	table.getResultDialog().show();
	if (table.getStatusDialog()==null)
		table.showDialog(1);
	table.updateStatus("",2);
	table.updateStatus("New Big2 game started",2);
	currentPlayer = players[currentPlayerIndex];
	table.updateStatus(players[currentPlayerIndex].getName()+"'s turn to play." ,1);
	// The opening lead gets the base 100 with no heap score added, the same as a fresh round in
	// proceedGameVector.
	currentPlayer.playCards(100);

	return true;

}
/**
 * A non-null vector is a play: it becomes the new heap and makes this player the last raiser. null
 * is a pass. Afterwards the game either ends because this player's hand is empty, or the turn
 * moves on.
 */
public void proceedGameVector(Vector cardVector) {

	if (cardVector!=null) {
		Card[] cards = Utility.vectorToCardArray(cardVector);
		setLastToRaiseIndex(currentPlayerIndex);
		setCardHeap(cardVector);
		table.updateCardHeap(cardVector);
		table.updatePanel(currentPlayerIndex);
		table.updateStatusPlay(currentPlayer.getName(),cards);
	}
	else
		table.updateStatus(currentPlayer.getName()+" passes",2);
	int playersLeft = 0;
	boolean lastPlayerFinished = false;
	if (currentPlayer.getHand().length==0) {
		currentPlayer.setWins(currentPlayer.getWins()+1);
		playersLeft = updateScores();
		currentPlayer.setFold(true);
		lastPlayerFinished = true;
		table.updateStatus(currentPlayer.getName()+" wins!!!",3);
		table.highlightPlayer(currentPlayer.getPosition(),true);
		endGame();
	}
	else {
		// Steps forward by index, wrapping to 0, and skips folded players. The loop needs at least
		// one player who has not folded.
		do {
			if (currentPlayerIndex<players.length-1)
				currentPlayerIndex++;
			else
				currentPlayerIndex = 0;
		} while (players[currentPlayerIndex].isFold());
		currentPlayer = players[currentPlayerIndex];

		table.updateStatus(players[currentPlayerIndex].getName()+"'s turn to play." ,1);
		// If the turn is back at the last raiser, everyone else passed, so the heap is cleared and
		// the player gets the bare base of 100. Otherwise the heap's score is added. Example: a
		// heap of two 9s topped by a heart scores 9*4+2+100 = 138, giving 238.
		int offSet = 0;
		if (currentPlayerIndex!=getLastToRaiseIndex() && lastPlayerFinished==false)
			offSet = getScore(Utility.vectorToCardArray(getCardHeap()));
		else
			table.updateCardHeap(null);
		currentPlayer.playCards(100+offSet);
	}
}
/**
 * Maps the card value so that 3 is lowest and 2 is highest: J, Q, K, A and 2 become 11 to 15.
 * Outside flushes the result is value times 4 plus suit, so suit breaks ties (2 of spades = 15*4+3
 * = 63). For flushes it is suit times 4 plus value, so suit counts first: a flush topped by the
 * king of clubs gives 13+4+500 = 517.
 */
public static int getRank(int handType, Card highCard) {
	int rank=0;

	if (handType==enFlush) {
		if (highCard.getValue()==Card.JACK) 
			rank = 11+(highCard.getSuit()*4) + handType;
		else if (highCard.getValue()==Card.QUEEN)
			rank = 12+(highCard.getSuit()*4) + handType;
		else if (highCard.getValue()==Card.KING)
			rank = 13+(highCard.getSuit()*4) + handType;
		else if (highCard.getValue()==Card.ACE)
			rank = 14+(highCard.getSuit()*4) + handType;
		else if (highCard.getValue()==2)
			rank = 15+(highCard.getSuit()*4) + handType;
		else
			rank = highCard.getValue()+(highCard.getSuit()*4) + handType;
	}
	else {
		if (highCard.getValue()==Card.JACK) 
			rank = 11*4 +highCard.getSuit() + handType;
		else if (highCard.getValue()==Card.QUEEN)
			rank = 12*4+highCard.getSuit() + handType;
		else if (highCard.getValue()==Card.KING)
			rank = 13*4+highCard.getSuit() + handType;
		else if (highCard.getValue()==Card.ACE)
			rank = 14*4+highCard.getSuit() + handType;
		else if (highCard.getValue()==2)
			rank = 15*4+highCard.getSuit() + handType;
		else
			rank = highCard.getValue()*4+highCard.getSuit() + handType;
	}

	return rank;
}
/**
 * Picks the test by card count. Five cards are tried from the strongest type down and the first
 * positive result is kept; otherwise the straight test's result, possibly -1, is returned. Three,
 * two and one cards use the matching test. null and any other length score 0, and is2Pair is never
 * tried.
 */
public static int getScore(Card[] hand) {
	int rank = 0;

	if (hand == null) return rank;
	if (hand.length == 5) {
		rank = isStraightFlush(hand);
		if (rank>0) return rank;

		rank = is4ofaKind(hand);
		if (rank>0) return rank;

		rank = isFullHouse(hand);
		if (rank>0) return rank;

		rank = isFlush(hand);
		if (rank>0) return rank;

		rank = isStraight(hand);
		return rank;
	}
	else if (hand.length == 3)
		return is3ofaKind(hand);
	else if (hand.length == 2) 
		return isPair(hand);
	else if (hand.length == 1)
		return isSingle(hand);
	return rank;
}

/**
 * Each card i is compared only up to its first later match. The rank of card i is stored unless it
 * is already in pairs. The highest stored rank is returned when more than one rank was stored,
 * else -1.
 */
public static int is2Pair(Card[] hand) {
	int retVal = -1;
	int highCard = -1;
	int[] pairs = new int[hand.length];
	int pairsFound = 0;
	for (int i=0; i<hand.length-1;i++) {
		for (int j=i+1;j<hand.length;j++) {
			if (hand[i].getValue()==hand[j].getValue()) {
				int k;
				for (k=0;k<pairsFound;k++)
					if (getRank(en2Pair,hand[i])==pairs[k])
						break;
				if (k==pairsFound) { //found new pair
					pairs[k] = getRank(en2Pair,hand[i]);
					if (pairs[k]>highCard)
						highCard = pairs[k];
					pairsFound++;
				}
				break;
			}
		}
	}
	if (pairsFound>1)
		retVal = highCard;
	return retVal;
}

/**
 * A card with two later cards of the same value marks a three of a kind, scored by that earlier
 * card. The highest such score is kept, and -1 means none was found.
 */
public static int is3ofaKind(Card[] hand) {
	int retVal = -1;
	int rank = -1;
	for (int i=0; i<hand.length-2;i++) {
		boolean pairFound = false;//assume pair of i not yet found
		for (int j=i+1;j<hand.length;j++) {
			if (hand[i].getValue()==hand[j].getValue()) {
				if (pairFound) { //another one found
					rank = getRank(en3ofaKind,hand[i]);
					if (rank>retVal) //keep the highest rank
						retVal = rank;
				}
				else //pair found now
					pairFound = true;
			}
		}
	}
	return retVal;
}

/**
 * Same scan as is3ofaKind but needing three later matches. The score comes from the earliest of
 * the four cards in array order.
 */
public static int is4ofaKind(Card[] hand) {
	int retVal = -1;
	int rank = -1;
	for (int i=0; i<hand.length-3;i++) {
		boolean pairFound = false;//assume pair of i not yet found
		boolean trioFound = false;
		for (int j=i+1;j<hand.length;j++) {
			if (hand[i].getValue()==hand[j].getValue()) {
				if (trioFound) {
					rank = getRank(en4ofaKind,hand[i]);
					if (rank>retVal) //keep the highest rank
						retVal = rank;

				}
				else if (pairFound) {
					trioFound = true;

				}
				else		//pair found now
					pairFound = true;

			}
		}
	}
	return retVal;
}
/**
 * Any suit change between neighbouring cards returns -1. Otherwise the card with the highest
 * single rank decides the flush score.
 */
public static int isFlush(Card[] hand) {
	Card highCard = hand[0];
	int retVal = -1;
	for (int i=1;i<hand.length;i++) {
		if (hand[i].getSuit()!=hand[i-1].getSuit()) return retVal;
		if (getRank(enSingle,hand[i])>getRank(enSingle,highCard)) 
			highCard = hand[i];
	}
	return getRank(enFlush, highCard);
}
/**
 * Moves the three-of-a-kind score into the full-house band, so the trio alone decides the result.
 * Example: three 8s topped by the 8 of spades score 8*4+3+300 = 335, and 335-300+600 = 635.
 */
public static int isFullHouse(Card[] hand) {
	int retVal = -1;
	if (is2Pair(hand)>0) {
		int temp = is3ofaKind(hand);
		if (temp>0)
			retVal = temp - en3ofaKind + enFullHouse;
	}
	return retVal;
}
/**
 * Scores each pair of equal-value cards by its later card and keeps the highest. For a two-card
 * hand that is the second card's rank.
 */
public static int isPair(Card[] hand) {
	int retVal = -1;
	int rank = -1;
	for (int i=0; i<hand.length-1;i++) 
		for (int j=i+1;j<hand.length;j++)
			if (hand[i].getValue()==hand[j].getValue()) {
				rank = getRank(enPair,hand[j]);
				if (rank>retVal)
					retVal = rank;
			}
	return retVal;
}
/**
 * Sorts the caller's array in place first. For five cards only slots 0 to 2 must rise by one. Then
 * 3-4-5-A-2 and 3-4-5-6-2 score by the card in slot 2, and any other straight needs slots 2 to 4
 * consecutive and scores by its top card. Example: 4 5 6 7 8 scores by the 8, while J Q K A 2
 * returns -1 because a 2 has comparative value 2.
 */
public static int isStraight(Card[] hand) {
	int retVal = -1;
	sortRank(hand);
	for (int i=1;i<hand.length-2;i++) // -2 because 345A2 = A345S
		if (getComparativeValue(hand[i])!=getComparativeValue(hand[i-1])+1) 
			return retVal;
	if (hand[hand.length-1].getValue()==2 && hand[hand.length-2].getValue()==Card.ACE && hand[0].getValue()==3) //345A2
		return getRank(enStraight,hand[hand.length-3]);
	else if (hand[hand.length-1].getValue()==2 && hand[hand.length-2].getValue()==6 && hand[0].getValue()==3) //3456-2
		return getRank(enStraight,hand[hand.length-3]);
	else if (getComparativeValue(hand[hand.length-1])==getComparativeValue(hand[hand.length-2])+1 &&
		getComparativeValue(hand[hand.length-2])==getComparativeValue(hand[hand.length-3])+1)
		return getRank(enStraight,hand[hand.length-1]);
	return retVal;
}
/**
 * Requires a flush, then moves the straight score into the straight-flush band. The result
 * therefore ranks by the straight's high card, not by the flush formula.
 */
public static int isStraightFlush(Card[] hand) {
	int retVal = -1;
	if (isFlush(hand)>0) {
		int temp = isStraight(hand);
		if (temp>0)
			retVal = temp - enStraight + enStraightFlush;
	}
	return retVal;
}
/**
 * Returns the highest single rank among the cards and reads hand[0], so it expects at least one
 * card.
 */
public static int isSingle(Card[] hand) {
	int retVal=getRank(enSingle,hand[0]);
	for (int i=1;i<hand.length;i++)
		if (getRank(enSingle,hand[i])>retVal)
			retVal = getRank(enSingle,hand[i]);
	return retVal;
}
/**
 * sorts by single-card rank - insertion sort
 */
public static void sortRank(Card[] hand) {
	// Each card is inserted before the first already-sorted card that ranks higher, giving
	// ascending order with 2s last; the array is then overwritten in place. hand[0] is read
	// unconditionally, so an empty array fails.
	Vector temp = new Vector(hand.length);
	int cardsSorted=1;
	temp.add(hand[0]);
	for (int i=1;i<hand.length;i++) {
		boolean isInserted = false;
		for(int j=0;j<cardsSorted;j++)
			if (getRank(enSingle,hand[i])<getRank(enSingle,(Card)temp.get(j))) {
				temp.add(j,hand[i]);
				cardsSorted++;
				isInserted = true;
				break;
			}
		if (isInserted == false) {
			temp.add(cardsSorted,hand[i]);
			cardsSorted++;
		}
	}
	for (int i=0;i<hand.length;i++)	
		hand[i]=(Card)temp.get(i);
}
/* takes score and returns number of cards used*/
public static int scoreToCardNum(int score) {
	// Relies on the score bands: singles are below 100, pairs and two pairs below 300, three of a
	// kind below 400, and everything from straights up uses five cards.
	if (score == 0)		return 0;
	else if (score < enPair)	return 1;
	else if (score < en3ofaKind)	return 2;
	else if (score < enStraight)	return 3;
	else				return 5;
}
/**
 * Unlike getRank, this leaves 2 as 2 and counts A as 14, so it only orders cards for straights. A
 * null card gives -1.
 */
public static int getComparativeValue(Card card) {
	if (card==null) return -1;
	if (card.getValue()==Card.ACE) return 14;
	else if (card.getValue()==Card.KING) return 13;
	else if (card.getValue()==Card.QUEEN) return 12;
	else if (card.getValue()==Card.JACK) return 11;
	return card.getValue();
}
/**
 * The current player collects one point for each card left in every other hand, and those players
 * lose the same amount. Five more points are added if every other player still holds cards.
 * Example: with four players holding 3, 5 and 7 cards, the winner gains 15+5 = 20. Uses the result
 * dialog that startGame creates.
 */
public int updateScores() {
	int unfinished=0;
	for (int i=0;i<players.length;i++) {
		int x = players[i].getHand().length;
		if (x>0) {
			currentPlayer.setProfit(currentPlayer.getProfit()+x);
			players[i].setProfit(players[i].getProfit()-x);
			unfinished++;
		}
	}
	if (unfinished==players.length-1) //got a clean sweep
		currentPlayer.setProfit(currentPlayer.getProfit()+5);
	table.getResultDialog().updateScores();
	return unfinished;
}
/**
 * Each card becomes a value mark plus a suit letter, followed by a space, for example "3D QS ".
 * Any value not listed prints as 2 and any suit not listed as C. null gives an empty string.
 */
public static String handToText (Card[] hand) {
	String cardname="";
	String retVal = "";
	if (hand == null)	return retVal;
	for (int i=0;i<hand.length;i++) {
		int value = hand[i].getValue();
		int suit = hand[i].getSuit();
		if (value == 3)
			cardname="3";
		else if (value == 4) 
			cardname="4";
		else if (value == 5) 
			cardname="5";
		else if (value == 6) 
			cardname="6";
		else if (value == 7) 
			cardname="7";
		else if (value == 8) 
			cardname="8";
		else if (value == 9)
			cardname="9";
		else if (value == 10)
			cardname="10";
		else if (value == Card.JACK)
			cardname="J";
		else if (value == Card.QUEEN)
			cardname="Q";
		else if (value == Card.KING)
			cardname="K";
		else if (value == Card.ACE)
			cardname="A";
		else
			cardname="2";

		if (suit == Card.SPADE)
			cardname+="S";
		else if (suit == Card.DIAMOND)
			cardname+="D";
		else if (suit == Card.HEART)
			cardname+="H";
		else 
			cardname+="C";
		retVal+=cardname + " ";

	}
	return retVal;
}
/* Returns the highest X cards for any playable hand.
Returns null if none is found.
*/
public static Card[] getHighest5(Card[] hand) {//4 of a kind, full house, flush, straight
	boolean found=false;
	for (int i=hand.length-1;i>=3;i--)
		if (hand[i].getValue()==hand[i-1].getValue() && //4 of a kind
			hand[i].getValue()==hand[i-2].getValue() &&
			hand[i].getValue()==hand[i-3].getValue())
		{
			// The fifth card is the hand's lowest card, unless the four fill slots 0 to 3, in
			// which case slot 4 is taken.
			Card lastCard;
			if (i==3)
				lastCard = hand[4];
			else
				lastCard = hand[0];
			Card[] retVal =
				new Card[]{hand[i],hand[i-1],hand[i-2],hand[i-3],lastCard};
			return retVal;
		}
	for (int i=hand.length-1;i>=2;i--)
		if (hand[i].getValue()==hand[i-1].getValue() && //3 of a kind
			hand[i].getValue()==hand[i-2].getValue())
		{
			// The pair is searched from the bottom, so the lowest adjacent pair of another value
			// completes the full house. If there is none, the next lower trio is tried.
			for (int j=0;j<hand.length-1;j++) 
				if (hand[j].getValue()==hand[j+1].getValue() &&//2 of a kind
						hand[j].getValue()!=hand[i].getValue())
				{
					Card[] retVal =
						new Card[]{hand[i],hand[i-1],hand[i-2],hand[j],hand[j+1]};
					return retVal;
				}
		}
	Vector spades = new Vector();
	Vector hearts = new Vector();
	Vector clubs = new Vector();
	Vector diamonds = new Vector();
	// Scanning from the top leaves each suit list in descending order, so its first five are that
	// suit's highest cards. Suits are tried in the order spades, hearts, clubs, diamonds, not by
	// flush strength.
	for (int i=hand.length-1;i>=0;i--) {
		if (hand[i].getSuit()==Card.SPADE)
			spades.add(hand[i]);
		else if (hand[i].getSuit()==Card.HEART)
			hearts.add(hand[i]);
		else if (hand[i].getSuit()==Card.CLUB)
			clubs.add(hand[i]);
		else 
			diamonds.add(hand[i]);
	}
	if (spades.size()>=5)
		{
			Card[] retVal = new Card[] {
				(Card)spades.get(0),(Card)spades.get(1),(Card)spades.get(2),(Card)spades.get(3),(Card)spades.get(4)};
			return retVal;
		}
	else if (hearts.size()>=5)
	{
		Card[] retVal = new Card[] {
			(Card)hearts.get(0),(Card)hearts.get(1),(Card)hearts.get(2),(Card)hearts.get(3),(Card)hearts.get(4)};
		return retVal;
	}
	else if (clubs.size()>=5)
	{
		Card[] retVal = new Card[] {
			(Card)clubs.get(0),(Card)clubs.get(1),(Card)clubs.get(2),(Card)clubs.get(3),(Card)clubs.get(4)};
		return retVal;
	}
	else if (diamonds.size()>=5)
	{
		Card[] retVal = new Card[] {
			(Card)diamonds.get(0),(Card)diamonds.get(1),(Card)diamonds.get(2),(Card)diamonds.get(3),(Card)diamonds.get(4)};
		return retVal;
	}
	// The straight search runs from the top and returns the first five consecutive distinct
	// values, highest first.
	Vector temp = new Vector();
	int num=0;
	int lastVal=0;
	for (int i=hand.length-1;i>=0;i--) { //check straight
		int cardVal = getComparativeValue(hand[i]);
		// The run is built downward; a second card of the same value is passed over, and a break
		// in sequence starts the run again from the breaking card.
		if (cardVal==lastVal && num!=0) //pair
			continue;
		if (cardVal!=lastVal-1 && num!=0) { //non-consec
			num=0;
			temp.clear();
		}
		if (cardVal!=2 || num!=0) { //a 2 cannot start a run
			num++;
			lastVal = cardVal;
			temp.add(hand[i]);
			if (temp.size()==5) {
				return Utility.vectorToCardArray(temp);
			}
		}
	}
	return null;
}
/**
 * Returns the highest trio of adjacent equal values in a sorted hand, or null.
 */
public static Card[] getHighest3(Card[] hand) {
	for (int i=hand.length-1;i>=2;i--) 
		if (hand[i].getValue()==hand[i-1].getValue() && //3 of a kind
			hand[i].getValue()==hand[i-2].getValue())
		{
			Card[] retVal =
				new Card[]{hand[i],hand[i-1],hand[i-2]};
			return retVal;
		}
	return null;
}
/**
 * Returns the highest pair of adjacent equal values in a sorted hand, or null.
 */
public static Card[] getHighest2(Card[] hand) {
	for (int i=hand.length-1;i>0;i--)
		if (hand[i].getValue()==hand[i-1].getValue()) //2 of a kind
		{
			Card[] retVal = new Card[]{hand[i],hand[i-1]};
			return retVal;
		}
	return null;
}
}

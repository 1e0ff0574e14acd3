/**
 * A seat at the table. ComputerPlayer and RemotePlayer decide the moves; wins and profit run on
 * from game to game, the rest is reset by init() for each game.
 */
public abstract class Player
{
	/**
	 * Never null as set by setHand or init: a missing hand is an empty array, which isFold reads
	 * as folded.
	 */
	private Card[] hand = new Card[0];
	private String name;
	private int position;
	protected Game game;
	private boolean fold;
	private int wins;
	private int profit;
	private int gameScore;
	/**
	 * Protected, so subclasses may change it without the setter; init sets it back to zero for
	 * each game.
	 */
	protected int myBet;
	private int numOfCardsDrawn;
	private int raiseCount;
	private int raiseTotal;
	protected boolean moving;
	protected boolean hasMoved;
	/**
	 * Has a getter but no setter here, so only init or subclasses through the protected field
	 * write it.
	 */
	protected boolean betting;
	/**
	 * Survives init; Game.checkPlayers reports false while any seat has this flag, and Table.join
	 * hands such a seat to a joining table.
	 */
	private boolean removed;

	public Player() {}

	public Player(Card[] hand, String name)
	{
		// Goes through setHand, so a null hand array is stored as an empty one.
		this.setHand(hand);
		this.name = name;
	}

	public Player(Card[] hand)
	{
		this.setHand(hand);
	}

	public Player(String name)
	{
		this.name = name;
	}

	public abstract Card[] playCards(int numOfCards);

	public abstract void bet(int pot, int bet, int maxRaise);

	/**
	 * Resets what one game uses; wins and profit are kept.
	 */
	public void init()
	{
		// Assigned directly rather than through setHand, since a fresh empty array needs no null
		// check.
		hand = new Card[0];
		fold = false;
		gameScore = 0;
		myBet = 0;
		raiseCount = 0;
		raiseTotal = 0;
		numOfCardsDrawn = 0;
		moving = false;
		hasMoved = false;
		betting = false;
	}

	public void removeCardsFromHand(Card[] cards)
	{
		// Copies the hand into a vector and removes, for each given card, the first element equal
		// to it; cards not in the hand are skipped, and a null array throws NullPointerException.
		java.util.Vector temp = Utility.arrayToVector(hand);
		for(int i = 0; i < cards.length; i++)
			temp.remove(cards[i]);
		hand = Utility.vectorToCardArray(temp);
	}

	public Card[] getHand() {
		return hand;
	}

	/**
	 * A null hand is kept as an empty one.
	 */
	public void setHand(Card[] hand) {
		this.hand = (hand == null) ? new Card[0] : hand;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public Game getGame() {
		return game;
	}

	public void setGame(Game game) {
		this.game = game;
	}

	/**
	 * Folding empties the hand, so an empty hand counts as folded too.
	 */
	public boolean isFold() {
		return fold || hand.length == 0;
	}

	/**
	 * Only marks the fold; the hand is left as it is, and an empty hand reads as folded whatever
	 * this flag holds.
	 */
	public void setFold(boolean fold) {
		this.fold = fold;
	}

	public int getWins() {
		return wins;
	}

	public void setWins(int wins) {
		this.wins = wins;
	}

	public int getProfit() {
		return profit;
	}

	public void setProfit(int profit) {
		this.profit = profit;
	}

	public int getGameScore() {
		return gameScore;
	}

	public void setGameScore(int gameScore) {
		this.gameScore = gameScore;
	}

	public int getMyBet() {
		return myBet;
	}

	public void setMyBet(int myBet) {
		this.myBet = myBet;
	}

	public int getNumOfCardsDrawn() {
		return numOfCardsDrawn;
	}

	public void setNumOfCardsDrawn(int numOfCardsDrawn) {
		this.numOfCardsDrawn = numOfCardsDrawn;
	}

	public int getRaiseCount() {
		return raiseCount;
	}

	public void setRaiseCount(int raiseCount) {
		this.raiseCount = raiseCount;
	}

	public int getRaiseTotal() {
		return raiseTotal;
	}

	public void setRaiseTotal(int raiseTotal) {
		this.raiseTotal = raiseTotal;
	}

	public boolean isMoving() {
		return moving;
	}

	public void setMoving(boolean moving) {
		this.moving = moving;
	}

	public boolean isHasMoved() {
		return hasMoved;
	}

	public void setHasMoved(boolean hasMoved) {
		this.hasMoved = hasMoved;
	}

	public boolean isBetting() {
		return betting;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void setRemoved(boolean removed) {
		this.removed = removed;
	}
}

import java.util.Vector;

/**
 * A card game for the four seats of a Table. Poker and Big2 extend it.
 */
public abstract class Game
{
	protected Table table;
	protected Player[] players;
	protected Player currentPlayer;
	protected int currentPlayerIndex;
	/**
	 * Starts at -1.
	 */
	protected int lastToRaiseIndex = -1;
	protected int roundsPlayed;
	protected int level;
	protected boolean gameFinished;
	protected boolean gameOver;
	protected int pot;
	protected int bet;
	protected int ante = -1;
	protected int maxRaise = -1;
	protected Player winner;

	/**
	 * Empty until initDeck, so dealCard returns null and peek an empty array before it.
	 */
	private Card[] deck = new Card[0];
	private int nextCard;
	private Vector cardHeap;
	private boolean waitingForClients;

	public Game()
	{
		// Four seats, one for each panel of the Table.
		players = new Player[4];
	}

	public Game(Table table)
	{
		this();
		this.table = table;
	}

	public Game(Player[] players)
	{
		this.players = players;
	}

	public Game(Table table, Player[] players)
	{
		this.table = table;
		this.players = players;
	}

	public abstract boolean startGame();

	public abstract void endGame();

	public abstract void proceedGame(Card[] cards);

	/**
	 * A play of the cards in the vector, or a pass when it is null.
	 */
	public void proceedGameVector(Vector cardVector)
	{
		proceedGame(Utility.vectorToCardArray(cardVector));
	}

	/**
	 * Only games with betting take a bet.
	 */
	public void proceedBetting(int actionCode)
	{
		// Throws unless a subclass takes bets.
		throw new UnsupportedOperationException(getClass().getName() + " has no betting");
	}

	/**
	 * A fresh shuffled deck.
	 */
	public void initDeck()
	{
		deck = Card.createDeck();
		Card.shuffle(deck);
		nextCard = 0;
	}

	/**
	 * The next card off the deck, or null when the deck is empty.
	 */
	public Card dealCard(Player player)
	{
		if(nextCard >= deck.length) return null;
		return deck[nextCard++];
	}

	/**
	 * The next n cards, left on the deck, in the order in which dealCard hands them out.
	 */
	public Card[] peek(int n)
	{
		// Fewer when the deck runs short: with 3 cards left, peek(5) gives 3. The deck is not
		// advanced.
		Card[] retVal = new Card[Math.min(n, getCardsInDeck())];
		System.arraycopy(deck, nextCard, retVal, 0, retVal.length);
		return retVal;
	}

	public int getCardsInDeck()
	{
		return deck.length - nextCard;
	}

	/**
	 * False while a seat is empty or holds a player removed after a disconnect.
	 */
	public boolean checkPlayers()
	{
		for(int i = 0; i < players.length; i++)
		{
			if(players[i] == null || players[i].isRemoved())
				return false;
		}
		return true;
	}

	/**
	 * The player in the next seat, wrapping round to the first.
	 */
	public Player getPlayerAfterThis(Player player)
	{
		int i = 0;
		while(players[i] != player) i++;
		// From the last seat, 3, (3 + 1) % 4 gives seat 0.
		return players[(i + 1) % players.length];
	}

	public boolean isGameOver() {
		return gameOver;
	}

	public void setGameOver(boolean gameOver) {
		this.gameOver = gameOver;
	}

	public void setGameFinished(boolean gameFinished) {
		this.gameFinished = gameFinished;
	}

	public void setWaitingForClients(boolean waitingForClients) {
		this.waitingForClients = waitingForClients;
	}

	public Vector getCardHeap() {
		return cardHeap;
	}

	public void setCardHeap(Vector cardHeap) {
		this.cardHeap = cardHeap;
	}

	/**
	 * The same as setCardHeap.
	 */
	public void setCardsPlayed(Vector cardsPlayed) {
		setCardHeap(cardsPlayed);
	}

	public int getLastToRaiseIndex() {
		return lastToRaiseIndex;
	}

	public void setLastToRaiseIndex(int lastToRaiseIndex) {
		this.lastToRaiseIndex = lastToRaiseIndex;
	}

	public void setCurrentPlayer(Player currentPlayer) {
		this.currentPlayer = currentPlayer;
	}

	public Table getTable() {
		return table;
	}

	public Player[] getPlayers() {
		return players;
	}

	public int getLevel() {
		return level;
	}

	public int getBet() {
		return bet;
	}

	public int getAnte() {
		return ante;
	}

	public void setAnte(int ante) {
		this.ante = ante;
	}

	public void setMaxRaise(int maxRaise) {
		this.maxRaise = maxRaise;
	}
}

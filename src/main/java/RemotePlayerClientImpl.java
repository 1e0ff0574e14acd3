import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * User for table communication between RemotePlayerClientImpl and RemotePlayerHostImpl
 * Should be used to smartly implement GUI commands to GUI.
 */
public class RemotePlayerClientImpl extends UnicastRemoteObject implements RemotePlayerClient
{
	private int myPosition;
	private Table table;
	
	private boolean waiting = false;
	private String moveType;
	
	private RemotePlayerHost remotePlayerHost;
	
	// these two values are for Big2 only
	private int gameType;
	private int scoreToBeat;
	
	public RemotePlayerClientImpl(Table table) throws RemoteException
	{
		this.table = table;
	}
	
	/**
	 * Called by RemotePlayer.playCards()
	 */
	public Card[] playCards(int gameCode) throws RemoteException // blank method
	{
		// codes of 100 and above are Big2 5 card rounds; the rest is the score to beat
		if(gameCode >= 100)	{
			this.setGameType(100);
			this.setScoreToBeat(gameCode - 100);
		}
		else	{	this.setGameType(0);	}

		this.setWaiting(true);
		this.table.disableMenu(1);
		this.table.getPlayerPanel(0).setEnabled(true);
		if(this.getGameType() == 100 && table.isUseDialog())
			this.table.showDialog(2);
		
		return null;
	}

	public int getMyPosition() {
		return myPosition;
	}

	public void setMyPosition(int myPosition) throws RemoteException {
		this.myPosition = myPosition;
		this.table.setUserPosition(myPosition);
	}

	public Table getTable() {
		return table;
	}

	public void setTable(Table table) {
		this.table = table;
	}
	
	/**
	 * Blocks the calling thread on this object while waiting stays true.
	 */
	public synchronized void waitForMove()
	{
		this.setWaiting(true);
		while(this.isWaiting())
		{
			try { wait(); }
			catch(Exception e) { System.out.println("RemotePlayerClientImpl.waitForMove Error: " + e); }
		}
	}
	
	public synchronized void makeMove(String moveType) // typically called by table or manial action
	{
		// A move made outside this player's turn only disables the hand panel.
		if(!this.isWaiting()) 
		{
			this.setWaiting(false);
			this.table.getPlayerPanel(0).setEnabled(false);
			return;
		}
		
		Card[] hand = null;
		
		// if playing from deck then get hand
		if(moveType.equals("deck"))
		{
			CardGraphics cg = null;
			JPanel panel = this.table.getPlayerPanel(0);

			// get the cards in hand
			int numOfCards = 0;
			Card[] temp = new Card[panel.getComponentCount()];
			// Components are read last to first, so the hand is in reverse panel order. Components
			// with no card are skipped, and temp is trimmed to the real count.
			for(int i = panel.getComponentCount() - 1; i >= 0; i--)
			{
				cg = (CardGraphics)panel.getComponent(i);
				
				if(cg.getMyCard() != null)
				{
					temp[numOfCards] = cg.getMyCard();
					numOfCards++;			
				}
			}
			
			hand = new Card[numOfCards];
			System.arraycopy(temp, 0, hand, 0, numOfCards);
			
			// reject more than 3 selected cards in a normal game
			if(this.getGameType() == 0)
			{
				int selectedCount = 0;
				for(int i = 0; i < hand.length; i++)
				{
					if(hand[i].isSelected())
						selectedCount++;
				}

				// Returns with waiting still true and the panel enabled, so the user can pick
				// again.
				if(selectedCount > 3) {
					return;
				}
			}
			else if(this.getGameType() == 100)
			{
				Vector cardsPlayed = new Vector();
				boolean validMove = true;
				
				for(int i = 0; i < hand.length; i++)
				{
					if(hand[i].isSelected())
						cardsPlayed.add(hand[i]);
				}
				
				// if this player is leading the round
				if(this.getScoreToBeat() == 0)
				{
					// check move is a single, pair, triple or 5 card piece
					if((cardsPlayed.size() < 1 || cardsPlayed.size() > 3) && cardsPlayed.size() != 5)	{
						validMove = false;
					}
					
					if(Big2.getScore(Utility.vectorToCardArray(cardsPlayed)) < 1)	{
						validMove = false;
					}
						
				}
				else // if this player is not leading
				{
					validMove = false;
					// check correct number of cards was played
					if(cardsPlayed.size() == Big2.scoreToCardNum(getScoreToBeat()))
					{
						// get score of pieces to be played and check that it beats the scoreToBeat
						if(Big2.getScore(Utility.vectorToCardArray(cardsPlayed)) > this.getScoreToBeat()) {
							validMove = true;
						}
					}
				}
				
				// if move is not valid
				if(!validMove)
				{
					// show warning message
					if(table.isUseDialog()) 
						table.showDialog(2);
					
					return;
				}
			}
		}
		else // if picking leading cards from card heap
		{
			// if player is picking from the card heap rather than deck
			if(this.getGameType() != 100 || this.getScoreToBeat() < 1)
				return;
		}
		
		//  if this method reaches here then proceed
		new RemoteFunctionCaller(this, RemoteFunctionCaller.enPROCEED, hand).start();
		this.table.enableMenu(1);
		
		this.setWaiting(false);
		this.table.getPlayerPanel(0).setEnabled(false);	
	}

	public boolean isWaiting() {
		return waiting;
	}

	public void setWaiting(boolean waiting) {
		this.waiting = waiting;
	}

	public String getMoveType() {
		return moveType;
	}

	public void setMoveType(String moveType) {
		this.moveType = moveType;
	}

	public RemotePlayerHost getRemotePlayerHost() throws RemoteException {
		return remotePlayerHost;
	}

	public void setRemotePlayerHost(RemotePlayerHost remotePlayerHost) throws RemoteException {
		this.remotePlayerHost = remotePlayerHost;
	}
	
	/**
	 * Called by RemotePlayer.bet()
	 */
	public void bet(int pot, int bet, int maxRaise) throws RemoteException
	{
		BetDialog dialog = new BetDialog(this.table, false, this);
		// Property 3 is the player's current bet, parsed as an int.
		dialog.showDialog(pot, bet, Integer.parseInt(remotePlayerHost.getPlayerProperty(3)), maxRaise);
		table.disableMenu(1);
	}

	/**
	 * Called by BetButtonListener.actionPerformed()
	 */
	public void proceedBetting(int actionCode)
	{
		new RemoteFunctionCaller(this, RemoteFunctionCaller.enPROCEEDBETTING, actionCode).start();
		this.table.enableMenu(1);
	}
	
	/**
	 * Asks for the player's name and takes the position from the host.
	 */
	public void init()
	{
		String name = null;
		try
		{
			SetPropertyDialog dialog = new SetPropertyDialog(table, true);
			// Property 1 is the name and property 2 the seat position, as defined by
			// RemotePlayerHostImpl.
			name = dialog.showDialog("Poker", "Your Name: ", remotePlayerHost.getPlayerProperty(1));
			remotePlayerHost.setPlayerProperty(1, name);
			
			this.setMyPosition(Integer.parseInt(remotePlayerHost.getPlayerProperty(2)));
			
			table.setName(name);
		}
		catch(Exception e) { System.out.println("RemotePlayerClientImpl.init() error: " + e); }
	}

	public int getGameType() {
		return gameType;
	}

	public void setGameType(int gameType) {
		this.gameType = gameType;
	}

	public int getScoreToBeat() {
		return scoreToBeat;
	}

	public void setScoreToBeat(int scoreToBeat) {
		this.scoreToBeat = scoreToBeat;
	}
}

import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Use to make suggestions to Server.
 * Receives suggestions from Client to be played through proceed() method.
 */

public class RemotePlayer extends Player
{
	private RemotePlayerClient myClient = null;
	private boolean hasPassed = false;
	
	public RemotePlayer() {
		super();
	}

	public RemotePlayer(Card[] hand, String name) {
		super(hand, name);
	}

	public RemotePlayer(Card[] hand) {
		super(hand);
	}

	public RemotePlayer(String name) {
		super(name);
	}
	
	/**
	 * Override Player.playCards()
	 * Blocking
	 */
	public Card[] playCards(int numOfCards) 
	{
		 Game game = super.getGame();
		 
		 if(!hasPassed)
		 {
			 moving = true;
			 hasMoved = false;
			 
			 try
			 {
				 myClient.playCards(numOfCards);
				 // The player is highlighted only after the client call succeeds. On failure,
				 // handleClientError ends the turn instead.
				 game.getTable().highlightPlayer(getPosition(), true);
			 }
			 // runs when failed to communicate with RemotePlayerClient
			 catch(Exception e)
			 { 
				 System.out.println("RemotePlayer.playCards() Error: " + e); 
				 String msg = "Error communicating with " + getName() + "!";
				 JOptionPane.showMessageDialog(game.getTable(), msg, "Warning!", JOptionPane.WARNING_MESSAGE);
				 this.handleClientError();
			 }
		 }
		 else
		 {
			 game.proceedGame(null);
		 }
		 return null;
	}

	public RemotePlayerClient getMyClient() {
		return myClient;
	}

	public void setMyClient(RemotePlayerClient myClient) {
		this.myClient = myClient;
	}
	
	/**
	 * Called by RemotePlayerHost.proceed()
	 * Non Blocking
	 */
	public void proceed(Card[] hand)
	{
		Game game = super.getGame();
		
		if(game instanceof Poker)
		{
			this.playPoker(hand);
		}
		else if(game instanceof Big2)
		{
			this.playBig2(hand);
		}
		else  // other games: draw a card or pass
		{
			// hasMoved makes only the first suggestion in a turn count. Repeated calls are ignored
			// until playCards resets it.
			if(!this.hasMoved)
			{
				this.getGame().getTable().highlightPlayer(this.getPosition(),false);
				this.hasMoved = true;
				if(hand != null)
				{
					// Drawing adds one dealt card to the suggested hand. That hand, not the stored
					// one, becomes the player's hand.
					hand = Card.addCardToHand(game.dealCard(null), hand);
					super.setHand(hand);
					game.proceedGame(hand);
				}
				else // end the turn
				{
					this.hasPassed = true;
					game.proceedGame(null);
				}
			}
		}
	}
	
	public void playPoker(Card[] hand)
	{
		Game game = super.getGame();
		int rank = -1;
		this.getGame().getTable().highlightPlayer(this.getPosition(),false);
		
		// set as no longer moving
		this.setMoving(false);
		
		// if not folding
		if(hand != null)
		{
			// deal cards for the one drawn
			// find the rank
			// set the handscore
			for(int i = 0; i < hand.length; i++)
			{
				// Selected cards are replaced in place by newly dealt ones, so the array passed in
				// is changed.
				if(hand[i].isSelected())
					hand[i] = game.dealCard(null);
			}

			// Hand types are tried from strongest to weakest, and the first positive rank is used.
			// isSingle is the fallback, and its result is stored whatever it is.
			rank = Poker.isStraightFlush(hand);
			if(rank > 0)
			{
				this.setGameScore(rank);
			}
			else
			{
				rank = Poker.is4ofaKind(hand);
				if(rank > 0)
				{
					this.setGameScore(rank);
				}
				else
				{
					rank = Poker.isFullHouse(hand);
					if(rank > 0)
					{
						this.setGameScore(rank);
					}
					else
					{
						rank = Poker.isFlush(hand);
						if(rank > 0)
						{
							this.setGameScore(rank);
						}
						else
						{
							rank = Poker.isStraight(hand);
							if(rank > 0)
							{
								this.setGameScore(rank);
							}
							else
							{
								rank = Poker.is3ofaKind(hand);
								if(rank > 0)
								{
									this.setGameScore(rank);
								}
								else
								{
									rank = Poker.is2Pair(hand);
									if(rank > 0)
									{
										this.setGameScore(rank);
									}
									else
									{
										rank = Poker.isPair(hand);
										if(rank > 0)
										{
											this.setGameScore(rank);
										}
										else
										{
											rank = Poker.isSingle(hand);
											this.setGameScore(rank);
										}
									}
								}
							}
						}
					}
				}
			}

			// set not folding
			this.setFold(false);
			
			super.setHand(hand);
			
			// pass the hand to proceedGame
			game.proceedGame(hand);
		}
		// if folding
		else
		{
			// set folding
			this.setFold(true);
			
			game.proceedGame(null);
		}
	}
	
	/**
	 * Override Player.init
	 */
	public void init()
	{
		// Clears the turn flags so a player who passed or was betting last round can act again.
		super.init();		// reset values
		hasPassed = false;	// reset values
		betting = false;
	}
	
	/**
	 * Override Player.bet
	 * Blocking
	 */
	public void bet(int pot, int bet, int maxRaise)
	{
		Game game = super.getGame();
		
		// check if player is folding
		if(!this.isFold())
		{
			try
			{
				betting = true;
				myClient.bet(pot, bet, maxRaise);
			}
			// runs when failed to communicate with RemotePlayerClient
			catch(Exception e)
			{
				System.out.println("RemotePlayer.bet() Error: " + e); 
				String msg = "Error communicating with " + getName() + "!";
				JOptionPane.showMessageDialog(game.getTable(), msg, "Warning!", JOptionPane.WARNING_MESSAGE);
				this.handleClientError();
			}
		}
		else
		{
			// A folded player is folded for every later bet without the client being asked, and
			// the hand is cleared.
			int actionCode = -1;		// automatic fold
			this.setHand(null); // clear hand
			game.proceedBetting(actionCode);
		}
	}
	
	/**
	 * Called by RemotePlayerHost.proceedBetting()
	 * Non Blocking
	 */
	public void proceedBetting(int actionCode) // -1 fold, 0 call, x = raise
	{
		// check if betting is expected
		if(!this.betting)
			return;
		
		// Cleared before the game proceeds, so a repeated or late call returns at the check above.
		this.betting = false;
		
		Game game = super.getGame();
		
		int bet = game.getBet();
		
		// if call
		if(actionCode == 0)
		{
			myBet = bet;
		}
		// if raise
		else if(actionCode > 0)
		{
			// A raise adds to the current bet, e.g. bet 20 and actionCode 5 give myBet 25.
			myBet = bet + actionCode;
		}
		// if fold
		else
		{
			this.setFold(true);
		}

		game.proceedBetting(actionCode);
	}
	
	// if Remote Client cannot be reached
	public void handleClientError()
	{
		this.getGame().getTable().highlightPlayer(this.getPosition(),false);
		if(game instanceof Poker)
		{
			if(this.isBetting())
				this.proceedBetting(-1);
			else if(this.isMoving())
				this.playPoker(null);
		}
		else if(game instanceof Big2)
		{
			this.playBig2(null);
		}
		
		// Set after the branches so the player ends folded in every game type, including Big2.
		this.setFold(true);		// override fold
		this.setHand(new Card[0]);
		
		String message = this.getName() + " has disconnected";
		this.getGame().getTable().updateStatus(message, 3);	// update table		
		
		this.setRemoved(true);
	}
	
	// blocking
	public void playBig2(Card[] cards)
	{
		if(cards != null)
		{
			// parse cards to be played
			Vector cardsPlayed = new Vector();
			int cardCount;
			
			for(int i = 0; i < cards.length; i++)
			{
				if(cards[i].isSelected())
					cardsPlayed.add(cards[i]);
			}
			
			// reset player hand
			Card[] tempHand = new Card[cards.length - cardsPlayed.size()];
			cardCount = 0;
			for(int i = 0; i < cards.length; i++)
			{
				if(!cards[i].isSelected())
				{
					tempHand[cardCount] = cards[i];
					cardCount++;
				}
			}
			super.setHand(tempHand);
			
			// proceedGame
			this.getGame().getTable().highlightPlayer(this.getPosition(),false);
			super.getGame().proceedGameVector(cardsPlayed);
		}
		else // quit
		{
			this.getGame().getTable().highlightPlayer(this.getPosition(),false);
			super.getGame().proceedGameVector(null);
		}
	}
}

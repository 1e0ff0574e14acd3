import java.util.Vector;

public class Poker extends Game {
  public static final int enPair = 100;
  public static final int en3ofaKind = 300;
  public static final int en4ofaKind = 700;
  public static final int enSingle = 0;
  public static final int en2Pair = 200;
  public static final int enStraight = 400;
  public static final int enFlush = 500;
  public static final int enFullHouse = 600;
  public static final int enStraightFlush = 800;

  private int round;
  public static final int enRankAce = 14;
  public static final int enRankKing = 13;
  public static final int enRankQueen = 12;
  public static final int enRankJack = 11;
  

  /**
   * Constructor.
   */
  public Poker() {
  	players[0] = new HumanPlayer("Human");
  	players[1] = new ComputerPlayer("Computer 1");
  	players[2] = new ComputerPlayer("Computer 2");
  	players[3] = new ComputerPlayer("Computer 3");
  }
  
  public Poker(Player[] players)
  {
  	super(players);
  }
  
  public Poker(Table table)
  {
  	super(table);
  	players[0] = new HumanPlayer("Human");
  	players[1] = new ComputerPlayer("Computer 1");
  	players[2] = new ComputerPlayer("Computer 2");
  	players[3] = new ComputerPlayer("Computer 3");
  }
  
  public Poker(Table table, Player[] players) {
  	super(table,players);
  }  
   
	/** 
	 * Complete the game. Find out the winner.
	 */
	public void endGame()
	{
		int highScore = -1;
		int winnerIndex = 0;
		winner = null;
	  for (int i=0;i<players.length;i++) {
			Player player = players[i];
			Card[] playerHand = player.getHand();			
		  for (int j = 0;j < playerHand.length;j++)
		  {
		  	playerHand[j].setFaceUp(true);
		  }
		  table.updatePanel(i);
			if(!player.isFold()) {
				String msg = player.getName()+" has ";
				int playerScore = player.getGameScore();
				// A score of 0 means this player never stored one through proceedGame, so it is
				// computed from the hand here. The value computed here is only used for the
				// message; the winner comparison below still reads getGameScore().
				if(playerScore == 0){
					playerScore = getScore(playerHand);
				}
				// The thresholds are tested from highest to lowest with a strict ">", so each
				// branch only catches scores above the one before it. For example, 713 - 700 = 13
				// reads as four Kings.
				if(playerScore > enStraightFlush){
					msg += "a straight flush.";
				} else if(playerScore > en4ofaKind) {
					int tempInt = playerScore - en4ofaKind;
				
					if(tempInt == enRankAce) {
						msg += "four Aces";
					} else if(tempInt == enRankKing) {
						msg += "four Kings";
					} else if(tempInt == enRankQueen) {
						msg += "four Queens";
					} else if(tempInt == enRankJack) {
						msg += "four Jacks";
					} else {
						msg += "four "+Integer.toString(tempInt) + "s";
					}
				} else if(playerScore > enFullHouse){
					msg += "a full house.";
				} else if(playerScore > enFlush){
					msg += "a flush.";
				} else if(playerScore > enStraight){
					msg += "a straight.";
				} else if(playerScore > en3ofaKind) {
					int tempInt = playerScore - en3ofaKind;
				
					if(tempInt == enRankAce) {
						msg += "three Aces";
					} else if(tempInt == enRankKing) {
						msg += "three Kings";
					} else if(tempInt == enRankQueen) {
						msg += "three Queens";
					} else if(tempInt == enRankJack) {
						msg += "three Jacks";
					} else {
						msg += "three "+Integer.toString(tempInt) + "s";
					}
				} else if(playerScore > en2Pair){
					msg += "2 pairs.";
				} else if(playerScore > enPair) {
					int tempInt = playerScore - enPair;
				
					if(tempInt == enRankAce) {
						msg += "a pair of Aces";
					} else if(tempInt == enRankKing) {
						msg += "a pair of Kings";
					} else if(tempInt == enRankQueen) {
						msg += "a pair of Queens";
					} else if(tempInt == enRankJack) {
						msg += "a pair of Jacks";
					} else {
						msg += "a pair of "+Integer.toString(tempInt) + "s";
					}
				} else {
					int tempInt = playerScore;
					if(tempInt == enRankAce) {
						msg += "an Ace";
					} else if(tempInt == enRankKing) {
						msg += "a King";
					} else if(tempInt == enRankQueen) {
						msg += "a Queen";
					} else if(tempInt == enRankJack) {
						msg += "a Jack";
					} else {
						msg += "a "+Integer.toString(tempInt);
					}
				}
				table.updateStatus(msg, 2);
		  	// When scores are equal, breakTie decides. The current winner keeps the pot unless the
		  	// challenger strictly wins the tie.
		  	if (player.getGameScore() > highScore)
				{
			  	highScore = player.getGameScore();
			  	winnerIndex = i;
			  	winner = player;
			  }
		  	else if (player.getGameScore() == highScore)
		    {
		    	if(breakTie(player, winner))
		    	{
		      	winnerIndex = i;
		      	winner = player;
		      }
			  }
		  }
		  // Every player who has not folded is charged their own bet here. The winner is then
		  // credited the whole pot, so the winner's net gain is pot minus myBet.
		  player.setProfit(player.getProfit()-player.getMyBet());	
		}
		if(winner == null){
			table.updateStatus("Nobody wins!",3);
			table.getResultDialog().updateScores();
			return;
		}
		else {
			winner.setProfit(winner.getProfit() + pot);
			winner.setWins(winner.getWins() + 1);
		  int net = pot - winner.getMyBet();
		  table.highlightPlayer(winner.getPosition(), true);
		  table.updateStatus(winner.getName()+" wins "+ net +"!", 3);
		}
		table.getResultDialog().updateScores();
		table.showDeck(false);
		setGameOver(true);
		table.enableMenu(2);
		table.enableMenu(1);
		if(table.getGameMode() == 2)
		{
			table.highScoreUpdate();
		}
	}

	/**
	 * Record the current player's draw and pass the turn to the next player still in.
	 * Once every player has drawn, betting starts again.
	 * Each card is assigned a rank.
	 * Ace has 14, King 13, Queen 12, Jack 11, numbered card, its number.
	 * Here's how we rank our game variations:
	 * 800 + enRankAce represents a straight flush with A as the highest card
	 * 700 + enRankAce represents a four of a Kind with A as the PRIMARY kind.
	 * 600 + enRankAce represents a full house with A as the PRIMARY kind.
	 * 500 + enRankAce represents a flush with A as the highest rank.
	 * 400 + enRankAce represents a straight with A as the highest rank.
	 * 300 + enRankAce represents a three of a kind with A as the PRIMARY kind.
	 * 200 + enRankAce represents a two pair with A as the PRIMARY kind.
	 * 100 + enRankAce represent a pair of Ace.
	 * 0 + enRankAce represents a single A.
	 * @param heldCards Cards that the current is holding.
	 */
	public void proceedGame(Card[] heldCards)
	{
		String msg = "";
		String plural = "";
		if(!players[currentPlayerIndex].isFold())
		{
			players[currentPlayerIndex].setGameScore(getScore(heldCards)); // let player keep track of game scores
			// This records the difference between the deck size saved before the draw and the deck
			// size after it. For example, 32 before and 29 after means 3 cards were drawn.
			players[currentPlayerIndex].setNumOfCardsDrawn(players[currentPlayerIndex].getNumOfCardsDrawn() -  getCardsInDeck());
			// let player keep track of number of drawn cards
			if(table.isAnimate())
			{
				// The retained array is sized from the draw count. That only works if the number
				// of cards flagged isRetained equals the hand length minus the cards drawn.
				int cardsRetained = players[currentPlayerIndex].getHand().length - players[currentPlayerIndex].getNumOfCardsDrawn();
				Card[] retainedCards = new Card[cardsRetained];
				int cardCounter = 0;
				for(int i = 0;i<heldCards.length;i++)
				{
					if(heldCards[i].isRetained())
					{
						retainedCards[cardCounter] = heldCards[i];
						cardCounter++;
					}
				}
				if(players[currentPlayerIndex] instanceof ComputerPlayer)
				{
					(new WaitDialog(table, true)).waits(2000L);
				}
				table.updatePanel(currentPlayerIndex, players[currentPlayerIndex].getPosition() , retainedCards);
				(new WaitDialog(table, true)).waits(1000L);				
			}
			if(players[currentPlayerIndex].getNumOfCardsDrawn() != 1){plural = "s";}
			msg += players[currentPlayerIndex].getName() + " draws "+ players[currentPlayerIndex].getNumOfCardsDrawn()  + " card"+plural + ". ";
		}
		else	msg = players[currentPlayerIndex].getName() + " Folds.";
		if (heldCards != null)	table.updatePanel(currentPlayerIndex);
		// The turn moves to the next player who has not folded, wrapping around to index 0. Each
		// wrap counts as a completed round, and the loop ends only if at least one player has not
		// folded.
		do
		{
			if (currentPlayerIndex < players.length - 1) currentPlayerIndex++;
	 		else { 
	 			currentPlayerIndex = 0;
	 			roundsPlayed++;
	 		}
 		} while (players[currentPlayerIndex].isFold()); // loop until currentplayerIndex has a player
		
		// There is only one draw round. After one wrap, play goes back to betting, starting from
		// the first player who has not folded, with lastToRaiseIndex cleared.
		if (roundsPlayed >= 1)
		{
			gameFinished = true;
			// betting starts again with the first player still in.
			currentPlayerIndex = 0;
			lastToRaiseIndex  = -1;
			
			while(players[currentPlayerIndex].isFold())
			{
				currentPlayerIndex++;
			}

			table.updateStatus(msg, 2);
			
			table.updateStatus(msg+players[currentPlayerIndex].getName()+"'s turn to bet." +
					" (Pot = "+pot + ", Bet = "+bet+")",1);
				
			players[currentPlayerIndex].bet(pot,bet, maxRaise);
		}
 		if(!gameFinished)
		{ 
 			currentPlayer = players[currentPlayerIndex];
 			table.updateStatus(msg, 2); 			
			table.updateStatus(msg+currentPlayer.getName()+"'s turn",1);
  		currentPlayer.setNumOfCardsDrawn(getCardsInDeck());
 			currentPlayer.playCards(-1);
		}
	}

	/**
	 * Deal each player 5 cards and collect the ante.
	 * The first player starts the betting.
	 * @return false if the game was aborted.
	 */
	public boolean startGame()
	{
		initDeck();
		// roundsPlayed, gameFinished and the current index are reset here because proceedGame and
		// proceedBetting use them to decide between drawing, betting and ending.
		roundsPlayed = 0; // only has 1 round of drawing
		currentPlayerIndex = 0; // always start with first player.
		gameFinished = false;
		gameOver = false; 
		level = table.getLevel();
		if (ante < 0 || maxRaise < 0)
		{
			new ConfigDialog(table, true, this).show();
		}
		setWaitingForClients(true);
		if (!checkPlayers())
		{
			table.updateStatus("Game Aborted", 3);
			setWaitingForClients(false);
			return false;
		}
		setWaitingForClients(false);
		// The pot starts as one ante from each seated player, and each player's myBet starts at
		// the ante.
		pot = players.length * ante;
		bet = ante;
		boolean nameSet = false;
		if (table.getName() != null) nameSet = true;
		table.updateCardHeap(null);
		table.highlightAllPlayers(false);
		for (int i=0;i<players.length;i++)
		{
			players[i].init();
			players[i].setGame(this);
			Card[] hand = {dealCard(null), dealCard(null), dealCard(null), dealCard(null), dealCard(null)};
			for (int j=0;j<hand.length;j++) hand[j].setRetained(true); // the dealt cards are the ones a draw keeps
			players[i].setHand(hand);
			players[i].setMyBet(ante);
			table.updatePanel(i);
			if (!nameSet && players[i] instanceof HumanPlayer)
			{
				table.setName(players[i].getName());
				nameSet = true;
			}
		}
		setGameOver(false);
		table.showDeck(true);
		if (table.getResultDialog() == null)
		{
			table.setResultDialog(new ResultDialog(table, false));
		}
		table.getResultDialog().setGame(this);
		table.getResultDialog().updateScores();
		table.getResultDialog().show();
		if (table.getStatusDialog() == null)
		{
			table.showDialog(1);
		}
		table.updateStatus("", 2);
		table.updateStatus("New Poker game started", 2);
		currentPlayer = players[currentPlayerIndex];
		table.updateStatus(players[currentPlayerIndex].getName()+"'s turn to bet." +
				" (Pot = "+pot + ", Bet = "+bet+")",1);
		lastToRaiseIndex = -1;
		currentPlayer.bet(pot, bet, maxRaise);
		return true;
	}

	
	/* OTHER METHODS */
	/**
	* Routine to check for a pair.
	* @param hand[] Hand to be checked.
	* @return Returns the value of the highest rank pair Else -1 is return.
	*/
	public static int isPair(Card[] hand)
	{
  	int retVal = -1;
  	int rank = -1;

    // Every pair of equal cards is checked, and the highest-ranked pair is kept. For a hand with
    // two Aces and two 5s, the result is 114.
    for (int i=0;i<hand.length-1;i++) {
    	for (int j=i+1;j<hand.length;j++) {
	      if (hand[i].getValue() == hand[j].getValue()) {
		      rank = getRank(enPair,hand[j]);
	    		if (rank > retVal) {
	    			retVal = rank;
	    		}
	    	}
	    }
	  }
	  return retVal;

	}
	/**
	 * Return the rank of a card.
	 * A == enRankAce, K == enRankKing, Q == enRankQueen, J == enRankJack.
	 * @param handType Category of hand. (ie enStraight,en3ofaKind,etc.).
	 * @param highCard Card with highest rank.
	 */
  private static int getRank(int handType,Card highCard) {
  	int rank = 0;
  	// Card values are mapped to ranks here: 11 is Jack, 12 Queen, 0 King and 1 Ace, so Ace ranks
  	// 14 and beats King. Every other value is used as its own rank, for example a value of 7 with
  	// handType enPair gives 107.
  	if (highCard.getValue() == Card.JACK) {
    	rank = enRankJack + handType;
  	}
  	else if (highCard.getValue() == Card.QUEEN) {
    	rank = enRankQueen + handType;
  	}
  	else if (highCard.getValue() == Card.KING) {
    	rank = enRankKing + handType;
  	}
  	else if (highCard.getValue() == Card.ACE) {
    	rank = enRankAce + handType;
  	}
  	else {
    	rank = highCard.getValue() + handType;
  	}
  	return rank;
	}

	/**
	* Routine to check for a 3 of a kind.
	* @param hand[] Hand to be checked.
	* @return Returns the value of the greatest rank 3 of a kind Else -1 is return.
	*/
	public static int is3ofaKind(Card[] hand) {
  	int retVal = -1;
  	int rank = -1;

		// For each card at index i, the first later match sets pairFound and the second match
		// means three of a kind. The loop stops at length-2 because at least two cards must follow
		// i.
		for (int i=0;i<hand.length-2;i++) {
    	boolean pairFound = false;
    	for (int j=i+1;j<hand.length;j++) {
				if (hand[i].getValue() == hand[j].getValue()) {
				  if (pairFound == true) {
		  			rank = getRank(en3ofaKind,hand[i]);
		  			if (rank > retVal) {
		    			retVal = rank;
		  			}
	  			}
     			else{
     				pairFound = true;      				
     			}
    		}
  		}
		}

		return retVal;

	}

	/**
	* Routine to check for a 4 of a kind.
	* @param hand[] Hand to be checked.
	* @return Returns the value of the greatest rank 4 of a kind Else -1 is return.
	*/
  public static int is4ofaKind(Card[] hand) {
  	int retVal = -1;
  	int rank = -1;

		// This works like is3ofaKind, with one more flag: the third later match means four of a
		// kind, and at least three cards must follow i.
		for (int i=0;i<hand.length-3;i++) {
			boolean pairFound = false;
			boolean trioFound = false;
			for (int j=i+1;j<hand.length;j++) {
				if (hand[i].getValue() == hand[j].getValue()) {
				  if (trioFound == true) {
		  			rank = getRank(en4ofaKind,hand[i]);
		  			if (rank > retVal) {
		    			retVal = rank;
		  			}
	  			}
	  			else if (pairFound == true) {
	  				trioFound = true;
	  			}
     			else{
     				pairFound = true;      				
     			}
    		}
			}
		}
		return retVal;
	}
  /**
	 * Routine to check for 2 pairs.
	 * @param hand[] Hand to be checked.
	 * @return Returns the value of the greatest rank 2 pair Else -1 is return.
	 */
  public static int is2Pair(Card[] hand) {
  	int retVal = -1;
  	int highCard = -1;
  	int pairs[] = new int[hand.length];
  	int pairsFound = 0;

    for (int i=0;i<hand.length-1;i++) {
    	for (int j=i+1;j<hand.length;j++) {
				// Each first card (the card at index i) adds at most one new pair rank, and
				// repeated ranks are skipped. Three of a kind therefore counts as a single pair,
				// so isFullHouse depends on the break below.
				if (hand[i].getValue() == hand[j].getValue()) {
	    		int k;
	    		for(k =0;k<pairsFound;k++)
	    		{
	    			if(getRank(en2Pair, hand[i]) == pairs[k])
	    			{
	    				break;
	    			}
	    		}
	    		if(k == pairsFound)
	    		{
	    			pairs[k] = getRank(en2Pair,hand[i]);
		    		if(pairs[k]>highCard)
		    		{
		    			highCard = pairs[k];
		    		}
	    			pairsFound++;
	    		}
	    		break; // cuz otherwise it may end up adding the same thing more than once
    		}
			}
		}
		// Only the higher pair's rank is returned. The lower pair is worked out again by breakTie.
		if (pairsFound > 1) retVal = highCard;
		return retVal;
	}

	/**
	 *Routine to check for a straight.
	 *For the straight category, A is high and is the represented by the value 14,
	 *while 2 is the lowest and is represented by the value 2.
	 * @param hand[] Hand to be checked.
	 * @return Returns the value of the highest ranking card in the straight Else -1 is return.
	 */
  public static int isStraight(Card[] hand) {
  	int retVal = -1;
  	// This sorts the caller's array in place, so the order of the hand passed in is changed.
  	sortRank(hand);

    // Every card except the last must be exactly one rank above the card before it. The last card
    // is checked separately so that an Ace can close a low straight.
    for (int i=1;i<hand.length-1;i++) {
  		if (getRank(enSingle,hand[i]) != getRank(enSingle,hand[i-1]) + 1) {
    		return retVal;
  		}
    }
    // If the sorted hand starts at 2 and ends with an Ace, the Ace counts as low. The straight is
    // then valued by the card just below the Ace, so A-2-3-4-5 scores 405.
    if (hand[hand.length-1].getValue() == Card.ACE && hand[0].getValue() == 2) {
      return getRank(enStraight,hand[hand.length-2]);
    }
    else {
    	if (getRank(enSingle,hand[hand.length-1]) != getRank(enSingle,hand[hand.length-2])+1) {
      	return retVal;
      }
    }
    return getRank(enStraight,hand[hand.length-1]);

	}
	/**
	 * Sort an array of cards based on rank.
	 * A is high and is represended by 14, K is 13, Q is 12, J ils 11, the rest card is its value.
	 * @param hand[] An array of cards.
	 */
  public static void sortRank(Card[] hand) {
  	// This is an insertion sort into a Vector by ascending rank. Cards of equal rank keep their
  	// original order, and the result is copied back into the same array.
  	Vector temp = new Vector(hand.length);
  	int cardsSorted = 1;

    temp.add(hand[0]);
    for (int i=1;i<hand.length;i++) {
			boolean isInserted = false;
			for (int j=0;j<cardsSorted;j++) {
				if (getRank(enSingle,hand[i]) < getRank(enSingle,(Card)temp.get(j))) {
	  			temp.add(j,hand[i]);
	  			cardsSorted++;
	  			isInserted = true;
	  			break;
				}
			}
			if (isInserted == false) {
   			temp.add(cardsSorted,hand[i]);
    		cardsSorted++;
  		}
    }
    for (int i=0;i<hand.length;i++) hand[i] = (Card)temp.get(i);
	}

 /**
	* Routine to check for a flush.
	* @param hand[] Hand to be checked.
	* @return Returns the value of the highest ranking card in the flush Else -1 is return.
	*/
  public static int isFlush(Card[] hand) {
  	Card highCard = hand[0];
  	int retVal = -1;

    for (int i=1;i<hand.length;i++) {
    	// Every card must match the suit of the card before it. The highest rank is tracked along
    	// the way, so an all-Hearts hand topped by a King scores 513.
    	if (hand[i].getSuit() != hand[i-1].getSuit()) {
      	return retVal;
    	}
  		if (getRank(enSingle,hand[i]) > getRank(enSingle,highCard)) {
    		highCard = hand[i];
        }
    }
		return getRank(enFlush,highCard);
  }

	/**
	* Routine to check for a full house.
	* Since check is done without prior sorting, we just have to check for 2 pair.
	* One pair will automatically be the 3 of a kind.
	*/
  public static int isFullHouse(Card[] hand) {
  	int retVal = -1;

    // The 2-pair check only passes when there are two distinct ranks. A three of a kind on top of
    // that makes the hand a full house, and it is moved into the 600 range using the rank of the
    // trio.
    if (is2Pair(hand) > 0) {
    	int temp = is3ofaKind(hand);
    	if (temp > 0) {
    		retVal = temp - en3ofaKind + enFullHouse;
    	}
    }
    return retVal;
  }

	/**
	* Routine to check for a straight flush.
	* @param hand[] Hand to be checked.
	* @return Returns the value of the maximum rank associated with the straight flush
	* Else -1 is return.
	*/
  public static int isStraightFlush(Card[] hand) {
  	int retVal = -1;

    // When the hand is a flush, isStraight re-sorts it in place before it is checked for a
    // straight.
    if (isFlush(hand) > 0) {
    	int temp = isStraight(hand);
    	if (temp > 0) {
    		retVal = temp - enStraight + enStraightFlush;
    	}
  	}
    return retVal;
  }

	public int getRound() {
		return round;
	}

	public void setRound(int round) {
		this.round = round;
	}

	/**
	* Routine to check for a single high card.
	* @param hand[] Hand to be checked.
	* @return Returns the value of the highest ranking card of that hand.
	*/
  public static int isSingle(Card[] hand) {
  	int retVal = getRank(enSingle,hand[0]);

    for (int i=1;i<hand.length;i++){
    	if(getRank(enSingle,hand[i]) > retVal){
    		retVal = getRank(enSingle,hand[i]);
    	}
    }
    return retVal;
  }

	/**
	 * Manage betting rounds: apply the current player's action and pass the turn on.
	 * @param actionCode positive integers are the amount raised, 0 is a call, negative numbers are a fold.
	 */
	public void proceedBetting(int actionCode)
	{
		int playersFolded = 0;
		setCurrentPlayer(players[ currentPlayerIndex]);
		String msg;
		if (actionCode > 0) 
		{
			lastToRaiseIndex = currentPlayerIndex;
			bet += actionCode;	
			msg = currentPlayer.getName() + " raises "+Integer.toString(actionCode)+". ";
			currentPlayer.setRaiseCount(currentPlayer.getRaiseCount() + 1);
			currentPlayer.setRaiseTotal(currentPlayer.getRaiseTotal() + actionCode);
		}
		else if (actionCode == 0)
		{
			// If no one has raised, the first player to call becomes the marker. The round ends
			// when the turn comes back to that player.
			if (lastToRaiseIndex == -1) lastToRaiseIndex = currentPlayerIndex;
			msg = currentPlayer.getName() + " calls. ";
		}
		else 
		{ 		
			// Emptying the hand is what marks the player as folded for the fold checks.
			currentPlayer.setHand(new Card[0]); // folding empties the hand
			table.updatePanel(currentPlayerIndex);
			msg = currentPlayer.getName() + " folds. ";			
		}
		// The pot is rebuilt from every player's myBet rather than added to step by step. The bet
		// increase from a raise is not added to anyone's myBet in this method.
		pot = 0;
		for(int i =0; i<players.length;i++)
		{
			pot += players[i].getMyBet();
			if(players[i].isFold()) playersFolded++;
		}
		// When only one player is left (or none), the game ends immediately with no draw.
		if(playersFolded >= players.length -1)
		{
			setGameFinished(true);		
			table.updateStatus(msg, 2);
			endGame();
			return;
		}
		do
		{
			if (currentPlayerIndex < players.length - 1) currentPlayerIndex++;
	 		else currentPlayerIndex = 0;
 		}while (players[currentPlayerIndex].isFold()); // loop until currentplayerIndex has a player(not fold)
		
		// The turn has come back to the last raiser or caller, so betting is closed. Before the
		// draw, this starts drawing at the first player who has not folded; after the draw, it
		// ends the game.
		if((currentPlayerIndex == lastToRaiseIndex))
		{
			if(!gameFinished)
			{ 
				currentPlayerIndex = 0;
				while(players[currentPlayerIndex].isFold()){currentPlayerIndex++;}
				setCurrentPlayer(players[currentPlayerIndex]);
				table.updateStatus(msg, 2);
				table.updateStatus(msg + currentPlayer.getName() + "'s turn",1);
				currentPlayer.setNumOfCardsDrawn(getCardsInDeck());
				currentPlayer.playCards(-1);
				return;
			}
			else
			{
				table.updateStatus(msg, 2);
				endGame();
				return;
			}
		}			
		else
		{
			setCurrentPlayer(players[currentPlayerIndex]);
		 	table.updateStatus(msg, 2);
			table.updateStatus(msg+currentPlayer.getName()+"'s turn to bet." +
					" (Pot = "+ pot + ", Bet = "+ bet+")",1);		
			currentPlayer.bet(pot, bet, maxRaise);		
		}
	}
	/**
	 * Routine to break a tie by comparing the cards' values from the highest down.
	 * @param challenger the player we compare with the incumbent.
	 * @param incumbent the current winner.
	 * @return true if the challenger wins the tie.
	 */
	public static boolean breakTie(Player challenger, Player incumbent)
	{
		Card[] challengerCards = challenger.getHand();
		Card[] incumbentCards = incumbent.getHand();
		sortRank(challengerCards);
		sortRank(incumbentCards);
		
		// The single, pair and flush ranges are compared card by card from the top down. The loop
		// reads incumbentCards at the same index, so both hands must be the same length; a folded
		// player holds an empty array.
		if((challenger.getGameScore()<en2Pair) || ((challenger.getGameScore() > enFlush) && (challenger.getGameScore() < enFullHouse))) //they both have single, pair or flush
		{
			for (int i = challengerCards.length - 1;i>= 0;i--)
			{
				if(getRank(enSingle, challengerCards[i]) > getRank(enSingle, incumbentCards[i] )) return true;
				if(getRank(enSingle, challengerCards[i]) < getRank(enSingle, incumbentCards[i] )) return false;
			}
			return false;
		}
		else if(challenger.getGameScore() < en3ofaKind) //2 pair
		{
			// The high pair's rank is taken from the score, e.g. 213 - 200 = 13 for Kings.
			// Removing those two cards leaves the low pair and the kicker, which are compared
			// next.
			int highPairValue = challenger.getGameScore() - en2Pair;
			Card[] tempChallenger = new Card[challengerCards.length-2];
			Card[] tempIncumbent = new Card[incumbentCards.length-2];
			int counter1 = 0;
			int counter2 = 0;
			for (int i = 0;i<challengerCards.length;i++)
			{
				if(getRank(enSingle, challengerCards[i]) != highPairValue)
				{
					tempChallenger[counter1] = challengerCards[i];
					counter1++;
				}
				if(getRank(enSingle, incumbentCards[i]) != highPairValue)
				{
					tempIncumbent[counter2] = incumbentCards[i];
					counter2++;
				}
			}
			if(isPair(tempChallenger) > isPair(tempIncumbent)) return true;
			else if(isPair(tempChallenger) == isPair(tempIncumbent))
			{
				for(int i = tempChallenger.length-1;i>=0;i--)
				{
					if(getRank(enSingle, tempChallenger[i]) > getRank(enSingle, tempIncumbent[i])) return true;
					if(getRank(enSingle, tempChallenger[i]) < getRank(enSingle, tempIncumbent[i])) return false;
				}
			}
			return false;
		}
		else return false; // other hands are unique
	}
  public int getScore(Card[] hand)
  {
  	int rank = 0;
  	// The hand types are tested from the strongest down, and the first positive value is returned.
  	// Because isStraight sorts the hand, the caller's array comes back ordered by rank.
  	rank = isStraightFlush(hand);
  	if (rank > 0) return rank;
    rank = is4ofaKind(hand);
    if (rank > 0) return rank;
    rank = isFullHouse(hand);
    if (rank > 0) return rank;
    rank = isFlush(hand);
    if (rank > 0) return rank;
    rank = isStraight(hand);
    if (rank > 0) return rank;
    rank = is3ofaKind(hand);
    if (rank > 0) return rank;
    rank = is2Pair(hand);
    if (rank > 0) return rank;
    rank = isPair(hand);
    if (rank > 0) return rank;
    return isSingle(hand);
  }
}

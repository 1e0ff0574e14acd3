/*
 * Makes the moves of a computer-controlled player for three card games, choosing the game from the
 * runtime type of the game it is seated at. playCards is the entry point: Poker goes to playPoker,
 * Big2 is handed to a started RemoteFunctionCaller with this player, and any other game is played
 * as a hit-or-stand decision driven by the game's level. playPoker picks which cards to swap by
 * testing the three peeked deck cards against hand categories from strongest to weakest, and it
 * sets hasMoved, which bet reads together with the per-hand stickyRandomNum and roundsBet fields
 * that init resets. playBig2 picks a single, pair, triple or five-card combination from the hand
 * according to how many cards the combination to beat has, weighing the other players' hands
 * before spending high cards. Each of playPoker, bet and playBig2 ends by handing the chosen
 * cards, the raise or null back to the game through its proceed methods.
 */
import java.util.Vector;

/*    Mostly contains AI decision logics for Poker and Big2.
*    Also contains AI code for Blackjack.
*/

public class ComputerPlayer extends Player {

    /**
     * Drawn once per hand in init as 0 to 99 and left unchanged across bet calls, so it acts as
     * this player's betting temperament for the hand: its size decides bluffing and its remainders
     * set the alert limits and how many post-draw rounds a bluff is slow-played.
     */
    private int stickyRandomNum;
    /**
     * Counts calls to bet made after hasMoved is set, is reset to 0 by init, and is compared with
     * stickyRandomNum%3 to decide whether a bluff is still slow-played or now raises hard.
     */
    private int roundsBet;

    public ComputerPlayer() {}

    public ComputerPlayer(Card[] hand, String name) {
        super(hand, name);
    }

    public ComputerPlayer(Card[] hand) {
        super(hand);
    }

    public ComputerPlayer(String name) {
        super(name);
    }

    // general callable
    public Card[] playCards(int numOfCards) {
        int total = 0;
        Card peekCards[];
        Game game = this.getGame();
        Card[] hand = this.getHand();

        // temp holds the hand plus one free slot; only the non-zero-level branch fills that slot
        // with a peeked card, so that its total shows what one more hit would make.
        Card[] temp = new Card[hand.length+1];
        System.arraycopy(hand, 0, temp, 0, hand.length);

        // Dispatch is by the runtime type of the game: Poker and Big2 are tested first, and any
        // other game is treated as the hit-or-stand game whose level picks between a fixed
        // threshold and a look-ahead rule.
        if (game instanceof Poker)
            playPoker(numOfCards);
        else if (game instanceof Big2)
            new RemoteFunctionCaller(this, numOfCards, 500, RemoteFunctionCaller.enBIG2AUTOPLAYER).start();
        else if (game.getLevel() == 0) {
            // Level 0 hits while the total is below 16, so a total of 15 draws one card and a
            // total of 16 stands; the new hand is stored with setHand before it goes to
            // proceedGame, and passing null tells the game the player stands.
            total = Card.getTotal(hand);
            if(total < 16) {
                hand = Card.addCardToHand(game.dealCard(this), hand);
                this.setHand(hand);
                game.proceedGame(hand);
            }
            else {
                //do not hit
                game.proceedGame(null);
            }
        }
        else {
            // Higher levels peek at the next deck card without drawing it and hit only when the
            // current total is under 21 and the total with that card would be at most 21; if the
            // hand totals 14 and the peeked card brings it to 21 the player hits, while a result
            // of 22 stands.
            peekCards = game.peek(1);
            System.arraycopy(peekCards, 0, temp, hand.length, 1);
            total = Card.getTotal(temp);
            if (Card.getTotal(hand) < 21 && total < 22)   {
                hand = Card.addCardToHand(game.dealCard(this), hand);
                this.setHand(hand);
                game.proceedGame(hand);
            }
            else {
                //do not hit
                game.proceedGame(null);
            }
        }
        // The return value is always null; the move reaches the game through proceedGame, through
        // playPoker, or through the started RemoteFunctionCaller.
        return null;
    }

    // called from above
    public void playPoker(int numOfCards) {
        // Three cards are read from the deck with peek and tested against the hand; the three-swap
        // tests write slots 3 and 4 of a temp array as long as the hand, so they need a hand of at
        // least five cards. Categories run from straight flush down to pair, and within each the
        // hand as it stands, one swap, two swaps and then two kept cards plus all three peeked
        // cards are tried in that order; the first positive rank decides the draw.
        Poker poker = (Poker) this.getGame();
        Card hand[] = this.getHand();
        Card[] cardsFromDeck = poker.peek(3);

        Card[] temp = new Card[hand.length];

        int rank;
        // At levels other than 1 each category is tried only on a chance: randomNumber below 50
        // gates the first category of each pair and its parity gates the second, with a fresh draw
        // before full house, straight and two pair. Straight flush and four of a kind share one
        // draw, so both are tried only when it is an even number under 50.
        int randomNumber = (int) (100*Math.random());

        // Clearing fold and marking the player as having moved is what sends the next bet call
        // into its post-draw branch, which judges the hand by getGameScore.
        setFold(false);
        setHasMoved(true);

        // Level 1 always passes every gate, so every category below is considered in order.
        if (poker.getLevel() ==1
                || (randomNumber < 50)) {
            // A hand that already ranks as a straight flush is kept whole and no cards are drawn.
            rank = Poker.isStraightFlush(hand);
            if (rank > 0) {
                poker.proceedGame(hand);
                return;
            }
            for (int j = 0; j < hand.length; j++) {
                System.arraycopy(hand, 0, temp, 0, hand.length);
                // One swap puts the first peeked card in slot j; on success the card actually
                // taken comes from dealCard, so the hand only matches what was tested if dealCard
                // returns the peeked cards in peek order.
                temp[j] = cardsFromDeck[0];
                rank = Poker.isStraightFlush(temp);
                if (rank > 0) {
                    hand[j] = poker.dealCard(null);
                    poker.proceedGame(hand);
                    return;
                }
            }
            // Two swaps place the first two peeked cards at slots j and k, with j always below k.
            for (int j = 0; j < hand.length-2; j++) {
                for (int k = j+1; k < hand.length; k++) {
                    System.arraycopy(hand, 0, temp, 0, hand.length);
                    temp[j] = cardsFromDeck[0];
                    temp[k] = cardsFromDeck[1];
                    rank = Poker.isStraightFlush(temp);
                    if (rank > 0) {
                        hand[j] = poker.dealCard(null);
                        hand[k] = poker.dealCard(null);
                        poker.proceedGame(hand);
                        return;
                    }
                }
            }
            // The three-swap test keeps only hand cards j and k and takes all three peeked cards,
            // so on success three cards are dealt and discarded from the deck and temp, holding
            // the peeked cards in slots 0 to 2, becomes the hand.
            for (int j = 0; j < hand.length-2; j++) {
                for (int k = j+1; k < hand.length; k++) {
                    System.arraycopy(cardsFromDeck, 0, temp, 0, 3);
                    temp[3] = hand[j];
                    temp[4] = hand[k];
                    rank = Poker.isStraightFlush(temp);
                    if (rank > 0) {
                        poker.dealCard(null);
                        poker.dealCard(null);
                        poker.dealCard(null);
                        // arraycopy writes temp back into the hand array itself, so the change is
                        // made in place and that same array goes to proceedGame.
                        System.arraycopy(temp, 0, hand, 0, hand.length);
                        poker.proceedGame(hand);
                        return;
                    }
                }
            }
        }
        // Four of a kind runs the same four tests, gated by the parity of the draw already used
        // for the straight flush.
        if (poker.getLevel() == 1
                || (randomNumber % 2) == 0) {
            rank = Poker.is4ofaKind(hand);
            if (rank > 0) {
                poker.proceedGame(hand);
                return;
            }
            for (int j = 0; j < hand.length; j++) {
                System.arraycopy(hand, 0, temp, 0, hand.length);
                temp[j] = cardsFromDeck[0];
                rank = Poker.is4ofaKind(temp);
                if (rank > 0) {
                    hand[j] = poker.dealCard(null);
                    poker.proceedGame(hand);
                    return;
                }
            }
            for (int j = 0; j < hand.length-2; j++) {
                for (int k = j+1; k < hand.length; k++) {
                    System.arraycopy(hand, 0, temp, 0, hand.length);
                    temp[j] = cardsFromDeck[0];
                    temp[k] = cardsFromDeck[1];
                    rank = Poker.is4ofaKind(temp);
                    if (rank > 0) {
                        hand[j] = poker.dealCard(null);
                        hand[k] = poker.dealCard(null);
                        poker.proceedGame(hand);
                        return;
                    }
                }
            }
            for (int j = 0; j < hand.length-2; j++) {
                for (int k = j+1; k < hand.length; k++) {
                    System.arraycopy(cardsFromDeck, 0, temp, 0, 3);
                    temp[3] = hand[j];
                    temp[4] = hand[k];
                    rank = Poker.is4ofaKind(temp);
                    if (rank > 0) {
                        poker.dealCard(null);
                        poker.dealCard(null);
                        poker.dealCard(null);
                        System.arraycopy(temp, 0, hand, 0, hand.length);
                        poker.proceedGame(hand);
                        return;
                    }
                }
            }
        }
        // Full house gets a fresh draw; because a hand that meets several tests takes the first
        // one reached, the stronger categories above always win when their gates are open.
        randomNumber = (int) (100*Math.random());
        if (poker.getLevel() == 1
                || (randomNumber < 50)) {
            rank = Poker.isFullHouse(hand);
            if (rank > 0) {
                poker.proceedGame(hand);
                return;
            }
            for (int j = 0; j < hand.length; j++) {
                System.arraycopy(hand, 0, temp, 0, hand.length);
                temp[j] = cardsFromDeck[0];
                rank = Poker.isFullHouse(temp);
                if (rank > 0) {
                    hand[j] = poker.dealCard(null);
                    poker.proceedGame(hand);
                    return;
                }
            }
            for (int j = 0; j < hand.length-2; j++) {
                for (int k = j+1; k < hand.length; k++) {
                    System.arraycopy(hand, 0, temp, 0, hand.length);
                    temp[j] = cardsFromDeck[0];
                    temp[k] = cardsFromDeck[1];
                    rank = Poker.isFullHouse(temp);
                    if (rank > 0) {
                        hand[j] = poker.dealCard(null);
                        hand[k] = poker.dealCard(null);
                        poker.proceedGame(hand);
                        return;
                    }
                }
            }
            for (int j = 0; j < hand.length-2; j++) {
                for (int k = j+1; k < hand.length; k++) {
                    System.arraycopy(cardsFromDeck, 0, temp, 0, 3);
                    temp[3] = hand[j];
                    temp[4] = hand[k];
                    rank = Poker.isFullHouse(temp);
                    if (rank > 0) {
                        poker.dealCard(null);
                        poker.dealCard(null);
                        poker.dealCard(null);
                        System.arraycopy(temp, 0, hand, 0, hand.length);
                        poker.proceedGame(hand);
                        return;
                    }
                }
            }
        }
        // Flush is gated by the parity of the full-house draw.
        if (poker.getLevel() == 1
                || (randomNumber % 2) == 0) {
            rank = Poker.isFlush(hand);
            if (rank > 0) {
                poker.proceedGame(hand);
                return;
            }
            for (int j = 0; j < hand.length; j++) {
                System.arraycopy(hand, 0, temp, 0, hand.length);
                temp[j] = cardsFromDeck[0];
                rank = Poker.isFlush(temp);
                if (rank > 0) {
                    hand[j] = poker.dealCard(null);
                    poker.proceedGame(hand);
                    return;
                }
            }
            for (int j = 0; j < hand.length-2; j++) {
                for (int k = j+1; k < hand.length; k++) {
                    System.arraycopy(hand, 0, temp, 0, hand.length);
                    temp[j] = cardsFromDeck[0];
                    temp[k] = cardsFromDeck[1];
                    rank = Poker.isFlush(temp);
                    if (rank > 0) {
                        hand[j] = poker.dealCard(null);
                        hand[k] = poker.dealCard(null);
                        poker.proceedGame(hand);
                        return;
                    }
                }
            }
            for (int j = 0; j < hand.length-2; j++) {
                for (int k = j+1; k < hand.length; k++) {
                    System.arraycopy(cardsFromDeck, 0, temp, 0, 3);
                    temp[3] = hand[j];
                    temp[4] = hand[k];
                    rank = Poker.isFlush(temp);
                    if (rank > 0) {
                        poker.dealCard(null);
                        poker.dealCard(null);
                        poker.dealCard(null);
                        System.arraycopy(temp, 0, hand, 0, hand.length);
                        poker.proceedGame(hand);
                        return;
                    }
                }
            }
        }
        // Straight gets a fresh draw and uses the same four tests.
        randomNumber = (int) (100*Math.random());
        if (poker.getLevel() == 1
                || (randomNumber < 50)) {
            rank = Poker.isStraight(hand);
            if (rank > 0) {
                poker.proceedGame(hand);
                return;
            }
            for (int j = 0; j < hand.length; j++) {
                System.arraycopy(hand, 0, temp, 0, hand.length);
                temp[j] = cardsFromDeck[0];
                rank = Poker.isStraight(temp);
                if (rank > 0) {
                    hand[j] = poker.dealCard(null);
                    poker.proceedGame(hand);
                    return;
                }
            }
            for (int j = 0; j < hand.length-2; j++) {
                for (int k = j+1; k < hand.length; k++) {
                    System.arraycopy(hand, 0, temp, 0, hand.length);
                    temp[j] = cardsFromDeck[0];
                    temp[k] = cardsFromDeck[1];
                    rank = Poker.isStraight(temp);
                    if (rank > 0) {
                        hand[j] = poker.dealCard(null);
                        hand[k] = poker.dealCard(null);
                        poker.proceedGame(hand);
                        return;
                    }
                }
            }
            for (int j = 0; j < hand.length-2; j++) {
                for (int k = j+1; k < hand.length; k++) {
                    System.arraycopy(cardsFromDeck, 0, temp, 0, 3);
                    temp[3] = hand[j];
                    temp[4] = hand[k];
                    rank = Poker.isStraight(temp);
                    if (rank > 0) {
                        poker.dealCard(null);
                        poker.dealCard(null);
                        poker.dealCard(null);
                        System.arraycopy(temp, 0, hand, 0, hand.length);
                        poker.proceedGame(hand);
                        return;
                    }
                }
            }
        }
        // Three of a kind skips keeping the hand and the single swap and starts with two swaps,
        // sharing the straight's draw through its parity.
        if (poker.getLevel() == 1
                || (randomNumber % 2) == 0) {
            for (int j = 0; j < hand.length-2; j++) {
                for (int k = j+1; k < hand.length; k++) {
                    System.arraycopy(hand, 0, temp, 0, hand.length);
                    temp[j] = cardsFromDeck[0];
                    temp[k] = cardsFromDeck[1];
                    rank = Poker.is3ofaKind(temp);
                    if (rank > 0) {
                        hand[j] = poker.dealCard(null);
                        hand[k] = poker.dealCard(null);
                        poker.proceedGame(hand);
                        return;
                    }
                }
            }
            for (int j = 0; j < hand.length-2; j++) {
                for (int k = j+1; k < hand.length; k++) {
                    System.arraycopy(cardsFromDeck, 0, temp, 0, 3);
                    temp[3] = hand[j];
                    temp[4] = hand[k];
                    rank = Poker.is3ofaKind(temp);
                    if (rank > 0) {
                        poker.dealCard(null);
                        poker.dealCard(null);
                        poker.dealCard(null);
                        System.arraycopy(temp, 0, hand, 0, hand.length);
                        poker.proceedGame(hand);
                        return;
                    }
                }
            }
        }
        // Two pair gets a fresh draw and skips keeping the hand as it is, starting from one swap.
        randomNumber = (int) (100*Math.random());
        if (poker.getLevel() == 1
                || (randomNumber < 50)) {
            for (int j = 0; j < hand.length; j++) {
                System.arraycopy(hand, 0, temp, 0, hand.length);
                temp[j] = cardsFromDeck[0];
                rank = Poker.is2Pair(temp);
                if (rank > 0) {
                    hand[j] = poker.dealCard(null);
                    poker.proceedGame(hand);
                    return;
                }
            }
            for (int j = 0; j < hand.length-2; j++) {
                for (int k = j+1; k < hand.length; k++) {
                    System.arraycopy(hand, 0, temp, 0, hand.length);
                    temp[j] = cardsFromDeck[0];
                    temp[k] = cardsFromDeck[1];
                    rank = Poker.is2Pair(temp);
                    if (rank > 0) {
                        hand[j] = poker.dealCard(null);
                        hand[k] = poker.dealCard(null);
                        poker.proceedGame(hand);
                        return;
                    }
                }
            }
            for (int j = 0; j < hand.length-2; j++) {
                for (int k = j+1; k < hand.length; k++) {
                    System.arraycopy(cardsFromDeck, 0, temp, 0, 3);
                    temp[3] = hand[j];
                    temp[4] = hand[k];
                    rank = Poker.is2Pair(temp);
                    if (rank > 0) {
                        poker.dealCard(null);
                        poker.dealCard(null);
                        poker.dealCard(null);
                        System.arraycopy(temp, 0, hand, 0, hand.length);
                        poker.proceedGame(hand);
                        return;
                    }
                }
            }
        }
        // A pair is only sought with the three-swap test, and at other levels only when
        // randomNumber%3 is non-zero, which holds for about two thirds of draws from 0 to 99.
        if (poker.getLevel() == 1
                || (randomNumber%3) != 0) {
            for (int j = 0; j < hand.length-2; j++) {
                for (int k = j+1; k < hand.length; k++) {
                    System.arraycopy(cardsFromDeck, 0, temp, 0, 3);
                    temp[3] = hand[j];
                    temp[4] = hand[k];
                    rank = Poker.isPair(temp);
                    if (rank > 0) {
                        poker.dealCard(null);
                        poker.dealCard(null);
                        poker.dealCard(null);
                        System.arraycopy(temp, 0, hand, 0, hand.length);
                        poker.proceedGame(hand);
                        return;
                    }
                }
            }
        }
        // When nothing matched, the hand is ordered by sortRank and the cards in slots 0 to 2 are
        // replaced with dealt cards, so which three are thrown away depends on the order sortRank
        // gives.
        Poker.sortRank(hand);
        for (int j = 0; j < 3; j++) {
            hand[j] = poker.dealCard(null);
        }
        rank = Poker.isSingle(hand);
        poker.proceedGame(hand);
    }

    /**
     * Chooses a raise and reports it with proceedBetting: 0 stays in without raising, a positive
     * value raises, and -1 with setFold marks a fold, after which the hand is set to null. bet is
     * reduced by the ante first and the ante is added back when myBet is stored, so myBet becomes
     * ante plus bet plus raise; isHasMoved, set by playPoker, selects the pre-draw or post-draw
     * rules.
     */
    public void bet(int pot, int bet, int maxRaise) {
        // randomNumber is drawn fresh on every call from 0 to 99, while stickyRandomNum stays
        // fixed for the hand.
        int raise, randomNumber = (int) (100*Math.random());
        boolean bluff = false;
        boolean alert = false;

        bet -= this.getGame().getAnte();

        // stickyRandomNum below 25 starts the call as a bluffer; the full-house and
        // three-of-a-kind tiers widen this to below 50, and the pair and weaker tiers reset it to
        // below 10.
        if (stickyRandomNum < 25)
            bluff = true;
        // Before the draw only a pair or a random chance is backed, and raises here are always
        // below half of maxRaise. With a pair the bet must be under maxRaise/2 plus
        // stickyRandomNum percent of maxRaise; for maxRaise 100 and stickyRandomNum 40 that limit
        // is 90, and a randomNumber of 60 then raises 60*100/200 = 30. Without a pair, one draw in
        // four raises when the bet is at most maxRaise/2.
        if (!isHasMoved()) {
            if (Poker.isPair(this.getHand()) > 0 && (bet < maxRaise/2 + maxRaise*stickyRandomNum/100))
                raise = randomNumber*maxRaise/200;
            else if ((randomNumber%4) == 0 && bet <= maxRaise/2)
                raise = randomNumber*maxRaise/200;
            else
                raise = 0;
        }
        else {
            int raise_count, largestRaise, average_raise;
            int maxAverageRaiseLimit, maxSingleRaiseLimit, maxNumberRaiseLimit;
            int computerPlayers;
            Player[] players = this.getGame().getPlayers();

            raise_count = largestRaise = average_raise = 0;
            // The alert limits come from stickyRandomNum: the average-raise limit is 26 to 49
            // percent of maxRaise, the single-raise limit 41 to 71 percent and the raise-count
            // limit 2 to 5. For stickyRandomNum 37 and maxRaise 100 they are 38, 47 and 3.
            maxAverageRaiseLimit = maxRaise*(26+(stickyRandomNum%25))/100;
            maxSingleRaiseLimit = maxRaise*(41+(stickyRandomNum%31))/100;
            maxNumberRaiseLimit = 2 + stickyRandomNum%4;
            computerPlayers = 0;

            // Unfolded computer players are counted, this player included when it is in the list,
            // so computerPlayers above 1 means another computer is still in. Only HumanPlayer and
            // RemotePlayer opponents feed the alert: the largest amount one of them has bet beyond
            // this player, the highest per-player average raise and the highest raise count.
            for (int i=0; i < players.length; i++) {
                if (players[i] instanceof ComputerPlayer) {
                    if (!players[i].isFold())
                        computerPlayers++;
                }
                else if (players[i] instanceof HumanPlayer
                        || players[i] instanceof RemotePlayer) {
                    if (players[i].getMyBet() - this.getMyBet() > largestRaise)
                        largestRaise = players[i].getMyBet() - this.getMyBet();
                    // Comparing raiseTotal with average_raise times raiseCount avoids a division
                    // when nothing has been raised; a total of 90 over 3 raises beats a running
                    // average of 25 because 90 > 75, and the average becomes 30.
                    if (players[i].getRaiseCount()>0 &&
                            players[i].getRaiseTotal()>average_raise*players[i].getRaiseCount())
                        average_raise = players[i].getRaiseTotal()/players[i].getRaiseCount();
                    if (players[i].getRaiseCount() > raise_count)
                        raise_count = players[i].getRaiseCount();
                }
            }
            // Going over any one of the three limits is enough to set alert.
            if ((largestRaise>maxSingleRaiseLimit || average_raise>maxAverageRaiseLimit || raise_count>maxNumberRaiseLimit))
                alert = true;
            // Hands are split into tiers by getGameScore against the Poker category constants:
            // full house or better, three of a kind up to full house, two pair, one pair, and
            // below a pair.
            if ((this.getGameScore() >= Poker.enFullHouse)) {
                if (stickyRandomNum < 50)
                    bluff = true;
                // With an alert this tier stays in without raising on a quarter of draws
                // (randomNumber 75 to 99), and with a bet of twelve times maxRaise or more on odd
                // draws. A bluffer raises 0 to just under half of maxRaise while roundsBet-1 is
                // below stickyRandomNum%3, which always holds on the first post-draw call since
                // roundsBet is then 0; otherwise the raise is half to just under all of maxRaise,
                // so maxRaise 100 and randomNumber 40 give 70.
                if (alert && randomNumber >= 75)
                    raise = 0;
                else if (bet>=maxRaise*12 && randomNumber%2 !=0)
                    raise = 0;
                else if (bluff) {
                    if ((roundsBet-1) < (stickyRandomNum%3)) {
                        raise = maxRaise*(randomNumber)/200;
                    }
                    else
                        raise = maxRaise*(100+randomNumber)/200;
                }
                else
                    raise = maxRaise*(100+randomNumber)/200;
            }
            else if ((this.getGameScore() < Poker.enFullHouse) && (this.getGameScore() >= Poker.en3ofaKind)) {
                if (stickyRandomNum < 50)
                    bluff = true;
                // Three of a kind up to full house: an alert stays in without raising on half of
                // draws, and a bet of at least eight times maxRaise does so unless randomNumber is
                // a multiple of 4. A slow-playing bluffer raises small when stickyRandomNum is
                // even and big when it is odd; otherwise the raise is a quarter to just under
                // three quarters of maxRaise.
                if (alert && randomNumber >= 50)
                    raise = 0;
                else if (bet>=(maxRaise*8) && randomNumber%4 !=0)
                    raise = 0;
                else if (bluff) {
                    if ((roundsBet-1) < (stickyRandomNum%3)) {
                        if (stickyRandomNum%2 == 0)
                            raise = maxRaise*(randomNumber)/200;
                        else
                            raise = maxRaise*(100+randomNumber)/200;
                    }
                    else
                        raise = maxRaise*(50+randomNumber)/200;
                }
                else
                    raise = maxRaise*(50+randomNumber)/200;
            }
            else if ((this.getGameScore() < Poker.en3ofaKind) && (this.getGameScore() >= Poker.en2Pair)) {
                // Two pair: an alert stays in without raising on three draws in four. Once the bet
                // reaches four times maxRaise and randomNumber is not a multiple of 7, it folds if
                // the bet is above six times maxRaise and either the draw is a multiple of 4 or
                // another computer is in, or else if another computer is in and the draw is odd;
                // otherwise it stays in. Smaller bets raise 0 to just under half of maxRaise.
                if (alert && randomNumber >= 25)
                    raise = 0;
                else if (bet>=(maxRaise*4) && randomNumber%7 !=0)
                    if (bet>(maxRaise*6) && (randomNumber%4 == 0
                            || computerPlayers>1))
                        if (bet+this.getGame().getAnte() <= myBet)
                            raise = 0;
                        else {
                            // Every fold in this method is guarded the same way: when myBet
                            // already covers the amount passed in as bet, the player stays in with
                            // 0 instead of folding.
                            raise = -1;
                            setFold(true);
                        }
                    else if (computerPlayers>1 && (randomNumber%2 != 0))
                        if (bet+this.getGame().getAnte() <= myBet)
                            raise = 0;
                        else {
                            raise = -1;
                            setFold(true);
                        }
                    else
                        raise = 0;
                else
                    raise = randomNumber*maxRaise/200;
            }
            else if ((this.getGameScore() < Poker.en2Pair) && (this.getGameScore() >= Poker.enPair)) {
                // One pair: an alert folds on draws under 50 while another computer is in. Without
                // one it folds when the bet is above four times maxRaise and the draw is even or
                // another computer is in, raises on one draw in five when the bet is at most twice
                // maxRaise (big when bluffing), folds on draws under 50 with another computer in,
                // and otherwise stays in.
                if (stickyRandomNum < 10)
                    bluff = true;
                else
                    bluff = false;
                if (alert) {
                    if (computerPlayers>1 && (randomNumber < 50))
                        if (bet+this.getGame().getAnte() <= myBet)
                            raise = 0;
                        else {
                            raise = -1;
                            setFold(true);
                        }
                    else
                        raise = 0;
                }
                else if (bet>(maxRaise*4) && ((randomNumber)%2 == 0 || computerPlayers>1))
                    if (bet+this.getGame().getAnte() <= myBet)
                        raise = 0;
                    else {
                        raise = -1;
                        setFold(true);
                    }
                else if ((randomNumber)%5 == 0 && bet<=(maxRaise*2))
                    if (bluff)
                        raise = maxRaise*(100+randomNumber)/200;
                    else
                        raise = randomNumber*maxRaise/200;
                else if (computerPlayers>1 && (randomNumber < 50))
                    if (bet+this.getGame().getAnte() <= myBet)
                        raise = 0;
                    else {
                        raise = -1;
                        setFold(true);
                    }
                else
                    raise = 0;
            }
            else {
                // Below a pair it only plays on as a bluffer, raising half to just under all of
                // maxRaise while roundsBet-2 is below stickyRandomNum%3, which covers at least the
                // first two post-draw calls since roundsBet 0 and 1 give -2 and -1; otherwise it
                // stays in only when already matched.
                if (stickyRandomNum < 10)
                    bluff = true;
                else
                    bluff = false;
                if (bluff && ((roundsBet-2) < (stickyRandomNum%3)))
                    raise = maxRaise*(100+randomNumber)/200;
                else if (bet+this.getGame().getAnte() <= myBet)
                    raise = 0;
                else {
                    raise = -1;
                    setFold(true);
                }
            }
            // roundsBet advances only here, after the draw, which is what lets the slow-play tests
            // above change from call to call.
            roundsBet++;
        }
        // A folded player's hand is cleared and myBet keeps its old value; otherwise myBet records
        // the full amount including the ante.
        if (!isFold())
            myBet = this.getGame().getAnte() + bet + raise;
        else
            setHand(null);
        // proceedBetting is called on every path, with -1 when the player folded.
        this.getGame().proceedBetting(raise);
    }

    /**
     * Calls Player.init first, then draws a new stickyRandomNum from 0 to 99 and zeroes roundsBet,
     * so each hand starts with a fresh temperament and slow-play count.
     */
    public void init() {
        super.init();

        stickyRandomNum = (int) (100*Math.random());
        roundsBet = 0;
    }

    public int getStickyRandomNum() {
        return stickyRandomNum;
    }

    public void setStickyRandomNum(int stickyRandomNum) {
        this.stickyRandomNum = stickyRandomNum;
    }

    public int getRoundsBet() {
        return roundsBet;
    }

    public void setRoundsBet(int roundsBet) {
        this.roundsBet = roundsBet;
    }
    
    /**
     * Chooses the Big2 play from the score to beat; Big2.scoreToCardNum turns it into a card
     * count, and count 0 takes a branch that never compares against scoreToBeat. The code treats
     * the last card as the hand's highest single, the first as its lowest, and equal values as
     * adjacent, so it relies on the hand being kept in ascending order. Chosen cards leave the
     * hand before proceedGameVector receives them, and null passes.
     */
    public void playBig2(int scoreToBeat) {
        Card[] myCards;
        int cardNum;

        // The lowered value is used both for the card-count lookup and for every rank comparison
        // below.
        scoreToBeat -= 100;
        cardNum = Big2.scoreToCardNum(scoreToBeat);
        myCards = this.getHand();

        if (cardNum == 0) {
            Player[] players = game.getPlayers();
            Vector retVal = new Vector();
            boolean isBiggestMine = true;

            int tempInt;
            Card[] tempCards;
            boolean skip;
            Vector temp;
            int i,j;

            // The top single counts as this player's unless another player with cards holds a last
            // card of higher single rank; the loop stops at the first such player.
            for (i=0; i<players.length; i++) {
                tempCards = players[i].getHand();
                if (!players[i].equals(this) && tempCards.length > 0)
                    if (Big2.getRank(Big2.enSingle, tempCards[tempCards.length-1]) >
                            Big2.getRank(Big2.enSingle, myCards[myCards.length-1])) {
                        isBiggestMine = false;
                        break;
                    }
            }
            // The top single is played first only when what remains after it is one card, a pair,
            // a three of a kind or a five-card hand with a positive score, so the rest could
            // follow as one combination.
            if (isBiggestMine) {
                tempCards = Card.removeCard(myCards[myCards.length-1], myCards);
                if (tempCards.length == 1
                        || (tempCards.length == 2 && Big2.isPair(tempCards)>0)
                        || (tempCards.length == 3 && Big2.is3ofaKind(tempCards)>0)
                        || (tempCards.length == 5 && Big2.getScore(tempCards)>0)) {
                    retVal.add(myCards[myCards.length-1]);
                }
            }
            if (retVal.size()>0) {
                this.removeCardsFromHand(Utility.vectorToCardArray(retVal));
                this.game.proceedGameVector(retVal);
                return;
            }
            // 2s are left out of five-card plays. The computers' best five, also without 2s, is
            // compared with the humans' best five with 2s included, and a five-card hand is played
            // only when a computer's best beats every human's.
            temp = Utility.arrayToVector(Card.removeCardsOfThisValue(2, myCards));
            if (Big2.getHighest5(Utility.vectorToCardArray(temp))!=null) {
                int highScore = -1;
                int humanHighScore = -1;
                for (i=0; i<players.length; i++) {
                    if (players[i] instanceof ComputerPlayer)
                        tempCards = Card.removeCardsOfThisValue(2, players[i].getHand());
                    else
                        tempCards = players[i].getHand();
                    tempInt = Big2.getScore(Big2.getHighest5(tempCards));
                    if (players[i] instanceof ComputerPlayer) {
                        if (tempInt>highScore)
                            highScore = tempInt;
                    }
                    else {
                        if (tempInt>humanHighScore)
                            humanHighScore = tempInt;
                    }
                }
                if (highScore>humanHighScore) {
                    // Each pass removes the highest remaining five-card hand and overwrites
                    // retVal, so the loop ends holding the last one found, the weakest of the
                    // disjoint hands; with ten usable cards forming two hands, the lower one is
                    // played.
                    while (temp.size() >= 5) {
                        tempCards = Big2.getHighest5(Utility.vectorToCardArray(temp));
                        if (tempCards==null)
                            break;
                        retVal.clear();
                        for (i=0; i<tempCards.length; i++) {
                            retVal.add(tempCards[i]);
                            temp.remove(tempCards[i]);
                        }
                    }
                }
            }
            if (retVal.size()>0) {
                this.removeCardsFromHand(Utility.vectorToCardArray(retVal));
                this.game.proceedGameVector(retVal);
                return;
            }

            retVal.clear();
            // The triple search uses the hand without 2s but falls back to the whole hand when
            // removing 2s leaves nothing, one card or one playable combination; a hand of two 2s
            // and a 5 leaves one card, so the 2s stay in the search.
            tempCards = Card.removeCardsOfThisValue(2, myCards);
            if (tempCards.length == 0
                    || tempCards.length == 1
                    || (tempCards.length == 2 && Big2.isPair(tempCards) > 0)
                    || (tempCards.length == 3 && Big2.is3ofaKind(tempCards) > 0)
                    || (tempCards.length == 5 && Big2.getScore(tempCards) > 0)) {
                tempCards = myCards;
            }
            // The first run of three equal adjacent values is taken, which in an ascending hand is
            // the lowest triple.
            for (i=0; i<tempCards.length-2; i++) {
                if (tempCards[i].getValue() == tempCards[i+1].getValue()
                        && tempCards[i].getValue() == tempCards[i+2].getValue()) {
                    // three of a kind found
                    retVal.add(tempCards[i]);
                    retVal.add(tempCards[i+1]);
                    retVal.add(tempCards[i+2]);
                    break;
                }
            }

            if (retVal.size()>0) {
                this.removeCardsFromHand(Utility.vectorToCardArray(retVal));
                this.game.proceedGameVector(retVal);
                return;
            }

            retVal.clear();
            // Pairs are chosen from the same 2-less hand with the same fallback to the whole hand.
            tempCards = Card.removeCardsOfThisValue(2, myCards);
            if (tempCards.length == 0
                    || tempCards.length == 1
                    || (tempCards.length == 2 && Big2.isPair(tempCards) > 0)
                    || (tempCards.length == 3 && Big2.is3ofaKind(tempCards) > 0)
                    || (tempCards.length == 5 && Big2.getScore(tempCards) > 0)) {
                tempCards = myCards;
            }
            // Each adjacent pair is ranked by its second card and weighed against the best pairs
            // from Big2.getHighest2 of every player, with 2s left out for computer players only;
            // the first pair not held back is played.
            for (i=0; i<tempCards.length-1; i++) {
                if (tempCards[i].getValue() == tempCards[i+1].getValue()) {
                    int myRank, computerRank, humanRank;
                    int fewestCards;
                    Card[] tempCards2;
                    skip = false;
                    myRank = Big2.getRank(Big2.enPair, tempCards[i+1]);
                    computerRank = humanRank = 0;
                    // fewestCards starts at 13 and takes the smallest hand size over all players,
                    // this one included.
                    fewestCards = 13;
                    for (j=0; j<players.length; j++) {
                        if (players[j].getHand().length < fewestCards)
                            fewestCards = players[j].getHand().length;
                        if (players[j] instanceof ComputerPlayer) {
                            tempCards2 = Big2.getHighest2(Card.removeCardsOfThisValue(2, players[j].getHand()));
                            if (tempCards2!=null) {
                                tempInt = Big2.getRank(Big2.enPair, tempCards2[1]);
                                if (tempInt > computerRank) {
                                    computerRank = tempInt;
                                }
                            }
                        }
                        else {
                            tempCards2 = Big2.getHighest2(players[j].getHand());
                            if (tempCards2!=null) {
                                tempInt = Big2.getRank(Big2.enPair, tempCards2[1]);
                                if (tempInt > humanRank) {
                                    humanRank = tempInt;
                                }
                            }
                        }
                    }
                    // A pair that beats every human's best pair and at least ties the computers'
                    // best is held back. It is still played when anyone is down to 3 cards or
                    // fewer, or when the humans' best pair ranks below a pair of 8s.
                    if (myRank > humanRank && myRank >= computerRank) {
                        skip = true;
                        if (fewestCards <= 3 || humanRank < Big2.getRank(Big2.enPair, new Card(Card.DIAMOND, 8)))
                            skip = false;
                    }
                    if (!skip) {
                        retVal.add(tempCards[i]);
                        retVal.add(tempCards[i+1]);
                        break;
                    }
                }
            }
            if (retVal.size()>0) {
                this.removeCardsFromHand(Utility.vectorToCardArray(retVal));
                this.game.proceedGameVector(retVal);
                return;
            }
            retVal.clear();
            // With no triple, pair or five-card hand chosen, one single is led: the next player
            // with cards is found by stepping past empty hands, and if that player has one card
            // left the highest single is played, otherwise the lowest.
            int nextPlayerCardLeft = 0;
            Player player = this;
            while (nextPlayerCardLeft == 0) {
                player = game.getPlayerAfterThis(player);
                nextPlayerCardLeft = player.getHand().length;
            }
            if (nextPlayerCardLeft == 1)
                retVal.add(myCards[myCards.length-1]);
            else
                retVal.add(myCards[0]);
            this.removeCardsFromHand(Utility.vectorToCardArray(retVal));
            this.game.proceedGameVector(retVal);
            return;
        } // if (cardNum == 0)
        else if (cardNum == 1) {
            boolean biggerCardFound = false;
            Vector retVal = new Vector();
            Card cardFound = null;

            // When the next player with cards holds only one card, only the top single is
            // considered, and it is played only if it beats scoreToBeat.
            int nextPlayerCardLeft = 0, counter;
            Player player = this;
            while (nextPlayerCardLeft == 0) {
                player = game.getPlayerAfterThis(player);
                nextPlayerCardLeft = player.getHand().length;
            }
            if (nextPlayerCardLeft == 1) {
                cardFound = myCards[myCards.length-1];

                if (Big2.getRank(Big2.enSingle, cardFound) > scoreToBeat) {
                    biggerCardFound = true;
                    retVal.add(myCards[myCards.length-1]);
                }
            }
            else {
                // Otherwise the hand is scanned from the lowest card for the first single that
                // beats scoreToBeat.
                for (int i=0; i<myCards.length; i++) {
                    if (!biggerCardFound && (Big2.getRank(Big2.enSingle, myCards[i]) > scoreToBeat)) {
                        boolean dontPlay = false;
                        // A 2 is not spent while more than one card is held unless this player
                        // holds the highest top single of everyone; otherwise the scan stops and
                        // the player passes.
                        if (myCards[i].getValue()== 2 && this.getHand().length > 1) {
                            int tempInt;
                            Player[] players = game.getPlayers();
                            Player biggestPlayer = null;
                            int biggestCard = 0;
                            Card[] tempCards;
                            for (int j=0; j<players.length; j++) {
                                tempCards = players[j].getHand();
                                if (tempCards.length == 0) continue;
                                tempInt = Big2.getRank(Big2.enSingle, tempCards[tempCards.length-1]);
                                if (tempInt > biggestCard){
                                    biggestCard = tempInt;
                                    biggestPlayer = players[j];
                                }
                            }
                            if (biggestPlayer!=this) {
                                dontPlay = true;
                            }
                        }
                        if (dontPlay)
                            break;
                        boolean skipSingle = false;
                        // A card sharing its value with a neighbour is kept for a pair when any
                        // other player's top single outranks it, and the scan moves on to the next
                        // higher card.
                        if ((i > 0 && myCards[i].getValue() == myCards[i-1].getValue()) ||
                                (i < myCards.length-1 && myCards[i].getValue() == myCards[i+1].getValue())) {
                            Player[] players = game.getPlayers();
                            Card tempCard;
                            for (int j=0; j<players.length; j++) {
                                if (players[j].getHand().length == 0) continue;
                                tempCard = players[j].getHand()[players[j].getHand().length-1];
                                if (!players[j].equals(this))
                                    if (Big2.getRank(Big2.enSingle, tempCard) > Big2.getRank(Big2.enSingle, myCards[i])) {
                                        skipSingle = true;
                                        break;
                                    }
                            }
                        }
                        if (!skipSingle) {
                            biggerCardFound = true;
                            cardFound = myCards[i];
                            retVal.add(cardFound);
                            break;
                        }
                    }
                }
            }
            if (biggerCardFound) {
                counter = 0;
                // The played card is removed by reference, building a hand exactly one card
                // shorter.
                Card[] tempHand = new Card[myCards.length - 1];
                for (int i = 0; i < myCards.length; i++) {
                    if (myCards[i] != cardFound) {
                        tempHand[counter] = myCards[i];
                        counter++;
                    }
                }
                this.setHand(tempHand);
                this.game.proceedGameVector(retVal);
                return;
            }
            this.game.proceedGameVector(null);
            return;
        } // if (cardNum == 1
        else if (cardNum == 2) { //decide which pair to play
            Player[] players = game.getPlayers();
            Vector retVal = new Vector();
            boolean biggerPairFound = false;
            boolean skip = false;
            // Pairs are sought without 2s, ranked by the higher card of each adjacent pair; one
            // must beat scoreToBeat and pass the same hold-back test as in the lead branch, the
            // first that does is played, and otherwise the player passes.
            Card[] tempCards = Card.removeCardsOfThisValue(2, myCards);

            for (int i=1; i<tempCards.length; i++) {
                if (tempCards[i].getValue() == tempCards[i-1].getValue() &&
                        Big2.getRank(Big2.enPair, tempCards[i]) > scoreToBeat) {
                    int myRank, computerRank, humanRank;
                    int tempInt, fewestCards;
                    Card[] tempCards2;
                    skip = false;
                    myRank = Big2.getRank(Big2.enPair, tempCards[i]);
                    computerRank = humanRank = 0;
                    fewestCards = 13;
                    for (int j=0; j<players.length; j++) {
                        if (players[j].getHand().length < fewestCards)
                            fewestCards = players[j].getHand().length;
                        if (players[j] instanceof ComputerPlayer) {
                            tempCards2 = Big2.getHighest2(Card.removeCardsOfThisValue(2, players[j].getHand()));
                            if (tempCards2!=null) {
                                tempInt = Big2.getRank(Big2.enPair, tempCards2[1]);
                                if (tempInt > computerRank) {
                                    computerRank = tempInt;
                                }
                            }
                        }
                        else {
                            tempCards2 = Big2.getHighest2(players[j].getHand());
                            if (tempCards2!=null) {
                                tempInt = Big2.getRank(Big2.enPair, tempCards2[1]);
                                if (tempInt > humanRank) {
                                    humanRank = tempInt;
                                }
                            }
                        }
                    }
                    if (myRank > humanRank && myRank >= computerRank) {
                        skip = true;
                        if (fewestCards <= 3 || humanRank < Big2.getRank(Big2.enPair, new Card(Card.DIAMOND, 8)))
                            skip = false;
                    }
                    if (!skip) {
                        retVal.add(tempCards[i-1]);
                        retVal.add(tempCards[i]);
                        biggerPairFound = true;
                        break;
                    }
                }
            }
            if (biggerPairFound) {
                this.removeCardsFromHand(Utility.vectorToCardArray(retVal));
                this.game.proceedGameVector(retVal);
                return;
            }
            this.game.proceedGameVector(null);
            return;
        } // if (cardNum == 2)
        else if (cardNum == 3) {
            // For three cards the highest triple without 2s is played when its rank beats
            // scoreToBeat, and the hand is rebuilt from a Vector with those three cards removed.
            Card[] tempCards = Big2.getHighest3(Card.removeCardsOfThisValue(2, myCards));
            Card[] cardsToPlay = null;
            if ((tempCards != null) && (Big2.getRank(Big2.en3ofaKind, tempCards[0]) > scoreToBeat)){
                cardsToPlay = tempCards;
                Vector temp = Utility.arrayToVector(myCards);
                Vector retVal = new Vector();
                for (int j=0; j<cardsToPlay.length; j++) {
                    retVal.add(cardsToPlay[j]);
                    temp.remove(cardsToPlay[j]);
                }
                this.setHand(Utility.vectorToCardArray(temp));
                this.game.proceedGameVector(retVal);
                return;
            }
            this.game.proceedGameVector(null);
            return;
        } // if (cardNum == 3)
        else if (cardNum == 5) {
            Card[] tempCards;
            // For five cards the highest hand without 2s is taken repeatedly while it beats
            // scoreToBeat, each time replacing retVal and removing its cards, so the weakest of
            // the hands that still beat it is played; the loop stops at the first that does not.
            Vector temp = Utility.arrayToVector(Card.removeCardsOfThisValue(2, myCards));
            Vector retVal = new Vector();
            while (temp.size() >= 5) {
                tempCards = Big2.getHighest5(Utility.vectorToCardArray(temp));
                if (tempCards == null)
                    break;
                if (Big2.getScore(tempCards) > scoreToBeat) {
                    retVal.clear();
                    for (int i=0; i<tempCards.length; i++) {
                        retVal.add(tempCards[i]);
                        temp.remove(tempCards[i]);
                    }
                }
                else {
                    break;
                }
            }
            if (retVal.size()>0) {
                this.removeCardsFromHand(Utility.vectorToCardArray(retVal));
                this.game.proceedGameVector(retVal);
                return;
            }
            this.game.proceedGameVector(null);
            return;
        } // if (cardNum == 5)
        // Any other card count passes with null.
        this.game.proceedGameVector(null);
    }

}

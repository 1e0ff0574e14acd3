/*
 * Runs one deferred call on its own thread, so the thread that starts it returns at once instead
 * of blocking on a remote call or GUI update. A constructor stores the target object, an
 * enFunction code and that call's arguments. start() then invokes run(), which matches the code,
 * sleeps briefly and makes the single call. Fields are shared between codes: number carries an
 * option, a player index, a position or a score to beat depending on the code, and hand serves
 * both enPROCEED and enUPDATEPANEL. Errors are printed and dropped, never rethrown.
 */
import java.util.Vector;

/**
 * Use to call back RemotePlayer functions.
 * Create this object to avoid waiting for RemotePlayer than stops certain
 * GUI actions as well as Blocking communications.
 */

public class RemoteFunctionCaller extends Thread
{
	public static final int enPROCEED = 1;
	public static final int enPROCEEDBETTING = 2;
	
	/**
	 * Selects the branch in run(); a value matching none of the en constants, including the 0 left
	 * by the no-argument constructor, makes run() do nothing.
	 */
	private int enFunction;
	private RemotePlayerClientImpl rpci;
	private Card[] hand;
	private int actionCode;
	
	public static final int enUPDATESTATUS = 3;
	/**
	 * Meaning depends on enFunction: the status option for enUPDATESTATUS, the player index for
	 * enUPDATEPANEL, the score to beat for enBIG2AUTOPLAYER and the player position for
	 * enHIGHLIGHTPLAYER.
	 */
	private int number = 0;
	private String string = "";
	private Table table = null;
	
	public static final int enUPDATEPANEL = 4;
	/**
	 * Holds the player position, used only by enUPDATEPANEL.
	 */
	private int number2 = 0;
	private RemoteTable rt = null;
	// also uses hand, and number
	
	public static final int enUPDATECARDHEAP = 5;
	private Vector cardHeap;
	
	public static final int enBIG2AUTOPLAYER = 6;
	private ComputerPlayer computerPlayer;
	private int sleepTime;
	
	public static final int enHIGHLIGHTPLAYER = 7;
	private boolean highlight;
	
	public RemoteFunctionCaller() {}
	
	public RemoteFunctionCaller(RemotePlayerClientImpl rpci, int enFunction)
	{
		this.rpci = rpci;
		this.enFunction = enFunction;
	}
	
	public RemoteFunctionCaller(RemotePlayerClientImpl rpci, int enFunction, Card[] hand)
	{
		this.rpci = rpci;
		this.enFunction = enFunction;
		this.hand = hand;
	}

	public RemoteFunctionCaller(RemotePlayerClientImpl rpci, int enFunction, int actionCode)
	{
		this.rpci = rpci;
		this.enFunction = enFunction;
		this.actionCode = actionCode;
	}
	
	/**
	 * Pairs with enUPDATESTATUS; title and option go into string and number, which run() passes to
	 * updateStatus.
	 */
	public RemoteFunctionCaller(RemoteTable rt, String title, int option, int enFunction)
	{
		this.enFunction = enFunction;
		this.rt = rt;
		this.string = title;
		this.number = option;
	}
	
	public RemoteFunctionCaller(RemoteTable rt, int playerIndex, int playerPosition, Card[] hand, int enFunction)
	{
		this.enFunction = enFunction;
		this.rt = rt;
		this.number = playerIndex;
		this.number2 = playerPosition;
		this.hand = hand;
	}
	
	public RemoteFunctionCaller(RemoteTable rt, Vector cardHeap, int enFunction)
	{
		this.enFunction = enFunction;
		this.rt = rt;
		this.cardHeap = cardHeap;		
	}
	
	/**
	 * Pairs with enBIG2AUTOPLAYER; scoreToBeat goes into number, and sleepTime replaces the fixed
	 * 10 ms delay.
	 */
	public RemoteFunctionCaller(ComputerPlayer computerPlayer, int scoreToBeat, int sleepTime, int enFunction)
	{
		this.setComputerPlayer(computerPlayer);
		this.number = scoreToBeat;
		this.setSleepTime(sleepTime);
		this.enFunction = enFunction;
	}
	
	public RemoteFunctionCaller(RemoteTable rt, int playerPosition, boolean highlight, int enFunction)
	{
		this.enFunction = enFunction;
		this.rt = rt;
		this.number = playerPosition;
		this.highlight = highlight;
	}
	
	/**
	 * Each branch wraps its call in its own try, so an interrupted sleep or a failed call is only
	 * printed and the thread then ends.
	 */
	public void run()
	{
		if(this.enFunction == RemoteFunctionCaller.enPROCEED)
		{
			try
			{
				// The 10 ms pause runs on this thread, so the starter, such as a GUI handler, has
				// already moved on before the host is called.
				Thread.sleep(10);
				rpci.getRemotePlayerHost().proceed(Utility.cardsToEnums(hand));
			}
			catch(Exception e) { System.out.println("RemoteFunctionCaller error: " + e); }
		}
		else if(this.enFunction == RemoteFunctionCaller.enPROCEEDBETTING)
		{
			try 
			{
				Thread.sleep(10);
				rpci.getRemotePlayerHost().proceedBetting(actionCode);
			}
			catch(Exception e) { System.out.println("RemoteFunctionCaller error: " + e); }
		}
		else if(this.enFunction == RemoteFunctionCaller.enUPDATESTATUS)
		{
			try
			{
				Thread.sleep(10);
				rt.updateStatus(string, number);
			}
			catch(Exception e) { System.out.println("RemoteFunctionCaller updateStatus error: " + e); }
		}
		else if(this.enFunction == RemoteFunctionCaller.enUPDATEPANEL)
		{
			try
			{
				// The cards are converted to int codes before the pause, because updatePanel takes
				// them as an int array rather than as Card objects.
				int[] cardEnums = Utility.cardsToEnums(hand);
				Thread.sleep(10);
				rt.updatePanel(number, number2, cardEnums);
			}
			catch(Exception e) { System.out.println("RemoteFunctionCaller updatePanel error: " + e); }
		}
		else if(this.enFunction == RemoteFunctionCaller.enUPDATECARDHEAP)
		{
			try
			{
				int[] heapEnums = Utility.cardVectorToEnums(cardHeap);
				Thread.sleep(10);
				rt.updateCardHeap(heapEnums);
			}
			catch(Exception e) { System.out.println("RemoteFunctionCaller updateCardHeap error: " + e); }
		}
		else if(this.enFunction == RemoteFunctionCaller.enBIG2AUTOPLAYER)
		{
			try
			{
				// Unlike the other branches, the delay here is the caller-chosen sleepTime; for
				// example, 1000 gives a one-second pause before the computer player moves.
				Thread.sleep(this.sleepTime);
				computerPlayer.playBig2(number);
			}
			catch(Exception e) { System.out.println("RemoteFunctionCaller error: " + e); }
		}
		else if(this.enFunction == RemoteFunctionCaller.enHIGHLIGHTPLAYER)
		{
			try
			{
				Thread.sleep(10);
				rt.highlightPlayer(number, highlight);
			}
			catch(Exception e) { System.out.println("RemoteFunctionCaller highLightPlayer error: " + e); }
		}
	}

	public int getEnFunction() {
		return enFunction;
	}

	public void setEnFunction(int enFunction) {
		this.enFunction = enFunction;
	}

	public RemotePlayerClientImpl getRpci() {
		return rpci;
	}

	public void setRpci(RemotePlayerClientImpl rpci) {
		this.rpci = rpci;
	}

	public Card[] getHand() {
		return hand;
	}

	public void setHand(Card[] hand) {
		this.hand = hand;
	}

	public int getActionCode() {
		return actionCode;
	}

	public void setActionCode(int actionCode) {
		this.actionCode = actionCode;
	}
	
	public Vector getCardHeap() {
		return cardHeap;
	}

	public void setCardHeap(Vector cardHeap) {
		this.cardHeap = cardHeap;
	}

	public ComputerPlayer getComputerPlayer() {
		return computerPlayer;
	}

	public void setComputerPlayer(ComputerPlayer computerPlayer) {
		this.computerPlayer = computerPlayer;
	}

	public int getSleepTime() {
		return sleepTime;
	}

	public void setSleepTime(int sleepTime) {
		this.sleepTime = sleepTime;
	}
	
	public boolean isHighlight() {
		return highlight;
	}

	public void setHighlight(boolean highlight) {
		this.highlight = highlight;
	}
}

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * User for table communication between RemotePlayerClientImpl and RemotePlayerHostImpl
 * Should be used to supply suggestions.
 * 
 * GUI actions should be avoided in this class. Should be made possible to implement
 * via other class such as RemotePlayerClientImpl
 */
public interface RemotePlayerClient extends Remote
{
	/**
	 * The argument is a game code, not a card count. The chosen cards come back through
	 * RemotePlayerHost.proceed().
	 */
	public Card[] playCards(int numOfCards) throws RemoteException;
	public void setMyPosition(int myPosition) throws RemoteException;
	public void setRemotePlayerHost(RemotePlayerHost rph) throws RemoteException;
	public void bet(int pot, int bet, int maxRaise) throws RemoteException;
	public RemotePlayerHost getRemotePlayerHost() throws RemoteException;
}

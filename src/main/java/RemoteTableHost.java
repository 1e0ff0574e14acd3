import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The hosting table's join point, bound in its RMI registry. A joining table hands in its client
 * and its table; the host seats it in a computer player's or a removed player's seat for the next
 * game.
 */
public interface RemoteTableHost extends Remote
{
	/**
	 * Throws RemoteException when no seat is free.
	 */
	public void join(RemotePlayerClient client, RemoteTable table) throws RemoteException;
}

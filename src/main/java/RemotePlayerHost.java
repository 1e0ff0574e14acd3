/*
 * Remote interface the client calls to hand a finished move or bet back to the server; cards
 * travel as int codes, not Card objects.
 */
import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemotePlayerHost extends Remote
{
	public void proceed(int[] cardEnums) throws RemoteException;
	public void proceedBetting(int actionCode) throws RemoteException; // typically sent from RemotePlayerClientImpl
	public void setPlayerProperty(int property, String value) throws RemoteException;
	public String getPlayerProperty(int property) throws RemoteException;
}

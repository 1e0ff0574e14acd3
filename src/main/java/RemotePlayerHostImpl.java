/*
 * Server-side RMI object that forwards each client call to one RemotePlayer. It turns card codes
 * back into Card objects for proceed, and it reads or writes player properties by number.
 */
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class RemotePlayerHostImpl extends UnicastRemoteObject implements RemotePlayerHost
{
	private RemotePlayer remotePlayer;
	
	public RemotePlayerHostImpl() throws RemoteException {}
	public RemotePlayerHostImpl(RemotePlayer remotePlayer) throws RemoteException
	{
		this.setRemotePlayer(remotePlayer);
	}
	
	public void proceed(int[] cardEnums) throws RemoteException 
	{
		remotePlayer.proceed(Utility.enumsToCards(cardEnums));
	}

	public RemotePlayer getRemotePlayer() {
		return remotePlayer;
	}

	public void setRemotePlayer(RemotePlayer remotePlayer) {
		this.remotePlayer = remotePlayer;
	}
	
	public void proceedBetting(int actionCode) throws RemoteException
	{
		this.remotePlayer.proceedBetting(actionCode);
	}
	
	// property 1 = name
	public void setPlayerProperty(int property, String value) throws RemoteException
	{
		// Only property 1, the name, can be set; any other number is ignored.
		if(property == 1)
			this.remotePlayer.setName(value);
	}
	
	// property 1 = name, 2 = position, 3 = current bet
	public String getPlayerProperty(int property) throws RemoteException
	{
		// A property number other than 1, 2 or 3 returns this empty string.
		String retVal = "";
		if(property == 1)
			retVal = this.remotePlayer.getName();
		else if(property == 2)
			retVal = Integer.toString(this.remotePlayer.getPosition());
		else if(property == 3)
			retVal = Integer.toString(this.remotePlayer.getMyBet());
		
		return retVal;
	}
}

/*
 * RMI remote interface through which a caller drives a card-table display. Cards cross the wire as
 * int arrays of card enum codes, not card objects. Every method declares RemoteException, as RMI
 * requires of remote interfaces.
 */
import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemoteTable extends Remote {
	public void updatePanel(int playerIndex, int position, int[] cardEnum) throws RemoteException;
	public void updateScores(String[] names, int[] score) throws RemoteException;
	public void updateStatus(String str, int status) throws RemoteException;
	public void highlightPlayer(int index, boolean isHighlighted) throws RemoteException;
	public void clearCards() throws RemoteException;

	public void setAnimate(boolean isAnimate) throws RemoteException;
	public void disconnect() throws RemoteException;
	public void showDeck(boolean show) throws RemoteException;
	public void updateCardHeap( int[] cardEnum) throws RemoteException;
	public void updateStatusPlay(String status, int[] cardEnum) throws RemoteException;
}

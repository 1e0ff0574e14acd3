/*
 * Server-side RMI object that takes table-update calls and forwards each to a local Table, turning
 * int card codes back into cards through Utility. Before status or score updates, it creates and
 * shows the non-modal status or result dialog the first time one is needed, and later calls reuse
 * that dialog.
 */
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

public class RemoteTableImpl extends UnicastRemoteObject 
				implements RemoteTable {
	private Table table;
	/**
	 * Leaves table null, so setTable must run before any remote method, since each one
	 * dereferences table.
	 */
	public RemoteTableImpl() throws RemoteException{}

  	public RemoteTableImpl(Table table) throws RemoteException {
		this.table = table;
  	}
	public void updatePanel(int playerIndex, int position, int[] cardsEnum) throws RemoteException
	{
		table.updatePanel(playerIndex, position, Utility.enumsToCards(cardsEnum));
	}
		public Table getTable(){
		return table;
	}
	public void setTable(Table table){
		this.table = table;
	}
	public void updateScores(String[] names, int[] score)throws RemoteException{
		// The result dialog is built only when the table has none, so repeated score updates
		// refresh one dialog.
		if(table.getResultDialog() == null)
		{
			table.setResultDialog( new ResultDialog(table, false));
			table.getResultDialog().show();
		} 
		table.getResultDialog().updateScores(names,score);
	}
	public void updateStatus(String str, int status) throws RemoteException
	{
		// only status codes 3 and 2 open the status dialog
		if(status == 3 || status == 2){
			if( table.getStatusDialog() == null){
				table.setStatusDialog(new JDialogStatus ( table , false ));
				table.getStatusDialog().show();
			}
		}	
		// Codes other than 2 and 3 still reach the table, whether or not a status dialog exists.
		table.updateStatus(str, status);
	}
	public void highlightPlayer(int index, boolean isHighlighted) throws RemoteException
	{
		table.highlightPlayer(index, isHighlighted);
	}	
	public void clearCards() throws RemoteException{
		table.clearCards();
	}
	public void setAnimate(boolean isAnimate) throws RemoteException {
		table.setAnimate(isAnimate);
	}
	public void disconnect() throws RemoteException {
		table.disconnect();
	}
	public void showDeck(boolean show) throws RemoteException {
		table.showDeck(show);
	}
	public void updateCardHeap(int[] cardEnum) throws RemoteException{
		// The heap is passed as a Vector, while panel and status updates use the enumsToCards
		// result.
		Vector cardHeap = Utility.enumsToCardVector(cardEnum);
		table.updateCardHeap( cardHeap);
	}

	public void updateStatusPlay(String str, int[] cardEnums) throws RemoteException {
		// The status dialog is opened here with no status-code check, unlike updateStatus.
		if(table.getStatusDialog() == null)
		{
			table.setStatusDialog( new JDialogStatus( table, false));
			table.getStatusDialog().show();
		}
		table.updateStatusPlay(str, Utility.enumsToCards(cardEnums));
	}
}

/**
 * The user at this table. It plays as a user at a joined table does: the Table hands it the
 * table's own RemotePlayerClientImpl, whose clicks and dialogs make its moves.
 */
public class HumanPlayer extends RemotePlayer
{
	public HumanPlayer(String name) {
		// The Table gives it its client after it is made.
		super(name);
	}
}

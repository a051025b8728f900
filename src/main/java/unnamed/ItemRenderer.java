package unnamed;

/** Paints the cells of a ChoiceList: each item's text, the selected one in its own colours. */
public class ItemRenderer {

	private final Label cell = new Label("", "ListItem");

	private final Label selectedCell = new Label("", "ListItem.sel");

	/** The height of the cell of an item. */
	int getCellHeight(Object item) {
		cell.setText(String.valueOf(item));
		return cell.getPreferredHeight();
	}

	void paintCell(Graphics g, Object item, boolean selected, int x, int y, int width, int height) {
		Label label = selected ? selectedCell : cell;
		label.setText(String.valueOf(item));
		label.setBounds(x, y, width, height);
		label.paint(g);
	}
}

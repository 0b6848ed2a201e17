package com.tornenor.base.widget.draggridview;

/**
 * What a {@link DragGridView} asks of its adapter while an item is dragged or removed.
 */
public interface DragGridAdapterCallback {

    /** Hides the cell at position (the dragged item; a floating copy is shown instead). */
    void setHiddenPosition(int position);

    /** Shows all cells again after a drag. */
    void clearHiddenPosition();

    /** Moves the item from one position to another; false if the target may not take it. */
    boolean moveItem(int from, int to);

    /** Takes the item at position out of the grid. */
    void removeItem(int position);
}

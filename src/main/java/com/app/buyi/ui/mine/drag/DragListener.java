/*
 * Callback that DragManager invokes with the DragState when a drag ends after an upward exit.
 */
package com.app.buyi.ui.mine.drag;

public interface DragListener {

    void onDragEnd(DragState dragState);
}

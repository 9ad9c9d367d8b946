/*
 * Watches platform drag events on a view for drags whose local state is a DragState, and reports
 * the ones that qualify to a DragListener. The events arrive in drag order: ACTION_DRAG_STARTED
 * clears isUp, each ACTION_DRAG_LOCATION stores the latest y in lastY, ACTION_DRAG_EXITED turns
 * that last y into the isUp decision, and ACTION_DRAG_ENDED hands the DragState to the listener
 * only when isUp is set. The other events are only logged.
 */
package com.app.buyi.ui.mine.drag;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;

import com.app.buyi.utils.DeviceUtil;

public class DragManager implements View.OnDragListener {
    private RecyclerView recyclerView;
    private DragListener dragListener;
    private boolean isUp = false;
    /** The drag's last position over the view: an exit event carries no coordinates of its own. */
    private float lastY;

    public DragManager(RecyclerView mRecyclerView, DragListener listener) {
        recyclerView = mRecyclerView;
        dragListener = listener;
    }


    /**
     * Returning true for DragState drags keeps this view receiving the rest of that drag's events.
     * Any other local state, including null, gets false, so those drags are not handled here.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        if (event.getLocalState() instanceof DragState) {
            DragState mState = (DragState) event.getLocalState();
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    Log.d("----wp---", "dr enterend ");
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    Log.d("----wp---", "dr location ");
                    lastY = event.getY();
                    break;
                case DragEvent.ACTION_DRAG_STARTED:
                    Log.d("----wp---", "start ");
                    // Reset for each drag so that a decision left over from an earlier drag cannot
                    // fire the listener.
                    isUp = false;
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    Log.d("----wp---", "dr exit ");
                    Log.d("----wp---", lastY + "-dr---");
                    // An exit whose last position was less than 250dp below the view's top counts
                    // as up. A later exit overwrites the flag.
                    if (lastY < DeviceUtil.dipToPx(250)) {
                        isUp = true;
                    } else {
                        isUp = false;
                    }
                    break;
                case DragEvent.ACTION_DROP:
                    Log.d("----wp---", "dr drop ");
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    Log.d("----wp---", "dr end ");
                    Log.d("----wp---", event.getY() + "----");
                    // ENDED arrives whether or not a drop happened, so an upward exit alone
                    // triggers the listener.
                    if (isUp) {
                        dragListener.onDragEnd(mState);
                    }
                    break;
            }
            return true;
        }
        return false;
    }
}

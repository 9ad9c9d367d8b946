/*
 * Immutable pair of a PlayerBean and its int position, carried as a drag's local state so
 * DragManager can pass it on.
 */
package com.app.buyi.ui.mine.drag;

import com.app.buyi.model.response.PlayerBean;

public class DragState {
    private PlayerBean data;
    private int position;

    public DragState(PlayerBean bean, int pos) {
        data = bean;
        position = pos;
    }

    public PlayerBean getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }
}

/*
 * Defines refresh-header states as int constants plus move, release and completion callbacks.
 */
package com.app.buyi.widget.recycleview;

interface BaseRefreshHeader {
  int STATE_NORMAL = 0;
  int STATE_RELEASE_TO_REFRESH = 1;
  int STATE_REFRESHING = 2;
  int STATE_DONE = 3;

  void onMove(float delta);
  boolean releaseAction();
  void refreshComplete();
}

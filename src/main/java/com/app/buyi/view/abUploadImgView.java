/*
 * Abstract no-op adapter for UploadImgView, so subclasses override only the callbacks they need.
 */
package com.app.buyi.view;

public abstract class abUploadImgView implements UploadImgView {

    @Override
    public void getUploadImgSuccess(String filePath ,String comPressImgPath) {

    }

    @Override
    public void getSuccess(boolean success) {

    }
}

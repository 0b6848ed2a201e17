package com.tornenor.basewidget.popup;

import android.content.Context;

/**
 * Bottom picker "camera / album / cancel" ({@link SelectPicPopup}) reporting to an
 * {@link OnWindowItemClickListener}: the camera row opens the camera, the album row the gallery.
 */
public class PhotoPickerPopup extends SelectPicPopup {

    public interface OnWindowItemClickListener {
        void openCamera();

        void openGallery();
    }

    public PhotoPickerPopup(Context context, String cameraText, String albumText) {
        super(context, cameraText, albumText);
    }

    public void setOnWindowItemClickListener(final OnWindowItemClickListener listener) {
        setOnWindowItemClickListener(listener == null ? null : new OnItemClickListener() {
            @Override
            public void onCameraClick() {
                listener.openCamera();
            }

            @Override
            public void onAlbumClick() {
                listener.openGallery();
            }
        });
    }
}

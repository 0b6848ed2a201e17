/*
 * Full-width popup that offers a camera choice, an album choice and a cancel row. The constructor
 * inflates the layout, fills the two labels, configures the window and attaches three row
 * listeners. Each of those listeners reports through OnItemClickListener where it applies and then
 * calls dismissPopup. The popup also closes itself on the back key and when a touch is released
 * above the inner panel. hideItem lets callers remove rows by index.
 */
package com.tornenor.basewidget.popup;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tornenor.basewidget.R;

public class SelectPicPopup extends PopupWindow implements View.OnTouchListener, View.OnKeyListener {
    LinearLayout llCancel;
    LinearLayout llAlbum;
    LinearLayout llCamera;
    TextView tvAlbum;
    TextView tvCamera;
    private Context context;
    private View contentView;

    /**
     * Set by setOnWindowItemClickListener and may stay null, so the row listeners check it before
     * calling it.
     */
    OnItemClickListener itemClickListener;

    @Override
    public boolean onKey(View view, int i, KeyEvent event) {
        // Consumes the back key only while the popup is showing; otherwise it returns false so the
        // key is handled elsewhere.
        if (i == KeyEvent.KEYCODE_BACK && isShowing()) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The panel's top edge in contentView coordinates. A release with y above it, for example
        // y 40 with top 120, counts as a tap on the empty area and closes the popup.
        int top = contentView.findViewById(R.id.ll_select_pic_popup).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < top) {
                dismiss();
            }
        }
        // Returns true for every event, so every touch that reaches this listener is consumed.
        return true;
    }

    public interface OnItemClickListener {
        void onCameraClick();

        void onAlbumClick();
    }

    public void setOnWindowItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    private SelectPicPopup(Context context) {
        super(context);
    }

    public SelectPicPopup(Context context, String cameraText, String albumText) {
        this.context = context;
        // Inflated with a null parent, so the root's layout params are not applied; the window's
        // width and height settings below take their place.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_select_pic_popup, null);
        setContentView(contentView);

        tvCamera = (TextView) contentView.findViewById(R.id.tv_camera);
        tvAlbum = (TextView) contentView.findViewById(R.id.tv_album);

        llCamera = (LinearLayout) contentView.findViewById(R.id.ll_camera);
        llAlbum = (LinearLayout) contentView.findViewById(R.id.ll_album);
        llCancel = (LinearLayout) contentView.findViewById(R.id.ll_cancel);

        tvCamera.setText(cameraText);
        tvAlbum.setText(albumText);

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable window together with a focusable contentView lets contentView receive key
        // events, which onKey needs to see the back key.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupAnimationStyle);
        this.setOutsideTouchable(true);

        contentView.setOnTouchListener(this);
        contentView.setOnKeyListener(this);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        bindClickListeners();
    }

    final void dismissPopup() {
        this.dismiss();
    }

    /**
     * Position 0 hides the camera row, 1 the album row and 2 the cancel row; any other value does
     * nothing.
     */
    public void hideItem(int position){
        switch (position){
            case 0:
                llCamera.setVisibility(View.GONE);
                break;

            case 1:
                llAlbum.setVisibility(View.GONE);
                break;

            case 2:
                llCancel.setVisibility(View.GONE);
                break;
        }
    }

    private void bindClickListeners() {
        llCamera.setOnClickListener(new CameraClickListener(this));
        llAlbum.setOnClickListener(new AlbumClickListener(this));
        llCancel.setOnClickListener(new CancelClickListener(this));
    }
}

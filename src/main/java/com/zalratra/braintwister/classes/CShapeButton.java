/*
 * Provides a button that shows or hides one shape. The button holds a 60-unit frame with a
 * background and the shape's image, next to a status text that stays hidden until
 * setStatusVisible. Each click toggles the shape's wrapper between GONE and VISIBLE, updates the
 * thumbnail size and tint, and then tells the listener. Construction runs one toggle, so a shape
 * whose wrapper is visible at that point starts out hidden.
 */
package com.zalratra.braintwister.classes;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalratra.braintwister.R;
import com.zalratra.yellibbaselibrary.YELTools;

public class CShapeButton extends LinearLayout {

    public CShape shape;

    RelativeLayout relativeLayout;
    CScene scene;
    float scale;
    ImageView ivShape;
    ImageView ivBack;
    TextView textView;
    OnButtonResponse onButtonResponse;

    /**
     * Called after each click's toggle, so the listener sees the shape's new visibility.
     */
    public interface OnButtonResponse {

        void OnClicked(CShape shape);

    }

    public CShapeButton(final Context context, CScene scene, CShape shape, final OnButtonResponse onButtonResponse) {
        super(context);

        this.shape = shape;
        this.scene = scene;
        // The device scale factor multiplies the 40 and 60 unit sizes below.
        this.scale = YELTools.getScaleFactor(context);
        this.onButtonResponse = onButtonResponse;

        initialize();

    }

    /**
     * The branch depends on whether the wrapper is GONE now. Showing selects the shape in the
     * scene, shrinks the thumbnail to 40 units and tints the background. Hiding restores 60 units
     * and clears the tint. With a scale of 2, that is 80 versus 120 pixels.
     */
    private void toggle() {

        if (shape.rlContainer.getVisibility() == View.GONE) {

            shape.rlContainer.setVisibility(View.VISIBLE);
            scene.setSelected(shape);

            RelativeLayout.LayoutParams lparam = new RelativeLayout.LayoutParams((int) (40 * scale), (int) (40 * scale));
            lparam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            ivShape.setLayoutParams(lparam);


            ivBack.setColorFilter(Color.parseColor("#F7F4F4"));

        } else {

            shape.rlContainer.setVisibility(View.GONE);

            RelativeLayout.LayoutParams lparam = new RelativeLayout.LayoutParams((int) (60 * scale), (int) (60 * scale));
            lparam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            ivShape.setLayoutParams(lparam);


            ivBack.setColorFilter(null);


        }

    }

    /**
     * Builds the frame, the background and a thumbnail from the resource id the shape last got in
     * setImage, then the status text. It then runs one toggle and installs the click handler.
     */
    private void initialize() {

        LayoutParams lparam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(lparam);
        this.setOrientation(LinearLayout.HORIZONTAL);


        relativeLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams rlparam = new RelativeLayout.LayoutParams((int) (60 * scale), (int) (60 * scale));
        relativeLayout.setLayoutParams(rlparam);


        // Draw button without image
        ivBack = new ImageView(getContext());
        ivBack.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ivBack.setImageResource(R.drawable.blank_button);
        relativeLayout.addView(ivBack);
        // Draw shape
        ivShape = new ImageView(getContext());
        ivShape.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ivShape.setImageResource(shape.getImageResourceID());
        ivShape.setScaleType(ImageView.ScaleType.FIT_CENTER);

        relativeLayout.addView(ivShape);
        this.addView(relativeLayout);

        // Draw status
        textView = new TextView(getContext());

        LayoutParams tvparam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvparam.gravity = Gravity.CENTER;

        textView.setLayoutParams(tvparam);
        // The status starts hidden with " 0%" until setStatus and setStatusVisible change it.
        textView.setVisibility(View.GONE);
        textView.setText(" 0%");
        textView.setGravity(4);
        textView.setTextColor(Color.BLACK);

        this.addView(textView);

        // Toggle button
        toggle();

        // Handle click
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggling first means OnClicked reports the state the user just switched to.
                toggle();
                onButtonResponse.OnClicked(shape);
            }
        });

    }

    public void setStatus(String status) {
        textView.setText(status);
    }

    public void setStatusVisible() {
        textView.setVisibility(View.VISIBLE);
    }

    public void setStatusHidden() {
        textView.setVisibility(View.GONE);
    }

}

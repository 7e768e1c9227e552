// Stand-in for zxing-lite's ViewfinderView (com.king.zxing), which is not served: a plain View
// that only fills its place in the scan layout.
package com.king.zxing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing, while zxing-lite's ViewfinderView paints the scan frame.
 */
public class ViewfinderView extends View {

    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

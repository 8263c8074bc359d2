/*
 * A text view that always draws its text in a bold font loaded from the app's assets. Each of the
 * three constructors passes its arguments to TextView and then calls init, so the font is applied
 * however the view is created.
 */
package customUI;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MytextBold extends TextView {

    public MytextBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MytextBold(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public MytextBold(Context context)
    {
        super(context);
        init();
    }

    /**
     * Reads the font file again for every instance. createFromAsset throws if the asset is
     * missing, so view creation would fail.
     */
    private void init()
    {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "maredfontbold.ttf");
        setTypeface(tf);
    }
}

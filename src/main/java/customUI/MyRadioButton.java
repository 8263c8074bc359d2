/*
 * Gives a RadioButton the typeface from maredfontreg.ttf in the app's assets, set once at
 * construction.
 */
package customUI;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * A radio button in the regular asset font. Every constructor ends in init,
 * so the font applies however the view is created or inflated.
 */
public class MyRadioButton extends RadioButton {

    /**
     * Constructor used when inflating with a style. super runs first, so getContext is ready
     * before init reads the assets.
     */
    public MyRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MyRadioButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public MyRadioButton(Context context)
    {
        super(context);
        init();
    }

    /**
     * createFromAsset throws if the font file is absent from assets.
     */
    private void init()
    {
        // A new Typeface is created for each instance; nothing here shares it between buttons.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "maredfontreg.ttf");
        setTypeface(tf);
    }
}

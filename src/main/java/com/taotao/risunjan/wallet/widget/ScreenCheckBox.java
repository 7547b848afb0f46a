/*
 * A CheckBox that marks its own checked state by prefixing its text with "√" and turning red, then
 * drops the prefix and turns black when unchecked. Each constructor attaches the state listener
 * before applying the initial style. "Price" becomes "√Price" and then "Price" again.
 */
package com.taotao.risunjan.wallet.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.taotao.risunjan.wallet.R;

@SuppressLint("AppCompatCustomView")
public class ScreenCheckBox extends CheckBox {
    public ScreenCheckBox(Context context) {
        super(context);
        setOnCheckedChangeListener();
        initStyle();
    }
    public ScreenCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener();
        initStyle();
    }

    public ScreenCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnCheckedChangeListener();
        initStyle();
    }
    /**
     * Uses setText directly instead of toggling the check, so the listener does not fire here and
     * the mark is added once. This covers a box that starts checked, for example from its layout.
     */
    public void initStyle(){
        setBackgroundResource(R.drawable.radiobutton_style);
        if(isChecked()){
            setText("√" + getText());
            setTextColor(Color.parseColor("#d52c34"));
        }
    }
    /**
     * Calling setOnCheckedChangeListener with another listener replaces this one, because a
     * CompoundButton keeps only one, and the mark then stops updating.
     */
    public void setOnCheckedChangeListener(){
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    compoundButton.setText("√" + getText());
                    setTextColor(Color.parseColor("#d52c34"));
                }else{
                    // Removes one leading character, on the assumption that the "√" added on check
                    // is still there. Text changed while checked must keep that prefix.
                    compoundButton.setText(getText().subSequence(1,getText().length()));
                    setTextColor(Color.parseColor("#000000"));
                }
            }
        });
    }
}

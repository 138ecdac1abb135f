package com.flask.colorpicker;

/**
 * Stand-in for the QuadFlask colour picker's listener: told each colour the user selects.
 */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}

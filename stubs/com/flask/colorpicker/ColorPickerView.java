package com.flask.colorpicker;

/**
 * Stand-in for the QuadFlask colour picker's wheel view: only its wheel types.
 */
public class ColorPickerView {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }
}

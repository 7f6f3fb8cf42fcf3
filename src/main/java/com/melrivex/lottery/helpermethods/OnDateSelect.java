/*
 * Callback run once a date picked in CustomDatePickerDialog has been written to its field.
 */
package com.melrivex.lottery.helpermethods;

public interface OnDateSelect {
    void OnDateSelect();
}

/*
 * Shows a date picker for a ticket-date TextView, writes the chosen date back into it as
 * MM/dd/yyyy, and then notifies an OnDateSelect listener. The view's current text seeds the
 * picker, so reopening it starts on the last chosen date. A separate helper turns a long-form date
 * into compact yyyyMMdd text.
 */
package com.melrivex.lottery.helpermethods;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CustomDatePickerDialog {

    /**
     * This function creates the dialog for picking up the date
     *
     * @param context
     * @param mTvDate
     */
    public static void createDialogDateField(final Context context, final TextView mTvDate,
                                      final OnDateSelect onDateSelect) {
        Calendar minCal = Calendar.getInstance();

        SimpleDateFormat dst = null;
        String strDate = mTvDate.getText().toString();
        // "Select a date" is the placeholder text. It, or any text that fails "MM/dd/yyyy",
        // leaves the picker on today's date.
        if (!strDate.equals("Select a date")) {
            try {
                dst = new SimpleDateFormat(
                        "MM/dd/yyyy");
                Date date = dst.parse(strDate);
                minCal.setTime(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        int year = minCal.get(Calendar.YEAR);
        // Calendar months are zero-based, which is the form DatePickerDialog takes, so no
        // adjustment is made here.
        int month = minCal.get(Calendar.MONTH);
        int day = minCal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mPicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                DecimalFormat mFormat = new DecimalFormat("00");
                // Builds day-month-year with an unpadded day and a two-digit, one-based month:
                // picking 5 March 2024 (monthOfYear 2) gives 5-03-2024.
                mTvDate.setText(String.valueOf(dayOfMonth) + "-" + mFormat.format(monthOfYear + 1) + "-" + String.valueOf(year));

                // Reparses that text as dd-MM-yyyy and rewrites it as MM/dd/yyyy, so 5-03-2024
                // becomes 03/05/2024, the form the seeding step parses on the next open.
                mTvDate.setText(new SimpleDateFormat("MM/dd/yyyy").format(Utils.convertStringToDate(mTvDate.getText().toString(), "dd-MM-yyyy")));

                // Clickability is restored both here and in the dismiss listener, so the view is
                // usable again however the dialog closes.
                mTvDate.setClickable(true);

                // Runs only after the final text is set, so the listener can read the new date
                // from mTvDate.
                onDateSelect.OnDateSelect();


            }


        }, year, month, day);

        minCal.set(Calendar.HOUR_OF_DAY, 0);
        minCal.set(Calendar.MINUTE, 0);
        minCal.set(Calendar.SECOND, 0);
        minCal.set(Calendar.MILLISECOND, 0);

        mPicker.setTitle("Select Ticket Date");
        mPicker.setMessage("Select Ticket Date");

        mPicker
                .setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                        mTvDate.setClickable(true);

                    }
                });
        mPicker.show();
    }

    /**
     * For example, 12 March 2024 becomes 20240312. Month names are parsed in the device's default
     * locale, and text that fails to parse is returned unchanged.
     */
    public static String changeDateFormatTable(String date) {

        SimpleDateFormat dst = null;
        String strDate = date;

        try {
            dst = new SimpleDateFormat("dd MMMM yyyy");
            Date date2 = dst.parse(strDate);
            dst = new SimpleDateFormat("yyyyMMdd");
            strDate = dst.format(date2);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return strDate;
    }
}

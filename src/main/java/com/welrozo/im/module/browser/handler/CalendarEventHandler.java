/*
 * Adds or removes device calendar events for a browser bridge request, through the Android
 * calendar content provider. The JSON payload is parsed with Gson, and doHandler dispatches on the
 * operation: "save" and "modify" both insert a new event plus one reminder row, while "remove"
 * deletes the rows that match on calendar, title and start. Both paths pick the calendar with
 * checkCalendarAccount. When adding, a local calendar is created first if the provider lists none.
 * All-day starts are shifted by eight hours in both add and remove, so a removal can match the
 * DTSTART that add stored. Outcomes go back to the page through the base class's success and fail
 * callbacks.
 */
package com.welrozo.im.module.browser.handler;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import com.google.gson.Gson;
import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.im.module.browser.bean.request.CalendarEventRequest;
import com.welrozo.im.module.browser.fragment.BrowserFragment;

import java.util.Calendar;
import java.util.TimeZone;

/**
 *
 * 日历操作
 */
public class CalendarEventHandler extends BaseBridgeHandler<CalendarEventRequest,Void> {

    private static final String TAG = "calendarEvent";

    /**
     * These string URIs are parsed on each use. The calendars URI is also the base of the
     * sync-adapter insert in addCalendarAccount.
     */
    private final static String CALENDAR_URL = "content://com.android.calendar/calendars";
    private final static String CALENDAR_EVENT_URL = "content://com.android.calendar/events";
    private final static String CALENDAR_REMINDER_URL = "content://com.android.calendar/reminders";

    /**
     * These values describe the local calendar that addCalendarAccount creates. The account name
     * and type are also appended to its insert URI.
     */
    private static final String CALENDARS_NAME = "LocalCalendar";
    private static final String CALENDARS_ACCOUNT_NAME = "calendar@mail.example";
    private static final String CALENDARS_ACCOUNT_TYPE = "com.android.exchange";
    private static final String CALENDARS_DISPLAY_NAME = "LocalCalendar";

    /**
     * These are the codes matched against getRepeat(). Any other value, such as 0, leaves RRULE
     * unset, so the event occurs once.
     */
    private static final int REPEAT_CYCLE_DAILY = 1;
    private static final int REPEAT_CYCLE_WEEKLY = 2;
    private static final int REPEAT_CYCLE_MONTHLY = 3;
    private static final int REPEAT_CYCLE_YEARLY = 4;

    public CalendarEventHandler(BrowserFragment browserFragment, boolean signatureRequired)
    {
        super(browserFragment, TAG, signatureRequired);
    }

    @Override
    protected CalendarEventRequest getRequestObject(String data) {
        // Gson returns null for a null or empty payload, and doHandler answers that with -201.
        return new Gson().fromJson(data, CalendarEventRequest.class);
    }

    @Override
    protected void doHandler(CalendarEventRequest requestObject) {
        // This check fails fast before any provider access. An operation other than the three
        // listed falls through the switch with no callback.
        if (requestObject == null || requestObject.getOperation() == null) {
            doFailCallBackFunction(-201);
            return;
        }
        switch (requestObject.getOperation())
        {
            case "save":
            case "modify":
                addCalendarEvent(requestObject);
                break;
            case "remove":
                deleteCalendarEvent(requestObject);
                break;
        }

    }

    private void addCalendarEvent(CalendarEventRequest requestObject)
    {

        try {
            // The add fails if no calendar exists and creating one did not produce a row.
            int calID = checkAndAddCalendarAccount(getContext());
            if(calID < 0){
                doFailCallBackFunction(-1,"获取本地账户失败");
                return;
            }
            ContentValues cvEvent = new ContentValues();
            cvEvent.put(CalendarContract.Events.TITLE, requestObject.getTitle());
            cvEvent.put(CalendarContract.Events.DESCRIPTION, requestObject.getNotes());
            cvEvent.put(CalendarContract.Events.CALENDAR_ID, calID);

            long start, end;
            Calendar cal1 = Calendar.getInstance();

            // For timed events, the Calendar round trip returns the same millis. For all-day
            // events, 8*60*60*1000 = 28,800,000 ms is added: a start of 1,000 becomes 28,801,000.
            if(!requestObject.isAllDay())
            {

                cal1.setTimeInMillis(requestObject.getStartDate());
                start = cal1.getTime().getTime();

                cal1.setTimeInMillis(requestObject.getEndDate());
                end = cal1.getTime().getTime();

            }else{
                cal1.setTimeInMillis(requestObject.getStartDate() + 8*60*60*1000);
                start = cal1.getTime().getTime();

                cal1.setTimeInMillis(requestObject.getEndDate() + 8*60*60*1000);
                end = cal1.getTime().getTime();
            }

            // This check runs after the shift. Equal start and end pass, so zero-length events are
            // accepted.
            if(end < start){
                doFailCallBackFunction(-1,"时间设置有误");
                return ;
            }

            cvEvent.put(CalendarContract.Events.DTSTART, start);
            cvEvent.put(CalendarContract.Events.DTEND, end);

            switch (requestObject.getRepeat())
            {
                case REPEAT_CYCLE_DAILY:
                    cvEvent.put(CalendarContract.Events.RRULE, "FREQ=DAILY;WKST=SU");
                    break;
                case REPEAT_CYCLE_WEEKLY:
                    cvEvent.put(CalendarContract.Events.RRULE, "FREQ=WEEKLY;WKST=SU");
                    break;
                case REPEAT_CYCLE_MONTHLY:
                    cvEvent.put(CalendarContract.Events.RRULE, "FREQ=MONTHLY;WKST=SU");
                    break;
                case REPEAT_CYCLE_YEARLY:
                    cvEvent.put(CalendarContract.Events.RRULE, "FREQ=YEARLY;WKST=SU");
                    break;
            }
            // ALL_DAY is set only for all-day requests and is otherwise left to the provider's
            // default.
            if(requestObject.isAllDay())
                cvEvent.put(CalendarContract.Events.ALL_DAY, 1);
            cvEvent.put(CalendarContract.Events.HAS_ALARM, 0);
            // The event zone is fixed, while the calendar created in addCalendarAccount uses the
            // device default zone.
            cvEvent.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");
            Uri newEvent = getContext().getContentResolver().insert(Uri.parse(CALENDAR_EVENT_URL), cvEvent);
            if (newEvent == null){
                doFailCallBackFunction(-1,"添加日历事件失败");
                return ;
            }
            newEvent.toString().substring((CALENDAR_EVENT_URL + "/").length());
            ContentValues values = new ContentValues();
            // parseId reads the trailing numeric segment of the returned event URI and uses it as
            // the reminder's EVENT_ID.
            values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
            // A negative alarm is turned positive on the request itself: -15 becomes 15 minutes
            // before the start. Zero stays zero.
            if(requestObject.getAlarm() < 0)
                requestObject.setAlarm(-requestObject.getAlarm());
            values.put(CalendarContract.Reminders.MINUTES, requestObject.getAlarm());
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // Success is reported once the event row exists; the result of this reminder insert is
            // not examined.
            getContext().getContentResolver().insert(Uri.parse(CALENDAR_REMINDER_URL), values);
            doSuccessCallBackFunction();

        }catch (Exception e){
            e.printStackTrace();
            doFailCallBackFunction(-1,"添加日历事件失败");
        }
    }

    private void deleteCalendarEvent(CalendarEventRequest requestObject) {

        // The request has no event id: the event is the one save wrote, by calendar, title and start.
        long start = requestObject.getStartDate() + (requestObject.isAllDay() ? 8*60*60*1000 : 0);
        // checkCalendarAccount never creates a calendar here. If none exists, the id is -1, no row
        // matches and the page gets a failure.
        int num;
        try {
            num = getContext().getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.CALENDAR_ID + "=? AND " + CalendarContract.Events.TITLE + "=? AND " + CalendarContract.Events.DTSTART + "=?",
                    new String[]{String.valueOf(checkCalendarAccount(getContext())), requestObject.getTitle(), String.valueOf(start)});
        } catch (SecurityException e) {
            // The calendar permission is not granted; the page is told of the failure.
            num = -1;
        }
        // Zero matches and a permission failure both report -1. Several matches count as success,
        // and every matching row is deleted.
        if (num <= 0) {
            UCSLogUtils.d("失败");
            doFailCallBackFunction(-1);
        } else {
            UCSLogUtils.d("成功");
            doSuccessCallBackFunction();
        }

    }

    /**
     * Scans every reminder row and compares its event_id, read as a string, with eventId. Each
     * match is updated by its own _id with the given values. The scan stops early only if an
     * update returns -1, and try-with-resources closes the cursor on every path.
     */
    private static void changeReminder(Context context, String eventId, ContentValues values) {
        try(Cursor alarmCursor = context.getContentResolver().query(Uri.parse(CALENDAR_REMINDER_URL), null, null, null, null)) {
            if (alarmCursor == null) {
                return;
            }
            if (alarmCursor.getCount() > 0) {
                alarmCursor.moveToFirst();
                while (!alarmCursor.isAfterLast()) {
                    String eId = alarmCursor.getString(alarmCursor.getColumnIndex("event_id"));
                    if (eventId.equals(eId)) {
                        int _id = alarmCursor.getInt(alarmCursor.getColumnIndex("_id"));
                        Uri updateUri = ContentUris.withAppendedId(CalendarContract.Reminders.CONTENT_URI, _id);
                        int num = context.getContentResolver().update(updateUri, values, null, null);
                        if (num == -1) {
                            break;
                        }
                    }
                    alarmCursor.moveToNext();
                }
            }
        }
    }


    /**
     * 检查是否存在SyncAccount 不存在则添加
     */
    private static int checkAndAddCalendarAccount(Context context) {
        // After a successful insert, the id comes from a fresh query, not from the insert result.
        // addId only signals whether the insert produced a row.
        int oldId = checkCalendarAccount(context);
        if (oldId >= 0) {
            return oldId;
        } else {
            long addId = addCalendarAccount(context);
            if (addId >= 0) {
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }

    /**
     * 添加日历账户，账户创建成功则返回账户id，否则返回-1
     */
    private static long addCalendarAccount(Context context) {
        // The new calendar takes the device's default time zone ID.
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);

        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        // The provider accepts calendar inserts only from sync adapters. For that reason, the URI
        // sets CALLER_IS_SYNCADAPTER and names the account that owns the new row.
        Uri calendarAccountUri = Uri.parse(CALENDAR_URL).buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();
        Uri result = context.getContentResolver().insert(calendarAccountUri, value);
        // A null insert result maps to -1. Otherwise the id is the URI's last path segment.
        return (result == null) ? -1 : ContentUris.parseId(result);
    }

    /**
     * 查询日历账户，存在则取出按访问级别升序排列的最后一个日历账户id，否则返回-1
     */
    private static int checkCalendarAccount(Context context) {
        // Rows are sorted by access level ascending, and the last row is taken. An owner-level
        // calendar therefore wins over a read-only one, and ties depend on the provider's order.
        try(Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDAR_URL), null,
                null, null, CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " ASC ")) {
            // A null cursor is treated like an empty table. This is the case, for example, when
            // the provider cannot be reached.
            if (cursor == null) {
                return -1;
            }
            int count = cursor.getCount();
            if (count > 0) {
                cursor.moveToLast();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        }
    }
}

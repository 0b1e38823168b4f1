/*
 * Carries out a web page's calendar request against the Android calendar provider. Once
 * READ_CALENDAR and WRITE_CALENDAR are granted, the JSON arguments are parsed into a CalendarBean.
 * Save and modify go to addCalendarEvent, which finds or creates a local calendar, inserts or
 * updates the event, and then adds or changes its reminder; remove goes to deleteCalendarEvent. A
 * successful save or modify returns the event id as identifier, so the page can later modify or
 * remove the same event.
 */
package com.welrozo.im.module.browser.dcloud.plugin.handler;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import cn.calnotra.util.RegexUtils;
import cn.brameto.activity.R;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.utils.UCSLogUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.im.module.browser.dcloud.plugin.AbsDCloudPluginHandler;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.util.JSUtil;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class CalendarEventHandler extends AbsDCloudPluginHandler {
    /**
     * Provider URIs for calendars, events and reminders. addCalendarEvent cuts a new event's id
     * off the end of the events URI string.
     */
    private static String CALANDER_URL = "content://com.android.calendar/calendars";
    private static String CALANDER_EVENT_URL = "content://com.android.calendar/events";
    private static String CALANDER_REMIDER_URL = "content://com.android.calendar/reminders";
    /**
     * Account name and type, plus the names given to the local calendar that addCalendarAccount
     * creates when no calendar is found.
     */
    private static String CALENDARS_ACCOUNT_NAME = "workmate@mail.example";
    private static String CALENDARS_ACCOUNT_TYPE = "com.android.exchange";
    private static String CALENDARS_DISPLAY_NAME = "Workmate"; // 日历在原生日历中显示名
    private static String CALENDARS_NAME = "Workmate";

    @Override
    protected void executeAction(final IWebview pWebview, final String pArgments, final String callbackid) {
        // RxPermissions shows the system prompt if needed and emits one Boolean, which is true
        // only when both permissions are granted.
        new RxPermissions(pWebview.getActivity()).request(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    CalendarBean calendar = null;
                    try{
                        Gson gson = new Gson();
                        // A parse failure is swallowed and leaves calendar null; the page is then
                        // told of the failure.
                        calendar = gson.fromJson(pArgments, CalendarBean.class);
                    }catch (Exception e){
                    }
                    // Empty input also lands here, because Gson returns null for it. A JSON object
                    // without an operation field leaves operation null.
                    if (calendar == null || calendar.operation == null) {
                        JSUtil.execCallback(pWebview, callbackid, new JSONObject(), JSUtil.ERROR, false);
                        return;
                    }
                    // modify and save share one path; identifier, not operation, decides whether
                    // the event is inserted or updated. Any other operation matches no case and
                    // sends no callback.
                    switch (calendar.operation) {
                        case "modify":
                        case "save":
                            addCalendarEvent(pWebview, callbackid, calendar);
                            break;
                        case "remove":
                            // Remove logs the result and reports it to the page.
                            deleteCalendarEvent(pWebview, callbackid, RegexUtils.getLong(calendar.identifier));
                            break;
                    }
                } else {
                    // A denied permission shows a help toast and fails the call with code -205 and
                    // an empty message.
                    SDToastUtils.showShortToast(R.string.help_content);
                    execCallbackFailWithMsg(pWebview, callbackid, -205, "");
                }
            }
        });
    }

    /**
     * Values of CalendarBean.repeat that addCalendarEvent turns into an RRULE. Any other value
     * leaves the event non-repeating.
     */
    private static final int REPEAT_CYCLE_DAILY = 1;
    private static final int REPEAT_CYCLE_WEEKLY = 2;
    private static final int REPEAT_CYCLE_MONTHLY = 3;
    private static final int REPEAT_CYCLE_YEARLY = 4;

    /**
     * Gson fills these fields by name from the JSON arguments. A missing number stays 0 and a
     * missing flag stays false.
     */
    class CalendarBean {
        String operation;//必选。字符串：save/modify/remove，添加、修改删除提醒
        String identifier;//在执行删除手机日历事件时此项为必选；
        String title;//日历标题，字符串；
        String notes;//日历附注，字符串；
        long startDate;//格林威治时间，单位毫秒
        long endDate;//格林威治时间，单位毫秒，
        /*repeat字段 重复频率：1每天，2每周，3每月，4每年；其他值不重复;*/
        int repeat;
        int alarm;// 提醒的分钟数，负值按绝对值处理
        boolean allDay;//日历事件是否为全天事件，布尔值，true/false；
        boolean isAlarm;//是否提醒
    }

    /**
     * Returns the _ID of the calendar with the highest access level, or -1 when the query returns
     * no cursor or finds no calendar. Sorting by access level ascending and moving to the last row
     * picks that calendar, so an owner calendar wins over a read-only one.
     */
    private static int checkCalendarAccount(Context context) {
        Cursor cursor = context.getContentResolver().query(Uri.parse(CALANDER_URL), null,
                null, null, CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " ASC ");
        if (null == cursor) {
            if (cursor != null) {
                cursor.close();
            }
            return -1;
        }
        try {
            int count = cursor.getCount();
            if (count > 0) {
                cursor.moveToLast();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Inserts the local calendar described by the constants above as visible, owner-level and in
     * the device's default time zone. Returns the new row id, or -1 when the insert returns no
     * URI.
     */
    private static long addCalendarAccount(Context context) {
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

        Uri calendarUri = Uri.parse(CALANDER_URL);
        // Creating a calendar row requires the caller to act as the sync adapter for the account,
        // so the URI carries that flag along with the account name and type.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();

        Uri uri = context.getContentResolver().insert(calendarUri, value);
        long id = (null == uri) ? -1 : ContentUris.parseId(uri);
        return id;
    }

    /**
     * Returns an existing calendar id when there is one. Otherwise it creates a calendar and
     * queries again instead of using the inserted row id, returning -1 when the insert or the
     * second query fails.
     */
    private static int checkAndAddCalendarAccount(Context context) {
        int account = checkCalendarAccount(context);
        if (account >= 0) {
            return account;
        } else {
            long accountIdUri = addCalendarAccount(context);
            if (accountIdUri >= 0) {
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }

    /**
     * Builds the event row from the bean, inserts it when identifier is empty or updates that
     * event otherwise, and then handles the reminder when isAlarm is set. Each error path sends an
     * ERROR callback with errorDesc and returns, so a later step never runs after an earlier one
     * fails.
     */
    private static void addCalendarEvent(IWebview pWebview, String callbackid, CalendarBean calendar) {
        JSONObject jsonObject = new JSONObject();
        try {
            Context context = pWebview.getContext();
            int calId = checkAndAddCalendarAccount(context); // 获取日历账户的id
            if (calId < 0) { // 获取账户id失败直接返回，添加日历事件失败
                jsonObject.put("errorDesc", "获取本地账户失败");
                JSUtil.execCallback(pWebview, callbackid, jsonObject, JSUtil.ERROR, false);
                return;
            }

            ContentValues event = new ContentValues();
            event.put("title", calendar.title);
            event.put("description", calendar.notes);
            event.put("calendar_id", calId); //插入账户的id

            int SECONDS_OF_MILLISECOND = 1000;
            long startDate = 0;
            long endDate = 0;
            Calendar mCalendar = Calendar.getInstance();
            // Setting a Calendar and reading it back yields the same millisecond value, so a timed
            // event keeps the page's times unchanged.
            if (!calendar.allDay) {
                mCalendar.setTimeInMillis(calendar.startDate);
                startDate = mCalendar.getTime().getTime();
                mCalendar.setTimeInMillis(calendar.endDate);
                endDate = mCalendar.getTime().getTime();
            } else {
                // An all-day event is shifted forward by 8 hours (1000 × 8 × 60 × 60 = 28,800,000
                // ms); for example, a startDate of 0 becomes 28,800,000.
                mCalendar.setTimeInMillis(calendar.startDate + SECONDS_OF_MILLISECOND * 8 * 60 * 60);
                startDate = mCalendar.getTime().getTime();
                mCalendar.setTimeInMillis(calendar.endDate + SECONDS_OF_MILLISECOND * 8 * 60 * 60);
                endDate = mCalendar.getTime().getTime();
            }
            // An end before the start is rejected; an equal start and end is accepted.
            if (endDate < startDate) {
                jsonObject.put("errorDesc", "时间设置有误");
                JSUtil.execCallback(pWebview, callbackid, jsonObject, JSUtil.ERROR, false);
                return;
            }

            event.put(CalendarContract.Events.DTSTART, startDate); //事件提醒的设定
            event.put(CalendarContract.Events.DTEND, endDate);
            // repeat values 1 to 4 map to a daily, weekly, monthly or yearly RRULE with weeks
            // starting on Sunday. 0 or any other value adds no RRULE.
            switch (calendar.repeat) {
                case REPEAT_CYCLE_DAILY:
                    event.put(CalendarContract.Events.RRULE, "FREQ=DAILY;WKST=SU");
                    break;
                case REPEAT_CYCLE_WEEKLY:
                    event.put(CalendarContract.Events.RRULE, "FREQ=WEEKLY;WKST=SU");
                    break;
                case REPEAT_CYCLE_MONTHLY:
                    event.put(CalendarContract.Events.RRULE, "FREQ=MONTHLY;WKST=SU");
                    break;
                case REPEAT_CYCLE_YEARLY:
                    event.put(CalendarContract.Events.RRULE, "FREQ=YEARLY;WKST=SU");
                    break;
            }
            if (calendar.allDay) {
                event.put("allDay", 1);
            } else {
                event.put("allDay", 0);
            }
            if (calendar.isAlarm) {
                event.put("hasAlarm", 1); //设置有闹钟提醒
            } else {
                event.put("hasAlarm", 0);
            }
            // The event time zone is a fixed id whatever the device zone, while the calendar
            // itself uses TimeZone.getDefault().
            event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai"); // 设置时区
            String eventId;
            Uri newEvent;
            if (SDTextUtil.isEmpty(calendar.identifier)) { // 如果identifier为空，新建，否则修改事件
                newEvent = pWebview.getContext().getContentResolver().insert(Uri.parse(CALANDER_EVENT_URL), event); // 这里调用的是系统日历插入事件的URL
                if (null == newEvent) { // 添加日历事件失败直接返回
                    jsonObject.put("errorDesc", "添加日历事件失败");
                    JSUtil.execCallback(pWebview, callbackid, jsonObject, JSUtil.ERROR, false);
                    return;
                }
                // Takes the text after the events URI and its slash as the id; for example, a
                // returned URI ending in /events/42 gives 42. This relies on the provider
                // returning a URI with exactly that prefix.
                eventId = newEvent.toString().substring((CALANDER_EVENT_URL + "/").length());
            } else {
                // An update targets the event whose id is parsed from identifier, and the same
                // identifier string is returned to the page.
                long identifier = RegexUtils.getLong(calendar.identifier);
                newEvent = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, identifier);
                int rows = pWebview.getContext().getContentResolver().update(newEvent, event, null, null);
                // update returns a row count, so only -1 is treated as failure here; a count of 0
                // still continues to the reminder step.
                if (rows == -1) {
                    jsonObject.put("errorDesc", "添加日历事件失败");
                    JSUtil.execCallback(pWebview, callbackid, jsonObject, JSUtil.ERROR, false);
                    return;
                }
                eventId = calendar.identifier;
            }
            if (!calendar.isAlarm) { // 不需要提醒时直接返回事件id
                jsonObject.put("identifier", eventId);
                JSUtil.execCallback(pWebview, callbackid, jsonObject, JSUtil.OK, false);
                return;
            }
            //----！！！创建闹钟提醒的方法！！！----
            ContentValues values = new ContentValues();
            // parseId takes the trailing number of newEvent, which holds the event id on both the
            // insert and the update path.
            values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
            // The reminder uses the absolute value of alarm, so -15 and 15 both give a 15-minute
            // reminder.
            if (calendar.alarm < 0) {
                calendar.alarm = -calendar.alarm;
            }
            values.put(CalendarContract.Reminders.MINUTES, calendar.alarm);
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // A new event gets a new reminder row. An edited event changes its existing
            // reminders, or gets a new one if it had none.
            if (SDTextUtil.isEmpty(calendar.identifier)) {
                Uri uri = context.getContentResolver().insert(Uri.parse(CALANDER_REMIDER_URL), values);
                if (null == uri) { // 添加闹钟提醒失败
                    jsonObject.put("errorDesc", "添加闹钟提醒失败");
                    JSUtil.execCallback(pWebview, callbackid, jsonObject, JSUtil.ERROR, false);
                    return;
                }
            } else {
                // For an edited event, checks whether it already has reminders before choosing
                // between update and insert. The cursor is closed at once because only its count
                // is needed.
                Cursor existing = CalendarContract.Reminders.query(context.getContentResolver(), ContentUris.parseId(newEvent), null);
                boolean hasReminder = existing != null && existing.getCount() > 0;
                if (existing != null) {
                    existing.close();
                }
                if (hasReminder) {
                    // changeRemander finds reminders by comparing their EVENT_ID text with the
                    // identifier string exactly, so 42 matches only 42.
                    changeRemander(pWebview.getContext(), calendar.identifier, values);
                } else if (null == context.getContentResolver().insert(Uri.parse(CALANDER_REMIDER_URL), values)) {
                    jsonObject.put("errorDesc", "添加闹钟提醒失败");
                    JSUtil.execCallback(pWebview, callbackid, jsonObject, JSUtil.ERROR, false);
                    return;
                }
            }
            jsonObject.put("identifier", eventId);
            JSUtil.execCallback(pWebview, callbackid, jsonObject, JSUtil.OK, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans every row of the reminders table and updates each reminder whose EVENT_ID text equals
     * event_id with the given values. It returns early if an update returns -1 and does nothing
     * when the query returns no cursor.
     */
    public static void changeRemander(Context context, String event_id, ContentValues value) {
        Cursor cursor = context.getContentResolver().
                query(Uri.parse(CALANDER_REMIDER_URL), null, null, null, null);
        if (null == cursor) { // 查询返回空值
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        try {
            int count = cursor.getCount();
            if (count > 0) {
                cursor.moveToFirst();
                // The loop is bounded by both the row count and isAfterLast, and moveToNext runs
                // on every row whether or not it matched.
                for (int i = 0; i < count && !cursor.isAfterLast(); ++i) {
                    String id = cursor.getString(cursor.getColumnIndex(CalendarContract.Reminders.EVENT_ID));
                    if (id.equals(event_id)) {
                        int asId = cursor.getInt(cursor.getColumnIndex(CalendarContract.Reminders._ID));
                        Uri uri = ContentUris.withAppendedId(CalendarContract.Reminders.CONTENT_URI, asId);
                        int rows = context.getContentResolver().update(uri, value, null, null);
                        if (rows == -1) return;
                    }
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Deletes the event row with id EId and reports the outcome. delete returns a row count, so
     * only -1 gives an ERROR callback, and deleting an id that matches nothing still reports OK.
     */
    public void deleteCalendarEvent(IWebview pWebview, String callbackid, long EId) {
        Uri DELETE_URI = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, EId);
        int result = pWebview.getContext().getContentResolver().delete(DELETE_URI, null, null);
        if (result == -1) {
            UCSLogUtils.d("失败");
            JSUtil.execCallback(pWebview, callbackid, new JSONObject(), JSUtil.ERROR, false);
        } else {
            UCSLogUtils.d("成功");
            JSUtil.execCallback(pWebview, callbackid, new JSONObject(), JSUtil.OK, false);
        }
    }

    @Override
    protected String getApiName() {
        return "ucs_calendarEvent";
    }
}

package com.welrozo.im.module.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.auth.LoginResponse;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.friend.GetFriendResponse;
import com.welrozo.contacts.result.group.AddGroupResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;
import com.welrozo.contacts.result.group.GetGroupsInfoResponse;
import com.welrozo.im.module.account.AccountInterface;
import com.welrozo.im.module.biz.verify.detail.VerifyMsgDetailListActivity;
import com.welrozo.im.module.contacts.friend.SendAddFriendVerifyActivty;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.manager.TaskAndTaskMarkAndReqIdManager;
import com.welrozo.imsdk.service.User;
import com.welrozo.imsdk.service.result.CheckVerificationResult;
import com.welrozo.imsdk.service.result.VerificationResult;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * For the contacts tests: accounts on the IM engine stand-in's server, and logging in through the
 * program's account service (the real application binds the services, see ShadowServiceHost).
 */
public final class ContactsTestSupport {

    private static final AtomicInteger sNext = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    private ContactsTestSupport() {
    }

    /** A phone number no earlier test registered (the engine's server lives as long as the JVM). */
    public static String newPhone() {
        return "139" + String.format("%08d", sNext.incrementAndGet());
    }

    /** Registers account on the server, as the registration screens would; returns its user number. */
    public static int register(String account, String name) {
        Object[] got = new Object[1];
        User.sendVerificationCodeForReg(account, (id, r) -> got[0] = r);
        idle();
        String identification = ((VerificationResult) got[0]).getIdentificationCode();
        User.checkVerificationCodeForReg(account, identification, smsCode(account), (id, r) -> got[0] = r);
        idle();
        CheckVerificationResult checked = (CheckVerificationResult) got[0];
        assertEquals(200, checked.getResultCode());
        User.setPwdForReg(account, checked.getCommitKey(), checked.getUserNumber(), name, "secret1", (id, r) -> got[0] = r);
        idle();
        return checked.getUserNumber();
    }

    /**
     * Logs account in through UCSAccount, as the login screen does. A request that fails before the
     * server answers (the client's IM process not connected yet) is sent again, as a user would.
     * As with AccountScreens.openLogin, requests an earlier test left unanswered are dropped first
     * (the same request made anew, e.g. the friend list, would wait on them instead of being sent).
     */
    public static LoginResponse login(String account) {
        TaskAndTaskMarkAndReqIdManager.cleanAllTask();
        Object[] got = new Object[1];
        for (int attempt = 0; attempt < 3; attempt++) {
            got[0] = null;
            UCSAccount.loginWithAccountPwd(null, account, "secret1", 0, new IResultReceiver<LoginResponse>() {
                @Override
                public void complete(LoginResponse response) {
                    got[0] = response;
                }

                @Override
                public void onException(Throwable t) {
                    got[0] = t;
                }
            });
            waitFor(() -> got[0] != null);
            if (got[0] instanceof LoginResponse) {
                return (LoginResponse) got[0];
            }
        }
        throw new AssertionError("login failed", (Throwable) got[0]);
    }

    /**
     * login(account), then as the login screen does (AccountInterface), so the program knows who
     * it is (UCSChat.getUid()).
     */
    public static void loginAsScreen(String account) {
        assertEquals(200, login(account).getCode());
        int[] code = {0};
        new AccountInterface().loginWithAccountPwd(null, RuntimeEnvironment.getApplication(), account, "secret1", (got, error, entity) -> code[0] = got);
        waitFor(() -> code[0] != 0);
        assertEquals(200, code[0]);
    }

    /** Registers Ann and Bob, each under a new phone, and logs Ann in; returns Bob's user number. */
    public static int annAndBob() {
        String a = newPhone();
        register(a, "Ann");
        int bob = register(newPhone(), "Bob");
        assertEquals(200, login(a).getCode());
        return bob;
    }

    /** Ann and her two friends, Bob and Cat (see annWithFriends). */
    public static final class Friends {
        public String annPhone;
        public int ann;
        public int bob;
        public int cat;
        /** Ann's friend verify messages, where she accepted both; she is logged in. */
        public Activity list;
    }

    /** Registers Ann, Bob and Cat, each under a new phone; Bob and Cat ask Ann to be friends, and she accepts (befriend). */
    public static Friends annWithFriends() {
        Friends f = new Friends();
        f.annPhone = newPhone();
        String b = newPhone();
        String c = newPhone();
        f.ann = register(f.annPhone, "Ann");
        f.bob = register(b, "Bob");
        f.cat = register(c, "Cat");
        befriend(b, f.annPhone, f.ann);
        f.list = befriend(c, f.annPhone, f.ann);
        // her store is refilled at each login: both friends are there before a screen reads them
        waitFor(() -> {
            GetFriendResponse got = answer(r -> UCSContacts.getFriends(null, r));
            return got.getResult() != null && got.getResult().getFriendInfoList() != null
                    && got.getResult().getFriendInfoList().size() == 2;
        });
        return f;
    }

    /** The logged-in user makes a group (UCSContacts.addGroup) with members; returns its number. */
    public static int addGroup(String name, Integer... members) {
        AddGroupResponse added = answer(r -> UCSContacts.addGroup(null, name, false, 0, false, "", new ArrayList<>(Arrays.asList(members)), r));
        return added.getResult().getGroupInfo().getGroupNumber();
    }

    /**
     * The group as the server has it now. Asked for as a list of one: a request for one group's info
     * goes under a mark per group, and a screen's own load of that group, made while this one waits,
     * takes its answer over (the program's rule: the last caller gets it).
     */
    public static UCSGroupInfo groupOnServer(int groupId) {
        GetGroupsInfoResponse got = answer(r -> UCSContacts.getGroupsInfo(null, new ArrayList<>(Arrays.asList(groupId)), r));
        return got.getResult().get(0);
    }

    /** Makes the request that call sends with the receiver it is given; returns the answer (waited for). */
    @SuppressWarnings("unchecked")
    public static <T extends UCSResultBean> T answer(Consumer<IResultReceiver<T>> call) {
        Object[] got = new Object[1];
        call.accept(new IResultReceiver<T>() {
            @Override
            public void complete(T result) {
                got[0] = result;
            }

            @Override
            public void onException(Throwable t) {
                throw new AssertionError(t);
            }
        });
        waitFor(() -> got[0] != null);
        return (T) got[0];
    }

    /**
     * a sends b a friend request from SendAddFriendVerifyActivty, then b logs in and accepts it in
     * the friend verify messages; returns b's verify message screen, with b logged in.
     */
    public static VerifyMsgDetailListActivity befriend(String a, String b, int bUid) {
        VerifyMsgDetailListActivity list = request(a, b, bUid);
        RecyclerView rows = list.findViewById(R.id.mRVVerifyMsgDetail);
        View agree = rows.getChildAt(0).findViewById(R.id.mAgreeButton);
        assertEquals(View.VISIBLE, agree.getVisibility());
        agree.performClick();
        waitFor(() -> agree.getVisibility() != View.VISIBLE);
        return list;
    }

    /**
     * a sends b a friend request from SendAddFriendVerifyActivty, then b logs in and opens the
     * friend verify messages; returns that screen, showing the request, with b logged in.
     */
    public static VerifyMsgDetailListActivity request(String a, String b, int bUid) {
        assertEquals(200, login(a).getCode());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendAddFriendVerifyActivty.class)
                .putExtra("user_id", bUid);
        SendAddFriendVerifyActivty send = Robolectric.buildActivity(SendAddFriendVerifyActivty.class, intent).setup().get();
        Button add = send.findViewById(R.id.searchfriend_btn_add);
        waitFor(add::isEnabled);
        add.performClick();
        waitFor(() -> !add.isEnabled());

        return friendRequests(send, b);
    }

    /**
     * The next start of screen (waited for); starts of other screens, such as the chat that the
     * accepted friend requests open meanwhile, are passed over.
     */
    public static Intent started(Activity from, Class<?> screen) {
        Intent[] found = new Intent[1];
        ContactsTestSupport.waitFor(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                found[0] = i.getComponent().getClassName().equals(screen.getName()) ? i : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * b logs in and opens the friend verify messages (as its notice leads there); returned once
     * they show a row.
     */
    public static VerifyMsgDetailListActivity friendRequests(Activity from, String b) {
        assertEquals(200, login(b).getCode());
        VerifyMsgDetailListActivity.startThisActivity(from, "friend", "", 1, 3);
        VerifyMsgDetailListActivity list = Robolectric.buildActivity(VerifyMsgDetailListActivity.class,
                started(from, VerifyMsgDetailListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.mRVVerifyMsgDetail);
        waitFor(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 480, 800);
            return rows.getChildCount() > 0;
        });
        return list;
    }

    /**
     * The device's phone book (its contacts provider) holds these people: name, number, name,
     * number, ... Each is one phone row, labelled by its name's first letter; a name that does not
     * start with a Latin letter (e.g. "张三") has no label (null).
     */
    public static void phoneBook(String... nameAndNumber) {
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
                MatrixCursor rows = new MatrixCursor(projection);
                for (int i = 0; i < nameAndNumber.length; i += 2) {
                    Map<String, Object> row = new HashMap<>();
                    row.put(Phone.DISPLAY_NAME, nameAndNumber[i]);
                    row.put(Phone.LOOKUP_KEY, "lookup" + i);
                    row.put(Phone.NUMBER, nameAndNumber[i + 1]);
                    row.put(Phone.TYPE, Phone.TYPE_MOBILE);
                    row.put("phonebook_label", nameAndNumber[i].matches("[A-Za-z].*") ? nameAndNumber[i].substring(0, 1).toUpperCase() : null);
                    MatrixCursor.RowBuilder builder = rows.newRow();
                    for (String column : projection) {
                        builder.add(row.get(column));
                    }
                }
                return rows;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /** Lays rows out and returns the row whose view textId shows text (waited for). */
    public static View row(RecyclerView rows, int textId, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 480, 4000);
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView shown = rows.getChildAt(i).findViewById(textId);
                if (shown != null && text.equals(shown.getText().toString())) {
                    found[0] = rows.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The row at position, laid out on a screen of its own. */
    public static View rowAt(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row at position as the list shows it on the screen, scrolled to it (for UserTouch). */
    public static View shownRow(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row whose view textId shows text, as the screen lays rows out (waited for; for UserTouch). */
    public static View shownRow(RecyclerView rows, int textId, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView shown = rows.getChildAt(i).findViewById(textId);
                if (shown != null && shown.isShown() && text.equals(shown.getText().toString())) {
                    found[0] = rows.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The view id in a row of rows that the screen shows (waited for; for UserTouch). */
    public static View shownIn(RecyclerView rows, int id) {
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < rows.getChildCount() && found[0] == null; i++) {
                View view = rows.getChildAt(i).findViewById(id);
                found[0] = view != null && view.isShown() && view.getHeight() > 0 ? view : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String smsCode(String account) {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("imsdk")) {
            if (item.msg.startsWith("verification code for " + account + ": ")) {
                code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    /** Runs the main looper until condition holds (the services answer on other threads too). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

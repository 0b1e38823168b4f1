/*
 * Shows one poll for a content range and keeps its state on disk. setRange drives setup: it loads
 * the poll definition, rebuilds the option list, restores the saved open flag and responses, then
 * builds option rows and refreshes results and buttons. Local taps toggle option selections, and
 * submitting builds a record, stores it and sends it through AppManager. Records and open or
 * restart actions from others arrive through the ControlListener callbacks. The options list, the
 * responses list and the opened and voted flags are shared by all these paths, and view changes
 * are queued with post so they run in call order on the view's thread.
 */
package com.BriteTor.tommsframework;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BriteTor.tommsframework.dialog.MessageBox;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Locale;

public class ImageContentView extends RangeFrameLayout
        implements AppManager.ControlListener
{
    /***
     * For Polling.
     */

    private ArrayList<OptionItem> options;
    /**
     * True while the poll accepts answers; restored from the first byte of the saved file and
     * written back by savePollData.
     */
    private boolean opened;
    /**
     * Set only inside the runnable queued by setVoted, so it changes only after work posted
     * earlier has run.
     */
    private boolean voted;
    private PollContent pollContent;
    /**
     * Holds at most one record per poll key (see addOrReplaceResponse); null until the first
     * record is added.
     */
    private ArrayList<PollRecord> responses;
    /**
     * Taken from SystemClock.elapsedRealtime, so reply durations do not shift with wall-clock
     * changes; reset by setRange and restartPoll.
     */
    private long startTimeMillis;

    /**
     * Created on the first openDetail and reused afterwards.
     */
    private PollDetailDialog detailDialog = null;
    /**
     * Routes the four action buttons wired at the end of buildOptions.
     */
    private OnClickListener clickListener = new OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if (view.getId() == R.id.polling_content_view_end_btn)
            {
                endPoll();
            }
            else if (view.getId() == R.id.polling_content_view_retry_btn)
            {
                confirmRetry();
            }
            else if (view.getId() == R.id.polling_content_view_detail_btn)
            {
                openDetail();
            }
            else if (view.getId() == R.id.polling_content_view_response_btn)
            {
                submitResponse();
            }
        }
    };

    /**
     * Deselects every option except the one at index selected; passing -1 matches no index and so
     * clears all. Does nothing before options exist, as in the constructor.
     */
    private void clearOthers(int selected)
    {
        int id = 0;

        if (null == options)
            return;

        for (OptionItem item : options)
        {
            if (selected != id)
                item.selected = false;
            id += 1;
        }
    }

    /**
     * Pushes each item's selected flag to its button; items whose row has not been built have no
     * button and are skipped.
     */
    private void refreshSelection()
    {
        if (null == options)
            return;

        for (OptionItem item : options)
        {
            if (null == item.selectButton)
                continue;

            DebugLog.info("TFXPollingView", (item.selectButton.getTag() +
                    " item => " + item.selected));

            item.selectButton.setSelected(item.selected);
        }
    }

    /**
     * Tallies answers per option and fills each result label. The total counts answers, not
     * respondents: with one record picking options 0 and 1 and another picking option 0, total is
     * 3, so option 0 shows 2*100/3 = "66.7%" and option 1 "33.3%". A whole percentage drops the
     * decimal, e.g. 1 of 4 gives "25%". Results are shown only to the share controller, or once
     * the poll is closed or this user has voted.
     */
    private void updateResults()
    {
        if (null == responses)
            return;

        post(new Runnable()
        {
            @Override
            public void run()
            {
                // Seven slots, the same count buildResponse packs and the detail dialog has
                // columns for.
                long[] scores = new long[7];
                long total = 0;

                for (PollRecord response : responses)
                {
                    for (int i = 0; i < 7; i++)
                    {
                        if (!response.hasAnswer(i))
                            continue;

                        total += 1;
                        scores[i] += 1;
                    }
                }

                for (int i = 0; i < options.size(); i++)
                {
                    if (i >= 7)
                        break;

                    OptionItem item = options.get(i);

                    // No answers yet, so the label is cleared rather than dividing by zero.
                    if (0 == total)
                    {
                        item.resultText = null;
                    }
                    else if (AppManager.getInstance().hasShareControl(0L) ||
                            ((!opened || voted)))
                    {
                        // True when the percentage has no fraction, which picks the integer
                        // format.
                        if (scores[i] * 100.0f / (float)total == (float)(long)(scores[i] * 100.0f / (float)total))
                        {
                            item.resultText = String.format(Locale.getDefault(), "%d%%",
                                    (long) (scores[i] * 100.0f / (float) total));
                        }
                        else
                        {
                            item.resultText = String.format(Locale.getDefault(), "%3.1f%%",
                                    (scores[i] * 100.0f / (float) total));

                        }
                    }
                    else
                    {
                        item.resultText = null;
                    }

                    if (null != item.resultView)
                        item.resultView.setText(item.resultText);

                    if (null != item.selectButton)
                    {
                        item.selectButton.setSelected(item.selected);
                        // Select buttons stay usable only while the poll is open and this user has
                        // not voted.
                        item.selectButton.setEnabled(opened && !voted);
                    }
                }
            }
        });
    }

    /***
     * Public Functions.
     */

    public ImageContentView(Context context)
    {
        this(context, null, 0);
    }

    public ImageContentView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // options is still null here, so this returns at once.
        clearOthers(-1);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.polling_content_view, this, true);
    }

    /**
     * Order matters: resetOptions must create the items before loadPollData copies this user's
     * saved answers into them, and buildOptions needs those items to create rows; updateResults
     * then applies the restored selections to the new buttons. Returns false without loading
     * anything when the document has no content at start.
     */
    @Override
    public boolean setRange(long start, long end)
    {
        super.setRange(start, end);

        if (null == AppManager.getInstance().getDocumentManager().findContent(start))
            return false;

        pollContent = PollContent.open(
                ContentManager.getAnnotationFilePath(start, end, false));

        startTimeMillis = SystemClock.elapsedRealtime();

        // Default for a poll with no saved file; loadPollData overwrites it from the file's flag.
        opened = true;

        resetOptions(false);
        loadPollData();

        buildOptions();

        updateResults();

        updateButtons();

        return true;
    }

    /**
     * A null record is ignored; otherwise it replaces any earlier record with the same poll key
     * before the tally is redrawn.
     */
    @Override
    public void onPollReceived(long id, PollRecord response)
    {
        if (null == response)
            return;

        addOrReplaceResponse(response);

        updateResults();
    }

    /**
     * Runs on the view's thread via post. Value 3 closes the poll and 2 restarts it, both without
     * sending anything back, so a received action is not echoed; 1 or any other value changes
     * nothing.
     */
    @Override
    public void onPollAction(long id, final byte state, byte value)
    {
        if (null == pollContent)
            return;

        post(new Runnable()
        {
            @Override
            public void run()
            {
                if (1 == state)
                {
                    // Nothing.
                }
                else if (3 == state)
                {
                    setOpenState((byte) 1, false, false);
                }
                else if (2 == state)
                {
                    restartPoll((byte) 1, false);
                }
            }
        });
    }

    /**
     * The parameters are not used; only button visibility is recalculated.
     */
    public void refreshStatus(long speaker, long nodeId, long saveId)
    {
        updateButtons();
    }

    /***
     * Private
     */

    private void buildOptions()
    {
        // Inflates one row per option, stores its result, label and select views in the item, and
        // tags the select button with the option's index so its click handler can find the item
        // again.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View optionView;

        TextView tv = findViewById(R.id.polling_content_view_title);
        tv.setText(pollContent.getTitle());

        LinearLayout itemList = findViewById(
                R.id.polling_content_view_item_list);
        int index = 0;
        for (OptionItem item : options)
        {
            optionView = inflater.inflate(R.layout.polling_content_view_item, null);
            if (null == optionView)
                break;

            optionView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

            item.resultView =
                    optionView.findViewById(R.id.polling_content_view_item_result);

            AutoResizeTextView autoResizeTextView =
                    optionView.findViewById(R.id.polling_content_view_item_label);
            if (null != autoResizeTextView)
            {
                autoResizeTextView.setText(item.label);
                autoResizeTextView.setMinTextSize(20f);

                item.labelView = autoResizeTextView;
            }

            final ImageButton btn =
                    optionView.findViewById(R.id.polling_content_view_item_select);
            item.selectButton = btn;
            if (null != btn)
            {
                DebugLog.info("TFXPollingView", "Select Button #" + index);

                btn.setTag(index);
                btn.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // The tag set in buildOptions is the option's index in options.
                        int selected = (Integer) view.getTag();

                        DebugLog.info("TFXPollingView", ("Selected Item " + selected));

                        if (0 > selected)
                            return;

                        if (selected > options.size())
                            return;

                        OptionItem item = options.get(selected);
                        if (null != item)
                            item.selected ^= true;

                        // Single-choice polls keep at most one option selected; multiple-choice
                        // polls let each option toggle freely.
                        if (!pollContent.isMultiple())
                            clearOthers(selected);

                        refreshSelection();
                    }
                });
            }

            optionView.setVisibility(View.VISIBLE);

            itemList.addView(optionView);

            index += 1;
        }

        Button btn = findViewById(R.id.polling_content_view_end_btn);
        btn.setOnClickListener(clickListener);
        btn = findViewById(R.id.polling_content_view_retry_btn);
        btn.setOnClickListener(clickListener);
        btn = findViewById(R.id.polling_content_view_detail_btn);
        btn.setOnClickListener(clickListener);
        btn = findViewById(R.id.polling_content_view_response_btn);
        btn.setOnClickListener(clickListener);
    }

    /**
     * End, retry and detail buttons appear only to the share controller; the response button only
     * while the poll is open and this user has not voted. INVISIBLE keeps their layout space.
     */
    private void updateButtons()
    {
        post(new Runnable()
        {
            @Override
            public void run()
            {
                boolean isMyContent = AppManager.getInstance().hasShareControl(0L);

                Button btn = findViewById(R.id.polling_content_view_end_btn);
                btn.setVisibility(isMyContent ? View.VISIBLE : View.INVISIBLE);
                // End is disabled once the poll is closed.
                btn.setEnabled(opened);

                btn = findViewById(R.id.polling_content_view_retry_btn);
                btn.setVisibility(isMyContent ? View.VISIBLE : View.INVISIBLE);

                btn = findViewById(R.id.polling_content_view_detail_btn);
                btn.setVisibility(isMyContent ? View.VISIBLE : View.INVISIBLE);

                btn = findViewById(R.id.polling_content_view_response_btn);
                btn.setVisibility(opened && !voted ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    /**
     * Replaces in place the record whose poll key matches, keeping list order; otherwise appends.
     * Creates the list on first use.
     */
    private void addOrReplaceResponse(PollRecord rec)
    {
        if (null == responses)
            responses = new ArrayList<>();

        for (int i = 0; i < responses.size(); i++)
        {
            if (responses.get(i).getPollKey().compareTo(rec.getPollKey()) == 0)
            {
                responses.set(i, rec);
                return;
            }
        }

        responses.add(rec);
    }

    /**
     * Sets the open flag, optionally sends it, saves to disk and refreshes results and buttons.
     * Only endPoll passes notify true.
     */
    private void setOpenState(byte state, boolean open, boolean notify)
    {
        if (null == pollContent)
            return;

        opened = open;
        if (notify)
            AppManager.getInstance().sendPollAction(0, state, (byte) 3, opened);

        savePollData();

        updateResults();

        updateButtons();
    }

    /**
     * Rewrites the poll file as one open-flag byte (1 or 0) followed by each response's buffer,
     * the layout loadPollData reads back. The old file is deleted first; write failures are only
     * logged.
     */
    public void savePollData()
    {
        String path = ContentManager.getFilePathByType(getRangeStart(),
                getRangeEnd(), (byte) 2);

        FileUtils2.makeFolder(ContentManager.getContentPath(getRangeStart()));
        FileUtils2.deleteFile(path);

        try
        {
            FileOutputStream fos = new FileOutputStream(new File(path));

            fos.write((byte)(opened ? 1 : 0));

            if (null != responses)
            {
                for (PollRecord rec : responses)
                    fos.write(rec.toBuffer());
            }

            fos.close();
        }
        catch (Exception err)
        {
            DebugLog.error("TFXPollingView", "savePollData : " + path, err);
        }
    }

    /**
     * Reads the poll file into responses, then restores this user's selections. A missing file
     * returns early, leaving opened unchanged and responses empty or null. Records go through
     * addOrReplaceResponse, so a repeated poll key keeps only the last one read.
     */
    private void loadPollData()
    {
        if (null != responses)
            responses.clear();

        String path = ContentManager.getFilePathByType(getRangeStart(),
                getRangeEnd(), (byte) 2);

        int iType = 0;

        try
        {
            FileInputStream fis = new FileInputStream(path);
            byte[] data = new byte[fis.available()];
            fis.read(data);
            fis.close();

            PacketBuffer2 buffer = new PacketBuffer2(data);
            PollRecord record;

            readLoop:
            while (true)
            {
                // An unreadable record makes the next byte be read as the open flag.
                opened = buffer.readByte() != 0;
                while (true)
                {
                    // null means no further whole record could be read at this point.
                    record = PollRecord.fromBuffer(buffer);
                    if (null == record)
                    {
                        // Only an exhausted buffer ends reading.
                        if (0 == buffer.getRemaining())
                            break readLoop;

                        break;
                    }

                    addOrReplaceResponse(record);
                }
            }
        }
        catch (FileNotFoundException notfound)
        {
            // Nothing.
            return;
        }
        catch (Exception err)
        {
            DebugLog.error("TFXPollingView", "readPollData error. ", err);
        }

        if (null == responses)
            return;

        // Check MY Response to hide voting buttons.
        if (null == options)
            return;

        myResponse:
        for (PollRecord response : responses)
        {
            // This user's record is the one whose poll key matches this user's id.
            if (response.getPollKey().compareTo(AppManager.getInstance().getMyUserId()) != 0)
                continue;

            for (OptionItem item : options)
            {
                // Answer slot iType belongs to the option at the same position.
                item.selected = response.hasAnswer(iType);
                iType += 1;
            }

            // Marks the user as having voted so the select buttons and the response button are
            // turned off.
            setVoted(true);

            break myResponse;
        }
    }

    private void deletePollFile()
    {
        String filePath = ContentManager.getFilePathByType(
                getRangeStart(), getRangeEnd(), (byte) 2);
        FileUtils2.deleteFile(filePath);
    }

    /**
     * True when at least one option is selected.
     */
    private boolean hasSelection()
    {
        int count = 0;

        for (OptionItem item : options)
        {
            if (item.selected)
                count += 1;
        }

        return count > 0;
    }

    /**
     * Packs each option's selected flag into its position of a seven-slot array and wraps it, with
     * this user's id, display name and the given duration, in a new record.
     */
    private PollRecord buildResponse(long duration)
    {
        boolean selection[] = new boolean[7];

        int iType = 0;
        for (OptionItem item : options)
        {
            selection[iType] = item.selected;

            iType += 1;
        }

        return PollRecord.create(AppManager.getInstance().getMyUserId(),
                AppManager.getInstance().getMyDisplayName(), duration, selection);
    }

    /**
     * Replaces all option items with fresh unselected ones built from the poll's labels, which
     * drops their links to any earlier row views. setRange passes false because it redraws results
     * itself afterwards.
     */
    private synchronized void resetOptions(boolean clearResult)
    {
        if (null == options)
            options = new ArrayList<>();
        else
            options.clear();

        OptionItem item;

        for (String label : pollContent.getItems())
        {
            item = new OptionItem();
            item.label = label;
            item.resultText = null;
            item.selected = false;

            options.add(item);
        }

        if (clearResult)
            updateResults();
    }


    /**
     * The flag and the buttons change together in one queued runnable, so an updateResults posted
     * after this call already sees the new value.
     */
    private void setVoted(final boolean voted)
    {
        post(new Runnable()
        {
            @Override
            public void run()
            {
                for (int i = 0; i < options.size(); i++)
                {
                    if (i >= 7)
                        break;

                    OptionItem item = options.get(i);
                    if (null != item.selectButton)
                        item.selectButton.setEnabled(!voted);
                }

                Button btn = findViewById(R.id.polling_content_view_response_btn);
                btn.setVisibility(voted ? View.INVISIBLE : View.VISIBLE);

                ImageContentView.this.voted = voted;
            }
        });
    }

    /**
     * Only the share controller may end the poll. voted is cleared, then setOpenState closes,
     * saves and sends; its later updateResults turns the select buttons off because opened is now
     * false.
     */
    private void endPoll()
    {
        if (!AppManager.getInstance().hasShareControl(0L))
            return;

        setVoted(false);

        setOpenState((byte) 1, false, true);
    }

    /**
     * Clears the saved file, all selections and all responses and restarts the reply timer before
     * reopening; setOpenState then writes a fresh file holding only the open flag. With notify,
     * the restart is sent as action 2, the value onPollAction treats as a restart.
     */
    private void restartPoll(byte state, boolean notify)
    {
        deletePollFile();

        clearOthers(-1);

        if (null != responses)
            responses.clear();

        startTimeMillis = SystemClock.elapsedRealtime();

        setVoted(false);

        setOpenState(state, true, false);

        refreshSelection();

        if (notify)
            AppManager.getInstance().sendPollAction(0, state, (byte) 2, opened);
    }

    /**
     * Only the share controller gets the confirmation; OK restarts the poll and tells the others,
     * Cancel does nothing.
     */
    private void confirmRetry()
    {
        if (!AppManager.getInstance().hasShareControl(0L))
            return;

        new AlertDialog.Builder(getContext())
                .setTitle(getContext().getString(R.string.ids_polling_0002))
                .setPositiveButton(getContext().getString(R.string.ids_app_ok),
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i)
                            {
                                restartPoll((byte) 1, true);
                            }
                        })
                .setNegativeButton(getContext().getString(R.string.ids_app_cancel),
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int id)
                            {
                            }
                        }).show();
    }

    /**
     * The dialog is handed the responses list itself, so its refresh button can show records that
     * arrive while it is open.
     */
    private void openDetail()
    {
        if (null == detailDialog)
            detailDialog = new PollDetailDialog(getContext());

        detailDialog.setData(pollContent.isAnonymous(),
                pollContent.getItems().size(), responses);

        detailDialog.show();
    }

    /**
     * Refuses with a message when nothing is selected. The duration is the milliseconds since
     * setRange or the last restart. The record is stored locally before being sent, and setVoted
     * is posted before updateResults, so the tally is drawn with voted already true.
     */
    private void submitResponse()
    {
        if (!hasSelection())
        {
            MessageBox.show(getContext(),
                    getContext().getString(R.string.ids_polling_0001),
                    getContext().getString(R.string.ids_app_ok));
            return;
        }

        long now = SystemClock.elapsedRealtime();
        long duration = now - startTimeMillis;

        PollRecord record = buildResponse(duration);
        addOrReplaceResponse(record);
        AppManager.getInstance().sendPoll(0, (byte) 1, true, record);

        setVoted(true);

        updateResults();
    }

    /**
     * Private Structures.
     */

    private class OptionItem
    {
        /**
         * Per-option state; the three view fields are filled by buildOptions and stay null until
         * then.
         */
        public String label;
        public String resultText;
        /**
         * The user's current choice; buttons show it only after refreshSelection or updateResults
         * runs.
         */
        public boolean selected;

        TextView resultView;
        TextView labelView;
        ImageButton selectButton;
    }
}

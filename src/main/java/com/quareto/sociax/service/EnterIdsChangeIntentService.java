/*
 * Delivers a new enter-id array to the running app. startThisIntentService puts the array in an
 * explicit intent. onHandleIntent runs on the IntentService worker thread and writes the array to
 * both SimbaDataFromSns.enterIdArray and Quareto's enterIdArray. Only after both writes does it
 * post an SNSRefreshListEvent, so subscribers see the updated arrays.
 */
package com.quareto.sociax.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quareto.sociax.event.SNSRefreshListEvent;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.thinksnsbase.bean.SimbaDataFromSns;

import org.greenrobot.eventbus.EventBus;

public class EnterIdsChangeIntentService extends IntentService {
    public static final String ENTER_ID = "enter_id";

    public EnterIdsChangeIntentService() {
        super(EnterIdsChangeIntentService.class.getName());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        initFromParams(intent);

    }

    private void initFromParams(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Without extras nothing changes and no event is posted. A bundle holding a null array
        // still stores null in both places.
        if (bundle == null) {
            return;
        }
        SimbaDataFromSns.enterIdArray = bundle.getIntArray(ENTER_ID);
        Quareto.getInstance().enterIdArray = bundle.getIntArray(ENTER_ID);
        EventBus.getDefault().post(new SNSRefreshListEvent());

    }

    public static void startThisIntentService(Context context, int[] enterIds) {
        Bundle bundle = new Bundle();
        bundle.putIntArray(ENTER_ID, enterIds);
        Intent intent = new Intent(context, EnterIdsChangeIntentService.class);
        intent.putExtras(bundle);
        intent.setPackage(context.getPackageName());
        context.startService(intent);
    }

}

/*
 * Sends a USSD code from a chosen SIM slot and passes the reply to a UssdListener. On Android 8.0
 * (O) and later, unless the USSD-service preference is on, it calls
 * TelephonyManager.sendUssdRequest and wraps the callback in a UssdResponseHandler. On a dual-SIM
 * device that manager is first switched to the slot's subscription. In every other case the
 * request goes to UssdService.sendRequest. The Context in both paths comes from the WeakReference
 * held in owner.target.
 */
package app.sms.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;

import app.sms.locator.RepositoryLocator;
import app.sms.settings.Preferences;

import com.spinne.smsparser.api.sms.model.SubscriptionModel;
import com.spinne.smsparser.parser.service.UssdService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class UssdRequestTask implements Runnable {
    public final DelegateHelper owner;
    public final String ussdCode;
    /**
     * Slot index that is matched against SubscriptionModel.getSimSlotIndex to choose the SIM.
     */
    public final int simSlot;
    public final UssdListener callback;

    public UssdRequestTask(DelegateHelper owner, String ussdCode, int simSlot, UssdListener callback) {
        this.owner = owner;
        this.ussdCode = ussdCode;
        this.simSlot = simSlot;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!Preferences.getInstance().useUssdService()) {
                // owner.target must be a WeakReference that still holds a Context when run
                // executes. If the telephony manager is not replaced below, the default one sends
                // the request.
                TelephonyManager telephonyManager = (TelephonyManager) ((Context) ((WeakReference) this.owner.target).get()).getSystemService(Context.TELEPHONY_SERVICE);
                // The SIM in simSlot, as sendSms picks it.
                if (RepositoryLocator.smsRepository().isDualSim()) for (SubscriptionModel sim : (ArrayList<SubscriptionModel>) RepositoryLocator.smsRepository().getActiveSubscriptions())
                    if (sim.getSimSlotIndex() == this.simSlot) telephonyManager = telephonyManager.createForSubscriptionId(sim.getSubscriptionId());
                // new Handler() binds to the calling thread's Looper, so run needs a thread that
                // has one. The USSD response is delivered on that thread.
                Handler handler = new Handler();
                telephonyManager.sendUssdRequest(this.ussdCode, new UssdResponseHandler(this.callback), handler);
                return;
            }
        }
        // Reached below Android 8.0, or when the preference sends the request through UssdService.
        UssdService.sendRequest(this.ussdCode, (Context) ((WeakReference) this.owner.target).get(), this.simSlot, this.callback);
    }


}

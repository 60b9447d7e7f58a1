/*
 * Reads and sends SMS through a BaseSmsManager created lazily from `context`, and serves as an
 * SmsQuerySource. Reads convert the manager's models into app types: messages become SmsParameters
 * of date, body and address, and SIM data becomes SubscriptionModel of slot, display name and id.
 * Each operation first checks its permission through the shared ComponentHelper: READ_SMS for
 * messages, READ_PHONE_STATE for SIM data, SEND_SMS for sending. A denial shows a toast and yields
 * an empty list, false, or a failed send. sendSms uses isDualSim and getActiveSubscriptions to
 * send from the requested SIM slot.
 */
package app.sms.util;

import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;

import app.sms.inject.AppContext;
import app.sms.notify.SingletonFactory;
import app.sms.notify.ToastHelper;
import app.sms.parse.SmsQuerySource;
import app.sms.settings.Preferences;

import com.spinne.smsparser.api.sms.model.SmsModel;
import com.spinne.smsparser.api.sms.model.SubscriptionModel;
import com.spinne.smsparser.core.sms.manager.BaseSmsManager;
import com.spinne.smsparser.parser.entities.SmsParameters;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SmsRepository implements SmsQuerySource {
    public static final SingletonFactory holder = new SingletonFactory(11, 0);
    /**
     * Created on first use by getSmsManager and reused afterwards.
     */
    public BaseSmsManager smsManager;

    public Context context;
    /**
     * Null until the first isDualSim call, then fixed for this instance.
     */
    public Boolean dualSim;
    public final BaseSmsManager getSmsManager() {
        if (this.smsManager == null) {
            this.smsManager = new BaseSmsManager(this.context);
        }
        BaseSmsManager baseSmsManager = this.smsManager;
        Intrinsics.checkNotNull(baseSmsManager);
        return baseSmsManager;
    }

    /**
     * Returns up to `limit` recent messages for `numbers`, as the manager defines it, or an empty
     * list without READ_SMS.
     */
    public final ArrayList getLastSms(ArrayList numbers, int limit) {
        ArrayList arrayList2 = new ArrayList();
        ComponentHelper helper = ComponentHelper.getInstance();
        boolean result  = helper.requirePermission(2131886570, "android.permission.READ_SMS");
        if (!result) {
            return arrayList2;
        }
        Iterable lastSms = getSmsManager().getLastSms(numbers, limit);
        ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(lastSms, 10));
        Iterator it = lastSms.iterator();
        while (it.hasNext()) {
            SmsModel smsModel = (SmsModel) it.next();
            // getData is passed to Date as epoch milliseconds.
            arrayList3.add(new SmsParameters(new Date(smsModel.getData()), smsModel.getBody(), smsModel.getAddress()));
        }
        arrayList2.addAll(arrayList3);
        return arrayList2;
    }

    /**
     * Returns the messages for `numbers` from `since` onward, as the manager defines it, or an
     * empty list without READ_SMS.
     */
    public final ArrayList<SmsParameters> getSmsSince(List numbers, long since) {
        ArrayList arrayList = new ArrayList();
        ComponentHelper helper = ComponentHelper.getInstance();
        boolean result  = helper.requirePermission(2131886570, "android.permission.READ_SMS");
        if (!result) {
            return arrayList;
        }
        Iterable sms = getSmsManager().getSms(numbers, since);
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(sms, 10));
        Iterator it = sms.iterator();
        while (it.hasNext()) {
            SmsModel smsModel = (SmsModel) it.next();
            arrayList2.add(new SmsParameters(new Date(smsModel.getData()), smsModel.getBody(), smsModel.getAddress()));
        }
        arrayList.addAll(arrayList2);
        return arrayList;
    }

    /**
     * Each active subscription becomes a SubscriptionModel of slot index, display name text and
     * subscription id. Without READ_PHONE_STATE the list is empty.
     */
    public final ArrayList getActiveSubscriptions() {
        ArrayList arrayList = new ArrayList();
        ComponentHelper helper = ComponentHelper.getInstance();
        boolean result  = helper.requirePermission(2131886569, "android.permission.READ_PHONE_STATE");
        if (!result) {
            return arrayList;
        }
        Iterable activeSubscriptions = getSmsManager().getActiveSubscriptions();
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(activeSubscriptions, 10));
        Iterator it = activeSubscriptions.iterator();
        while (it.hasNext()) {
            SubscriptionInfo subscriptionInfo = (SubscriptionInfo) it.next();
            arrayList2.add(new SubscriptionModel(subscriptionInfo.getSimSlotIndex(), subscriptionInfo.getDisplayName().toString(), subscriptionInfo.getSubscriptionId()));
        }
        arrayList.addAll(arrayList2);
        return arrayList;
    }

    /**
     * Computed once per instance. If the permission is denied on that first call, false is stored
     * and kept, so a later grant does not change the answer.
     */
    public final boolean isDualSim() {
        if (this.dualSim == null) {
            this.dualSim = false;
            ComponentHelper helper = ComponentHelper.getInstance();
            boolean result  = helper.requirePermission(2131886569, "android.permission.READ_PHONE_STATE");
            if (result) {
                this.dualSim = getSmsManager().isDualSim();
            }
        }
        Boolean bool = this.dualSim;
        Intrinsics.checkNotNull(bool);
        return bool.booleanValue();
    }

    public final void sendSms(String address, String body, int simSlot) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(body, "body");

        ComponentHelper helper = ComponentHelper.getInstance();
        // A denied permission skips sending and falls through to the failure toast, after the
        // helper's own toast.
        boolean result  = helper.requirePermission(2131886571, "android.permission.SEND_SMS");

        boolean sent = false;

        SmsManager smsManager;
        if (result) {
            try {
                // divideMessage splits the body into SMS-sized parts, so long text goes out as one
                // multipart message.
                ArrayList<String> parts = SmsManager.getDefault().divideMessage(body);
                if (isDualSim()) {
                    SubscriptionModel subscription = null;
                    // On a dual-SIM device the first subscription whose slot index equals simSlot
                    // is used. If none matches, the default manager is used.
                    Iterator it = getActiveSubscriptions().iterator();
                    while (it.hasNext()) {
                        SubscriptionModel next = (SubscriptionModel) it.next();
                        if (next.getSimSlotIndex() == simSlot) {
                            subscription = next;
                            break;
                        }
                    }
                    if (subscription != null) {
                        smsManager = SmsManager.getSmsManagerForSubscriptionId(subscription.getSubscriptionId());
                    }
                    else
                        smsManager = SmsManager.getDefault();

                } else {
                    smsManager = SmsManager.getDefault();
                }
                smsManager.sendMultipartTextMessage(address, null, parts, null, null);
                sent = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ToastHelper toastHelper;
        int messageId;
        // A successful send shows a toast only when the notify-on-send preference is on; a failed
        // send always shows one. Both paths need AppContext.context to be set.
        if (sent) {
            if (!Preferences.getInstance().isNotifyOnSend()) {
                return;
            }
            Context appContext = AppContext.context;
            if (appContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            toastHelper = (ToastHelper) ToastHelper.holder.getInstance(appContext);
            messageId = 2131886575;
        } else {
            Context appContext = AppContext.context;
            if (appContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            toastHelper = (ToastHelper) ToastHelper.holder.getInstance(appContext);
            messageId = 2131886247;
        }
        toastHelper.showMessage(messageId);
    }
}

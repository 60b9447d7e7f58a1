/*
 * Lists the phone numbers found in the SMS log, each paired with a display name. getPhones first
 * checks READ_SMS through the shared ComponentHelper. If the permission is missing, the helper
 * shows its toast and the method returns an empty list; otherwise it reads from a BasePhoneManager
 * that is created lazily from `context`.
 */
package app.sms.util;

import android.content.Context;

import app.sms.notify.SingletonFactory;

import com.spinne.smsparser.api.sms.model.PhoneModel;
import com.spinne.smsparser.core.sms.manager.BasePhoneManager;
import com.spinne.smsparser.parser.entities.models.Phone;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneListProvider {
    public static final SingletonFactory holder = new SingletonFactory(10, 0);
    public Context context;
    public BasePhoneManager phoneManager;

    /**
     * The manager is created on first use, so `context` must be set before the first call; later
     * calls reuse the same manager.
     */
    public final BasePhoneManager getPhoneManager() {
        if (this.phoneManager == null) {
            this.phoneManager = new BasePhoneManager(this.context);
        }
        BasePhoneManager basePhoneManager = this.phoneManager;
        Intrinsics.checkNotNull(basePhoneManager);
        return basePhoneManager;
    }

    public final ArrayList<Phone> getPhones() {
        ArrayList arrayList = new ArrayList();
        ComponentHelper componentHelper = ComponentHelper.getInstance();

        // A denied permission yields an empty list after the helper's toast, never null.
        if (!componentHelper.requirePermission(2131886570, "android.permission.READ_SMS")) {
            return arrayList;
        }

        Iterable all = getPhoneManager().getPhonesFromSMSLog();
        // Presized to the source's size, or 10 when the result is not a Collection.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(all, 10));
        Iterator it = all.iterator();
        while (it.hasNext()) {
            PhoneModel phoneModel = (PhoneModel) it.next();
            // A null or empty contact name is replaced by a fixed string resource, so every Phone
            // has a non-empty name. Each Phone gets 1 as its third argument.
            if (phoneModel.getContactName() != null && phoneModel.getContactName().length() != 0) {
                arrayList2.add(new Phone(phoneModel.getPhone(), phoneModel.getContactName(), 1));
            } else {
                arrayList2.add(new Phone(phoneModel.getPhone(), this.context.getString(2131886227), 1));
            }
        }
        arrayList.addAll(arrayList2);
        return arrayList;
    }

}

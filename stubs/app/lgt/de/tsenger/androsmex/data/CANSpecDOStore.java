/* Stand-in for a card-access library that can't be had here: the store of the CANs that were read. */
package lgt.de.tsenger.androsmex.data;

import android.content.Context;
import android.content.SharedPreferences;

public class CANSpecDOStore {
    private final SharedPreferences store;

    public CANSpecDOStore(Context context) {
        store = context.getSharedPreferences("cans", Context.MODE_PRIVATE);
    }

    /** Keeps the CAN that was typed. */
    public void a(CANSpecDO typed) {
        store.edit().putString("last", typed.a()).apply();
    }

    /** Keeps a CAN with the ID read from its card. */
    public void b(CANSpecDO read) {
        store.edit().putString(read.a(), read.c()).apply();
    }
}
